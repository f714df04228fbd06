package com.teltelio.vrlj.interaction;

/**
 * Default implementation for basic interaction features. Simply stores the time stamp.
 */
public abstract class BaseInteraction implements Interaction
{
    /** Timestamp associated with the interaction; -1 until set */
    private double timeStamp = -1.0;

    /** {@inheritDoc} */
    @Override
    public double getTimeStamp()
    {
        // Subclass equals and hashCode ignore the timestamp, so interactions differing only in
        // time compare equal.
        return timeStamp;
    }

    /** {@inheritDoc} */
    @Override
    public void setTimeStamp( double timestamp )
    {
        timeStamp = timestamp;
    }
}
