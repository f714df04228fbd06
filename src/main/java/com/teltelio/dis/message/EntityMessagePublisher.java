/*
 * Publishes one Entity over the exercise connection. It sends discovery, state and removal
 * messages that carry the current object, and it sends heartbeat and threshold settings as
 * separate messages addressed by the entity's global designator.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.EntityPublisher;

public class EntityMessagePublisher extends MessageObjectPublisher<Entity> implements EntityPublisher  {
  
  protected final EntityStateMessage myStateMsg = new EntityStateMessage();
  
  @Override
  public void createDefaultObject() {
    EntityIdentifier hostId = myExConn.getNextEntityIdentifier();
    myObject = new Entity(hostId);  
    // The new entity uses the connection's clock.
    myObject.setClock(myExConn.getClock());    
  }

  @Override
  protected void publishObject() {    
    EntityDiscoveryMessage msg= new EntityDiscoveryMessage();
    msg.setObject(myObject);
    myExConn.send(msg);
    
    }
  
  @Override
  protected void unpublishObject() {    
    EntityRemovedMessage msg= new EntityRemovedMessage();
    msg.setObject(myObject);
    myExConn.send(msg);
  }
  
  @Override
  protected void sendObjectUpdate(){
    myStateMsg.setObject(myObject);
    myExConn.send(myStateMsg);  
  }
  
  @Override
  public void setHeartbeatRate(float rate){    
    // getObject must already return the entity, so call this after createDefaultObject. The
    // message always enables heartbeats, so this method cannot turn them off.
    SetEntityHeartbeatRateMessage msg = new SetEntityHeartbeatRateMessage();
    msg.setHeartbeatEnabled(true);
    msg.setEntity(getObject().getGlobalObjectDesignator());
    msg.setHeartbeatRate(rate);
    myExConn.send(msg);    
  }
  
  @Override
  public void setThresholds( float lowerThreshold, float upperThreshold){
    
    // Both limits go in one message with thresholds enabled.
    SetEntityThresholdsMessage msg = new SetEntityThresholdsMessage();
    msg.setThresholdsEnabled(true);
    msg.setEntity(getObject().getGlobalObjectDesignator());
    msg.setLowerThreshold(lowerThreshold);
    msg.setUpperThreshold(upperThreshold);
    
    myExConn.send(msg);
    
  }
}
