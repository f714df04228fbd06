package com.teltelio.vrlj.vl;

import com.beust.jcommander.JCommander;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterDescription;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * This class initializes the values necessary to create a VR-Link connection
 * instance. The values can be read from command line arguments or a
 * configuration file. It fills out default values for fields when none are
 * provided.
 *
 */
public class ExerciseConnectionInitializer
{
	/**
	 * Constructs a default initializer with ConnectionType.UNKNOWN type.
	 */
	public ExerciseConnectionInitializer()
	{
	}

	/**
	 * Constructs an initializer with a ConnectionType.
	 */
	public ExerciseConnectionInitializer(ConnectionType type)
	{
		// Every other field keeps its declared default.
		setConnectionType(type);
	}

	/**
	 * Constructs an initializer with a command line.
	 */
	public ExerciseConnectionInitializer(String[] argv)
	{
		// Field initializers have already run, so shouldExitOnHelp is true here, and --help in
		// argv ends the JVM before the constructor returns. To avoid that, use the no-argument
		// constructor and call setShouldExitOnHelp(false) before parsing.
		parseCmdLine(argv);
	}

	/**
	 * Application number. The default is 2.
	 */
	@Parameter(names =
	{ "-a", "--appNumber" }, description = "Application Number")
	protected int application = 2;

	/**
	 * The command line arguments.
	 */
	protected String args[] = new String[0];

	/**
	 * Specifies a configuration with which to load initial values.
	 */
	@Parameter(names =
	{ "-c", "--configFile" }, description = "Configuration File")
	protected File configFile = null;

	/**
	 * The protocol to use.
	 */
	@Parameter(names =
	{ "-C", "--connectionType" }, description = "The protocol to use")
	protected ConnectionType connectionType = ConnectionType.UNKNOWN;

	/**
	 * The destination address.
	 */
	@Parameter(names =
	{ "-A", "--destAddrString" }, description = "Destination Address")
	protected String destinationAddress = "";

	/**
	 * The address of the network device to be used.
	 */
	@Parameter(names = "--deviceAddress", description = "Address of device to use")
	protected String deviceAddress = "";

	/**
	 * DIS version. The default is 6.
	 */
	@Parameter(names = "--disVersion", description = "DIS Version")
	protected int disVersion = 6;

	/**
	 * How much wall-clock time to take to receive pending network packets.
	 */
	@Parameter(names = "--drainInputTimeout", description = "Drain Input Timeout")
	protected double drainInputTimeout = -1.0;

	/**
	 * Name of the library to load for the JNI interface.
	 */
	@Parameter(names = "--dynamicLibraryName", description = "Library to load for VR-Link Java's JNI interface.")
	protected String dynamicLibraryName = "managedInterface";

	/**
	 * Exercise ID. The default is 1.
	 */
	@Parameter(names = "--exerciseId", description = "Exercise ID")
	protected int exercise = 1;

	/**
	 * HLA - The federate name.
	 */
	@Parameter(names =
	{ "-N", "--federateName" }, description = "Federate Name")
	protected String federateName = "";

	/**
	 * The type of the federate we will communicate under.
	 */
	@Parameter(names =
	{ "-p", "--federateType" }, description = "Federate Type")
	protected String federateType = "VR-Link Java federate";

	/**
	 * HLA - The name of the federation we will communicate over.
	 */
	@Parameter(names =
	{ "-x", "--federationName" }, description = "Federation Name")
	protected String federationName = "VR-Link";

	/**
	 * HLA - Filename to use to load in the FOM description.
	 */
	@Parameter(names =
	{ "-F", "--fedFileName" }, description = "FED File Name")
	protected String fedFilename = "";

	/**
	 * The FOM mapper library. The default is empty.
	 */
	@Parameter(names =
	{ "-f", "--fomMapperLib" }, description = "FOM Mapper")
	protected String fomMapper = "";

