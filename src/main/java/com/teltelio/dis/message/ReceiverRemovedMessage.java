/*
 * Carries the removal of a radio receiver. decode reads a host designator string and a 16-bit
 * radio id, rebuilds the receiver's "RadioReceiver" embedded identifier and passes it to remove;
 * encode writes the same two fields, in the same order, from the held receiver.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.RadioReceiver;

class ReceiverRemovedMessage
  extends BaseObjectMessage<RadioReceiver>
{
  public void decode()
  {
    String hostId = MessageUtil.decodeString(myMessageBuffer);
    short radioId = MessageUtil.decodeUInt16(myMessageBuffer);
    GlobalObjectDesignator entityIdent = makeEntityIdentifier(hostId);
    EmbeddedIdentifier ident = new EmbeddedIdentifier(entityIdent, radioId, "RadioReceiver");
    assert(ident.isValid());
    remove(ident);
  }
  
  public void encode()
  {
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
    MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
  }
  
  public String getMessageName()
  {
    return "ReceiverRemovedMessage";
  }
}
