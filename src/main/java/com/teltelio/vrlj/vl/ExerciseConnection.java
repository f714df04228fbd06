package com.teltelio.vrlj.vl;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.interaction.Interaction;
import com.teltelio.vrlj.interaction.InteractionListener;
import com.teltelio.vrlj.object.BaseObject;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.ObjectIdentifier;
import com.teltelio.vrlj.object.ObjectPublisher;
import com.teltelio.vrlj.object.ReflectedObjectCollection;

/**
 * The ExerciseConnection interface provides calls that are used to establish
 * connections with a packet- or interaction-based protocol such as DIS or HLA.
 * <br>
 * <b>EXERCISE CONNECTION PROPERTIES</b><br>
 * <p>
 * The main configurable properties relating to {@code ExerciseConnection} are:<br>
 * &#9;site<br>
 * &#9;application<br>
 * &#9;exercise<br>
 * </p>
 * <br>
 * <p>
 * ALLOCATING SITE AND APPLICATION NUMBERS</p>
 * <br>
 * <p>
 * The site and application combination must be unique in an exercise.
 * </p>
 * <br>
 *
 */
public interface ExerciseConnection extends AutoCloseable
{
	/**
	 * Releases the resources associated with this connection.
	 * 
	 * @throws Exception if the connection cannot be closed.
	 */
	@Override
	void close() throws Exception;

	/**
	 * Receives pending input without a user provided timeout value.
	 */
	void drainInput();

	/**
	 * Receives pending input with a user provided timeout value.
	 *
	 * @param timeout
	 *            The drain input timeout value in seconds.
	 */
	void drainInput(double timeout);

	/**
	 * Access the VR-Link helper interface {@link Clock}.
	 * 
	 * @return the {@code Clock} class instance.
	 */
	Clock getClock();

	/**
	 * Returns the event ID for the next new event instance in this exercise.
	 * 
	 * @return the next event ID number that should be assigned to a new event
	 *         that we send out.
	 */
	int getNextEventId();

	/**
	 * Get the site for this exercise connection. The site + application
	 * combination must be unique in an exercise.
	 * 
	 * @return the site identifier.
	 */
	int getSite();

	/**
	 * Get the application for this exercise connection. The site + application
	 * combination must be unique in an exercise.
	 * 
	 * @return the application identifier.
	 */
	int getApplication();

	/**
	 * Returns the next available {@link EntityIdentifier} from this connection.
	 * 
	 * @return new entity identifier
	 */
	public EntityIdentifier getNextEntityIdentifier();

	/**
	 * Get the {@link ObjectPublisher} associated with a name.
	 * @param config The name of the publisher to look for.
	 * @return The object publisher associated with the name.
	 */
	ObjectPublisher<? extends BaseObject<?>> getPublisher(String config);

	/**
	 * Get the publisher associated with a given object's object class.
	 * @param objectPublisher The object whose publisher is looked up.
	 * @return The object publisher for this object.
	 */
	ObjectPublisher<? extends BaseObject<?>>  getPublisher(BaseObject<? extends ObjectIdentifier> objectPublisher);

	/**
	 * Returns the table of reflected objects.
	 * @return {@link ReflectedObjectCollection} instance which is a typed container of objects.
	 */
	ReflectedObjectCollection<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>> getReflectedCollection();

	/**
	 * Sends an {@link Interaction} to the network.
	 * 
	 * @param interaction
	 *            to be sent.
	 */
	void send(Interaction interaction);

	/**
	 * Receives and dispatches an {@link Interaction}.
	 * 
	 * @param interaction
	 *            to be received.
	 */
	void receive(Interaction interaction);

	/**
	 * Adds a listener for interactions of the given name.
	 * 
	 * @param interactionFullName
	 *            of type to listen for on receiving interactions.
	 * @param listener
	 *            Interaction receive callback function to add to input stream
	 *            of incoming Interactions.
	 */
	void addInteractionListener(String interactionFullName,
			InteractionListener<? extends Interaction> listener);

	/**
	 * Remove a listener that's associated with a given interaction.
	 * @param interactionFullName The name of the interaction.
	 * @param listener The listener to remove.
	 */
	void removeInteractionListener(String interactionFullName, InteractionListener<? extends Interaction> listener);

	/**
	 * Sets the default heartbeat rate for all publications.
	 * 
	 * @param milliseconds
	 *            elapsed real-time between updates for a publication.
	 */
	void setDefaultHeartbeatRate(float milliseconds);

	/**
	 * Set the global default reflected smoothing time period in seconds.
	 * 
	 * @param seconds
	 *            the smoothing period.
	 */
	void setDefaultReflectedSmoothingPeriod(float seconds);

	/**
	 * Sets the default position and orientation thresholds.
	 * 
	 * @param positionThreshold
	 *            value in meters for which an object position must move for
	 *            data to be sent.
	 * @param orientationThreshold
	 *            value in radians for which an object orientation must move
	 *            for data to be sent.
	 */
	void setDefaultThresholds(float positionThreshold,
			float orientationThreshold);

	/**
	 * Sets the notification level from {@link NotifyLevel#Fatal} up to
	 * {@link NotifyLevel#Debug}.
	 * 
	 * @param level
	 *            defines what notifications user is most interested in
	 *            receiving.
	 */
	void setNotifyLevel(NotifyLevel level);

	/**
	 * Sets the reflection update heartbeat threshold.
	 * 
	 * @param milliseconds
	 *            elapsed real-time between reflection updates.
	 */
	void setReflectedHeartbeatThreshold(float milliseconds);

	/**
	 * Sets a reflected smoothing time period in seconds for a given specific
	 * object.
	 * 
	 * @param who
	 *            the {@link GlobalObjectDesignator} of the object.
	 * @param seconds
	 *            the smoothing period.
	 */
	void setSingleReflectedSmoothingPeriod(GlobalObjectDesignator who,
			float seconds);

	/**
	 * Prints a message at the given notification level.
	 * 
	 * @param msg
	 *            to output.
	 * @param err
	 *            the notification level of the message.
	 */
	void vlPrint(String msg, NotifyLevel err);
}
