/*
 * Converts capability report constants to integer codes and back through a code-keyed map filled
 * in the static block.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CapabilityReport
{
    NoCapability(0),
    /**
     * No constant has a code from 1 to 3, so valueOf returns null for those.
     */
    CommAB7Ground(4),
    CommAB7Airborne(5),
    CommAB7GroundAirborne(6),
    DR1FS2345AirborneGround(7),
    NoStatement(255);

    private final int value;

    private static final Map<Integer, CapabilityReport> valuesByCode = new ConcurrentHashMap<Integer, CapabilityReport>();
    static
    {
        for (CapabilityReport type : EnumSet.allOf(CapabilityReport.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private CapabilityReport(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for unmatched codes, for example 2 or 8.
     */
    public static CapabilityReport valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
