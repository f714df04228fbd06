package com.teltelio.vrlj.coord;

/**
 * Holds a latitude or longitude angle as degrees, minutes and seconds together with its polar direction, and converts it to decimal degrees or radians.
 */
public class DegMinSec {

	private double degrees;
	private double minutes;
	private double seconds;
	/**
	 * toDecimalDegrees and toRadians never apply this direction, so 123 degrees WEST converts the
	 * same as 123 degrees EAST.
	 */
	private PolarDirection direction;

	/**
	 * Latitude reference for UTM zone 10 zone.
	 */
	public static final DegMinSec UtmLatRefZone10 = new DegMinSec(0, 0, 0, PolarDirection.NORTH);
	/**
	 * Longitude reference for UTM zone 10 zone.
	 */
	public static final DegMinSec UtmLonRefZone10 = new DegMinSec(123, 0, 0, PolarDirection.WEST);

	/**
	 * Constructor that takes the component parts of the angle.
	 * 
	 * @param degrees
	 *            degrees part of the angle
	 * @param minutes
	 *            minutes part of the angle (60 minutes to a degree)
	 * @param seconds
	 *            seconds part of the angle (3600 seconds to a degree)
	 * @param hemisphere
	 *            direction of angle North, East, South or West
	 */
	public DegMinSec(double degrees, double minutes, double seconds, PolarDirection hemisphere) {
		this.degrees = degrees;
		this.minutes = minutes;
		this.seconds = seconds;
		this.direction = hemisphere;
	}

	/**
	 * Indicates whether some other object is "equal to" this one. Two DegMinSec objects are equal if they have the same angular measurements and the same
	 * hemisphere.
	 * 
	 * @param obj
	 *            to compare with
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance never equals a DegMinSec.
		if (getClass() != obj.getClass()) {
			return false;
		}
		DegMinSec other = (DegMinSec)obj;
		// Fields are compared bitwise and one by one: 0.0 and -0.0 differ, NaN equals NaN, and 1
		// deg 0 min differs from 0 deg 60 min although the angles are the same.
		if (Double.doubleToLongBits(degrees) != Double.doubleToLongBits(other.degrees)) {
			return false;
		}
		if (direction != other.direction) {
			return false;
		}
		if (Double.doubleToLongBits(minutes) != Double.doubleToLongBits(other.minutes)) {
			return false;
		}
		if (Double.doubleToLongBits(seconds) != Double.doubleToLongBits(other.seconds)) {
			return false;
		}
		return true;
	}

	/**
	 * @return degrees part of angle.
	 */
	public double getDegrees() {
		return degrees;
	}

	/**
	 * @return direction on polar axis as a cardinal direction
	 */
	public PolarDirection getDirection() {
		return direction;
	}

	/**
	 * @return minutes part of an angle
	 */
	public double getMinutes() {
		return minutes;
	}

	/**
	 * @return seconds part of an angle
	 */
	public double getSeconds() {
		return seconds;
	}

	/**
	 * Generates a hash code based on the angular measurements and hemisphere of an angle.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(degrees);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		result = prime * result + ((direction == null) ? 0 : direction.hashCode());
		temp = Double.doubleToLongBits(minutes);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(seconds);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		return result;
	}

	/**
	 * @param degrees
	 *            the degrees to set
	 */
	public void setDegrees(double degrees) {
		this.degrees = degrees;
	}

	/**
	 * @param direction
	 *            the direction for this polar axis
	 */
	public void setDirection(PolarDirection direction) {
		this.direction = direction;
	}

	/**
	 * @param minutes
	 *            the minutes to set
	 */
	public void setMinutes(double minutes) {
		this.minutes = minutes;
	}

	/**
	 * @param seconds
	 *            the seconds to set
	 */
	public void setSeconds(double seconds) {
		this.seconds = seconds;
	}

	/**
	 * Returns the decimal value of the angle.
	 * 
	 * @return decimal (degree) angle
	 */
	public double toDecimalDegrees() {
		// Example: 12 deg 30 min 36 sec gives 12 + 0.5 + 0.01 = 12.51. Minutes and seconds are not
		// range-checked, so values of 60 or more simply add on.
		return degrees + minutes / 60.0 + seconds / 3600.0;
	}

	/**
	 * Returns the decimal angle in radians for use in trigonometry.
	 * 
	 * @return the radians for decimal degree angle
	 */
	public double toRadians() {
		// Same sum as toDecimalDegrees, converted; 90 deg 0 min 0 sec gives pi/2.
		return Math.toRadians((degrees + minutes / 60.0 + seconds / 3600.0));
	}

	/**
	 * Returns a formatted string representation of the angle
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DegMinSec [myDegrees=");
		builder.append(degrees);
		builder.append(", myMinutes=");
		builder.append(minutes);
		builder.append(", mySeconds=");
		builder.append(seconds);
		builder.append(", myDirection=");
		builder.append(direction);
		builder.append("]");
		return builder.toString();
	}
}
