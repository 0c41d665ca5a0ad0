/*
 * Returns the processor count as a decimal string. It picks a shell command from the lower-cased
 * os.name, runs it through CommandRunner and parses the first output line as an integer. Windows,
 * Linux or POSIX, AIX, HP and Solaris or SunOS each have their own command. Any other name raises
 * MachineInfoException, which also wraps I/O and interrupt failures from the command.
 */
package com.norlador.intelli.license.oOOO;

import java.io.IOException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CpuInfo extends CommandRunner {
   private static final Log LOG = LogFactory.getLog(CpuInfo.class);
   private String windowsCpuCommand = "cmd.exe /c echo %NUMBER_OF_PROCESSORS%";
   private String[] solarisCpuCommand = new String[]{"/bin/sh", "-c", "/usr/sbin/psrinfo | wc -l"};
   private String[] aixCpuCommand = new String[]{"/bin/sh", "-c", "/usr/sbin/lsdev -Cc processor | wc -l"};
   private String[] hpCpuCommand = new String[]{"/bin/sh", "-c", "sar -M 1 1 | awk 'END {print NR-5}'"};
   private String[] linuxCpuCommand = new String[]{"/bin/sh", "-c", "cat /proc/cpuinfo | grep ^process | wc -l"};

   public String getCpuCount() throws MachineInfoException {
      try {
         String osName = (new OsInfo()).getOsName().toLowerCase();
         Vector result;
         // These are substring tests tried in sequence, so a name matching several keys takes the
         // first branch. For example, a name containing both "windows" and "hp" is handled as
         // Windows.
         if (osName.indexOf("windows") != -1) {
            result = this.runCommand(this.windowsCpuCommand);
         } else if (osName.indexOf("linux") != -1 || osName.indexOf("posix") != -1) {
            result = this.runCommand(this.linuxCpuCommand);
         } else if (osName.indexOf("aix") != -1) {
            result = this.runCommand(this.aixCpuCommand);
         } else if (osName.indexOf("hp") != -1) {
            result = this.runCommand(this.hpCpuCommand);
         } else {
            // Solaris and SunOS are tested last, after HP, so an unrecognised name fails here
            // rather than running a command.
            if (osName.indexOf("solaris") == -1 && osName.indexOf("sunos") == -1) {
               throw new MachineInfoException("Not supported OS: " + osName);
            }

            result = this.runCommand(this.solarisCpuCommand);
         }

         // No output gives "0". Otherwise the first line is trimmed and reparsed, so " 8 " becomes
         // "8". A non-numeric first line throws NumberFormatException, which these catch clauses
         // do not handle.
         return result.size() <= 0 ? "0" : Integer.valueOf(result.get(0).toString().trim()).toString();
      } catch (IOException e) {
         throw new MachineInfoException(e);
      } catch (InterruptedException e) {
         throw new MachineInfoException(e);
      }
   }
}