	/**
	 * This is a list of optional FOM module paths.
	 */
	@Parameter(names = "--fomModules", description = "FOM Module")
	protected List<String> fomModules = new ArrayList<>();

	/**
	 * Prints out a help message for this class.
	 */
	@Parameter(names = "--help", description = "Displays usage", help = true)
	protected boolean help;

	/**
	 * The location of the library for the JNI interface.
	 */
	@Parameter(names = "--loadPath", description = "Library location for VR-Link Java's JNI interface.")
	protected File loadPath = null;

	/**
	 * The MIM module.
	 */
	@Parameter(names = "--mimModule", description = "MIM Module")
	protected String mim = "";

	/**
	 * The multicast addresses.
	 */
	@Parameter(names = "--multicastAddresses", description = "Multicast Addresses")
	protected List<String> multicastAddresses = new ArrayList<>();

	/**
	 * The notification level.
	 */
	@Parameter(names = "--notifyLevel", description = "Notify Level")
	protected NotifyLevel notifyLevel = NotifyLevel.Info;

	/**
	 * DIS - Port. The default is 3000.
	 */
	@Parameter(names =
	{ "-P", "--disPort" }, description = "DIS Port")
	protected int port = 3000;

	/**
	 * The program name shown in the usage output.
	 */
	protected String progName = "VR-Link";

	// HLA - the RPR FOM version. The default is 1.0.
	@Parameter(names = "--rprFomVersion", description = "RPR FOM Version")
	protected double rprVersion = 1.0;

	// HLA - the RPR FOM revision. The default is 1.
	@Parameter(names = "--rprFomRevision", description = "RPR FOM Revision")
	protected int rprRevision = 1;

	// HLA - the NETN FOM version. The default is 1.0.
	@Parameter(names = "--netnFomVersion", description = "NETN FOM Version")
	protected double netnVersion = 1.0;

	// HLA - the NETN FOM revision. The default is 1.
	@Parameter(names = "--netnFomRevision", description = "NETN FOM Revision")
	protected int netnRevision = 1;

	/**
	 * Whether the program exits after printing the help output for --help.
	 * Defaults to true.
	 */
	protected boolean shouldExitOnHelp = true;

	/**
	 * Site. The default is 1.
	 */
	@Parameter(names =
	{ "-s", "--siteId" }, description = "Site Number")
	protected int site = 1;

	/**
	 * The subnet mask, in the form 255.255.255.0
	 */
	@Parameter(names = "--subnetMask", description = "Subnet mask to use")
	protected String subnetMask = "";

	/**
	 * Determines whether absolute timestamps are used.
	 */
	@Parameter(names = "--useAbsoluteTimestamps", description = "Use Absolute Timestamps")
	protected boolean useAbsoluteTimestamps = false;

	/**
	 * Network endian, BIG or LITTLE.
	 */
	@Parameter(names = "--networkEndian", description = "Set network endian BIG or LITTLE")
	protected String networkEndian = "BIG";  // TODO: Move to boolean?

	/**
	 * Multicast TTL. Normally this is -1.
	 */
	@Parameter(names = "--mcastTtl", description = "Multicast TTL")
	protected int mcastTtl = -1;

	/**
	 * Gets the application number.
	 * 
	 * @return the application number.
	 */
	public int getApplication()
	{
		return application;
	}

	/**
	 * Gets the args list.
	 * 
	 * @return args list
	 */
	public String[] getArgs()
	{
		return args;
	}

	/**
	 * Gets the config file.
	 * 
	 * @return null, or a configuration file.
	 */
	public File getConfigFile()
	{
		return configFile;
	}

	/**
	 * Gets the {@link ConnectionType}.
	 * 
	 * @return the connection type.
	 */
	public ConnectionType getConnectionType()
	{
		return connectionType;
	}

	/**
	 * Gets the destination address.
	 * 
	 * @return the destination address.
	 */
	public String getDestinationAddress()
	{
		return destinationAddress;
	}

	/**
	 * Gets the device address.
	 * 
	 * @return a string containing the device address.
	 */
	public String getDeviceAddress()
	{
		return deviceAddress;
	}

