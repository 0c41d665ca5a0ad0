/*
 * Supplies Castor XML with the mapping metadata for EffectivePartType: the Java class to create
 * and the XML name "EffectivePartType". It declares no namespace, no identity field and no element
 * definition, and it acts as its own type validator.
 */
package com.norlador.intelli.license.xml.types.descriptors;

public class EffectivePartTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	
	/**
	 * Neither nsPrefix nor nsURI is set anywhere in this class, so both namespace getters return
	 * null.
	 */
	private java.lang.String nsPrefix;
	
	private java.lang.String nsURI;
	
	private java.lang.String xmlName;
	
	private org.exolab.castor.xml.XMLFieldDescriptor identity;
	
	private boolean elementDefinition;
	
	
	public EffectivePartTypeDescriptor() {
		
		this.xmlName = "EffectivePartType";
		
		
		this.identity = null;
		
		//-- set element defintion
		elementDefinition = false;
		
		
	}
	public java.lang.Class getJavaClass() {
		return com.norlador.intelli.license.xml.types.EffectivePartType.class;
	}
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}
	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}
	
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// This compiles because XMLClassDescriptorImpl is itself a TypeValidator, so the
		// descriptor acts as its own validator.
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
