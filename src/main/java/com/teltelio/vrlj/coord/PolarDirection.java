/*
 * Defines four compass directions, each with a fixed integer code, and maps a code back to its
 * constant. The static block fills the lookup map from every constant once, at class load, and
 * valueOf(int) reads it.
 */
package com.teltelio.vrlj.coord;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PolarDirection 
{
    /**
     * The compass direction East.
     */
    EAST(0), 
    /**
     * The compass direction West.
     */
    WEST(1), 
    /**
     * The compass direction North.
     */
    NORTH(2), 
    /**
     * The compass direction South.
     */
    SOUTH(3);

    private int value;
    private static final Map<Integer,PolarDirection> directionsByValue =
        new ConcurrentHashMap<Integer, PolarDirection>();
    
    static 
    {
        for (PolarDirection direction : EnumSet.allOf(PolarDirection.class))
        {
            directionsByValue.put(direction.getValue(), direction);
        }
    }
    
    private PolarDirection(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Returns null for any code outside 0 to 3; for example, valueOf(4) yields null.
     */
    public static PolarDirection valueOf(int value)
    {
        return directionsByValue.get(value);
    }
}
