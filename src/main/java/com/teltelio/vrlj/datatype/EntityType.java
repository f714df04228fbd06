package com.teltelio.vrlj.datatype;

import com.teltelio.dis.message.MessageUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The type of an entity as seven numbers: kind, domain, country, category, subcategory, specific
 * and extra, written as "kind:domain:country:category:subcategory:specific:extra", e.g.
 * "1:2:225:1:9:0:0". Seven -1 values mark an unset type.
 */
public class EntityType {

	// -------------------------------------------------------------------------
	// member data

	private final int[] fields = new int[7];


	// -------------------------------------------------------------------------
	// construction

	public EntityType() {
	}

	public EntityType(int kind, int domain, int country, int category, int subcategory, int specific, int extra) {
		fields[0] = kind;
		fields[1] = domain;
		fields[2] = country;
		fields[3] = category;
		fields[4] = subcategory;
		fields[5] = specific;
		fields[6] = extra;
	}

	public EntityType(String designator) {
		parse(designator);
	}


	// -------------------------------------------------------------------------
	// encoding

	public void decode(ByteBuffer inBuf) {
		parse(MessageUtil.decodeString(inBuf));
	}

	public void encode(ByteBuffer outBuf) {
		// Writes the same colon form that the string constructor parses.
		MessageUtil.encodeString(outBuf, toString());
	}


	// -------------------------------------------------------------------------
	// object methods

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			if (i > 0)
				sb.append(":");
			sb.append(fields[i]);
		}
		return sb.toString();
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(fields);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		return Arrays.equals(fields, ((EntityType) obj).fields);
	}


	// -------------------------------------------------------------------------
	// private methods

	private void parse(String designator) {
		// Exactly seven parts are required; a non-numeric part throws NumberFormatException.
		String[] numbers = designator.split(":");
		if (numbers.length != 7)
			throw new IllegalArgumentException("Entity type must be kind:domain:country:category:subcategory:specific:extra " + designator);
		for (int i = 0; i < fields.length; i++) {
			fields[i] = Integer.parseInt(numbers[i].trim());
		}
	}
}
