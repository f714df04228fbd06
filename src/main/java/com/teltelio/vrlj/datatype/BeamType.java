/*
 * Associates beam kinds with integer codes and looks constants up by code through a map built in
 * the static block.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum BeamType
{
    RegularBeam(-1),
    RadarBeam(1),
    TrackBeam(1),
    JamBeam(0);
    
    private final int value;
    
    private static final Map<Integer, BeamType> valuesByCode = new ConcurrentHashMap<Integer, BeamType>();
    static
    {
        // Constants are put in declaration order, so a later constant with the same code replaces
        // the earlier one. RadarBeam and TrackBeam both use 1, and the map keeps TrackBeam.
        for (BeamType type : EnumSet.allOf(BeamType.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }
    
    private BeamType(int value)
    {
        this.value = value;
    }
    
    public int getValue()
    {
        return this.value;
    }
    
    /**
     * Code 1 gives TrackBeam, -1 gives RegularBeam and 0 gives JamBeam; any other code gives null.
     */
    public static BeamType valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
