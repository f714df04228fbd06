/*
 * Holds the settings for joining an HLA 1516 exercise and moves them through the inherited
 * myMessageBuffer with the same field order and types as the HLA 1.3 init message. A message built
 * from an ExerciseConnectionInitializer is meant for encode, which writes federate type,
 * federation name, RPR version, RPR revision, fed filename, FOM mapper, absolute-timestamp flag,
 * notify level and big-endian flag in turn. A message built empty is meant for decode, which reads
 * them back in that same sequence. equals and hashCode join the base class's result with all nine
 * fields, and toString lists them, leaving out null strings.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;

/**
 *
 * The initialization message for HLA 1516 exercises.<br><br>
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
 * <TD ALIGN=CENTER>federateType
 * <TD ALIGN=CENTER>String
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>federationName
 * <TD ALIGN=CENTER>String
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>rprVersion
 * <TD ALIGN=CENTER>double
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>rprRevision
 * <TD ALIGN=CENTER>int
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>fedFilename
 * <TD ALIGN=CENTER>String
 *
 * <TR VALIGN=UP>
 * <TD ALIGN=CENTER>fomMapper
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
 * </TABLE>
 * 
 */
class InitHla1516Message extends BaseMessage
{
    /* ********************************************************************** */
    /* Instance Data                                                          */
    /* ********************************************************************** */

    private String  federateType         ;
    /**
     * The four string fields start null under the no-arg constructor and may be set to null; every
     * method that reads them here tests for null first.
     */
    private String  federationName       ;
    /**
     * The version travels as a double, while the revision beside it is an int; encode and decode
     * keep that pairing.
     */
    private double  rprVersion           ;
    private int     rprRevision          ;
    private String  fedFilename          ;
    private String  fomMapper            ;
    private boolean useAbsoluteTimestamps;
    /**
     * An int rather than the initializer's level object, so it can go straight to the int codec.
     */
    private int     notifyLevel          ;
    private boolean networkBigEndian     ;

    /* ********************************************************************** */
    /* Constructor(s)                                                         */
    /* ********************************************************************** */

    public InitHla1516Message()
    {
        // All fields keep their Java defaults (null, 0.0, 0, false) until decode or the setters
        // replace them.
        super();
    }

    /**
     * init and its notify level must both be non-null, since each is dereferenced; the other
     * values are stored as given.
     */
    public InitHla1516Message( ExerciseConnectionInitializer init )
    {
        setFederateType( init.getFederateType() );
        setFederationName( init.getFederationName() );
        setRprVersion( init.getRprVersion() );
        setRprRevision( init.getRprRevision() );
        setFedFilename( init.getFedFilename() );
        setFomMapper( init.getFomMapper() );
        setUseAbsoluteTimestamps( init.isUseAbsoluteTimestamps() );
        // getValue turns the level object into the int stored here and later written by encode.
        setNotifyLevel( init.getNotifyLevel().getValue() );
        setNetworkBigEndian( init.isNetworkBigEndian() );
    }

    /* ********************************************************************** */
    /* Business Methods                                                       */
    /* ********************************************************************** */

    @Override
    public void decode()
    {
        // Reads each field as the next item in myMessageBuffer, in the order encode writes them;
        // reordering either method alone would put values into the wrong fields.
        setFederateType( MessageUtil.decodeString( myMessageBuffer ) );
        setFederationName( MessageUtil.decodeString( myMessageBuffer ) );
        // decodeDouble here pairs with encodeDouble in encode; the int revision follows it in
        // both.
        setRprVersion( MessageUtil.decodeDouble( myMessageBuffer ) );
        setRprRevision( MessageUtil.decodeInt( myMessageBuffer ) );
        setFedFilename( MessageUtil.decodeString( myMessageBuffer ) );
        setFomMapper( MessageUtil.decodeString( myMessageBuffer ) );
        setUseAbsoluteTimestamps( MessageUtil.decodeBool( myMessageBuffer ) );
        setNotifyLevel( MessageUtil.decodeInt( myMessageBuffer ) );
        setNetworkBigEndian( MessageUtil.decodeBool( myMessageBuffer ) );
    }

