/*
 * Checks the exercise connection initializer in four ways: options parsed into its fields, a save
 * and load round trip through a properties file, a config file named on the command line with
 * later options overriding it, and errors for unknown options or file keys. The settings helper
 * flattens every compared getter into one string, so a round trip is judged in a single
 * comparison.
 */
package com.teltelio.vrlj.vl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExerciseConnectionInitializerTest {

    /**
     * JUnit supplies a fresh temporary directory for each test, so saved files from different
     * tests never clash.
     */
    @TempDir
    Path dir;

    /**
     * Fifteen getters are read in a fixed order. Equal strings mean every value matches, and a
     * mismatch shows which one differs.
     */
    private static String settings(ExerciseConnectionInitializer i) {
        return Arrays.asList(i.getApplication(), i.getSite(), i.getExercise(), i.getConnectionType(),
                i.getPort(), i.getDisVersion(), i.getDrainInputTimeout(), i.getLoadPath(),
                i.getFomModules(), i.getMulticastAddresses(), i.getNotifyLevel(), i.isUseAbsoluteTimestamps(),
                i.isNetworkBigEndian(), i.getFederationName(), i.getRprVersion()).toString();
    }

    @Test
    void optionsParseIntoTheFields() {
        // --useAbsoluteTimestamps takes no value, so the next token starts a new option, and
        // --fomModules is split on commas.
        ExerciseConnectionInitializer init = new ExerciseConnectionInitializer(new String[] { "-a", "12", "-s", "3",
                "-C", "HLA1516e", "--fomModules", "a.xml,b.xml", "--drainInputTimeout", "0.5",
                "--loadPath", "/opt/lib", "--useAbsoluteTimestamps", "--networkEndian", "little" });
        assertEquals(12, init.getApplication());
        assertEquals(3, init.getSite());
        assertEquals(ConnectionType.HLA1516e, init.getConnectionType());
        assertEquals(Arrays.asList("a.xml", "b.xml"), init.getFomModules());
        assertEquals(0.5, init.getDrainInputTimeout());
        assertEquals(new File("/opt/lib"), init.getLoadPath());
        assertEquals(true, init.isUseAbsoluteTimestamps());
        // A little-endian setting leaves the big-endian flag false.
        assertEquals(false, init.isNetworkBigEndian());
    }

    @Test
    void aSavedFileLoadsBackTheSameSettings() throws Exception {
        ExerciseConnectionInitializer saved = new ExerciseConnectionInitializer(new String[] { "-a", "12",
                "--exerciseId", "4", "-C", "HLA4", "-P", "3100", "--fomModules", "a.xml,b.xml",
                "--multicastAddresses", "239.1.2.3", "--notifyLevel", "Warn", "--loadPath", "/opt/lib",
                "--useAbsoluteTimestamps", "--networkEndian", "LITTLE", "-x", "Exercise", "--rprFomVersion", "2.0" });
        File file = dir.resolve("saved.properties").toFile();
        saved.saveConfigFile(file);

        ExerciseConnectionInitializer loaded = new ExerciseConnectionInitializer();
        loaded.loadConfigFile(file);
        assertEquals(settings(saved), settings(loaded));

        ExerciseConnectionInitializer defaults = new ExerciseConnectionInitializer();
        // Saving the defaults and loading them back must give empty lists for FOM modules and
        // multicast addresses.
        defaults.saveConfigFile(file);
        loaded = new ExerciseConnectionInitializer();
        loaded.loadConfigFile(file);
        assertEquals(Arrays.asList(), loaded.getFomModules());
        assertEquals(Arrays.asList(), loaded.getMulticastAddresses());
    }

    @Test
    void aConfigFileOnTheCommandLineIsLoadedAndTheCommandLineWins() throws Exception {
        ExerciseConnectionInitializer saved = new ExerciseConnectionInitializer();
        saved.setSite(7);
        saved.setApplication(8);
        File file = dir.resolve("exercise.properties").toFile();
        saved.saveConfigFile(file);

        // With -c given first, the file's site 7 is kept while -a 21 replaces the file's
        // application 8.
        ExerciseConnectionInitializer init = new ExerciseConnectionInitializer(new String[] { "-c", file.getPath(),
                "-a", "21" });
        assertEquals(7, init.getSite());
        assertEquals(21, init.getApplication());
    }

    @Test
    void aBadOptionOrFileKeyIsReported() throws Exception {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new ExerciseConnectionInitializer(new String[] { "--noSuchOption", "1" }));
        // The message repeats the offending arguments, each followed by a space.
        assertEquals("VR-Link error parsing command line arguments : --noSuchOption 1 ", e.getMessage());

        File file = dir.resolve("bad.properties").toFile();
        // A key the loader does not recognise makes loadConfigFile throw instead of being skipped.
        java.nio.file.Files.writeString(file.toPath(), "siteId=3\n");
        assertThrows(IllegalArgumentException.class, () -> new ExerciseConnectionInitializer().loadConfigFile(file));
    }
}
