package com.teltelio.vrlj.vl;

/**
 * VrlLicenseErrorException indicates a VR-Link license error.
 * 
 *
 */
public class VrlLicenseErrorException extends VrlException
{

	/**
	 * This class has its own fixed serial version, independent of the one in VrlException.
	 */
	private static final long serialVersionUID = 2607793407724032458L;

	/**
	 * Constructs a VR-Link exception with no detail message.
	 */
	public VrlLicenseErrorException()
	{
		// A catch of VrlException also catches license errors; unlike VrlException, this class has
		// no four-argument constructor.
		super();
	}

	/**
	 * Constructs a VR-Link exception with the specified detail message.
	 * 
	 * @param message
	 *            the detail message.
	 */
	public VrlLicenseErrorException(String message)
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
	public VrlLicenseErrorException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Constructs a VR-Link exception with the given cause.
	 * 
	 * @param cause
	 *            the cause (which is saved for later retrieval by the
	 *            {@link #getCause()} method).
	 */
	public VrlLicenseErrorException(Throwable cause)
	{
		super(cause);
	}

}
