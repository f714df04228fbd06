/*
 * Carries a request to switch an entity's state thresholds on or off and set their lower and upper
 * values. Both directions use the order enabled flag, entity designator, lower float, upper float;
 * thresholds start disabled with both limits at 1.0.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.GlobalObjectDesignator;

/**
 * Sets the state thresholds of an entity.
 * 
 */
class SetEntityThresholdsMessage extends BaseMessage
{


   public void decode()
   {
      this.setThresholdsEnabled(MessageUtil.decodeBool(this.myMessageBuffer));
      // Placed between the flag and the floats; encode writes it in the same spot, so the two
      // orders must stay matched.
      entity.decode(myMessageBuffer);
      this.setLowerThreshold(MessageUtil.decodeFloat(this.myMessageBuffer));
      this.setUpperThreshold(MessageUtil.decodeFloat(this.myMessageBuffer));
   }


   public void encode()
   {
      MessageUtil.encodeBool(this.myMessageBuffer, this.getThresholdsEnabled());
      entity.encode(myMessageBuffer);
      MessageUtil.encodeFloat(this.myMessageBuffer, this.getLowerThreshold());
      MessageUtil.encodeFloat(this.myMessageBuffer, this.getUpperThreshold());
   }

   public String getMessageName()
   {
      return "SetEntityThresholdsMessage";
   } // end getMessageName()

   private boolean thresholdsEnabled = false;


   public float getLowerThreshold()
   {
      return lowerThreshold;
   }

   public float getUpperThreshold()
   {
      return upperThreshold;
   }

   public boolean getThresholdsEnabled()
   {
      return this.thresholdsEnabled;
   }

   public void setEntity(GlobalObjectDesignator entity)
   {
      this.entity = entity;
   }

   public void setLowerThreshold(float lowerThreshold)
   {
      this.lowerThreshold = lowerThreshold;
   }

   public void setThresholdsEnabled(boolean thresholdsEnabled)
   {
      this.thresholdsEnabled = thresholdsEnabled;
   }

   public void setUpperThreshold(float upperThreshold)
   {
      this.upperThreshold = upperThreshold;
   }

   /**
    * decode fills this held designator instead of creating a new one, so one passed to setEntity
    * is the one decoded into.
    */
   private GlobalObjectDesignator entity = new GlobalObjectDesignator("");
   private float lowerThreshold = 1.0f;
   private float upperThreshold = 1.0f;

} // end SetEntityThresholdsMessage class
