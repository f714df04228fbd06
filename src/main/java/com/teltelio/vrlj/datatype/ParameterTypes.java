/*
 * Parameter types with codes 1 through 16, where each rate type takes the code one above its base
 * type; for example, AZIMUTH is 11 and AZIMUTHRATE is 12.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parameter type enumeration.
 */
public enum ParameterTypes
{
	POSITION(1),
	POSITIONRATE(2),
	EXTENSION(3),
	EXTENSIONRATE(4),
	X(5),
	XRATE(6),
	Y(7),
	YRATE(8),
	Z(9),
	ZRATE(10),
	AZIMUTH(11),
	AZIMUTHRATE(12),
	ELEVATION(13),
	ELEVATIONRATE(14),
	ROTATION(15),
	ROTATIONRATE(16);
		
	private final int value;
	ParameterTypes(int v)
	{
		this.value = v;
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ParameterTypes> valueMap = new ConcurrentHashMap<Integer, ParameterTypes>();
	static
	{
		for(ParameterTypes e : EnumSet.allOf(ParameterTypes.class)) {valueMap.put(e.getValue(), e);}
	}
	/**
	 * Reads the map filled at class load; code 0 and anything above 16 yield null.
	 */
	public static ParameterTypes valueOf(int typeValue) {return valueMap.get(typeValue);}

	

}
