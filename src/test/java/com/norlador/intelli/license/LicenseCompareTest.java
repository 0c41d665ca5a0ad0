/*
 * Runs LicenseCompare.main on files saved by OoOOTest.saveLicenseFile and checks what it prints.
 * An "Error Info" section should appear only when the licenses differ. The environment should
 * count only with -envInfo. An unreadable file should be named together with its exception.
 */
package com.norlador.intelli.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlador.intelli.license.xml.EnvInfo;
import com.norlador.intelli.license.xml.IntelligenceLicense;
import com.norlador.intelli.license.xml.OS;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseCompareTest {
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	private String save(String name, IntelligenceLicense lic) throws Exception {
		String fileName = new File(tmp.getRoot(), name).getPath();
		OoOOTest.saveLicenseFile(fileName, lic);
		return fileName;
	}
	
	private static String compare(String... args) {
		// main's output is captured from System.out by ShowEnvInfoTest.printedBy.
		return ShowEnvInfoTest.printedBy(() -> LicenseCompare.main(args));
	}
	
	@Test
	public void tellsTheSameLicenseFromAChangedOne() throws Exception {
		IntelligenceLicense lic = LicenseBase.readLicense(OoOOTest.LICENSE_XML);
		String vendor = save("vendor.lic", lic);
		String client = save("client.lic", lic);
		String same = compare(vendor, client);
		assertFalse(same, same.contains("Error Info"));
		// The vendor line reports product license 1 (evaluation, unlimited) and the client line
		// product license 0 (formal, project). Serial numbers print as null because none was
		// assigned.
		assertTrue(same, same.contains(vendor + ": serial number null, evaluation, unlimited, valid from 2020-01-01 to 2099-12-31\n"));
		assertTrue(same, same.contains(client + ": serial number null, formal, project, valid from 2020-01-01 to null\n"));
		// Changing only product license 1's end date is enough for the comparison to report an
		// error.
		lic.getProductLicense(1).getLicense().setValidTo("2098-12-31");
		assertTrue(compare(vendor, save("changed.lic", lic)).contains("Error Info"));
	}
	
	@Test
	public void comparesTheEnvironmentOnlyWhenAskedAndNamesAMissingFile() throws Exception {
		IntelligenceLicense lic = LicenseBase.readLicense(OoOOTest.LICENSE_XML);
		String vendor = save("vendor.lic", lic);
		EnvInfo info = new EnvInfo();
		OS os = new OS();
		os.setName("Linux");
		info.setOS(os);
		// The client copy gains an OS environment that the vendor copy lacks, which should matter
		// only under -envInfo.
		lic.setEnvInfo(info);
		String client = save("client.lic", lic);
		assertFalse(compare(vendor, client).contains("Error Info"));
		assertTrue(compare(vendor, client, "-envInfo").contains("Error Info"));
		String missing = new File(tmp.getRoot(), "missing.lic").getPath();
		assertTrue(compare(vendor, missing).contains("Error Info:\n" + missing + ": java.io.FileNotFoundException"));
	}
}
