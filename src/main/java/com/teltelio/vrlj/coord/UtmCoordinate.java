package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.math.Vector3d;

import java.util.logging.Logger;

/**
 * <p>
 * The UtmCoordinate class provides a representation of a grid Position in the
 * UTM grid system, relative to a UTM reference point.
 * </p>
 * <p>
 * Conversion from Geodetic or geocentric to UTM coordinates is done with
 * setFromGeodetic(...) or setFromGeocentric(...), and back with
 * getGeodetic() or getGeocentric().
 * </p>
 */
public class UtmCoordinate {

	/**
	 * This is the object held when the instance is built. Every default instance shares it, so
	 * setMapDatum on it affects them all.
	 */
	private UtmReferencePoint referencePoint = UtmReferencePoint.getGlobalUtmReferencePoint();
	/**
	 * Each instance gets its own vector, because setEast, setNorth and setUp mutate it in place.
	 */
	private Vector3d position = new Vector3d(Vector3d.zero);
	
	private static final Logger logger = Logger.getLogger(UtmCoordinate.class.getName());
	
	/**
	 * Constructs a default UtmCoordinate using the current global reference point.
	 */
	public UtmCoordinate() {
	}

	/**
	 * Constructs a UtmCoordinate using the supplied map grid location, with
	 * respect to the passed Utm Reference Point.
	 *
	 * @param e
	 *            the easting position in meters
	 * @param n
	 *            the northing position in meters
	 * @param z
	 *            the altitude in m
	 * @param refPoint
	 *            the Utm reference point from which altitude is calculated
	 */
	public UtmCoordinate(double e, double n, double z, UtmReferencePoint refPoint)
	{
		// A null reference point keeps the global one rather than leaving the field null.
		if (refPoint != null) {
			referencePoint = refPoint;
		}
		position = new Vector3d(e,n,z);
	}

	/**
	 * Constructs a UtmCoordinate using the supplied reference point.
	 * This one converts the <code>geoPos</code> to a UTM coordinate with the specified
	 * reference point.  If a reference point is not provided the global reference point
	 * is used.
	 * 
	 * @param geoPos the geodetic coordinate for this UTM coordinate
	 * @param refPoint reference point from which altitude is calculated
	 */
	public UtmCoordinate(GeodeticCoord geoPos, UtmReferencePoint refPoint) {
		if ( refPoint != null) {
			referencePoint = refPoint;
		}
		// referencePoint must be assigned first, because setFromGeodetic converts with it.
		setFromGeodetic(geoPos);
	}

	/**
	 * Constructs a UtmCoordinate References to the passed reference point.
	 *
	 * @param refPoint
	 *            the Utm reference point from which altitude is calculated
	 */
	public UtmCoordinate(UtmReferencePoint refPoint)
	{
		if ( refPoint != null) {
			referencePoint = refPoint;
		}
	}

	/**
	 * UtmReferencePoint does not override equals, so reference points compare by identity. Equal
	 * grid values on separately built points are unequal. hashCode uses the same two fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		UtmCoordinate other = (UtmCoordinate) obj;
		if (position == null) {
			if (other.position != null) {
				return false;
			}
		} else if (!position.equals(other.position)) {
			return false;
		}
		if (referencePoint == null) {
			if (other.referencePoint != null) {
				return false;
			}
		} else if (!referencePoint.equals(other.referencePoint)) {
			return false;
		}
		return true;
	}

	/**
	 * Get the easting, in map meters.
	 *
	 * @return the easting
	 */
	public double getEast() {
		return position.getX();
	}

	/**
	 * Return a vector which is the geocentric representation of this UTM location.
	 * 
	 * @return the geocentric vector
	 * @see GeodeticCoord#getGeocentric()
	 */
	public Vector3d getGeocentric() {
		return getGeodetic().getGeocentric();
	}

