package com.teltelio.dis.message;

import java.nio.ByteBuffer;

/**
 * Delegate handed to the native managed interface on initialization
 */


interface JniMessageDelegate {
    /**
     * Called by the native side with each buffer it receives.
     */
    void invoke(ByteBuffer buffer);
}
