/*
 * Command-line tool that writes a license file bound to the current machine. It loads a license
 * and keys from "license.dat" through the inherited helpers and checks the license with super__14.
 * It then stores this machine's OS name, version and architecture and its CPU count in the
 * license, signs that environment block with the private key, and saves everything. The list
 * returned by super__12 must hold, in this order, the license, a public key, a second public key
 * and the private key.
 */
package com.norlador.intelli.license;

import com.norlador.intelli.license.oOOO.CpuInfo;
import com.norlador.intelli.license.oOOO.MachineInfoException;
import com.norlador.intelli.license.oOOO.OsInfo;
import com.norlador.intelli.license.xml.CPU;
import com.norlador.intelli.license.xml.EnvInfo;
import com.norlador.intelli.license.xml.IntelligenceLicense;
import com.norlador.intelli.license.xml.OS;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class EnvInfoGenerator extends OoOO {

	private static final Log LOG = LogFactory.getLog(EnvInfoGenerator.class);
	
	public static void main(String[] args) {
		// Exactly one argument, the output file name, is required; zero or several print the usage
		// and exit with -1.
		if (args.length != 1) {
			System.out.println(usage());
			System.exit(-1);
		}
		try {
			EnvInfoGenerator gen = new EnvInfoGenerator();
			gen.generate(gen.ô00000("license.dat"), args[0]);
		} catch (Exception e) {
			// Any failure is logged here and main then returns rather than exiting with -1.
			LOG.error(e.getMessage(), e);
		}
	}
	
	private static String usage() {
		String LS = System.getProperty("line.separator");
		return "Usage: EnvInfoGenerator " + LS +
			   "   [output license file] " + LS;
	}
	
	private void generate(URL keyFile, String licenseFile) throws Exception {
		List keys = super__12(keyFile);
		writeLicense(licenseFile, keys);
	}
	
	private void writeLicense(String licenseFileName, List keys) throws MarshalException, ValidationException, IOException,
			InvalidKeyException, NoSuchAlgorithmException, SignatureException, ParseException, MachineInfoException, UnsupportedEncodingException,
			InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, FileNotFoundException, LicenseFormatException {
		IntelligenceLicense lic = (IntelligenceLicense)keys.get(0);
		PublicKey pubLicKey = (PublicKey)keys.get(1);
		// super__14 runs before anything is changed, so if it throws, no file is written.
		super__14(lic, pubLicKey, -1);
		
		EnvInfo info = new EnvInfo();
		
		OS os = new OS();
		OsInfo osInfo = new OsInfo();
		os.setName(osInfo.getOsName());
		os.setVersion(osInfo.getOsVersion());
		info.setOS(os);
		
		CpuInfo cpuInfo = new CpuInfo();
		CPU cpu = new CPU();
		// The architecture is taken from the OS helper, and only the count from CpuInfo.
		cpu.setArchitecture(osInfo.getOsArch());
		cpu.setCount(cpuInfo.getCpuCount());
		info.setCPU(cpu);
		
		lic.setEnvInfo(info);
		
		// The signed text is marshalled before setSignature, so the signature never covers itself;
		// marshalEnvInfo joins only the OS and CPU parts, with a "==========" line between them.
		String unsigned = marshalEnvInfo(info);
		PrivateKey priKey = (PrivateKey)keys.get(3);
		String sig = signText(priKey, unsigned);
		info.setSignature(sig);
		
		// The license is marshalled only after the signature has been set.
		String content = marshalLicense(lic);
		PublicKey pubKey = (PublicKey)keys.get(2);
		// saveLicenseFile writes four length-prefixed chunks: the XML, the key at index 1, the key
		// at index 2, and the private key. Each length is a four-byte little-endian int from
		// FileUtil.writeInt. The whole buffer then goes through G.o00000 and is written as UTF-8
		// text.
		saveLicenseFile(licenseFileName, content, pubLicKey, pubKey, priKey);
	}

	private String signText(PrivateKey priKey, String text) throws NoSuchAlgorithmException, UnsupportedEncodingException,
			IOException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, SignatureException {
		// The text is turned into bytes by J.o00000 before signBytes signs it.
		return signBytes(priKey, J.o00000(text));
	}
}
