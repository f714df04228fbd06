package com.teltelio.vrlj.vl;

import java.lang.management.ManagementFactory;

/**
 * Provides the pid and host name of the current process.
 *
 */
public class ProcessUtil {
    private static int pid;
    private static String host;

    // The runtime name has the form "pid@host".
    static {
        // A runtime name without "@", or with a non-numeric first part, makes this initializer
        // fail, and the class then cannot be used.
        String[] info = ManagementFactory.getRuntimeMXBean().getName().split("@");
        pid = Integer.parseUnsignedInt(info[0]);
        host = info[1];
    }
    
	/**
	 * Gets the host name of the current process.
	 * @return a host name.
	 */
	public static String getHost()
	{
		return host;
	}

    /**
     * Gets the pid for the current process.
     * @return the current process' pid.
     */
    public static int getPid()
    {
        return pid;
    }

    /**
     * Makes an application ID for this process out of the PID.
     *
     * @return the low 16 bits of the pid.
     */
    public static int makeAppIdFromPid()
    {
        // Keeps only the low 16 bits, so distinct pids can collide: 4464 and 70000 both give 4464.
        return getPid() & 0xffff;
    }
}
