/*
 * Converts start/resume interactions to and from the buffer shared with the C++ side. Both
 * directions read or write sender id, receiver id, request id, real time, sim time and the two
 * time-stamp types in the same order, and decode delivers a new interaction to myConn.receive.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.TimeStampType;
import com.teltelio.vrlj.interaction.StartResumeInteraction;

/** Receive and send start/resume interactions */
class StartResumeMessage extends InteractionMessageBase {

  @Override
  public void decode() {
    StartResumeInteraction interaction = new StartResumeInteraction();
    super.interaction = interaction;
    // The interaction takes the time stamp this message already holds, not one read from the
    // buffer.
    interaction.setTimeStamp(myTimeStamp);
    interaction.getSenderId().decode(myMessageBuffer);
    interaction.getReceiverId().decode(myMessageBuffer);
    interaction.setRequestId(MessageUtil.decodeInt(myMessageBuffer));
    interaction.setRealTime(MessageUtil.decodeDouble(myMessageBuffer));
    interaction.setSimTime(MessageUtil.decodeDouble(myMessageBuffer));
    interaction.setRealTimeType(TimeStampType.valueOf(myMessageBuffer.getInt()));
    interaction.setSimTimeType(TimeStampType.valueOf(myMessageBuffer.getInt()));

    myConn.receive(super.interaction);
  }

  @Override
  public void encode() {
    // encode needs interaction to hold a StartResumeInteraction; otherwise the cast throws
    // ClassCastException.
    StartResumeInteraction i = (StartResumeInteraction)interaction;
    i.getSenderId().encode(myMessageBuffer);
    i.getReceiverId().encode(myMessageBuffer);
    MessageUtil.encodeInt(myMessageBuffer, i.getRequestId());
    MessageUtil.encodeDouble(myMessageBuffer, i.getRealTime());
    MessageUtil.encodeDouble(myMessageBuffer, i.getSimTime());
    myMessageBuffer.putInt(i.getRealTimeType().getValue());
    myMessageBuffer.putInt(i.getSimTimeType().getValue());
  }

  @Override
  public String getMessageName() {
    return "StartResumeMessage";
  }

}
