package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.RequestStatus;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the ActionResponse interaction.
 * <p>
 * 
 * This interaction responds to a previously requested action where the entity performing the action now returns some form of ack / status.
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
 * Request Status
 * </li>
 * <li>
 * Fixed Data (variable length; fixed size data)
 * </li>
 * <li>
 * Variable Data (variable length; variable data)
 * </li>
 * </ul>
 */
public class ActionResponseInteraction extends BaseInteraction
{
    /** GlobalObjectDesignator of action requester */
    private GlobalObjectDesignator senderId = new GlobalObjectDesignator("");
    /** GlobalObjectDesignator of receiver */
    private GlobalObjectDesignator receiverId = new GlobalObjectDesignator("");
    /** rquest id */
    private int requestId;
    /** enumeration type involving ack status */
    private RequestStatus requestStatus = RequestStatus.OTHER;
    
    /** Fields of fixed size */
    List< FixedData > fixedData = new ArrayList< FixedData >();

    /** Fields of the dynamic byte array which are variable length */
    List< VariableData > variableData = new ArrayList< VariableData >();

    /** Name of this interaction. */
    public static final String NAME = ":ActionResponse";

    /** {@inheritDoc} */
    @Override
    public boolean equals( Object obj )
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // This checks the exact class rather than using instanceof, so a subclass instance never
        // equals an ActionResponseInteraction.
        if (getClass() != obj.getClass())
            return false;
        ActionResponseInteraction other = (ActionResponseInteraction) obj;
        // The setters accept null ids. Two nulls count as equal, which matches the zero hash used
        // for null in hashCode.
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
        // Status is compared by reference. Equality therefore relies on each status value being
        // one shared instance, like the OTHER default.
        if (requestStatus != other.requestStatus)
            return false;
        // Lists compare element by element, in order. Reordered data makes two responses unequal.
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
     * Fixed data to be sent to the receiver.
     * 
     * @return Fixed Data
     */
    public List< FixedData > getFixedData()
    {
        // The stored list itself is returned, not a copy. Changing it alters equality and the hash
        // while the interaction may be held in a hashed collection.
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
     * Request status.
     * 
     * @return Request status
     */
    public RequestStatus getRequestStatus()
    {
        return requestStatus;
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
        // Each field compared in equals also feeds this hash. Both methods must change together,
        // or equal responses may land in different hash buckets.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((senderId == null) ? 0 : senderId.hashCode());
        result = prime * result + ((receiverId == null) ? 0 : receiverId.hashCode());
        result = prime * result + requestId;
        result = prime * result + ((requestStatus == null) ? 0 : requestStatus.hashCode());
        result = prime * result + ((fixedData == null) ? 0 : fixedData.hashCode());
        result = prime * result + ((variableData == null) ? 0 : variableData.hashCode());
        return result;
    }

    /**
     * Set the fixed data to be sent to the receiver.
     * 
     * @param fixedData Fixed Data
     */
    public void setFixedData( List< FixedData > fixedData )
    {
        // The list is kept as given, without copying. Null is accepted.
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
     * Request status.
     * 
     * @param requestStatus the requeststatus to set
     */
    public void setRequestStatus( RequestStatus requestStatus )
    {
        this.requestStatus = requestStatus;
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
        // A null status or list prints as "null".
        builder.append( "ActionResponseInteraction [mySenderId=" ).append( senderId ).append( ", myReceiverId=" )
                .append( receiverId ).append( ", myRequestId=" ).append( requestId ).append( ", myRequestStatus=" )
                .append( requestStatus ).append( "]" ).append( ", myFixedData=" ).append( fixedData )
                .append( "]" ).append( ", myVariableData=" ).append( variableData ).append( "]" );
        return builder.toString();
    }

    /**
     * Adds listener to the interaction name that this class represents.
     * 
     * @param exConn Connection in order to listen for interactions
     * @param listener new listener for the given interaction
     * @return Observer added
     */
    public static InteractionListener<ActionResponseInteraction> addListener( ExerciseConnection exConn,
                                                                              InteractionListener<ActionResponseInteraction> listener )
    {
        // The listener is filed under NAME, so removal only works through the same name. The same
        // instance is returned so the caller can hold it for removeListener.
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
                                       InteractionListener<ActionResponseInteraction> observer )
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
