/*
 * Marks a Message that carries an Interaction, with a getter and setter.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.interaction.Interaction;

public interface InteractionMessage extends Message
    {
    public Interaction getInteraction();
    
    public void setInteraction(Interaction interaction);
    }
