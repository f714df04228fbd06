/*
 * Hands each buffer delivered through JniMessageDelegate to the connection's process, which
 * decodes it and dispatches it.
 */
package com.teltelio.dis.message;

import java.nio.ByteBuffer;

public class NativeDelegate implements JniMessageDelegate {

    private MessagingConnection conn;

    NativeDelegate(MessagingConnection messagingConnection) {
        conn = messagingConnection;
    }

    @Override
    public void invoke(ByteBuffer buffer) {
        conn.process(buffer);
    }
}
