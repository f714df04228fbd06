/*
 * Converts between the integer codes of the two reference systems and their enum constants. A
 * static block fills a map from each constant's code when the class loads, so valueOf(int) is a
 * single map lookup.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Reference System
 */
public enum ReferenceSystem {
    WORLDCOORD(1),
    ENTITYCOORD(2);

    private final int value;
    private final static Map<Integer, ReferenceSystem> valueMap = new ConcurrentHashMap<Integer, ReferenceSystem>();
    static {
        for (ReferenceSystem e : EnumSet.allOf(ReferenceSystem.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    ReferenceSystem(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any code other than 1 or 2, 0 included, while the inherited valueOf(String)
     * throws for an unknown name.
     */
    public static ReferenceSystem valueOf(int i) {
        return valueMap.get(i);
    }
}
