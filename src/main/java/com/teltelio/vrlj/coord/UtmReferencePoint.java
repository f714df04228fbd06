package com.teltelio.vrlj.coord;

/**
 * Reference point for the Universal Transverse Mercator (UTM) grid system, used for geodetic to UTM conversion and
 * vice-versa.
 * 
 * <pre>
 *  1.  A reference point is given as a latitude and longitude, with a map datum.
 *  2.  With a standard origin, the false easting and false northing of the UTM formulation are applied.
 *  3.  With a non-standard origin, the UTM coordinates of the reference point are used as the offset.
 * </pre>
 */
public class UtmReferencePoint {

	/**
	 * Global static reference point.
	 */
	private static UtmReferencePoint globalReferencePoint = new UtmReferencePoint();

	/**
	 * Returns the current global reference point.
	 */
	public static UtmReferencePoint getGlobalUtmReferencePoint() {
		return globalReferencePoint;
	}

	private static double secondsOffset = 0.0;

	/**
	 * Given a latitude and longitude, determine the utm grid zone, including the special zones near Norway and
	 * Svalbard.
	 * 
	 * @param lat
	 *            the latitude in degrees
	 * @param lon
	 *            the longitude in degrees
	 * @return the utm grid zone
	 */
	public static int utmGridZoneFromLatLon(double lat, double lon) {

		// special grid zone for western Norway
		if (lat >= 56.0 && lat <= 64.0 && lon >= 3.0 && lon <= 12.0) {
			// Checked before the general rule, which would give zone 31 for lon 5 ((int)(5/6 +
			// 31)).
			return 32;
		}
		// special grid zones for Svalbard
		if (lat >= 72.0 && lat <= 80.0 && lon >= 0.0 && lon <= 42.0) {
			// Only odd zones result. lon 0 gives 31, lon 10 gives 2*(int)(13/12) + 31 = 33, and
			// lon 42 gives 2*3 + 31 = 37.
			return 2 * (int) ((lon + 3.0) / 12.0) + 31;
		}

		// all other grid zones
		return (int) (lon / 6.0 + 31.0);
	}

	/**
	 * Stays false until init runs. Both conversion methods throw while it is false.
	 */
	private boolean initialized = false;

	/**
	 * Indicates that this is a standard UTM grid origin, using the false easting and false northing.
	 */
	private boolean standardOrigin = true;

	/**
	 * Origin for use if non-standard grid.
	 */
	private double originEasting = 0.0;

	/**
	 * Origin for use if non-standard grid.
	 */
	private double originNorthing = 0.0;

	/**
	 * Zone specification is optional and is only needed with non-standard grid origins.
	 */
	private int zoneNumber = 0;

	private DegMinSec referenceLatitude;
	private DegMinSec referenceLongitude;
	private ReferenceEllipsoid ellipsoid = ReferenceEllipsoid.globalEllipsoid;

	/* Axis stuff for ellipsoid. */
	private double semiMajorAxis = 0.0;

	/* Axis stuff for ellipsoid. */
	private double semiMinorAxis = 0.0;

	/* Axis stuff for ellipsoid. */
	private double eccentricitySquared = 0.0;

	/* Axis stuff for ellipsoid. */
	private double secondEccentricitySquared = 0.0;

	/* Axis stuff for ellipsoid. */
	private double thirdFlattening = 0.0;

	/**
	 * The standard UTM scale on the central meridian.
	 */
	private final double scaleFactor = 0.9996;

	/* The East gain for the UTM grid. */
	private double falseEasting = 500000.0;

	/* The North gain for the UTM grid. */
	private double falseNorthing = 10000000.0;

	/* If northing > threshold, northing is in south. */
	private double northingThreshold = 8000000.0;

	/**
	 * An empty constructor that we use to form the global reference point.
	 */
	public UtmReferencePoint() {
		// Leaves initialized false, so this point cannot convert until init is called.
		standardOrigin = true;
		originEasting = 0;
		originNorthing = 0;
		zoneNumber = 0;
	}

