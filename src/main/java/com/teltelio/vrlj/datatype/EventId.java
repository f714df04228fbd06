/*
 * Holds a site, application and event number as three ints and writes them as one colon-separated
 * string. The constructors range-check the numbers, decode parses a buffer string into them, and
 * encode writes the form that toString returns. equals and hashCode compare all three numbers, so
 * instances can serve as map keys.
 */
package com.teltelio.vrlj.datatype;

import com.teltelio.dis.message.MessageUtil;

import java.nio.ByteBuffer;

public class EventId {

	// -------------------------------------------------------------------------
	// member data
	
	private int siteId;
	private int appId;
	private int  eventNumber;
	

		
	// -------------------------------------------------------------------------
	// construction
	
	public EventId(int siteId, int appId, int eventNumber) {
		this.siteId = siteId;
		this.appId = appId;
		this.eventNumber = eventNumber;
		validate();
	}
	
	public EventId(String globalDesignator) {
		// Null or empty input is rejected before splitting; unlike EntityIdentifier, exactly three
		// parts are required, so "1:2:3:4" also throws.
		if ((globalDesignator == null) || (globalDesignator.isEmpty()))
			throw new IllegalArgumentException();
		
		String[] numbers = globalDesignator.split(":");
		if (numbers.length != 3) 
			throw new IllegalArgumentException("Event ID must be siteID:hostID:eventNum " + globalDesignator);
		
		siteId = Integer.parseInt(numbers[0]);
		appId = Integer.parseInt(numbers[1]);
		eventNumber = Integer.parseInt(numbers[2]);
		
		validate();
	}
	

	// -------------------------------------------------------------------------
	// encoding

	public void decode(ByteBuffer inBuf) {
		// Requires exactly three parts but does not call validate, so a decoded number outside 0
		// to 0xFFFF is kept.
		String rv = MessageUtil.decodeString(inBuf);

		String[] numbers = rv.split(":");
		if (numbers.length != 3) 
			throw new IllegalArgumentException("Entity ID must be siteID:hostID:eventNum " + rv);
		
		siteId = Integer.parseInt(numbers[0]);
		appId = Integer.parseInt(numbers[1]);
		eventNumber = Integer.parseInt(numbers[2]);
	}
	
	public void encode(ByteBuffer outBuf) {
		// Writes the same text that toString returns, for example "1:17:5" for site 1, application
		// 17 and event 5.
		MessageUtil.encodeString(outBuf, toString());
	}

	
	// -------------------------------------------------------------------------
	// object methods
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(siteId);
		sb.append(":");
		sb.append(appId);
		sb.append(":");
		sb.append(eventNumber);
		
		return sb.toString();
	}

	/**
	 * Combines the same three numbers that equals compares, so equal ids share a hash;
	 * setEventNumber changes the hash, so an id should not be changed while it is a key in a
	 * hash-based map or set.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + appId;
		result = prime * result + eventNumber;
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
		EventId other = (EventId) obj;
		if (appId != other.appId)
			return false;
		if (eventNumber != other.eventNumber)
			return false;
		if (siteId != other.siteId)
			return false;
		return true;
	}
	
	// -------------------------------------------------------------------------	
	// private methods
	
	private void validate() {
		// Each number must lie between 0 and 0xFFFF inclusive.
		if (siteId > 0xFFFF) throw new IllegalArgumentException("siteID must be < 0xFFFF");
		if (siteId < 0) throw new IllegalArgumentException("siteID must be >= 0");
		if (appId > 0xFFFF) throw new IllegalArgumentException("appID must be < 0xFFFF");
		if (appId < 0) throw new IllegalArgumentException("appID must be >= 0");
		if (eventNumber > 0xFFFF) throw new IllegalArgumentException("eventNumber must be < 0xFFFF");
		if (eventNumber < 0) throw new IllegalArgumentException("eventNumber must be >= 0");
	}


	// -------------------------------------------------------------------------
	// getters and setters

	public int getSiteId() {
		return siteId;
	}

	public int getAppId() {
		return appId;
	}

	public int getEventNumber() {
		return eventNumber;
	}

	public void setEventNumber(int eventNumber) {
		this.eventNumber = eventNumber;
	}

}
