package com.teltelio.dis.message;

import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * An init message for DIS exercises.<br><br>
 *
 * <BR>
 * <b>Message Structure</b>
 * 
 * <TABLE BORDER CELLPADDING=2 CELLSPACING=1
 * WIDTH="80%">
 * <TH ALIGN=CENTER>Data Item
 * <TH ALIGN=CENTER>Data Type
 * 
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>deviceAddress
 * <TD ALIGN=CENTER>String
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>destinationAddress
 * <TD ALIGN=CENTER>String
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>port
 * <TD ALIGN=CENTER>int
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>exercise
 * <TD ALIGN=CENTER>int
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>site
 * <TD ALIGN=CENTER>int
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>application
 * <TD ALIGN=CENTER>int
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>disVersion
 * <TD ALIGN=CENTER>int
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>numMulticastAddresses
 * <TD ALIGN=CENTER>int
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>multicastAddresses
 * <TD ALIGN=CENTER>List(String)
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>subnetMask
 * <TD ALIGN=CENTER>String
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>useAbsoluteTimestamps
 * <TD ALIGN=CENTER>boolean
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>notifyLevel
 * <TD ALIGN=CENTER>int
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>networkBigEndian
 * <TD ALIGN=CENTER>boolean
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>mcastTtl
 * <TD ALIGN=CENTER>int
 *
 * </TABLE>
 * 
 */
class InitDisMessage extends BaseMessage
{
    /* ********************************************************************** */
    /* Instance Data                                                          */
    /* ********************************************************************** */

    private String deviceAddress;
    /**
     * Together with deviceAddress above, these fields make up the whole payload. decode and encode
     * walk them in one fixed order, so a new field must go in at the same position in both
     * methods.
     */
    private String destinationAddress;
    private int    port;
    private int    exercise;
    private int    site;
    private int    application;
    private int    disVersion;
    /**
     * Held by reference, not copied. decode refills this same list in place, so it must already
     * hold a list that accepts clear and add before decode runs.
     */
    private List<String> multicastAddresses;
    private String subnetMask  ;
    private boolean useAbsoluteTimestamps;
    private int     notifyLevel;
    private boolean networkBigEndian;
    private int     mcastTtl;

    /* ********************************************************************** */
    /* Constructor(s)                                                         */
    /* ********************************************************************** */

    public InitDisMessage()
    {
        // Leaves every other field at its Java default: strings null, numbers zero, flags false.
        // This form is for a message whose payload decode will fill, so the address list starts
        // empty for decode to refill.
        super();
        multicastAddresses = new ArrayList<>();
    }
    
    /**
     * Copies each exercise setting from the initializer through its setter. The multicast list is
     * stored as the initializer returns it.
     */
    public InitDisMessage(ExerciseConnectionInitializer init)
    {
        setDeviceAddress( init.getDeviceAddress() );
        setDestinationAddress( init.getDestinationAddress() );
        setPort( init.getPort() );
        setExercise( init.getExercise() );
        setSite( init.getSite() );
        setApplication( init.getApplication() );
        setDisVersion( init.getDisVersion() );
        setMulticastAddresses( init.getMulticastAddresses() );
        setSubnetMask( init.getSubnetMask() );
        setUseAbsoluteTimestamps( init.isUseAbsoluteTimestamps() );
        // The notify level is kept and sent as its int value, not as the object the initializer
        // returns.
        setNotifyLevel( init.getNotifyLevel().getValue() );
        setNetworkBigEndian( init.isNetworkBigEndian() );
        setMcastTtl( init.getMcastTtl() );
    }
    

    /* ********************************************************************** */
    /* Business Methods                                                       */
    /* ********************************************************************** */

    @Override
    public void decode()
    {
        // Fields carry no tags and are read by position, so this order must mirror encode exactly.
        // Reading one field out of place shifts every later field.
        setDeviceAddress( MessageUtil.decodeString( myMessageBuffer ) );
        setDestinationAddress( MessageUtil.decodeString( myMessageBuffer ) );
        setPort( MessageUtil.decodeInt( myMessageBuffer ) );
        setExercise( MessageUtil.decodeInt( myMessageBuffer ) );
        setSite( MessageUtil.decodeInt( myMessageBuffer ) );
        setApplication( MessageUtil.decodeInt( myMessageBuffer ) );
        setDisVersion( MessageUtil.decodeInt( myMessageBuffer ) );
        
        // The address count comes before the addresses. A count of zero or less reads no strings
        // and leaves the list empty.
        int numAddresses = MessageUtil.decodeInt( myMessageBuffer );
        // Clearing first keeps addresses from an earlier decode out of the result.
        multicastAddresses.clear();
        for ( ; numAddresses > 0 ; --numAddresses )
        {
            multicastAddresses.add( MessageUtil.decodeString( myMessageBuffer ) );
        }
        
        setSubnetMask( MessageUtil.decodeString( myMessageBuffer ) );
        setUseAbsoluteTimestamps( MessageUtil.decodeBool (myMessageBuffer ) );
        setNotifyLevel( MessageUtil.decodeInt( myMessageBuffer ) );
        setNetworkBigEndian( MessageUtil.decodeBool( myMessageBuffer) );
        setMcastTtl( MessageUtil.decodeInt( myMessageBuffer) );
    }

