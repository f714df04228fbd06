package com.teltelio.dis.message;

import com.teltelio.vrlj.vl.ConnectionType;
import com.teltelio.vrlj.vl.VrlLicenseErrorException;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

/**
 * Holds the native library in one static field. Every method locks on the class, close included,
 * so a close never runs during a send or tick.
 */
final class ManagedInterface implements AutoCloseable {
    private static final Logger LOGGER = Logger.getLogger(ManagedInterface.class.getName());
    private static JniManagedInterfaceLibrary library = null;

    @Override
    public void close() throws Exception {
        synchronized (ManagedInterface.class) {
            // Cleared once destroyed, so a second close does nothing and a later send or tick
            // fails as before open.
            if ( library != null ) {
                library.destroy(1L);
                library = null;
            }
        }
    }

    /**
     * @throws VrlLicenseErrorException
     *             if the license is not available
     */
    public static synchronized void open(
            final String dynLibName,
            final File inputDir,
            final JniMessageDelegate delegate)
            throws VrlLicenseErrorException {
        // All arguments are checked before the library is created, so a rejected call leaves any
        // earlier library in place.
        if ( dynLibName == null ) {
            LOGGER.fine("dynLibName must not be null");
            throw new IllegalArgumentException("dynLibName must not be null");
        }
        if ( dynLibName.isEmpty() ) {
            LOGGER.fine("dynLibName must not be empty");
            throw new IllegalArgumentException("dynLibName must not be empty");
        }
        if ( delegate == null ) {
            LOGGER.fine("null for ManagedMessageDelegate");
            throw new IllegalArgumentException("null for ManagedMessageDelegate");
        }
        // The library is stored before the license check, so it stays set even when that check
        // throws.
        library = new JniManagedInterfaceLibrary(inputDir, dynLibName);
        // default to the working directory when no input directory is given
        String inputPath = System.getProperty("user.dir");
        if ( inputDir != null ) {
            inputPath = inputDir.toString();
        }
        if ( !library.checkVrlLicense() ) {
            throw new VrlLicenseErrorException("License not available");
        }
        library.initialize(delegate, inputPath, 1L);
    }

    /**
     * Requires a prior open; otherwise it throws IllegalStateException.
     */
    public static synchronized void sendMessage(final ByteBuffer buffer) {
        if ( library == null ) {
            throw new IllegalStateException("ManagedInterface must be open");
        }
        library.managedMessageToManagedInterface(buffer);
    }

    /**
     * Requires a prior open; otherwise it throws IllegalStateException.
     */
    public static synchronized void tick(final double timeStamp) {
        if ( library == null ) {
            throw new IllegalStateException("ManagedInterface must be open");
        }
        library.tick(timeStamp);
    }

    /**
     * Works without open, since it asks the library class directly.
     */
    static boolean supports(final ConnectionType connectionType) {
        return JniManagedInterfaceLibrary.getConnectionTypes().contains(connectionType);
    }
}
