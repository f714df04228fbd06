/*
 * Removes a beam from the connection's reflected store when its removal arrives, and writes a
 * Beam's identity in the same host, emitter, beam-number layout the discovery message uses.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.Beam;
import com.teltelio.vrlj.object.BeamIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

/**
 * BeamRemovedMessage is used to notify VRLJ users that an Beam has been removed from the network.
 * 
 */
public class BeamRemovedMessage extends BaseObjectMessage<Beam>
{

   public static final String NAME = "BeamRemovedMessage";


   @Override
   public void decode()
   {
      String host = MessageUtil.decodeString(myMessageBuffer);
      short emitterNumber = MessageUtil.decodeUInt16(myMessageBuffer);
      short beamNumber = (short) Byte.toUnsignedInt(MessageUtil.decodeByte(myMessageBuffer));
      GlobalObjectDesignator hostId = makeEntityIdentifier(host);
      BeamIdentifier beamId = new BeamIdentifier(hostId, emitterNumber, beamNumber);

      assert (beamId.isValid());
      // remove looks the id up in the store; only if found is it removed and a deleted notice sent
      // with the stored object's class name, so an unknown beam is ignored.
      remove(beamId);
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
