/*
 * Carries one value, the heartbeat threshold for reflected entities; the body encode writes and
 * decode reads is just that float.
 */
package com.teltelio.dis.message;

/**
 * Sets the heartbeat threshold applied to reflected entities.
 * 
 */
class SetReflectedEntityHeartbeatThresholdMessage extends BaseMessage
{

   @Override
   public void decode()
   {
      this.setHeartbeatThreshold(MessageUtil.decodeFloat(this.myMessageBuffer));
   }
   
   @Override
   public void encode()
   {
      MessageUtil.encodeFloat(this.myMessageBuffer, this.getHeartbeatThreshold());
   }

   
   public String getMessageName()
   {
      return "SetReflectedEntityHeartbeatThresholdMessage";
   } // end getMessageName()

   
   public float getHeartbeatThreshold()
   {
      return this.heartbeatThreshold;
   }
   
   
   public void setHeartbeatThreshold(float heartbeatThreshold)
   {
      this.heartbeatThreshold = heartbeatThreshold;
   }
   
   
   /**
    * Sent as 1.0 unless setHeartbeatThreshold is called first; decode overwrites it.
    */
   private float heartbeatThreshold = 1.0f;
   
   
} // end SetReflectedEntityHeartbeatThresholdMessage class
