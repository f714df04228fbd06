/*
 * Converts radio signal interactions to and from the byte buffer shared with the C++ side. decode
 * builds a SignalInteraction from fields read in a fixed order, ending with a length-prefixed data
 * block, and passes it to myConn.receive. encode writes the same fields in the same order from the
 * current interaction.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EncodingClass;
import com.teltelio.vrlj.datatype.EncodingType;
import com.teltelio.vrlj.datatype.TDLType;
import com.teltelio.vrlj.interaction.SignalInteraction;

/** Receive and send radio signal interactions */
class SignalMessage extends InteractionMessageBase {

  @Override
  public void decode() {
    SignalInteraction interaction = new SignalInteraction();
    // Storing the interaction in the inherited field makes the decoded interaction the one this
    // message holds and delivers.
    super.interaction = interaction;
    interaction.setTimeStamp(myTimeStamp);
    interaction.getEntityId().decode(myMessageBuffer);
    interaction.setRadioId(MessageUtil.decodeUInt16(myMessageBuffer));
    interaction.setEncodingClass(EncodingClass.valueOf(myMessageBuffer.getInt()));
    interaction.setEncodingType(EncodingType.valueOf(myMessageBuffer.getInt()));
    interaction.setTDLType(TDLType.valueOf(myMessageBuffer.getInt()));
    interaction.setSampleRate(MessageUtil.decodeUInt32(myMessageBuffer));
    interaction.setNumSamples(MessageUtil.decodeUInt32(myMessageBuffer));
    int dataLength = myMessageBuffer.getInt();
    // The length is checked before the array is allocated, so a corrupt value cannot produce a
    // negative or oversized array. For example, a length of 20 with only 12 bytes left throws.
    if (dataLength < 0 || dataLength > myMessageBuffer.remaining()) {
      throw new IllegalStateException("Error in internal C++ to Java decoding - invalid signal data length "+dataLength);
    }
    byte [] data = new byte[dataLength];
    myMessageBuffer.get(data);
    interaction.setData(data);
    myConn.receive(super.interaction);    
  }

  @Override
  public void encode() {
    SignalInteraction i = (SignalInteraction)interaction;
    i.getEntityId().encode(myMessageBuffer);
    MessageUtil.encodeUInt16(myMessageBuffer, i.getRadioId());
    myMessageBuffer.putInt(i.getEncodingClass().getValue());
    myMessageBuffer.putInt(i.getEncodingType().getValue());
    myMessageBuffer.putInt(i.getTDLType().getValue());
    MessageUtil.encodeInt(myMessageBuffer, i.getSampleRate());
    MessageUtil.encodeInt(myMessageBuffer, i.getNumSamples());
    // The length is written before the bytes so that decode can size its array before reading
    // them.
    myMessageBuffer.putInt(i.getData().length);
    myMessageBuffer.put(i.getData());
  }

  @Override
  public String getMessageName() {
    return "SignalMessage";
  }
  
}
