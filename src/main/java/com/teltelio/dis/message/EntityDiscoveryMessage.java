/*
 * Announces a new entity by its designator, identifier and type. decode fills each from the
 * buffer, builds a fresh Entity with the connection's clock and a new Smoother, then calls
 * discover with the designator. encode writes the same three fields of myObject in that order.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.coord.Smoother;
import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

class EntityDiscoveryMessage extends BaseObjectMessage<Entity> {

    public void decode() {
        // The designator is constructed first and then overwritten in place by decode.
        GlobalObjectDesignator designator = new GlobalObjectDesignator("");
        designator.decode(myMessageBuffer);

        EntityIdentifier identifier = new EntityIdentifier(0, 0, 0);
        identifier.decode(myMessageBuffer);

        EntityType type = new EntityType();
        type.decode(myMessageBuffer);

        myObject = new Entity(designator);
        myObject.setClock(myConn.getClock());
        myObject.setAprox(new Smoother());
        myObject.setEntityIdentifier(identifier);
        myObject.setType(type);

        this.discover(designator);
    }

    public void encode() {
        myObject.getGlobalObjectDesignator().encode(myMessageBuffer);
        myObject.getEntityIdentifier().encode(myMessageBuffer);
        myObject.getType().encode(myMessageBuffer);
    }


    public String getMessageName() {
        return "EntityDiscoveryMessage";
    }
}
