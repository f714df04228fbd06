package com.teltelio.vrlj.vl;

/**
 * The Clock class provides a simple way to track time during the execution of a
 * program.
 *
 */
public class Clock
{
	// ///////////////////////////////////////////////
	// Application Clocks
	// ///////////////////////////////////////////////
	private double initialTime = 0.0;
	private double simTime = 0.0;
	private double approxElapsedRealTime = 0.0;
	private boolean simTimeSet = false;
	/**
	 * Captured when the Clock is constructed, so elapsedRealTime measures from construction, not
	 * from any simulation start.
	 */
	long startNanos = System.nanoTime();

// ///////////////////////////////////////////////
// Methods
// ///////////////////////////////////////////////

// Convenience functions
	/**
	 * Return the elapsed real time in seconds
	 *
	 * @return double value elapsed real time in seconds
	 */
	public double elapsedRealTime()
	{
		long endNanos = System.nanoTime();
		// nanoTime differences are only meaningful within one JVM; dividing by 1e9 turns
		// nanoseconds into seconds, e.g. 1,500,000,000 ns gives 1.5.
		return (double) (endNanos - startNanos) / 1000000000;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(approxElapsedRealTime);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(initialTime);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		// startNanos takes part in equality, so two clocks built at different moments almost never
		// compare equal, even when their stored times match.
		result = prime * result + (int) (startNanos ^ (startNanos >>> 32));
		temp = Double.doubleToLongBits(simTime);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + (simTimeSet ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Clock other = (Clock)obj;
		// Comparing bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 distinct.
		if (Double.doubleToLongBits(approxElapsedRealTime) != Double
				.doubleToLongBits(other.approxElapsedRealTime))
			return false;
		if (Double.doubleToLongBits(initialTime) != Double
				.doubleToLongBits(other.initialTime))
			return false;
		if (startNanos != other.startNanos)
			return false;
		if (Double.doubleToLongBits(simTime) != Double
				.doubleToLongBits(other.simTime))
			return false;
		if (simTimeSet != other.simTimeSet)
			return false;
		return true;
	}

	/**
	 * @return the approxElapsedRealTime
	 */
	public double getApproxElapsedRealTime()
	{
		return approxElapsedRealTime;
	}

	/**
	 * @return the initialTime
	 */
	public double getInitialTime()
	{
		return initialTime;
	}

	/**
	 * @return the simTime
	 */
	public double getSimTime()
	{
		return simTime;
	}

	/**
	 * @return the simTimeSet
	 */
	public boolean isSimTimeSet()
	{
		return simTimeSet;
	}

	/**
	 * @param approxElapsedRealTime
	 *            the approxElapsedRealTime to set
	 */
	public void setApproxElapsedRealTime(double approxElapsedRealTime)
	{
		this.approxElapsedRealTime = approxElapsedRealTime;
	}

	/**
	 * @param initialTime
	 *            the initialTime to set
	 */
	public void setInitialTime(double initialTime)
	{
		this.initialTime = initialTime;
	}

	/**
	 * @param simTime
	 *            the simTime to set
	 */
	public void setSimTime(double simTime)
	{
		// Once set, the flag stays true; no method here clears it.
		simTimeSet = true;
		this.simTime = simTime;
	}
}
