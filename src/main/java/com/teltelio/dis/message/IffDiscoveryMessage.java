/*
 * Announces an Iff object between the C++ side and Java. decode reads the host id, embedded id and
 * system type, builds an Iff under an EmbeddedIdentifier tagged "Iff" and reports it through
 * discover. encode writes those three fields in the same order.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.SystemType;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.Iff;

/*****************************************************************************
 *       The class IffDiscoveryMessage defines 
 *       the message communicated among Vrlj bindings and the C++ based 
 *       Vrf component to discover Iff object.
 *       Iff discovery message sent from C++ to Java   
 ******************************************************************************/

public class IffDiscoveryMessage extends BaseObjectMessage<Iff >
{
  /** Message Name */
  public static final String NAME = "IffDiscoveryMessage";

  @Override
  public void decode() {

    String hostId = MessageUtil.decodeString(myMessageBuffer);
    short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);
    // The system type is read here, before any object exists, because it follows the embedded id
    // in the buffer and the fields must be read in order.
    SystemType systemType = SystemType.valueOf(MessageUtil.decodeInt(myMessageBuffer));

    GlobalObjectDesignator hostGlobalId = makeEntityIdentifier(hostId);  
    EmbeddedIdentifier iffEmbeddedId = new EmbeddedIdentifier(hostGlobalId,embeddedId, "Iff");
    assert iffEmbeddedId.isValid();

    myObject = new Iff(iffEmbeddedId);
    assert iffEmbeddedId.equals(myObject.getGlobalObjectDesignator());

    // The system type is set before discover, so the object is complete when it is reported.
    myObject.setSystemType(systemType);
    discover(iffEmbeddedId);
  }

  @Override
  public void encode() {
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
    MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
    MessageUtil.encodeInt(myMessageBuffer, myObject.getSystemType().getValue());
  }

  @Override
  public String getMessageName() { return NAME; };
}
