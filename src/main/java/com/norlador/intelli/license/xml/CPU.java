/*
 * Castor-bound bean holding processor attributes, all as strings. marshal writes it to a Writer or
 * a SAX ContentHandler, and the static unmarshal builds one from a Reader, both through Castor's
 * static Marshaller and Unmarshaller. validate runs a Castor Validator over the object, and
 * isValid reduces that check to a boolean.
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

public class CPU implements Serializable {
   private String architecture;
   private String identifier;
   private String level;
   private String revision;
   private String speed;
   /**
    * Like every field here, the count is kept as text, so this class never checks that it is
    * numeric.
    */
   private String count;

   public String getArchitecture() {
      return this.architecture;
   }

   public String getCount() {
      return this.count;
   }

   public String getIdentifier() {
      return this.identifier;
   }

   public String getLevel() {
      return this.level;
   }

   public String getRevision() {
      return this.revision;
   }

   public String getSpeed() {
      return this.speed;
   }

   /**
    * Returns false only for ValidationException; any other exception from the validator still
    * propagates to the caller.
    */
   public boolean isValid() {
      try {
         this.validate();
         return true;
      } catch (ValidationException e) {
         return false;
      }
   }

   /**
    * Both marshal overloads declare ValidationException besides MarshalException, so callers must
    * handle a failed check as well as a write failure.
    */
   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void setArchitecture(String architecture) {
      this.architecture = architecture;
   }

   public void setCount(String count) {
      this.count = count;
   }

   public void setIdentifier(String identifier) {
      this.identifier = identifier;
   }

   public void setLevel(String level) {
      this.level = level;
   }

   public void setRevision(String revision) {
      this.revision = revision;
   }

   public void setSpeed(String speed) {
      this.speed = speed;
   }

   /**
    * Castor populates a new CPU from the XML, and the result is cast back to this type.
    */
   public static CPU unmarshal(Reader reader) throws MarshalException, ValidationException {
      return (CPU)Unmarshaller.unmarshal(CPU.class, reader);
   }

   /**
    * A fresh Validator is created on every call, so no validation state is shared between calls.
    */
   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