	/**
	 * Gets the DIS version
	 * 
	 * @return the DIS version.
	 */
	public int getDisVersion()
	{
		return disVersion;
	}

	/**
	 * Gets the number of seconds to wait for the reception of packets.
	 * 
	 * @return the drain input time out value in seconds.
	 */
	public double getDrainInputTimeout()
	{
		return drainInputTimeout;
	}

	/**
	 * Gets the name of the dynamic library loaded for this JNI interface.
	 * 
	 * @return "managedInterface" is the default initializer value.
	 */
	public String getDynamicLibraryName()
	{
		return dynamicLibraryName;
	}

	/**
	 * Gets the exercise number
	 * 
	 * @return the exercise number.
	 */
	public int getExercise()
	{
		return exercise;
	}

	/**
	 * Gets the federate name
	 * 
	 * @return the federate name with which to identify ourselves.
	 */
	public String getFederateName()
	{
		return federateName;
	}

	/**
	 * The type of the federate we will communicate under.
	 * 
	 * @return the federate type. "VR-Link Java federate" is the default
	 *         value.
	 */
	public String getFederateType()
	{
		return federateType;
	}

	/**
	 * Gets the federation name
	 * 
	 * @return "VR-Link" is the default initializer value
	 */
	public String getFederationName()
	{
		return federationName;
	}

	/**
	 * Gets the filename of the .fed file
	 * 
	 * @return the file name of the FED file.
	 */
	public String getFedFilename()
	{
		return fedFilename;
	}

	/**
	 * Get the FOM mapper library.
	 * 
	 * @return the name of the FOM mapper library.
	 */
	public String getFomMapper()
	{
		return fomMapper;
	}

	/**
	 * Gets a list of paths to each of the FOM modules.
	 * 
	 * @return the list of paths to use for FOM modules.
	 */
	public List<String> getFomModules()
	{
		// Returns the stored list itself, so changes made by the caller alter this initializer and
		// what saveConfigFile writes.
		return fomModules;
	}

	/**
	 * Library location for VR-Link Java's JNI interface.
	 * 
	 * @return the load path.
	 */
	public File getLoadPath()
	{
		return loadPath;
	}

	/**
	 * Gets the MIM module.
	 * 
	 * @return the MIM module.
	 */
	public String getMim()
	{
		return mim;
	}

	/**
	 * Gets the list of multicast addresses.
	 * 
	 * @return the list of multicast addresses.
	 */
	public List<String> getMulticastAddresses()
	{
		// As with getFomModules, the live list is returned, not a copy.
		return multicastAddresses;
	}

	/**
	 * Gets the notification level.
	 * 
	 * @return notify level
	 */
	public NotifyLevel getNotifyLevel()
	{
		return notifyLevel;
	}

	/**
	 * Gets the DIS port number.
	 * 
	 * @return the DIS Port number. The default value is 3000.
	 */
	public int getPort()
	{
		return port;
	}

	/**
	 * Gets the program name.
	 * 
	 * @return program name
	 */
	public String getProgName()
	{
		return progName;
	}

	/**
	 * Gets the RPR FOM version.
	 * 
	 * @return the RPR FOM version.
	 */
	public double getRprVersion()
	{
		return rprVersion;
	}

	/**
	 * Gets the RPR FOM revision.
	 * 
	 * @return the RPR FOM revision.
	 */
	public int getRprRevision()
	{
		return rprRevision;
	}

	/**
	 * Gets the NETN FOM version.
	 * 
	 * @return the NETN FOM version.
	 */
	public double getNetnVersion()
	{
		return netnVersion;
	}

	/**
	 * Gets the NETN FOM revision.
	 * 
	 * @return the NETN FOM revision.
	 */
	public int getNetnRevision()
	{
		return netnRevision;
	}

