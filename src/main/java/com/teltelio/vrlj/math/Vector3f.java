package com.teltelio.vrlj.math;

import java.util.Arrays;

/**
 * A vector of three floats, changed in place.
 */
public class Vector3f implements ConstVector3f {
	/** The zero vector; never changed. */
	public static final ConstVector3f zero = new Vector3f();

	private final float[] v = new float[3];

	public Vector3f() {
	}

	public Vector3f(float x, float y, float z) {
		setXYZ(x, y, z);
	}

	public Vector3f(ConstVector3f other) {
		assignFrom(other);
	}

	@Override
	public float getX() {
		return v[0];
	}

	@Override
	public float getY() {
		return v[1];
	}

	@Override
	public float getZ() {
		return v[2];
	}

	@Override
	public float get(int index) {
		return v[index];
	}

	public void setX(float x) {
		v[0] = x;
	}

	public void setY(float y) {
		v[1] = y;
	}

	public void setZ(float z) {
		v[2] = z;
	}

	public void set(int index, float value) {
		v[index] = value;
	}

	public void setXYZ(float x, float y, float z) {
		v[0] = x;
		v[1] = y;
		v[2] = z;
	}

	public void assignFrom(ConstVector3f other) {
		setXYZ(other.getX(), other.getY(), other.getZ());
	}

	@Override
	public double getLength() {
		return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
	}

	@Override
	public ConstVector3f directedRotRateFromVec(double rate) {
		double length = getLength();
		if (length == 0.0) {
			return new Vector3f();
		}
		return new Vector3f((float) (v[0] / length), (float) (v[1] / length), (float) (v[2] / length));
	}

	@Override
	public ConstMatrix3d createFromAxisAngle(float angle) {
		double length = getLength();
		if (length == 0.0) {
			return new Matrix3d(Matrix3d.identity);
		}
		double x = v[0] / length, y = v[1] / length, z = v[2] / length;
		double c = Math.cos(angle), s = Math.sin(angle), t = 1.0 - c;
		// The transpose of the rotation that turns a vector by angle about the axis.
		return new Matrix3d(
			t * x * x + c, t * x * y + s * z, t * x * z - s * y,
			t * x * y - s * z, t * y * y + c, t * y * z + s * x,
			t * x * z + s * y, t * y * z - s * x, t * z * z + c);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return Arrays.equals(v, ((Vector3f) obj).v);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(v);
	}

	@Override
	public String toString() {
		return "(" + v[0] + ", " + v[1] + ", " + v[2] + ")";
	}
}
