package com.teltelio.vrlj.object;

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
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.Arrays;

/**
 * Iff is an embedded system (transponder or interrogator) that is reflected under the class name
 * in NAME. Every enum and object field starts with a value that IffStateMessage can encode.
 */
public class Iff extends EmbeddedSystem
{
  public static final String NAME = "Iff";

  /**
   * The modes whose flags IffStateMessage walks in declaration order.
   */
  public enum ModeType
  {
    Mode1, Mode2, Mode3, Mode4, Mode5, ModeC, ModeS, RRB, Soviet, TCAS
  }

  private SystemType systemType = SystemType.OtherSysType;
  private SystemName systemName = SystemName.OtherSysName;
  private byte systemMode;
  private EventId eventId = new EventId( 0, 0, 0 );
  private AltParm4 alternateMode4 = AltParm4.Other;
  private boolean systemIsOn;
  private boolean systemIsOperational;
  private boolean simulationMode;
  private boolean interactiveCapable;
  private int mode4PseudoCrypto;
  private boolean mode4PseudoCryptoAvailable;
  private boolean modeSIsTcasI;
  private boolean emergencyOn;
  private boolean identSquawkFlashOn;
  private boolean unmannedAircraftOn;
  private boolean modeCAltitudeAvailable;
  private short modeCAltitude;
  private boolean stiOn;
  private byte code;
  private boolean powerReduction;
  private boolean damaged;
  private boolean malfunctioning;
  private boolean on;
  private boolean radarEnhancement;
  private boolean layer2DataAvailable;
  private boolean layer3DataAvailable;
  private boolean layer4DataAvailable;
  private boolean layer5DataAvailable;
  private long layer2SpecificInfo;
  private long layer3SpecificInfo;
  private long layer4SpecificInfo;
  private long layer5SpecificInfo;
  private float azimuthCenter;
  private float azimuthSweep;
  private float elevationCenter;
  private float elevationSweep;
  private float sweepSync;
  private OperationalParameter1 secondaryOperationalDataParameter1 = OperationalParameter1.OtherOperationalParameter1;
  private OperationalParameter2 secondaryOperationalDataParameter2 = OperationalParameter2.OtherOperationalParameter2;
  private byte systemSpecificData;
  private SimulationAddress reportingSimulation = new SimulationAddress( 0, 0 );
  private long messageFormatsPresent;
  private byte mode5InterrogatorStatus;
  private EntityIdentifier interrogatedEntityID = new EntityIdentifier( 0, 0, 0 );
  private int mode5TransponderStatus;
  private int pin;
  private long enhancedMode1Code1;
  private long enhancedMode1Code2;
  private long enhancedMode1Code3;
  private long enhancedMode1Code4;
  private boolean enhancedMode1On;
  private boolean enhancedMode1DamageStatus;
  private boolean enhancedMode1MalfunctionStatus;
  private int nationalOrigin;
  private byte supplementalData;
  private NavigationSource navigationSource = NavigationSource.NoStatemen;
  private byte figureOfMerit;
  private ModeSLevelsPresent modeSLevelsPresent = ModeSLevelsPresent.Level1;
  private byte modeSInterrogatorStatus;
  private int modeSTransponderStatus;
  private AircraftPresentDomain aircraftPresentDomain = AircraftPresentDomain.NoStatement;
  private String aircraftID = "";
  private long aircraftAddress;
  private AircraftIdentificationType aircraftIDType = AircraftIdentificationType.NoStatement;
  private DAPSource dapSource = DAPSource.IASBit;
  private int modeSAltitude;
  private CapabilityReport capabilityReport = CapabilityReport.NoCapability;
  private byte availableLayers;
  private DataCategory dataCategory = DataCategory.NoStatement;

