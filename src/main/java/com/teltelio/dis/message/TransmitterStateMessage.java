/*
 * Carries the full state of one radio transmitter in a fixed field order. decode reads the host
 * string and the embedded id and builds the EmbeddedIdentifier. When getExistingObject reports
 * none, it creates a new RadioTransmitter and calls discover. It then lets decodeState fill the
 * fields and calls update. encode writes the identical sequence, so any field added, removed or
 * reordered in one method must be changed in the other at the same spot.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.AntennaPatternType;
import com.teltelio.vrlj.datatype.CryptoMode;
import com.teltelio.vrlj.datatype.CryptoSystem;
import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.InputSource;
import com.teltelio.vrlj.datatype.TransmitState;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.RadioTransmitter;

/**
 *  Notification for when a new state of a RadioTransmitter is received
 */

class TransmitterStateMessage extends BaseObjectMessage<RadioTransmitter> {

    /**
     * Decodes the TransmitterState.
     */
    @Override
    public void decode() {
        final String hostString = MessageUtil.decodeString(myMessageBuffer);
        final short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);
        final GlobalObjectDesignator hostIdentifier = makeEntityIdentifier(hostString);
        final EmbeddedIdentifier embeddedIdentifier = new EmbeddedIdentifier(hostIdentifier, embeddedId, "RadioTransmitter");
        assert (embeddedIdentifier.isValid());
        // Discovery happens only for an identifier not already known; a known transmitter is
        // updated in place by decodeState.
        if (getExistingObject(embeddedIdentifier) == false) {
            myObject = new RadioTransmitter(embeddedIdentifier);
            discover(embeddedIdentifier);
        }
        // decodeState must run after the object exists and before update, so update sees the new
        // values.
        decodeState();
        update();
    }
    
    public void decodeState() {
        final String hostString = MessageUtil.decodeString(myMessageBuffer);
        final GlobalObjectDesignator hostIdentifier = makeEntityIdentifier(hostString);        
        // A host identifier of any other kind leaves the host entity identifier as it was.
        if (hostIdentifier instanceof EntityIdentifier) {
            myObject.setHostEntityIdentifier((EntityIdentifier)hostIdentifier);
        }
        myObject.getRadioEntityType().decode(myMessageBuffer);
        // Enumerations travel as 4-byte int codes, produced by getValue in encode and mapped back
        // by valueOf here.
        myObject.setTransmitState(TransmitState.valueOf(myMessageBuffer.getInt()));
        myObject.setInputSource(InputSource.valueOf(myMessageBuffer.getInt()));
        myObject.setWorldAntennaLocation(MessageUtil.decodeVector3d(myMessageBuffer));
        myObject.setRelativeAntennaLocation(MessageUtil.decodeVector3f(myMessageBuffer));
        myObject.setAntennaPatternType(AntennaPatternType.valueOf(myMessageBuffer.getInt()));
        // Read as a signed long, so a frequency above Long.MAX_VALUE appears negative.
        myObject.setFrequency(MessageUtil.decodeUInt64(myMessageBuffer));
        myObject.setTransmitBandwidth(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.setPower(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.getModulationType().decode(myMessageBuffer);
        myObject.setCryptoMode(CryptoMode.valueOf(myMessageBuffer.getInt()));
        myObject.setCryptoSystem(CryptoSystem.valueOf(myMessageBuffer.getInt()));
        // A key above 32767 comes back as a negative short.
        myObject.setCryptoKey(MessageUtil.decodeUInt16(myMessageBuffer));
        // Each array is read at the length that encode writes before it.
        myObject.setModulationParameters(new byte[myMessageBuffer.getInt()]);
        // A negative length prefix has already failed when the array was allocated; a zero length
        // reads no bytes here.
        myMessageBuffer.get(myObject.getModulationParameters());
        myObject.setAntennaPatternParameters(new byte[myMessageBuffer.getInt()]);
        myMessageBuffer.get(myObject.getAntennaPatternParameters());
        // Only a byte equal to 1 reads as true; any other value is false.
        myObject.setFreqHopInUse(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setPseudoNoiseInUse(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setTimeHopInUse(MessageUtil.decodeBool(myMessageBuffer));
    }

    /**
     * Encodes the transmitter state into this message
     */
    @Override
    public void encode() {
        MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
        // The host entity identifier goes right after the embedded id, matching the string
        // decodeState reads first.
        MessageUtil.encodeString(myMessageBuffer, myObject.getHostEntityIdentifier().toString());
        myObject.getRadioEntityType().encode(myMessageBuffer);
        myMessageBuffer.putInt(myObject.getTransmitState().getValue());
        myMessageBuffer.putInt(myObject.getInputSource().getValue());
        MessageUtil.encodeVector3d(myMessageBuffer, myObject.getWorldAntennaLocation());
        MessageUtil.encodeVector3f(myMessageBuffer, myObject.getRelativeAntennaLocation());
        myMessageBuffer.putInt(myObject.getAntennaPatternType().getValue());
        MessageUtil.encodeUInt64(myMessageBuffer, myObject.getFrequency());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getTransmitBandwidth());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getPower());
        myObject.getModulationType().encode(myMessageBuffer);
        myMessageBuffer.putInt(myObject.getCryptoMode().getValue());
        myMessageBuffer.putInt(myObject.getCryptoSystem().getValue());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getCryptoKey());
        // Array lengths use a plain 4-byte int prefix, not the compressed string length encoding.
        myMessageBuffer.putInt(myObject.getModulationParameters().length);
        myMessageBuffer.put(myObject.getModulationParameters());
        myMessageBuffer.putInt(myObject.getAntennaPatternParameters().length);
        myMessageBuffer.put(myObject.getAntennaPatternParameters());
        MessageUtil.encodeBool(myMessageBuffer, myObject.getFreqHopInUse());
        MessageUtil.encodeBool(myMessageBuffer, myObject.getPseudoNoiseInUse());
        MessageUtil.encodeBool(myMessageBuffer, myObject.getTimeHopInUse());
    }
    
    @Override
    public String getMessageName() {
        return "TransmitterStateMessage";
    }
}
