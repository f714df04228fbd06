/*
 * Publishes a radio transmitter through a messaging connection. createDefaultObject takes the next
 * entity identifier from the connection and pairs it with a per-class embedded number. Publish,
 * unpublish and update send transmitter discovery, removed and state messages that carry the
 * object. setExConn must precede createDefaultObject.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.RadioTransmitter;

import java.util.concurrent.atomic.AtomicInteger;

public class RadioTransmitterPublisher extends MessageObjectPublisher<RadioTransmitter> {

    protected final TransmitterStateMessage myStateMsg;
    /**
     * Static and separate from the receiver counter, so each class numbers from 1; the short cast
     * wraps to −32768 after 32767.
     */
    private static final AtomicInteger identifierCounter = new AtomicInteger(0);

    RadioTransmitterPublisher() {
        myStateMsg = new TransmitterStateMessage();
    }

    @Override
    public void createDefaultObject() {
        EntityIdentifier eid = myExConn.getNextEntityIdentifier();
        @SuppressWarnings("unchecked")
        EmbeddedIdentifier embeddedId = new EmbeddedIdentifier(eid,
                (short) identifierCounter.incrementAndGet(), "RadioTransmitter");

        // The new transmitter's designator is the embedded id built from the host entity
        // identifier and the counter.
        myObject = new RadioTransmitter(embeddedId);
    }

    @Override
    protected void publishObject() {
        TransmitterDiscoveryMessage msg = new TransmitterDiscoveryMessage();
        msg.setObject(myObject);
        myExConn.send(msg);
    }

    @Override
    protected void unpublishObject() {
        TransmitterRemovedMessage msg = new TransmitterRemovedMessage();
        msg.setObject(myObject);
        myExConn.send(msg);
    }

    @Override
    protected void sendObjectUpdate() {
        // The single state message is reused, and its object is reset on each update before
        // sending.
        myStateMsg.setObject(myObject);
        myExConn.send(myStateMsg);
    }
}
