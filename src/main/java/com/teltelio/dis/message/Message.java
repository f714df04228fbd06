/*
 * Contract for messages that encode into and decode from a settable ByteBuffer, and that carry a
 * name, a connection and a time stamp.
 */
package com.teltelio.dis.message;

import java.nio.ByteBuffer;

interface Message {

    void decode();

    void encode();

    String getMessageName();

    ByteBuffer getBuffer();

    void setBuffer(ByteBuffer buffer);

    void setConnection(MessagingConnection connection);

    double getTimeStamp();

    void setTimeStamp(double timeStamp);
}
