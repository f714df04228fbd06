package com.teltelio.vrlj.vl;

/**
 * ExerciseConnectionType describes the type of exercise connection to allocate
 * when the connection is constructed.
 * 
 *
 */
public enum ExerciseConnectionType
{
	/**
	 * The default connection type; creates the same connection as
	 * JNIExerciseConnection.
	 */
	DefaultExerciseConnection,

	/**
	 * Connection using the JNI interface.
	 */
	JNIExerciseConnection,

	/**
	 * Connection using the JNA interface.
	 */
	JNAExerciseConnection

}
