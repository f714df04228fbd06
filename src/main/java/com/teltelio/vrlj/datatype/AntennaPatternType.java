/*
 * Turns antenna pattern kinds into the integer codes 0 to 2 and back: getValue gives the code for
 * encoding, and the static valueOf(int) lookup handles decoding.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum AntennaPatternType
{
    OMNIDIRECTIONAL(0),
    BEAM(1),
    SPHERICALHARMONIC(2);

    private final int value;

    /**
     * Keyed by code; it is filled once in the static block below and only read after that.
     */
    private static final Map<Integer, AntennaPatternType> valuesByCode = new ConcurrentHashMap<Integer, AntennaPatternType>();
    static
    {
        for (AntennaPatternType type : EnumSet.allOf(AntennaPatternType.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private AntennaPatternType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for an unrecognised code.
     */
    public static AntennaPatternType valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
