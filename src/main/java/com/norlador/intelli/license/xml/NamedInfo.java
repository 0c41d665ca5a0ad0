package com.norlador.intelli.license.xml;

import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Castor-bound record that holds one name; marshal writes the element of the subclass.
 */
public abstract class NamedInfo implements Serializable {
   private String name;

   /**
    * Castor binds the name through this getter and setter by introspection, so their names must
    * stay.
    */
   public String getName() {
      return this.name;
   }

   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   public void setName(String name) {
      this.name = name;
   }
}
