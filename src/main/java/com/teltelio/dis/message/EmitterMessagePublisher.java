/*
 * Publishes one Emitter over the exercise connection. createDefaultObject builds the object, and
 * publishObject, sendObjectUpdate and unpublishObject each give it to a discovery, state or
 * removal message before sending that message on myExConn.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.Emitter;

public class EmitterMessagePublisher extends MessageObjectPublisher<Emitter>  {
  
  protected final EmitterStateMessage myStateMsg = new EmitterStateMessage();
  
  EmitterMessagePublisher(){}

  @Override
  public void createDefaultObject() {
    EntityIdentifier hostId = myExConn.getNextEntityIdentifier();
    // The emitter gets a new host entity identifier from the connection, embedded id 1 under it,
    // and the "Emitter" tag that the emitter messages also use when decoding.
    EmbeddedIdentifier em = new EmbeddedIdentifier(hostId,(short)1,"Emitter");

    myObject = new Emitter(em);
  }

  @Override
  protected void publishObject() {
    EmitterDiscoveryMessage msg= new EmitterDiscoveryMessage();
    msg.setObject(myObject);
    myExConn.send(msg);
    }
  
  @Override
  protected void unpublishObject() {
    EmitterRemovedMessage msg= new EmitterRemovedMessage();
    msg.setObject(myObject);
    myExConn.send(msg);
    }

  @Override
  protected void sendObjectUpdate() {
    myStateMsg.setObject(myObject);
    myExConn.send(myStateMsg);
  }
}
