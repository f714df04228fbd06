/*
 * Translates between aircraft domain constants and their integer codes 0 to 2, using a map keyed
 * by code that the static block fills.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum AircraftPresentDomain
{
    NoStatement(0),
    Airborne(1),
    OnGroundSurface(2);
    
    private final int value;
    
    private static final Map<Integer, AircraftPresentDomain> valuesByCode = new ConcurrentHashMap<Integer, AircraftPresentDomain>();
    static
    {
        for (AircraftPresentDomain type : EnumSet.allOf(AircraftPresentDomain.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }
    
    private AircraftPresentDomain(int value)
    {
        this.value = value;
    }
    
    public int getValue()
    {
        return this.value;
    }
    
    /**
     * Overloads the built-in valueOf(String) and looks up by code instead. It yields null when no
     * constant has the code, for example -1 or 3.
     */
    public static AircraftPresentDomain valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
