package com.teltelio.dis.message;

import com.teltelio.vrlj.vl.ConnectionType;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * The mapping of JNI calls to the JniManagedInterface library
 */

final class JniManagedInterfaceLibrary {


    /**
     * Maps each delegate channel to the native pointer from its initialization. A channel holds
     * one pointer at a time: initialize rejects a channel already present, and destroy frees it.
     */
    private static Map<Long, Long> nativePointers = new ConcurrentHashMap<>();
    /**
     * Shared by all channels and replaced by every initialize, so it holds the types reported by
     * the most recent channel.
     */
    private static Set<ConnectionType> connectionTypes = new HashSet<>();

    /**
     * Loads the native library first, because every native method below needs it loaded.
     */
    JniManagedInterfaceLibrary(final File nativePathURL, String libraryName) {
        NativeLibraryLoader.load(nativePathURL, libraryName);
    }

    //Check to see if a VRLink license has been properly installed
    public native boolean checkVrlLicense();

    //Initializes the managed interface for the given channel; the system property com.teltelio.vrlj.librarypath overrides the given path
    public void initialize(final JniMessageDelegate delegate, final String vrlInstallPath, final long delChannel) {
        if (nativePointers.containsKey(delChannel)) {
            throw new IllegalArgumentException("Delegate channel already in use in initialize, ensure that the previous ExerciseConnection was closed");
        }

        // Any set value wins, including an empty string. The parameter is used only when the
        // property is unset (null).
        final String vrlInstallPath_SystemProperties = System.getProperty("com.teltelio.vrlj.librarypath");

        //If the property com.teltelio.vrlj.librarypath is empty use the parameter as given.
        final String vrlInstallPath_actual = (vrlInstallPath_SystemProperties == null ? vrlInstallPath : vrlInstallPath_SystemProperties);
        logger.fine("Initializing(del, path=" + vrlInstallPath_actual + ", channel=" + delChannel + ")");

        // The channel is recorded only after this returns, so if native initialization throws, the
        // channel stays free.
        final JniInitialization initialization = initalizeManagedInterface(delegate, vrlInstallPath_actual, delChannel);

        logger.fine("Initialized.");

        final long newNativePointer = initialization.getNativePointer();
        connectionTypes = initialization.getConnectionTypes();

        //associate each channel with its native pointer
        nativePointers.put(delChannel, newNativePointer);
    }

    //Initialize the Managed Interface in the native layer
    private native JniInitialization initalizeManagedInterface(final JniMessageDelegate delegate, final String vrlInstall, final long delChannel);

    //Explicit shutdown of the native managed interface for the given channel
    private native void shutdown_managedInterface(final long nativePointer, final long delChannel);

    //Send a message into the managed interface
    public native void managedMessageToManagedInterface(ByteBuffer buffer);


    //updates the JniManagedInterface library
    public native void tick(double dt);

    //Explicitly destroy the managed interface pointer
    protected void destroy(final long delChannel) {
        // The entry is removed before the native shutdown, so the channel can be initialized again
        // even if shutdown throws.
        final Long nativePointer = nativePointers.get(delChannel);
        if (nativePointer != null) {
            nativePointers.remove(delChannel);

            shutdown_managedInterface(nativePointer, delChannel);
        } else {
            throw new IllegalArgumentException("Unknown delegate channel given in destroy");
        }
    }


    //return the set of network connection types reported by the last initialization
    public synchronized static Set<ConnectionType> getConnectionTypes() {
        return connectionTypes;
    }

    static final Logger logger = Logger.getLogger(JniManagedInterfaceLibrary.class.getName());


}