	/**
	 * Gets the site id.
	 * 
	 * @return the site number. The default is 1.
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
		return subnetMask;
	}

	/**
	 * Gets whether we should exit on help output.
	 * 
	 * @return true if the program exits after printing the help output.
	 */
	public boolean isShouldExitOnHelp()
	{
		return shouldExitOnHelp;
	}

	/**
	 * Gets whether we should use absolute timestamps.
	 * 
	 * @return true if absolute timestamps are used.
	 */
	public boolean isUseAbsoluteTimestamps()
	{
		return useAbsoluteTimestamps;
	}

	/**
	 * Gets the multicast TTL setting.
	 * 
	 * @return the TTL (Time-To-Live, number of hops) for multicast packets.
	 */
	public int getMcastTtl()
	{
		return mcastTtl;
	}

	/**
	 * This loads configuration settings from a file. Each property key must
	 * match an initializer field name.
	 * 
	 * @param filename
	 *            from which to load configuration data.
	 * @throws FileNotFoundException
	 *             if the file using filename can't be found.
	 * @throws IOException
	 *             if the file cannot be read from.
	 */
	public void loadConfigFile(File filename) throws FileNotFoundException,
			IOException
	{
		// Keys are matched against Java field names, not option names: "site=3" is accepted, while
		// "siteId=3" or "--siteId=3" is rejected.
		Properties p = new Properties();
		try (FileInputStream fis = new FileInputStream(filename))
		{
			p.load(fis);
			// Built without arguments only to list the @Parameter fields of this object; nothing
			// is parsed here.
			JCommander jc = new JCommander(this);

			// Properties enumeration has no defined order, so with several bad keys, which one
			// gets reported can vary.
			Enumeration<?> e = p.propertyNames();
			while (e.hasMoreElements())
			{

				String param = (String)e.nextElement();
				boolean foundNamedField = false;

				for (ParameterDescription field : jc.getParameters())
				{
					if (field.getParameterized().getName().equals(param))
					{
						foundNamedField = true;
						// addValue converts the text through JCommander into the field's type; a
						// value that cannot be converted throws out of this method.
						field.addValue(p.getProperty(param));
						break;
					}
				}

				// Keys processed before an unknown one have already been applied, so a failing
				// file leaves the initializer partly updated.
				if (!foundNamedField)
				{
					throw new IllegalArgumentException("Found configuration "
							+ "property " + param + "="
							+ p.getProperty(param) + " " + "in "
							+ filename.getName()
							+ " whose key does not match "
							+ "any initializer field name"
							+ " in " + this.getClass().getName());
				}
			}
		}
	}

	/**
	 * Parse the command line arguments into specific member parameters.
	 * 
	 * @param argv
	 *            from command line.
	 */
	public void parseCmdLine(String[] argv)
	{
		// args is replaced before the null check, so a null argv leaves getArgs returning null
		// while every other field is untouched.
		setArgs(argv);
		try
		{
			if (argv != null)
			{
				// Parsing writes straight into the annotated fields. Options absent from argv keep
				// their current values, so values loaded earlier from a config file survive unless
				// overridden.
				new JCommander(this, getArgs());
				// A named configuration file is loaded once the first parse has found it, and the
				// command line is parsed again so that its options win over the file.
				if (configFile != null)
				{
					loadConfigFile(configFile);
					new JCommander(this, getArgs());
				}
				// help is never reset to false, so a later parse on the same object prints usage
				// again even if --help is not repeated.
				if (help)
				{
					// With shouldExitOnHelp false, usage is printed and parsing returns normally
					// with the other options applied.
					usage(shouldExitOnHelp);
				}
			}
		}
		catch (Throwable t)
		{
			// Every failure, JCommander errors included, is rethrown unchecked with the full
			// argument list in the message.
			throw new IllegalArgumentException(
					"VR-Link error parsing command line arguments : "
							+ concatArgs(argv), t);
		}
	}

