/*
 * Amplitude modulation detail kinds coded by declaration position, from OTHER at 0 through VSB at
 * 10, with a reverse lookup built once at class load.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModulationDetailAplitudeType
{
	OTHER,
	AFSK,
	AM,
	CW,
	DSB,
	ISB,
	LSB,
	SSB_FULL,
	SSB_REDUC,
	USB,
	VSB;
	
	private final int value;
	ModulationDetailAplitudeType()
	{
		// Because the code is the ordinal, inserting a constant shifts the code of every constant
		// after it.
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModulationDetailAplitudeType> valueMap = new ConcurrentHashMap<Integer, ModulationDetailAplitudeType>();
	static
	{
		for(ModulationDetailAplitudeType e : EnumSet.allOf(ModulationDetailAplitudeType.class)) {valueMap.put(e.getValue(), e);}
	}
	public static ModulationDetailAplitudeType valueOf(int typeValue) {return valueMap.get(typeValue);}

}
