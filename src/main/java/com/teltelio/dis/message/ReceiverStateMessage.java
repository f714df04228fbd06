/*
 * Carries a radio receiver's state. decode reads the receiver's identifier, creates the receiver
 * and announces it through discover when getExistingObject reports false, fills its fields through
 * decodeReceiverState and then calls update. encode writes the same seven fields in the same
 * order.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.ReceiverState;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.RadioReceiver;

class ReceiverStateMessage
  extends BaseObjectMessage<RadioReceiver>
{
  public void decode()
  {
    String hostId = MessageUtil.decodeString(myMessageBuffer);
    short radioId = MessageUtil.decodeUInt16(myMessageBuffer);
    GlobalObjectDesignator entityIdent = makeEntityIdentifier(hostId);
    EmbeddedIdentifier ident = new EmbeddedIdentifier(entityIdent, radioId, "RadioReceiver");
    assert(ident.isValid());
    // decodeReceiverState writes into myObject, so myObject must hold a receiver before that call;
    // a new one is built only when getExistingObject returns false.
    if (!getExistingObject(ident))
    {
      myObject = new RadioReceiver(ident);
      discover(ident);
    }
    decodeReceiverState();
    update();
  }
  
  public void decodeReceiverState()
  {
    // This second string is the host entity, separate from the host designator read in decode; the
    // fields after it follow encode's order.
    String hostId = MessageUtil.decodeString(myMessageBuffer);
    GlobalObjectDesignator hostIdent = makeEntityIdentifier(hostId);
    // Only an EntityIdentifier result is stored; any other designator leaves the receiver's
    // current host entity unchanged.
    if ((hostIdent instanceof EntityIdentifier)) {
      myObject.setHostEntityIdentifier((EntityIdentifier)hostIdent);
    }
    ReceiverState state = ReceiverState.valueOf(MessageUtil.decodeInt(myMessageBuffer));
    myObject.setReceiverState(state);
    myObject.setPower(MessageUtil.decodeFloat(myMessageBuffer));
    myObject.getTransmitterEntityId().decode(myMessageBuffer);
    myObject.setTransmitterRadioId(MessageUtil.decodeUInt16(myMessageBuffer));
  }
  
  public void encode()
  {
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
    MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
    MessageUtil.encodeString(myMessageBuffer, myObject.getHostEntityIdentifier().toString());
    MessageUtil.encodeInt(myMessageBuffer, myObject.getReceiverState().getValue());
    MessageUtil.encodeFloat(myMessageBuffer, myObject.getPower());
    myObject.getTransmitterEntityId().encode(myMessageBuffer);
    MessageUtil.encodeUInt16(myMessageBuffer, myObject.getTransmitterRadioId());
  }
  
  public String getMessageName()
  {
    return "ReceiverStateMessage";
  }
}