	/**
	 * Writes the configuration settings to a file.
	 * 
	 * @param filename
	 *            in which to save the configuration settings.
	 * @throws IOException
	 *             if the file is not writable to disk.
	 */
	public void saveConfigFile(File filename) throws IOException
	{
		try (FileOutputStream fos = new FileOutputStream(filename))
		{
			Properties p = new Properties();
			JCommander jc = new JCommander(this);
			// Only @Parameter fields are written; args, progName and shouldExitOnHelp are never
			// saved.
			for (ParameterDescription field : jc.getParameters())
			{
				String fieldName = field.getParameterized().getName();
				Object f = field.getParameterized().get(this);
				// Null fields, empty strings and empty lists are left out, so loading the file back
				// keeps the declared defaults for them.
				if((!(f == null))
						&&(!f.toString().equals(""))
						&&(!((f instanceof List) && ((List<?>) f).isEmpty())))
				{
					// help is never saved, and dynamicLibraryName is skipped while it holds its
					// default.
					if (!(excludedSave(fieldName, f.toString())))
					{
						String value = f.toString();
						// A list's toString gives "[a.xml, b.xml]", and the replacements below
						// turn it into "a.xml,b.xml". The two-space replacement must run before
						// the one-space one; in the other order a space would be left behind.
						if (stringListExceptionsForSavingConfigFile(fieldName))
						{
							//Remove left square bracket
							value = value.replace("[", "");
							//Remove right square bracket
							value = value.replace("]", "");
							//Remove extra space after commas
							value = value.replace(",  ", ",");
							//Remove space after commas
							value = value.replace(", ", ",");

						}

						p.setProperty(fieldName, value);
					}
				}
			}

			// store writes a header comment naming this class before the properties; the try block
			// closes the stream even when writing fails.
			p.store(fos, "VR-Link Java configuration file generated for "
					+ this.getClass().getName());
		}
	}

	/**
	 * Sets the application number for this connection.
	 * 
	 * @param application
	 *            number to set.
	 */
	public void setApplication(int application)
	{
		this.application = application;
	}

	/**
	 * Sets the args list.
	 * 
	 * @param args
	 *            from the main method.
	 */
	public void setArgs(String[] args)
	{
		this.args = args;
	}

	/**
	 * Sets the configuration file.
	 * 
	 * @param configFile
	 *            to set.
	 */
	public void setConfigFile(File configFile)
	{
		this.configFile = configFile;
	}

	// //////////////////////////////////////////////////////////////
	// Setters
	// //////////////////////////////////////////////////////////////

	/**
	 * Sets the connection type.
	 * 
	 * @param connectionType
	 *            type of connection to establish.
	 */
	public void setConnectionType(ConnectionType connectionType)
	{
		this.connectionType = connectionType;
	}

	/**
	 * Sets the destination address.
	 * 
	 * @param destinationAddress
	 *            to set.
	 */
	public void setDestinationAddress(String destinationAddress)
	{
		this.destinationAddress = destinationAddress;
	}

	/**
	 * Sets the device address.
	 * 
	 * @param deviceAddress
	 *            to set.
	 */
	public void setDeviceAddress(String deviceAddress)
	{
		this.deviceAddress = deviceAddress;
	}

	/**
	 * Sets the DIS version.
	 * 
	 * @param disVersion
	 *            to set.
	 */
	public void setDisVersion(int disVersion)
	{
		this.disVersion = disVersion;
	}

	/**
	 * Sets the drain input timeout.
	 * 
	 * @param drainInputTimeout
	 *            to set.
	 */
	public void setDrainInputTimeout(double drainInputTimeout)
	{
		this.drainInputTimeout = drainInputTimeout;
	}

	/**
	 * Sets the name of the JNI library to load.
	 * 
	 * @param dynamicLibraryName
	 *            to set.
	 */
	public void setDynamicLibraryName(String dynamicLibraryName)
	{
		this.dynamicLibraryName = dynamicLibraryName;
	}

	/**
	 * Sets the exercise number.
	 * 
	 * @param exercise
	 *            is the exercise number to set.
	 */
	public void setExercise(int exercise)
	{
		this.exercise = exercise;
	}

