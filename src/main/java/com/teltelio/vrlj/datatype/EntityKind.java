/*
 * Maps ten entity kind constants to codes 0 to 9 and back; the static block indexes them once the
 * class loads, so valueOf(int) gives Munition for 2 and null for any code it lacks.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum EntityKind {
	EntityKindOther	( 0),
	Platform	( 1),
	Munition	( 2),
	LifeForm	( 3),
	Environmental	( 4),
	CulturalFeature	( 5),
	Supply	( 6),
	Radio	( 7),
	Expendable	( 8),
	Sensor	( 9);
	
	private int	value;
	private static final Map<Integer, EntityKind> valueLookup =
		new ConcurrentHashMap<Integer, EntityKind>();

	EntityKind(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static EntityKind valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (EntityKind v : EnumSet.allOf(EntityKind.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
