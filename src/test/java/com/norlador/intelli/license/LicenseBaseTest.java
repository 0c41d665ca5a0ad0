/*
 * Tests LicenseBase through a LicenseCompare instance. Marshalling must keep the license type and
 * scope, which only the hand-written descriptor binds. Assigned serial numbers must have a letter
 * form that depends on the user. A saved key pair must read back into keys that still sign and
 * verify.
 */
package com.norlador.intelli.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norlador.intelli.license.xml.IntelligenceLicense;
import com.norlador.intelli.license.xml.types.LicenseScopeType;
import com.norlador.intelli.license.xml.types.LicenseTypeType;

import java.io.File;
import java.io.StringReader;
import java.security.PublicKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseBaseTest {
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	private final LicenseBase base = new LicenseCompare();
	
	@Test
	public void typeAndScopeComeBackFromMarshalledLicense() throws Exception {
		// This is a marshal-then-unmarshal round trip. assertSame demands the very constant
		// objects of the type classes, not equal copies.
		String xml = base.marshalLicense(LicenseBase.readLicense(OoOOTest.LICENSE_XML));
		IntelligenceLicense lic = IntelligenceLicense.unmarshal(new StringReader(xml));
		assertEquals(2, lic.getProductLicenseCount());
		assertSame(LicenseTypeType.FORMAL, lic.getProductLicense(0).getLicenseType());
		assertSame(LicenseScopeType.PROJECT, lic.getProductLicense(0).getLicenseScope());
		assertSame(LicenseTypeType.EVALUATION, lic.getProductLicense(1).getLicenseType());
		assertSame(LicenseScopeType.UNLIMITED, lic.getProductLicense(1).getLicenseScope());
		assertEquals("Intelli Client", lic.getProductLicense(1).getProductInfo().getName());
	}
	
	@Test
	public void serialNumberIsLetterCodedAndChangesWithTheUser() throws Exception {
		IntelligenceLicense lic = LicenseBase.readLicense(OoOOTest.LICENSE_XML);
		base.assignSerialNumber(lic, 1);
		String serial = lic.getProductLicense(1).getSerialNumber();
		assertTrue(serial, serial.matches("[A-P]{8}(-[A-P]{8})+"));
		// Only the user name changes between the two calls, so a different serial number shows
		// that the user feeds into it.
		lic.getUserInfo().setName("Other");
		base.assignSerialNumber(lic, 1);
		assertNotEquals(serial, lic.getProductLicense(1).getSerialNumber());
	}
	
	@Test
	public void savedKeyPairSignsAndVerifies() throws Exception {
		String pub = new File(tmp.getRoot(), "public.key").getPath();
		String pri = new File(tmp.getRoot(), "private.key").getPath();
		base.saveKeyPair(pub, pri, OoOOTest.LICENSE_KEYS);
		byte[] content = J.o00000("license content");
		// signBytes returns Base64 text, so it is decoded before J.verify. The second verify shows
		// that a signature does not carry over to other content.
		byte[] signature = G.decode(base.signBytes(base.readPrivateKey(pri), content));
		PublicKey pubKey = base.readPublicKey(pub);
		assertTrue(J.verify(pubKey, content, signature));
		assertFalse(J.verify(pubKey, J.o00000("other content"), signature));
	}
}
