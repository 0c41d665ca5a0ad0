/*
 * Command-line tool that checks whether two license files hold the same content. Each file is
 * loaded through the inherited Ò00000 with -1, and unless -envInfo is given, both have their
 * environment info cleared. Both are then marshalled to XML and compared as strings. main prints
 * the inherited license info, and the error info when the result is false.
 */
package com.norlador.intelli.license;

import com.norlador.intelli.license.xml.IntelligenceLicense;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class LicenseCompare extends OoOO {
	private static final Log LOG = LogFactory.getLog(LicenseCompare.class);
	
	private static String usage() {
		String LS = System.getProperty("line.separator");
		return "Usage: LicenseCompare " + LS +
			   "  <vendor license file> " + LS +
			   "  <client license file> " + LS +
			   "  [-envInfo]";
	}
	
	public static void main(String[] args) {
		if (args.length < 2) {
			System.out.println(usage());
			System.exit(-1);
		}
		String vendorLicFile = args[0];
		String appLicFile = args[1];
		
		boolean compareEnvInfo = false;
		// The flag counts only with exactly three arguments and an exact "-envInfo"; any other
		// value leaves environment info out.
		if (args.length == 3) {
			compareEnvInfo = "-envInfo".equals(args[2]);
		}
		
		LicenseCompare cmp = new LicenseCompare();
		// If a caught exception occurs, result stays false, so the error info is printed.
		boolean result = false;
		try {
			result = cmp.compare(vendorLicFile, appLicFile, compareEnvInfo);
		} catch (MarshalException e) {
			e.printStackTrace();
		} catch (ValidationException e) {
			e.printStackTrace();
		} catch (LicenseFormatException e) {
			e.printStackTrace();
		}
		System.out.println("License Info:\n" + cmp.getLicenseInfo());
		if (!result) {
			System.out.println("Error Info:\n" + cmp.getErrorInfo());
		}
	}
	
	private boolean compare(String vendorLicFileName, String clientLicFileName, boolean compareEnvInfo) throws MarshalException, ValidationException, LicenseFormatException {
		IntelligenceLicense vendorLic = Ò00000(vendorLicFileName, -1);
		if (!compareEnvInfo) {
			vendorLic.setEnvInfo(null);
		}
		IntelligenceLicense appLic = Ò00000(clientLicFileName, -1);
		if (!compareEnvInfo) {
			appLic.setEnvInfo(null);
		}
		// Plain string equality, so any difference in the marshalled text counts as a mismatch.
		boolean result = marshalLicense(vendorLic).equals(marshalLicense(appLic));
		LOG.info((result ? "same" : "different") + " license");
		return result;
	}
}