  private final boolean[] modeEnabled = new boolean[ ModeType.values().length ];
  private final boolean[] modeIsDamaged = new boolean[ ModeType.values().length ];
  private final boolean[] modeIsMalfunctioning = new boolean[ ModeType.values().length ];
  private final boolean[] modeIsOn = new boolean[ ModeType.values().length ];
  private final int[] modeCode = new int[ 3 ];

  public static void addListener( ExerciseConnection connection, ObjectListener<ObjectIdentifier,Iff> listener )
  {
    // Registered under NAME, as Emitter.addListener does.
    connection.getReflectedCollection().addListener( NAME, (ObjectListener)listener );
  } // End of addListener() method

  public Iff( EmbeddedIdentifier id )
  {
    super( id );
  }

  @Override
  public String getClassName()
  {
    return NAME;
  }

  public SystemType getSystemType()
  {
    return systemType;
  }

  public void setSystemType( SystemType systemType )
  {
    this.systemType = systemType;
  }

  public SystemName getSystemName()
  {
    return systemName;
  }

  public void setSystemName( SystemName systemName )
  {
    this.systemName = systemName;
  }

  public byte getSystemMode()
  {
    return systemMode;
  }

  public void setSystemMode( byte systemMode )
  {
    this.systemMode = systemMode;
  }

  public EventId getEventId()
  {
    return eventId;
  }

  public void setEventId( EventId eventId )
  {
    this.eventId = eventId;
  }

  public AltParm4 getAlternateMode4()
  {
    return alternateMode4;
  }

  public void setAlternateMode4( AltParm4 alternateMode4 )
  {
    this.alternateMode4 = alternateMode4;
  }

  public boolean getSystemIsOn()
  {
    return systemIsOn;
  }

  public void setSystemIsOn( boolean systemIsOn )
  {
    this.systemIsOn = systemIsOn;
  }

  public boolean getSystemIsOperational()
  {
    return systemIsOperational;
  }

  public void setSystemIsOperational( boolean systemIsOperational )
  {
    this.systemIsOperational = systemIsOperational;
  }

  public boolean getSimulationMode()
  {
    return simulationMode;
  }

  public void setSimulationMode( boolean simulationMode )
  {
    this.simulationMode = simulationMode;
  }

  public boolean isInteractiveCapable()
  {
    return interactiveCapable;
  }

  public void setInteractiveCapable( boolean interactiveCapable )
  {
    this.interactiveCapable = interactiveCapable;
  }

  public int getMode4PseudoCrypto()
  {
    return mode4PseudoCrypto;
  }

  public void setMode4PseudoCrypto( int mode4PseudoCrypto )
  {
    this.mode4PseudoCrypto = mode4PseudoCrypto;
  }

  public boolean isMode4PseudoCryptoAvailable()
  {
    return mode4PseudoCryptoAvailable;
  }

  public void setMode4PseudoCryptoAvailable( boolean mode4PseudoCryptoAvailable )
  {
    this.mode4PseudoCryptoAvailable = mode4PseudoCryptoAvailable;
  }

  public boolean isModeSIsTcasI()
  {
    return modeSIsTcasI;
  }

  public void setModeSIsTcasI( boolean modeSIsTcasI )
  {
    this.modeSIsTcasI = modeSIsTcasI;
  }

  public boolean isEmergencyOn()
  {
    return emergencyOn;
  }

  public void setEmergencyOn( boolean emergencyOn )
  {
    this.emergencyOn = emergencyOn;
  }

  public boolean isIdentSquawkFlashOn()
  {
    return identSquawkFlashOn;
  }

  public void setIdentSquawkFlashOn( boolean identSquawkFlashOn )
  {
    this.identSquawkFlashOn = identSquawkFlashOn;
  }

  public boolean isUnmannedAircraftOn()
  {
    return unmannedAircraftOn;
  }

  public void setUnmannedAircraftOn( boolean unmannedAircraftOn )
  {
    this.unmannedAircraftOn = unmannedAircraftOn;
  }

  public boolean isModeCAltitudeAvailable()
  {
    return modeCAltitudeAvailable;
  }

