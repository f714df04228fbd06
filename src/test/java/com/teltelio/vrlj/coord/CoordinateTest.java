/*
 * Checks the coordinate conversions of this package against fixed WGS84 values for one reference
 * point: geodetic to geocentric and back, the local topographic frame, heading, pitch and roll
 * between frames, and UTM. Each test compares against ABOVE, the reference point 100 m up in
 * geocentric form, with tolerances in metres or radians.
 */
package com.teltelio.vrlj.coord;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teltelio.vrlj.math.ConstMatrix3d;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.Vector3d;

import org.junit.jupiter.api.Test;

/**
 * The reference point of the example programs, 35.69976 N 121.326577 W, against values worked out
 * on the WGS84 ellipsoid apart from this code.
 */
class CoordinateTest {

    private static final double LAT = Math.toRadians(35.69976);
    /**
     * West longitude is negative, so 121.326577 W becomes -121.326577 degrees before the
     * conversion to radians.
     */
    private static final double LON = Math.toRadians(-121.326577);
    /** The reference point 100 m above the ellipsoid, geocentric. */
    private static final ConstVector3d ABOVE = new Vector3d(-2696068.3506627074, -4429623.450368045, 3701247.6648199847);

    /**
     * Compares the three components one at a time with the same absolute tolerance, so a failure
     * names the single component that is off.
     */
    private static void assertVector(double x, double y, double z, ConstVector3d v, double tolerance) {
        assertEquals(x, v.getX(), tolerance);
        assertEquals(y, v.getY(), tolerance);
        assertEquals(z, v.getZ(), tolerance);
    }

    @Test
    void geodeticToGeocentricAndBack() {
        assertVector(ABOVE.getX(), ABOVE.getY(), ABOVE.getZ(), new GeodeticCoord(LAT, LON, 100.0).getGeocentric(), 1e-3);

        GeodeticCoord back = new GeodeticCoord();
        back.setFromGeocentric(ABOVE);
        // 1e-10 rad is about 0.6 mm on the surface (6.4e6 m times 1e-10), much finer than the 1 mm
        // allowed for altitude.
        assertEquals(LAT, back.getLatitude(), 1e-10);
        assertEquals(LON, back.getLongitude(), 1e-10);
        assertEquals(100.0, back.getAltitude(), 1e-3);
    }

    @Test
    void aPointAboveTheReferenceLiesAlongTheLocalUp() {
        CoordinateTransform toGeoc = TopographicCoord.topoToGeocTransform(LAT, LON);
        // The topographic z axis points down, so (0, 0, -100) is 100 m straight up from the
        // reference point on the ellipsoid, which is ABOVE.
        assertVector(ABOVE.getX(), ABOVE.getY(), ABOVE.getZ(), toGeoc.transform(new Vector3d(0, 0, -100)), 1e-3);
        assertVector(0, 0, -100, TopographicCoord.geocToTopoTransform(LAT, LON).transform(ABOVE), 1e-3);
    }

    @Test
    void headingPitchAndRollGoBetweenTopographicAndGeocentric() {
        // Heading 0 points the body's x axis north, heading 90 east.
        ConstMatrix3d north = TopographicCoord.getTaitBryan(0, 0, 0, ABOVE).getEuler_to_BodyToRef();
        // The first column of the body-to-reference matrix is the body x axis in geocentric terms;
        // the expected vector is local north at LAT and LON.
        assertVector(-Math.sin(LAT) * Math.cos(LON), -Math.sin(LAT) * Math.sin(LON), Math.cos(LAT),
                new Vector3d(north.getR1C1(), north.getR2C1(), north.getR3C1()), 1e-9);
        ConstMatrix3d east = TopographicCoord.getTaitBryan(90, 0, 0, ABOVE).getEuler_to_BodyToRef();
        // At heading 90 the body x axis becomes local east, (-sin lon, cos lon, 0), with no z
        // part.
        assertVector(-Math.sin(LON), Math.cos(LON), 0, new Vector3d(east.getR1C1(), east.getR2C1(), east.getR3C1()), 1e-9);

        // Builds a geocentric attitude from heading -120, pitch 20 and roll -35 degrees, then
        // converts it back; each angle must come back within 1e-9 rad.
        ConstTaitBryan geocentric = TopographicCoord.getTaitBryan(-120, 20, -35, ABOVE);
        ConstTaitBryan topographic = TopographicCoord.geocentricToTopoTaitBryan(ABOVE, geocentric);
        assertEquals(Math.toRadians(-120), topographic.getPsi(), 1e-9);
        assertEquals(Math.toRadians(20), topographic.getTheta(), 1e-9);
        assertEquals(Math.toRadians(-35), topographic.getPhi(), 1e-9);
    }

    @Test
    void utmOfAPointNearTheReference() {
        // 35 41' 59.136" is 35 + 41/60 + 59.136/3600 = 35.69976 degrees, and 121 19' 35.6772" is
        // 121.326577, so the UTM reference is the same point as LAT and LON, in zone 10 on WGS84.
        UtmReferencePoint reference = new UtmReferencePoint(new DegMinSec(35, 41, 59.136, PolarDirection.NORTH),
                new DegMinSec(121, 19, 35.6772, PolarDirection.WEST), true, 10, MapDatum.WGS84);
        UtmCoordinate utm = new UtmCoordinate(new GeodeticCoord(LAT, LON, 100.0), reference);
        assertEquals(651398.1725, utm.getEast(), 0.01);
        assertEquals(3951938.6550, utm.getNorth(), 0.01);
        // The up value is the 100 m geodetic altitude, unchanged.
        assertEquals(100.0, utm.getUp(), 1e-9);
        assertEquals(100.0, utm.getGeodetic().getAltitude(), 1e-9);
        assertVector(ABOVE.getX(), ABOVE.getY(), ABOVE.getZ(), utm.getGeocentric(), 1e-3);

        // The inverse from easting and northing must give back the latitude and longitude within
        // 1e-9 rad.
        GeodeticCoord back = reference.utm2geod_b(utm.getEast(), utm.getNorth());
        assertEquals(LAT, back.getLatitude(), 1e-9);
        assertEquals(LON, back.getLongitude(), 1e-9);

        // A longitude a degree past 180 east is the one a degree short of 180 west.
        UtmNEZ beyond = reference.geod2utm_b(LAT, Math.toRadians(181));
        UtmNEZ within = reference.geod2utm_b(LAT, Math.toRadians(-179));
        // Zone, easting and northing must all match, so the longitude is wrapped before the zone
        // is picked.
        assertEquals(within.getZone(), beyond.getZone());
        assertEquals(within.getEast(), beyond.getEast(), 1e-6);
        assertEquals(within.getNorth(), beyond.getNorth(), 1e-6);
    }
}
