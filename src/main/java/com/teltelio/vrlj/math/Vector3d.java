package com.teltelio.vrlj.math;

import java.util.Arrays;

/**
 * A vector of three doubles, changed in place.
 */
public class Vector3d implements ConstVector3d {
	/** The zero vector; never changed. */
	public static final ConstVector3d zero = new Vector3d();

	private final double[] v = new double[3];

	public Vector3d() {
	}

	public Vector3d(double x, double y, double z) {
		setXYZ(x, y, z);
	}

	public Vector3d(ConstVector3d other) {
		assignFrom(other);
	}

	@Override
	public double getX() {
		return v[0];
	}

	@Override
	public double getY() {
		return v[1];
	}

	@Override
	public double getZ() {
		return v[2];
	}

	@Override
	public double get(int index) {
		return v[index];
	}

	public void setX(double x) {
		v[0] = x;
	}

	public void setY(double y) {
		v[1] = y;
	}

	public void setZ(double z) {
		v[2] = z;
	}

	public void set(int index, double value) {
		v[index] = value;
	}

	public void setXYZ(double x, double y, double z) {
		v[0] = x;
		v[1] = y;
		v[2] = z;
	}

	public void assignFrom(ConstVector3d other) {
		setXYZ(other.getX(), other.getY(), other.getZ());
	}

	public void assignFrom(ConstVector3f other) {
		setXYZ(other.getX(), other.getY(), other.getZ());
	}

	public void add(ConstVector3d other) {
		setXYZ(v[0] + other.getX(), v[1] + other.getY(), v[2] + other.getZ());
	}

	public void subtract(ConstVector3d other) {
		setXYZ(v[0] - other.getX(), v[1] - other.getY(), v[2] - other.getZ());
	}

	public void multiply(double factor) {
		setXYZ(v[0] * factor, v[1] * factor, v[2] * factor);
	}

	@Override
	public double getLength() {
		return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
	}

	@Override
	public double distance(ConstVector3d other) {
		Vector3d d = new Vector3d(this);
		d.subtract(other);
		return d.getLength();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return Arrays.equals(v, ((Vector3d) obj).v);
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
