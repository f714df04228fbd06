/*
 * Carries a propulsion power setting and an engine RPM as two floats and copies them to or from a
 * ByteBuffer. decode reads the power setting and then the RPM, and encode writes them in the same
 * order, 8 bytes in the buffer's current byte order.
 */
package com.teltelio.vrlj.datatype;

import java.nio.ByteBuffer;

/**
 * PropulsionSystem PStruct 
 */
public class PStruct
{
	private float powerSetting;
	private float engineRPM;
	
	
	public void decode(ByteBuffer buff)
	{
		setPowerSetting(buff.getFloat());
		setEngineRMP(buff.getFloat());
	}
	
	public void encode(ByteBuffer buff)
	{
		buff.putFloat(powerSetting);
		buff.putFloat(engineRPM);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		PStruct other = (PStruct) obj;
		// Uses != on the floats, so a NaN value never equals itself, while 0.0 and -0.0 count as
		// equal.
		if (powerSetting != other.getPowerSetting()) return false;
		if (engineRPM != other.getEngineRMP()) return false;
		return true;
	}


	public float getPowerSetting()
	{
		return powerSetting;
	}
	
	public float getEngineRMP()
	{
		return engineRPM;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Each float is added to the running result and the sum is truncated to int; for example,
		// a power setting of 2.7 gives (int)(31 + 2.7) = 33.
		result = (int) (prime * result + powerSetting);
		result = (int) (prime * result + engineRPM);
		return result;
	}

	public void setPowerSetting(float powerSetting)
	{
		this.powerSetting = powerSetting;
	}

	public void setEngineRMP(float engineRPM)
	{
		this.engineRPM = engineRPM;
	}
	
	

	@Override
	public String toString()
	{
		return String.format("PropulsionSystem [PowerSetting=%s, EngineRMP=%s]", powerSetting,
				engineRPM);
	}


}
