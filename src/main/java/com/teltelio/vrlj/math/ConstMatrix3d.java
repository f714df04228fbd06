package com.teltelio.vrlj.math;

/**
 * Read-only view of a 3x3 matrix of doubles; RiCj is row i, column j.
 */
public interface ConstMatrix3d {
	public double getR1C1();
	public double getR1C2();
	public double getR1C3();
	public double getR2C1();
	public double getR2C2();
	public double getR2C3();
	public double getR3C1();
	public double getR3C2();
	public double getR3C3();

	/**
	 * Returns the (psi, theta, phi) of this body-to-reference matrix, the inverse of
	 * {@link ConstTaitBryan#getEuler_to_BodyToRef()}.
	 */
	public ConstTaitBryan getBodyToRef_to_Euler();

	/**
	 * Sets dest to this matrix times v; dest may be v.
	 */
	public void postMultiplyByVector(ConstVector3d v, Vector3d dest);

	/**
	 * Sets dest to this matrix times v; dest may be v.
	 */
	public void postMultiplyByVector(ConstVector3f v, Vector3f dest);
}
