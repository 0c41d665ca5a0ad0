package com.norlador.intelli.license.xml;

/**
 * The user a license is issued to.
 */
public class UserInfo extends NamedInfo {
}
