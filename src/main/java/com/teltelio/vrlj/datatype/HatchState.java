/*
 * Maps hatch states to the integer codes 0 through 5 and back: getValue gives a constant's code,
 * and valueOf(int) returns the constant for a code, or null for any code outside that range.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hatch State Enumeration.
 * 
 * <pre>
 * HatchState.OPEN;
 * </pre>
 */
public enum HatchState
{
	NA(0),
	CLOSED(1),
	POPPED(2),
	POPPEDANDPERSON(3),
	OPEN(4),
	OPENANDPERSON(5);
	
	private final int value;
	HatchState(int v)
	{
		this.value = v;
	}
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, HatchState> valueMap = new ConcurrentHashMap<Integer, HatchState>();
	static
	{
		for(HatchState e : EnumSet.allOf(HatchState.class)) {valueMap.put(e.getValue(), e);}
	}
	public static HatchState valueOf(int typeValue) {return valueMap.get(typeValue);}
}
