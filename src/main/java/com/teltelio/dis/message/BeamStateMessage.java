/*
 * Carries a beam's full state: decode finds or creates the reflected Beam for the id, fills every
 * field from the buffer and then reports the change, while encode writes the same fields in the
 * same order. The id comes first, then the fixed fields, then a target count and a target list
 * whose element type depends on the beam type. decodeObject must consume exactly what encode
 * writes, so adding a field means changing both in step.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.BeamFunc;
import com.teltelio.vrlj.datatype.BeamType;
import com.teltelio.vrlj.datatype.EventId;
import com.teltelio.vrlj.object.Beam;
import com.teltelio.vrlj.object.BeamIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

import java.util.Vector;

/**
 * BeamStateMessage is used to notify VRLJ users of new Beam states.
 * 
 */
public class BeamStateMessage extends BaseObjectMessage<Beam>
{

   public static final String NAME = "BeamStateMessage";


   @Override
   public void decode()
   {
      String host = MessageUtil.decodeString(myMessageBuffer);
      short emitterNumber = MessageUtil.decodeUInt16(myMessageBuffer);
      short beamNumber = (short) Byte.toUnsignedInt(MessageUtil.decodeByte(myMessageBuffer));
      GlobalObjectDesignator hostId = makeEntityIdentifier(host);
      BeamIdentifier beamId = new BeamIdentifier(hostId, emitterNumber,
            beamNumber);
      assert (beamId.isValid());
      // An existing beam is reused, with getExistingObject leaving the stored object in myObject;
      // an unseen one is created and stored first, so its created notice fires before any state is
      // read.
      if (getExistingObject(beamId))
      {
         // do nothing
      } else
      {
         myObject = new Beam(beamId);
         discover(beamId);
      }

      decodeObject();
      // The beam is in the store by now, so update always sends an updated notice; a first-seen
      // beam therefore yields a created notice followed by an updated one.
      update();
   }


   public void decodeObject()
   {
      myObject.setAzimuthCenter(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setAzimuthSweep(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setBeamFunction(BeamFunc
            .valueOf(MessageUtil.decodeInt(myMessageBuffer)));
      myObject
            .setBeamStatus((short) MessageUtil.decodeByte(myMessageBuffer));
      // Read as unsigned 16 bits, so a raw short of -1 becomes index 65535; encode casts it back
      // to short.
      myObject.setBeamParameterIndex(Short.toUnsignedInt(MessageUtil.decodeUInt16(myMessageBuffer)));
      myObject.setElevationCenter(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setElevationSweep(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setERP(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setFrequency(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setFrequencyRange(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setPRF(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setPulseWidth(MessageUtil.decodeFloat(myMessageBuffer));
      myObject.setSweepSync(MessageUtil.decodeFloat(myMessageBuffer));
      // An unsigned 32-bit value is kept in a long; encode narrows it to int for the wire.
      myObject.setJammingModeSequence(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
      myObject.setHighDensity(MessageUtil.decodeBool(myMessageBuffer));
      // Enums travel as their int value and are rebuilt with valueOf on decode.
      myObject.setBeamType(BeamType.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
      myObject.setEventId(new EventId(MessageUtil.decodeString(myMessageBuffer)));
      int numTargets = MessageUtil.decodeInt(myMessageBuffer);
      // Both lists are emptied before refilling, so each state message replaces the targets
      // instead of adding to them.
      myObject.clearJamTargets();
      myObject.clearTrackTargets();

      // Targets are read only for track and jam beams; for other types encode writes a count of
      // zero, so nothing follows the count.
      if (numTargets > 0)
      {
         BeamType beamType = myObject.getBeamType();
         if (beamType == BeamType.TrackBeam)
         {
            for (int i=0; i < numTargets; ++i)
            {
               String target = MessageUtil.decodeString(myMessageBuffer);
               // Track targets may be any designator: makeEntityIdentifier yields an
               // EntityIdentifier when the string parses as one and a plain GlobalObjectDesignator
               // otherwise.
               GlobalObjectDesignator targetId = makeEntityIdentifier(target);
               myObject.addTrackTarget(targetId);
            }
         }
         else if (beamType == BeamType.JamBeam)
         {
            for (int i=0; i < numTargets; ++i)
            {
               String target = MessageUtil.decodeString(myMessageBuffer);
               // If building the identifier throws IllegalArgumentException the target is skipped,
               // and since its string was already read the buffer stays aligned for the next
               // target.
               try {
                  BeamIdentifier targetId = new BeamIdentifier(target);
                  myObject.addJamTarget(targetId);
               }
               catch (IllegalArgumentException ex) {
                  System.out.println("Failed to manage jam target as a BeamIdentifier: " + target);
               }
            }
         }
      }   
   }


   @Override
   public void encode()
   {
      MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier()
            .toString());
      MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmitterNumber());
      MessageUtil.encodeByte(myMessageBuffer, (byte) myObject.getBeamNumber());
      // encode the beam state vars
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getAzimuthCenter());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getAzimuthSweep());
      MessageUtil.encodeInt(myMessageBuffer, myObject.getBeamFunction().getValue());
      MessageUtil.encodeByte(myMessageBuffer, (byte) myObject.getBeamStatus());
      MessageUtil.encodeUInt16(myMessageBuffer, (short) myObject.getBeamParameterIndex());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getElevationCenter());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getElevationSweep());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getERP());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getFrequency());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getFrequencyRange());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getPRF());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getPulseWidth());
      MessageUtil.encodeFloat(myMessageBuffer, myObject.getSweepSync());
      MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getJammingModeSequence());
      MessageUtil.encodeBool(myMessageBuffer, myObject.getHighDensity());
      MessageUtil.encodeInt(myMessageBuffer, myObject.getBeamType().getValue());
      MessageUtil.encodeString(myMessageBuffer, myObject.getEventId().toString());
      
      // The target list written follows the beam type, matching the branch decodeObject takes when
      // reading it back.
      if (myObject.getBeamType() == BeamType.TrackBeam)
      {
         Vector targets = myObject.getTrackTargets();
         int numTargets = targets.size();
         MessageUtil.encodeInt(myMessageBuffer, numTargets);
         for (int i=0; i < numTargets; ++i)
         {
            GlobalObjectDesignator targetId = (GlobalObjectDesignator)targets.get(i);
            MessageUtil.encodeString(myMessageBuffer, targetId.toString());
         }  
      }
      else if (myObject.getBeamType() == BeamType.JamBeam)
      {
         Vector targets = myObject.getJamTargets();
         int numTargets = targets.size();
         MessageUtil.encodeInt(myMessageBuffer, numTargets);
         for (int i=0; i < numTargets; ++i)
         {
            BeamIdentifier targetId = (BeamIdentifier)targets.get(i);
            MessageUtil.encodeString(myMessageBuffer, targetId.toString());
         }
      }
      else
      {
         // Decode always reads a target count, so other beam types send none.
         MessageUtil.encodeInt(myMessageBuffer, 0);
      }
   }


   @Override
   public String getMessageName()
   {
      return NAME;
   }
}
