package com.teltelio.dis.message;

import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.Emitter;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

/*****************************************************************************
 *         The class EmitterDiscoveryMessage defines 
 *         the message communicated among Vrlj binding and the C++ based 
 *         Vrf component to discover Emitter object.
 *      
 *        Emitter discovery message sent from C++ to Vrlj  
 ******************************************************************************/

public class EmitterDiscoveryMessage extends BaseObjectMessage<Emitter >
{  
  /** Message Name */
  public static final String NAME = "EmitterDiscoveryMessage";

  @Override
  public void decode() {

    // Fields are read in the order encode() writes them: the host identifier string, then the
    // unsigned 16-bit embedded id.
    String hostId = MessageUtil.decodeString(myMessageBuffer);
    short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);

    GlobalObjectDesignator hostGlobalId = makeEntityIdentifier(hostId);
    EmbeddedIdentifier emitterEmbeddedId = new EmbeddedIdentifier(hostGlobalId,embeddedId, "Emitter");

    assert emitterEmbeddedId.isValid();    
    // The Emitter takes its designator from this embedded id, so the object and the key passed to
    // discover() are the same.
    myObject = new Emitter(emitterEmbeddedId);
    assert emitterEmbeddedId.equals(myObject.getGlobalObjectDesignator());

    discover(emitterEmbeddedId);
  }

  @Override
  public void encode() {
    // Write order must mirror decode(); changing one side needs the same change on the other.
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
    MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());

  }

  @Override
  public String getMessageName() { return NAME; };
}
