/*
 * Bean for one product's license: its product, terms, type, scope and serial number. Castor reads
 * and writes it through ProductLicenseDescriptor. OoOO reads the dates of getLicense, the serial
 * number, the type and the scope to check and report each product license.
 */
package com.norlador.intelli.license.xml;

import com.norlador.intelli.license.xml.types.LicenseScopeType;
import com.norlador.intelli.license.xml.types.LicenseTypeType;

import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Castor-bound license of one product: its terms, type, scope and serial number. Castor binds it
 * through descriptors.ProductLicenseDescriptor.
 */
public class ProductLicense implements Serializable {
   private ProductInfo productInfo;
   private License license;
   private LicenseTypeType licenseType;
   private LicenseScopeType licenseScope;
   /**
    * Stays null until a serial number is assigned, and OoOO then prints it as "null".
    */
   private String serialNumber;

   public License getLicense() {
      return this.license;
   }

   public LicenseScopeType getLicenseScope() {
      return this.licenseScope;
   }

   public LicenseTypeType getLicenseType() {
      return this.licenseType;
   }

   public ProductInfo getProductInfo() {
      return this.productInfo;
   }

   public String getSerialNumber() {
      return this.serialNumber;
   }

   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   /**
    * ProductLicenseDescriptor finds each setter by reflection, as "set" plus its property name
    * with exactly the field's type. Renaming these methods or changing a parameter type makes the
    * descriptor throw NoSuchMethodException.
    */
   public void setLicense(License license) {
      this.license = license;
   }

   public void setLicenseScope(LicenseScopeType licenseScope) {
      this.licenseScope = licenseScope;
   }

   public void setLicenseType(LicenseTypeType licenseType) {
      this.licenseType = licenseType;
   }

   public void setProductInfo(ProductInfo productInfo) {
      this.productInfo = productInfo;
   }

   public void setSerialNumber(String serialNumber) {
      this.serialNumber = serialNumber;
   }
}
