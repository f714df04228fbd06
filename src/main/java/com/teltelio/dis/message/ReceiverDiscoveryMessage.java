/*
 * Carries the discovery of a radio receiver as a host identifier string followed by a 16-bit
 * embedded id. decode rebuilds the embedded identifier, creates the receiver and registers it
 * through discover. encode writes the host identifier's toString and the embedded id in that same
 * order. NAME is also the key the connection registers for incoming buffers.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.RadioReceiver;

public class ReceiverDiscoveryMessage extends BaseObjectMessage<RadioReceiver> {
    
    public static final String NAME = "ReceiverDiscoveryMessage";

    @Override
    public void decode() {
        String hostId = MessageUtil.decodeString(myMessageBuffer);
        short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);
        
        GlobalObjectDesignator host = makeEntityIdentifier(hostId);
        EmbeddedIdentifier ident = new EmbeddedIdentifier(host, embeddedId,
                "RadioReceiver");
        // Both asserts run only when assertions are enabled, for example with -ea; otherwise they
        // are skipped.
        assert ident.isValid();
        myObject = new RadioReceiver(ident);
        assert ident.equals(myObject.getGlobalObjectDesignator());
        
        // Runs only after the receiver object has been built, so discovery always sees a complete
        // object.
        discover(ident);
    }

    @Override
    public void encode() {
        MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
    }

    @Override
    public String getMessageName() {
        return NAME;
    }
}
