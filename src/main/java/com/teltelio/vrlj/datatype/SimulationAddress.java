package com.teltelio.vrlj.datatype;

/**
 * Identifies a simulation by site and application, written as "siteId:applicationId".
 */
public class SimulationAddress {

	private int siteId;
	private int applicationId;

	public SimulationAddress(int siteId, int applicationId) {
		this.siteId = siteId;
		this.applicationId = applicationId;
	}

	public int getSiteID() {
		return siteId;
	}

	public int getApplicationID() {
		return applicationId;
	}

	@Override
	public String toString() {
		return siteId + ":" + applicationId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + applicationId;
		result = prime * result + siteId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SimulationAddress other = (SimulationAddress) obj;
		if (applicationId != other.applicationId)
			return false;
		if (siteId != other.siteId)
			return false;
		return true;
	}
}