  public void setModeCAltitudeAvailable( boolean modeCAltitudeAvailable )
  {
    this.modeCAltitudeAvailable = modeCAltitudeAvailable;
  }

  public short getModeCAltitude()
  {
    return modeCAltitude;
  }

  public void setModeCAltitude( short modeCAltitude )
  {
    this.modeCAltitude = modeCAltitude;
  }

  public boolean isStiOn()
  {
    return stiOn;
  }

  public void setStiOn( boolean stiOn )
  {
    this.stiOn = stiOn;
  }

  public byte getCode()
  {
    return code;
  }

  public void setCode( byte code )
  {
    this.code = code;
  }

  public boolean isPowerReduction()
  {
    return powerReduction;
  }

  public void setPowerReduction( boolean powerReduction )
  {
    this.powerReduction = powerReduction;
  }

  public boolean isDamaged()
  {
    return damaged;
  }

  public void setIsDamaged( boolean damaged )
  {
    this.damaged = damaged;
  }

  public boolean isMalfunctioning()
  {
    return malfunctioning;
  }

  public void setIsMalfunctioning( boolean malfunctioning )
  {
    this.malfunctioning = malfunctioning;
  }

  public boolean isOn()
  {
    return on;
  }

  public void setIsOn( boolean on )
  {
    this.on = on;
  }

  public boolean isRadarEnhancement()
  {
    return radarEnhancement;
  }

  public void setRadarEnhancement( boolean radarEnhancement )
  {
    this.radarEnhancement = radarEnhancement;
  }

  public boolean isLayer2DataAvailable()
  {
    return layer2DataAvailable;
  }

  public void setLayer2DataAvailable( boolean layer2DataAvailable )
  {
    this.layer2DataAvailable = layer2DataAvailable;
  }

  public boolean isLayer3DataAvailable()
  {
    return layer3DataAvailable;
  }

  public void setLayer3DataAvailable( boolean layer3DataAvailable )
  {
    this.layer3DataAvailable = layer3DataAvailable;
  }

  public boolean isLayer4DataAvailable()
  {
    return layer4DataAvailable;
  }

  public void setLayer4DataAvailable( boolean layer4DataAvailable )
  {
    this.layer4DataAvailable = layer4DataAvailable;
  }

  public boolean isLayer5DataAvailable()
  {
    return layer5DataAvailable;
  }

  public void setLayer5DataAvailable( boolean layer5DataAvailable )
  {
    this.layer5DataAvailable = layer5DataAvailable;
  }

  public long getLayer2SpecificInfo()
  {
    return layer2SpecificInfo;
  }

  public void setLayer2SpecificInfo( long layer2SpecificInfo )
  {
    this.layer2SpecificInfo = layer2SpecificInfo;
  }

  public long getLayer3SpecificInfo()
  {
    return layer3SpecificInfo;
  }

  public void setLayer3SpecificInfo( long layer3SpecificInfo )
  {
    this.layer3SpecificInfo = layer3SpecificInfo;
  }

  public long getLayer4SpecificInfo()
  {
    return layer4SpecificInfo;
  }

  public void setLayer4SpecificInfo( long layer4SpecificInfo )
  {
    this.layer4SpecificInfo = layer4SpecificInfo;
  }

  public long getLayer5SpecificInfo()
  {
    return layer5SpecificInfo;
  }

  public void setLayer5SpecificInfo( long layer5SpecificInfo )
  {
    this.layer5SpecificInfo = layer5SpecificInfo;
  }

  public float getAzimuthCenter()
  {
    return azimuthCenter;
  }

  public void setAzimuthCenter( float azimuthCenter )
  {
    this.azimuthCenter = azimuthCenter;
  }

  public float getAzimuthSweep()
  {
    return azimuthSweep;
  }

  public void setAzimuthSweep( float azimuthSweep )
  {
    this.azimuthSweep = azimuthSweep;
  }

