/*
 * Pairs each aircraft identification kind with its integer code, 0 to 2, and resolves codes back
 * to constants through a lookup map that the static block fills.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum AircraftIdentificationType
{
    NoStatement(0),
    FlightNumber(1),
    TailNumber(2);

    private final int value;
    private static final Map<Integer, AircraftIdentificationType> valuesByCode = new ConcurrentHashMap<Integer, AircraftIdentificationType>();
    /**
     * EnumSet.allOf visits the constants in declaration order and puts each code once; nothing
     * writes to the map after this block.
     */
    static
    {
        for (AircraftIdentificationType type : EnumSet.allOf(AircraftIdentificationType.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private AircraftIdentificationType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * An unknown code, such as 3, gives null rather than an exception.
     */
    public static AircraftIdentificationType valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