    @Override
    public void encode()
    {
        // Writes the same sequence decode reads. The address list must not be null here, because
        // its size is written before the entries.
        MessageUtil.encodeString( myMessageBuffer, getDeviceAddress() );
        MessageUtil.encodeString( myMessageBuffer, getDestinationAddress() );
        MessageUtil.encodeInt( myMessageBuffer, getPort() );
        MessageUtil.encodeInt( myMessageBuffer, getExercise() );
        MessageUtil.encodeInt( myMessageBuffer, getSite() );
        MessageUtil.encodeInt( myMessageBuffer, getApplication() );
        MessageUtil.encodeInt( myMessageBuffer, getDisVersion() );
        // Count first, then each address. For example, two addresses are written as the int 2
        // followed by two strings.
        MessageUtil.encodeInt( myMessageBuffer, getMulticastAddresses().size() );
        for ( String addr : getMulticastAddresses() )
        {
            MessageUtil.encodeString( myMessageBuffer, addr );
        }
        MessageUtil.encodeString( myMessageBuffer, getSubnetMask() );
        MessageUtil.encodeBool( myMessageBuffer, isUseAbsoluteTimestamps() );
        MessageUtil.encodeInt( myMessageBuffer, getNotifyLevel() );
        MessageUtil.encodeBool( myMessageBuffer, isNetworkBigEndian() );
        MessageUtil.encodeInt( myMessageBuffer, getMcastTtl() );
    }
    
    /**
     * super.equals checks the base state first. getClass is used rather than instanceof, so an
     * instance of any other class, subclass included, is never equal. Every field must match,
     * including networkBigEndian and mcastTtl.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        InitDisMessage other = (InitDisMessage) obj;
        if (application != other.application)
        {
            return false;
        }
        if (destinationAddress == null)
        {
            if (other.destinationAddress != null)
            {
                return false;
            }
        }
        else if (!destinationAddress.equals(other.destinationAddress))
        {
            return false;
        }
        if (deviceAddress == null)
        {
            if (other.deviceAddress != null)
            {
                return false;
            }
        }
        else if (!deviceAddress.equals(other.deviceAddress))
        {
            return false;
        }
        if (disVersion != other.disVersion)
        {
            return false;
        }
        if( exercise != other.exercise )
        {
            return false;
        }
        // List.equals needs the same strings in the same order. Two null lists count as equal.
        if (multicastAddresses == null)
        {
            if (other.multicastAddresses != null)
            {
                return false;
            }
        }
        else if (!multicastAddresses.equals(other.multicastAddresses))
        {
            return false;
        }
        if (notifyLevel != other.notifyLevel)
        {
            return false;
        }
        if (port != other.port)
        {
            return false;
        }
        if (site != other.site)
        {
            return false;
        }
        if (subnetMask == null)
        {
            if (other.subnetMask != null)
            {
                return false;
            }
        }
        else if (!subnetMask.equals(other.subnetMask))
        {
            return false;
        }
        if (useAbsoluteTimestamps != other.useAbsoluteTimestamps)
        {
            return false;
        }
        if( networkBigEndian != other.networkBigEndian )
        {
            return false;
        }
        if( mcastTtl != other.mcastTtl )
        {
            return false;
        }
        return true;
    }

    /* ********************************************************************** */
    /* Accessors                                                              */
    /* ********************************************************************** */
    
    /**
     * @return the application
     */
    public int getApplication()
    {
        return application;
    }

    /**
     * @return the destinationAddress
     */
    public String getDestinationAddress()
    {
        return destinationAddress;
    }

    /**
     * @return the deviceAddress
     */
    public String getDeviceAddress()
    {
        return deviceAddress;
    }

    /**
     * @return the disVersion
     */
    public int getDisVersion()
    {
        return disVersion;
    }
    
    /**
     * @return the exercise
     */
    public int getExercise()
    {
        return exercise;
    }


    /**
     * The name spells DIS in upper case, unlike the class name, and toString uses the same
     * spelling.
     */
    @Override
    public String getMessageName()
    {
        return "InitDISMessage";
    }

