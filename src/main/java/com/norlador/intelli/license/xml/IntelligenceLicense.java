/*
 * Root license bean linking user, project, vendor and environment information, a signature and an
 * ordered list of ProductLicense entries, converted to and from XML with Castor. All list methods
 * (add, get, set, remove, enumerate, iterate) work on one ArrayList, so insertion order is the
 * entry order. marshal and unmarshal move the whole object tree. validate checks it, and isValid
 * reports that check as a boolean.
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

public class IntelligenceLicense implements Serializable {
   private UserInfo userInfo;
   private ProjectInfo projectInfo;
   private VendorInfo vendorInfo;
   /**
    * The list is created here and only cleared or refilled, never replaced, so it is never null.
    * Because the List is raw, reads cast each element back to ProductLicense.
    */
   private List productLicenses = new ArrayList();
   private String signature;
   private EnvInfo envInfo;

   /**
    * Appends to the end; a plain append on an ArrayList does not actually throw the declared
    * IndexOutOfBoundsException.
    */
   public void addProductLicense(ProductLicense vProductLicense) throws IndexOutOfBoundsException {
      this.productLicenses.add(vProductLicense);
   }

   /**
    * Valid indexes run from 0 to the current size inclusive, and later entries shift right. The
    * ArrayList itself throws IndexOutOfBoundsException for anything outside that range.
    */
   public void addProductLicense(int index, ProductLicense vProductLicense) throws IndexOutOfBoundsException {
      this.productLicenses.add(index, vProductLicense);
   }

   /**
    * The enumeration walks the live list rather than a snapshot.
    */
   public Enumeration enumerateProductLicense() {
      return Collections.enumeration(this.productLicenses);
   }

   public EnvInfo getEnvInfo() {
      return this.envInfo;
   }

   public ProductLicense getProductLicense(int index) throws IndexOutOfBoundsException {
      // The explicit check gives a message naming the valid range. For example, size 3 and index 5
      // report "[0..2]", and an empty list reports "[0..-1]".
      if (index >= 0 && index < this.productLicenses.size()) {
         return (ProductLicense)this.productLicenses.get(index);
      } else {
         throw new IndexOutOfBoundsException("getProductLicense: Index value '" + index + "' not in range [0.." + (this.productLicenses.size() - 1) + "]");
      }
   }

   public ProductLicense[] getProductLicense() {
      // Returns a new array, so changing the array leaves the list untouched, though the
      // ProductLicense objects themselves are shared.
      return (ProductLicense[])this.productLicenses.toArray(new ProductLicense[0]);
   }

   public int getProductLicenseCount() {
      return this.productLicenses.size();
   }

   public ProjectInfo getProjectInfo() {
      return this.projectInfo;
   }

   public String getSignature() {
      return this.signature;
   }

   public UserInfo getUserInfo() {
      return this.userInfo;
   }

   public VendorInfo getVendorInfo() {
      return this.vendorInfo;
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
    * The iterator walks the live list, so calling its remove deletes entries from this license.
    */
   public Iterator iterateProductLicense() {
      return this.productLicenses.iterator();
   }

   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void removeAllProductLicense() {
      this.productLicenses.clear();
   }

   /**
    * Removes only the first entry equal to the argument and reports whether one was found.
    */
   public boolean removeProductLicense(ProductLicense vProductLicense) {
      return this.productLicenses.remove(vProductLicense);
   }

   public ProductLicense removeProductLicenseAt(int index) {
      // There is no explicit range check here; ArrayList throws for a bad index, and later entries
      // shift left.
      return (ProductLicense)this.productLicenses.remove(index);
   }

   public void setEnvInfo(EnvInfo envInfo) {
      this.envInfo = envInfo;
   }

   public void setProductLicense(int index, ProductLicense vProductLicense) throws IndexOutOfBoundsException {
      // Uses the same range check as the getter, so this method only replaces an entry; it cannot
      // append one.
      if (index >= 0 && index < this.productLicenses.size()) {
         this.productLicenses.set(index, vProductLicense);
      } else {
         throw new IndexOutOfBoundsException("setProductLicense: Index value '" + index + "' not in range [0.." + (this.productLicenses.size() - 1) + "]");
      }
   }

   public void setProductLicense(ProductLicense[] vProductLicenseArray) {
      // The list is cleared before the array is read, so a null argument leaves the list empty and
      // then throws NullPointerException.
      this.productLicenses.clear();

      for(int i = 0; i < vProductLicenseArray.length; ++i) {
         this.productLicenses.add(vProductLicenseArray[i]);
      }

   }

   public void setProjectInfo(ProjectInfo projectInfo) {
      this.projectInfo = projectInfo;
   }

   public void setSignature(String signature) {
      this.signature = signature;
   }

   public void setUserInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
   }

   public void setVendorInfo(VendorInfo vendorInfo) {
      this.vendorInfo = vendorInfo;
   }

   public static IntelligenceLicense unmarshal(Reader reader) throws MarshalException, ValidationException {
      return (IntelligenceLicense)Unmarshaller.unmarshal(IntelligenceLicense.class, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }
}
