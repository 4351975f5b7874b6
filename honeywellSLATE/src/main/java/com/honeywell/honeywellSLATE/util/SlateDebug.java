/*
 * Sends each trace message to the platform log and also appends it as one line to debug.txt in the
 * system temporary directory.
 */
package com.honeywell.honeywellSLATE.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**********
 *
 * Class for trace debugging
 *
 */
public class SlateDebug
{
   /**
    * This constant is true, so the file branch in DebugOut always runs.
    */
   private static final boolean DebugTrace = true;

   public static void DebugOut(String out)
   {
     // --- Baja Logging --- //
     BUtilityClass.LOG.trace(out);

     // --- File Logging  --- //

     FileWriter fileWriter = null;
     BufferedWriter outWriter = null;
     if( DebugTrace  )
     {
       try {
            // debug.txt in the temporary folder of the system the tool or station runs on.
            String fname = new java.io.File(System.getProperty("java.io.tmpdir"), "debug.txt").getPath();
            // The file is opened in append mode on every call, so earlier lines are kept.
            fileWriter = new FileWriter(fname, true);
            outWriter = new BufferedWriter(fileWriter);

            outWriter.write( out );
            outWriter.newLine();

     } catch (Exception e) {
           // Failures are only printed to standard error, and the caller never sees an exception.
           System.err.println("Error: " + e.getMessage());
     } finally {
             if (fileWriter != null) {
                  try {
                      // The buffered writer is closed first so that its pending text is flushed
                      // into the file.
                      outWriter.close();
                      fileWriter.close();
                 } catch (IOException e) {
                        e.printStackTrace();
                 }
             }
        }
    }
  }
}
