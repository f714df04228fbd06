package com.teltelio.vrlj.vl;

/**
 * ConnectionType defines the available connection types to which VRLJ can
 * connect.
 *
 * This enumeration enables the user to request the protocol that he or she wants
 * to use in an exercise.
 *
 */
public enum ConnectionType
{
	/**
	 * UNKNOWN connection is used when the protocol has not yet been
	 * determined.
	 */
	UNKNOWN,

	/**
	 * DIS connection enables the communication protocol to be DIS.
	 */
	DIS,

	/**
	 * HLA13 connection enables the communication protocol to be HLA 1.3.
	 */
	HLA13,

	/**
	 * HLA1516 connection enables the communication protocol to be HLA 1516 (2000).
	 */
	HLA1516,

	/**
	 * HLA1516e connection enables the communication protocol to be HLA 1516e (2010).
	 */
	HLA1516e,

	/**
	 * HLA4 connection enables the communication protocol to be HLA 4.
	 */
	HLA4;
}
