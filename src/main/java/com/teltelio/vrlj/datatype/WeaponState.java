/*
 * Converts weapon-state codes to enum constants and back. Codes are ordinals, NOWEAPON at 0
 * through FIREPOSITION at 3, and they are gathered into a static map at class load.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Weapon Status
 */
public enum WeaponState
{
    NOWEAPON,
    STOWED,
    DEPLOYED,
    FIREPOSITION;

    private final int value = ordinal();

    private final static Map<Integer, WeaponState> valueMap = new ConcurrentHashMap<Integer, WeaponState>();
    static {
        for (WeaponState e : EnumSet.allOf(WeaponState.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any code outside 0 to 3 returns null.
     */
    public static WeaponState valueOf(int i) {
        return valueMap.get(i);
    }
}
