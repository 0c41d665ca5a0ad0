/*
 * Castor-bound wrapper around an ordered list of module name strings. It follows the same accessor
 * pattern as the product list in IntelligenceLicense. Indexed get and set check the range
 * explicitly, insert and remove shift later entries, and a bulk setter replaces everything. It
 * also offers an array copy, a live enumeration and a live iterator. marshal and unmarshal convert
 * the list to and from XML, and validate runs a fresh Castor Validator.
 */
package com.norlador.intelli.license.xml;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class ModuleList implements Serializable {
   /**
    * The list is never reassigned, so it is never null; duplicates and nulls are accepted as
    * ArrayList allows.
    */
   private List modules = new ArrayList();

   public void addModule(String vModule) throws IndexOutOfBoundsException {
      this.modules.add(vModule);
   }

   /**
    * Valid indexes run from 0 to the size inclusive, and later modules shift right.
    */
   public void addModule(int index, String vModule) throws IndexOutOfBoundsException {
      this.modules.add(index, vModule);
   }

   public Enumeration enumerateModule() {
      return Collections.enumeration(this.modules);
   }

   public String getModule(int index) throws IndexOutOfBoundsException {
      // For example, with two modules, index 2 fails with the range reported as "[0..1]"; an empty
      // list reports "[0..-1]".
      if (index >= 0 && index < this.modules.size()) {
         return (String)this.modules.get(index);
      } else {
         throw new IndexOutOfBoundsException("getModule: Index value '" + index + "' not in range [0.." + (this.modules.size() - 1) + "]");
      }
   }

   public String[] getModule() {
      // Returns a fresh array each call, so changes to it never reach the list.
      return (String[])this.modules.toArray(new String[0]);
   }

   public int getModuleCount() {
      return this.modules.size();
   }

   public boolean isValid() {
      try {
         this.validate();
         return true;
      } catch (ValidationException e) {
         return false;
      }
   }

   /**
    * The iterator is live, so its remove deletes modules from this list.
    */
   public Iterator iterateModule() {
      return this.modules.iterator();
   }

   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void removeAllModule() {
      this.modules.clear();
   }

   public boolean removeModule(String vModule) {
      // Removes the first equal string only and returns whether one was present.
      return this.modules.remove(vModule);
   }

   public String removeModuleAt(int index) {
      // ArrayList does the range check, and later modules shift left.
      return (String)this.modules.remove(index);
   }

   public void setModule(int index, String vModule) throws IndexOutOfBoundsException {
      // Replaces only an existing position; use addModule to grow the list.
      if (index >= 0 && index < this.modules.size()) {
         this.modules.set(index, vModule);
      } else {
         throw new IndexOutOfBoundsException("setModule: Index value '" + index + "' not in range [0.." + (this.modules.size() - 1) + "]");
      }
   }

   public void setModule(String[] vModuleArray) {
      // The list is cleared before the array is read, so a null array leaves the list empty and
      // then throws NullPointerException.
      this.modules.clear();

      for(int i = 0; i < vModuleArray.length; ++i) {
         this.modules.add(vModuleArray[i]);
      }

   }

   public static ModuleList unmarshal(Reader reader) throws MarshalException, ValidationException {
      return (ModuleList)Unmarshaller.unmarshal(ModuleList.class, reader);
   }

   /**
    * A new Validator is built on each call, so repeated checks share no state.
    */
   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
