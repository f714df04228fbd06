package com.teltelio.vrlj.coord;

/**
 * This class is used to capture the result of a call
 * to the latLonToUtm method in the UtmReferencePoint class.
 */
public class UtmNEZ {
	private double north;
	private double east;
	private int zone;
	
	public UtmNEZ() {
	}
	
	/**
	 * Argument order is north, east, zone. This is the reverse of the UtmCoordinate constructor
	 * (e, n, z).
	 */
	public UtmNEZ(double north, double east, int zone) {
		this.north = north;
		this.east = east;
		this.zone = zone;
	}
	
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
		UtmNEZ other = (UtmNEZ) obj;
		// Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0. This keeps equals
		// consistent with hashCode.
		if (Double.doubleToLongBits(east) != Double.doubleToLongBits(other.east)) {
			return false;
		}
		if (Double.doubleToLongBits(north) != Double.doubleToLongBits(other.north)) {
			return false;
		}
		if (zone != other.zone) {
			return false;
		}
		return true;
	}
	
	/**
	 * @return Returns the east.
	 */
	public double getEast() {
		return east;
	}
	
	/**
	 * @return Returns the north.
	 */
	public double getNorth() {
		return north;
	}
	
	/**
	 * @return get the zone
	 */
	public int getZone() {
		return zone;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(east);
		// Folds the 64 bits into an int the same way Double.hashCode does.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(north);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + zone;
		return result;
	}
	
	/**
	 * @param east The east to set.
	 */
	public void setEast(double east) {
		this.east = east;
	}
	
	/**
	 * @param north The north to set.
	 */
	public void setNorth(double north) {
		this.north = north;
	}
	
	/**
	 * @param zone set the zone
	 */
	public void setZone(int zone) {
		this.zone = zone;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UtmNEZ [myNorth=");
		builder.append(north);
		builder.append(", myEast=");
		builder.append(east);
		builder.append(", myZone=");
		builder.append(zone);
		builder.append("]");
		return builder.toString();
	}
}
