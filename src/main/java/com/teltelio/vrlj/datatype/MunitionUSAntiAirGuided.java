/*
 * Guided anti-air munitions with fixed, non-consecutive codes; valueOf(int) maps a code back to
 * its constant and returns null for gaps in the numbering, such as 3, 7 or 14, and for anything
 * above 16.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum MunitionUSAntiAirGuided
{
	Sidewinder(1),
	AMRAAM(2),
	Hawk(6),
	Phoenix(8),
	Roland(11),
	SeaSparrow(12),
	Sparrow(13),
	Stinger(15),
	Patriot(16);

	private int value;
	MunitionUSAntiAirGuided(int e)
	{
		this.value = e;
	}
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, MunitionUSAntiAirGuided> valueMap = new ConcurrentHashMap<Integer, MunitionUSAntiAirGuided>();
	static
	{
		for(MunitionUSAntiAirGuided e : EnumSet.allOf(MunitionUSAntiAirGuided.class)) {valueMap.put(e.getValue(), e);}
	}
	public static MunitionUSAntiAirGuided valueOf(int typeValue) {return valueMap.get(typeValue);}
}