	/**
	 * Sets the federate name.
	 * 
	 * @param federateName
	 *            to set.
	 */
	public void setFederateName(String federateName)
	{
		this.federateName = federateName;
	}

	/**
	 * Sets the federate type.
	 * 
	 * @param federateType
	 *            to set.
	 */
	public void setFederateType(String federateType)
	{
		this.federateType = federateType;
	}

	/**
	 * Sets the federation name.
	 * 
	 * @param federationName
	 *            to set.
	 */
	public void setFederationName(String federationName)
	{
		this.federationName = federationName;
	}

	/**
	 * Sets the file name of the FED file.
	 * 
	 * @param fedFilename
	 *            is the name of a FED file.
	 */
	public void setFedFilename(String fedFilename)
	{
		this.fedFilename = fedFilename;
	}

	/**
	 * Sets the FOM mapper library.
	 * 
	 * @param fomMapper
	 */
	public void setFomMapper(String fomMapper)
	{
		this.fomMapper = fomMapper;
	}

	/**
	 * Sets the list of FOM modules to use.
	 * 
	 * @param fomModules
	 */
	public void setFomModules(List<String> fomModules)
	{
		// The list is kept by reference, so later changes to the caller's list show up here.
		this.fomModules = fomModules;
	}

	/**
	 * Library location for VR-Link Java's JNI interface.
	 * 
	 * @param loadPath
	 */
	public void setLoadPath(File loadPath)
	{
		this.loadPath = loadPath;
	}

	/**
	 * Sets the MIM module.
	 * 
	 * @param mim
	 *            to set.
	 */
	public void setMim(String mim)
	{
		this.mim = mim;
	}

	/**
	 * Sets the list of multicast addresses.
	 * 
	 * @param multicastAddresses
	 *            to set.
	 */
	public void setMulticastAddresses(List<String> multicastAddresses)
	{
		// Kept by reference, like setFomModules.
		this.multicastAddresses = multicastAddresses;
	}

	/**
	 * Sets the notification level.
	 * 
	 * @param notifyLevel
	 *            level to set.
	 */
	public void setNotifyLevel(NotifyLevel notifyLevel)
	{
		this.notifyLevel = notifyLevel;
	}

	/**
	 * Sets the port number.
	 * 
	 * @param port
	 *            number to set.
	 */
	public void setPort(int port)
	{
		this.port = port;
	}

	/**
	 * Sets the program name.
	 * 
	 * @param progName
	 *            program name to set.
	 */
	public void setProgName(String progName)
	{
		this.progName = progName;
	}

	/**
	 * Sets the RPR FOM version.
	 * 
	 * @param rprVersion
	 *            RPR FOM version to store.
	 */
	public void setRprVersion(double rprVersion)
	{
		this.rprVersion = rprVersion;
	}

	/**
	 * Sets the RPR FOM revision.
	 * 
	 * @param rprRevision
	 *            RPR FOM revision to store.
	 */
	public void setRprRevision(int rprRevision)
	{
		this.rprRevision = rprRevision;
	}

	/**
	 * Sets the NETN FOM version.
	 * 
	 * @param netnVersion
	 *            NETN FOM version to store.
	 */
	public void setNetnVersion(double netnVersion)
	{
		this.netnVersion = netnVersion;
	}

	/**
	 * Sets the NETN FOM revision.
	 * 
	 * @param netnRevision
	 *            NETN FOM revision to store.
	 */
	public void setNetnRevision(int netnRevision)
	{
		this.netnRevision = netnRevision;
	}

	/**
	 * Sets whether to exit on a call to help.
	 * 
	 * @param shouldExitOnHelp
	 *            true to exit after printing the help output.
	 */
	public void setShouldExitOnHelp(boolean shouldExitOnHelp)
	{
		this.shouldExitOnHelp = shouldExitOnHelp;
	}

