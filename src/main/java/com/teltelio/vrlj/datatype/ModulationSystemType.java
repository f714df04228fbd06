/*
 * Modulation system kinds coded by ordinal, from OTHER at 0 through JTIDS at 8; valueOf(int)
 * returns the constant for a code, or null for any code outside that range, and ModulationType
 * reads and writes these codes as 32-bit ints.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationSystemType 
{
	OTHER, 
	GENERIC,
	HQ,
	HQII,
	HQIIA,
	SINCGARS,
	CCTT_SINCGARS,
	EPLRS,
	JTIDS;
	
	private final int value;
	ModulationSystemType()
	{
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationSystemType> valueMap = new ConcurrentHashMap<Integer, ModulationSystemType>();
	static
	{
		for(ModulationSystemType e : EnumSet.allOf(ModulationSystemType.class)) {valueMap.put(e.getValue(), e);}
	}
	public static ModulationSystemType valueOf(int typeValue) {return valueMap.get(typeValue);}

}
