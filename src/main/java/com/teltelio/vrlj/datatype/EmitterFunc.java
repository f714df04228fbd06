/*
 * Maps emitter function constants to integer codes that run from 0 to 97 with gaps, and back
 * again. Each constant takes its code from the constructor, and the static block indexes them all
 * so valueOf(int) can decode a received number.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum EmitterFunc {
	Other	( 0),
	MultiFunction	( 1),
	EarlyWarningSurveillance	( 2),
	HeightFinding	( 3),
	FireControl	( 4),
	AcquisitionDetection	( 5),
	Tracking	( 6),
	GuidanceIllumination	( 7),
	FiringPointLaunchPointLocation	( 8),
	Ranging	( 9),
	RadarAltimeter	(10),
	Imaging	(11),
	MotionDetection	(12),
	Navigation	(13),
	Weather	(14),
	Instrumentation	(15),
	IdentificationClassification	(16),
	AAAFireControl	(17),
	AirSearchBomb	(18),
	AirIntercept	(19),
	Altimeter	(20),
	AirMapping	(21),
	AirTrafficControl	(22),
	Beacon	(23),
	BattlefieldSurveillance	(24),
	GroundControlApproach	(25),
	GroundControlIntercept	(26),
	CoastalSurveillance	(27),
	DecoyMimic	(28),
	DataTransmission	(29),
	EarthSurveillance	(30),
	GunLayBeacon	(31),
	GroundMapping	(32),
	HarborSurveillance	(33),
	IFF	(34),
	ILS	(35),
	IonosphericSound	(36),
	Interrogator	(37),
	BarrageJamming	(38),
	ClickJamming	(39),
	DeceptiveJamming	(40),
	FrequencySweptJamming	(41),
	Jammer	(42),
	NoiseJamming	(43),
	PulsedJamming	(44),
	RepeaterJamming	(45),
	SpotNoiseJamming	(46),
	MissileAcquisition	(47),
	MissileDownlink	(48),
	Meterological	(49),
	Space	(50),
	SurfaceSearch	(51),
	ShellTracking	(52),
	/**
	 * Codes 53 to 55 are skipped here, so valueOf returns null for them; the same holds for 63, 67
	 * to 70, 75 and 80 to 95.
	 */
	Television	(56),
	Unknown	(57),
	VideoRemoting	(58),
	ExperimentalOrTraining	(59),
	MissileGuidance	(60),
	MissileHoming	(61),
	MissileTracking	(62),
	JammingNoise	(64),
	JammingDeception	(65),
	Decoy	(66),
	NavigationDistanceMeasuringEquipment	(71),
	TerrainFollowing	(72),
	WeatherAvoidance	(73),
	ProximityFuse	(74),
	Radiosonde	(76),
	Sonobouy	(77),
	BathythermalSensor	(78),
	TowedCounterMeasure	(79),
	WeaponNonLethal	(96),
	WeaponLethal	(97);
	
	private final int	value;
	private static final Map<Integer, EmitterFunc> valueLookup =
		new ConcurrentHashMap<Integer, EmitterFunc>();

	EmitterFunc(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * A gap code or one above 97 gives null rather than Other, so a caller that wants a fallback
	 * must map null itself.
	 */
	public static EmitterFunc valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		// Each code appears once, so every constant gets its own entry; if a code were repeated,
		// the later constant would overwrite the earlier one.
		for (EmitterFunc v : EnumSet.allOf(EmitterFunc.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
