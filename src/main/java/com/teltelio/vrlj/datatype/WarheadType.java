/*
 * Converts warhead-type codes to enum constants and back. Each constant carries an explicit code:
 * families are grouped by thousands, with subtypes in hundreds. A static block maps every code to
 * its constant at class load.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Warhead Type
 */
public enum WarheadType
{
    OTHER(0),
    /**
     * The high-explosive subtypes use 1100 to 1600 under the base code 1000, and the chemical
     * subtypes use 8100 to 8300 under 8000.
     */
    HIGHEXPLOSIVE(1000),
    HIGHEXPLOSIVEPLATIC(1100),
    HIGHEXPLOSIVEINCENDIARY(1200),
    HIGHEXPLOSIVEFRAGMENTATION(1300),
    HIGHEXPLOSIVEANTITANK(1400),
    HIGHEXPLOSIVEBOMBLETS(1500),
    HIGHEXPLOSIVESHAPEDCHARGE(1600),
    SMOKE(2000),
    ILLUMINATION(3000),
    PRACTICE(4000),
    KINETIC(5000),
    UNUSED(6000),
    NUCLEAR(7000),
    CHEMICALGENERAL(8000),
    CHEMICALBLISTER(8100),
    CHEMICALBLOOD(8200),
    CHEMICALNERVE(8300),
    BIOLOGICALGENERAL(9000);

    private final int value;

    private final static Map<Integer, WarheadType> valueMap =
            new ConcurrentHashMap<Integer, WarheadType>();
    static {
        for (WarheadType e : EnumSet.allOf(WarheadType.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    WarheadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any code that is not listed, such as 1050 or 9100.
     */
    public static WarheadType valueOf(int i) {
        return valueMap.get(i);
    }
}
