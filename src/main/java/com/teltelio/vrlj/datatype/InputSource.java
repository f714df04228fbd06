/*
 * Pairs each input source with an integer code from 0 to 9 that equals its declaration position;
 * getValue gives the code and valueOf(int) turns a code back into the constant.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration of the different locations from which input is being generated.
 */
public enum InputSource
{
	OTHER(0),
	PILOT(1),
	COPILOT(2),
	FIRST_OFFICER(3),
	DRIVER(4),
	LOADER(5),
	GUNNER(6),
	COMMANDER(7),
	DIGITAL_DATA_DEVICE(8),
	INTERCOM(9);
	
	private final int value;
	InputSource(int v)
	{
		this.value = v;
	}
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, InputSource> valueMap = new ConcurrentHashMap<Integer, InputSource>();
	static
	{
		for(InputSource e : EnumSet.allOf(InputSource.class)) {valueMap.put(e.getValue(), e);}
	}
	/**
	 * Returns null for codes outside 0 to 9.
	 */
	public static InputSource valueOf(int typeValue) {return valueMap.get(typeValue);}
	
}