    /**
     * The sequence here is the wire layout; any new field has to be inserted at the matching
     * position in decode.
     */
    @Override
    public void encode()
    {
        MessageUtil.encodeString( myMessageBuffer, getFederateType() );
        MessageUtil.encodeString( myMessageBuffer, getFederationName() );
        MessageUtil.encodeDouble( myMessageBuffer, getRprVersion() );
        MessageUtil.encodeInt( myMessageBuffer, getRprRevision() );
        MessageUtil.encodeString( myMessageBuffer, getFedFilename() );
        MessageUtil.encodeString( myMessageBuffer, getFomMapper() );
        MessageUtil.encodeBool( myMessageBuffer, isUseAbsoluteTimestamps() );
        MessageUtil.encodeInt( myMessageBuffer, getNotifyLevel() );
        MessageUtil.encodeBool( myMessageBuffer, isNetworkBigEndian() );
    }

    /* ********************************************************************** */
    /* Accessors                                                              */
    /* ********************************************************************** */

    /**
     * @return the federateType
     */
    public String getFederateType()
    {
        return federateType;
    }

    /**
     * @return the federationName
     */
    public String getFederationName()
    {
        return federationName;
    }

    /**
     * @return the fedFilename
     */
    public String getFedFilename()
    {
        return fedFilename;
    }

    /**
     * @return the fomMapper
     */
    public String getFomMapper()
    {
        return fomMapper;
    }

    @Override
    public String getMessageName()
    {
        // Fixed name for this message type; only the version digits separate it from the HLA 1.3
        // message's name.
        return "InitHLA1516Message";
    }

    /**
     * @return the notifyLevel
     */
    public int getNotifyLevel()
    {
        return notifyLevel;
    }

    /**
     * @return the rprVersion
     */
    public double getRprVersion()
    {
        return rprVersion;
    }

    /**
     * @return the rprRevision
     */
    public int getRprRevision()
    {
        return rprRevision;
    }

    /**
     * @param federateType the federateType to set
     */
    public void setFederateType( String federate_type )
    {
        // Stores the value unchecked; a null kept here is skipped by toString and counted as 0 by
        // hashCode.
        this.federateType = federate_type;
    }

    /**
     * @param federationName the federationName to set
     */
    public void setFederationName( String federation_name )
    {
        this.federationName = federation_name;
    }

    /**
     * @param fedFilename the fedFilename to set
     */
    public void setFedFilename( String fed_filename )
    {
        this.fedFilename = fed_filename;
    }

    /**
     * @param fomMapper the fomMapper to set
     */
    public void setFomMapper( String fom_mapper )
    {
        this.fomMapper = fom_mapper;
    }

    /**
     * @param notifyLevel the notifyLevel to set
     */
    public void setNotifyLevel( int notify_level )
    {
        // Takes any int; no range check is made here or when decoding.
        this.notifyLevel = notify_level;
    }

    /**
     * @param rprVersion the rprVersion to set
     */
    public void setRprVersion( double rpr_version )
    {
        this.rprVersion = rpr_version;
    }

    /**
     * @param rprRevision the rprRevision to set
     */
    public void setRprRevision( int rpr_revision )
    {
        this.rprRevision = rpr_revision;
    }

    /**
     * @param useAbsoluteTimestamps the useAbsoluteTimestamps to set
     */
    public void setUseAbsoluteTimestamps( boolean abs )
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
    public void setNetworkBigEndian( boolean big )
    {
        this.networkBigEndian = big;
    }

    /**
     * @return the useAbsoluteTimestamps
     */
    public boolean isUseAbsoluteTimestamps()
    {
        return useAbsoluteTimestamps;
    }

