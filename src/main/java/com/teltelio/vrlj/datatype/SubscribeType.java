package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides a coded list to indicate whether a subscribe or publish command
 * represents an Object or Interaction type.
 */
public enum SubscribeType {
    Object(0),
    Interaction(1);

    private final int value;
    private final static Map<Integer, SubscribeType> valueMap = new ConcurrentHashMap<Integer, SubscribeType>();
    static {
        for (SubscribeType e : EnumSet.allOf(SubscribeType.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    SubscribeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for anything but 0 or 1. This int overload sits beside the built-in
     * valueOf(String), which takes a constant name.
     */
    public static SubscribeType valueOf(int i) {
        return valueMap.get(i);
    }
}
