/*
 * Tests OoOO's file reader super__12 and license check super__14 on license.xml. Two fresh RSA key
 * pairs are used: LICENSE_KEYS for the license signature and CLIENT_KEYS as the file's other keys.
 * saveLicenseFile stores the license unsigned, so each check here fails at least on the signature.
 * The tests read the failure message to see which date failures were added.
 */
package com.norlador.intelli.license;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norlador.intelli.license.xml.IntelligenceLicense;
import com.norlador.intelli.license.xml.License;

import java.io.File;
import java.net.URL;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OoOOTest {
	
	static final String LICENSE_XML = "src/test/resources/license.xml";
	
	static final KeyPair LICENSE_KEYS = newKeyPair();
	
	static final KeyPair CLIENT_KEYS = newKeyPair();
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	private final OoOO base = new LicenseCompare();
	
	private static KeyPair newKeyPair() {
		try {
			return KeyPairGenerator.getInstance("RSA").generateKeyPair();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Writes the license, unsigned as it is, into a license file with the test keys.
	 */
	static void saveLicenseFile(String fileName, IntelligenceLicense lic) throws Exception {
		LicenseBase base = new LicenseCompare();
		// The file holds the marshalled license, then the license public key, then the client
		// public and private keys. super__12 returns them in that order.
		base.saveLicenseFile(fileName, base.marshalLicense(lic), LICENSE_KEYS.getPublic(), CLIENT_KEYS.getPublic(), CLIENT_KEYS.getPrivate());
	}
	
	/**
	 * Returns the message of a failed check and fails the test if the check passes. Other
	 * exceptions, such as ParseException, propagate.
	 */
	private String refusal(IntelligenceLicense lic, int productLicenseIndex) throws Exception {
		try {
			base.super__14(lic, LICENSE_KEYS.getPublic(), productLicenseIndex);
		} catch (LicenseFormatException e) {
			return e.getMessage();
		}
		fail("the license check passed");
		return null;
	}
	
	@Test
	public void checkRefusesAMissingOrWrongSignature() throws Exception {
		IntelligenceLicense lic = LicenseBase.readLicense(LICENSE_XML);
		String unsigned = refusal(lic, -1);
		assertEquals("license check failed: [the license signature does not verify]", unsigned);
		// Two cases get the same single failure as no signature at all: a valid signature by the
		// right key over other bytes, and text that decodes but is no signature of this license.
		lic.setSignature(base.signBytes(LICENSE_KEYS.getPrivate(), J.o00000("other content")));
		assertEquals(unsigned, refusal(lic, -1));
		lic.setSignature("AAAA");
		assertEquals(unsigned, refusal(lic, -1));
		assertTrue(base.getErrorInfo().startsWith("the license signature does not verify\n"));
	}
	
	@Test
	public void checkRefusesAProductLicenseOutsideItsDates() throws Exception {
		IntelligenceLicense lic = LicenseBase.readLicense(LICENSE_XML);
		License expired = lic.getProductLicense(1).getLicense();
		expired.setValidTo("2021-06-30");
		// Index 0 checks only product license 0, so product license 1's expiry stays out of the
		// message, while -1 checks both.
		assertFalse(refusal(lic, 0).contains("2021-06-30"));
		assertTrue(refusal(lic, -1).contains("product license null is valid from 2020-01-01 to 2021-06-30"));
		License notYet = lic.getProductLicense(0).getLicense();
		notYet.setValidFrom("2099-01-01");
		assertTrue(refusal(lic, 0).contains("valid from 2099-01-01 to null"));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Both ends set to today must pass, because validFrom and validTo include their days.
		// Today is formatted and parsed as yyyy-MM-dd, which drops the time of day.
		notYet.setValidFrom(today);
		notYet.setValidTo(today);
		assertFalse(refusal(lic, 0).contains(today));
	}
	
	@Test(expected = ParseException.class)
	public void checkThrowsOnADateThatDoesNotParse() throws Exception {
		IntelligenceLicense lic = LicenseBase.readLicense(LICENSE_XML);
		// A date not in yyyy-MM-dd makes parse throw, and super__14 lets the ParseException out
		// instead of recording a failure.
		lic.getProductLicense(0).getLicense().setValidTo("31.12.2099");
		base.super__14(lic, LICENSE_KEYS.getPublic(), 0);
	}
	
	@Test
	public void readsBackWhatSaveLicenseFileWrote() throws Exception {
		IntelligenceLicense lic = LicenseBase.readLicense(LICENSE_XML);
		File file = tmp.newFile();
		saveLicenseFile(file.getPath(), lic);
		List keys = base.super__12(file.toURI().toURL());
		assertEquals(base.marshalLicense(lic), base.marshalLicense((IntelligenceLicense)keys.get(0)));
		Key[] expected = {LICENSE_KEYS.getPublic(), CLIENT_KEYS.getPublic(), CLIENT_KEYS.getPrivate()};
		for (int i = 0; i < expected.length; ++i) {
			assertArrayEquals(expected[i].getEncoded(), ((Key)keys.get(i + 1)).getEncoded());
		}
	}
	
	@Test
	public void refusesATruncatedOrForeignFile() throws Exception {
		File file = tmp.newFile();
		saveLicenseFile(file.getPath(), LicenseBase.readLicense(LICENSE_XML));
		byte[] bytes = G.decode(new String(FileUtil.readBytes(file.getPath()), "UTF-8"));
		// Dropping the last 10 decoded bytes leaves the final chunk shorter than its length
		// prefix, which readChunk refuses.
		FileUtil.writeText(file.getPath(), G.o00000(Arrays.copyOf(bytes, bytes.length - 10), true), "UTF-8");
		assertRefused(file.toURI().toURL());
		FileUtil.writeText(file.getPath(), "not a license", "UTF-8");
		assertRefused(file.toURI().toURL());
	}
	
	private void assertRefused(URL licenseFile) throws Exception {
		try {
			base.super__12(licenseFile);
			fail("read " + licenseFile);
		} catch (LicenseFormatException expected) {
		}
	}
}