  public float getElevationCenter()
  {
    return elevationCenter;
  }

  public void setElevationCenter( float elevationCenter )
  {
    this.elevationCenter = elevationCenter;
  }

  public float getElevationSweep()
  {
    return elevationSweep;
  }

  public void setElevationSweep( float elevationSweep )
  {
    this.elevationSweep = elevationSweep;
  }

  public float getSweepSync()
  {
    return sweepSync;
  }

  public void setSweepSync( float sweepSync )
  {
    this.sweepSync = sweepSync;
  }

  public OperationalParameter1 getSecondaryOperationalDataParameter1()
  {
    return secondaryOperationalDataParameter1;
  }

  public void setSecondaryOperationalDataParameter1( OperationalParameter1 secondaryOperationalDataParameter1 )
  {
    this.secondaryOperationalDataParameter1 = secondaryOperationalDataParameter1;
  }

  public OperationalParameter2 getSecondaryOperationalDataParameter2()
  {
    return secondaryOperationalDataParameter2;
  }

  public void setSecondaryOperationalDataParameter2( OperationalParameter2 secondaryOperationalDataParameter2 )
  {
    this.secondaryOperationalDataParameter2 = secondaryOperationalDataParameter2;
  }

  public byte getSystemSpecificData()
  {
    return systemSpecificData;
  }

  public void setSystemSpecificData( byte systemSpecificData )
  {
    this.systemSpecificData = systemSpecificData;
  }

  public SimulationAddress getReportingSimulation()
  {
    return reportingSimulation;
  }

  public void setReportingSimulation( SimulationAddress reportingSimulation )
  {
    this.reportingSimulation = reportingSimulation;
  }

  public long getMessageFormatsPresent()
  {
    return messageFormatsPresent;
  }

  public void setMessageFormatsPresent( long messageFormatsPresent )
  {
    this.messageFormatsPresent = messageFormatsPresent;
  }

  public byte getMode5InterrogatorStatus()
  {
    return mode5InterrogatorStatus;
  }

  public void setMode5InterrogatorStatus( byte mode5InterrogatorStatus )
  {
    this.mode5InterrogatorStatus = mode5InterrogatorStatus;
  }

  public EntityIdentifier getInterrogatedEntityID()
  {
    return interrogatedEntityID;
  }

  public void setInterrogatedEntityID( EntityIdentifier interrogatedEntityID )
  {
    this.interrogatedEntityID = interrogatedEntityID;
  }

  public int getMode5TransponderStatus()
  {
    return mode5TransponderStatus;
  }

  public void setMode5TransponderStatus( int mode5TransponderStatus )
  {
    this.mode5TransponderStatus = mode5TransponderStatus;
  }

  public int getPin()
  {
    return pin;
  }

  public void setPin( int pin )
  {
    this.pin = pin;
  }

  public long getEnhancedMode1Code1()
  {
    return enhancedMode1Code1;
  }

  public void setEnhancedMode1Code1( long enhancedMode1Code1 )
  {
    this.enhancedMode1Code1 = enhancedMode1Code1;
  }

  public long getEnhancedMode1Code2()
  {
    return enhancedMode1Code2;
  }

  public void setEnhancedMode1Code2( long enhancedMode1Code2 )
  {
    this.enhancedMode1Code2 = enhancedMode1Code2;
  }

  public long getEnhancedMode1Code3()
  {
    return enhancedMode1Code3;
  }

  public void setEnhancedMode1Code3( long enhancedMode1Code3 )
  {
    this.enhancedMode1Code3 = enhancedMode1Code3;
  }

  public long getEnhancedMode1Code4()
  {
    return enhancedMode1Code4;
  }

  public void setEnhancedMode1Code4( long enhancedMode1Code4 )
  {
    this.enhancedMode1Code4 = enhancedMode1Code4;
  }

  public boolean isEnhancedMode1On()
  {
    return enhancedMode1On;
  }

