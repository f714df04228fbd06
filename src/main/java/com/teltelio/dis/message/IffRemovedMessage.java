package com.teltelio.dis.message;

import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.Iff;

/** 
    The class IffRemovedMessage defines 
           the message communicated among the C++ VRF socket threads and 
           the various Vrlj bindings (such as Java and C++ bindings) 
           to announce the removal of an Iff object.
 *          
     *        iff message removed from C++ to Java   
*/
public class IffRemovedMessage extends BaseObjectMessage<Iff >
{
  /** Message Name */
  public static final String NAME = "IffRemovedMessage";

  @Override
  public void decode() {
    // Only the key travels here; the system type sent at discovery is not repeated.
    String hostId = MessageUtil.decodeString(myMessageBuffer);
    short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);

    GlobalObjectDesignator hostGlobalId = makeEntityIdentifier(hostId);
    // Built as in the discovery message, with the same "Iff" label, so both messages name the same
    // object.
    EmbeddedIdentifier em = new EmbeddedIdentifier(hostGlobalId,embeddedId, "Iff");    

    remove(em);
  }

  @Override
  public void encode() {
    // Writes the same two key fields, in the same order, that decode() reads.
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
    MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
  }

  @Override
  public String getMessageName() { return NAME; };
}
