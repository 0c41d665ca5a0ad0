package com.norlador.intelli.license.xml;

/**
 * The project a license is issued for.
 */
public class ProjectInfo extends NamedInfo {
}
