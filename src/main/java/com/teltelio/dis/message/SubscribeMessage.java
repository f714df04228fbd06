/*
 * Carries a subscribe or unsubscribe request for a class name with a subscription type. On the
 * wire it is one byte for the flag, an int for the type and a string for the class name, and
 * decode and encode keep that order.
 */
package com.teltelio.dis.message;

class SubscribeMessage extends BaseMessage {
  
  private SubscriptionType subscriptionType;             
  private boolean subscribed;
  private String className;

  
  /**
   * The constructor sets all three fields, so a message built for sending is complete before
   * encode runs.
   */
  public SubscribeMessage(SubscriptionType subscriptionType, boolean subscribe, String classname){
    subscribed = subscribe;
    this.subscriptionType = subscriptionType;
    setClassName(classname);
  }
  
  @Override
  public void decode() {
    // Any nonzero byte counts as subscribed; encode writes 1 or 0.
    setSubscribed(myMessageBuffer.get() != 0);
    int sub = myMessageBuffer.getInt();

    // A type value greater than the number of SubscriptionType constants is rejected with
    // IllegalStateException before valueOf is asked to map it.
    if ( SubscriptionType.values().length < sub) {
      throw new IllegalStateException("Error in internal C++ to Java decoding - SubscriptionType too large "+sub);
    }     
    setSubscriptionType(SubscriptionType.valueOf(sub));    
    setClassName(MessageUtil.decodeString(myMessageBuffer));
  }

  @Override
  public void encode() {  
    myMessageBuffer.put( (byte)(isSubscribed() ? 1 : 0) );    
    MessageUtil.encodeInt(myMessageBuffer, getSubscriptionType().getValue());
    MessageUtil.encodeString(myMessageBuffer, getClassName());
  }

  public String getClassName() {
    return className;
  }

  @Override
  public String getMessageName() {
    return "SubscribeMessage";    
  }

  public boolean isSubscribed() {
    return subscribed;
  }
  public SubscriptionType getSubscriptionType() {
    return subscriptionType;
  }

  public void setClassName(String className) {
    this.className = className;
  }  
  public void setSubscribed(boolean subscribed) {
    this.subscribed = subscribed;
  }
  public void setSubscriptionType(SubscriptionType subscriptionType) {
    this.subscriptionType = subscriptionType;
  }
  
  @Override
  public String toString() {
    return "SubscribeMessage [mySubscribeType=" + subscriptionType + ", mySubscribed="
        + subscribed + ", myClassName=" + className + "]";
  }

}
