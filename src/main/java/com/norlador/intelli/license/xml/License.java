/*
 * Castor-bound bean for one license grant: IP, MAC, units, maximum CPU count and validity window,
 * all held as strings. No method here compares these values with the machine or the clock. The
 * class only stores them, checks itself with a Castor Validator, and converts to and from XML
 * through Castor's static Marshaller and Unmarshaller.
 */
package com.norlador.intelli.license.xml;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class License implements Serializable {
   private String ip;
   private String mac;
   private String units;
   /**
    * Stored as text, so any numeric comparison against a processor count must parse this value
    * first.
    */
   private String maxCpuCount;
   /**
    * validFrom and validTo are unparsed strings in whatever format the XML carries.
    */
   private String validFrom;
   private String validTo;

   public String getIp() {
      return this.ip;
   }

   public String getMac() {
      return this.mac;
   }

   public String getMaxCpuCount() {
      return this.maxCpuCount;
   }

   public String getUnits() {
      return this.units;
   }

   public String getValidFrom() {
      return this.validFrom;
   }

   public String getValidTo() {
      return this.validTo;
   }

   /**
    * Returns false only on ValidationException; other exceptions still propagate.
    */
   public boolean isValid() {
      try {
         this.validate();
         return true;
      } catch (ValidationException e) {
         return false;
      }
   }

   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void setIp(String ip) {
      this.ip = ip;
   }

   public void setMac(String mac) {
      this.mac = mac;
   }

   public void setMaxCpuCount(String maxCpuCount) {
      this.maxCpuCount = maxCpuCount;
   }

   public void setUnits(String units) {
      this.units = units;
   }

   public void setValidFrom(String validFrom) {
      this.validFrom = validFrom;
   }

   public void setValidTo(String validTo) {
      this.validTo = validTo;
   }

   /**
    * Castor builds the License from the XML, and the result is cast to License.
    */
   public static License unmarshal(Reader reader) throws MarshalException, ValidationException {
      return (License)Unmarshaller.unmarshal(License.class, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
