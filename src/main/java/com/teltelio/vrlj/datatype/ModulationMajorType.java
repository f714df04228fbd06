/*
 * Major modulation kinds with integer codes 0 through 7, which can be looked up in either
 * direction.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationMajorType 
{
	OTHER,
	AMPLITUDE,
	AMPLITUDE_ANGLE,
	ANGLE(3),
	COMBINATION(4),
	PULSE(5),
	UNMODULATED(6),
	CARRIER_PHASE_SHIFT(7),;
	
	private final int value;
	/**
	 * Used by the first three constants, which take their codes from their positions 0, 1 and 2;
	 * the explicit codes 3 to 7 that follow continue the same sequence, so each code is unique.
	 */
	ModulationMajorType()
	{
		this.value = ordinal();
	}
	
	ModulationMajorType(int v)
	{
		this.value = v;
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationMajorType> valueMap = new ConcurrentHashMap<Integer, ModulationMajorType>();
	static
	{
		for(ModulationMajorType e : EnumSet.allOf(ModulationMajorType.class)) {valueMap.put(e.getValue(), e);}
	}
	public static ModulationMajorType valueOf(int typeValue) {return valueMap.get(typeValue);}

}
