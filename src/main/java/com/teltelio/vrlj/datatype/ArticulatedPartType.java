/*
 * Lists articulated part types with their integer codes and resolves a code back to a type through
 * a map filled in the static block. Within a group the codes step by 32: Rudder is 1024, and
 * LeftFlap is 1024 + 32 = 1056. From PrimaryTurret1 at 4096, the numbered kinds run in blocks of
 * ten up to SecondaryRadar10 at 7264, which is 4096 + 99 × 32.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ArticulatedPartType
{
    /**
     * Uses -1. No constant has code 0, which ArticulatedPart reads as no attached part.
     */
    EntityBase (-1),
    Rudder(1024),
    LeftFlap(1056),
    RightFlap ( 1088),
    LeftAileron(1120),
    RightAileron ( 1152),
    HelicopterMainRotor ( 1184),
    HelicopterTailRotor ( 1216),
    OtherAircraftControl ( 1248),
    /**
     * Each group starts on a multiple of 1024: Rudder at 1024, Periscope at 2048, LandingGear at
     * 3072 and PrimaryTurret1 at 4096.
     */
    Periscope(2048),
    GenericAntenna ( 2080),
    Snorkel ( 2112),
    OtherSubExtendable ( 2144),
    LandingGear ( 3072),
    TailHook ( 3104),
    SpeedBrake ( 3136),
    LeftWeaponBayDoor ( 3168),
    RightWeaponBayDoor ( 3200),
    TankAPCHatch ( 3232),
    WingSweep ( 3264),
    BridgeLauncher(3296),
    BridgeSection1 ( 3328),
    BridgeSection2 ( 3360),
    BridgeSection3 ( 3392),
    PrimaryBlade1 ( 3424),
    PrimaryBlade2 ( 3456),
    PrimaryBoom ( 3488),
    PrimaryLauncherArm ( 3520),
    /**
     * Each kind has ten numbered slots 32 apart, so PrimaryTurret10 is 4096 + 9 × 32 = 4384, and
     * PrimaryGun1 continues at 4416.
     */
    PrimaryTurret1 ( 4096),
    PrimaryTurret2 ( 4128),
    PrimaryTurret3 ( 4160),
    PrimaryTurret4 ( 4192),
    PrimaryTurret5 ( 4224),
    PrimaryTurret6 ( 4256),
    PrimaryTurret7 ( 4288),
    PrimaryTurret8 ( 4320),
    PrimaryTurret9 ( 4352),
    PrimaryTurret10 ( 4384),
    PrimaryGun1 ( 4416),
    PrimaryGun2 ( 4448),
    PrimaryGun3 ( 4480),
    PrimaryGun4 ( 4512),
    PrimaryGun5 ( 4544),
    PrimaryGun6 ( 4576),
    PrimaryGun7 ( 4608),
    PrimaryGun8 ( 4640),
    PrimaryGun9 ( 4672),
    PrimaryGun10 ( 4704),
    PrimaryLauncher1(4736),
    PrimaryLauncher2 ( 4768),
    PrimaryLauncher3 ( 4800),
    PrimaryLauncher4 ( 4832),
    PrimaryLauncher5 ( 4864),
    PrimaryLauncher6 ( 4896),
    PrimaryLauncher7 ( 4928),
    PrimaryLauncher8 ( 4960),
    PrimaryLauncher9 ( 4992),
    PrimaryLauncher10 ( 5024),
    PrimaryDefenseSys1 ( 5056),
    PrimaryDefenseSys2 ( 5088),
    PrimaryDefenseSys3 ( 5120),
    PrimaryDefenseSys4 ( 5152),
    PrimaryDefenseSys5 ( 5184),
    PrimaryDefenseSys6 ( 5216),
    PrimaryDefenseSys7 ( 5248),
    PrimaryDefenseSys8 ( 5280),
    PrimaryDefenseSys9 ( 5312),
    PrimaryDefenseSys10 ( 5344),
    PrimaryRadar1 ( 5376),
    PrimaryRadar2 ( 5408),
    PrimaryRadar3 ( 5440),
    PrimaryRadar4 ( 5472),
    PrimaryRadar5 ( 5504),
    PrimaryRadar6 ( 5536),
    PrimaryRadar7 ( 5568),
    PrimaryRadar8 ( 5600),
    PrimaryRadar9 ( 5632),
    PrimaryRadar10 ( 5664),
    /**
     * The secondary groups follow straight after PrimaryRadar10 at 5664, so SecondaryTurret1 is
     * 5664 + 32 = 5696.
     */
    SecondaryTurret1 ( 5696),
    SecondaryTurret2 ( 5728),
    SecondaryTurret3 ( 5760),
    SecondaryTurret4 ( 5792),
    SecondaryTurret5 ( 5824),
    SecondaryTurret6 ( 5856),
    SecondaryTurret7 ( 5888),
    SecondaryTurret8 ( 5920),
    SecondaryTurret9 ( 5952),
    SecondaryTurret10 ( 5984),
    SecondaryGun1 ( 6016),
    SecondaryGun2 ( 6048),
    SecondaryGun3 ( 6080),
    SecondaryGun4 ( 6112),
    SecondaryGun5 ( 6144),
    SecondaryGun6 ( 6176),
    SecondaryGun7 ( 6208),
    SecondaryGun8 ( 6240),
    SecondaryGun9 ( 6272),
    SecondaryGun10 ( 6304),
    SecondaryLauncher1 ( 6336),
    SecondaryLauncher2 ( 6368),
    SecondaryLauncher3 ( 6400),
    SecondaryLauncher4 ( 6432),
    SecondaryLauncher5 ( 6464),
    SecondaryLauncher6 ( 6496),
    SecondaryLauncher7 ( 6528),
    SecondaryLauncher8 ( 6560),
    SecondaryLauncher9 ( 6592),
    SecondaryLauncher10 ( 6624),
    SecondaryDefenseSys1 ( 6656),
    SecondaryDefenseSys2 ( 6688),
    SecondaryDefenseSys3 ( 6720),
    SecondaryDefenseSys4 ( 6752),
    SecondaryDefenseSys5 ( 6784),
    SecondaryDefenseSys6 ( 6816),
    SecondaryDefenseSys7 ( 6848),
    SecondaryDefenseSys8 ( 6880),
    SecondaryDefenseSys9 ( 6912),
    SecondaryDefenseSys10 ( 6944),
    SecondaryRadar1 ( 6976),
    SecondaryRadar2 ( 7008),
    SecondaryRadar3 ( 7040),
    SecondaryRadar4 ( 7072),
    SecondaryRadar5 ( 7104),
    SecondaryRadar6 ( 7136),
    SecondaryRadar7 ( 7168),
    SecondaryRadar8 ( 7200),
    SecondaryRadar9 ( 7232),
    SecondaryRadar10 ( 7264);
    
    /**
     * The code that is written to and read from the wire; only the constructor sets it.
     */
    private int value;
    
    private static final Map<Integer, ArticulatedPartType> valuesByCode = new ConcurrentHashMap<Integer, ArticulatedPartType>();
    static
    {
        for (ArticulatedPartType type : EnumSet.allOf(ArticulatedPartType.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }
    
    private ArticulatedPartType(int type)
    {
        this.value = type;
    }
    
    public int getValue()
    {
        return this.value;
    }
    
    /**
     * Returns null for any code without a constant, including 0 and values that fall between
     * slots, such as 1025.
     */
    public static ArticulatedPartType valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
