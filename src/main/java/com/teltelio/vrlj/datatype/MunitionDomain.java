/*
 * Munition domains with codes 0 through 10, matching their declaration positions, plus
 * valueOf(int), which returns the domain for a code or null when the code is outside that range.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum MunitionDomain
{
	MunitionDomainOther(0),
	AntiAir(1),
	AntiArmor(2),
	AntiGuidedMunition(3),
	AntiRadar(4),
	AntiSatellite(5),
	AntiShip(6),
	AntiSubmarine(7),
	AntiPersonnel(8),
	BattlefieldSupport(9),
	Strategic(10);
	private int value;
	MunitionDomain(int e)
	{
		this.value = e;
	}
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, MunitionDomain> valueMap = new ConcurrentHashMap<Integer, MunitionDomain>();
	static
	{
		for(MunitionDomain e : EnumSet.allOf(MunitionDomain.class)) {valueMap.put(e.getValue(), e);}
	}
	public static MunitionDomain valueOf(int typeValue) {return valueMap.get(typeValue);}

}
