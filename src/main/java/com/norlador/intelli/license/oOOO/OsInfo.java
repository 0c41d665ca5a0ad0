/*
 * Returns the JVM's os.name, os.version and os.arch properties; CpuInfo and MacAddressReader
 * choose commands from the name.
 */
package com.norlador.intelli.license.oOOO;

public class OsInfo extends CommandRunner {
   public String getOsName() {
      return System.getProperty("os.name");
   }

   public String getOsVersion() {
      return System.getProperty("os.version");
   }

   public String getOsArch() {
      return System.getProperty("os.arch");
   }
}
