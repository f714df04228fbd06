package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.math.Vector3d;

/**
 * Latitude, longitude and altitude belong to the reference ellipsoid returned by getEllipsoid.
 */
public interface ConstGeodeticCoord {
	/** 
	 * Get longitude.
	 * @return longitude
	 */
	public double getLongitude();

	/** 
	 * Get latitude.
	 * @return latitude
	 */
	public double getLatitude();

	/** 
	 * Get altitude.
	 * @return altitude
	 */
	public double getAltitude();

	/**
	 * Calculate geocentric coordinates
	 * @return geocentric coordinates
	 */
	public Vector3d getGeocentric();
	
	/**
	 * Get the reference ellipsoid
	 * @return the reference ellipsoid
	 */
	public ReferenceEllipsoid getEllipsoid();
}
