/*
 * Publishes a radio receiver through a messaging connection. createDefaultObject draws an entity
 * identifier from the connection and adds a per-class embedded number. Publishing, removal and
 * updates each send a discovery, removed or state message carrying the object. setExConn must come
 * before createDefaultObject.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.RadioReceiver;

import java.util.concurrent.atomic.AtomicInteger;

public class RadioReceiverPublisher extends MessageObjectPublisher<RadioReceiver> {

    /**
     * One state message is reused for every update and re-pointed at the current object each time.
     */
    protected final ReceiverStateMessage myStateMsg;
    /**
     * Static, so it is shared by every receiver publisher in the JVM; the first id is 1, and the
     * short cast wraps to −32768 after 32767.
     */
    private static final AtomicInteger identifierCounter = new AtomicInteger(0);

    RadioReceiverPublisher() {
        myStateMsg = new ReceiverStateMessage();
    }

    @Override
    public void createDefaultObject() {
        EntityIdentifier eid = myExConn.getNextEntityIdentifier();
        @SuppressWarnings("unchecked")
        EmbeddedIdentifier embeddedId = new EmbeddedIdentifier(eid,
                (short) identifierCounter.incrementAndGet(), "RadioReceiver");

        myObject = new RadioReceiver(embeddedId);
    }

    @Override
    protected void publishObject() {
        ReceiverDiscoveryMessage msg = new ReceiverDiscoveryMessage();
        msg.setObject(myObject);
        myExConn.send(msg);
    }

    @Override
    protected void unpublishObject() {
        ReceiverRemovedMessage msg = new ReceiverRemovedMessage();
        msg.setObject(myObject);
        myExConn.send(msg);
    }

    @Override
    protected void sendObjectUpdate() {
        // Re-setting the object before each send keeps the reused message in step if myObject has
        // been replaced.
        myStateMsg.setObject(myObject);
        myExConn.send(myStateMsg);
    }
}
