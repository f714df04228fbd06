/*
 * Narrows the inherited create method so that factories of this kind return an InteractionMessage.
 */
package com.teltelio.dis.message;

@FunctionalInterface
interface InteractionMessageFactory extends MessageFactory {

    @Override
    InteractionMessage create();
}
