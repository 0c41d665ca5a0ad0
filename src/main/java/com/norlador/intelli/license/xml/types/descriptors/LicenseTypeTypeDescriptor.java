/*
 * Describes LicenseTypeType to Castor XML, mapping the XML name "LicenseTypeType" to that Java
 * class. It has no namespace and no identity field, marks itself as not an element definition, and
 * serves as its own validator when Castor asks for one.
 */
package com.norlador.intelli.license.xml.types.descriptors;

public class LicenseTypeTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	
	/**
	 * Both namespace fields remain null because this class never assigns them, so their getters
	 * return null.
	 */
	private java.lang.String nsPrefix;
	
	private java.lang.String nsURI;
	
	private java.lang.String xmlName;
	
	private org.exolab.castor.xml.XMLFieldDescriptor identity;
	
	private boolean elementDefinition;
	
	
	public LicenseTypeTypeDescriptor() {
		
		this.xmlName = "LicenseTypeType";
		
		
		this.identity = null;
		
		//-- set element defintion
		elementDefinition = false;
		
		
	}
	public java.lang.Class getJavaClass() {
		return com.norlador.intelli.license.xml.types.LicenseTypeType.class;
	}
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}
	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}
	
	/**
	 * Because XMLClassDescriptorImpl implements TypeValidator, the descriptor can return itself as
	 * the validator.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}
	public java.lang.String getXMLName() {
		return xmlName;
	}
	public boolean isElementDefinition() {
		return elementDefinition;
	}
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return identity;
	}
	
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}
}
