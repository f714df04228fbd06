/*
 * Maps camouflage variants to the codes 0 to 2 and back; decoding goes through a map that the
 * static block fills once.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CamoflageType
{
    DESERT(0),
    WINTER(1),
    FOREST(2);

    private final int value;

    private static final Map<Integer, CamoflageType> valuesByCode = new ConcurrentHashMap<Integer, CamoflageType>();
    static
    {
        for (CamoflageType type : EnumSet.allOf(CamoflageType.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private CamoflageType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for codes other than 0, 1 or 2.
     */
    public static CamoflageType valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
