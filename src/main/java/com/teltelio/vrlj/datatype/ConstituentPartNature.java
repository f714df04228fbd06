/*
 * Lists the natures a constituent part can have, each bound to a code from 0 to 10. getValue gives
 * the code for encoding, and a map filled once by the static block turns codes back into
 * constants.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ConstituentPartNature
{
    //@formatter:off
    ConstituentPartNature_OTHER(0),
    ConstituentPartNature_HOST_FIREABLE_MUNITION(1),
    ConstituentPartNature_MUNITION_CARRIED_AS_CARGO(2),
    ConstituentPartNature_FUEL_CARRIED_AS_CARGO(3),
    ConstituentPartNature_GUNMOUNT_ATTACHED_TO_HOST(4),
    ConstituentPartNature_COMPUTER_GENERATED_FORCES_CARRIED_AS_CARGO(5),
    ConstituentPartNature_VEHICLE_CARRIED_AS_CARGO(6),
    ConstituentPartNature_EMITTER_MOUNTED_ON_HOST(7),
    ConstituentPartNature_MOBILE_COMMAND_AND_CONTROL_ENTITY_CARRIED_ABOARD_HOST(8),
    ConstituentPartNature_ENTITY_STATIONED_AT(9),
    ConstituentPartNature_TEAM_MEMBER_IN_FORMATION_WITH(10);
    
    private final int value;
    
    /**
     * Keyed by the boxed code. It is fully populated before any valueOf call can run, because the
     * enum's static initialiser completes before the enum is used.
     */
    private static final Map<Integer, ConstituentPartNature> valuesByCode = new ConcurrentHashMap<Integer, ConstituentPartNature>();
    static
    {
        for (ConstituentPartNature type : EnumSet.allOf(ConstituentPartNature.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }
    
    private ConstituentPartNature(int value)
    {
        this.value = value;
    }
    
    public int getValue()
    {
        return this.value;
    }
    
    /**
     * Codes below 0 or above 10 yield null.
     */
    public static ConstituentPartNature valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
