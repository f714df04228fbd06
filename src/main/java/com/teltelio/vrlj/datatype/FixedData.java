/*
 * Holds a datum id and an int value and moves them through a ByteBuffer as two ints, id first, in
 * the buffer's byte order. encode and decode use the same order, so an 8-byte round trip restores
 * an equal object.
 */
package com.teltelio.vrlj.datatype;

import java.nio.ByteBuffer;

public class FixedData {

	// -------------------------------------------------------------------------
	// member data
	
	private int datumId;
	private int data;

	// -------------------------------------------------------------------------
	// construction
	
	public FixedData () {
	}

	public FixedData (int datumId, int data) {
		this.datumId = datumId;
		this.data = data;
	}

	
	public void decode(ByteBuffer inBuf) {
		// Reads exactly 8 bytes; if fewer remain, ByteBuffer throws BufferUnderflowException.
		datumId = inBuf.getInt();
		data = inBuf.getInt();
	}
	
	public void encode(ByteBuffer outBuf) {
		outBuf.putInt(getDatumId());
		outBuf.putInt(getData());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FixedData other = (FixedData) obj;
		if (data != other.data)
			return false;
		if (datumId != other.datumId)
			return false;
		return true;
	}

	public int getData() {
		return data;
	}

	public int getDatumId() {
		return datumId;
	}

	/**
	 * Uses both fields, matching equals, so two instances with the same id and value are equal and
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + data;
		result = prime * result + datumId;
		return result;
	}

	public void setData(int data) {
		this.data = data;
	}

	public void setDatumId(int datumId) {
		this.datumId = datumId;
	}

	@Override
	public String toString() {
		return String.format("FixedData [myDatumId=%s, myData=%s]", datumId,
				data);
	}
	
}