  public void setEnhancedMode1On( boolean enhancedMode1On )
  {
    this.enhancedMode1On = enhancedMode1On;
  }

  public boolean isEnhancedMode1DamageStatus()
  {
    return enhancedMode1DamageStatus;
  }

  public void setEnhancedMode1DamageStatus( boolean enhancedMode1DamageStatus )
  {
    this.enhancedMode1DamageStatus = enhancedMode1DamageStatus;
  }

  public boolean isEnhancedMode1MalfunctionStatus()
  {
    return enhancedMode1MalfunctionStatus;
  }

  public void setEnhancedMode1MalfunctionStatus( boolean enhancedMode1MalfunctionStatus )
  {
    this.enhancedMode1MalfunctionStatus = enhancedMode1MalfunctionStatus;
  }

  public int getNationalOrigin()
  {
    return nationalOrigin;
  }

  public void setNationalOrigin( int nationalOrigin )
  {
    this.nationalOrigin = nationalOrigin;
  }

  public byte getSupplementalData()
  {
    return supplementalData;
  }

  public void setSupplementalData( byte supplementalData )
  {
    this.supplementalData = supplementalData;
  }

  public NavigationSource getNavigationSource()
  {
    return navigationSource;
  }

  public void setNavigationSource( NavigationSource navigationSource )
  {
    this.navigationSource = navigationSource;
  }

  public byte getFigureOfMerit()
  {
    return figureOfMerit;
  }

  public void setFigureOfMerit( byte figureOfMerit )
  {
    this.figureOfMerit = figureOfMerit;
  }

  public ModeSLevelsPresent getModeSLevelsPresent()
  {
    return modeSLevelsPresent;
  }

  public void setModeSLevelsPresent( ModeSLevelsPresent modeSLevelsPresent )
  {
    this.modeSLevelsPresent = modeSLevelsPresent;
  }

  public byte getModeSInterrogatorStatus()
  {
    return modeSInterrogatorStatus;
  }

  public void setModeSInterrogatorStatus( byte modeSInterrogatorStatus )
  {
    this.modeSInterrogatorStatus = modeSInterrogatorStatus;
  }

  public int getModeSTransponderStatus()
  {
    return modeSTransponderStatus;
  }

  public void setModeSTransponderStatus( int modeSTransponderStatus )
  {
    this.modeSTransponderStatus = modeSTransponderStatus;
  }

  public AircraftPresentDomain getAircraftPresentDomain()
  {
    return aircraftPresentDomain;
  }

  public void setAircraftPresentDomain( AircraftPresentDomain aircraftPresentDomain )
  {
    this.aircraftPresentDomain = aircraftPresentDomain;
  }

  public String getAircraftID()
  {
    return aircraftID;
  }

  public void setAircraftID( String aircraftID )
  {
    this.aircraftID = aircraftID;
  }

  public long getAircraftAddress()
  {
    return aircraftAddress;
  }

  public void setAircraftAddress( long aircraftAddress )
  {
    this.aircraftAddress = aircraftAddress;
  }

  public AircraftIdentificationType getAircraftIDType()
  {
    return aircraftIDType;
  }

  public void setAircraftIDType( AircraftIdentificationType aircraftIDType )
  {
    this.aircraftIDType = aircraftIDType;
  }

  public DAPSource getDapSource()
  {
    return dapSource;
  }

  public void setDapSource( DAPSource dapSource )
  {
    this.dapSource = dapSource;
  }

  public int getModeSAltitude()
  {
    return modeSAltitude;
  }

  public void setModeSAltitude( int modeSAltitude )
  {
    this.modeSAltitude = modeSAltitude;
  }

  public CapabilityReport getCapabilityReport()
  {
    return capabilityReport;
  }

  public void setCapabilityReport( CapabilityReport capabilityReport )
  {
    this.capabilityReport = capabilityReport;
  }

  public byte getAvailableLayers()
  {
    return availableLayers;
  }

