package com.teltelio.vrlj.interaction;

/**
 * Every interaction carries a timestamp and a class-wide name used for routing.
 */
public interface Interaction {

    /**
     * @return the timeStamp of this interaction
     */
    double getTimeStamp();

    void setTimeStamp(double timeStamp);

    /**
     * @return interaction name class-wide
     */
    String getInteractionName();
}
