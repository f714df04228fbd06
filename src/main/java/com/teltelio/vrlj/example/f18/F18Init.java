/*
 * Gathers the settings for the F/A-18 example. The constructor first assigns built-in defaults for
 * the exercise connection and the simulated jet, then parses the command line, so an option given
 * there replaces the matching default. In this class only the entity type and markings fields are
 * command-line options; every other field is fixed once the constructor returns. Callers read the
 * results through the getters.
 */
package com.teltelio.vrlj.example.f18;

import com.beust.jcommander.Parameter;
import com.teltelio.vrlj.datatype.DeadReckoningAlgorithm;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;
import com.teltelio.vrlj.vl.ProcessUtil;

/**
 * CMD line parameters for the F/A-18 Jet example
 */

class F18Init extends ExerciseConnectionInitializer {

  private ConstVector3d myInitialPosition = new Vector3d();
  private final DeadReckoningAlgorithm myDeadReckonAlgorithm;
  private final double myInitialTurnRadius;
  private final double myInitialSpeed;
  @Parameter(names={"-T", "--entityTypeStr"}, description="entity type")
  private String entityType;
  @Parameter(names = "--f18Markings", description = "hull markings")
  private String markings;
  private final String myName;
  private final double myDestroyedToFinalDelay;
  private final double myInitialHeading;
  private String myTopoOrigin = "";
  private ConstVector3d myWorldPosition = new Vector3d();
  private final double myLethalDetonationRange;
  private final double myMunitionFlightTime;
  private final double myInitialPitch;
  private final double myInitialRoll;
  private final boolean myAutoRoll;
  private final int myEntityNumber;
  private final boolean myHaveArtParts;
  private final double myRefLatitude;
  private final double myRefLongitude;
  private final double myDeltaTime;
  private final int myMtlAutoRoll;
  private final int myMtlHaveArtParts;
  private ConstVector3d myMtlInitialPosition = new Vector3d();

  /**
   * Constructs the command line parameters from cmd line args
   *
   * @param argv command line args
   */
  F18Init(String[] argv) {
    // *****
    // Initialize some default parameters

    // Get application ID
    int appID = ProcessUtil.getPid() & 0xFFFF;
    // Masking keeps only the low 16 bits of the process id, so a pid of 70000 (0x11170) gives an
    // application id of 4464 (0x1170).
    setApplication(appID);

    // Get a sensible name for this federate
    final String defFederateTypeRoot = "VR-Link F18";
    // With the id above, the federate name becomes "VR-Link F18 4464", so separate processes
    // usually get distinct names.
    String defFederateName = defFederateTypeRoot + " " + appID;
    setFederateName(defFederateName);

    // Get a sensible type for this federate
    setFederateType(defFederateTypeRoot);

    myInitialPosition = new Vector3d(0.0, 0.0, -1230);
    myDeadReckonAlgorithm = DeadReckoningAlgorithm.RVW;
    myInitialTurnRadius = -250;
    myInitialSpeed = 40;
    // This default only holds when neither -T nor --entityTypeStr appears in argv.
    entityType = "1:2:225:1:9:0:0";
    markings = "ACME-VRL-F18";
    // The name gets the application id appended
    myName = "ACME-F18 " + appID;
    myDestroyedToFinalDelay = 20.0;
    myInitialHeading = 180;
    // The same latitude and longitude are stored again as numbers in myRefLatitude and
    // myRefLongitude, and nothing keeps the two forms in step.
    myTopoOrigin = "35.699760,-121.326577";
    myWorldPosition = new Vector3d(0,0,0);
    myLethalDetonationRange = 20.0;
    myMunitionFlightTime = 3.0;
    myInitialPitch = 0.0;
    myInitialRoll = 0.0;
    myAutoRoll = true;
    myEntityNumber = 1;
    myHaveArtParts = false;
    myRefLatitude = 35.699760;
    myRefLongitude = -121.326577;

    myDeltaTime = 0.050;
    // These int fields repeat myAutoRoll and myHaveArtParts as 1 and 0, so a change to one flag
    // must be copied to its partner by hand.
    myMtlAutoRoll = 1;
    myMtlHaveArtParts = 0;

    // This holds the same coordinates as myInitialPosition but in a separate Vector3d object.
    myMtlInitialPosition = new Vector3d(0.0, 0.0, -1230);

    // Parse the command line
    try {
      // Parsing runs after every default is assigned, so command-line values win; parsing first
      // would let the defaults overwrite them.
      parseCmdLine(argv);
    } catch (IllegalArgumentException e) {
      // On bad arguments the message is printed before usage(true) runs.
      System.out.println(e.getMessage());
      this.usage(true);
    }
  }

  /**
   * The vector getters hand back the stored field objects themselves.
   */
  public DeadReckoningAlgorithm getDeadReckonAlgorithm() {return myDeadReckonAlgorithm;}
  public double getDeltaTime() {return myDeltaTime;}
  public double getDestroyedToFinalDelay() {return myDestroyedToFinalDelay;}
  public int getEntityNumber() {return myEntityNumber;}
  public String getEntityTypeString() {return entityType;}
  public double getInitialHeading() {return myInitialHeading;}
  public double getInitialPitch() {return myInitialPitch;}
  public ConstVector3d getInitialPosition() {return myInitialPosition;}
  public double getInitialRoll() {return myInitialRoll;}
  public double getInitialSpeed() {return myInitialSpeed;}
  public double getInitialTurnRadius() {return myInitialTurnRadius;}
  public double getLethalDetonationRange() {return myLethalDetonationRange;}
  public String getMarkings() {return markings;}
  public int getMtlAutoRoll() {return myMtlAutoRoll;}
  public int getMtlHaveArtParts() {return myMtlHaveArtParts;}
  public ConstVector3d getMtlInitialPosition() {return myMtlInitialPosition;}
  public double getMunitionFlightTime() {return myMunitionFlightTime;}
  public String getName() {return myName;}
  public double getRefLatitude() {return myRefLatitude;}
  public double getRefLongitude() {return myRefLongitude;}
  public String getTopoOrigin() {return myTopoOrigin;}
  public ConstVector3d getWorldPosition() {return myWorldPosition;}
  public boolean isAutoRoll() {return myAutoRoll;}
  public boolean isHaveArtParts() {return myHaveArtParts;}
}
