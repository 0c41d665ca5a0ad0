/*
 * Castor-bound bean describing a runtime environment: nested OS and CPU objects, a MAC string and
 * a signature. Marshalling or unmarshalling an EnvInfo carries the nested objects with it through
 * Castor's static calls. validate checks the whole object with a fresh Validator, and isValid
 * turns a failed check into false.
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

public class EnvInfo implements Serializable {
   private OS os;
   private CPU cpu;
   private String mac;
   /**
    * The signature is stored exactly as given; nothing in this class computes or verifies it.
    */
   private String signature;

   public CPU getCPU() {
      return this.cpu;
   }

   public String getMAC() {
      return this.mac;
   }

   public OS getOS() {
      return this.os;
   }

   public String getSignature() {
      return this.signature;
   }

   /**
    * Only ValidationException maps to false; other runtime exceptions escape.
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

   /**
    * The setters store the passed references rather than copies, so later changes to that CPU or
    * OS object show up here.
    */
   public void setCPU(CPU cpu) {
      this.cpu = cpu;
   }

   public void setMAC(String mac) {
      this.mac = mac;
   }

   public void setOS(OS os) {
      this.os = os;
   }

   public void setSignature(String signature) {
      this.signature = signature;
   }

   /**
    * Castor builds the EnvInfo and its nested OS and CPU objects from the XML, then the result is
    * cast to EnvInfo.
    */
   public static EnvInfo unmarshal(Reader reader) throws MarshalException, ValidationException {
      return (EnvInfo)Unmarshaller.unmarshal(EnvInfo.class, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
