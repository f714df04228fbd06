/*
 * Keeps an entity's last valid position, velocity, acceleration, orientation and rotational
 * velocity, and extrapolates them to a requested simulation time using the selected
 * DeadReckoningAlgorithm. One computation fills both position and velocity into cache fields
 * stamped with deadReckonedPosTime. Orientation is extrapolated into a cached body-to-geocentric
 * matrix, and Euler angles are derived from that matrix under their own time stamp. Setters store
 * new base values and set the matching cache stamp to -1.0, so the next query at any other time
 * recomputes. Getters hand out the internal mutable objects through Const views, and while the
 * frozen flag is set, queries return the base values instead.
 */
package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.datatype.DeadReckoningAlgorithm;
import com.teltelio.vrlj.math.ConstMatrix3d;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.Matrix3d;
import com.teltelio.vrlj.math.TaitBryan;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;

/**
 * Dead reckons the position, velocity and orientation of an entity from its last known valid state.
 */

public class DeadReckoner implements Approximator {

	/** Last known position. */
	private Vector3d positionAtTimeOfValidity = new Vector3d();

	/** Last known velocity. */
	private Vector3f velocityAtTimeOfValidity = new Vector3f();

	/** Simulation time in seconds when position was established. */
	private double timeOfLastLocationValidity = 0.0;

	/** Last known valid body-to-geocentric matrix. */
	private Matrix3d bodyToGeocAtTimeOfValidity = new Matrix3d();

	/** Last known valid body-to-geocentric orientation. */
	private TaitBryan orientationAtTimeOfValidity = new TaitBryan();

	/** Simulation time in seconds when orientation was established. */
	private double timeOfLastOrientationValidity = 0.0;

	/** Dead reckoned location. */
	private Vector3d deadReckonedLocation = new Vector3d();

	/** Dead reckoned velocity. */
	private Vector3f deadReckonedVelocity = new Vector3f();

	/** Simulation time in seconds, that position was last computed. */
	private double deadReckonedPosTime = -1.0;

	/** Dead reckoned body-to-geocentric matrix. */
	private Matrix3d deadReckonedBodyToGeoc = new Matrix3d();

	/** Simulation time in seconds that the dead reckoned body-to-geocentric matrix was last computed. */
	private double deadReckonedBodyToGeocTime = 0.0;

	/** Dead reckoned Euler angles. */
	private TaitBryan deadReckonedEuler = new TaitBryan();

	/** Simulation time in seconds that the dead reckoned Euler angles were computed. */
	private double deadReckonedEulerTime = 0.0;

	/**
	 * Picks the position formula in deadReckonPosition, and through isFixed() decides whether
	 * orientation rotates at all. The starting value OTHER holds position and velocity at their
	 * base values.
	 */
	private DeadReckoningAlgorithm algorithm = DeadReckoningAlgorithm.OTHER;

	/** Acceleration. */
	private Vector3f acceleration = new Vector3f();

	/** Rotational velocity. */
	private final Vector3f rotationalVelocity = new Vector3f();

	/** Dead reckoned rotation vector. */
	private final Vector3f deadReckonedRotationVector = new Vector3f();

	/** Dead reckoned rotation rate: the magnitude of the rotational velocity, in radians per second. */
	private double deadReckonedRotationTheta = 0.0;

	/** Frozen entity flag. */
	private boolean frozenBit = false;

