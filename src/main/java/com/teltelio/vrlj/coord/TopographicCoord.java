package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.math.ConstMatrix3d;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.Matrix3d;
import com.teltelio.vrlj.math.TaitBryan;

/**
 * Helpers to convert postures between geocentric and topographic coordinates.
 * Heading is the rotation about the Z axis, pitch is the rotation about the
 * rotated Y axis, and roll is the rotation about the rotated X axis.
 */
public class TopographicCoord {

	/**
	 * Fixed rotation applied after the lat/lon rotation to get from topographic
	 * orientation to geocentric orientation.
	 */
	private static final ConstMatrix3d topoToGeocMatrix = new Matrix3d(0, 0, -1.0, 0, 1.0, 0, 1.0, 0, 0);

	/**
	 * Only the latitude and longitude of the position are used. Its height does not change the
	 * resulting orientation.
	 */
	public static ConstTaitBryan geocentricToTopoTaitBryan(ConstVector3d geocentric, ConstTaitBryan taitB) {
		GeodeticCoord gc = new GeodeticCoord();
		gc.setFromGeocentric(geocentric);
		CoordinateTransform trans = CoordinateTransform.geocToTopoTransform(gc.getLatitude(), gc.getLongitude());
		return trans.eulerTrans(taitB);
	}

	/**
	 * Return a (transform?) object that will transform geocentric coms into topographic coms.
	 */
	public static CoordinateTransform geocToTopoTransform(double latitude, double longitude) {
		// Altitude 0 puts the transform origin on the ellipsoid surface below the given latitude
		// and longitude.
		GeodeticCoord gc = new GeodeticCoord(latitude, longitude, 0.0);
		CoordinateTransform ret = new CoordinateTransform();
		ret.setOffset(gc.getGeocentric());
		ret.setRotation(latlon_to_geocToTopo(gc));
		return ret;
	}

	/**
	 * Angles are in degrees. The result is the geocentric orientation, made by applying the
	 * inverse of the geocentric-to-topographic transform at the position's latitude and longitude.
	 */
	public static ConstTaitBryan getTaitBryan(double Heading, double Pitch, double Roll, ConstVector3d geocentricPos) {
		TaitBryan tB = new TaitBryan(Math.toRadians(Heading), Math.toRadians(Pitch), Math.toRadians(Roll));
		GeodeticCoord geocentricLoc = new GeodeticCoord();
		geocentricLoc.setFromGeocentric(geocentricPos);
		CoordinateTransform geocToTopo = CoordinateTransform.geocToTopoTransform(geocentricLoc.getLatitude(), geocentricLoc.getLongitude());
		return geocToTopo.getInverse().eulerTrans(tB);
	}


	/**
	 * Each of the heading, pitch and roll helpers runs the full conversion. Fetching all three
	 * repeats the geodetic conversion three times.
	 */
	public static double headingFromGeocentric(final ConstVector3d geocentricPos, final ConstTaitBryan q) {
		ConstTaitBryan topocentricTaitBryan = geocentricToTopoTaitBryan(geocentricPos, q);
		return topocentricTaitBryan.getPsi();
	}

	public static ConstMatrix3d latlon_to_geocToTopo(GeodeticCoord gc) {
		Matrix3d ret = latLonToTopoToGeoc(gc.getLatitude(), gc.getLongitude());
		// For a rotation matrix the transpose is its inverse, so this turns topo-to-geocentric
		// into geocentric-to-topo.
		ret.transpose();
		return ret; // geocToTopoMatrix
	}

	/**
	 * Given a geocentric taitbryan, determine the correct transform from
	 * topocentric orientation to geocentric orientation. Note that this is the
	 * transpose of the transform from geocentric orientation to topocentric
	 * orientation.
	 */
	public static ConstMatrix3d latLonToTopoToGeoc(ConstTaitBryan t) {
		Matrix3d geoToTopo = new Matrix3d(t.getEuler_to_BodyToRef());
		Matrix3d ret = new Matrix3d();
		// Matrix products do not commute. The fixed axis rotation must stay the right-hand
		// operand.
		ret.multiply(geoToTopo, topoToGeocMatrix);
		return ret;
	}

	/**
	 * Given a latitude and longitude, determine the correct transform from
	 * topocentric orientation to geocentric orientation. Note that this is the
	 * transpose of the transform from geocentric orientation to topocentric
	 * orientation.
	 */
	public static Matrix3d latLonToTopoToGeoc(double lat, double lon) {
		// Longitude is used as heading and negated latitude as pitch. Both must be in radians,
		// since TaitBryan takes radians (see getTaitBryan). At lat = lon = 0 all angles are zero,
		// so the result is just topoToGeocMatrix.
		TaitBryan t = new TaitBryan(lon, -lat, 0);
		ConstMatrix3d geoToTopo = t.getEuler_to_BodyToRef();
		Matrix3d ret = new Matrix3d();
		ret.multiply(geoToTopo, topoToGeocMatrix);
		return ret;
	}

	public static double pitchFromGeocentric(final ConstVector3d geocentricPos, final ConstTaitBryan q) {
		ConstTaitBryan topocentricTaitBryan = geocentricToTopoTaitBryan(geocentricPos, q);
		return topocentricTaitBryan.getTheta();
	}

	public static double rollFromGeocentric(final ConstVector3d geocentricPos, final ConstTaitBryan q) {
		ConstTaitBryan topocentricTaitBryan = geocentricToTopoTaitBryan(geocentricPos, q);
		return topocentricTaitBryan.getPhi();
	}

	/**
	 * Return a (transform?) object that will transform topographic coms into
	 * geocentric coms.
	 */
	public static CoordinateTransform topoToGeocTransform(double latitude, double longitude) {
		// Shares origin and rotation with geocToTopoTransform, so the two directions stay exact
		// inverses.
		return geocToTopoTransform(latitude, longitude).getInverse();
	}
}