    /**
     * Starts from the base class's hash and mixes in each field that equals compares, multiplying
     * by 31 each time, so two equal messages always hash alike; flags add 1231 or 1237 and null
     * strings add 0.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((fedFilename == null) ? 0 : fedFilename.hashCode());
        result = prime * result + ((federateType == null) ? 0 : federateType.hashCode());
        result = prime * result + ((federationName == null) ? 0 : federationName.hashCode());
        result = prime * result + ((fomMapper == null) ? 0 : fomMapper.hashCode());
        result = prime * result + (networkBigEndian ? 1231 : 1237);
        result = prime * result + notifyLevel;
        result = prime * result + rprRevision;
        long temp;
        // XOR of the high and low 32 bits folds the double's pattern into an int; for 2.0 the bits
        // are 0x4000000000000000, giving 0x40000000, which adds 1073741824.
        temp = Double.doubleToLongBits( rprVersion );
        result = prime * result + (int)(temp ^ (temp >>> 32));
        result = prime * result + (useAbsoluteTimestamps ? 1231 : 1237);
        return result;
    }

    /**
     * Matches only when the base class's equals agrees, obj has exactly this runtime class, and
     * each of the nine fields is equal.
     */
    @Override
    public boolean equals( Object obj )
    {
        if( this == obj )
        {
            return true;
        }
        if( !super.equals( obj ) )
        {
            return false;
        }
        // getClass instead of instanceof stops an InitHla13Message holding the same values from
        // being equal to this one.
        if( getClass() != obj.getClass() )
        {
            return false;
        }
        InitHla1516Message other = (InitHla1516Message)obj;
        // Two null strings count as equal; null against non-null does not.
        if( fedFilename == null )
        {
            if( other.fedFilename != null )
            {
                return false;
            }
        }
        else if( !fedFilename.equals( other.fedFilename ) )
        {
            return false;
        }
        if( federateType == null )
        {
            if( other.federateType != null )
            {
                return false;
            }
        }
        else if( !federateType.equals( other.federateType ) )
        {
            return false;
        }
        if( federationName == null )
        {
            if( other.federationName != null )
            {
                return false;
            }
        }
        else if( !federationName.equals( other.federationName ) )
        {
            return false;
        }
        if( fomMapper == null )
        {
            if( other.fomMapper != null )
            {
                return false;
            }
        }
        else if( !fomMapper.equals( other.fomMapper ) )
        {
            return false;
        }
        if( networkBigEndian != other.networkBigEndian )
        {
            return false;
        }
        if( notifyLevel != other.notifyLevel )
        {
            return false;
        }
        if( rprRevision != other.rprRevision )
        {
            return false;
        }
        // Bit-pattern comparison, so NaN matches NaN and 0.0 differs from -0.0, in line with how
        // hashCode treats rprVersion.
        if( Double.doubleToLongBits( rprVersion ) != Double.doubleToLongBits( other.rprVersion ) )
        {
            return false;
        }
        if( useAbsoluteTimestamps != other.useAbsoluteTimestamps )
        {
            return false;
        }
        return true;
    }

    /**
     * Shows the numbers and flags every time and each string only when non-null; with federateType
     * "T" and the rest default the result is "InitHLA1516Message [myFederateType=T,
     * myRprVersion=0.0, myRprRevision=0, myUseAbsoluteTimestamps=false, myNotifyLevel=0,
     * myNetworkBigEndian=false]".
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "InitHLA1516Message" );
        builder.append( " [" );
        if( federateType != null )
        {
            builder.append( "myFederateType=" );
            builder.append( federateType );
            builder.append( ", " );
        }
        if( federationName != null )
        {
            builder.append( "myFederationName=" );
            builder.append( federationName );
            builder.append( ", " );
        }
        builder.append( "myRprVersion=" );
        builder.append( rprVersion );
        builder.append( ", myRprRevision=" );
        builder.append( rprRevision );
        // Always added, since the timestamp flag always follows even when both optional strings
        // are left out.
        builder.append( ", " );
        if( fedFilename != null )
        {
            builder.append( "myFedFilename=" );
            builder.append( fedFilename );
            builder.append( ", " );
        }
        if( fomMapper != null )
        {
            builder.append( "myFomMapper=" );
            builder.append( fomMapper );
            builder.append( ", " );
        }
        builder.append( "myUseAbsoluteTimestamps=" );
        builder.append( useAbsoluteTimestamps );
        builder.append( ", myNotifyLevel=" );
        builder.append( notifyLevel );
        builder.append( ", myNetworkBigEndian=" );
        builder.append( networkBigEndian );
        // The bracket follows networkBigEndian directly because that last item is never left out,
        // so no trailing separator appears.
        builder.append( "]" );
        return builder.toString();
    }

}
