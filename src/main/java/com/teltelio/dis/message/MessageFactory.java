package com.teltelio.dis.message;

/**
 * A factory for creating messages
 */
@FunctionalInterface
public interface MessageFactory {
    /**
     * Constructs a message for the factory
     * @return the message
     */
    public Message create();
}
