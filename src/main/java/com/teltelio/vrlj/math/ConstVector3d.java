package com.teltelio.vrlj.math;

/**
 * Read-only view of a vector of three doubles.
 */
public interface ConstVector3d {
	public double getX();
	public double getY();
	public double getZ();

	/**
	 * Index 0, 1 and 2 give x, y and z.
	 */
	public double get(int index);

	public double getLength();

	public double distance(ConstVector3d other);
}