  public void setAvailableLayers( byte availableLayers )
  {
    this.availableLayers = availableLayers;
  }

  public DataCategory getDataCategory()
  {
    return dataCategory;
  }

  public void setDataCategory( DataCategory dataCategory )
  {
    this.dataCategory = dataCategory;
  }

  public boolean modeEnabled( ModeType mode )
  {
    return modeEnabled[ mode.ordinal() ];
  }

  public void setModeEnabled( ModeType mode, boolean value )
  {
    modeEnabled[ mode.ordinal() ] = value;
  }

  public boolean modeIsDamaged( ModeType mode )
  {
    return modeIsDamaged[ mode.ordinal() ];
  }

  public void setModeIsDamaged( ModeType mode, boolean value )
  {
    modeIsDamaged[ mode.ordinal() ] = value;
  }

  public boolean modeIsMalfunctioning( ModeType mode )
  {
    return modeIsMalfunctioning[ mode.ordinal() ];
  }

  public void setModeIsMalfunctioning( ModeType mode, boolean value )
  {
    modeIsMalfunctioning[ mode.ordinal() ] = value;
  }

  public boolean modeIsOn( ModeType mode )
  {
    return modeIsOn[ mode.ordinal() ];
  }

  public void setModeIsOn( ModeType mode, boolean value )
  {
    modeIsOn[ mode.ordinal() ] = value;
  }

  /**
   * Index 0 to 2.
   */
  public int modeCode( int index )
  {
    return modeCode[ index ];
  }

  public void setModeCode( int index, int code )
  {
    modeCode[ index ] = code;
  }

  /**
   * Every field in one array, so equals, hashCode and toString see the same values.
   */
  private Object[] fieldValues()
  {
    return new Object[] { systemType, systemName, systemMode, eventId, alternateMode4, systemIsOn,
        systemIsOperational, simulationMode, interactiveCapable, mode4PseudoCrypto, mode4PseudoCryptoAvailable, modeSIsTcasI,
        emergencyOn, identSquawkFlashOn, unmannedAircraftOn, modeCAltitudeAvailable, modeCAltitude, stiOn,
        code, powerReduction, damaged, malfunctioning, on, radarEnhancement,
        layer2DataAvailable, layer3DataAvailable, layer4DataAvailable, layer5DataAvailable, layer2SpecificInfo, layer3SpecificInfo,
        layer4SpecificInfo, layer5SpecificInfo, azimuthCenter, azimuthSweep, elevationCenter, elevationSweep,
        sweepSync, secondaryOperationalDataParameter1, secondaryOperationalDataParameter2, systemSpecificData, reportingSimulation, messageFormatsPresent,
        mode5InterrogatorStatus, interrogatedEntityID, mode5TransponderStatus, pin, enhancedMode1Code1, enhancedMode1Code2,
        enhancedMode1Code3, enhancedMode1Code4, enhancedMode1On, enhancedMode1DamageStatus, enhancedMode1MalfunctionStatus, nationalOrigin,
        supplementalData, navigationSource, figureOfMerit, modeSLevelsPresent, modeSInterrogatorStatus, modeSTransponderStatus,
        aircraftPresentDomain, aircraftID, aircraftAddress, aircraftIDType, dapSource, modeSAltitude,
        capabilityReport, availableLayers, dataCategory,
        modeEnabled, modeIsDamaged, modeIsMalfunctioning, modeIsOn, modeCode };
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result + Arrays.deepHashCode( fieldValues() );
    return result;
  }

  @Override
  public boolean equals( Object obj )
  {
    if( this == obj )
      return true;
    if( !super.equals( obj ) )
      return false;
    if( getClass() != obj.getClass() )
      return false;
    return Arrays.deepEquals( fieldValues(), ( (Iff)obj ).fieldValues() );
  }

  @Override
  public String toString()
  {
    return "Iff [super=" + super.toString() + ", fields=" + Arrays.deepToString( fieldValues() ) + "]";
  }

}
