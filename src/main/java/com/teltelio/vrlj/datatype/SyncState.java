/*
 * Converts between the two sync-state codes and enum constants. The codes are explicit, 1 and 2,
 * and a static map built at class load serves valueOf(int).
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Sync State
 */
public enum SyncState {
    COURSE(1),
    FINE(2);

    private final int value;
    private final static Map<Integer, SyncState> valueMap = new ConcurrentHashMap<Integer, SyncState>();
    static {
        for (SyncState e : EnumSet.allOf(SyncState.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    SyncState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * 0 and every code other than 1 and 2 return null, because no constant uses them.
     */
    public static SyncState valueOf(int i) {
        return valueMap.get(i);
    }
}