	/**
	 * Creates and initializes a reference point; a null datum means the current datum.
	 */
	public UtmReferencePoint(DegMinSec lat, DegMinSec lon, boolean stdOrg, int zone, MapDatum theDatum) {
		// A null datum maps to the current datum here, so init's WGS84 fallback is not reached
		// through this constructor.
		if (null == theDatum) {
			init(lat, lon, stdOrg, zone, MapDatum.getCurrentDatum());
		} else {
			init(lat, lon, stdOrg, zone, theDatum);
		}
	}

	/**
	 * Convert the geodetic coordinate to a UTM coordinate, relative to this reference point.
	 */
	public UtmNEZ geod2utm_b(double r_lat_r, double r_long_r) {
		if (!initialized) {
			throw new IllegalStateException(
					"UTM Reference point must be initialized before used for coord conversions");
		}
		if ((this == globalReferencePoint) && globalReferencePoint.getMapDatum() != MapDatum.getCurrentDatum()) {
			throw new IllegalStateException("This shouldn't happen - UtmReferencePoint.geod2utm_b");
		}

		// Inputs are radians. The zone lookup and latLonToUtm work in degrees.
		double r_long = Math.toDegrees(r_long_r);
		double r_lat = Math.toDegrees(r_lat_r);

		// A longitude past 180 east or west is brought back by a whole turn, so 181 becomes -179.
		if (r_long > 180.0) {
			r_long = r_long - 360.0;
		} else if (r_long < -180.0) {
			r_long = r_long + 360.0;
		} 

		UtmNEZ ret = latLonToUtm(r_lat, r_long);

		double northing = ret.getNorth();
		double easting = ret.getEast();

		// A non-standard origin gives coordinates relative to the reference point's raw UTM
		// position. Origin offsets are stored without false easting or northing.
		if (!standardOrigin) {
			easting = easting - originEasting;
			northing = northing - originNorthing;
		}

		if (standardOrigin) {
			easting = easting + UtmReferencePoint.this.falseEasting;
		}
		// False northing is added only to negative (southern) northings. For example, -1000
		// becomes 9,999,000.
		if (standardOrigin) {
			if (northing < 0.0) {
				northing = northing + falseNorthing;
			}
		}
		// The zone in the result is the point's own zone, not the reference point's zoneNumber.
		ret.setEast(easting);
		ret.setNorth(northing);
		return ret;
	}

	/**
	 * 
	 * @return Returns the ellipsoid.
	 */

	public ReferenceEllipsoid getEllipsoid() {
		return ellipsoid;
	}

	/**
	 * 
	 * @return the map datum
	 */
	public MapDatum getMapDatum() {
		return ellipsoid.getDatum();
	}

	/**
	 * Set Reference Point for the Utm Data Type. Must be called prior to using this point for coordinate conversion.
	 * 
	 * @param lat
	 *            Reference Latitude
	 * @param lon
	 *            Reference Longitude
	 * @param stdOrg
	 *            Standard (i.e. 0,0) or relative origin
	 * @param zone
	 *            Approximate zone (This is only needed for non-standard origins).
	 * @param theDatum
	 *            The datum to be used for this point; WGS84 if null.
	 */
	public void init(DegMinSec lat, DegMinSec lon, boolean stdOrg, int zone, MapDatum theDatum) {
		DegMinSec dms = lon;
		if (dms.getDirection() == PolarDirection.WEST) {
			// This mutates the caller's DegMinSec, which is then stored by reference.
			dms.setSeconds(dms.getSeconds() - secondsOffset);
		} else {
			dms.setSeconds(dms.getSeconds() + secondsOffset);
		}
		referenceLongitude = dms;

		referenceLatitude = lat;
		standardOrigin = stdOrg;

		// These grid constants are reset on every init.
		falseEasting = 500000.0;
		falseNorthing = 10000000.0;
		northingThreshold = 8000000.0;

		zoneNumber = zone;
		// Latitude, longitude and zone must be assigned first, because setMapDatum calls initUtm
		// with them. initialized is set last.
		setMapDatum(theDatum == null ? MapDatum.WGS84 : theDatum);
		initialized = true;
	}

