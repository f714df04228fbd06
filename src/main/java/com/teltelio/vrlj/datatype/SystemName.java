/*
 * Converts system-name codes to enum constants and back. Each constant has an explicit code from 0
 * to 7, and a static block registers every constant in a lookup map once at class load.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for System Name
 */
public enum SystemName {
    OtherSysName(0),
    MarkX(1),
    MarkXII(2),
    ATCRBS(3),
    Soviet(4),
    ModeS(5),
    MarkX_XII_ATCRBS(6),
    /**
     * The combined systems have their own codes, 6 and 7. They are not bit combinations of the
     * single-system codes.
     */
    MarkX_XII_ATCRBS_ModeS(7);

    private final int value;
    private final static Map<Integer, SystemName> valueMap = new ConcurrentHashMap<Integer, SystemName>();
    static {
        for (SystemName e : EnumSet.allOf(SystemName.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    SystemName(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes outside 0 to 7 return null.
     */
    public static SystemName valueOf(int i) {
        return valueMap.get(i);
    }

}
