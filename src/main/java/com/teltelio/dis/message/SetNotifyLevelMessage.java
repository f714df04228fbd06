package com.teltelio.dis.message;

/**
 * Sets the notification level of a reflector. The default level is 2.
 * 
 */
class SetNotifyLevelMessage extends BaseMessage
{


   /**
    * The payload is a single int. Decode and encode must stay symmetric.
    */
   public void decode()
   {
      this.setNotifyLevel(MessageUtil.decodeInt(this.myMessageBuffer));
   }


   public void encode()
   {
      MessageUtil.encodeInt(this.myMessageBuffer, this.getNotifyLevel());
   }

   public int getNotifyLevel()
   {
      return this.notifyLevel;
   }

   public String getMessageName()
   {
      return "SetNotifyLevelMessage";
   } // end getMessageName()

   /**
    * 2 is the default level the class comment documents.
    */
   private int notifyLevel = 2;


   public void setNotifyLevel(int level)
   {
      this.notifyLevel = level;
   }

} // end SetNotifyLevelMessage class
