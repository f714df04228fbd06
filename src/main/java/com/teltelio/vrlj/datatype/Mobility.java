/*
 * Two mobility states whose codes are their declaration positions, NO_MOBILITY_KILL as 0 and
 * MOBILITY_KILL as 1; valueOf(int) maps a code back to its constant and returns null for any other
 * code.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum Mobility 
{
	NO_MOBILITY_KILL,
	MOBILITY_KILL;
	
	private final int value;
	Mobility()
	{
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, Mobility> valueMap = new ConcurrentHashMap<Integer, Mobility>();
	static
	{
		for(Mobility e : EnumSet.allOf(Mobility.class)) {valueMap.put(e.getValue(), e);}
	}
	public static Mobility valueOf(int typeValue) {return valueMap.get(typeValue);}

}
