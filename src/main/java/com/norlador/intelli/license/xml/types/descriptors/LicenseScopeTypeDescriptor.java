/*
 * Gives Castor XML the descriptor for LicenseScopeType, naming its Java class and the XML name
 * "LicenseScopeType". The namespace prefix, namespace URI and identity all stay null, and
 * elementDefinition is false. Validation requests come back to this same object.
 */
package com.norlador.intelli.license.xml.types.descriptors;

public class LicenseScopeTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	
	/**
	 * No code in this class assigns nsPrefix or nsURI, so getNameSpacePrefix and getNameSpaceURI
	 * return null.
	 */
	private java.lang.String nsPrefix;
	
	private java.lang.String nsURI;
	
	private java.lang.String xmlName;
	
	private org.exolab.castor.xml.XMLFieldDescriptor identity;
	
	private boolean elementDefinition;
	
	
	public LicenseScopeTypeDescriptor() {
		
		this.xmlName = "LicenseScopeType";
		
		
		this.identity = null;
		
		//-- set element defintion
		elementDefinition = false;
		
		
	}
	public java.lang.Class getJavaClass() {
		return com.norlador.intelli.license.xml.types.LicenseScopeType.class;
	}
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}
	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}
	
	/**
	 * XMLClassDescriptorImpl implements TypeValidator, so returning this is a valid result.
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
