/*
 * Turns a wire notice that a radio transmitter is gone into a removal. decode reads the host
 * identifier string and the 16-bit embedded id, builds the transmitter's EmbeddedIdentifier and
 * passes it to remove. encode writes the same two fields in that order.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.RadioTransmitter;

/**
 * Notification for when a radio transmitter gets removed
 */

class TransmitterRemovedMessage extends BaseObjectMessage<RadioTransmitter> {

    @Override
    public void decode() {
        final String hostString = MessageUtil.decodeString(myMessageBuffer);
        // Read as a signed short, so ids above 32767 come back negative, matching the short that
        // encode writes.
        final short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);
        final GlobalObjectDesignator hostIdentifier = makeEntityIdentifier(hostString);
        final EmbeddedIdentifier embeddedIdentifier = new EmbeddedIdentifier(hostIdentifier, embeddedId, "RadioTransmitter");
        assert (embeddedIdentifier.isValid());
        remove(embeddedIdentifier);
    }

    @Override
    public void encode() {
        MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
    }

    @Override
    public String getMessageName() {
        return "TransmitterRemovedMessage";
    }
}
