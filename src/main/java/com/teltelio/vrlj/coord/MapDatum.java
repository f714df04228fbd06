package com.teltelio.vrlj.coord;

/**
 * Class to hold the information about a map datum: its spheroid and its X, Y and Z datum shifts.
 */
public class MapDatum {
	/** The spheroid for this map datum. */
	private final Spheroid spheroid;

	/** X shift in meters. */
	private final double datumShiftX;

	/** Y shift in meters. */
	private final double datumShiftY;

	/** Z shift in meters. */
	private final double datumShiftZ;

	/** WGS 84 map datum. */
	public static final MapDatum WGS84 = new MapDatum(Spheroid.WGS84, 0, 0, 0);

	/** European datum 1950. */
	public static final MapDatum ED50 = new MapDatum(Spheroid.International, -87, -98, -121);

	/** North American datum 1927 (NAS-A). */
	public static final MapDatum NASANAD27 = new MapDatum(Spheroid.Clark1866, -8, 161, 179);

	/** North American datum 1927 (NAS-B). */
	public static final MapDatum NASBNAD27 = new MapDatum(Spheroid.Clark1866, -8, 159, 175);

	/** Continental US NAD27. */
	public static final MapDatum CONUSNAD27 = new MapDatum(Spheroid.Clark1866, -8, 160, 176);

	/**
	 * Constructor: Class to hold the information about a map datum. Shifts in XYZ are in meters
	 * 
	 * @param spheroid
	 *            to use for equations of latitude and longitude
	 * @param datumShiftX
	 *            X axis shift in meters
	 * @param datumShiftY
	 *            Y axis shift in meters
	 * @param datumShiftZ
	 *            Z axis shift in meters
	 */
	MapDatum(Spheroid spheroid, double datumShiftX, double datumShiftY, double datumShiftZ) {
		// Package-private, so code outside the package gets datums only from the predefined
		// constants or getCurrentDatum.
		this.spheroid = spheroid;
		this.datumShiftX = datumShiftX;
		this.datumShiftY = datumShiftY;
		this.datumShiftZ = datumShiftZ;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance never equals a MapDatum.
		if (getClass() != obj.getClass()) {
			return false;
		}
		MapDatum other = (MapDatum)obj;
		// Shifts are compared bitwise, so 0.0 and -0.0 differ.
		if (Double.doubleToLongBits(datumShiftX) != Double.doubleToLongBits(other.datumShiftX)) {
			return false;
		}
		if (Double.doubleToLongBits(datumShiftY) != Double.doubleToLongBits(other.datumShiftY)) {
			return false;
		}
		if (Double.doubleToLongBits(datumShiftZ) != Double.doubleToLongBits(other.datumShiftZ)) {
			return false;
		}
		// The spheroid takes part in equality, so the same shifts on different spheroids are
		// different datums.
		if (spheroid == null) {
			if (other.spheroid != null) {
				return false;
			}
		} else if (!spheroid.equals(other.spheroid)) {
			return false;
		}
		return true;
	}

	/**
	 * @return the datumShiftX
	 */
	public double getDatumShiftX() {
		return datumShiftX;
	}

	/**
	 * @return the datumShiftY
	 */
	public double getDatumShiftY() {
		return datumShiftY;
	}

	/**
	 * @return the datumShiftZ
	 */
	public double getDatumShiftZ() {
		return datumShiftZ;
	}

	public Spheroid getSpheroid() {
		return spheroid;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(datumShiftX);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(datumShiftY);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(datumShiftZ);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		result = prime * result + ((spheroid == null) ? 0 : spheroid.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "MapDatum [spheroid=" + spheroid + ", datumShiftX=" + datumShiftX + ", datumShiftY=" + datumShiftY + ", datumShiftZ=" + datumShiftZ + "]";
	}

	public static MapDatum getCurrentDatum() {
		// Reads the datum from whichever ellipsoid is global at the time of the call.
		return ReferenceEllipsoid.globalEllipsoid.getDatum();
	}

	public static void setCurrentDatam(MapDatum datum) {
		// Replaces the global ellipsoid with a new instance. Coordinates built earlier keep the
		// old one, and the UTM reference point is updated separately afterwards.
		ReferenceEllipsoid.globalEllipsoid = new ReferenceEllipsoid(datum);
		UtmReferencePoint.getGlobalUtmReferencePoint().setMapDatum(datum);
	}
}
