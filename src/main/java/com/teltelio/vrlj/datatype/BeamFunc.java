/*
 * Maps beam function kinds to the contiguous integer codes 0 through 17 and resolves codes back to
 * constants with a map filled by the static block.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum BeamFunc
{
    Other(0),
    Search(1),
    HeightFinder(2),
    Acquisition(3),
    Tracking(4),
    AcquisitionAndTracking(5),
    CommandGuidance(6),
    Illumination(7),
    RangeOnlyRadar(8),
    MissileBeacon(9),
    MissileFuze(10),
    ActiveRadarMissileSeeker(11),
    Jammer(12),
    IFF(13),
    NavWeather(14),
    Meteorological(15),
    DataTransmission(16),
    NavDirectionalBeacon(17);

    private final int value;

    /**
     * Keyed by code; because the codes 0 to 17 are all distinct, each of the 18 constants gets its
     * own entry.
     */
    private static final Map<Integer, BeamFunc> valuesByCode = new ConcurrentHashMap<Integer, BeamFunc>();
    static
    {
        for (BeamFunc type : EnumSet.allOf(BeamFunc.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private BeamFunc(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Any code below 0 or above 17 returns null.
     */
    public static BeamFunc valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
