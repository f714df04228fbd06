/*
 * Holds a heartbeat setting for one entity: an enabled flag, the entity designator and a rate.
 * decode and encode move these three through the buffer in that same order.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.GlobalObjectDesignator;

class SetEntityHeartbeatRateMessage
  extends BaseMessage
{
  /**
   * The defaults are heartbeat off, an empty-string designator and a rate of 1.0; encode sends
   * these unless the setters change them.
   */
  private boolean myHeartbeatEnabled = false;
  private GlobalObjectDesignator myEntity = new GlobalObjectDesignator("");
  private float myHeartbeatRate = 1.0F;
  
  public void decode()
  {
    setHeartbeatEnabled(MessageUtil.decodeBool(myMessageBuffer));
    // The entity is decoded by the designator object already held in myEntity, not by a new one.
    myEntity.decode(myMessageBuffer);
    setHeartbeatRate(MessageUtil.decodeFloat(myMessageBuffer));
  }
  
  public void encode()
  {
    MessageUtil.encodeBool(myMessageBuffer, getHeartbeatEnabled());
    myEntity.encode(myMessageBuffer);
    MessageUtil.encodeFloat(myMessageBuffer, getHeartbeatRate());
  }
  
  public String getMessageName()
  {
    return "SetEntityHeartbeatRateMessage";
  }
  
  public float getHeartbeatRate()
  {
    return this.myHeartbeatRate;
  }
  
  public boolean getHeartbeatEnabled()
  {
    return this.myHeartbeatEnabled;
  }
  
  public void setEntity(GlobalObjectDesignator entity)
  {
    this.myEntity = entity;
  }
  
  public void setHeartbeatRate(float heartbeatRate)
  {
    this.myHeartbeatRate = heartbeatRate;
  }
  
  public void setHeartbeatEnabled(boolean heartbeatEnabled)
  {
    this.myHeartbeatEnabled = heartbeatEnabled;
  }
}
