package com.teltelio.dis.message;

import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.Emitter;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

/** 
 *  The class EmitterRemovedMessage defines 
 *         the message communicated among the C++ VRF socket threads and 
 *         the various Vrlj bindings (such as Java and C++ bindings) 
 *         to announce the removal of an Emitter object.
 *     
 *        Emitter message removed from C++ to Vrlj   
 */

public class EmitterRemovedMessage extends BaseObjectMessage<Emitter> {

  /** Message Name */
  public static final String NAME = "EmitterRemovedMessage";

  @Override
  public void decode() {
    // Only the key travels: the host identifier string, then the 16-bit embedded id, matching the
    // order encode() writes.
    String hostId = MessageUtil.decodeString(myMessageBuffer);
    short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);

    GlobalObjectDesignator hostGlobalId = makeEntityIdentifier(hostId);
    // Built exactly as in the discovery message, with the same "Emitter" label, so both messages
    // name the same object.
    EmbeddedIdentifier em = new EmbeddedIdentifier(hostGlobalId,embeddedId, "Emitter");
    assert em.isValid();

    remove(em);
  }

  @Override
  public void encode() {
    // Writes the same two key fields as the discovery message and nothing else.
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
    MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
  }

  @Override
  public String getMessageName() {
    return NAME;
  }
}
