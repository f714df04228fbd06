package com.teltelio.vrlj.object;

import com.teltelio.vrlj.vl.ExerciseConnection;

/**
 * A {@link ReflectedMap} of {@link RadioTransmitter}. A container which holds
 * {@code RadioTransmitter} objects that are being reflected by the local
 * VR-Link Java instance and maps each object to its
 * {@link EmbeddedIdentifier}.
 */
public class ReflectedRadioTransmitterMap extends
		ReflectedMap<EmbeddedIdentifier, RadioTransmitter>
{
	/**
	 * Create the local reflected objects table.
	 * 
	 * @param connection
	 *            the connection which allows objects to be created.
	 */
	public ReflectedRadioTransmitterMap(ExerciseConnection connection)
	{
		// Passes null as the filter; the two-argument constructor is the one to use when objects
		// must be filtered.
		super("RadioTransmitter", connection, null);
	}

	/**
	 * Create the reflected objects table with a filter.
	 * 
	 * @param connection
	 *            the connection which allows objects to be created.
	 * @param filter
	 *            {@link ObjectPredicate} which determines whether a
	 *            {@link BaseObject} should be part of this map.
	 */
	public ReflectedRadioTransmitterMap(ExerciseConnection connection,
			ObjectPredicate<RadioTransmitter> filter)
	{
		super("RadioTransmitter", connection, filter);
	}

	/**
	 * Create the reflected objects table on top of an existing dispatcher.
	 * 
	 * @param reflectedObjects
	 *            the dispatcher of reflected objects.
	 */
	public ReflectedRadioTransmitterMap(
			ObjectDispatcher<ObjectIdentifier, BaseObject<?>> reflectedObjects)
	{
		// Builds on an existing dispatcher rather than on a connection, and likewise supplies no
		// filter.
		super(reflectedObjects, null);
	}

	@Override
	protected boolean isValidObject(RadioTransmitter object,
			ObjectPredicate<RadioTransmitter> filter)
	{
		// Null objects are rejected here, so the superclass check is only ever given a non-null
		// transmitter.
		if (object == null)
			return false;

		// let the super class do the heavy lifting if this thing even exists
		return super.isValidObject(object, filter);
	}

}
