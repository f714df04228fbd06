/*
 * Combination modulation detail kinds coded by declaration position, OTHER as 0 and
 * AMPLITUDE_ANGLE_PULSE as 1; valueOf(int) maps those codes back to their constants and returns
 * null for anything else.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationDetailCombinationType
{
	OTHER, 
	AMPLITUDE_ANGLE_PULSE;
	
	private final int value;
	ModulationDetailCombinationType()
	{
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationDetailCombinationType> valueMap = new ConcurrentHashMap<Integer, ModulationDetailCombinationType>();
	static
	{
		for(ModulationDetailCombinationType e : EnumSet.allOf(ModulationDetailCombinationType.class)) {valueMap.put(e.getValue(), e);}
	}
	public static ModulationDetailCombinationType valueOf(int typeValue) {return valueMap.get(typeValue);}
}
