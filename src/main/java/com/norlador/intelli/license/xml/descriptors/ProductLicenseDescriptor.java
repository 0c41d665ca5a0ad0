package com.norlador.intelli.license.xml.descriptors;

import com.norlador.intelli.license.xml.License;
import com.norlador.intelli.license.xml.ProductInfo;
import com.norlador.intelli.license.xml.ProductLicense;
import com.norlador.intelli.license.xml.types.LicenseScopeType;
import com.norlador.intelli.license.xml.types.LicenseTypeType;

/**
 * Castor class descriptor for ProductLicense. Introspection would drop the license type and scope,
 * whose classes are not Java enums, so they are written as their names and read back through
 * their valueOf.
 */
public class ProductLicenseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	
	public ProductLicenseDescriptor() throws org.exolab.castor.mapping.MappingException, NoSuchMethodException {
		// Each property named here needs a getter and a setter of the given type on
		// ProductLicense, or this constructor throws NoSuchMethodException.
		super(ProductLicense.class, "product-license");
		addField("ProductInfo", ProductInfo.class, "product-info", org.exolab.castor.xml.NodeType.Element);
		addField("License", License.class, "license", org.exolab.castor.xml.NodeType.Element);
		// Type, scope and serial number are attributes; product info and license are child
		// elements.
		addField("LicenseType", LicenseTypeType.class, "license-type", org.exolab.castor.xml.NodeType.Attribute);
		addField("LicenseScope", LicenseScopeType.class, "license-scope", org.exolab.castor.xml.NodeType.Attribute);
		addField("SerialNumber", String.class, "serial-number", org.exolab.castor.xml.NodeType.Attribute);
	}
	
	/**
	 * Binds the field through ProductLicense's get and set methods of that property name.
	 */
	private void addField(String property, Class type, String xmlName, org.exolab.castor.xml.NodeType nodeType)
		throws org.exolab.castor.mapping.MappingException, NoSuchMethodException {
		org.exolab.castor.mapping.FieldHandler handler = new org.exolab.castor.mapping.loader.FieldHandlerImpl(
				property, null, null, ProductLicense.class.getMethod("get" + property),
				ProductLicense.class.getMethod("set" + property, type), new org.exolab.castor.mapping.loader.TypeInfo(type));
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc =
			new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(type, property, xmlName, nodeType);
		// Only type and scope are wrapped in EnumFieldHandler, which writes the value's name and
		// reads it back through the class's valueOf.
		if (type == LicenseTypeType.class || type == LicenseScopeType.class) {
			handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(type, handler);
			desc.setImmutable(true);
		}
		desc.setHandler(handler);
		addFieldDescriptor(desc);
	}
}
