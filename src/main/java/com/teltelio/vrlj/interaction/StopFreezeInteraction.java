/*
 * Carries a stop or freeze request from a sender to a receiver, with a request id, a real-world
 * time, a StopReason and three flags for behaviour while frozen. Fields start as empty
 * designators, zero, OTHER and false, and change only through the setters. equals covers every
 * field. hashCode covers all but stopReason, so instances that differ only in the reason hash
 * alike but still compare unequal. The static addListener and removeListener register typed
 * listeners under NAME.
 */
package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.StopReason;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

public class StopFreezeInteraction extends BaseInteraction {
  private GlobalObjectDesignator senderId = new GlobalObjectDesignator("");

  private GlobalObjectDesignator receiverId = new GlobalObjectDesignator("");

  private int requestId;

  private double realTime;

  private StopReason stopReason = StopReason.OTHER;

  /**
   * The three flags default to false and are independent; no setter touches another.
   */
  private boolean reflectWhenFrozen;

  private boolean runClockWhenFrozen;

  private boolean updateWhenFrozen;


  /**
   * Returns false at the first difference. The getClass check keeps subclasses from matching, and
   * no super.equals call is made.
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
    final StopFreezeInteraction other = (StopFreezeInteraction) object;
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
    // Compared by identity, so a null reason equals only another null.
    if (stopReason != other.stopReason) {
      return false;
    }
    if (reflectWhenFrozen != other.reflectWhenFrozen) {
      return false;
    }
    if (runClockWhenFrozen != other.runClockWhenFrozen) {
      return false;
    }
    if (updateWhenFrozen != other.updateWhenFrozen) {
      return false;
    }
    return true;
  }


  public double getRealTime() {
    return realTime;
  }


  public GlobalObjectDesignator getReceiverId() {
    return receiverId;
  }


  /**
   * Boolean getters use the get prefix rather than is, which matters to tools that look accessors
   * up by name.
   */
  public boolean getReflectWhenFrozen() {
    return reflectWhenFrozen;
  }


  public int getRequestId() {
    return requestId;
  }


  public boolean getRunClockWhenFrozen() {
    return runClockWhenFrozen;
  }


  public GlobalObjectDesignator getSenderId() {
    return senderId;
  }


  public StopReason getStopReason() {
    return stopReason;
  }


  public boolean getUpdateWhenFrozen() {
    return updateWhenFrozen;
  }


  /**
   * Folds in every field equals checks except stopReason, so equal instances still hash alike.
   */
  @Override
  public int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + ((senderId == null) ? 0 : senderId.hashCode());
    hashCode = 31 * hashCode + ((receiverId == null) ? 0 : receiverId.hashCode());
    hashCode = 31 * hashCode + requestId;
    long temp;
    temp = Double.doubleToLongBits(realTime);
    // realTime folds as in the other interactions; 1.0 adds 0x3FF00000, that is 1072693248.
    hashCode = 31 * hashCode + (int) (temp ^ (temp >>> 32));
    // Each flag adds 0 when true and 1 when false. From a running value h, three false flags give
    // ((31h+1)*31+1)*31+1, that is 29791h + 993.
    hashCode = 31 * hashCode + (reflectWhenFrozen ? 0 : 1);
    hashCode = 31 * hashCode + (runClockWhenFrozen ? 0 : 1);
    hashCode = 31 * hashCode + (updateWhenFrozen ? 0 : 1);
    return hashCode;
  }


  public void setRealTime(final double d) {
    realTime = d;
  }


  public void setReceiverId(final GlobalObjectDesignator value) {
    receiverId = value;
  }


  /**
   * Stores the flag alone, with no check against stopReason or the other flags.
   */
  public void setReflectWhenFrozen(final boolean b) {
    reflectWhenFrozen = b;
  }


  public void setRequestId(final int i) {
    requestId = i;
  }


  public void setRunClockWhenFrozen(final boolean b) {
    runClockWhenFrozen = b;
  }


  public void setSenderId(final GlobalObjectDesignator value) {
    senderId = value;
  }


  public void setStopReason(final StopReason value) {
    stopReason = value;
  }


  public void setUpdateWhenFrozen(final boolean b) {
    updateWhenFrozen = b;
  }


  /**
   * Labels carry a my prefix that the fields lack. Null designators and the reason print as null.
   */
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("StopFreezeInteraction [mySenderId=");
    builder.append(senderId);
    builder.append(", myReceiverId=");
    builder.append(receiverId);
    builder.append(", myRequestId=");
    builder.append(requestId);
    builder.append(", myRealTime=");
    builder.append(realTime);
    builder.append(", myRealTime=");
    builder.append(realTime);
    builder.append(", myStopReason=");
    builder.append(stopReason);
    builder.append(", myReflectWhenFrozen=");
    builder.append(reflectWhenFrozen);
    builder.append(", myRunClockWhenFrozen=");
    builder.append(runClockWhenFrozen);
    builder.append(", myUpdateWhenFrozen=");
    builder.append(updateWhenFrozen);
    builder.append("]");
    return builder.toString();
  }

  /**
   * Registration key on the connection; getInteractionName returns it as well.
   */
  public static final String NAME = ":StopFreeze";


  /**
   * Returns the listener unchanged so the caller can keep it for removeListener.
   */
  public static InteractionListener<StopFreezeInteraction> addListener(final ExerciseConnection connection,
      final InteractionListener<StopFreezeInteraction> interactionListener) {
    connection.addInteractionListener(NAME, interactionListener);
    return interactionListener;
  }


  /**
   * Removes under the same NAME key used by addListener.
   */
  public static void removeListener(final ExerciseConnection connection,
    final InteractionListener<StopFreezeInteraction> interactionListener) {
    connection.removeInteractionListener(NAME, interactionListener);
  }


  @Override
  public String getInteractionName() {
    return NAME;
  }
}
