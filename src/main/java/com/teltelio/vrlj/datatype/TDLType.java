/*
 * Converts tactical-data-link codes to enum constants and back. Constants declared without an
 * argument take their ordinal as their code, and the rest pass an explicit code. A static block
 * then maps every code to its constant when the class loads.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tactical Data Link (TDL) Type
 */
public enum TDLType {
    OTHER(0),
    /**
     * From here through WEAPON_DATA_LINK, each code is the ordinal. PADIL is 1 and
     * WEAPON_DATA_LINK is 65, so adding or removing any constant above shifts these codes.
     */
    PADIL,
    NATO_LINK_1,
    ATDL_1,
    LINK_11B,
    SADL,

    TADIL_J,
    FDL_TADIL_J,
    LINK_11A,

    IJMS,
    LINK_4A,
    LINK_4C,
    TIBS,
    ATL,
    CONSTANT_SOUCE,
    ABBREVIATED_COMMAND_AND_CONTROL,
    MILSTAR_ATHS,
    OTHGOLD,
    TACELINK,
    AWW_13,
    ABBREVIATED_COMMAND_AND_CONTROL_2,
    EPLRS,
    PLRS,
    SINCGARS,
    HQ,
    HQII,
    HQIIA,
    IFDL1,
    IFDL2,
    IDM,
    AFAPD,
    CEC,
    FAAD_FDL,
    BDL,
    IVIS,
    MTS,
    TACFIRE,
    IBS,
    ABIT,
    ATARS,
    BGPHES,
    CHBDL,
    IDL,
    CSS1,
    CSS2,
    MRDL,
    DASR,
    LOS,
    LWCDL,
    SR_71,
    RIVET_REACH,
    SENIOR_SPAN,
    SENIOR_SPUR,
    SENIOR_STRETCH,
    SENIOR_YEAR,
    SPACE_CDL,
    TR_1,
    KU_BAND,
    MECDL,
    RADAR_DATA,
    SCDL,
    TACTICAL_UAV,
    UHF_SATCOM,
    TCDL,
    LLAPI,
    WEAPON_DATA_LINK,
    /**
     * Explicit codes resume here at 99, so the codes 66 to 98 belong to no constant.
     */
    GC3(99),

    LINK_16_STANDARD(100),
    LINK_16_ENHANCED(101),
    TIMS_TOMS(102),

    LINK_22(103),
    AFIWC(104);

    private final int value;
    private final static Map<Integer, TDLType> valueMap = new ConcurrentHashMap<Integer, TDLType>();
    static {
        for (TDLType e : EnumSet.allOf(TDLType.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    /**
     * ordinal() is already set when this body runs, so a constant with no argument gets its
     * position as its code.
     */
    TDLType() {
        this.value = ordinal();
    }

    TDLType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for codes in the gap between 66 and 98, above 104, or negative.
     */
    public static TDLType valueOf(int i) {
        return valueMap.get(i);
    }
}
