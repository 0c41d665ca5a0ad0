/*
 * Runs an external command with Runtime.exec and returns each line of its standard output, in
 * order, as a Vector of strings. Both overloads go through readOutput. The String form lets
 * Runtime split the command on whitespace. The array form passes the program and its arguments as
 * given, which is how the "/bin/sh -c" pipelines in the subclasses keep their pipes intact.
 */
package com.norlador.intelli.license.oOOO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class CommandRunner {
   public Vector runCommand(String command) throws IOException, InterruptedException {
      Process cmdproc = Runtime.getRuntime().exec(command);
      return this.readOutput(cmdproc);
   }

   public Vector runCommand(String[] command) throws IOException, InterruptedException {
      Process cmdproc = Runtime.getRuntime().exec(command);
      return this.readOutput(cmdproc);
   }

   /**
    * Reads to end of stream, then closes the reader and waits for the process to exit inside
    * finally. The process is therefore waited on even if reading throws. The exit status is
    * ignored, and no output gives an empty Vector.
    */
   private Vector readOutput(Process process) throws IOException, InterruptedException {
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

      Vector lines = new Vector();
      try {
         String line;
         while ((line = reader.readLine()) != null) {
            lines.addElement(line);
         }
      } finally {
         reader.close();
         process.waitFor();
      }

      return lines;
   }
}
