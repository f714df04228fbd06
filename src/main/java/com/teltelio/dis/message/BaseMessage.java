/*
 * Shared state for every message type: a timestamp, the connection decoded messages are handed to,
 * and the ByteBuffer that subclass encode and decode methods write to and read from.
 */
package com.teltelio.dis.message;

import java.nio.ByteBuffer;

abstract class BaseMessage implements Message {
    /**
     * Stays -1 until setTimeStamp is called; decoded interactions copy this value.
     */
    protected double myTimeStamp = -1;
    protected MessagingConnection myConn;
    protected ByteBuffer myMessageBuffer;

    public String toString() {
        return "BaseMessage [myTimeStamp=" + myTimeStamp + "]";
    }

    @Override
    public ByteBuffer getBuffer() {
        return this.myMessageBuffer;
    }

    @Override
    public void setBuffer(ByteBuffer buf) {
        myMessageBuffer = buf;
    }

    public MessagingConnection getConnection() {
        return myConn;
    }

    @Override
    public void setConnection(MessagingConnection messagingConnection) {
        myConn = messagingConnection;
    }

    @Override
    public double getTimeStamp() {
        return myTimeStamp;
    }

    @Override
    public void setTimeStamp(double timeStamp) {
        myTimeStamp = timeStamp;
    }
}
