package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.object.Beam;
import com.teltelio.vrlj.object.BeamIdentifier;

/**
 * The BeamMessagePublisher is used to manage a specific Beam object.
 * This allows the creator to update the Beam parameters and have the object automatically broadcast the changes out 
 * to the VR-Link network.
 * 
 * 
 */
public class BeamMessagePublisher extends MessageObjectPublisher<Beam>
{

   /**
    * A single state message is reused for every update and is rebound to the current object before
    * each send.
    */
   protected final BeamStateMessage myStateMsg;


   BeamMessagePublisher()
   {
      super();
      myStateMsg = new BeamStateMessage();
   }


   @Override
   public void createDefaultObject()
   {
      // The default beam is hosted on the next entity identifier the connection hands out, with
      // emitter 1 and beam 1.
      EntityIdentifier hostId = myExConn.getNextEntityIdentifier();
      BeamIdentifier id = new BeamIdentifier(hostId, (short)1, (short)1);
      myObject = new Beam(id);
   }


   @Override
   protected void publishObject()
   {
      // Discovery and removal build a new message per send rather than sharing myStateMsg.
      BeamDiscoveryMessage msg = new BeamDiscoveryMessage();
      msg.setObject(myObject);
      myExConn.send(msg);
   }


   @Override
   protected void unpublishObject()
   {
      BeamRemovedMessage msg = new BeamRemovedMessage();
      msg.setObject(myObject);
      myExConn.send(msg);
   }


   @Override
   protected void sendObjectUpdate()
   {
      myStateMsg.setObject(myObject);
      myExConn.send(myStateMsg);
   }

}
