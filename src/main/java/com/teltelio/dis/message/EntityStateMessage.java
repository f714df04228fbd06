/*
 * Converts the full state of an entity to and from its buffer form. The designator comes first as
 * a string, followed by identifier, type, guise, a time, kinematics, status codes, count-prefixed
 * part lists, signature indices, constituent-part data, and propulsion and nozzle lists. decode
 * looks up an existing entity for the designator or builds a new one with the connection's clock
 * and a Smoother, lets decodeFields overwrite its fields from the buffer, then calls update.
 * encode writes the fields of myObject in the same order decodeFields reads them, so both methods
 * must change together.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.coord.Approximator;
import com.teltelio.vrlj.coord.Smoother;
import com.teltelio.vrlj.datatype.ArticulatedPart;
import com.teltelio.vrlj.datatype.AttachedPart;
import com.teltelio.vrlj.datatype.ConstituentPartNature;
import com.teltelio.vrlj.datatype.ConstituentPartPosition;
import com.teltelio.vrlj.datatype.ConstituentPartStationName;
import com.teltelio.vrlj.datatype.DeadReckoningAlgorithm;
import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.ForceType;
import com.teltelio.vrlj.datatype.PStruct;
import com.teltelio.vrlj.datatype.VNStruct;
import com.teltelio.vrlj.math.Vector3f;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

import java.util.ArrayList;
import java.util.List;

class EntityStateMessage extends BaseObjectMessage<Entity> {

    public void decode() {
        GlobalObjectDesignator designator = new GlobalObjectDesignator(MessageUtil.decodeString(myMessageBuffer));
        // With assertions enabled, a designator that reports itself invalid throws AssertionError
        // here; without them decoding goes on.
        assert (designator.isValid());

        // When getExistingObject returns false a new Entity is built; the assert below expects
        // myObject to carry this designator in both branches.
        if (false == getExistingObject(designator)) {
            myObject = new Entity(designator);
            myObject.setClock(myConn.getClock());
            myObject.setAprox(new Smoother());
        }
        assert (designator.equals(myObject.getGlobalObjectDesignator()));

        this.decodeFields();
        // update runs only after decodeFields returns, so it sees the complete new state.
        update();
    }

    public void decodeFields() {
        // An entity without an identifier gets one before decoding: the designator itself when it
        // is an EntityIdentifier, else a new zero identifier; the decode below then overwrites
        // that object in place.
        EntityIdentifier iden = myObject.getEntityIdentifier();
        if (iden == null) {
            GlobalObjectDesignator god = myObject.getGlobalObjectDesignator();
            if (god instanceof EntityIdentifier) {
                iden = (EntityIdentifier) god;
            } else {
                iden = new EntityIdentifier(0, 0, 0);
            }
            myObject.setEntityIdentifier(iden);
        }
        iden.decode(myMessageBuffer);
        myObject.getType().decode(myMessageBuffer);
        myObject.getGuise().decode(myMessageBuffer);
         Approximator aprox = myObject.getAprox();
         // The time is read before the kinematics and passed with each of them to the
         // approximator.
         double time= MessageUtil.decodeDouble(myMessageBuffer);
         // Both branches read the same five kinematic values in the same order, so the buffer
         // stays aligned whether or not the entity has an approximator; without one the values are
         // set on the entity directly.
         if (aprox != null) {
             aprox.setPosition(MessageUtil.decodeVector3d(myMessageBuffer), time);
             aprox.setVelocity(MessageUtil.decodeVector3f(myMessageBuffer), time);
             aprox.setAcceleration(MessageUtil.decodeVector3f(myMessageBuffer), time);
             aprox.setOrientation(MessageUtil.decodeTaitBryan(myMessageBuffer), time);
             aprox.setRotationalVelocity(MessageUtil.decodeVector3f(myMessageBuffer), time);

         } else {
             myObject.setWorldPosition(MessageUtil.decodeVector3d(myMessageBuffer));
             myObject.setWorldVelocity(MessageUtil.decodeVector3f(myMessageBuffer));
             myObject.setWorldAcceleration(MessageUtil.decodeVector3f(myMessageBuffer));
             myObject.setWorldOrientation(MessageUtil.decodeTaitBryan(myMessageBuffer));
             myObject.setRotationalVelocity(MessageUtil.decodeVector3f(myMessageBuffer));

         }
        // Status codes such as dead reckoning, force type and the constituent-part enums arrive as
        // ints and are mapped through valueOf.
        myObject.setDeadReckoningType(DeadReckoningAlgorithm.valueOf(myMessageBuffer.getInt()));
        myObject.setFrozenBit(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setForceType(ForceType.valueOf(myMessageBuffer.getInt()));
        myObject.setMarkingText(MessageUtil.decodeString(myMessageBuffer));
        myObject.setAppearanceBits(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setCapabilityBits( MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setLifeformState( myMessageBuffer.getInt());

        int count = myMessageBuffer.getInt();
        // Each list capacity is clamped between zero and the remaining bytes, so a negative count
        // gives an empty list and a huge count reserves no more slots than there are bytes left;
        // the loop still runs count times.
        List<ArticulatedPart> parts = new ArrayList<ArticulatedPart>(Math.max(0, Math.min(count, myMessageBuffer.remaining())));
        while (count-- > 0) {
            ArticulatedPart part = new ArticulatedPart();
            part.decode(myMessageBuffer);
            parts.add(part);
        }
        myObject.setArticulatedParts(parts);

        count = myMessageBuffer.getInt();
        List<AttachedPart> attached = new ArrayList<AttachedPart>(Math.max(0, Math.min(count, myMessageBuffer.remaining())));
        while (count-- > 0) {
            AttachedPart part = new AttachedPart();
            part.decode(myMessageBuffer);
            attached.add(part);
        }
        myObject.setAttachedParts(attached);
        myObject.setInfraredSignatureIndex(MessageUtil.decodeUInt16(myMessageBuffer));
        myObject.setAcousticSignatureIndex(MessageUtil.decodeUInt16(myMessageBuffer));
        myObject.setLiveEntityMeasuredSpeed(MessageUtil.decodeUInt16(myMessageBuffer));
        myObject.setHostGlobalId(MessageUtil.decodeString(myMessageBuffer));
        myObject.setPartNature(ConstituentPartNature.valueOf(myMessageBuffer.getInt()));
        myObject.setPartPosition(ConstituentPartPosition.valueOf(myMessageBuffer.getInt()));
        myObject.setPartStationName(ConstituentPartStationName.valueOf(myMessageBuffer.getInt()));
        // decodeUInt16 yields a short here, and toUnsignedInt maps it onto 0..65535, so the short
        // -1 becomes the station number 65535.
        myObject.setStationNumber( Short.toUnsignedInt(MessageUtil.decodeUInt16(myMessageBuffer)));
        // The relative position is read one float component at a time, X then Y then Z, into a new
        // vector.
        Vector3f vector3f = new Vector3f();
        vector3f.setX(MessageUtil.decodeFloat(myMessageBuffer));
        vector3f.setY(MessageUtil.decodeFloat(myMessageBuffer));
        vector3f.setZ(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.setRelativePosition(vector3f);
        myObject.setRange(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.setBearing(MessageUtil.decodeFloat(myMessageBuffer));


        count = myMessageBuffer.getInt();
        List<PStruct> pstruct = new ArrayList<PStruct>(Math.max(0, Math.min(count, myMessageBuffer.remaining())));
        while (count-- > 0) {
            PStruct part = new PStruct();
            part.decode(myMessageBuffer);
            pstruct.add(part);
        }
        myObject.setPropulsionSystems(pstruct);

        count = myMessageBuffer.getInt();
        List<VNStruct> vnstruct = new ArrayList<VNStruct>(Math.max(0, Math.min(count, myMessageBuffer.remaining())));
        while (count-- > 0) {
            VNStruct part = new VNStruct();
            part.decode(myMessageBuffer);
            vnstruct.add(part);
        }
        myObject.setVectoringNozzleSystems(vnstruct);
    }

    public void encode() {
        // myObject must be set before encode; the first slot is the designator's toString form,
        // which decode reads back with decodeString.
        assert (myObject != null);
        MessageUtil.encodeString(myMessageBuffer, myObject.getGlobalObjectDesignator().toString());

        EntityIdentifier eid = myObject.getEntityIdentifier();
        // A missing identifier is written as a zero identifier, so the slot that decodeFields
        // reads is always present.
        if (eid == null) {
            eid = new EntityIdentifier(0, 0, 0);
        }
        eid.encode(myMessageBuffer);

        myObject.getType().encode(myMessageBuffer);

        myObject.getGuise().encode(myMessageBuffer);
        // A time of 0 is always written in the slot that decodeFields reads ahead of the
        // kinematics and passes to the approximator.
        MessageUtil.encodeDouble(myMessageBuffer, 0);
        MessageUtil.encodeVector3d(myMessageBuffer, myObject.getWorldPosition());
        MessageUtil.encodeVector3f(myMessageBuffer, myObject.getWorldVelocity());
        MessageUtil.encodeVector3f(myMessageBuffer, myObject.getWorldAcceleration());
        MessageUtil.encodeTaitBryan(myMessageBuffer, myObject.getWorldOrientation());
        MessageUtil.encodeVector3f(myMessageBuffer, myObject.getRotationalVelocity());
        myMessageBuffer.putInt(myObject.getDeadReckoningType().getValue());
        MessageUtil.encodeBool(myMessageBuffer, myObject.getFrozenBit());
        myMessageBuffer.putInt(myObject.getForceType().getValue());
        MessageUtil.encodeString(myMessageBuffer, myObject.getMarkingText());
        // The casts keep the low 32 bits of each bit set.
        myMessageBuffer.putInt((int) myObject.getAppearanceBits());
        myMessageBuffer.putInt((int) myObject.getCapabilityBits());
        myMessageBuffer.putInt(myObject.getLifeformState());

        myMessageBuffer.putInt(myObject.getArticulatedParts().size());
        for (ArticulatedPart part : myObject.getArticulatedParts()) {
            part.encode(myMessageBuffer);
        }

        myMessageBuffer.putInt(myObject.getAttachedParts().size());
        for (AttachedPart part : myObject.getAttachedParts()) {
            part.encode(myMessageBuffer);
        }
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getInfraredSignatureIndex());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getAcousticSignatureIndex());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getLiveEntityMeasuredSpeed());
        MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalId());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getPartNature().getValue());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getPartPosition().getValue());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getPartStationName().getValue());
        // The station number is narrowed to its low 16 bits, so 65535 is written as the short -1
        // and decodes back to 65535 through toUnsignedInt.
        MessageUtil.encodeUInt16(myMessageBuffer, (short) (int) myObject.getStationNumber());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getRelativePosition().getX());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getRelativePosition().getY());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getRelativePosition().getZ());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getRange());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getBearing());

        // Propulsion and nozzle lists are count-prefixed like the part lists above, matching the
        // last two loops of decodeFields.
        myMessageBuffer.putInt(myObject.getPropulsionSystems().size());
        for (PStruct part : myObject.getPropulsionSystems()) {
            part.encode(myMessageBuffer);
        }
        myMessageBuffer.putInt(myObject.getVectoringNozzleSystems().size());
        for (VNStruct part : myObject.getVectoringNozzleSystems()) {
            part.encode(myMessageBuffer);
        }

    }

    public String getMessageName() {
        return "EntityStateMessage";
    }
}
