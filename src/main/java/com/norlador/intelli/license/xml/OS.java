package com.norlador.intelli.license.xml;

/**
 * The operating system name and version of a license's environment.
 */
public class OS extends NamedInfo {
   /**
    * Stays null until set; the name comes from NamedInfo.
    */
   private String version;

   public String getVersion() {
      return this.version;
   }

   public void setVersion(String version) {
      this.version = version;
   }
}