	/**
	 * Compute the UTM origin offsets from the given reference latitude and longitude.
	 * 
	 * @param rLat
	 *            reference latitude
	 * @param rLong
	 *            reference longitude
	 * @param zoneNumber_
	 *            the zone number
	 */
	public void initUtm(DegMinSec rLat, DegMinSec rLong, int zoneNumber_) {
		double r_lat = rLat.toDecimalDegrees();
		double r_long = rLong.toDecimalDegrees();

		// The direction supplies the sign. WEST is positive here and negated in the call below, so
		// west longitudes reach latLonToUtm negative and east ones positive. For example, 75°W is
		// passed as -75.
		double lat = r_lat * (rLat.getDirection() == PolarDirection.NORTH ? 1 : -1);
		double lon = r_long * (rLong.getDirection() == PolarDirection.WEST ? 1 : -1);

		originEasting = 0;
		originNorthing = 0;

		zoneNumber = zoneNumber_;
		UtmNEZ ret = latLonToUtm(lat, -lon);
		// The stored zone is the one computed from the reference latitude and longitude. It
		// replaces the zone passed in and is used by every utm2geod_b call.
		zoneNumber = ret.getZone();
		originNorthing = ret.getNorth();
		originEasting = ret.getEast();
	}

	/**
	 * Replace the reference ellipsoid with one for the given datum.
	 */
	public void setGlobalMapDatum(MapDatum datum) {
		// Unlike setMapDatum, only the ellipsoid is replaced. The cached axis constants and origin
		// offsets keep their previous values.
		ellipsoid = new ReferenceEllipsoid(datum);
	}

	/**
	 * Set the map datum, recomputing the ellipsoid constants and the UTM origin offsets.
	 */
	public void setMapDatum(MapDatum datum) {
		// Order matters: the ellipsoid is set, then constants are computed from it, and then
		// initUtm runs, because latLonToUtm reads those constants.
		ellipsoid = new ReferenceEllipsoid(datum);
		/* Reinitialize the ellipsoid stuff. */
		computeEllipsoidConstants();

		/*
		 * Offsets to UTM grid are influenced by ellipsoid constants.
		 */
		initUtm(referenceLatitude, referenceLongitude, zoneNumber);
	}

	/**
	 * Determines the latitude and longitude given a UTM grid position.
	 * 
	 * @return the geodetic coordinate
	 */
	public GeodeticCoord utm2geod_b(double easting, double northing) {
		if (!initialized) {
			throw new RuntimeException("UTM Reference point must be initialized before used for coord conversions");
		}
		if ((this == globalReferencePoint) && globalReferencePoint.getMapDatum() != MapDatum.getCurrentDatum()) {
			throw new RuntimeException("This shouldn't happen");
		}

		double e = easting;
		double n = northing;

		// Undoes the standard offsets. A northing above 8,000,000 is taken as southern, so
		// 9,999,000 becomes -1000.
		if (standardOrigin) {
			e -= falseEasting;
		}
		if (standardOrigin) {
			if (northing > northingThreshold) {
				n -= falseNorthing;
			}
		}
		if (!standardOrigin) {
			e += originEasting;
			n += originNorthing;
		}
		// The central meridian comes from the reference point's zone, whatever zone the grid
		// position lies in.
		return utmToLatLon(n, e, zoneNumber);
	}