	/**
	 * Get a geodetic coordinate object for this UTM coordinate.
	 * 
	 * @return a GeodeticCoord object for this UTM coordinate.
	 */
	public GeodeticCoord getGeodetic() {
		// Throws if the reference point was never initialized through init. The no-argument
		// UtmReferencePoint, used for the global point, starts uninitialized. utmToLatLon gives
		// altitude 0, so getUp is set on the result here, and getGeocentric reflects it too. A
		// null reference point gives a NullPointerException.
		GeodeticCoord geo = referencePoint.utm2geod_b(getEast(), getNorth());
		geo.setAltitude(getUp());
		return geo;
	}

	/**
	 * Get the northing, in map meters.
	 *
	 * @return the northing
	 */
	public double getNorth() {
		return position.getY();
	}

	/**
	 * Get the Utm reference point from which data is measured.
	 *
	 * @return the Utm reference point from which data is measured
	 */
	public UtmReferencePoint getReferencePoint() {
		return referencePoint;
	}

	/**
	 * Get the altitude, above datum.
	 *
	 * @return the altitude
	 */
	public double getUp() {
		return position.getZ();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((position == null) ? 0 : position.hashCode());
		result = prime * result + ((referencePoint == null) ? 0 : referencePoint.hashCode());
		return result;
	}

	/**
	 * Set the easting, in map meters.
	 *
	 * @param east
	 *            the easting to set
	 */
	public void setEast(double east) {
		this.position.setX(east);
	}

	/**
	 * Set the position of this UtmCoordinate using a geocentric location,
	 * interpreted on the reference point's ellipsoid.
	 * The units are meters.
	 * @param myAcGCPos geocentric location
	 */

	public void setFromGeocentric(Vector3d myAcGCPos) {
		
		GeodeticCoord geo = new GeodeticCoord();
		// The ellipsoid is set before parsing, so the geocentric position is read on the reference
		// point's ellipsoid and the datum check in setFromGeodetic compares like with like.
		geo.setEllipsoid(this.referencePoint.getEllipsoid());
		geo.setFromGeocentric(myAcGCPos);
		setFromGeodetic(geo);
	}

	/**
	 * Set the position of this UtmCoordinate using a GeodeticCoord.
	 * The units are meters.
	 * @param geo input position
	 */

	public void setFromGeodetic(GeodeticCoord geo) {
		// On a datum mismatch the conversion still proceeds with the latitude and longitude as
		// given.
		if (!geo.getEllipsoid().getDatum().equals(this.referencePoint.getMapDatum())) {
			// The ellipsoids are not converted; the mismatch is only logged.
			logger.warning("The geodetic coordinate passed to UtmCoordinate.setFromGeodetic is not using the same reference ellipsoid");
		}
		UtmNEZ nez = referencePoint.geod2utm_b(geo.getLatitude(), geo.getLongitude());
		// Altitude is taken from the geodetic coordinate. The zone computed by geod2utm_b is
		// dropped.
		Vector3d temp = new Vector3d(nez.getEast(), nez.getNorth(), geo.getAltitude());
		// position is replaced rather than mutated, so a vector previously handed to the
		// constructor is not changed.
		this.position = temp;
	}

	/**
	 * Set the northing, in map meters.
	 *
	 * @param north
	 *            the northing to set
	 */
	public void setNorth(double north) {
		this.position.setY(north);
	}

	/**
	 * Set the reference point from which data is measured.
	 *
	 * @param referencePoint
	 *            the reference point from which data is measured
	 */
	public void setReferencePoint(UtmReferencePoint referencePoint) {
		// Unlike the constructors, null is accepted here. The next conversion then fails.
		this.referencePoint = referencePoint;
	}

	/**
	 * Set the altitude, above datum, in meters.
	 *
	 * @param up
	 *            the altitude to set
	 */
	public void setUp(double up) {
		this.position.setZ(up);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UtmCoordinate [myReferencePoint=");
		builder.append(referencePoint);
		builder.append(", myCoord=");
		builder.append(position);
		builder.append("]");
		return builder.toString();
	}

}
