/*
 * Maps a set-data interaction to and from the message buffer in this order: sender id, receiver
 * id, a 32-bit request id, a count-prefixed list of fixed data, then a count-prefixed list of
 * variable data. decode builds a new SetDataInteraction, stamps it with the message time and hands
 * it to the connection only after every field is read.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.interaction.SetDataInteraction;

import java.util.ArrayList;

class SetDataMessage
  extends InteractionMessageBase
{
  public void decode()
  {
    SetDataInteraction interaction = new SetDataInteraction();
    this.interaction = interaction;
    this.interaction.setTimeStamp(myTimeStamp);
    
    interaction.getSenderId().decode(myMessageBuffer);
    interaction.getReceiverId().decode(myMessageBuffer);
    interaction.setRequestId(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
    int numFixed = myMessageBuffer.getInt();
    ArrayList<FixedData> fixedData = new ArrayList();
    // The post-decrement test runs the body exactly numFixed times: for 2 it passes at 2 and at 1
    // and stops at 0. A zero or negative count yields an empty list.
    while (numFixed-- > 0)
    {
      FixedData d = new FixedData();
      d.decode(myMessageBuffer);
      fixedData.add(d);
    }
    interaction.setFixedData(fixedData);
    int numVariable = myMessageBuffer.getInt();
    ArrayList<VariableData> variableData = new ArrayList();
    while (numVariable-- > 0)
    {
      VariableData d = new VariableData();
      d.decode(myMessageBuffer);
      variableData.add(d);
    }
    interaction.setVariableData(variableData);
    
    myConn.receive(this.interaction);
  }
  
  public void encode()
  {
    // The cast throws ClassCastException unless interaction holds a SetDataInteraction.
    SetDataInteraction interaction = (SetDataInteraction)this.interaction;
    interaction.getSenderId().encode(myMessageBuffer);
    interaction.getReceiverId().encode(myMessageBuffer);
    // The request id goes out as a 32-bit int, matching the 32-bit read in decode.
    myMessageBuffer.putInt((int)interaction.getRequestId());
    myMessageBuffer.putInt(interaction.getFixedData().size());
    for (FixedData d : interaction.getFixedData()) {
      d.encode(myMessageBuffer);
    }
    myMessageBuffer.putInt(interaction.getVariableData().size());
    for (VariableData d : interaction.getVariableData()) {
      d.encode(myMessageBuffer);
    }
  }
  
  public String getMessageName()
  {
    return "SetDataMessage";
  }
}
