package com.teltelio.vrlj.math;

/**
 * Read-only view of a vector of three floats.
 */
public interface ConstVector3f {
	public float getX();
	public float getY();
	public float getZ();

	/**
	 * Index 0, 1 and 2 give x, y and z.
	 */
	public float get(int index);

	public double getLength();

	/**
	 * Returns the unit direction of this rate vector, or the zero vector when this vector is zero.
	 * The rate itself is the vector's length.
	 */
	public ConstVector3f directedRotRateFromVec(double rate);

	/**
	 * Returns the matrix that re-expresses a vector in a frame turned by the given angle (radians)
	 * about this vector as axis. Turning a body frame by +a is a post-multiplication by the result
	 * for -a.
	 */
	public ConstMatrix3d createFromAxisAngle(float angle);
}
