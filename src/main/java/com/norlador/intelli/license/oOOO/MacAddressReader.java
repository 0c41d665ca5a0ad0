/*
 * Collects the machine's network hardware addresses as one string: comma-separated, upper-case,
 * each address written as dash-separated hex pairs. getMacAddress classifies the OS by substring
 * tests on the lower-cased os.name, runs that platform's command through CommandRunner and passes
 * the output lines to the matching parser. Each parser scans every line, extracts and normalises
 * addresses and joins them with commas, returning "" when no line matches. Unsupported names and
 * command failures surface as MachineInfoException.
 */
package com.norlador.intelli.license.oOOO;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MacAddressReader extends CommandRunner {
   private static final Log LOG = LogFactory.getLog(MacAddressReader.class);
   private String windowsMacCommand = "cmd.exe /c ipconfig/all";
   /**
    * On AIX the machine identifier printed by uname -m is used in place of an interface listing;
    * parseAix cuts it into address-style pairs.
    */
   private String[] aixMachineIdCommand = new String[]{"/bin/sh", "-c", "/usr/bin/uname -m"};
   private String[] linuxMacCommand = new String[]{"/bin/sh", "-c", "/sbin/ifconfig -a"};
   private String[] hpMacCommand = new String[]{"/bin/sh", "-c", "/usr/sbin/lanscan"};
   private String[] solarisMacCommand = new String[]{"/bin/sh", "-c", "/usr/sbin/ifconfig -a"};

   /**
    * The branch order matches CpuInfo.getCpuCount, so both classes classify a given OS name the
    * same way.
    */
   public String getMacAddress() throws MachineInfoException {
      try {
         String osName = (new OsInfo()).getOsName().toLowerCase();
         if (osName.indexOf("windows") != -1) {
            return this.getWindowsMac();
         } else if (osName.indexOf("linux") != -1 || osName.indexOf("posix") != -1) {
            return this.getLinuxMac();
         } else if (osName.indexOf("aix") != -1) {
            return this.getAixMac();
         } else if (osName.indexOf("hp") != -1) {
            return this.getHpMac();
         } else if (osName.indexOf("solaris") == -1 && osName.indexOf("sunos") == -1) {
            throw new MachineInfoException("Not supported OS: " + osName);
         } else {
            return this.getSolarisMac();
         }
      } catch (IOException e) {
         throw new MachineInfoException(e);
      } catch (InterruptedException e) {
         throw new MachineInfoException(e);
      }
   }

   private String getWindowsMac() throws IOException, InterruptedException {
      Vector result = this.runCommand(this.windowsMacCommand);
      return this.parseWindows(result);
   }

   /**
    * Takes lines containing either label and keeps the text starting two characters after the
    * first colon, which skips the colon and its space. For example, "Physical Address. . . :
    * 00-1A-2B-3C-4D-5E" yields "00-1A-2B-3C-4D-5E", already dash-separated. Repeated addresses are
    * all kept.
    */
   private String parseWindows(Vector lines) throws IOException {
      StringBuffer builder = new StringBuffer();
      String mac0 = "Physical Address";
      String mac1 = "物理地址";
      String address = null;

      for(int i = 0; i < lines.size(); ++i) {
         String line = (String)lines.get(i);
         if (line.indexOf(mac0) != -1 || line.indexOf(mac1) != -1) {
            int index = line.indexOf(":");
            address = line.substring(index + 2).trim();
            if (builder.length() > 0) {
               builder.append("," + address);
            } else {
               builder.append(address);
            }
         }
      }

      return builder.length() == 0 ? "" : builder.toString().toUpperCase();
   }

   private String getAixMac() throws IOException, InterruptedException {
      Vector result = this.runCommand(this.aixMachineIdCommand);
      return this.parseAix(result);
   }

   /**
    * Each line is lower-cased and trimmed, and its first twelve characters become six dash-joined
    * pairs. For example, "00c4a1b2d3e4" becomes "00-c4-a1-b2-d3-e4" and is upper-cased at the end.
    * Characters past the twelfth are dropped.
    */
   private String parseAix(Vector lines) throws IOException {
      StringBuffer builder = new StringBuffer();
      String line = null;

      for(int i = 0; i < lines.size(); ++i) {
         line = ((String)lines.get(i)).toLowerCase().trim();
         StringBuffer macBuffer = new StringBuffer();

         for(int j = 0; j <= 5; ++j) {
            if (macBuffer.length() > 0) {
               macBuffer.append("-");
            }

            macBuffer.append(line.substring(j * 2, j * 2 + 2));
         }

         if (builder.length() > 0) {
            builder.append("," + macBuffer.toString());
         } else {
            builder.append(macBuffer.toString());
         }
      }

      return builder.length() == 0 ? "" : builder.toString().toUpperCase();
   }

   private String getLinuxMac() throws IOException, InterruptedException {
      Vector result = this.runCommand(this.linuxMacCommand);
      return this.parseLinux(result);
   }

   /**
    * Lines are lower-cased first so the label matches in any case. The address starts one
    * character after the label, skipping the separating space, and colons become dashes. For
    * example, "eth0 Link encap:Ethernet  HWaddr 00:1A:2B:3C:4D:5E" gives "00-1a-2b-3c-4d-5e".
    */
   private String parseLinux(Vector lines) throws IOException {
      StringBuffer builder = new StringBuffer();
      String mac0 = "hwaddr";
      String mac1 = "硬件地址";
      String address = null;

      for(int i = 0; i < lines.size(); ++i) {
         String line = ((String)lines.get(i)).toLowerCase();
         int index = line.indexOf(mac0);
         if (index != -1) {
            address = line.substring(index + mac0.length() + 1).trim().replace(":", "-");
            if (builder.length() > 0) {
               builder.append("," + address);
            } else {
               builder.append(address);
            }
         } else {
            // The second label is looked for only when the first is absent, so each line adds at
            // most one address.
            index = line.indexOf(mac1);
            if (index != -1) {
               address = line.substring(index + mac1.length() + 1).trim().replace(":", "-");
               if (builder.length() > 0) {
                  builder.append("," + address);
               } else {
                  builder.append(address);
               }
            }
         }
      }

      return builder.length() == 0 ? "" : builder.toString().toUpperCase();
   }

   private String getHpMac() throws IOException, InterruptedException {
      Vector result = this.runCommand(this.hpMacCommand);
      return this.parseHp(result);
   }

   /**
    * Takes the hex text after "0x" up to the next space. For example, "... 0x001A2B3C4D5E 0 UP
    * ..." gives "001a2b3c4d5e", split into "00-1a-2b-3c-4d-5e". A line whose "0x" has no space
    * after it makes substring throw. Addresses of twelve zeros are skipped.
    */
   private String parseHp(Vector lines) throws IOException {
      StringBuffer builder = new StringBuffer();
      String mac0 = "0x";
      String address = null;

      for(int i = 0; i < lines.size(); ++i) {
         String line = ((String)lines.get(i)).toLowerCase();
         int index = line.indexOf(mac0);
         if (index != -1) {
            address = line.substring(index + 2, line.indexOf(" ", index + 2));
            if (!address.trim().equals("000000000000")) {
               StringBuffer macBuffer = new StringBuffer();

               for(int j = 0; j <= 5; ++j) {
                  if (macBuffer.length() > 0) {
                     macBuffer.append("-");
                  }

                  macBuffer.append(address.substring(j * 2, j * 2 + 2));
               }

               if (builder.length() > 0) {
                  builder.append("," + macBuffer.toString());
               } else {
                  builder.append(macBuffer.toString());
               }
            }
         }
      }

      return builder.length() == 0 ? "" : builder.toString().toUpperCase();
   }

   private String getSolarisMac() throws IOException, InterruptedException {
      Vector result = this.runCommand(this.solarisMacCommand);
      return this.parseSolaris(result);
   }

   /**
    * Takes the text six characters after "ether" (the label plus one space), splits it on colons
    * and zero-pads single-digit parts. For example, "ether 8:0:20:a:b:cd" gives
    * "08-00-20-0a-0b-cd".
    */
   private String parseSolaris(Vector lines) {
      StringBuffer builder = new StringBuffer();
      String mac0 = "ether";
      String address = null;

      for(int i = 0; i < lines.size(); ++i) {
         String line = ((String)lines.get(i)).toLowerCase();
         int index = line.indexOf(mac0);
         if (index != -1) {
            address = line.substring(index + 6).trim();
            StringTokenizer st = new StringTokenizer(address, ":");
            StringBuffer macBuffer = new StringBuffer();

            while(st.hasMoreTokens()) {
               String part = st.nextToken();
               if (macBuffer.length() > 0) {
                  macBuffer.append("-");
               }

               if (part.length() == 1) {
                  macBuffer.append("0").append(part);
               } else {
                  macBuffer.append(part);
               }
            }

            String mac = macBuffer.toString();
            // This is the only parser that drops duplicates: an address already present anywhere
            // in the joined string is not added again.
            if (builder.indexOf(mac) == -1) {
               if (builder.length() > 0) {
                  builder.append("," + mac);
               } else {
                  builder.append(mac);
               }
            }
         }
      }

      return builder.length() == 0 ? "" : builder.toString().toUpperCase();
   }
}
