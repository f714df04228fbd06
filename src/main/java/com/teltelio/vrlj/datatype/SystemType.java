/*
 * Converts system-type codes to enum constants and back. The codes are explicit, 0 to 4, and they
 * are gathered into a static map at class load so that valueOf(int) is one lookup.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for System Type
 */
public enum SystemType {
    OtherSysType(0),
    Transponder(1),
    Interrogator(2),
    SovietTransponder(3),
    SovietInterrogator(4);

    private final int value;
    private final static Map<Integer, SystemType> valueMap = new ConcurrentHashMap<Integer, SystemType>();
    static {
        for (SystemType e : EnumSet.allOf(SystemType.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    SystemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any code outside 0 to 4.
     */
    public static SystemType valueOf(int i) {
        return valueMap.get(i);
    }
}
