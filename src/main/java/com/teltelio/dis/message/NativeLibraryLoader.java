package com.teltelio.dis.message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This class is used to extract the native libraries from the jar, and to load them
 * into the JVM.
 *
 */
final class NativeLibraryLoader
{

   /**
    * The list of library files that must be loaded in order.
    */
   private final static String[] libraryNames = (isWindows()) ? getWindowsLibraryNames() : getUnixLibraryNames();


   /**
    * The list of library files that must be loaded in order.
    * This is the debug version.
    */
   private final static String[] debugLibraryNames = {is64Bit() ? "iconv_64" : "iconv", "vlutild", "matrixd", "vld", "managedInterfaced"};

   /**
    * Whether temporary dirs are always deleted by this JVM
    */
   private static final boolean deleteNativeDirs = shouldDeleteNativeDirs();


   /**
    * Logger for this class
    */
   static final Logger log = Logger.getLogger(NativeLibraryLoader.class.getName());


   /**
    * Deletes the directories matching "vrlj*" in the system temp dir that were last changed before
    * this JVM started, so a directory that another process has just extracted is left alone.
    */
   public static void deleteStaleTempDirs()
   {
      // Matches every temp-dir entry whose name starts with vrlj, files as well as directories.
      // This is the prefix createNativeDir uses.
      final long startTime = ManagementFactory.getRuntimeMXBean().getStartTime();
      FileFilter existsFilter = new FileFilter()
      {
         public boolean accept(File f)
         {
            return f.getName().startsWith("vrlj") && f.lastModified() < startTime;
         }
      };

      File tmp = new File(System.getProperty("java.io.tmpdir"));
      for (File file : tmp.listFiles(existsFilter))
      {
         deleteRecursively(file);
      }
   }


   /**
    * Load the native library, either from the given directory or extracted from the JAR
    * (into a folder in `java.io.tmpdir`).
    * @param loadPath
    */
   public static void load(File loadPath, String libname)
   {
      // A null loadPath means load from the jar. Otherwise it must be an existing directory.
      if (!((loadPath == null) || (loadPath.isDirectory())))
         throw new IllegalArgumentException("loadPath is not a directory : " + loadPath.toString());

      if (is64Bit())
         log.info("64-bit JVM detected");
      else
         log.info("32-bit JVM detected");
      
      loadNativeLibrary(loadPath, libname);
   }


   /**
    * Extract the contents of the current jar archive to the given directory.
    *
    * @param natived
    *           target directory to extract to.
    */
   private static void extractNatives(File natived) throws Exception
   {
      extractNativeZip(natived, "");
   }


   /**
    * Create a tmp dir to extract the zipped so's into
    *
    * @return tmp dir
    * @throws IOException
    */
   private static File createNativeDir() throws IOException
   {
      if (deleteNativeDirs)
      {
         deleteStaleTempDirs();
      }

      // createTempFile reserves a unique name. The file is deleted and a directory is made at that
      // path. deleteOnExit can remove the directory only once it is empty at exit.
      File tmpFile = File.createTempFile("vrlj", "");
      tmpFile.delete();
      tmpFile.mkdir();
      tmpFile.deleteOnExit();
      return tmpFile;
   }


   private static void deleteRecursively(File dir)
   {
      if (dir.isDirectory())
      {
         for (File file : dir.listFiles())
         {
            // Children are removed first because File.delete fails on a non-empty directory.
            // Failures are ignored.
            deleteRecursively(file);
         }
         dir.delete();
      }
      else
      {
         dir.delete();
      }
   }


