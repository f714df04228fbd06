/*
 * Holds a single carrier phase shift detail kind, OTHER, whose code is its ordinal 0; valueOf(int)
 * returns OTHER for 0 and null for every other code.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationDetailCarrierPhaseShiftType
{
	OTHER; 
	
	private final int value;
	ModulationDetailCarrierPhaseShiftType()
	{
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationDetailCarrierPhaseShiftType> valueMap = new ConcurrentHashMap<Integer, ModulationDetailCarrierPhaseShiftType>();
	/**
	 * The map is filled here rather than in the constructor, because an enum constructor may not
	 * read a non-constant static field.
	 */
	static
	{
		for(ModulationDetailCarrierPhaseShiftType e : EnumSet.allOf(ModulationDetailCarrierPhaseShiftType.class)) {valueMap.put(e.getValue(), e);}
	}
	public static ModulationDetailCarrierPhaseShiftType valueOf(int typeValue) {return valueMap.get(typeValue);}
}