    /**
     * @return the multicastAddresses
     */
    public List<String> getMulticastAddresses()
    {
        return multicastAddresses;
    }

    /**
     * @return the notifyLevel
     */
    public int getNotifyLevel()
    {
        return notifyLevel;
    }

    /**
     * @return the port
     */
    public int getPort()
    {
        return port;
    }

    /**
     * @return the site
     */
    public int getSite()
    {
        return site;
    }

    /**
     * @return the subnetMask  
     */
    public String getSubnetMask()
    {
        return subnetMask  ;
    }

    /**
     * @return the mcastTtl
     */
    public int getMcastTtl()
    {
        return mcastTtl;
    }
    
    /**
     * Uses the same fields as equals except networkBigEndian. Equal messages still get equal
     * codes, so leaving a field out keeps the equals/hashCode contract.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + application;
        result = prime * result + ((destinationAddress == null) ? 0 : destinationAddress.hashCode());
        result = prime * result + ((deviceAddress == null) ? 0 : deviceAddress.hashCode());
        result = prime * result + disVersion;
        result = prime * result + exercise;
        result = prime * result + ((multicastAddresses == null) ? 0 : multicastAddresses.hashCode());
        result = prime * result + notifyLevel;
        result = prime * result + port;
        result = prime * result + site;
        result = prime * result + ((subnetMask == null) ? 0 : subnetMask.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (useAbsoluteTimestamps ? 1231 : 1237);
        result = prime * result + mcastTtl;
        return result;
    }

    /**
     * @param application the application to set
     */
    public void setApplication(int application)
    {
        this.application = application;
    }

    /**
     * @param destinationAddress the destinationAddress to set
     */
    public void setDestinationAddress(String destinationAddress)
    {
        this.destinationAddress = destinationAddress;
    }

    /**
     * @param deviceAddress the deviceAddress to set
     */
    public void setDeviceAddress(String deviceAddress)
    {
        this.deviceAddress = deviceAddress;
    }

    /**
     * @param disVersion the disVersion to set
     */
    public void setDisVersion(int dis_version)
    {
        this.disVersion = dis_version;
    }

    /**
     * @param exercise the exercise to set
     */
    public void setExercise(int exercise)
    {
        this.exercise = exercise;
    }
    
    /**
     * @param multicastAddresses the multicastAddresses to set
     */
    public void setMulticastAddresses(List<String> addresses)
    {
        // Keeps the caller's list itself, so a later change made through either reference shows
        // here and in what encode writes.
        this.multicastAddresses = addresses;
    }

    /**
     * @param notifyLevel the notifyLevel to set
     */
    public void setNotifyLevel(int level)
    {
        this.notifyLevel = level;
    }

    /**
     * @param port the port to set
     */
    public void setPort(int port)
    {
        this.port = port;
    }

    /**
     * @param site the site to set
     */
    public void setSite(int site)
    {
        this.site = site;
    }

    /**
     * @param subnetMask  the subnetMask  to set
     */
    public void setSubnetMask(String mask  )
    {
        this.subnetMask   = mask  ;
    }

    /**
     * @param useAbsoluteTimestamps the useAbsoluteTimestamps to set
     */
    public void setUseAbsoluteTimestamps(boolean abs)
    {
        this.useAbsoluteTimestamps = abs;
    }

    /**
     * @return the networkBigEndian
     */
    public boolean isNetworkBigEndian()
    {
        return networkBigEndian;
    }

    /**
     * @param networkBigEndian the networkBigEndian to set
     */
    public void setNetworkBigEndian(boolean networkBigEndian)
    {
        this.networkBigEndian = networkBigEndian;
    }

    /**
     * @param mcastTtl the mcastTtl to set
     */
    public void setMcastTtl(int mcastTtl)
    {
        this.mcastTtl = mcastTtl;
    }

    @Override
    public String toString()
    {
        return "InitDISMessage [myDeviceAddress=" + deviceAddress + ", myDestinationAddress=" + destinationAddress
                + ", myPort=" + port + ", myExercise=" + exercise + ", mySite=" + site + ", myApplication=" + application
                + ", myDisVersion=" + disVersion + ", myMulticastAddresses=" + multicastAddresses + ", mySubnetMask="
                + subnetMask + ", myUseAbsoluteTimestamps=" + useAbsoluteTimestamps + ", myNotifyLevel=" + notifyLevel
                + ", myNetworkBigEndian=" + networkBigEndian + ", myMcastTtl=" + mcastTtl
                + "]";
    }

    /**
     * @return the useAbsoluteTimestamps
     */
    public boolean isUseAbsoluteTimestamps()
    {
        return useAbsoluteTimestamps;
    }

}