	/**
	 * Compares every field, including the caches and their time stamps. Two reckoners with
	 * identical base state can therefore compare unequal once one of them has been queried at a
	 * time the other has not.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof DeadReckoner))
			return false;
		final DeadReckoner other = (DeadReckoner) obj;
		if (acceleration == null) {
			if (other.acceleration != null)
				return false;
		} else if (!acceleration.equals(other.acceleration))
			return false;
		if (algorithm != other.algorithm)
			return false;
		if (bodyToGeocAtTimeOfValidity == null) {
			if (other.bodyToGeocAtTimeOfValidity != null)
				return false;
		} else if (!bodyToGeocAtTimeOfValidity.equals(other.bodyToGeocAtTimeOfValidity))
			return false;
		if (deadReckonedBodyToGeoc == null) {
			if (other.deadReckonedBodyToGeoc != null)
				return false;
		} else if (!deadReckonedBodyToGeoc.equals(other.deadReckonedBodyToGeoc))
			return false;
		// Comparing bit patterns makes NaN equal to NaN and treats 0.0 and -0.0 as different,
		// which matches how hashCode folds the same bits.
		if (Double.doubleToLongBits(deadReckonedBodyToGeocTime) != Double.doubleToLongBits(other.deadReckonedBodyToGeocTime))
			return false;
		if (deadReckonedEuler == null) {
			if (other.deadReckonedEuler != null)
				return false;
		} else if (!deadReckonedEuler.equals(other.deadReckonedEuler))
			return false;
		if (Double.doubleToLongBits(deadReckonedEulerTime) != Double.doubleToLongBits(other.deadReckonedEulerTime))
			return false;
		if (deadReckonedLocation == null) {
			if (other.deadReckonedLocation != null)
				return false;
		} else if (!deadReckonedLocation.equals(other.deadReckonedLocation))
			return false;
		if (Double.doubleToLongBits(deadReckonedPosTime) != Double.doubleToLongBits(other.deadReckonedPosTime))
			return false;
		if (Double.doubleToLongBits(deadReckonedRotationTheta) != Double.doubleToLongBits(other.deadReckonedRotationTheta))
			return false;
		if (deadReckonedRotationVector == null) {
			if (other.deadReckonedRotationVector != null)
				return false;
		} else if (!deadReckonedRotationVector.equals(other.deadReckonedRotationVector))
			return false;
		if (deadReckonedVelocity == null) {
			if (other.deadReckonedVelocity != null)
				return false;
		} else if (!deadReckonedVelocity.equals(other.deadReckonedVelocity))
			return false;
		if (positionAtTimeOfValidity == null) {
			if (other.positionAtTimeOfValidity != null)
				return false;
		} else if (!positionAtTimeOfValidity.equals(other.positionAtTimeOfValidity))
			return false;
		if (orientationAtTimeOfValidity == null) {
			if (other.orientationAtTimeOfValidity != null)
				return false;
		} else if (!orientationAtTimeOfValidity.equals(other.orientationAtTimeOfValidity))
			return false;
		if (rotationalVelocity == null) {
			if (other.rotationalVelocity != null)
				return false;
		} else if (!rotationalVelocity.equals(other.rotationalVelocity))
			return false;
		if (Double.doubleToLongBits(timeOfLastLocationValidity) != Double.doubleToLongBits(other.timeOfLastLocationValidity))
			return false;
		if (Double.doubleToLongBits(timeOfLastOrientationValidity) != Double.doubleToLongBits(other.timeOfLastOrientationValidity))
			return false;
		if (velocityAtTimeOfValidity == null) {
			if (other.velocityAtTimeOfValidity != null)
				return false;
		} else if (!velocityAtTimeOfValidity.equals(other.velocityAtTimeOfValidity))
			return false;
		if (frozenBit != other.frozenBit)
			return false;
		return true;
	}

	@Override
	public ConstVector3f getAcceleration() {
		return acceleration;
	}

	@Override
	public DeadReckoningAlgorithm getAlgorithm() {
		return algorithm;
	}

	@Override
	public ConstTaitBryan getApproxEuler(double currentSimTime) {
		return getDeadReckonedEuler(currentSimTime);
	}

	@Override
	public ConstVector3d getApproxPosition(double currentSimTime) {
		return getDeadReckonedPosition(currentSimTime);
	}

	@Override
	public ConstVector3f getApproxVelocity(double currentSimTime) {
		return getDeadReckonedVelocity(currentSimTime);
	}

	@Override
	public ConstTaitBryan getOrientationAtTimeOfValidity() {
		return orientationAtTimeOfValidity;
	}

	@Override
	public ConstVector3d getPositionAtTimeOfValidity() {
		return positionAtTimeOfValidity;
	}

	/**
	 * Returns the stored rotational velocity as it is; the time argument is not used.
	 */
	@Override
	public ConstVector3f getRotationalVelocity(double currentSimTime) {
		return rotationalVelocity;
	}

	@Override
	public double getTimeOfLastLocationValidity() {
		return timeOfLastLocationValidity;
	}

	@Override
	public double getTimeOfLastOrientationValidity() {
		return timeOfLastOrientationValidity;
	}

	@Override
	public ConstVector3f getVelocityAtTimeOfValidity() {
		return velocityAtTimeOfValidity;
	}

