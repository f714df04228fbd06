package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the Data interaction.
 * <p>
 * 
 * The Data interaction is defined to provide environmental data to an entity object such as terrain, weather, etc.  The
 * interaction consists of the following parameters:
 * <ol>
 * <li>
 * Sender Id = sender object GlobalObjectDesignator
 * </li>
 * <li>
 * Receiver Id = receiver object GlobalObjectDesignator
 * </li>
 * <li>
 * Request Tag
 * </li>
 * <li>
 * Fixed Data (variable length; fixed size data)
 * </li>
 * <li>
 * Variable Data (variable length; variable data)
 * </li>
 * </ol>
 */
public class DataInteraction extends BaseInteraction
{
    /** GlobalObjectDesignator of action requester */
    private GlobalObjectDesignator senderId = new GlobalObjectDesignator("");
    /** GlobalObjectDesignator of receiver */
    private GlobalObjectDesignator receiverId = new GlobalObjectDesignator("");
    /** Tag associated with environmental data interaction */
    private long requestId;

    /** Fields of fixed size */
    List< FixedData > fixedData = new ArrayList< FixedData >();

    /** Fields of the dynamic byte array which are variable length */
    List< VariableData > variableData = new ArrayList< VariableData >();

    /** Name of this interaction. */
    public static final String NAME = ":Data";

    /** {@inheritDoc} */
    @Override
    public boolean equals( final Object obj )
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // This checks the exact class rather than using instanceof, so a subclass instance never
        // equals a DataInteraction.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        DataInteraction other = (DataInteraction) obj;
        // The setters accept null ids. Two nulls count as equal, which matches the zero hash used
        // for null.
        if (receiverId == null)
        {
            if (other.receiverId != null)
                return false;
        }
        else if (!receiverId.equals( other.receiverId ))
            return false;
        // Here requestId is a long, so the full 64 bits must match.
        if (requestId != other.requestId)
            return false;
        if (senderId == null)
        {
            if (other.senderId != null)
                return false;
        }
        else if (!senderId.equals( other.senderId ))
            return false;
        // Lists compare element by element, in order. Reordered data makes two interactions
        // unequal.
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
        // of this interaction.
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
    public long getRequestId()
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
        result = prime * result + ((receiverId == null) ? 0 : receiverId.hashCode());
        // The long requestId is folded into an int by XORing its high half into its low half. For
        // example, 0x1_00000001 gives 0x1_00000000, which casts to 0.
        result = prime * result + (int) (requestId ^ (requestId >>> 32));
        result = prime * result + ((senderId == null) ? 0 : senderId.hashCode());
        result = prime * result + ((fixedData == null) ? 0 : fixedData.hashCode());
        result = prime * result + ((variableData == null) ? 0 : variableData.hashCode());
        return result;
    }

    /**
     * Set the fixed data to be sent to the receiver.
     * 
     * @param fixedData Fixed Data
     */
    public void setFixedData( final List< FixedData > fixedData )
    {
        // The list is kept as given, without copying. Null is accepted.
        this.fixedData = fixedData;
    }

    /**
     * GlobalObjectDesignator of destined receiver.
     * 
     * @param receiverId the receiverId to set
     */
    public void setReceiverId( final GlobalObjectDesignator receiverId )
    {
        this.receiverId = receiverId;
    }

    /**
     * Request id.
     * 
     * @param requestId the requestId to set
     */
    public void setRequestId( final long requestId )
    {
        this.requestId = requestId;
    }

    /**
     * GlobalObjectDesignator of action requester.
     * 
     * @param senderId the senderId to set
     */
    public void setSenderId( final GlobalObjectDesignator senderId )
    {
        this.senderId = senderId;
    }

    /**
     * Set the variable data to be sent to the receiver.
     * 
     * @param variableData Variable Data
     */
    public void setVariableData( final List< VariableData > variableData )
    {
        this.variableData = variableData;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        // The %s placeholder prints the long requestId in decimal, and a null id or list prints as
        // "null".
        return String.format( "DataInteraction [mySenderId=%s, myReceiverId=%s, myRequestId=%s, myFixedData=%s, myVariableData=%s]",
                senderId, receiverId, requestId, fixedData, variableData );
    }

    /**
     * Adds listener to the interaction name that this class represents.
     * 
     * @param exConn Connection in order to listen for interactions
     * @param listener new listener for the given interaction
     * @return Observer added
     */
    public static InteractionListener<DataInteraction> addListener( final ExerciseConnection exConn,
                                                                    final InteractionListener<DataInteraction> listener )
    {
        // The listener is filed under NAME, so removal only works through the same name. The same
        // instance is returned so the caller can keep it.
        exConn.addInteractionListener( NAME, listener );
        return listener;
    }

    /**
     * Removes listener to the interaction name that this class represents.
     * 
     * @param exConn Connection in order to listen for interactions
     * @param observer the listener to remove
     */
    public static void removeListener( final ExerciseConnection exConn,
                                       final InteractionListener<DataInteraction> observer )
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
