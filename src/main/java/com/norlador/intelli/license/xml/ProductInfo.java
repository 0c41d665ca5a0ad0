package com.norlador.intelli.license.xml;

/**
 * The product that a product license covers.
 */
public class ProductInfo extends NamedInfo {
}
