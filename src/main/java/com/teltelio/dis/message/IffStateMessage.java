/*
 * Serializes an Iff object's state into a flat message buffer and rebuilds it on the receiving
 * side. encode writes every field in one fixed sequence. decode reads the first three identifying
 * fields, finds or creates the target Iff, then has decodeObject read the remaining fields in the
 * same sequence, and finally calls update. Nothing but the shared order ties the two sides
 * together, so any field added, removed or resized on one side must be mirrored at the same
 * position on the other, or every later field is misread.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.AircraftIdentificationType;
import com.teltelio.vrlj.datatype.AircraftPresentDomain;
import com.teltelio.vrlj.datatype.AltParm4;
import com.teltelio.vrlj.datatype.CapabilityReport;
import com.teltelio.vrlj.datatype.DAPSource;
import com.teltelio.vrlj.datatype.DataCategory;
import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.EventId;
import com.teltelio.vrlj.datatype.ModeSLevelsPresent;
import com.teltelio.vrlj.datatype.NavigationSource;
import com.teltelio.vrlj.datatype.OperationalParameter1;
import com.teltelio.vrlj.datatype.OperationalParameter2;
import com.teltelio.vrlj.datatype.SimulationAddress;
import com.teltelio.vrlj.datatype.SystemName;
import com.teltelio.vrlj.datatype.SystemType;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.Iff;

/**
 * The Iff type argument makes myObject an Iff, which encode reads from and decodeObject writes
 * into.
 */
