/*
 * Converts a detonation interaction to and from its buffer form. The fields are firing, target and
 * munition identifiers, position, velocity, event id, munition type, fuze and warhead codes,
 * quantity, rate, entity location, a result code and a count-prefixed list of articulated parts.
 * decode reads these in that order into a new interaction, stamps it with the message time and
 * hands it to the connection. encode writes them in the identical order, so a field added to one
 * side must be added to the other at the same position.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.ArticulatedPart;
import com.teltelio.vrlj.datatype.FuzeType;
import com.teltelio.vrlj.datatype.ResultType;
import com.teltelio.vrlj.datatype.WarheadType;
import com.teltelio.vrlj.interaction.DetonateInteraction;

import java.util.ArrayList;
import java.util.List;

class DetonateMessage extends InteractionMessageBase {

    public void decode() {
        DetonateInteraction interaction = new DetonateInteraction();
        this.interaction = interaction;
        this.interaction.setTimeStamp(myTimeStamp);

        interaction.getFiringId().decode(myMessageBuffer);
        interaction.getTargetId().decode(myMessageBuffer);
        interaction.getMunitionId().decode(myMessageBuffer);
        interaction.setWorldPosition(MessageUtil.decodeVector3d(myMessageBuffer));
        interaction.setVelocity(MessageUtil.decodeVector3f(myMessageBuffer));
        interaction.setEventId(MessageUtil.decodeInt(myMessageBuffer));
        interaction.getMunitionType().decode(myMessageBuffer);
        // Enum fields travel as their int code: encode writes getValue() and decode maps the int
        // back through valueOf.
        interaction.setFuzeType(FuzeType.valueOf(myMessageBuffer.getInt()));
        interaction.setWarheadType(WarheadType.valueOf(myMessageBuffer.getInt()));
        interaction.setQuantity(myMessageBuffer.getInt());
        interaction.setRate(myMessageBuffer.getInt());
        interaction.setEntityLocation(MessageUtil.decodeVector3f(myMessageBuffer));
        interaction.setResult(ResultType.valueOf(myMessageBuffer.getInt()));

        int count = myMessageBuffer.getInt();
        // The initial capacity is clamped between zero and the remaining byte count, so a count of
        // 1000000 with 40 bytes left reserves room for only 40 parts and a negative count reserves
        // none; the loop still runs count times.
        List<ArticulatedPart> parts = new ArrayList<ArticulatedPart>(Math.max(0, Math.min(count, myMessageBuffer.remaining())));
        while (count-- > 0) {
            ArticulatedPart part = new ArticulatedPart();
            part.decode(myMessageBuffer);
            parts.add(part);
        }
        interaction.setArticulatedParts(parts);

        this.myConn.receive(this.interaction);
    }


    public void encode() {
        // this.interaction must already hold a DetonateInteraction, otherwise the cast throws
        // ClassCastException.
        DetonateInteraction interaction = (DetonateInteraction) this.interaction;
        interaction.getFiringId().encode(myMessageBuffer);
        interaction.getTargetId().encode(myMessageBuffer);
        interaction.getMunitionId().encode(myMessageBuffer);
        MessageUtil.encodeVector3d(myMessageBuffer, interaction.getWorldPosition());
        MessageUtil.encodeVector3f(myMessageBuffer, interaction.getVelocity());
        myMessageBuffer.putInt(interaction.getEventId());
        interaction.getMunitionType().encode(myMessageBuffer);
        myMessageBuffer.putInt(interaction.getFuzeType().getValue());
        myMessageBuffer.putInt(interaction.getWarheadType().getValue());
        myMessageBuffer.putInt(interaction.getQuantity());
        myMessageBuffer.putInt(interaction.getRate());
        MessageUtil.encodeVector3f(myMessageBuffer, interaction.getEntityLocation());
        myMessageBuffer.putInt(interaction.getResult().getValue());


        myMessageBuffer.putInt(interaction.getArticulatedParts().size());
        for (ArticulatedPart part : interaction.getArticulatedParts()) {
            part.encode(myMessageBuffer);
        }
    }

    public String getMessageName() {
        return "DetonateMessage";
    }
}