   /**
    * Extract the zip files to a new dir in tmp
    *
    * @param rootDir
    *           Root dir
    * @param suffix
    *           Unused
    * @throws Exception
    */
   private static String extractNativeZip(File rootDir, String suffix) throws Exception
   {

      InputStream is = null;
      String dirName = rootDir.getPath().replace('\\', '/');
      try
      {
         // Resolves to /64.zip or /32.zip at the jar root, depending on the JVM's data model.
         String archZip = "/" + getArchBits() + ".zip";
         is = NativeLibraryLoader.class.getResourceAsStream(archZip);
         if (is == null)
         {
            throw new Exception("Cannot get resource " + archZip + " from Jar file.");
         }

         try (ZipInputStream zipInputStream = new ZipInputStream(is))
         {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            int readBytes = 0;
            while (zipEntry != null)
            {
               // Each entry is written directly under rootDir by its entry name.
               final String entryFullFileName = rootDir + File.separator + zipEntry.getName();

               try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(entryFullFileName)))
               {
                  byte[] buf = new byte[4096];
                  while ((readBytes = zipInputStream.read(buf)) != -1)
                  {
                     bos.write(buf, 0, readBytes);
                  }
               }

               zipInputStream.closeEntry();

               // deleteOnExit runs in reverse registration order, so these files go before the
               // directory that createNativeDir registered first.
               new File(entryFullFileName).deleteOnExit();
               zipEntry = zipInputStream.getNextEntry();
            }
         }
      }
      catch (Exception e)
      {
         throw e;
      }
      finally
      {
         if (is != null)
         {
            is.close();
         }
      }
      return dirName + getArchBits();
   }


   private static String findLibraryFile(File folder, final String library)
   {
      // A bare libvl.so does not match the prefix; only names with a further suffix, such as
      // libvl.so.1, do.
      String prefix = getLibraryPrefix() + library + getLibraryExtension() + "."; // not -- else might
                                                                                  // match "vlutild" when
                                                                                  // looking for
                                                                                  // "vlutil"
      File[] libraryFiles = folder.listFiles((dir, name) -> name.startsWith(prefix));

      // Example: libvl.so.1 and libvl.so.1.2.3 both match, and the 14-character name is chosen.
      if (libraryFiles.length >= 1)
      {
         // if there's debug and non-debug ones, we'll use the longer one (which'll be the version #)
         int longest = 0;
         String longestName = null;
         for (File f : libraryFiles)
         {
            String name = f.getName();
            int len = name.length();
            if (len > longest)
            {
               longest = len;
               longestName = name;
            }
         }
         return longestName;
      }
      else
      {
         throw new IllegalStateException("Can't find file " + library + " in " + folder);
      }
   }


   /**
    * Get the value of the extension of the current platform's shared library.
    * @return
    */
   private static String getLibraryExtension()
   {
      if (isWindows())
         return ".dll";
      else
         return ".so";
   }


   /**
    * Get the value of the prefix of the current platform's shared libraries.
    * @return
    */
   private static String getLibraryPrefix()
   {
      if (isWindows())
         return "";
      else
         return "lib";
   }


   /**
    * Get the name of a library for the current platform
    * @return
    * @param library  - the name of the library, not including prefixes and extensions.
    */
   private static String getLibraryFileName(File cur_path, String library)
   {

      // On Windows the name is built without checking the disk. On Unix a matching file must
      // exist, or IllegalStateException is thrown.
      if (isWindows())
         return getLibraryPrefix() + library + getLibraryExtension();
      else
      {
         return findLibraryFile(cur_path, library);
      }
   }


   /**
    * Determines if we're using debug libraries for VR-LINK's native C++ code.
    * 
    * @return false unless you define environment variable MAK_VRL_USE_DEBUG_FOR_CPLUSPLUS
    */
   private static boolean useDebugLibraries()
   {
      // Merely defining the variable enables debug libraries; its value is never read.
      return (null != System.getenv("MAK_VRL_USE_DEBUG_FOR_CPLUSPLUS"));
   }


   /**
    * Appends a debug suffix as appropriate for the target library
    * 
    * @param filenameWithoutExtension
    * @return `filenameWithoutExtension + "d"` if debugging is being used, otherwise `filenameWithoutExtension`
    */
   private static String withDebugSuffix(String filenameWithoutExtension)
   {
      String filename = filenameWithoutExtension;
      if (useDebugLibraries())
         filename += "d";
      return filename;
   }


   private static boolean is64Bit()
   {
      return System.getProperty("sun.arch.data.model").equals("64");
   }


   private static boolean isWindows()
   {
      return System.getProperty("os.name").contains("Windows");
   }


   /**
    * Gets the list of native libraries to load on unix machines.
    *
    * @return array of library names.
    */
   private final static String[] getUnixLibraryNames()
   {
      String[] result =
               {"vlutil", "matrix", "mtl", "vl", "managedInterface"};
      return result;
   }


   private static void loadLibraries(File loadPath, final String postfix)
   {
      // The debug list is used only when the name passed in contains managedInterfaced.
      // loadFromJar passes an empty postfix, so it always gets the release list.
      String[] libs = postfix.contains("managedInterfaced") ? debugLibraryNames : libraryNames;
      
      // The order is significant: dependencies load before managedInterface, which is last in
      // every list.
      for (String currentLibrary : libs)
      {
         String library = new File(loadPath, getLibraryFileName(loadPath, currentLibrary)).toString();
         try
         {
            log.fine("Loading from " + library);
            // System.load requires an absolute path, which is why the name is joined to loadPath.
            System.load(library);
            log.fine("success");
         }
         catch (UnsatisfiedLinkError e)
         {
            log.info("UnsatisfiedLinkError: " + library);
            // The first failure is rethrown, so later libraries in the list are not attempted.
            throw e;
         }
         catch (SecurityException e)
         {
            log.info("SecurityException: " + library);
            throw e;
         }
      }
   }


   private static String loadNativeLibrary(File loadPath, String libraryName)
   {
      String currentLibraryName = libraryName;

      // The override replaces the name entirely, and the debug suffix is not applied to it.
      String overrideLibraryName = System.getenv("MAK_VRL_OVERRIDE_JAVA_LOAD_LIBRARY");
      if (overrideLibraryName != null)
         currentLibraryName = overrideLibraryName;
      else
         currentLibraryName = withDebugSuffix(currentLibraryName);

      if (loadPath != null)
      {
         // first call system.load with the absolute path to the library.
         final String library = new File(loadPath, currentLibraryName).toString();
         try
         {
            log.info("Loading from " + library);
            System.load(library);
            log.fine("success");
         }
         catch (UnsatisfiedLinkError e)
         {
            // fall back to loading each dependency from the directory in order
            loadLibraries(loadPath, currentLibraryName);
         }
      }
      else
      {
         try
         {
            log.info("Loading from jar");
            if (useDebugLibraries())
               log.severe(
                        "JAR NORMALLY DOESN'T HAVE DEBUG LIBRARIES - ARE YOU SURE YOU WANT TO LOAD DEBUG LIBRARIES FROM JAR?");
            loadFromJar();
            log.fine("success");
         }
         catch (Throwable t)
         {
            // The property is cleared so that a later attempt extracts again instead of reusing
            // this directory.
            System.clearProperty("com.teltelio.vrlj.librarypath");
            log.info("failed to load from jar");
            log.fine(t.toString());
            String currentDir = System.getProperty("user.dir");
            File dir = new File(currentDir);
            String filename = currentDir + File.separator + getLibraryFileName(dir, currentLibraryName);
            try
            {
               log.info("Loading " + filename);
               System.load(filename);
               log.fine("success");
            }
            catch (UnsatisfiedLinkError t2)
            {
               log.info("unsatisfied link - failed to load " + filename);
               throw t2;
            }
            catch (SecurityException t2)
            {
               log.info("security - failed to load from " + currentLibraryName);
               throw t2;
            }
         }
      }
      return currentLibraryName;
   }


   private static void loadFromJar() throws IOException
   {
      File nativeDir;
      // Once set, the property makes later loads in this JVM reuse the directory instead of
      // extracting again. It is set only after a successful extraction.
      String libPath = System.getProperty("com.teltelio.vrlj.librarypath");
      String postfix = "";
      if (libPath == null)
      {
         try
         {
            nativeDir = createNativeDir();
            extractNatives(nativeDir);
            System.setProperty("com.teltelio.vrlj.librarypath", nativeDir.getAbsolutePath());
         }
         catch (Exception t)
         {
            throw new IOException(t);
         }
      }
      else
      {
         nativeDir = new File(libPath);
      }
      loadLibraries(nativeDir, postfix);
   }


   private static String getArchBits()
   {
      return (is64Bit()) ? "64" : "32";
   }
   

   private final static String[] getWindowsLibraryNames()
   {
      String[] result = {
         is64Bit() ? "iconv_64" : "iconv",
         "vlutil",
         "matrix",
         "vl",
         "managedInterface"
      };

      return result;
   }

   private static boolean shouldDeleteNativeDirs()
   {
      boolean result = true;
      // Matching is case-insensitive. Unrecognised values, or an unset property, keep the default
      // of deleting old directories.
      String deleteDirsProperty = System.getProperty("com.teltelio.vrlj.deleteNativeDirs");
      if (deleteDirsProperty != null)
      {
         if (deleteDirsProperty.equalsIgnoreCase("true") ||
               deleteDirsProperty.equalsIgnoreCase("on") ||
               deleteDirsProperty.equalsIgnoreCase("yes"))
         {
            result = true;
         }
         else if (deleteDirsProperty.equalsIgnoreCase("false") ||
               deleteDirsProperty.equalsIgnoreCase("off") ||
               deleteDirsProperty.equalsIgnoreCase("no"))

         {
            result = false;
         }
      }
      return result;
   }

}
