/*
 * Converts an action request interaction to and from the message buffer. The layout is sender id,
 * receiver id, request id and action id, then a count-prefixed list of fixed data, then a
 * count-prefixed list of variable data. decode rebuilds the interaction and passes it to the
 * connection's receive. encode writes the same layout from the interaction already set, so the two
 * field orders must stay identical.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.interaction.ActionRequestInteraction;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.List;

class ActionRequestMessage extends InteractionMessageBase {

	@Override
	public void decode() {
		ActionRequestInteraction interaction = new ActionRequestInteraction();
		this.interaction = interaction;
		interaction.setTimeStamp(myTimeStamp);

		interaction.getSenderId().decode(myMessageBuffer);
		interaction.getReceiverId().decode(myMessageBuffer);
		
		interaction.setRequestId(MessageUtil.decodeInt(myMessageBuffer));
		interaction.setActionId(MessageUtil.decodeInt(myMessageBuffer));
		
		// Each list length is checked by readCount before the loop, so a corrupt count fails fast
		// instead of looping over garbage.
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
		
		// Listeners are called synchronously here, inside the connection's process call.
		myConn.receive(this.interaction);
	}

	@Override
	public void encode() {
		ActionRequestInteraction interaction = (ActionRequestInteraction) this.interaction;

		interaction.getSenderId().encode(myMessageBuffer);
		interaction.getReceiverId().encode(myMessageBuffer);
		
		MessageUtil.encodeInt(myMessageBuffer, interaction.getRequestId());
		MessageUtil.encodeInt(myMessageBuffer, interaction.getActionId());
		
		// Counts are written with a plain putInt, which is what readCount reads back with getInt.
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
		return "ActionRequestMessage";
	}

	/**
	 * Reads a list length and rejects it if it is negative or larger than the bytes left, assuming
	 * each element needs at least one byte. For example, a count of 50 with 20 bytes remaining
	 * throws BufferUnderflowException before any element is decoded or allocated.
	 */
	private int readCount() {
		int count = myMessageBuffer.getInt();
		if (count < 0 || count > myMessageBuffer.remaining()) {
			throw new BufferUnderflowException();
		}
		return count;
	}
}