	/**
	 * Convert the lat-longs to utm location.
	 */
	UtmNEZ latLonToUtm(double latitude, double longitude) {
		/* Compute the grid zone. */
		int gridZone = utmGridZoneFromLatLon(latitude, longitude);

		/* Grab ellipsoid constants (these are pre-computed). */
		double e2 = eccentricitySquared;

		/* Compute the remaining coefficients. */
		double e4 = e2 * e2;
		double e6 = e4 * e2;
		double e8 = e6 * e2;

		// Series coefficients in e², e⁴, e⁶ and e⁸ for the meridional arc below.
		double c0 = 1.0 - (e2 / 4) - ((3 * e4) / 64) - ((5 * e6) / 256) - ((175 * e8) / 16384);
		double c2 = (3 * e2 / 8) + (3 * e4 / 32) + (45 * e6 / 1024) - (1365 * e8 / 32768);
		double c4 = (15 * e4 / 256) + (45 * e6 / 1024) - (1155 * e8 / 32768);
		double c6 = (35 * e6 / 3072) - (1435 * e8 / 98304);
		double c8 = -1 * (315 * e8 / 131072);

		/* Compute the central meridian. */
		double cm;
		// Both branches equal 6*zone - 183, so zone 33 gives a central meridian of 15° and zone 31
		// gives 3°.
		if (gridZone < 31) {
			cm = (gridZone * 6) - 183;
		} else {
			cm = ((gridZone - 31) * 6) + 3;
		}

		/* Compute the intermediate coefficients. */
		double latRadians = Math.toRadians(latitude);
		double lonRadians = Math.toRadians(longitude);
		double cmRadians = Math.toRadians(cm);

		double cosLat = Math.cos(latRadians);
		double sinLat = Math.sin(latRadians);
		double tanLat = Math.tan(latRadians);
		// N is the prime vertical radius of curvature at this latitude.
		double N = semiMajorAxis / (Math.sqrt(1.0 - (eccentricitySquared * sinLat * sinLat)));
		double T = tanLat * tanLat;
		double C = secondEccentricitySquared * cosLat * cosLat;
		double A = cosLat * (lonRadians - cmRadians);

		// Meridional arc (M), computed as a nested expression in cos(2 * lat).
		double tmpCos2 = Math.cos(2.0 * latRadians);
		// M is the arc length along the meridian from the equator, in meters. It is negative south
		// of the equator.
		double M = semiMajorAxis * (c0 * latRadians + Math.sin(2.0 * latRadians)
				* (c6 - c2 + tmpCos2 * (2.0 * c4 - 4.0 * c8 + tmpCos2 * (-4.0 * c6 + tmpCos2 * 8.0 * c8))));

		/* Compute easting. */
		double a2 = A * A;
		double a3 = a2 * A;
		double a4 = a3 * A;
		double a5 = a4 * A;
		double a6 = a5 * A;

		// Easting is relative to the central meridian and northing to the equator. geod2utm_b adds
		// the false values.
		double easting = scaleFactor * N * (A + ((1.0 - T + C) * a3 / 6) + ((5.0 - 18 * T + T * T + 72 * C - 58
				* this.secondEccentricitySquared)
				* a5 / 120.0));

		/* Northing. */
		double northing = scaleFactor * (M + (N * tanLat)
				* ((a2 / 2) + ((5.0 - T + 9 * C + 4 * C * C) * a4 / 24)
						+ ((61.0 - 58 * T + T * T + 600 * C - 330 * this.secondEccentricitySquared) * a6 / 720.0)));

		return new UtmNEZ(northing, easting, gridZone);
	}

