package com.teltelio.vrlj.vl;

/**
 * VrlException is the superclass of all errors specific to VR-Link that a user
 * may want to catch.
 * 
 *
 */
public class VrlException extends Exception
{
	/**
	 * Keep this value fixed so serialized instances stay readable across builds of this class.
	 */
	private static final long serialVersionUID = -6225204510681678828L;

	/**
	 * Constructs a VR-Link exception with no detail message.
	 */
	public VrlException()
	{
		// This is a checked exception: methods such as ExerciseConnectionFactory.create declare
		// it, so callers must catch or rethrow it.
		super();
	}

	/**
	 * Constructs a VR-Link exception with the specified detail message.
	 * 
	 * @param message
	 *            the detail message.
	 */
	public VrlException(String message)
	{
		super(message);
	}

	/**
	 * Constructs a VR-Link exception with the specified detail message and
	 * cause.
	 * 
	 * @param message
	 *            the detail message.
	 * @param cause
	 *            the cause (which is saved for later retrieval by the
	 *            {@link #getCause()} method).
	 */
	public VrlException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Constructs a VR-Link exception with the specified detail message, cause,
	 * suppression enabled or disabled, and writable stack trace enabled or
	 * disabled.
	 * 
	 * @param message
	 *            the detail message.
	 * @param cause
	 *            the cause (which is saved for later retrieval by the
	 *            {@link #getCause()} method).
	 * @param enableSuppression
	 *            whether or not suppression is enabled or disabled.
	 * @param writableStackTrace
	 *            whether or not the stack trace should be writable.
	 */
	public VrlException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace)
	{
		// With enableSuppression false, addSuppressed has no effect; with writableStackTrace
		// false, no stack trace is recorded, which makes construction cheaper.
		super(message, cause, enableSuppression, writableStackTrace);
	}

	/**
	 * Constructs a VR-Link exception with the given cause.
	 * 
	 * @param cause
	 *            the cause (which is saved for later retrieval by the
	 *            {@link #getCause()} method).
	 */
	public VrlException(Throwable cause)
	{
		super(cause);
	}
}