public class IffStateMessage extends BaseObjectMessage<Iff>
    {
    /**
     * Returned by getMessageName. JniExerciseConnection.send writes this name ahead of the time
     * stamp and the encoded payload, so it is the label the payload travels under.
     */
    public static final String NAME = "CustomIffStateMessage";

    /**
     * Needs myObject and myMessageBuffer set beforehand; send passes its buffer in through
     * setBuffer right after writing the name and time stamp, then calls this.
     */
    @Override
    public void encode()
        {
        // These first three fields identify the object: decode consumes them itself to locate or
        // create the Iff before decodeObject reads the rest, so they must stay first and in this
        // order.
        MessageUtil.encodeString(myMessageBuffer, myObject.getHostGlobalIdentifier().toString());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getEmbeddedId());
        // Enumerated values travel as their int getValue and are rebuilt with the matching valueOf
        // on decode.
        MessageUtil.encodeInt(myMessageBuffer, myObject.getSystemType().getValue());

        // The host entity identifier goes as text; on decode it is applied only if it turns into
        // an EntityIdentifier.
        MessageUtil.encodeString(myMessageBuffer, myObject.getHostEntityIdentifier().toString());
        MessageUtil.encodeVector3f(myMessageBuffer, myObject.getRelativePosition());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getSystemName().getValue());
        MessageUtil.encodeByte(myMessageBuffer, myObject.getSystemMode());
        MessageUtil.encodeString(myMessageBuffer, myObject.getEventId().toString());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getAlternateMode4().getValue());
        MessageUtil.encodeBool(myMessageBuffer, myObject.getSystemIsOn());
        MessageUtil.encodeBool(myMessageBuffer, myObject.getSystemIsOperational());
        MessageUtil.encodeBool(myMessageBuffer, myObject.getSimulationMode());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isInteractiveCapable());
        // The (short) cast keeps only the low 16 bits: an int 65535 becomes the short -1, with the
        // same bit pattern in the buffer.
        MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.getMode4PseudoCrypto());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isMode4PseudoCryptoAvailable());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isModeSIsTcasI());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isEmergencyOn());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isIdentSquawkFlashOn());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isUnmannedAircraftOn());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isModeCAltitudeAvailable());
        MessageUtil.encodeUInt16(myMessageBuffer, myObject.getModeCAltitude());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isStiOn());
        MessageUtil.encodeByte(myMessageBuffer, myObject.getCode());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isPowerReduction());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isDamaged());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isMalfunctioning());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isOn());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isRadarEnhancement());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isLayer2DataAvailable());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isLayer3DataAvailable());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isLayer4DataAvailable());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isLayer5DataAvailable());
        // Casting the long to int keeps its low 32 bits, so 4294967295 becomes the int -1 with all
        // 32 bits set; decodeObject reads these four back with decodeUInt32AsLong.
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getLayer2SpecificInfo());
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getLayer3SpecificInfo());
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getLayer4SpecificInfo());
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getLayer5SpecificInfo());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getAzimuthCenter());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getAzimuthSweep());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getElevationCenter());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getElevationSweep());
        MessageUtil.encodeFloat(myMessageBuffer, myObject.getSweepSync());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getSecondaryOperationalDataParameter1().getValue());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getSecondaryOperationalDataParameter2().getValue());
        MessageUtil.encodeByte(myMessageBuffer, myObject.getSystemSpecificData());
        // Site ID then application ID, each as 16 bits; decodeObject reassembles them into one
        // SimulationAddress in this order.
        MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.getReportingSimulation().getSiteID());
        MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.getReportingSimulation().getApplicationID());
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getMessageFormatsPresent());
        MessageUtil.encodeByte(myMessageBuffer, myObject.getMode5InterrogatorStatus());

        MessageUtil.encodeString(myMessageBuffer, myObject.getInterrogatedEntityID().toString());
        // Mode 5 status and PIN are cut to 16 bits, so a value of 70000 would arrive as 4464,
        // since only the low 16 bits remain.
        MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.getMode5TransponderStatus());
        MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.getPin());

        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getEnhancedMode1Code1());
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getEnhancedMode1Code2());
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getEnhancedMode1Code3());
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getEnhancedMode1Code4());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isEnhancedMode1On());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isEnhancedMode1DamageStatus());
        MessageUtil.encodeBool(myMessageBuffer, myObject.isEnhancedMode1MalfunctionStatus());

        // National origin, Mode S transponder status and Mode S altitude use the same 16-bit cast.
        MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.getNationalOrigin());
        MessageUtil.encodeByte(myMessageBuffer, myObject.getSupplementalData());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getNavigationSource().getValue());
        MessageUtil.encodeByte(myMessageBuffer, myObject.getFigureOfMerit());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getModeSLevelsPresent().getValue());
        MessageUtil.encodeByte(myMessageBuffer, myObject.getModeSInterrogatorStatus());
        MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.getModeSTransponderStatus());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getAircraftPresentDomain().getValue());
        MessageUtil.encodeString(myMessageBuffer, myObject.getAircraftID());
        MessageUtil.encodeUInt32(myMessageBuffer, (int)myObject.getAircraftAddress());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getAircraftIDType().getValue());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getDapSource().getValue());
        MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.getModeSAltitude());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getCapabilityReport().getValue());
        MessageUtil.encodeByte(myMessageBuffer, myObject.getAvailableLayers());
        MessageUtil.encodeInt(myMessageBuffer, myObject.getDataCategory().getValue());

        // Writes four flags per mode (enabled, damaged, malfunctioning, on), skipping RRB, Soviet
        // and TCAS. decodeObject walks ModeType.values() with the same filter, so both ends must
        // share the enum's declaration order and the excluded set.
        for (Iff.ModeType m : Iff.ModeType.values())
            {
            if (m != Iff.ModeType.RRB && m != Iff.ModeType.Soviet && m != Iff.ModeType.TCAS)
                {
                MessageUtil.encodeBool(myMessageBuffer, myObject.modeEnabled(m));
                MessageUtil.encodeBool(myMessageBuffer, myObject.modeIsDamaged(m));
                MessageUtil.encodeBool(myMessageBuffer, myObject.modeIsMalfunctioning(m));
                MessageUtil.encodeBool(myMessageBuffer, myObject.modeIsOn(m));
                }
            }

        // Exactly three mode codes, indices 0 to 2, each cut to 16 bits; decodeObject reads the
        // same three.
        for (int i=0; i<3; i++)
            {
            MessageUtil.encodeUInt16(myMessageBuffer, (short)myObject.modeCode(i));
            }
        }


    /**
     * Reads the identifying prefix written at the start of encode, then either keeps the object
     * found by getExistingObject or builds a new Iff. Only after that does it read the remaining
     * fields and call update.
     */
    @Override
    public void decode()
        {
        //
        // Make (or find and reference) an object
        //
        String hostGlobalIdStr = MessageUtil.decodeString(myMessageBuffer);
        short embeddedId = MessageUtil.decodeUInt16(myMessageBuffer);
        // The system type is read here because it belongs to the prefix, but it is applied only
        // when a new Iff is created below.
        SystemType systemType = SystemType.valueOf(MessageUtil.decodeInt(myMessageBuffer));

        // The host designator, the embedded ID and the type name "Iff" together form the key used
        // for lookup and for discover.
        GlobalObjectDesignator hostGlobalDesignator = makeEntityIdentifier(hostGlobalIdStr);
        EmbeddedIdentifier embeddedIdentifier = new EmbeddedIdentifier(hostGlobalDesignator, embeddedId, "Iff");
        // Checked only when Java assertions are enabled; otherwise an invalid identifier passes
        // through.
        assert(embeddedIdentifier.isValid());

        // When no existing object is reported, a fresh Iff is created, given its system type and
        // passed to discover; in either case decodeObject below writes into myObject.
        if (!getExistingObject(embeddedIdentifier))
            {
            myObject = new Iff(embeddedIdentifier);
            myObject.setSystemType(systemType);
            //  Add it to our list of discoveries.
            discover(embeddedIdentifier);
            }

        //
        // Have the objects decode them selves
        //
        decodeObject();
        //
        // Call update on said objects
        //
        update();
        }

    /**
     * Reads from the current buffer position, so it must run right after the three prefix fields
     * have been consumed. It mirrors encode from the host entity identifier onward, storing each
     * value into myObject.
     */
    public void decodeObject()
        {
        // The string is always read, which keeps the buffer position aligned. It is stored only
        // when it becomes an EntityIdentifier; any other designator kind leaves the previous host
        // entity in place.
        GlobalObjectDesignator hostGlobalIdentifier = makeEntityIdentifier(MessageUtil.decodeString(myMessageBuffer));

        if (hostGlobalIdentifier instanceof EntityIdentifier)
            {
            myObject.setHostEntityIdentifier((EntityIdentifier)hostGlobalIdentifier);
            }

        // From here each setter call consumes exactly the field its encode counterpart wrote, in
        // the same order.
        myObject.setRelativePosition(MessageUtil.decodeVector3f(myMessageBuffer));
        myObject.setSystemName(SystemName.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setSystemMode(MessageUtil.decodeByte(myMessageBuffer));
        myObject.setEventId(new EventId(MessageUtil.decodeString(myMessageBuffer)));
        myObject.setAlternateMode4(AltParm4.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setSystemIsOn(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setSystemIsOperational(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setSimulationMode(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setInteractiveCapable(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setMode4PseudoCrypto(MessageUtil.decodeInt16(myMessageBuffer));
        myObject.setMode4PseudoCryptoAvailable(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setModeSIsTcasI(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setEmergencyOn(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setIdentSquawkFlashOn(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setUnmannedAircraftOn(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setModeCAltitudeAvailable(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setModeCAltitude(MessageUtil.decodeInt16(myMessageBuffer));
        myObject.setStiOn(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setCode(MessageUtil.decodeByte(myMessageBuffer));
        myObject.setPowerReduction(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setIsDamaged(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setIsMalfunctioning(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setIsOn(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setRadarEnhancement(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setLayer2DataAvailable(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setLayer3DataAvailable(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setLayer4DataAvailable(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setLayer5DataAvailable(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setLayer2SpecificInfo(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setLayer3SpecificInfo(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setLayer4SpecificInfo(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setLayer5SpecificInfo(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setAzimuthCenter(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.setAzimuthSweep(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.setElevationCenter(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.setElevationSweep(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.setSweepSync(MessageUtil.decodeFloat(myMessageBuffer));
        myObject.setSecondaryOperationalDataParameter1(OperationalParameter1.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setSecondaryOperationalDataParameter2(OperationalParameter2.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setSystemSpecificData(MessageUtil.decodeByte(myMessageBuffer));

        // Site and application IDs are read as raw shorts and combined in the order encode wrote
        // them.
        short simId = MessageUtil.decodeUInt16(myMessageBuffer);
        short appId = MessageUtil.decodeUInt16(myMessageBuffer);
        myObject.setReportingSimulation(new SimulationAddress(simId, appId));
        myObject.setMessageFormatsPresent(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setMode5InterrogatorStatus(MessageUtil.decodeByte(myMessageBuffer));

        // The interrogated entity's text is wrapped directly in an EntityIdentifier, with none of
        // the designator-kind check applied to the host.
        EntityIdentifier esi = new EntityIdentifier(MessageUtil.decodeString(myMessageBuffer));
        myObject.setInterrogatedEntityID(esi);
        // Short.toUnsignedInt restores the 0 to 65535 range, so a field read as the short -1 is
        // stored as 65535.
        myObject.setMode5TransponderStatus(Short.toUnsignedInt(MessageUtil.decodeUInt16(myMessageBuffer)));
        myObject.setPin(Short.toUnsignedInt(MessageUtil.decodeUInt16(myMessageBuffer)));

        myObject.setEnhancedMode1Code1(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setEnhancedMode1Code2(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setEnhancedMode1Code3(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setEnhancedMode1Code4(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setEnhancedMode1On(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setEnhancedMode1DamageStatus(MessageUtil.decodeBool(myMessageBuffer));
        myObject.setEnhancedMode1MalfunctionStatus(MessageUtil.decodeBool(myMessageBuffer));

        myObject.setNationalOrigin(Short.toUnsignedInt(MessageUtil.decodeUInt16(myMessageBuffer)));
        myObject.setSupplementalData(MessageUtil.decodeByte(myMessageBuffer));
        myObject.setNavigationSource(NavigationSource.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setFigureOfMerit(MessageUtil.decodeByte(myMessageBuffer));
        myObject.setModeSLevelsPresent(ModeSLevelsPresent.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setModeSInterrogatorStatus(MessageUtil.decodeByte(myMessageBuffer));
        myObject.setModeSTransponderStatus(Short.toUnsignedInt(MessageUtil.decodeUInt16(myMessageBuffer)));
        myObject.setAircraftPresentDomain(AircraftPresentDomain.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setAircraftID(MessageUtil.decodeString(myMessageBuffer));
        myObject.setAircraftAddress(MessageUtil.decodeUInt32AsLong(myMessageBuffer));
        myObject.setAircraftIDType(AircraftIdentificationType.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setDapSource(DAPSource.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setModeSAltitude(Short.toUnsignedInt(MessageUtil.decodeUInt16(myMessageBuffer)));
        myObject.setCapabilityReport(CapabilityReport.valueOf(MessageUtil.decodeInt(myMessageBuffer)));
        myObject.setAvailableLayers(MessageUtil.decodeByte(myMessageBuffer));
        myObject.setDataCategory(DataCategory.valueOf(MessageUtil.decodeInt(myMessageBuffer)));

        // Same filter and enum order as in encode, so the four flags for each mode land on the
        // mode they were sent for.
        for (Iff.ModeType m : Iff.ModeType.values())
            {
            if (m != Iff.ModeType.RRB && m != Iff.ModeType.Soviet && m != Iff.ModeType.TCAS)
                {
                myObject.setModeEnabled(m, MessageUtil.decodeBool(myMessageBuffer));
                myObject.setModeIsDamaged(m, MessageUtil.decodeBool(myMessageBuffer));
                myObject.setModeIsMalfunctioning(m, MessageUtil.decodeBool(myMessageBuffer));
                myObject.setModeIsOn(m, MessageUtil.decodeBool(myMessageBuffer));
                }
            }

        // Restores the mode codes at indices 0 to 2, matching the three written by encode.
        for (int i=0; i<3; i++)
            {
            myObject.setModeCode(i, MessageUtil.decodeUInt16(myMessageBuffer));
            }
        }

    /**
     * Supplies NAME, which send writes ahead of each encoded payload.
     */
    @Override
    public String getMessageName()
        {
        return NAME;
        }
    }
