/*
 * Converts stop/freeze interactions to and from the buffer shared with the C++ side. Both sides
 * use one fixed order: sender and receiver ids, request id, real time, stop reason and three
 * frozen-behaviour flags. decode hands the new interaction to myConn.receive.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.StopReason;
import com.teltelio.vrlj.interaction.StopFreezeInteraction;

/** Receive and send stop/freeze interactions */
class StopFreezeMessage extends InteractionMessageBase {

  @Override
  public void decode() {
    StopFreezeInteraction interaction = new StopFreezeInteraction();
    super.interaction = interaction;
    interaction.setTimeStamp(myTimeStamp);
    interaction.getSenderId().decode(myMessageBuffer);
    interaction.getReceiverId().decode(myMessageBuffer);
    interaction.setRequestId(MessageUtil.decodeInt(myMessageBuffer));
    interaction.setRealTime(MessageUtil.decodeDouble(myMessageBuffer));
    // The stop reason is sent as its integer value and mapped back with StopReason.valueOf.
    interaction.setStopReason(StopReason.valueOf(myMessageBuffer.getInt()));
    // The three booleans are read in the order encode writes them: reflect, run clock, update.
    // Swapping any two would mix up the flags without an error.
    interaction.setReflectWhenFrozen(MessageUtil.decodeBool(myMessageBuffer));
    interaction.setRunClockWhenFrozen(MessageUtil.decodeBool(myMessageBuffer));
    interaction.setUpdateWhenFrozen(MessageUtil.decodeBool(myMessageBuffer));
    myConn.receive(super.interaction);
  }

  @Override
  public void encode() {
    StopFreezeInteraction i = (StopFreezeInteraction)interaction;
    i.getSenderId().encode(myMessageBuffer);
    i.getReceiverId().encode(myMessageBuffer);
    MessageUtil.encodeInt(myMessageBuffer, i.getRequestId());
    MessageUtil.encodeDouble(myMessageBuffer, i.getRealTime());
    myMessageBuffer.putInt(i.getStopReason().getValue());
    MessageUtil.encodeBool(myMessageBuffer, i.getReflectWhenFrozen());
    MessageUtil.encodeBool(myMessageBuffer, i.getRunClockWhenFrozen());
    MessageUtil.encodeBool(myMessageBuffer, i.getUpdateWhenFrozen());
  }

  @Override
  public String getMessageName() {
    return "StopFreezeMessage";
  }

}
