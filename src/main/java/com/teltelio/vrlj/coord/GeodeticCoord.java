package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.Vector3d;

/**
 * Data structure to contain a latitude, longitude, and altitude. Provides methods to return the corresponding geocentric coordinate and copy the values from a
 * geocentric coordinate.
 */

public class GeodeticCoord implements ConstGeodeticCoord {

	/** Reference ellipsoid of this coordinate. */
	private ReferenceEllipsoid ellipsoid;

	/** Latitude. */
	private double latitude;

	/** Longitude. */
	private double longitude;

	/** Altitude. */
	private double altitude;

	/** Default constructor. */
	public GeodeticCoord() {
		// Latitude, longitude and altitude start at 0.0. The global ellipsoid is captured when the
		// object is built, so a later replacement of ReferenceEllipsoid.globalEllipsoid does not
		// affect this coordinate.
		ellipsoid = ReferenceEllipsoid.globalEllipsoid;
	}

	/**
	 * Construction that takes latitude, longitude and altitude with the global ellipsoid.
	 * 
	 * @param latitude
	 *            latitude of the coordinate
	 * @param longitude
	 *            longitude of the coordinate
	 * @param altitude
	 *            altitude of the coordinate
	 */
	public GeodeticCoord(double latitude, double longitude, double altitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.ellipsoid = ReferenceEllipsoid.globalEllipsoid;
	}

	/**
	 * Construction that takes latitude, longitude, altitude and a reference ellipsoid.
	 * 
	 * @param latitude
	 *            latitude of the coordinate
	 * @param longitude
	 *            longitude of the coordinate
	 * @param altitude
	 *            altitude of the coordinate
	 * @param ellipsoid
	 *            reference ellipsoid of the coordinate
	 */
	public GeodeticCoord(double latitude, double longitude, double altitude, ReferenceEllipsoid ellipsoid) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.ellipsoid = ellipsoid;
	}

	/**
	 * Returns a flag noting whether a geodetic coordinate is equal to another.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses instanceof, so a subclass instance can compare equal to a GeodeticCoord.
		if (!(obj instanceof GeodeticCoord)) {
			return false;
		}
		GeodeticCoord other = (GeodeticCoord)obj;
		// Doubles are compared bitwise, so 0.0 and -0.0 differ and NaN equals NaN.
		if (Double.doubleToLongBits(altitude) != Double.doubleToLongBits(other.altitude)) {
			return false;
		}
		// The ellipsoid takes part in equality, so the same latitude, longitude and altitude on
		// different ellipsoids are not equal.
		if (ellipsoid == null) {
			if (other.ellipsoid != null) {
				return false;
			}
		} else if (!ellipsoid.equals(other.ellipsoid)) {
			return false;
		}
		if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(other.latitude)) {
			return false;
		}
		if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(other.longitude)) {
			return false;
		}
		return true;
	}

	@Override
	public double getAltitude() {
		return altitude;
	}

	/**
	 * @return currently set reference ellipsoid (spheroid) for geodetic coordinates.
	 */
	@Override
	public ReferenceEllipsoid getEllipsoid() {
		return ellipsoid;
	}

	@Override
	public Vector3d getGeocentric() {
		// Returns a new vector on each call. A null ellipsoid throws NullPointerException here.
		Vector3d geocentric = new Vector3d();
		ellipsoid.geodeticToGeocentric(this, geocentric);
		return geocentric;
	}

	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}

	/**
	 * Generates a hash code based on the current geodetic coordinate.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(altitude);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		result = prime * result + ((ellipsoid == null) ? 0 : ellipsoid.hashCode());
		temp = Double.doubleToLongBits(latitude);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(longitude);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		return result;
	}

	/**
	 * Sets the altitude of this geodetic coordinate.
	 * 
	 * @param altitude
	 *            the altitude to set
	 */
	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	/**
	 * Sets the reference ellipsoid of this geodetic coordinate.
	 * 
	 * @param ellipsoid
	 *            the reference ellipsoid to use
	 */
	public void setEllipsoid(ReferenceEllipsoid ellipsoid) {
		this.ellipsoid = ellipsoid;
	}

	/**
	 * The inverse of the function that returns a geocentric x,y,z point. Updates the geodetic coordinate with the geocentric point passed in.
	 * 
	 * @param vector
	 *            to convert to latitude, longitude and altitude
	 */
	public void setFromGeocentric(ConstVector3d vector) {
		// Overwrites latitude, longitude and altitude in place, using this coordinate's own
		// ellipsoid rather than the global one.
		ellipsoid.geocentricToGeodetic(vector, this);
	}

	/**
	 * Updates the latitude value for this geodetic coordinate.
	 * 
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Updates the longitude value for this geodetic coordinate.
	 * 
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Returns a formatted string representing the geodetic coordinate. First the latitude, longitude, and then altitude are listed. If the ellipsoid is not the
	 * global ellipsoid, it is listed last.
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GeodeticCoord [lat=");
		builder.append(latitude);
		builder.append(" lon=");
		builder.append(longitude);
		builder.append(" alt=");
		builder.append(altitude);

		// Compares references, so an equal but distinct ellipsoid is still printed. A coordinate
		// built before the global ellipsoid was replaced also prints its ellipsoid.
		if (ellipsoid != ReferenceEllipsoid.globalEllipsoid) {
			builder.append(" ellipsoid=");
			builder.append(ellipsoid);
		}

		builder.append("]");
		return builder.toString();
	}
}
