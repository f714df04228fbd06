package com.teltelio.vrlj.vl;

/**
 * VR-Link Specific AutoCloseable. If an object can be closed, it implements
 * AutoCloseable.
 *
 */
public interface AutoCloseable extends java.lang.AutoCloseable
{
	/**
	 * Closes the underlying object handle to a VR-Link object.
	 * 
	 * @throws Exception in the case that the VR-Link object cannot be closed.
	 */
	@Override
	void close() throws Exception;
}
