package com.teltelio.vrlj.vl;

import com.teltelio.dis.message.JniExerciseConnection;

/**
 * A factory class for creating an {@link ExerciseConnection}.
 * 
 *
 */
public class ExerciseConnectionFactory
{
	/**
	 * Not constructible.
	 */
	private ExerciseConnectionFactory()
	{
	}

	/**
	 * Creates a connection using an initializer and a connection type.
	 * 
	 * @param initializer
	 *            the {@link ExerciseConnectionInitializer} describing the
	 *            exercise.
	 * @param connectionType
	 *            which type of connection to create.
	 * @return an {@link ExerciseConnection} instance.
	 * @throws VrlException
	 *             if the connection cannot be created.
	 */
	public static ExerciseConnection create(
			ExerciseConnectionInitializer initializer,
			ExerciseConnectionType connectionType) throws VrlException
	{
		ExerciseConnection connection = null;
		// A null connectionType makes this switch throw NullPointerException.
		switch (connectionType)
		{
		// The default type falls through to the same JNI construction.
		case DefaultExerciseConnection:
		case JNIExerciseConnection:
			connection = new JniExerciseConnection(initializer);
			break;

		// Any other type, including JNAExerciseConnection, ends here with an unchecked
		// IllegalArgumentException rather than a VrlException.
		default:
			throw new IllegalArgumentException("Unknown "
					+ ExerciseConnectionType.class.getSimpleName() + " "
					+ connectionType + "is not allowed");
		}

		return connection;
	}

	/**
	 * Creates a default {@code ExerciseConnection} from an
	 * {@code ExerciseConnectionInitializer} instance.
	 * 
	 * @param initializer
	 *            is an {@link ExerciseConnectionInitializer} with fields
	 *            such as site, exercise, and application filled out.
	 * @return An {@link ExerciseConnection} instance.
	 * @throws VrlException
	 *             if the connection cannot be created.
	 */
	public static ExerciseConnection createDefault(
			ExerciseConnectionInitializer initializer) throws VrlException
	{
		// Shorthand for create with DefaultExerciseConnection, which yields a
		// JniExerciseConnection.
		ExerciseConnection rval = create(initializer,
				ExerciseConnectionType.DefaultExerciseConnection);

		return rval;
	}
}
