/*
 * Pulse modulation detail kinds coded by ordinal: OTHER 0, PULSE 1, X_BAND 2 and Y_BAND 3.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationDetailPulseType
{
	OTHER, 
	PULSE,
	X_BAND,
	Y_BAND;
	private final int value;
	ModulationDetailPulseType()
	{
		this.value = ordinal();
	}
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationDetailPulseType> valueMap = new ConcurrentHashMap<Integer, ModulationDetailPulseType>();
	static
	{
		for(ModulationDetailPulseType e : EnumSet.allOf(ModulationDetailPulseType.class)) {valueMap.put(e.getValue(), e);}
	}
	/**
	 * Looks the code up in the map filled at class load; a code with no constant, such as 4,
	 * yields null.
	 */
	public static ModulationDetailPulseType valueOf(int typeValue) {return valueMap.get(typeValue);}
	

}
