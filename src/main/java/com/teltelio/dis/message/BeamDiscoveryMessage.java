/*
 * Turns a beam announcement into a new Beam recorded in the connection's reflected store, and
 * writes a Beam's identity for sending as host string, 16-bit emitter number and one-byte beam
 * number, in that order.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.Beam;
import com.teltelio.vrlj.object.BeamIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

/**
 * BeamDiscoveryMessage is used to notify VRLJ users of new Beams.
 * 
 */
public class BeamDiscoveryMessage extends BaseObjectMessage<Beam>
{

   public static final String NAME = "BeamDiscoveryMessage";


   @Override
   public void decode()
   {
      String host = MessageUtil.decodeString(myMessageBuffer);
      short emitterNumber = MessageUtil.decodeUInt16(myMessageBuffer);
      // Read unsigned, so byte 0xFF gives beam number 255.
      short beamNumber = (short) Byte.toUnsignedInt(MessageUtil.decodeByte(myMessageBuffer));
      GlobalObjectDesignator hostId = makeEntityIdentifier(host);
      BeamIdentifier beamId = new BeamIdentifier(hostId, emitterNumber, beamNumber);

      assert (beamId.isValid());

      myObject = new Beam(beamId);
      assert(beamId.equals(myObject.getGlobalObjectDesignator()));
      // Stores and announces the Beam only when the id is absent; a known id keeps its stored
      // object.
      discover(beamId);
   }


   @Override
   public void encode()
   {
      MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
      MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmitterNumber());
      MessageUtil.encodeByte(myMessageBuffer, (byte)myObject.getBeamNumber());
   }


   @Override
   public String getMessageName()
   {
      return NAME;
   }


}
