/*
 * Converts an acknowledge interaction to and from the message buffer. decode builds a new
 * interaction from sender id, receiver id, request id and two int flags, then hands it to the
 * connection. encode writes the same fields, in the same order, from the interaction that was set
 * beforehand.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.AcknowledgeFlag;
import com.teltelio.vrlj.datatype.ResponseFlag;
import com.teltelio.vrlj.interaction.AcknowledgeInteraction;

class AcknowledgeMessage extends InteractionMessageBase {

	@Override
	public void decode() {
		AcknowledgeInteraction interaction = new AcknowledgeInteraction();
		this.interaction = interaction;
		interaction.setTimeStamp(myTimeStamp);

		interaction.getSenderId().decode(myMessageBuffer);
		interaction.getReceiverId().decode(myMessageBuffer);
		
		interaction.setRequestId(MessageUtil.decodeInt(myMessageBuffer));
		interaction.setAcknowledgeFlag(AcknowledgeFlag.valueOf(myMessageBuffer.getInt()));
		interaction.setResponseFlag(ResponseFlag.valueOf(myMessageBuffer.getInt()));
		
		// Delivery happens only after every field has been read, so an underflow partway through
		// throws before any listener sees a half-filled interaction.
		myConn.receive(this.interaction);
	}

	@Override
	public void encode() {
		// The cast requires setInteraction to have been given an AcknowledgeInteraction; any other
		// type throws ClassCastException.
		AcknowledgeInteraction interaction = (AcknowledgeInteraction) this.interaction;

		interaction.getSenderId().encode(myMessageBuffer);
		interaction.getReceiverId().encode(myMessageBuffer);
		
		MessageUtil.encodeInt(myMessageBuffer, interaction.getRequestId());
		myMessageBuffer.putInt(interaction.getAcknowledgeFlag().getValue());
		myMessageBuffer.putInt(interaction.getResponseFlag().getValue());
	}

	@Override
	public String getMessageName() {
		return "AcknowledgeMessage";
	}
}
