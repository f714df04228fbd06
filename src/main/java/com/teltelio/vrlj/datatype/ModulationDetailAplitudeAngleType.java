/*
 * Two amplitude-angle detail kinds coded by declaration position, OTHER as 0 and APLITUDE_ANGLE as
 * 1.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationDetailAplitudeAngleType
{
	OTHER, 
	APLITUDE_ANGLE;
	
	private final int value;
	ModulationDetailAplitudeAngleType()
	{
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationDetailAplitudeAngleType> valueMap = new ConcurrentHashMap<Integer, ModulationDetailAplitudeAngleType>();
	static
	{
		for(ModulationDetailAplitudeAngleType e : EnumSet.allOf(ModulationDetailAplitudeAngleType.class)) {valueMap.put(e.getValue(), e);}
	}
	/**
	 * Any code other than 0 or 1 yields null; the implicit valueOf(String) still looks constants
	 * up by name.
	 */
	public static ModulationDetailAplitudeAngleType valueOf(int typeValue) {return valueMap.get(typeValue);}
}
