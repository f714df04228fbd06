package com.teltelio.vrlj.vl;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The {@code NotifyLevel} enum defines the severity levels of VR-Link
 * notifications.
 * 
 *  
 */
public enum NotifyLevel { 
	
	/**
	 * Means that there is some sort of critical error, and VR-Link or the program that is using VR-Link has to close.
	 */
	Fatal,
	/**
	 * Means that there is a possible coding error which occurs, but that the program can continue on.
	 */
	Warn,
	/**
	 * This is the most "usual" way to do VR-Link printing.  This is for the mainline of execution at all times, or initialization of the program.  
	 */
	Info,
	/**
	 * This is the mainline of execution for the given program with periodic details which the end user might want to see
	 * in order to help debug.
	 */
	Verbose,
	/**
	 * This is the mainline of execution for the given program with highly detailed information.  This is used for debugging.
	 */
	Debug;

	/**
	 * Returns the integer representation of the enum value.
	 *
	 * @return the integer i corresponding to the ith enum element.
	 */
	public int getValue()
	{
		return value;
	}

	/**
	 * Returns the enum element associated with this integer.
	 *
	 * @param i
	 *            to select enumeration element.
	 * @return the ith enumeration element, or null if there is none.
	 */
	public static NotifyLevel valueOf(int i)
	{
		// Numbers outside 0 to 4, such as -1 or 5, return null rather than throwing.
		return valueMap.get(i);
	}

	/**
	 * The value is the declaration position, Fatal 0 through Debug 4, so reordering the constants
	 * changes every number.
	 */
	private final int value = ordinal();

	private static final Map<Integer, NotifyLevel> valueMap;

	static
	{

		valueMap = new ConcurrentHashMap<>();

		// The static block runs after all constants exist, so getValue already returns their
		// ordinals here.
		for (NotifyLevel m : EnumSet.allOf(NotifyLevel.class))
		{
			valueMap.put(m.getValue(), m);
		}
	}

}
