package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.Vector3d;

import java.util.logging.Logger;

/**
 * A class use to describe the attributes of the ellipsoids used when converting
 * between geodetic & geocentric coordinates. Eccentricity is calculated for
 * convenience.
 * 
 */
public class ReferenceEllipsoid
{
    private final MapDatum datum;
    private double semiMajor;   // a
    private double semiMajorSq; // a2
    private double flattening;  // f
    private double semiMinor;   // b;
    private double semiMinorSq; // b2
    private double semiMajorOverMinor;      // a2 / b
    private double eccentricitySq;          // e2
    private double oneMinusFlatSq;          // c1

    /**
     * Throw an exception when converting a geocentric coordinate with
     * X = Y = 0, where longitude is undefined. If false then longitude is set
     * to 0 and latitude to +/- PI/2 (or 0 when Z = 0 as well).
     */
    public static boolean throwExceptionOnConversionFrom0Geocentric = false;

    /**
     * Log a message when converting a geocentric coordinate with X = Y = 0,
     * where longitude is undefined, or X = Y = Z = 0, where latitude and
     * altitude are undefined as well.
     */
    public static boolean notifyOnConversionFrom0Geocentric = false;

    /**
     * The maximum number of iterations to allow when trying to converge on the
     * correct geodetic coordinates. Exceeding it raises a RuntimeException.
     */
    public static int maxIterationsForConvergence = 5000;

    /**
     * Convenience: a globally shared ellipsoid, initialized to WGS 84, aka
     * {@link MapDatum#WGS84}.
     */
    public static ReferenceEllipsoid globalEllipsoid = new ReferenceEllipsoid(
            MapDatum.WGS84);

    /**
     * Member variable that is used to log messages.
     */
    private static final Logger logger =
        Logger.getLogger(ReferenceEllipsoid.class.getName());
    /**
     * Constructor
     * 
     * @param datum
     *     the map datum to initialize the object with.
     */
    public ReferenceEllipsoid(MapDatum datum)
    {
        this.datum = datum;
        
        Spheroid spheroid = this.datum.getSpheroid();
        double a = spheroid.getSemiMajor();
        // The flattening comes from the spheroid's two axes, then initShape recomputes the
        // semi-minor axis as a * (1 - f), so it can differ from the spheroid's value in the last
        // bits.
        double f = (a - spheroid.getSemiMinor()) / a;
        this.initShape(a, f);
    }
    
