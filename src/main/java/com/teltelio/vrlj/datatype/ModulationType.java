/*
 * Holds a modulation description made of a major kind, a raw short detail and a system kind, and
 * moves it to and from a ByteBuffer. decode and encode use the same order: a 4-byte major code, a
 * 2-byte detail, then a 4-byte system code, 10 bytes in all. The enum fields stay null until they
 * are set, and also when a decoded code has no matching constant.
 */
package com.teltelio.vrlj.datatype;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * ModulationType
 */
public class ModulationType
{
	
	private ModulationMajorType major;
	private short detail;
	private ModulationSystemType system;
	
	
	public void decode(ByteBuffer buff)
	{
		// Each get advances the buffer's position, so the reads must follow the write order in
		// encode; with fewer than 10 bytes remaining, the reads throw BufferUnderflowException.
		major = ModulationMajorType.valueOf(buff.getInt());
		detail = buff.getShort();
		system = ModulationSystemType.valueOf(buff.getInt());
	}
	
	public void encode(ByteBuffer buff)
	{
		// A null major or system is written as 0, so a decoded unknown code such as 9 comes back
		// as 0 after a round trip.
		if (major != null){buff.putInt(major.getValue());}else{buff.putInt(0);}
		buff.putShort(detail);
		if (system != null){buff.putInt(system.getValue());}else{buff.putInt(0);}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		ModulationType other = (ModulationType) obj;
		// major and system are null while unset or after an unknown code is decoded.
		if (!Objects.equals(major, other.major)) return false;
		if (detail != other.detail) return false;
		if (!Objects.equals(system, other.system)) return false;
		return true;
	}

	public short getDetail()
	{
		return detail;
	}

	public ModulationMajorType getMajor()
	{
		return major;
	}

	public ModulationSystemType getSystem()
	{
		return system;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Objects.hashCode gives 0 for a null field, which keeps the hash consistent with equals
		// treating two nulls as equal.
		result = prime * result + (Objects.hashCode(major));
		result = prime * result + detail;
		result = prime * result + (Objects.hashCode(system));
		return result;
	}

	public void setDetail(short detail)
	{
		this.detail = detail;
	}

	public void setMajor(ModulationMajorType major)
	{
		this.major = major;
	}

	public void setSystem(ModulationSystemType system)
	{
		this.system = system;
	}

	@Override
	public String toString()
	{
		return String.format("ModulationType [   Major=%s Detail=%s System=%s ]", 
				major,
				detail, 
				system);
	}


}
