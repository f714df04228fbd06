package com.teltelio.dis.message;

import com.teltelio.vrlj.object.ObjectPublisher;

/**
 * Creates a publisher for the message connection
 */
@FunctionalInterface
public interface MessageObjectPublisherFactory {
	/**
	 * Creates a ObjectPublisher
	 * @return the new ObjectPublisher
	 */
	public ObjectPublisher<?> create();
}
