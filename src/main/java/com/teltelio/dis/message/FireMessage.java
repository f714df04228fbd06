/*
 * Converts a fire interaction to and from its buffer form. The fields are firing, target and
 * munition identifiers, position, velocity, range as a double, event id, fire mission index,
 * munition type, fuze and warhead codes, quantity and rate. decode reads these in order into a new
 * interaction stamped with the message time and passes it to the connection's receive. encode
 * writes them in the same order from this.interaction, which must already be a FireInteraction.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.FuzeType;
import com.teltelio.vrlj.datatype.WarheadType;
import com.teltelio.vrlj.interaction.FireInteraction;

class FireMessage extends InteractionMessageBase {

    public void decode() {
        FireInteraction interaction = new FireInteraction();
        this.interaction = interaction;
        this.interaction.setTimeStamp(myTimeStamp);

        interaction.getFiringId().decode(myMessageBuffer);
        interaction.getTargetId().decode(myMessageBuffer);
        interaction.getMunitionId().decode(myMessageBuffer);
        interaction.setWorldPosition(MessageUtil.decodeVector3d(myMessageBuffer));
        interaction.setVelocity(MessageUtil.decodeVector3f(myMessageBuffer));
        // Range takes eight bytes via getDouble and the event id four via getInt; encode uses
        // putDouble and putInt for the same slots, keeping the widths matched.
        interaction.setRange(myMessageBuffer.getDouble());
        interaction.setEventId(myMessageBuffer.getInt());
        interaction.setFireMissionIndex(MessageUtil.decodeUInt32(myMessageBuffer));
        interaction.getMunitionType().decode(myMessageBuffer);
        // Fuze and warhead codes are ints turned into enums by valueOf; encode writes them back
        // with getValue.
        interaction.setFuzeType(FuzeType.valueOf(myMessageBuffer.getInt()));
        interaction.setWarheadType(WarheadType.valueOf(myMessageBuffer.getInt()));
        interaction.setQuantity( myMessageBuffer.getInt());
        interaction.setRate( myMessageBuffer.getInt());


        this.myConn.receive(this.interaction);
    }

    public void encode() {
        FireInteraction interaction = (FireInteraction) this.interaction;

        interaction.getFiringId().encode(myMessageBuffer);
        interaction.getTargetId().encode(myMessageBuffer);
        interaction.getMunitionId().encode(myMessageBuffer);
        MessageUtil.encodeVector3d(myMessageBuffer, interaction.getWorldPosition());
        MessageUtil.encodeVector3f(myMessageBuffer, interaction.getVelocity());
        myMessageBuffer.putDouble(interaction.getRange());
        myMessageBuffer.putInt(interaction.getEventId());
        MessageUtil.encodeUInt32(myMessageBuffer, interaction.getFireMissionIndex());
        interaction.getMunitionType().encode(myMessageBuffer);
        myMessageBuffer.putInt(interaction.getFuzeType().getValue());
        myMessageBuffer.putInt(interaction.getWarheadType().getValue());
        myMessageBuffer.putInt(interaction.getQuantity());
        myMessageBuffer.putInt(interaction.getRate());
     }

    public String getMessageName() {
        return "FireMessage";
    }
}
