/*
 * Carries an Emitter's attribute values between the C++ side and Java. decode reads the host id
 * and embedded id, finds or creates the matching Emitter, fills it through decodeObject and then
 * calls update. encode writes the same fields in the same order, so the two methods must change
 * together.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EmitterFunc;
import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.EventId;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.Emitter;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

/** 
 *  The class EmitterStateMessage defines 
 *         the message to communicated the Emitter object  
 *         attribute values among the C++ VRF socket threads 
 *         and the various Vrlj bindings.
 *         
 *         emitter state message sent from the C++ to Java
 */

public class EmitterStateMessage extends BaseObjectMessage<Emitter> {

	/** Message Name */
	public static final String NAME = "EmitterStateMessage";

	@Override
	public void decode() {
    String hostId = MessageUtil.decodeString(myMessageBuffer);
    short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);

    GlobalObjectDesignator hostGlobalId = makeEntityIdentifier(hostId);  
    EmbeddedIdentifier em = new EmbeddedIdentifier(hostGlobalId,embeddedId, "Emitter");

    assert em.isValid();

    // decodeObject writes into myObject, so when no existing object matches, a new Emitter is
    // created and discovered first. A state message can therefore announce an emitter that never
    // had a discovery message.
    boolean foundObject = getExistingObject(em);
    if(!foundObject){
      myObject = new Emitter(em);
      discover(em);
    }

    decodeObject();

    update();
	}
	
	public void decodeObject() { 
    GlobalObjectDesignator hostEntityId = makeEntityIdentifier(MessageUtil.decodeString(myMessageBuffer));

    // The host entity identifier is applied only when the decoded designator is an
    // EntityIdentifier; otherwise the emitter keeps its previous value. The string is read from
    // the buffer either way, so the fields after it stay aligned.
    if(hostEntityId instanceof EntityIdentifier) 
      myObject.setHostEntityIdentifier((EntityIdentifier)hostEntityId);

    myObject.setRelativePosition(MessageUtil.decodeVector3f(myMessageBuffer));

    EventId eventId = new EventId(MessageUtil.decodeString(myMessageBuffer));
    myObject.setEventId(eventId);

    int emitterFunction = MessageUtil.decodeInt(myMessageBuffer);
    // The function travels as its integer value and is mapped back with EmitterFunc.valueOf,
    // matching getValue in encode.
    myObject.setEmitterFunction(EmitterFunc.valueOf(emitterFunction));

    int emitterName = MessageUtil.decodeInt(myMessageBuffer);
    myObject.setEmitterName(emitterName);
  }

	@Override
	public void encode() {
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());    
    MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());    
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostEntityIdentifier().toString());
    MessageUtil.encodeVector3f(myMessageBuffer, myObject.getRelativePosition());
    MessageUtil.encodeString(myMessageBuffer, myObject.getEventId().toString());
    MessageUtil.encodeInt(myMessageBuffer, myObject.getEmitterFunction().getValue());
    MessageUtil.encodeInt(myMessageBuffer, myObject.getEmitterName());
	}

	@Override
	public String getMessageName() {
		return NAME;
	}	
}
