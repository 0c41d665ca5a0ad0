package com.norlador.intelli.license;

import com.norlador.intelli.license.xml.IntelligenceLicense;
import com.norlador.intelli.license.xml.License;
import com.norlador.intelli.license.xml.ProductLicense;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLException;

/**
 * Reads license files and checks licenses, gathering license and error info on the way.
 */
public abstract class OoOO extends LicenseBase
{
	/**
	 * Both buffers only grow: every read and check on this instance appends, so info from earlier
	 * calls stays.
	 */
	private final StringBuffer licenseInfo = new StringBuffer();
	
	private final StringBuffer errorInfo = new StringBuffer();
	
	/**
	 * Looks the name up on the class path, so a file in a folder on the class path is found.
	 */
	protected URL ô00000(String name) throws FileNotFoundException {
		// The class loader takes the name relative to the class path root, without a leading
		// slash.
		URL url = getClass().getClassLoader().getResource(name);
		if (url == null) {
			throw new FileNotFoundException(name + " is not on the class path");
		}
		return url;
	}
	
	/**
	 * Reads a file that saveLicenseFile wrote. The list holds, by index: 0 license, 1 license
	 * public key, 2 public key, 3 private key.
	 */
	protected List super__12(URL licenseFile) throws IOException, MarshalException, ValidationException,
			NoSuchAlgorithmException, InvalidKeySpecException, LicenseFormatException {
		InputStream in;
		// The file is Base64 text in UTF-8; a decoding failure becomes a LicenseFormatException
		// rather than an IllegalArgumentException.
		try {
			in = new ByteArrayInputStream(G.decode(new String(FileUtil.readBytes(licenseFile), "UTF-8")));
		} catch (IllegalArgumentException e) {
			throw new LicenseFormatException(licenseFile + " is not a license file", e);
		}
		List result = new ArrayList();
		// Chunks must be read in the order they were written; each starts with its length, so a
		// wrong order misreads the rest.
		result.add(IntelligenceLicense.unmarshal(new InputStreamReader(new ByteArrayInputStream(readChunk(in)), "UTF-8")));
		// Both public keys are X.509; the private key after them is PKCS#8.
		result.add(J.Ò00000(readChunk(in)));
		result.add(J.Ò00000(readChunk(in)));
		result.add(J.o00000(readChunk(in)));
		return result;
	}
	
	private byte[] readChunk(InputStream in) throws IOException, LicenseFormatException {
		// Four bytes, little-endian as FileUtil.writeInt writes them, e.g. bytes 2 1 0 0 give 258.
		int length = FileUtil.readInt(in);
		// On a ByteArrayInputStream available is the exact count of bytes left, so a length from a
		// truncated or foreign file is refused before the array is allocated.
		if (length < 0 || length > in.available()) {
			throw new LicenseFormatException("a license file chunk of " + length + " bytes runs past the end of the file");
		}
		byte[] bytes = new byte[length];
		in.read(bytes);
		return bytes;
	}
	
	/**
	 * The license must be signed with the private key of licensePublicKey over its content without
	 * the environment, and the product license at productLicenseIndex, or every one for -1, must be
	 * valid today; validFrom and validTo are yyyy-MM-dd, both days included, and one not set leaves
	 * that end open.
	 */
	protected void super__14(IntelligenceLicense lic, PublicKey licensePublicKey, int productLicenseIndex)
		throws MarshalException, ValidationException, IOException, NoSuchAlgorithmException, InvalidKeyException,
			ParseException, LicenseFormatException
	{
		// Failures are gathered first, so one exception and the error info name every reason.
		List failures = new ArrayList();
		if (!isSigned(lic, licensePublicKey)) {
			failures.add("the license signature does not verify");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting and parsing today drops the time, so a validFrom or validTo of today compares
		// equal and that day counts as valid.
		Date today = format.parse(format.format(new Date()));
		ProductLicense[] pls = selectProductLicenses(lic, productLicenseIndex);
		for (int i = 0; i < pls.length; ++i) {
			License l = pls[i].getLicense();
			String from = l.getValidFrom();
			String to = l.getValidTo();
			// A date in another form throws ParseException here, not LicenseFormatException.
			if ((from != null && today.before(format.parse(from))) || (to != null && today.after(format.parse(to)))) {
				failures.add("product license " + pls[i].getSerialNumber() + " is valid from " + from + " to " + to);
			}
		}
		// The error info gets one line per failure before the throw.
		if (!failures.isEmpty()) {
			for (int i = 0; i < failures.size(); ++i) {
				errorInfo.append(failures.get(i)).append("\n");
			}
			throw new LicenseFormatException("license check failed: " + failures);
		}
	}
	
	private boolean isSigned(IntelligenceLicense lic, PublicKey licensePublicKey)
		throws MarshalException, ValidationException, IOException, NoSuchAlgorithmException, InvalidKeyException
	{
		// An unsigned license fails the check instead of throwing.
		if (lic.getSignature() == null) {
			return false;
		}
		try {
			// Bad Base64 in the signature or a malformed signature counts as not signed, not as an
			// error.
			return J.verify(licensePublicKey, withEncodedDigest(marshalLicenseContent(lic)), G.decode(lic.getSignature()));
		} catch (IllegalArgumentException | SignatureException e) {
			return false;
		}
	}
	
	private ProductLicense[] selectProductLicenses(IntelligenceLicense lic, int productLicenseIndex) {
		// -1 selects every product license; any other value selects just that one.
		return productLicenseIndex == -1 ? lic.getProductLicense()
				: new ProductLicense[] {lic.getProductLicense(productLicenseIndex)};
	}
	
	/**
	 * Reads a license file without checking it, and adds a line to the license info for the
	 * product license at productLicenseIndex, or for every one for -1.
	 */
	protected IntelligenceLicense Ò00000(String licenseFileName, int productLicenseIndex) throws LicenseFormatException {
		IntelligenceLicense lic;
		try {
			// Only the license, at index 0, is taken; the keys are not needed to print info.
			lic = (IntelligenceLicense)super__12(new File(licenseFileName).toURI().toURL()).get(0);
		} catch (IOException | GeneralSecurityException | XMLException | LicenseFormatException e) {
			// Every read failure goes into the error info with the file name, and callers get one
			// exception type.
			errorInfo.append(licenseFileName).append(": ").append(e).append("\n");
			throw new LicenseFormatException(licenseFileName + " cannot be read", e);
		}
		ProductLicense[] pls = selectProductLicenses(lic, productLicenseIndex);
		for (int i = 0; i < pls.length; ++i) {
			License l = pls[i].getLicense();
			// One line per product license, e.g. "client.lic: serial number null, formal, project,
			// valid from 2020-01-01 to null"; unset fields print as null.
			licenseInfo.append(licenseFileName + ": serial number " + pls[i].getSerialNumber() + ", " + pls[i].getLicenseType()
					+ ", " + pls[i].getLicenseScope() + ", valid from " + l.getValidFrom() + " to " + l.getValidTo() + "\n");
		}
		return lic;
	}
	
	public String getLicenseInfo() {
		return licenseInfo.toString();
	}
	
	public String getErrorInfo() {
		return errorInfo.toString();
	}
}
