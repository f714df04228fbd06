/*
 * Holds an entity's site, application and entity numbers together with the colon-separated
 * designator string kept in the inherited myGlobalDesignator. Both constructors set the string and
 * the three ints, then range-check the ints. decode fills them from a buffer string and encode
 * writes the string back, so the string is what travels while the ints serve the getters. isValid
 * and invalidIdentifier reuse the same range check to tell usable identifiers apart from the
 * shared invalid instance.
 */
package com.teltelio.vrlj.datatype;

import com.teltelio.dis.message.MessageUtil;
import com.teltelio.vrlj.object.GlobalObjectDesignator;

import java.nio.ByteBuffer;

/**
 * Identifies an entity by site, application and entity number.
 * 
 * The designator has the form "siteId:appId:entityNumber", e.g. "1:17:22".
 */
public class EntityIdentifier extends GlobalObjectDesignator {
	// -------------------------------------------------------------------------
	// member data
	
	private static EntityIdentifier INVALID_IDENTIFIER = new EntityIdentifier(0,0,0);
	
	private int siteId;
	private int appId;
	private int  entityNumber;

	
	// -------------------------------------------------------------------------
	// construction / destruction
	public EntityIdentifier(int siteId, int appId, int entityNumber) {
		// Builds the designator from the ints, so (1, 17, 22) gives "1:17:22", before validate can
		// reject any number outside 0 to 0xFFFF with IllegalArgumentException.
		super(siteId + ":" + appId + ":" + entityNumber);
		
		this.siteId = siteId;
		this.appId = appId;
		this.entityNumber = entityNumber;
		validate();
	}
	
	public EntityIdentifier(String globalDesignator) {
		super(globalDesignator);
		
		// Fewer than three parts throws IllegalArgumentException; a non-numeric part, as in
		// "1:x:22", makes Integer.parseInt throw NumberFormatException.
		String[] numbers = myGlobalDesignator.split(":");
		if (numbers.length < 3) 
			throw new IllegalArgumentException("Entity ID must start with siteID:hostID:entityNum " + myGlobalDesignator);
		
		siteId = Integer.parseInt(numbers[0]);
		appId = Integer.parseInt(numbers[1]);
		entityNumber = Integer.parseInt(numbers[2]);
		
		// extra parts beyond the third are dropped from the designator
		if (numbers.length > 3)
			myGlobalDesignator =  String.valueOf(siteId) + ":" + String.valueOf(appId) + ":" + String.valueOf(entityNumber);
		
		validate();
	}
	

	// -------------------------------------------------------------------------
	// GlobalObjectDesignator implementation

	@Override
	public void decode(ByteBuffer inBuf) {
		// Parses the same way as the string constructor but does not call validate, so
		// out-of-range numbers are stored as read and isValid later reports false for them.
		myGlobalDesignator = MessageUtil.decodeString(inBuf);
		
		String[] numbers = myGlobalDesignator.split(":");
		if (numbers.length < 3) 
			throw new IllegalArgumentException("Entity ID must start with siteID:hostID:entityNum " + myGlobalDesignator);
		
		siteId = Integer.parseInt(numbers[0]);
		appId = Integer.parseInt(numbers[1]);
		entityNumber = Integer.parseInt(numbers[2]);
		
		if (numbers.length > 3)
			myGlobalDesignator =  String.valueOf(siteId) + ":" + String.valueOf(appId) + ":" + String.valueOf(entityNumber);
	}
	
	@Override
	public void encode(ByteBuffer outBuf) {
		MessageUtil.encodeString(outBuf, (myGlobalDesignator == null) ? "" : myGlobalDesignator.toString());
	}
	
	
	// -------------------------------------------------------------------------
	// properties
	
	public int getAppId() {
		return appId;
	}

	public int getEntityNumber() {
		return entityNumber;
	}

	public int getSiteId() {
		return siteId;
	}


	@Override
	public boolean isValid() {
		// Turns the exception from validate into a false result instead of letting it escape.
		try {
			validate();
		}
		catch (Exception e) {
			return false;
		}
		
		return true;
	}



	// -------------------------------------------------------------------------
	// utility methods
	
	public static EntityIdentifier invalidIdentifier() {
		// The shared instance starts as 0:0:0, which passes validate, so the first call rewrites
		// it in place to -1:-1:-1. Later calls find it invalid and return it unchanged, and every
		// caller gets this same object.
		if (INVALID_IDENTIFIER.isValid()) {
			INVALID_IDENTIFIER.siteId = -1;
			INVALID_IDENTIFIER.appId = -1;
			INVALID_IDENTIFIER.entityNumber = -1;
			INVALID_IDENTIFIER.myGlobalDesignator = String.valueOf(INVALID_IDENTIFIER.siteId) + ":" + String.valueOf(INVALID_IDENTIFIER.appId) + ":" + String.valueOf(INVALID_IDENTIFIER.entityNumber);
		}
			return INVALID_IDENTIFIER;
	}

	
	/**
	 * Accepts each number from 0 to 0xFFFF inclusive; a value of 65536 or -1 throws.
	 */
	private void validate() {
		if (siteId > 0xFFFF) throw new IllegalArgumentException("siteID must be < 0xFFFF");
		if (siteId < 0) throw new IllegalArgumentException("siteID must be >= 0");
		if (appId > 0xFFFF) throw new IllegalArgumentException("appID must be < 0xFFFF");
		if (appId < 0) throw new IllegalArgumentException("appID must be >= 0");
		if (entityNumber > 0xFFFF) throw new IllegalArgumentException("entityNumber must be < 0xFFFF");
		if (entityNumber < 0) throw new IllegalArgumentException("entityNumber must be >= 0");
	}



}