	/**
	 * Uses the same fields as equals, so the value changes after any query that refreshes a cache
	 * or after any setter call.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((acceleration == null) ? 0 : acceleration.hashCode());
		result = prime * result + ((algorithm == null) ? 0 : algorithm.hashCode());
		result = prime * result + ((bodyToGeocAtTimeOfValidity == null) ? 0 : bodyToGeocAtTimeOfValidity.hashCode());
		result = prime * result + ((deadReckonedBodyToGeoc == null) ? 0 : deadReckonedBodyToGeoc.hashCode());
		long temp;
		temp = Double.doubleToLongBits(deadReckonedBodyToGeocTime);
		// Folds the 64-bit pattern of the double into an int by XORing its high and low halves.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((deadReckonedEuler == null) ? 0 : deadReckonedEuler.hashCode());
		temp = Double.doubleToLongBits(deadReckonedEulerTime);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((deadReckonedLocation == null) ? 0 : deadReckonedLocation.hashCode());
		temp = Double.doubleToLongBits(deadReckonedPosTime);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(deadReckonedRotationTheta);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((deadReckonedRotationVector == null) ? 0 : deadReckonedRotationVector.hashCode());
		result = prime * result + ((deadReckonedVelocity == null) ? 0 : deadReckonedVelocity.hashCode());
		result = prime * result + ((positionAtTimeOfValidity == null) ? 0 : positionAtTimeOfValidity.hashCode());
		result = prime * result + ((orientationAtTimeOfValidity == null) ? 0 : orientationAtTimeOfValidity.hashCode());
		result = prime * result + ((rotationalVelocity == null) ? 0 : rotationalVelocity.hashCode());
		temp = Double.doubleToLongBits(timeOfLastLocationValidity);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(timeOfLastOrientationValidity);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((velocityAtTimeOfValidity == null) ? 0 : velocityAtTimeOfValidity.hashCode());
		result = prime * result + (frozenBit ? 1 : 0);
		return result;
	}

	/**
	 * Sets the acceleration vector. This also invalidates the current position. Updates the position/velocity at the time of the last validity.
	 * 
	 * @param acceleration
	 *            the acceleration to set
	 * @param simTime
	 *            time of acceleration.
	 */
	@Override
	public void setAcceleration(ConstVector3f acceleration, double simTime) {
		// Rebases the motion: the state extrapolated under the old acceleration becomes the new
		// base at simTime, so the path stays continuous. For example, with velocity 10, old
		// acceleration 0 and base time 0, a call at time 2 moves the base position 20 ahead and
		// keeps velocity 10. While frozen, the extrapolation returns the old base values
		// unchanged, but the time still moves to simTime.
		positionAtTimeOfValidity.assignFrom(getDeadReckonedPosition(simTime));
		velocityAtTimeOfValidity.assignFrom(getDeadReckonedVelocity(simTime));
		timeOfLastLocationValidity = simTime;
		// Position and velocity are both read before the stamp is reset, and they share one cache
		// computation at simTime.
		deadReckonedPosTime = -1.0;
		// The acceleration is assigned last so that the rebasing above still extrapolates with the
		// previous acceleration.
		this.acceleration.assignFrom(acceleration);
	}

