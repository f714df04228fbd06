/*
 * createDefaultObject builds the Iff that publishObject, sendObjectUpdate and unpublishObject
 * later give to discovery, state and removal messages on myExConn, so it must run before any of
 * them.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.Iff;

/** 
The class IffMessagePublisher publishes an Iff object by sending
           its discovery, state and removal messages over the
           exercise connection.
*/
public class IffMessagePublisher extends MessageObjectPublisher<Iff>  {
  
  protected final IffStateMessage myStateMsg = new IffStateMessage();
  
  IffMessagePublisher(){}

  @Override
  public void createDefaultObject() {
    EntityIdentifier hostId = myExConn.getNextEntityIdentifier();
    // Each default Iff gets a new host entity identifier from the connection, embedded id 1 under
    // it, and the "Iff" tag that the Iff messages expect.
    EmbeddedIdentifier em = new EmbeddedIdentifier(hostId,(short)1,"Iff");

    myObject = new Iff(em);
  }

  @Override
  protected void publishObject() {
    IffDiscoveryMessage msg= new IffDiscoveryMessage();
    msg.setObject(myObject);
    myExConn.send(msg);
    }
  
  @Override
  protected void unpublishObject() {
    IffRemovedMessage msg= new IffRemovedMessage();
    msg.setObject(myObject);
    myExConn.send(msg);
    }

  @Override
  protected void sendObjectUpdate() {
    myStateMsg.setObject(myObject);
    myExConn.send(myStateMsg);
  }
}
