/*
 * Converts a data interaction to and from its buffer form: sender and receiver identifiers, a
 * request id, then a count-prefixed list of fixed data followed by a count-prefixed list of
 * variable data. decode builds a fresh interaction stamped with the message time and passes it to
 * the connection's receive. encode writes the same fields in the same order from the interaction
 * already held.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.interaction.DataInteraction;

import java.util.ArrayList;

class DataMessage extends InteractionMessageBase {

    public void decode() {
        DataInteraction interaction = new DataInteraction();
        this.interaction = interaction;
        this.interaction.setTimeStamp(myTimeStamp);

        interaction.getSenderId().decode(myMessageBuffer);
        interaction.getReceiverId().decode(myMessageBuffer);
        interaction.setRequestId(MessageUtil.decodeUInt32AsLong(myMessageBuffer));

        int arraySize = myMessageBuffer.getInt();
        ArrayList<FixedData> fixedList = new ArrayList<FixedData>();
        // A count of zero or below leaves the list empty, since the post-decrement test fails at
        // once.
        while (arraySize-- > 0) {
            FixedData fixedData = new FixedData();
            fixedData.decode(myMessageBuffer);
            fixedList.add(fixedData);
        }
        interaction.setFixedData(fixedList);

        arraySize = myMessageBuffer.getInt();
        ArrayList<VariableData> varList = new ArrayList<VariableData>();
        while (arraySize-- > 0) {
            VariableData varData = new VariableData();
            varData.decode(myMessageBuffer);
            varList.add(varData);
        }
        interaction.setVariableData(varList);

        this.myConn.receive(this.interaction);
    }


    public void encode() {
        DataInteraction interaction = (DataInteraction) this.interaction;

        interaction.getSenderId().encode(myMessageBuffer);
        interaction.getReceiverId().encode(myMessageBuffer);
        // The cast keeps the low 32 bits, so a request id of 4294967295 is written as the int -1;
        // decode reads that slot back through decodeUInt32AsLong.
        myMessageBuffer.putInt((int) interaction.getRequestId());

        myMessageBuffer.putInt(interaction.getFixedData().size());
        for (FixedData datum : interaction.getFixedData()) {
            datum.encode(myMessageBuffer);
        }

        myMessageBuffer.putInt(interaction.getVariableData().size());
        for (VariableData var : interaction.getVariableData()) {
            var.encode(myMessageBuffer);
        }
    }

    public String getMessageName() {
        return "DataMessage";
    }
}
