package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the ActionRequest interaction.
 * <p>
 * 
 * This interaction is used by entity objects to request an action be performed using a specified action from an entity object.
 * The interaction consists of the following parameters:
 * <ul>
 * <li>
 * Sender Id = sender object GlobalObjectDesignator
 * </li>
 * <li>
 * Receiver Id = receiver object GlobalObjectDesignator
 * </li>
 * <li>
 * Request ID
 * </li>
 * <li>
 * Action ID
 * </li>
 * <li>
 * Fixed Data (variable length; fixed size data)
 * </li>
 * <li>
 * Variable Data (variable length; variable data)
 * </li>
 * </ul>
 */
public class ActionRequestInteraction extends BaseInteraction
{
    /** GlobalObjectDesignator of action requester */
    private GlobalObjectDesignator senderId = new GlobalObjectDesignator("");
    /** GlobalObjectDesignator of receiver */
    private GlobalObjectDesignator receiverId = new GlobalObjectDesignator("");
    /** rquest id */
    private int requestId;
    /** action to be performed */
    private int actionId;
    
    /** Fields of fixed size */
    List< FixedData > fixedData = new ArrayList< FixedData >();

    /** Fields of the dynamic byte array which are variable length */
    List< VariableData > variableData = new ArrayList< VariableData >();

    /** Name of this interaction. */
    public static final String NAME = ":ActionRequest";

    /** {@inheritDoc} */
    @Override
    public boolean equals( Object obj )
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // This checks the exact class rather than using instanceof, so a subclass instance never
        // equals an ActionRequestInteraction.
        if (getClass() != obj.getClass())
            return false;
        ActionRequestInteraction other = (ActionRequestInteraction) obj;
        // The setters accept null ids. Two nulls count as equal, which matches the zero hash used
        // for null below.
        if (senderId == null)
        {
            if (other.senderId != null)
                return false;
        }
        else if (!senderId.equals( other.senderId ))
            return false;
        if (receiverId == null)
        {
            if (other.receiverId != null)
                return false;
        }
        else if (!receiverId.equals( other.receiverId ))
            return false;
        if (requestId != other.requestId)
            return false;
        if (actionId != other.actionId)
            return false;
        // Lists compare element by element, in order. The same fixed data in a different order
        // makes two requests unequal.
        if (fixedData == null)
        {
            if (other.fixedData != null)
                return false;
        }
        else if (!fixedData.equals( other.fixedData ))
            return false;
        if (variableData == null)
        {
            if (other.variableData != null)
                return false;
        }
        else if (!variableData.equals( other.variableData ))
            return false;
        return true;
    }


    /**
     * The action to be performed.
     * 
     * @return Action type ID
     */
    public int getActionId()
    {
        return actionId;
    }

    /**
     * Fixed data to be sent to the receiver.
     * 
     * @return Fixed Data
     */
    public List< FixedData > getFixedData()
    {
        // The stored list itself is returned, not a copy. Adding to it changes this interaction's
        // equality and hash, so it must not be changed while the interaction sits in a hash set or
        // serves as a map key.
        return fixedData;
    }

    /**
     * GlobalObjectDesignator of destined receiver.
     * 
     * @return Receiver Id
     */
    public GlobalObjectDesignator getReceiverId()
    {
        return receiverId;
    }

    /**
     * Request id.
     * 
     * @return Request Id
     */
    public int getRequestId()
    {
        return requestId;
    }

    /**
     * GlobalObjectDesignator of action requester.
     * 
     * @return Sender Id
     */
    public GlobalObjectDesignator getSenderId()
    {
        return senderId;
    }

    /**
     * Variable data to be sent to the receiver.
     * 
     * @return Variable Data
     */
    public List< VariableData > getVariableData()
    {
        return variableData;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((senderId == null) ? 0 : senderId.hashCode());
        result = prime * result + ((receiverId == null) ? 0 : receiverId.hashCode());
        // Field order matters because each step multiplies the running result by 31. For example,
        // requestId 5 with actionId 7 adds 31*5+7 = 162, while the swapped values add 31*7+5 =
        // 224.
        result = prime * result + requestId;
        result = prime * result + actionId;
        result = prime * result + ((fixedData == null) ? 0 : fixedData.hashCode());
        result = prime * result + ((variableData == null) ? 0 : variableData.hashCode());
        return result;
    }

    /**
     * The action to be performed.
     * 
     * @param actionId Action type ID
     */
    public void setActionId( int actionId )
    {
        this.actionId = actionId;
    }

    /**
     * Set the fixed data to be sent to the receiver.
     * 
     * @param fixedData Fixed Data
     */
    public void setFixedData( List< FixedData > fixedData )
    {
        // The list is kept as given, without copying, so later changes by the caller show up here.
        // Null is accepted and handled by equals and hashCode.
        this.fixedData = fixedData;
    }

    /**
     * GlobalObjectDesignator of destined receiver.
     * 
     * @param receiverId the receiverId to set
     */
    public void setReceiverId( GlobalObjectDesignator receiverId )
    {
        this.receiverId = receiverId;
    }

    /**
     * Request id.
     * 
     * @param requestId the requestId to set
     */
    public void setRequestId( int requestId )
    {
        this.requestId = requestId;
    }

    /**
     * GlobalObjectDesignator of action requester.
     * 
     * @param senderId the senderId to set
     */
    public void setSenderId( GlobalObjectDesignator senderId )
    {
        this.senderId = senderId;
    }

    /**
     * Set the variable data to be sent to the receiver.
     * 
     * @param variableData Variable Data
     */
    public void setVariableData( List< VariableData > variableData )
    {
        this.variableData = variableData;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // A null id or list prints as "null".
        builder.append( "ActionRequestInteraction [mySenderId=" ).append( senderId ).append( ", myReceiverId=" )
                .append( receiverId ).append( ", myRequestId=" ).append( requestId ).append( ", myActionId=" )
                .append( actionId ).append( "]" ).append( ", myFixedData=" ).append( fixedData ).append( "]" ).append( ", myVariableData=" )
                .append( variableData ).append( "]" );
        return builder.toString();
    }

    /**
     * Adds listener to the interaction name that this class represents.
     * 
     * @param exConn Connection in order to listen for interactions
     * @param listener new listener for the given interaction
     * @return Observer added
     */
    public static InteractionListener<ActionRequestInteraction> addListener( ExerciseConnection exConn,
                                                                             InteractionListener<ActionRequestInteraction> listener )
    {
        // The listener is filed under NAME, so removeListener can only find it through the same
        // name. The same instance is returned so the caller can keep it for removal.
        exConn.addInteractionListener( NAME, listener );
        return listener;
    }

    /**
     * Removes listener to the interaction name that this class represents.
     * 
     * @param exConn Connection in order to listen for interactions
     * @param observer the listener to remove
     */
    public static void removeListener( ExerciseConnection exConn,
                                       InteractionListener<ActionRequestInteraction> observer )
    {
        exConn.removeInteractionListener( NAME, observer );
    }

    /** {@inheritDoc} */
    @Override
    public String getInteractionName()
    {
        return NAME;
    }

}
