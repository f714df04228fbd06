package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.AcknowledgeFlag;
import com.teltelio.vrlj.datatype.ResponseFlag;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

/**
 * Java implementation of the Acknowledge interaction.
 * <p>
 * 
 * The Acknowledge interaction allows a receiving simulation app to acknowledge or reject a request made of it,
 * previously identified by a requestID. The Acknowledgement Interaction includes the following parameters:
 * <ul>
 * <li>
 * Sender Id (senderId) the id of the object issuing the interaction
 * </li>
 * <li>
 * Receiver Id (receiverId) the id of the object that the interaction is intended for
 * </li>
 * <li>
 * Request ID (requestID)
 * </li>
 * <li>
 * Acknowledge Flag (acknowledgeFlag)
 * </li>
 * <li>
 * Response Flag (responseFlag)
 * </li>
 * </ul>
 */
public class AcknowledgeInteraction extends BaseInteraction
{
    /** GlobalObjectDesignator of object that got a request change */
    private GlobalObjectDesignator senderId = new GlobalObjectDesignator("");
    /** GlobalObjectDesignator of object that received the request change */
    private GlobalObjectDesignator receiverId = new GlobalObjectDesignator("");
    /** id specific to the receiver; used to keep track of requested operations */
    private int requestId;
    /** Indicates what action sender is taking */
    private AcknowledgeFlag acknowledgeFlag = AcknowledgeFlag.EMPTY;
    /** Indicates whether request has been roundtabled but not ready */
    private ResponseFlag responseFlag = ResponseFlag.NOWAY;

    /** Name of this interaction. */
    public static final String NAME = ":Acknowledge";

    /** {@inheritDoc} */
    @Override
    public boolean equals( Object obj )
    {
        // An object is always equal to itself, even when some of its fields are null.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // This checks the exact class rather than using instanceof. A subclass instance therefore
        // never equals an AcknowledgeInteraction, which keeps equality symmetric.
        if (getClass() != obj.getClass())
            return false;
        AcknowledgeInteraction other = (AcknowledgeInteraction) obj;
        // The setters accept null for the sender and receiver ids. Two null ids count as equal,
        // which matches the zero that hashCode uses for a null field.
        if (senderId == null)
        {
            if (other.senderId != null)
                return false;
        }
        else if (!senderId.equals( other.senderId ))
            return false;
        if (receiverId == null){
            if (other.receiverId != null)
                return false;
        }
        else if (!receiverId.equals( other.receiverId ))
            return false;
        // Flags are compared by reference. Equality therefore relies on each flag value being one
        // shared instance, as the EMPTY and NOWAY defaults are.
        if (responseFlag != other.responseFlag)
            return false;
        if (requestId != other.requestId)
            return false;
        if (acknowledgeFlag == null)
        {
            if (other.acknowledgeFlag != null)
                return false;
        }
        else if (!acknowledgeFlag.equals( other.acknowledgeFlag ))
            return false;
        if (receiverId == null)
        {
            if (other.receiverId != null)
                return false;
        }
        else if (!receiverId.equals( other.receiverId ))
            return false;
        return true;
    }


    /**
     * Indicates what action sender is taking.
     * 
     * @return Ack flag
     */
    public AcknowledgeFlag getAcknowledgeFlag()
    {
        return acknowledgeFlag;
    }

    /**
     * GlobalObjectDesignator of object that received the request change.
     * 
     * @return Receiver id
     */
    public GlobalObjectDesignator getReceiverId()
    {
        return receiverId;
    }

    /**
     * Id that is specific to the receiver; it is used to keep track of a requested operation.
     * 
     * @return Request id
     */
    public int getRequestId()
    {
        return requestId;
    }

    /**
     * Indicates whether request has been roundtabled but not ready.
     * 
     * @return Response flag
     */
    public ResponseFlag getResponseFlag()
    {
        return responseFlag;
    }

    /**
     * GlobalObjectDesignator of object that got a request change.
     * 
     * @return Sender id
     */
    public GlobalObjectDesignator getSenderId()
    {
        return senderId;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        // Each field compared in equals also feeds this hash, in a fixed order. A field added to
        // one method must be added to the other, or equal objects may hash differently.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((senderId == null) ? 0 : senderId.hashCode());
        result = prime * result + ((receiverId == null) ? 0 : receiverId.hashCode());
        result = prime * result + requestId;
        result = prime * result + ((responseFlag == null) ? 0 : responseFlag.hashCode());
        result = prime * result + ((acknowledgeFlag == null) ? 0 : acknowledgeFlag.hashCode());
        return result;
    }

    /**
     * Indicates what action sender is taking.
     * 
     * @param acknowledgeFlag new acknowledge flag
     */
    public void setAcknowledgeFlag( AcknowledgeFlag acknowledgeFlag )
    {
        // A null flag is stored as given. Both equals and hashCode handle a null flag.
        this.acknowledgeFlag = acknowledgeFlag;
    }

    /**
     * GlobalObjectDesignator of object that received the request change.
     * 
     * @param receiverId GlobalObjectDesignator of receiver
     */
    public void setReceiverId( GlobalObjectDesignator receiverId )
    {
        this.receiverId = receiverId;
    }

    /**
     * Id that is specific to the receiver; it is used to keep track of a requested operation.
     * 
     * @param requestId Request id
     */
    public void setRequestId( int requestId )
    {
        this.requestId = requestId;
    }

    /**
     * Indicates whether request has been roundtabled but not ready.
     * 
     * @param responseFlag Response flag
     */
    public void setResponseFlag( ResponseFlag responseFlag )
    {
        this.responseFlag = responseFlag;
    }

    /**
     * GlobalObjectDesignator of object that got a request change.
     * 
     * @param senderId new sender id
     */
    public void setSenderId( GlobalObjectDesignator senderId )
    {
        this.senderId = senderId;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // A null id or flag prints as "null".
        builder.append( "AcknowledgeInteraction [mySenderId=" ).append( senderId ).append( ", myReceiverId=" ).append( receiverId )
                .append( ", myRequestId=" ).append( requestId ).append( ", myAcknowledgeFlag=" ).append( acknowledgeFlag )
                .append( ", myResponseFlag=" ).append( responseFlag ).append( "]" );
        return builder.toString();
    }

    /**
     * Adds listener to the interaction name that this class represents.
     * 
     * @param exConn Connection in order to listen for interactions
     * @param listener new listener for the given interaction
     * @return Observer added
     */
    public static InteractionListener<AcknowledgeInteraction> addListener( ExerciseConnection exConn,
                                                                           InteractionListener<AcknowledgeInteraction> listener )
    {
        // The listener is filed under NAME, so removeListener can only find it through the same
        // name. The same instance is returned so the caller can keep it for later removal.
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
                                       InteractionListener<AcknowledgeInteraction> observer )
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
