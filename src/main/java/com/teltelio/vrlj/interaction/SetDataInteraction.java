/*
 * Carries a request to set data, sent from a sender to a receiver and tagged with a request id and
 * two lists of data records. The lists start empty and are handed out and taken in by reference.
 * So a caller that adds to the result of getFixedData changes this instance, its equality and its
 * hash. As with the other interactions, the static addListener and removeListener use NAME as the
 * key on an ExerciseConnection.
 */
package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.ArrayList;
import java.util.List;

public class SetDataInteraction extends BaseInteraction {
  private GlobalObjectDesignator senderId = new GlobalObjectDesignator("");

  private GlobalObjectDesignator receiverId = new GlobalObjectDesignator("");

  private long requestId;

  /**
   * Unlike the other fields, the lists are package-private, so code in this package can reach them
   * directly. The setters accept any List, null included.
   */
  List<FixedData> fixedData = new ArrayList<FixedData>();
  List<VariableData> variableData = new ArrayList<VariableData>();


  /**
   * Uses getClass rather than instanceof, so a subclass instance never matches, and no
   * super.equals call is made.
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
    final SetDataInteraction other = (SetDataInteraction) object;
    // List equality is element by element and depends on order, so the same records in another
    // order make two interactions unequal.
    if (fixedData == null) {
      if (other.fixedData != null) {
        return false;
      }
    }
    else if (!fixedData.equals(other.fixedData)) {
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
    if (senderId == null) {
      if (other.senderId != null) {
        return false;
      }
    }
    else if (!senderId.equals(other.senderId)) {
      return false;
    }
    if (variableData == null) {
      if (other.variableData != null) {
        return false;
      }
    }
    else if (!variableData.equals(other.variableData)) {
      return false;
    }
    return true;
  }


  /**
   * Returns the live list, not a copy.
   */
  public List<FixedData> getFixedData() {
    return fixedData;
  }


  public GlobalObjectDesignator getReceiverId() {
    return receiverId;
  }


  public long getRequestId() {
    return requestId;
  }


  public GlobalObjectDesignator getSenderId() {
    return senderId;
  }


  public List<VariableData> getVariableData() {
    return variableData;
  }


  @Override
  public int hashCode() {
    // Folds in the same fields that equals compares, with a multiplier of 31. A null list
    // contributes 0.
    int hashCode = 1;
    hashCode = 31 * hashCode + ((fixedData == null) ? 0 : fixedData.hashCode());
    hashCode = 31 * hashCode + ((receiverId == null) ? 0 : receiverId.hashCode());
    // The long is folded by XOR of its halves. An id of 1 gives 1, and an id of 1L << 32 also
    // gives 1, so such ids add the same term.
    hashCode = 31 * hashCode + (int) (requestId ^ (requestId >>> 32));
    hashCode = 31 * hashCode + ((senderId == null) ? 0 : senderId.hashCode());
    hashCode = 31 * hashCode + ((variableData == null) ? 0 : variableData.hashCode());
    return hashCode;
  }


  public void setFixedData(final List<FixedData> value) {
    fixedData = value;
  }


  public void setReceiverId(final GlobalObjectDesignator value) {
    receiverId = value;
  }


  public void setRequestId(final long l) {
    requestId = l;
  }


  public void setSenderId(final GlobalObjectDesignator value) {
    senderId = value;
  }


  public void setVariableData(final List<VariableData> value) {
    variableData = value;
  }


  @Override
  public String toString() {
    // Each value prints through %s, so the lists use their own toString and a null list prints as
    // null.
    return String.format(
      "SetDataInteraction [mySenderId=%s, myReceiverId=%s, myRequestId=%s, myFixedData=%s, myVariableData=%s]", senderId,
      receiverId, requestId, fixedData, variableData);
  }

  /**
   * Registration key on the connection; getInteractionName returns it as well.
   */
  public static final String NAME = ":SetData";


  /**
   * Returns the same listener so the caller can later pass it to removeListener.
   */
  public static InteractionListener<SetDataInteraction> addListener(final ExerciseConnection connection,
    final InteractionListener<SetDataInteraction> interactionListener) {
    connection.addInteractionListener(NAME, interactionListener);
    return interactionListener;
  }


  public static void removeListener(final ExerciseConnection connection,
    final InteractionListener<SetDataInteraction> interactionListener) {
    connection.removeInteractionListener(NAME, interactionListener);
  }


  @Override
  public String getInteractionName() {
    return NAME;
  }
}