	@Override
	public void setAlgorithm(DeadReckoningAlgorithm algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * @param newOri
	 *            the orientation to set
	 * @param simTime
	 *            when the orientation is known valid
	 */
	@Override
	public void setOrientation(ConstTaitBryan newOri, double simTime) {
		// Both forms are stored: the matrix is what deadReckonOrientation extrapolates from, and
		// the angles are what frozen Euler queries and getOrientationAtTimeOfValidity return.
		bodyToGeocAtTimeOfValidity.assignFrom(newOri.getEuler_to_BodyToRef());
		timeOfLastOrientationValidity = simTime;
		orientationAtTimeOfValidity.assignFrom(newOri);
		// Both caches are reset because the Euler cache is derived from the matrix cache and would
		// otherwise keep the old orientation.
		deadReckonedBodyToGeocTime = -1.0;
		deadReckonedEulerTime = -1.0;
	}

	@Override
	public void setOrientationAtTimeOfValidity(ConstTaitBryan orientationAtTimeOfValidity) {
		// Changes only the stored angles. The base matrix, the validity time and the caches stay
		// as they are, so unfrozen queries are unaffected by this call.
		this.orientationAtTimeOfValidity.assignFrom(orientationAtTimeOfValidity);
	}

	@Override
	public void setPosition(ConstVector3d newPosition, double newTime) {
		// Replaces the base position and its time but keeps the stored velocity and acceleration,
		// so extrapolation restarts from this point with the old motion.
		positionAtTimeOfValidity.assignFrom(newPosition);
		timeOfLastLocationValidity = newTime;
		deadReckonedPosTime = -1.0;
	}

	/**
	 * @param positionAtTimeOfValidity
	 *            the positionAtTimeOfValidity to set
	 */
	@Override
	public void setPositionAtTimeOfValidity(ConstVector3d positionAtTimeOfValidity) {
		// Leaves the time and the cache stamp untouched, so a query at the already cached time
		// still returns the previous result.
		this.positionAtTimeOfValidity.assignFrom(positionAtTimeOfValidity);
	}

	/**
	 * Sets rotational velocity. Unless the algorithm is fixed, this also updates bodyToGeocAtTimeOfValidity to the dead reckoned value at the given time.
	 * 
	 * @param rotationalVelocity
	 *            the rotationalVelocity to set
	 * @param simTime
	 *            when rotational velocity is known valid
	 */
	@Override
	public void setRotationalVelocity(ConstVector3f rotationalVelocity, double simTime) {
		// With a rotating algorithm, the orientation is rebased to its extrapolated value at
		// simTime before the rate changes. This must happen before the rotation vector and rate
		// below are replaced, because the extrapolation reads them. With a fixed algorithm, the
		// base matrix is kept.
		if (!algorithm.isFixed()) {
			bodyToGeocAtTimeOfValidity.assignFrom(getDeadReckonedBodyToGeoc(simTime));
		}

		timeOfLastOrientationValidity = simTime;
		// The rate is the vector's length; for example, (0, 0, 0.5) gives 0.5 radians per second.
		deadReckonedRotationTheta = rotationalVelocity.getLength();
		// Stores the direction that createFromAxisAngle uses in deadReckonOrientation, derived
		// from the vector and its length.
		deadReckonedRotationVector.assignFrom(rotationalVelocity.directedRotRateFromVec(deadReckonedRotationTheta));
		deadReckonedBodyToGeocTime = -1.0;
		deadReckonedEulerTime = -1.0;
		this.rotationalVelocity.assignFrom(rotationalVelocity);
	}

	/**
	 * @param timeOfLastOrientationValidity
	 *            the timeOfLastOrientationValidity to set
	 */
	@Override
	public void setTimeOfLastOrientationValidity(double timeOfLastOrientationValidity) {
		// Moves only the time. Neither cache stamp is reset, so a cached result for an unchanged
		// query time is returned as before.
		this.timeOfLastOrientationValidity = timeOfLastOrientationValidity;
	}

	/**
	 * @param timeOfLastPositionValidity
	 *            the timeOfLastPositionValidity to set
	 */
	@Override
	public void setTimeOfLastPositionValidity(double timeOfLastPositionValidity) {
		// Like the orientation time setter, this leaves deadReckonedPosTime alone, so an already
		// cached position is not recomputed.
		this.timeOfLastLocationValidity = timeOfLastPositionValidity;
	}

	@Override
	public void setVelocity(ConstVector3f velocity, double simTime) {
		// When the algorithm does not report isPosition(), the position is first rebased to its
		// extrapolated value under the old velocity; otherwise the stored position is kept while
		// its time moves to simTime.
		if (!algorithm.isPosition()) {
			positionAtTimeOfValidity.assignFrom(getDeadReckonedPosition(simTime));
		}
		velocityAtTimeOfValidity.assignFrom(velocity);
		timeOfLastLocationValidity = simTime;
		deadReckonedPosTime = -1.0;
	}

	@Override
	public void setVelocityAtTimeOfValidity(ConstVector3f velocityAtTimeOfValidity) {
		this.velocityAtTimeOfValidity.assignFrom(velocityAtTimeOfValidity);
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DeadReckoner [myLocationAtTimeOfValidity=");
		builder.append(positionAtTimeOfValidity);
		builder.append(", myVelocityAtTimeOfValidity=");
		builder.append(velocityAtTimeOfValidity);
		builder.append(", myTimeOfLastLocationValidity=");
		builder.append(timeOfLastLocationValidity);
		builder.append(", myBodyToGeocAtTimeOfValidity=");
		builder.append(bodyToGeocAtTimeOfValidity);
		builder.append(", myOrientationAtTimeOfValidity=");
		builder.append(orientationAtTimeOfValidity);
		builder.append(", myTimeOfLastOrientationValidity=");
		builder.append(timeOfLastOrientationValidity);
		builder.append(", myDRLoc=");
		builder.append(deadReckonedLocation);
		builder.append(", myDRVel=");
		builder.append(deadReckonedVelocity);
		builder.append(", myDRPosTime=");
		builder.append(deadReckonedPosTime);
		builder.append(", myDRBodyToGeoc=");
		builder.append(deadReckonedBodyToGeoc);
		builder.append(", myDRBodyToGeocTime=");
		builder.append(deadReckonedBodyToGeocTime);
		builder.append(", myDREuler=");
		builder.append(deadReckonedEuler);
		builder.append(", myDREulerTime=");
		builder.append(deadReckonedEulerTime);
		builder.append(", myAlgorithm=");
		builder.append(algorithm);
		builder.append(", myAccel=");
		builder.append(acceleration);
		builder.append(", myRotVel=");
		builder.append(rotationalVelocity);
		builder.append(", myDRRVec=");
		builder.append(deadReckonedRotationVector);
		builder.append(", myDRRTheta=");
		builder.append(deadReckonedRotationTheta);
		builder.append(", myFrozenBit=");
		builder.append(frozenBit);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Recomputes only when simTime differs from the stamp. The elapsed time is measured from the
	 * last orientation validity, so the result is the base matrix rotated for that many seconds.
	 */
	protected void deadReckonBodyToGeoc(double simTime) {
		if (simTime != deadReckonedBodyToGeocTime) {
			deadReckonOrientation(simTime - timeOfLastOrientationValidity, bodyToGeocAtTimeOfValidity, deadReckonedRotationVector, deadReckonedRotationTheta,
				deadReckonedBodyToGeoc);
			deadReckonedBodyToGeocTime = simTime;
		}
	}

	/**
	 * Goes through getDeadReckonedBodyToGeoc, so the matrix cache is refreshed for the same time
	 * before the angles are extracted from it.
	 */
	protected void deadReckonEuler(double simTime) {
		if (simTime != deadReckonedEulerTime) {
			final ConstMatrix3d mat = getDeadReckonedBodyToGeoc(simTime);
			deadReckonedEuler.assignFrom(mat.getBodyToRef_to_Euler());
			deadReckonedEulerTime = simTime;
		}
	}

	/**
	 * The parameter named timeOfValidity receives elapsed seconds, not an absolute time. A fixed
	 * algorithm copies the base matrix unchanged.
	 */
	protected void deadReckonOrientation(double timeOfValidity, ConstMatrix3d btg, ConstVector3f dead_reckoned_rotation_vector, double dead_reckoned_rotation_theta,
		Matrix3d result) {
		if (algorithm.isFixed()) {
			result.assignFrom(btg);
		} else {
			// The angle is rate times negated elapsed time, narrowed to float; for example, 0.5
			// rad/s over 2 s gives -1.0 rad about the stored axis, and the base matrix is
			// multiplied by that rotation.
			result.multiply(btg, dead_reckoned_rotation_vector.createFromAxisAngle((float)(dead_reckoned_rotation_theta * -timeOfValidity)));
		}
	}

	/**
	 * A single call fills both deadReckonedVelocity and deadReckonedLocation, so position and
	 * velocity queries at the same time share one computation.
	 */
	protected void deadReckonPos(double newPosTime) {
		if (newPosTime != deadReckonedPosTime) {
			deadReckonPosition(newPosTime - timeOfLastLocationValidity, positionAtTimeOfValidity, velocityAtTimeOfValidity, getAcceleration(), deadReckonedVelocity, deadReckonedLocation);
			deadReckonedPosTime = newPosTime;
		}
	}

	protected void deadReckonPosition(double timeOfValidity, ConstVector3d startPosition, ConstVector3f startVelocity, ConstVector3f accelVector, Vector3f approxVelocity,
		Vector3d approxPosition) {
		switch (algorithm) {
		case RVW:
		case FVW:
			// Fixed velocity world/Rotation velocity world DR algorithm.
			approxVelocity.setX((float)(startVelocity.getX() + accelVector.getX() * timeOfValidity));
			approxVelocity.setY((float)(startVelocity.getY() + accelVector.getY() * timeOfValidity));
			approxVelocity.setZ((float)(startVelocity.getZ() + accelVector.getZ() * timeOfValidity));
			// Position uses the average of the start and end velocity: p0 + (v0 + a·dt/2)·dt,
			// which equals v0·dt + a·dt²/2. With the numbers above, that adds (10 + 3)·3 = 39.
			approxPosition.setX(startPosition.getX() + (startVelocity.getX() + accelVector.getX() * timeOfValidity / 2.0) * timeOfValidity);
			approxPosition.setY(startPosition.getY() + (startVelocity.getY() + accelVector.getY() * timeOfValidity / 2.0) * timeOfValidity);
			approxPosition.setZ(startPosition.getZ() + (startVelocity.getZ() + accelVector.getZ() * timeOfValidity / 2.0) * timeOfValidity);
			break;

		// FPW falls through to the RPW code. Acceleration is ignored here, so v = 10 over dt = 3
		// adds 30, and the velocity is reported unchanged.
		case FPW:
			// Fixed position world.
		case RPW:
			// Rotation position world: constant velocity, no acceleration.
			approxPosition.setX(startPosition.getX() + startVelocity.getX() * timeOfValidity);
			approxPosition.setY(startPosition.getY() + startVelocity.getY() * timeOfValidity);
			approxPosition.setZ(startPosition.getZ() + startVelocity.getZ() * timeOfValidity);
			approxVelocity.assignFrom(startVelocity);
			break;

		// The four body-frame algorithms all throw. Any unfrozen position or velocity query with
		// them throws, and so do setAcceleration, and setVelocity when isPosition() is false,
		// because those calls query first.
		case FPB:
			// Fixed position body.
		case RPB:
			// Rotation position body DR algorithm.
		case RVB:
			// Rotation velocity body DR algorithm.
		case FVB:
			// Fixed velocity body DR algorithm.
			throw new UnsupportedOperationException("Not yet implemented");
		// OTHER and STATIC report the base position and velocity unchanged, whatever the elapsed
		// time.
		case OTHER:
		case STATIC:
			// non-moving
			approxPosition.assignFrom(startPosition);
			approxVelocity.assignFrom(startVelocity);
			break;
		// Reached only by an enum constant not listed above.
		default:
			throw new IllegalArgumentException("unknown DR algorithm " + algorithm);
		}
	}

	protected ConstVector3f getAccel() {
		return acceleration;
	}

	/**
	 * Unlike getDRBodyToGeoc, this refreshes the matrix cache for simTime before returning it.
	 */
	protected ConstMatrix3d getApproxBodyToGeoc(double simTime) {
		return getDeadReckonedBodyToGeoc(simTime);
	}

	protected ConstMatrix3d getBodyToGeocAtTimeOfValidity() {
		return bodyToGeocAtTimeOfValidity;
	}

	protected ConstMatrix3d getDeadReckonedBodyToGeoc(double simTime) {
		deadReckonBodyToGeoc(simTime);
		return deadReckonedBodyToGeoc;
	}

	protected ConstTaitBryan getDeadReckonedEuler(double simTime) {
		// The frozen path copies the base value and marks the cache stale, so a query after
		// unfreezing recomputes even for a time already cached.
		if (!getFrozenBit()) {
			deadReckonEuler(simTime);
		} else {
			// Frozen entities report their last valid orientation.
			deadReckonedEuler.assignFrom(orientationAtTimeOfValidity);
			deadReckonedEulerTime = -1.0;
		}
		return deadReckonedEuler;
	}

	/**
	 * Position and velocity share the stamp deadReckonedPosTime. A frozen query of either resets
	 * it, so after unfreezing both values are recomputed together rather than one being stale.
	 */
	protected ConstVector3d getDeadReckonedPosition(double simTime) {
		if (!getFrozenBit()) {
			deadReckonPos(simTime);
		} else {
			// Frozen entities report their last valid position. The cache no longer holds the
			// value for its time, so that time is marked stale.
			deadReckonedLocation.assignFrom(positionAtTimeOfValidity);
			deadReckonedPosTime = -1.0;
		}
		return deadReckonedLocation;
	}

	protected ConstVector3f getDeadReckonedVelocity(double simTime) {
		if (!getFrozenBit()) {
			deadReckonPos(simTime);
		} else {
			// Frozen entities report their last valid velocity, and the cache time is marked stale.
			deadReckonedVelocity.assignFrom(velocityAtTimeOfValidity);
			deadReckonedPosTime = -1.0;
		}

		return deadReckonedVelocity;
	}

	/**
	 * Returns the matrix cache without refreshing it, so it reflects whatever time it was last
	 * computed for.
	 */
	protected ConstMatrix3d getDRBodyToGeoc() {
		return deadReckonedBodyToGeoc;
	}

	protected ConstVector3f getRotVel() {
		return rotationalVelocity;
	}

	@Override
	public boolean getFrozenBit() {
		return frozenBit;
	}

	@Override
	public void setFrozenBit(boolean newBit) {
		frozenBit = newBit;
	}
}
