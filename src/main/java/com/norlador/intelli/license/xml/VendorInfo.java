package com.norlador.intelli.license.xml;

/**
 * The vendor that issues a license.
 */
public class VendorInfo extends NamedInfo {
}