	/**
	 * Convert UTM to Lat Long
	 */
	GeodeticCoord utmToLatLon(double northing, // meters
			double easting, // meters
			int gridZone) {
		double _easting = easting;
		double _northing = northing;

		/*-----------------------------
		 COMPUTE INTERMEDIATE COEFFICIENTS
		 -----------------------------*/
		double n3 = thirdFlattening * thirdFlattening * thirdFlattening;
		double n4 = n3 * thirdFlattening;

		// Here e2 and e3 hold e⁴ and e⁶, unlike latLonToUtm where e2 is e².
		double e2 = eccentricitySquared * eccentricitySquared;
		double e3 = e2 * eccentricitySquared;

		double c0 = (1.0 - (eccentricitySquared / 4.0) - (3 * e2 / 64.0) - ((5 * e3) / 256.0));
		double c2 = ((3 * thirdFlattening / 2.0) - (27 * n3 / 32.0));
		double c4 = ((21 * thirdFlattening * thirdFlattening / 16.0) - (55 * n4 / 32.0));
		double c6 = (151 * n3 / 96.0);
		double c8 = (1097 * n4 / 512.0);

		/*--------------------------
		 COMPUTE FOOTPRINT LATITUDE
		 --------------------------*/

		double cm;
		if (gridZone < 31) {
			cm = (gridZone * 6) - 183;
		} else {
			cm = ((gridZone - 31) * 6) + 3;
		}
		double cmRadians = Math.toRadians(cm);

		// The northing must already be relative to the equator, with the false northing removed.
		double mu = _northing / scaleFactor / (semiMajorAxis * c0);

		double tmpCos2 = Math.cos(2.0 * mu);
		double phi1Rad = mu + Math.sin(2.0 * mu)
				* (c2 - c6 + tmpCos2 * (2.0 * c4 - 4.0 * c8 + tmpCos2 * (4.0 * c6 + tmpCos2 * 8.0 * c8)));

		double cosPhi1 = Math.cos(phi1Rad);
		double sinPhi1 = Math.sin(phi1Rad);

		/*-----------------------
		 COMPUTE INTERMEDIATE VALUES
		 -----------------------*/
		double t1 = Math.tan(phi1Rad);
		double t1Sqr = t1 * t1;
		double c1 = secondEccentricitySquared * cosPhi1 * cosPhi1;
		double n1 = semiMajorAxis / Math.sqrt(1.0 - (eccentricitySquared * sinPhi1 * sinPhi1));
		double r1 = semiMajorAxis * (1.0 - eccentricitySquared)
				/ ((1.0 - eccentricitySquared * sinPhi1 * sinPhi1) * Math.sqrt(1.0 - eccentricitySquared * sinPhi1
						* sinPhi1));

		// The easting must already be relative to the central meridian, with the false easting
		// removed.
		double d = _easting / (n1 * scaleFactor);

		/*-----------------------------------------------------------
		 COMPUTE FOOTPRINT LATITUDE/LONGITUDE AND SETTING COORDINATE
		 -----------------------------------------------------------*/
		double footprintLatitude = phi1Rad - (n1 * t1 / r1)
				* ((d * d / 2) - (d * d * d * d / 24)
						* (5 + (3 * t1Sqr) + (10 * c1) - (4 * c1 * c1) - (9 * this.secondEccentricitySquared))
						+ (d * d * d * d * d * d / 720)
						* (61 + (90 * t1Sqr) + (298 * c1) + (45 * t1Sqr * t1Sqr) - (252 * this.secondEccentricitySquared) - (3 * c1
								* c1)));

		double footprintLongitude = cmRadians
				+ ((d - (1 + 2 * t1Sqr + c1) * d * d * d / 6)
						+ ((5 - (2 * c1) + (28 * t1Sqr) - (3 * c1 * c1) + (8 * this.secondEccentricitySquared) + (24 * t1Sqr
								* t1Sqr))
								* d * d * d * d * d / 120)) / cosPhi1;

		// Latitude and longitude are in radians, matching the radians geod2utm_b takes. Altitude
		// is always 0.
		return new GeodeticCoord(footprintLatitude, footprintLongitude, 0.0);
	}

	private void computeEllipsoidConstants() {
		/*---------------------------------------
		 // Precompute/save ellipsoid coefficients
		 ---------------------------------------*/
		semiMajorAxis = getMapDatum().getSpheroid().getSemiMajor();
		semiMinorAxis = getMapDatum().getSpheroid().getSemiMinor();
		// e² = (a² - b²)/a² and e'² = e²/(1 - e²). For a sphere (a = b) every constant is 0.
		eccentricitySquared = (semiMajorAxis * semiMajorAxis - semiMinorAxis * semiMinorAxis) / (semiMajorAxis * semiMajorAxis);
		secondEccentricitySquared = eccentricitySquared / (1.0 - eccentricitySquared);

		double n = (this.semiMajorAxis - this.semiMinorAxis) / this.semiMajorAxis;
		// n = f/(2 - f), where f = (a - b)/a. For WGS84, f ≈ 1/298.257 gives n ≈ 0.0016792.
		thirdFlattening = n / (2.0 - n);
	}

}