    /**
     * Fields are compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0; hashCode
     * hashes the same fields the same way, keeping the two consistent.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof ReferenceEllipsoid)) return false;
        ReferenceEllipsoid other = (ReferenceEllipsoid) obj;
        if (Double.doubleToLongBits(this.semiMajor) != 
            Double.doubleToLongBits(other.semiMajor)) 
        {
            return false;
        }
        if (Double.doubleToLongBits(this.semiMajorSq) != 
            Double.doubleToLongBits(other.semiMajorSq)) 
        {
            return false;
        }
        if (Double.doubleToLongBits(this.semiMajorOverMinor) != 
            Double.doubleToLongBits(other.semiMajorOverMinor)) 
        {
            return false;
        }
        if (Double.doubleToLongBits(this.semiMinor) != 
            Double.doubleToLongBits(other.semiMinor)) 
        {
            return false;
        }
        if (Double.doubleToLongBits(this.semiMinorSq) != 
            Double.doubleToLongBits(other.semiMinorSq)) 
        {
            return false;
        }
        if (Double.doubleToLongBits(this.oneMinusFlatSq) != 
            Double.doubleToLongBits(other.oneMinusFlatSq)) 
        {
            return false;
        }
        if (Double.doubleToLongBits(this.eccentricitySq) != 
            Double.doubleToLongBits(other.eccentricitySq)) 
        {
            return false;
        }
        if (Double.doubleToLongBits(this.flattening) != 
            Double.doubleToLongBits(other.flattening)) 
        {
            return false;
        }
        if (this.datum == null) 
        {
            if (other.datum != null) return false;
        } 
        else if (!this.datum.equals(other.datum)) 
        {
            return false;
        }
        return true;
    }

    /**
     * Convert from a geocentric coordinate to a geodetic coordinate.
     * 
     * @param origin
     *            Input geocentric coordinate.
     * @param dest
     *            Output geodetic coordinate, holds the result upon return.
     * @exception IllegalArgumentException
     *                If X = Y = 0 and
     *                throwExceptionOnConversionFrom0Geocentric is true.
     *                Otherwise a message is logged if
     *                notifyOnConversionFrom0Geocentric is true, and for
     *                origin (0,0,0) the coordinates returned are
     *                <code>0,0,-a</code> where <code>a</code> is the
     *                semi-major axis of this ellipsoid.
     */
    public void geocentricToGeodetic(ConstVector3d origin, GeodeticCoord dest)
    {
        double x = origin.getX();
        double y = origin.getY();
        double z = origin.getZ();

        boolean skipLatitudeCalculations = false;
        boolean longitudeUndefined = false;

        // Off the polar axis the longitude is set here; on it, longitude stays unset until the
        // flags below have been checked.
        if (x != 0.0)
        {
            dest.setLongitude(Math.atan2(y, x));
        } 
        else
        {
            if (y > 0.0)
            {
                dest.setLongitude(Math.PI / 2.0);
            } 
            else if (y < 0.0)
            {
                dest.setLongitude(-Math.PI / 2.0);
            } 
            else
            {
                // Point lies on the polar axis
                longitudeUndefined = true;
                
                // Thrown before dest is changed at all, so the caller's coordinate keeps its old
                // values.
                if (throwExceptionOnConversionFrom0Geocentric)
                {
                    throw new IllegalArgumentException(
                        "Longitude is undefined when X = Y = 0");
                }

                if (notifyOnConversionFrom0Geocentric)
                {
                    logger.info("Longitude is undefined when X = Y = 0");
                }
                dest.setLongitude(0.0);
                
                if (z > 0.0)
                {
                    dest.setLatitude(Math.PI / 2.0);
                } 
                else if (z < 0.0)
                {
                    dest.setLatitude(-Math.PI / 2.0);
                } 
                else
                {
                    // Point is the geocentric origin
                    skipLatitudeCalculations = true;
                    
                    if (notifyOnConversionFrom0Geocentric)
                    {
                        logger.info(
                           "Both latitude and h are undefined when X = Y = Z = 0");
                    }
                    // The iteration below is skipped here because with x, y and z all 0 the
                    // initial estimate would divide 0 by 0 and give NaN.
                    dest.setLatitude(0.0);
                    dest.setLongitude(0.0);
                    dest.setAltitude(-semiMajor);
                }
            }
        }
        
        if (!skipLatitudeCalculations)
        {
            double x2 = x * x;
            double y2 = y * y;
            double z2 = z * z;
        
            double xy = x2 + y2;
            double sqrtxy = Math.sqrt(xy);
        
            // Do inital height approximation
            double w2 = this.semiMajorSq * z2 + this.semiMinorSq * xy;
            // w2 and the denominator are both zero only at the origin, which is excluded above.
            double w = 0.5 * (this.semiMajor * this.semiMinor * w2 *
                             (Math.sqrt(w2) - this.semiMajor * this.semiMinor) / 
                              (this.semiMajorSq * this.semiMajorSq * z2 + 
                               this.semiMinorSq * this.semiMinorSq * xy));
     
            // Now improve the height approximation
     
            // Center will be the new origin
            double vx = 1.0 / (1.0 + 2.0 * w / this.semiMajorSq) * x;
            double vy = 1.0 / (1.0 + 2.0 * w / this.semiMajorSq) * y;
            double vz = 1.0 / (1.0 + 2.0 * w / this.semiMinorSq) * z;
           
            double distanceSq =
               (x - vx) * (x - vx) +
               (y - vy) * (y - vy) +
               (z - vz) * (z - vz);
            double distance = Math.sqrt(distanceSq);
    
            // Calculate non-linear corrections to the center positions
            int iter = 0;
            double diff = 0.0;
            double denom_b = 0.0;
            double denom_e = 0.0;
            double dx = 0.0;
            double b = 0.0;
            double e = 0.0;
            double new_vx = 0.0;
            double new_vz = 0.0;
            // Newton steps on w; the loop ends once the distance to the ellipsoid changes by 0.5
            // or less between passes, an absolute step in the units of the semi-major axis, not a
            // relative one.
            do 
            {
                diff = distance;
     
                b = this.semiMajor + 2.0 * w / this.semiMajor;
                e = this.semiMinor + 2.0 * w / this.semiMinor;
     
                denom_b = b * b;
                denom_e = e * e;
     
                dx = (xy / denom_b + z2 / denom_e - 1) /
                     (-(4.0 * xy) / (this.semiMajor * b * denom_b) -
                        4.0 * z2 /
                        (this.semiMinor * e * denom_e));
                w = w - dx;
     
                // Convergence interation
                new_vx = 1.0 / (1.0 + 2.0 * w / this.semiMajorSq) * sqrtxy;
                new_vz = 1.0 / (1.0 + 2.0 * w / this.semiMinorSq) * z;
                distance = Math.sqrt(
                  (sqrtxy - new_vx) * (sqrtxy - new_vx) +
                  (z - new_vz) * (z - new_vz));
    
                // Limit iteration attempts
                if (iter++ > maxIterationsForConvergence)
                {
                    String message =
                        "Maximum Iterations exceeded(" + maxIterationsForConvergence;
                    String tail = "), probable error.";
                    throw new RuntimeException(message + tail);
                }
    
            } while (Math.abs(distance - diff) > 0.5);
     
            // Holds only the horizontal component of the foot point, squared.
            double w2inner = new_vx * new_vx;
     
            dest.setAltitude(distance);
            
            // If the point lies inside the ellipsoid the height is negative
            if (xy + z2 < w2inner + new_vz * new_vz)
            {
                dest.setAltitude(-dest.getAltitude());
            }
    
            // On the polar axis latitude was already set to plus or minus PI/2 above and is left
            // as is.
            if (!longitudeUndefined)
            {
                // Set latitude
                dest.setLatitude(Math.atan(this.semiMajorOverMinor *
                    Math.sqrt(Math.abs(1 - w2inner / this.semiMajorSq)) /
                    new_vx));
        
                // Latitudes below the equator are negative
                if (z < 0.0)
                {
                    dest.setLatitude(-dest.getLatitude());
                }
            }
        }
        
    }

