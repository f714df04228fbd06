/*
 * Holds the interaction that a subclass fills in while decoding or reads while encoding;
 * setInteraction must run before encode.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.interaction.Interaction;

/**
 * Base class for messages that carry an interaction.
 */
abstract class InteractionMessageBase extends BaseMessage implements InteractionMessage {

	/**
	 * Shared by decode, which replaces it, and encode, which casts it to the subclass's
	 * interaction type.
	 */
	protected Interaction interaction;

	@Override
	public Interaction getInteraction() {
		return interaction;
	}

	@Override
	public void setInteraction(Interaction interaction) {
		this.interaction = interaction;
	}
}
