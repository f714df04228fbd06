/*
 * Carries only an entity designator: decode reads it and passes it to remove, while encode writes
 * the designator of myObject, which must be set beforehand.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

class EntityRemovedMessage extends BaseObjectMessage<Entity> {
    public void decode() {
        GlobalObjectDesignator id = new GlobalObjectDesignator("");
        id.decode(myMessageBuffer);
        this.remove(id);
    }

    public void encode() {
        myObject.getGlobalObjectDesignator().encode(myMessageBuffer);
    }

    public String getMessageName() {
        return "EntityRemovedMessage";
    }
}
