/*
 * Carries only the identity of a radio transmitter. encode writes the host identifier text and the
 * embedded ID; decode turns them back into an EmbeddedIdentifier, creates a RadioTransmitter for
 * it and reports it through discover.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.RadioTransmitter;

//
// This message is just to get a name to an embedded identifier
//
class TransmitterDiscoveryMessage extends BaseObjectMessage<RadioTransmitter>
    {

    @Override
    public void decode()
        {
        String hostGlobalIdStr = MessageUtil.decodeString(myMessageBuffer);
        short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);

        GlobalObjectDesignator hostGlobalDesignator = makeEntityIdentifier(hostGlobalIdStr);
        EmbeddedIdentifier vehicleIdentifier = new EmbeddedIdentifier(hostGlobalDesignator, embeddedId, "RadioTransmitter");
        assert(vehicleIdentifier.isValid());

        // A new transmitter is created on every decode, with no lookup of an existing object as in
        // IffStateMessage.
        myObject = new RadioTransmitter(vehicleIdentifier);
        assert(vehicleIdentifier.equals(myObject.getGlobalObjectDesignator()));

        //  Add it to our list of discoveries.
        discover(vehicleIdentifier);
        }

    @Override
    public void encode()
        {
        MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
        }

    @Override
    public String getMessageName()
        {
        // This literal is the name send writes ahead of the payload.
        return "TransmitterDiscoveryMessage";
        }
    }
