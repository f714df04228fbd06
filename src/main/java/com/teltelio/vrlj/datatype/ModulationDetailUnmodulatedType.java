/*
 * Unmodulated detail kinds coded by declaration position, OTHER as 0 and CONTINOUS_WAVE as 1, with
 * a code-to-constant map that is filled once when the class is initialized and read by
 * valueOf(int).
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationDetailUnmodulatedType 
{
	OTHER, 
	CONTINOUS_WAVE;
	
	private final int value;
	ModulationDetailUnmodulatedType()
	{
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationDetailUnmodulatedType> valueMap = new ConcurrentHashMap<Integer, ModulationDetailUnmodulatedType>();
	static
	{
		for(ModulationDetailUnmodulatedType e : EnumSet.allOf(ModulationDetailUnmodulatedType.class)) {valueMap.put(e.getValue(), e);}
	}
	public static ModulationDetailUnmodulatedType valueOf(int typeValue) {return valueMap.get(typeValue);}
}
