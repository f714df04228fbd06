package com.teltelio.vrlj.math;

import java.util.Objects;

/**
 * Heading (psi, about z), pitch (theta, about y) and roll (phi, about x) in radians, changed in
 * place.
 */
public class TaitBryan implements ConstTaitBryan {
	private double psi;
	private double theta;
	private double phi;

	public TaitBryan() {
	}

	public TaitBryan(double psi, double theta, double phi) {
		this.psi = psi;
		this.theta = theta;
		this.phi = phi;
	}

	public TaitBryan(ConstTaitBryan other) {
		assignFrom(other);
	}

	@Override
	public double getPsi() {
		return psi;
	}

	@Override
	public double getTheta() {
		return theta;
	}

	@Override
	public double getPhi() {
		return phi;
	}

	public void setPsi(double psi) {
		this.psi = psi;
	}

	public void setTheta(double theta) {
		this.theta = theta;
	}

	public void setPhi(double phi) {
		this.phi = phi;
	}

	public void assignFrom(ConstTaitBryan other) {
		psi = other.getPsi();
		theta = other.getTheta();
		phi = other.getPhi();
	}

	@Override
	public ConstMatrix3d getEuler_to_BodyToRef() {
		double cps = Math.cos(psi), sps = Math.sin(psi);
		double cth = Math.cos(theta), sth = Math.sin(theta);
		double cph = Math.cos(phi), sph = Math.sin(phi);
		return new Matrix3d(
			cps * cth, cps * sth * sph - sps * cph, cps * sth * cph + sps * sph,
			sps * cth, sps * sth * sph + cps * cph, sps * sth * cph - cps * sph,
			-sth, cth * sph, cth * cph);
	}

	@Override
	public ConstTaitBryan eulerToEuler(ConstMatrix3d r) {
		Matrix3d result = new Matrix3d();
		result.multiply(r, getEuler_to_BodyToRef());
		return result.getBodyToRef_to_Euler();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		TaitBryan other = (TaitBryan) obj;
		return Double.compare(psi, other.psi) == 0 && Double.compare(theta, other.theta) == 0
			&& Double.compare(phi, other.phi) == 0;
	}

	@Override
	public int hashCode() {
		return Objects.hash(psi, theta, phi);
	}

	@Override
	public String toString() {
		return "(" + psi + ", " + theta + ", " + phi + ")";
	}
}
