/*
 * Carries a start or resume request from a sender to a receiver, with a request id, a real-world
 * time and a simulation time, each paired with a TimeStampType. Both types default to RELATIVE,
 * and the times default to 0.0. Values are set and read through plain accessors, with no checks.
 * equals and hashCode cover every field. The static addListener and removeListener register typed
 * listeners under NAME.
 */
package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.TimeStampType;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

public class StartResumeInteraction extends BaseInteraction {
  private GlobalObjectDesignator senderId = new GlobalObjectDesignator("");

  private GlobalObjectDesignator receiverId = new GlobalObjectDesignator("");

  /**
   * An int here, while SetDataInteraction keeps a long request id.
   */
  private int requestId;

  private double realTime;

  private double simTime;

  /**
   * Each time has its own type field, and setting a time leaves its type unchanged.
   */
  private TimeStampType realTimeType = TimeStampType.RELATIVE;

  private TimeStampType simTimeType = TimeStampType.RELATIVE;


  /**
   * Returns false at the first difference. The getClass check keeps subclasses from matching, and
   * no super.equals call is made, so only these fields count.
   */
  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (getClass() != object.getClass()) {
      return false;
    }
    final StartResumeInteraction other = (StartResumeInteraction) object;
    if (senderId == null) {
      if (other.senderId != null) {
        return false;
      }
    }
    else if (!senderId.equals(other.senderId)) {
      return false;
    }
    if (receiverId == null) {
      if (other.receiverId != null) {
        return false;
      }
    }
    else if (!receiverId.equals(other.receiverId)) {
      return false;
    }
    if (requestId != other.requestId) {
      return false;
    }
    // Bit patterns are compared, as in hashCode, so 0.0 and -0.0 differ and NaN equals NaN.
    if (Double.doubleToLongBits(realTime) != Double.doubleToLongBits(other.realTime)) {
      return false;
    }
    if (Double.doubleToLongBits(simTime) != Double.doubleToLongBits(other.simTime)) {
      return false;
    }
    // The enums are compared by identity, so a null type equals only another null.
    if (realTimeType != other.realTimeType) {
      return false;
    }
    if (simTimeType != other.simTimeType) {
      return false;
    }
    return true;
  }


  public double getRealTime() {
    return realTime;
  }


  public TimeStampType getRealTimeType() {
    return realTimeType;
  }


  public GlobalObjectDesignator getReceiverId() {
    return receiverId;
  }


  public int getRequestId() {
    return requestId;
  }


  public GlobalObjectDesignator getSenderId() {
    return senderId;
  }


  public double getSimTime() {
    return simTime;
  }


  public TimeStampType getSimTimeType() {
    return simTimeType;
  }


  /**
   * Folds in the same fields as equals, with a multiplier of 31, so equal instances hash alike.
   * Enum terms vary between JVM runs.
   */
  @Override
  public int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + ((senderId == null) ? 0 : senderId.hashCode());
    hashCode = 31 * hashCode + ((receiverId == null) ? 0 : receiverId.hashCode());
    hashCode = 31 * hashCode + requestId;
    long temp;
    temp = Double.doubleToLongBits(realTime);
    hashCode = 31 * hashCode + (int) (temp ^ (temp >>> 32));
    // For a simTime of 2.0 the bits are 0x4000000000000000, and XOR of the halves gives
    // 0x40000000, that is 1073741824.
    temp = Double.doubleToLongBits(simTime);
    hashCode = 31 * hashCode + (int) (temp ^ (temp >>> 32));
    hashCode = 31 * hashCode + ((realTimeType == null) ? 0 : realTimeType.hashCode());
    hashCode = 31 * hashCode + ((simTimeType == null) ? 0 : simTimeType.hashCode());
    return hashCode;
  }


  /**
   * Any double is stored, negative or NaN included, with no check against realTimeType.
   */
  public void setRealTime(final double d) {
    realTime = d;
  }


  public void setRealTimeType(final TimeStampType value) {
    realTimeType = value;
  }


  public void setReceiverId(final GlobalObjectDesignator value) {
    receiverId = value;
  }


  public void setRequestId(final int i) {
    requestId = i;
  }


  public void setSenderId(final GlobalObjectDesignator value) {
    senderId = value;
  }


  public void setSimTime(final double d) {
    simTime = d;
  }


  public void setSimTimeType(final TimeStampType value) {
    simTimeType = value;
  }


  /**
   * Labels carry a my prefix that the fields lack. Null designators and types print as null.
   */
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("StartResumeInteraction [mySenderId=");
    builder.append(senderId);
    builder.append(", myReceiverId=");
    builder.append(receiverId);
    builder.append(", myRequestId=");
    builder.append(requestId);
    builder.append(", myRealTime=");
    builder.append(realTime);
    builder.append(", mySimTime=");
    builder.append(simTime);
    builder.append(", myRealTime=");
    builder.append(realTime);
    builder.append(", myRealTimeType=");
    builder.append(realTimeType);
    builder.append(", mySimTimeType=");
    builder.append(simTimeType);
    builder.append("]");
    return builder.toString();
  }

  /**
   * Registration key on the connection; getInteractionName returns it as well.
   */
  public static final String NAME = ":StartResume";


  /**
   * Returns the listener unchanged so the same instance can later go to removeListener.
   */
  public static InteractionListener<StartResumeInteraction> addListener(final ExerciseConnection connection,
      final InteractionListener<StartResumeInteraction> interactionListener) {
    connection.addInteractionListener(NAME, interactionListener);
    return interactionListener;
  }


  /**
   * Removes under the same NAME key used by addListener.
   */
  public static void removeListener(final ExerciseConnection connection,
    final InteractionListener<StartResumeInteraction> interactionListener) {
    connection.removeInteractionListener(NAME, interactionListener);
  }


  @Override
  public String getInteractionName() {
    return NAME;
  }
}
