/*
 * Converts an action response interaction to and from the message buffer. The layout is sender id,
 * receiver id, request id, and the request status as an int, then count-prefixed lists of fixed
 * data and variable data. decode builds a fresh interaction and passes it to the connection's
 * receive. encode writes the same layout from the interaction that was set, so both methods must
 * keep the same field order.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.RequestStatus;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.interaction.ActionResponseInteraction;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.List;

class ActionResponseMessage extends InteractionMessageBase {

	@Override
	public void decode() {
		ActionResponseInteraction interaction = new ActionResponseInteraction();
		this.interaction = interaction;
		interaction.setTimeStamp(myTimeStamp);

		interaction.getSenderId().decode(myMessageBuffer);
		interaction.getReceiverId().decode(myMessageBuffer);
		
		interaction.setRequestId(MessageUtil.decodeInt(myMessageBuffer));
		// The status travels as its raw int value and is mapped back with RequestStatus.valueOf,
		// matching getValue in encode.
		interaction.setRequestStatus(RequestStatus.valueOf(myMessageBuffer.getInt()));
		
		// Both list lengths go through readCount, so a negative or oversized count stops decoding
		// before any element is read.
		int count = readCount();
		List<FixedData> fixedDatas = new ArrayList<>();
		while (count-- > 0) {
			FixedData fixedData = new FixedData();
			fixedData.decode(myMessageBuffer);
			fixedDatas.add(fixedData);
		}
		interaction.setFixedData(fixedDatas);

		count = readCount();
		List<VariableData> variableDatas = new ArrayList<>();
		while (count-- > 0) {
			VariableData variableData = new VariableData();
			variableData.decode(myMessageBuffer);
			variableDatas.add(variableData);
		}
		interaction.setVariableData(variableDatas);
		
		// Reached only if every field decoded, so listeners never get a partial response.
		myConn.receive(this.interaction);
	}

	@Override
	public void encode() {
		ActionResponseInteraction interaction = (ActionResponseInteraction) this.interaction;

		interaction.getSenderId().encode(myMessageBuffer);
		interaction.getReceiverId().encode(myMessageBuffer);
		
		MessageUtil.encodeInt(myMessageBuffer, interaction.getRequestId());
		myMessageBuffer.putInt(interaction.getRequestStatus().getValue());
		
		// The size is written before the elements so decode knows how many to read; an empty list
		// writes just a zero.
		myMessageBuffer.putInt(interaction.getFixedData().size());
		for (FixedData fixedData : interaction.getFixedData()) {
			fixedData.encode(myMessageBuffer);
		}

		myMessageBuffer.putInt(interaction.getVariableData().size());
		for (VariableData variableData : interaction.getVariableData()) {
			variableData.encode(myMessageBuffer);
		}
	}

	@Override
	public String getMessageName() {
		return "ActionResponseMessage";
	}

	/**
	 * Guards a list length read from the buffer. A value below zero or above the remaining byte
	 * count throws BufferUnderflowException. For example, 8 passes with 40 bytes left, while −1 or
	 * 100 fails.
	 */
	private int readCount() {
		int count = myMessageBuffer.getInt();
		if (count < 0 || count > myMessageBuffer.remaining()) {
			throw new BufferUnderflowException();
		}
		return count;
	}
}