    /**
     * Convert from a geodetic coordinate to a geocentric coordinate.
     * 
     * @param origin
     *            Input geodetic coordinate
     * @param dest
     *            Output geocentric coordinate, holds the result upon return
     */
    public void geodeticToGeocentric(ConstGeodeticCoord origin, Vector3d dest)
    {
        double latitude = origin.getLatitude();
        double longitude = origin.getLongitude();
        double altitude = origin.getAltitude();
        
        double sinLat = Math.sin(latitude);
        // N is the prime vertical radius of curvature. With a = 10 and f = 0.1 (e2 = 0.19), at
        // latitude PI/2 N = 10 / sqrt(0.81) = 11.11.
        double N = this.semiMajor / 
                   Math.sqrt(1.0 - eccentricitySq * (sinLat * sinLat));
        
        // (1 - f) squared equals 1 - e2; in the example 11.11 * 0.81 = 9, so at the pole Z = 9 +
        // altitude, the semi-minor axis plus height.
        double N1 = N * this.oneMinusFlatSq;
        double h_plus_N = N + altitude;
        double h_plus_N1 = N1 + altitude;
        // Shared by X and Y; at latitude 0 it is a + altitude, so X = (a + altitude) *
        // cos(longitude).
        double hpN_cos_lat = h_plus_N * Math.cos(latitude);
        
        dest.setZ(h_plus_N1 * sinLat);
        dest.setX(hpN_cos_lat * Math.cos(longitude));
        dest.setY(hpN_cos_lat * Math.sin(longitude));
    }
    
    /** Get the Datum for this ellipsoid. */
    public MapDatum getDatum()
    {
        return this.datum;
    }
    
    @Override
    public int hashCode()
    {
        // Hashes the same fields as equals, in bit-pattern form, so equal ellipsoids always hash
        // alike.
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(this.semiMajor);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.semiMajorSq);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.semiMajorOverMinor);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.semiMinor);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.semiMinorSq);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.oneMinusFlatSq);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.eccentricitySq);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.flattening);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result
                 + ((this.datum == null)
                    ? 0
                    : this.datum.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ReferenceEllipsoid [myDatum=");
        builder.append(this.datum);
        builder.append(", ellipse_a=");
        builder.append(this.semiMajor);
        builder.append(", ellipse_a_sq=");
        builder.append(this.semiMajorSq);
        builder.append(", ellipse_f=");
        builder.append(this.flattening);
        builder.append(", ellipse_b=");
        builder.append(this.semiMinor);
        builder.append(", ellipse_b_sq=");
        builder.append(this.semiMinorSq);
        builder.append(", ellipse_a_sq_over_b=");
        builder.append(this.semiMajorOverMinor);
        builder.append(", ellipse_e=");
        // The value printed as ellipse_e is the eccentricity squared.
        builder.append(this.eccentricitySq);
        builder.append(", ellipse_c1=");
        builder.append(this.oneMinusFlatSq);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Derives every cached shape value from a and f; a = 10 and f = 0.1 give b = 9, b2 = 81, a2 /
     * b = 11.11, e2 = 0.1 * 1.9 = 0.19 and c1 = 0.81. All fields used by equals and hashCode are
     * set here.
     */
    private void initShape(double a, double flat2)
    {
        this.semiMajor = a;
        this.semiMajorSq = this.semiMajor * this.semiMajor;
        this.flattening = flat2;
        this.semiMinor = this.semiMajor * (1.0 - this.flattening);
        this.semiMinorSq = this.semiMinor * this.semiMinor;
        this.semiMajorOverMinor = this.semiMajorSq / this.semiMinor;
        this.eccentricitySq = this.flattening * (2.0 - this.flattening);
        
        double oneMinusFlat = (1 - this.flattening);
        oneMinusFlatSq = oneMinusFlat * oneMinusFlat;
    }
}
