/*
 * Converts between smoke codes and enum constants. Codes are declaration positions, 0 through 3,
 * and a static map built at class load serves valueOf(int).
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Smoke
 */
public enum Smoke
{
    NOT_SMOKING, // 0=Not smoking
    PLUME, // 1=Plume
    ENGINGE_SMOKE, // 2=Engine smoke
    /**
     * Its code is 3, its ordinal. New constants must be appended after it to keep the existing
     * codes.
     */
    PLUME_AND_ENGINE_SMOKE;

    private final int value = ordinal();
    private final static Map<Integer, Smoke> valueMap = new ConcurrentHashMap<Integer, Smoke>();
    static {
        for (Smoke e : EnumSet.allOf(Smoke.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes outside 0 to 3 return null.
     */
    public static Smoke valueOf(int i) {
        return valueMap.get(i);
    }
}
