/*
 * Carries a request to turn smoothing of a reflected entity's state on or off and set the
 * smoothing period. The body is the enabled flag, the entity designator and the period float, in
 * that order for both encode and decode; smoothing starts off with a period of 1.0.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.GlobalObjectDesignator;

/**
 * Sets the smoothing period applied to the state values of a reflected entity.
 * 
 */
class SetReflectedEntitySmoothingPeriodMessage extends BaseMessage
{

     
   public void decode()
   {
      this.setSmoothingEnabled(MessageUtil.decodeBool(this.myMessageBuffer));
      // The designator decodes in place between flag and period, so it must sit at the same point
      // encode writes it.
      entity.decode(myMessageBuffer);
      this.setSmoothingPeriod(MessageUtil.decodeFloat(this.myMessageBuffer));
   }
   
   
   public void encode()
   {
      MessageUtil.encodeBool(this.myMessageBuffer, this.getSmoothingEnabled());
      entity.encode(myMessageBuffer);
      MessageUtil.encodeFloat(this.myMessageBuffer, this.getSmoothingPeriod());
   }

   
   public String getMessageName()
   {
      return "SetReflectedEntitySmoothingPeriodMessage";
   } // end getMessageName()

   
   public float getSmoothingPeriod()
   {
      return smoothingPeriod;
   }
   
   public boolean getSmoothingEnabled()
   {
      return this.smoothingEnabled;
   }
   
   public void setEntity(GlobalObjectDesignator entity)
   {
      this.entity = entity;
   }
   
   public void setSmoothingPeriod(float period)
   {
      this.smoothingPeriod = period;
   }
   
   public void setSmoothingEnabled(boolean enabled)
   {
      this.smoothingEnabled = enabled;
   }
   
   private boolean smoothingEnabled = false;
   private GlobalObjectDesignator entity = new GlobalObjectDesignator("");
   private float smoothingPeriod = 1.0f;

} // end SetReflectedEntitySmoothingPeriodMessage class
