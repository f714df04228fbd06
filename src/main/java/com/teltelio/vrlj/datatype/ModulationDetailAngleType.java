/*
 * Angle modulation detail kinds whose codes come from ordinal(), so OTHER is 0, FM 1, FSK 2 and PM
 * 3; reordering or inserting constants changes the codes, and valueOf(int) returns null for codes
 * outside 0 to 3.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationDetailAngleType
{
	OTHER, 
	FM,
	FSK,
	PM;
	
	private final int value;
	ModulationDetailAngleType()
	{
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationDetailAngleType> valueMap = new ConcurrentHashMap<Integer, ModulationDetailAngleType>();
	static
	{
		for(ModulationDetailAngleType e : EnumSet.allOf(ModulationDetailAngleType.class)) {valueMap.put(e.getValue(), e);}
	}
	public static ModulationDetailAngleType valueOf(int typeValue) {return valueMap.get(typeValue);}
}