	/**
	 * Sets the site number.
	 * 
	 * @param site
	 *            to set.
	 */
	public void setSite(int site)
	{
		this.site = site;
	}

	/**
	 * @param subnetMask
	 *            the subnetMask to set
	 */
	public void setSubnetMask(String subnetMask)
	{
		this.subnetMask = subnetMask;
	}

	/**
	 * Sets whether to use absolute timestamps.
	 */
	public void setUseAbsoluteTimestamps(boolean useAbsoluteTimestamps)
	{
		this.useAbsoluteTimestamps = useAbsoluteTimestamps;
	}

	/**
	 * Sets the multicast TTL (Time-To-Live, number of hops) for multicast
	 * packets.
	 */
	public void setMcastTtl(int mcastTtl)
	{
		this.mcastTtl = mcastTtl;
	}

	/**
	 * This displays the usage string.
	 * 
	 * @param shouldExit
	 */
	public void usage(boolean shouldExit)
	{
		System.out.println(usageStr());
		// System.exit(0) ends the whole JVM, so nothing after the caller's usage call runs.
		if (shouldExit)
			System.exit(0);
	}

	/**
	 * Converts the set of options to a usage string.
	 * 
	 * @return usage string.
	 */
	public String usageStr()
	{
		StringBuilder sb = new StringBuilder("");
		// A fresh JCommander is built on each call, and only the program name is set on it.
		JCommander jc = new JCommander(this);
		jc.setProgramName(progName);
		jc.usage(sb);
		return sb.toString();
	}

	/**
	 * This specifies the list fields which are saved to a configuration file
	 * as a comma delimited list without brackets.
	 * 
	 * @param fieldName
	 * @return true if the field is saved as a comma delimited list.
	 */
	protected boolean stringListExceptionsForSavingConfigFile(String fieldName)
	{
		boolean result = false;

		// Only these two List fields get the comma form; a new List field saved through
		// saveConfigFile must be added here to be written without brackets.
		if ((fieldName.equals("fomModules"))
				|| (fieldName.equals("multicastAddresses")))
		{
			result = true;
		}

		return result;
	}

	/**
	 * This concatenates the command line into a space-delimited string for
	 * purposes of printing the set of arguments that are passed in.
	 * 
	 * @param args
	 *            from command line.
	 * @return a string concatenation of args.
	 */
	protected static String concatArgs(String[] args)
	{
		String res = "";
		if (args != null)
			for (String arg : args)
			{
				// Each argument is followed by a space, so the result ends with one; null args
				// give an empty string.
				res += arg + " ";
			}
		return res;
	}

	/**
	 * This is used to take out certain values that we do not want to store
	 * in configuration files.
	 * 
	 * @param fieldName
	 *            is the name of the field we are considering for saving.
	 * @param fieldValue
	 * @return true if the configuration option should be excluded.
	 */
	protected static boolean excludedSave(String fieldName, String fieldValue)
	{
		boolean result = false;
		// The library name is omitted only while it equals its default, so a customised name is
		// still written.
		if ((fieldName.equals("dynamicLibraryName"))
				&& (fieldValue.equals("managedInterface")))
		{
			result = true;
		}
		else if ((fieldName.equals("help")))
		{
			result = true;
		}
		return result;
	}

	/**
	 * Gets whether the network byte order is big endian. True when the network
	 * is big endian; false when the network is little endian.
	 * @return a boolean.
	 */
	public boolean isNetworkBigEndian()
	{
		// Anything other than "LITTLE" in any letter case counts as big endian: "little" gives
		// false, "bigg" gives true.
		return !networkEndian.toUpperCase().equals("LITTLE");
	}

	/**
	 * Sets the network byte order to big-endian by passing in true;
	 * or sets it to little-endian by passing in false.
	 */
	public void setNetworkBigEndian(boolean bigEndian)
	{
		// Writes the uppercase spelling that isNetworkBigEndian compares against.
		networkEndian = bigEndian ? "BIG" : "LITTLE";
	}
}
