package com.teltelio.vrlj.math;

/**
 * Read-only view of heading (psi, about z), pitch (theta, about y) and roll (phi, about x) in
 * radians.
 */
public interface ConstTaitBryan {
	public double getPsi();
	public double getTheta();
	public double getPhi();

	/**
	 * Returns the body-to-reference matrix Rz(psi) Ry(theta) Rx(phi).
	 */
	public ConstMatrix3d getEuler_to_BodyToRef();

	/**
	 * Returns the angles of r times this orientation's body-to-reference matrix: the same
	 * orientation in the frame that r maps into.
	 */
	public ConstTaitBryan eulerToEuler(ConstMatrix3d r);
}
