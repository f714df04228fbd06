/*
 * Maps points from a parent frame into a child frame by subtracting an offset and then multiplying
 * by a rotation matrix, so a point p becomes R·(p − offset). Direction vectors go through the
 * rotation only, and Euler angles go through their own conversion routine. Both fields are fixed
 * instances that the setters change in place, and the getters return those same objects behind
 * read-only types. The static factories delegate to TopographicCoord for transforms between
 * geocentric and topographic coordinates.
 */
package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.math.ConstMatrix3d;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.Matrix3d;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;

public class CoordinateTransform implements ConstCoordinateTransform{
	/**
	 * Starts as the identity transform, with a zero offset and an identity rotation.
	 */
	private final Vector3d offset = new Vector3d(Vector3d.zero);
	private final Matrix3d rotation = new Matrix3d(Matrix3d.identity);

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison means a subclass instance never equals a plain
		// CoordinateTransform, even with equal fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		CoordinateTransform other = (CoordinateTransform) obj;
		if (offset == null) {
			if (other.offset != null) {
				return false;
			}
		} else if (!offset.equals(other.offset)) {
			return false;
		}
		if (rotation == null) {
			if (other.rotation != null) {
				return false;
			}
		} else if (!rotation.equals(other.rotation)) {
			return false;
		}
		return true;
	}

	@Override
	public ConstTaitBryan eulerTrans(ConstTaitBryan angles) {
		return angles.eulerToEuler(rotation);
	}

	@Override
	public CoordinateTransform getInverse() {
		CoordinateTransform result = new CoordinateTransform();
		Vector3d negOffset = new Vector3d();
		// Transforming the origin gives R·(0 − offset) = −R·offset, which is the offset the
		// inverse needs; for offset (1,0,0) and identity rotation it yields (−1,0,0).
		transform(Vector3d.zero, negOffset);
		result.setOffset(negOffset);
		Matrix3d invRot = new Matrix3d(getRotation());
		// The transpose serves as the inverse rotation, which holds only when the matrix is
		// orthonormal.
		invRot.transpose();
		result.setRotation(invRot);
		return result;
	}

	@Override
	public ConstVector3d getOffset() {
		return offset;
	}

	@Override
	public ConstMatrix3d getRotation() {
		return rotation;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((offset == null) ? 0 : offset.hashCode());
		result = prime * result + ((rotation == null) ? 0 : rotation.hashCode());
		return result;
	}

	public void setOffset(ConstVector3d value) {
		offset.assignFrom(value);
	}

	public void setRotation(ConstMatrix3d m) {
		rotation.assignFrom(m);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CoordinateTransform [offset=");
		builder.append(offset);
		builder.append(", rotation=");
		builder.append(rotation);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public ConstVector3d transform(ConstVector3d parent) {
		Vector3d result = new Vector3d();
		transform(parent, result);
		return result;
	}

	@Override
	public void transform(ConstVector3d parent, Vector3d dest) {
		// Example: with offset (1,0,0) and identity rotation, parent point (3,2,0) gives dest
		// (2,2,0).
		dest.assignFrom(parent);
		dest.subtract(offset);
		rotation.postMultiplyByVector(dest, dest);
	}

	@Override
	public ConstVector3d vecTrans(ConstVector3d d) {
		Vector3d result = new Vector3d();
		vecTrans(d, result);
		return result;
	}

	@Override
	public void vecTrans(ConstVector3d v, Vector3d dest) {
		// Only the rotation applies; the offset is left out because it cancels in the difference
		// of two points.
		rotation.postMultiplyByVector(v, dest);
	}

	@Override
	public ConstVector3f vecTrans(ConstVector3f f) {
		Vector3f result = new Vector3f();
		vecTrans(f, result);
		return result;
	}

	@Override
	public void vecTrans(ConstVector3f v, Vector3f dest) {
		rotation.postMultiplyByVector(v, dest);
	}
	
	/**
	 * Compute a coordinate transform to pass from geocentric to local topographic coordinates.
	 */
	public static CoordinateTransform geocToTopoTransform(final double latitude,final double longitude) {
		// Delegates to TopographicCoord with latitude first, then longitude.
		return TopographicCoord.geocToTopoTransform(latitude, longitude);
	}

	
	/**
	 *  Compute a coordinate transform to get from local topographic coordinates to geocentric coordinates.
	 */
	public static CoordinateTransform topoToGeocTransform(final double latitude, final double longitude) {
		return TopographicCoord.topoToGeocTransform(latitude, longitude);
	}
}
