/*
 * Declares what an object must offer to store an entity's position, orientation, velocity and
 * acceleration together with the times they were set, and to return approximated position,
 * velocity and Euler angles for a requested time in seconds. The approximation method is chosen
 * through a DeadReckoningAlgorithm value.
 */
package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.datatype.DeadReckoningAlgorithm;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;

public interface Approximator {

	// Setters and frozen bit
	public void setAlgorithm(DeadReckoningAlgorithm param);
	/**
	 * The frozen bit is a plain boolean with a matching setter; what it changes in the
	 * approximation is left to implementations.
	 */
	public boolean getFrozenBit();
	public void setFrozenBit(boolean param);
	public void setPositionAtTimeOfValidity(ConstVector3d param);
	public void setOrientationAtTimeOfValidity(ConstTaitBryan param);
	public void setVelocityAtTimeOfValidity(ConstVector3f param);
	/**
	 * Each setter with a time argument records the value together with the time it applies to.
	 */
	public void setAcceleration(ConstVector3f param, double time);
	public void setPosition(ConstVector3d location, double time);
	public void setOrientation(ConstTaitBryan orientation, double time);
	public void setRotationalVelocity(ConstVector3f velocity, double time);
	public void setTimeOfLastPositionValidity(double v);
	public void setTimeOfLastOrientationValidity(double v);
	public void setVelocity(ConstVector3f v, double time);

	// Getters
	public DeadReckoningAlgorithm getAlgorithm();
	public ConstVector3d getApproxPosition(double timeInSeconds);
	public ConstVector3f getApproxVelocity(double timeInSeconds);
	public ConstVector3f getAcceleration();
	public ConstTaitBryan getApproxEuler(double timeInSeconds);
	public ConstVector3f getRotationalVelocity(double timeInSeconds);
	public double getTimeOfLastLocationValidity();
	public ConstTaitBryan getOrientationAtTimeOfValidity();
	public ConstVector3f getVelocityAtTimeOfValidity();
	public double getTimeOfLastOrientationValidity();
	public ConstVector3d getPositionAtTimeOfValidity();
}
