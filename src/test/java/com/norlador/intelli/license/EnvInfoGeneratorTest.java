/*
 * Runs EnvInfoGenerator.main twice and watches its logger. The first run, with no license.dat, is
 * expected to log a FileNotFoundException naming license.dat. The second run, with an unsigned
 * license file at license.dat on the class path, is expected to log a LicenseFormatException about
 * the signature and to write no output file.
 */
package com.norlador.intelli.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnvInfoGeneratorTest {
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	@Test
	public void refusesAMissingOrUnsignedLicenseAndWritesNothing() throws Exception {
		final List<Throwable> logged = new ArrayList<Throwable>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				// Keeps only each record's thrown exception, so the indexes below count logged
				// records in order.
				logged.add(record.getThrown());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		Logger logger = Logger.getLogger(EnvInfoGenerator.class.getName());
		logger.addHandler(handler);
		// license.dat is looked up on the class path, where the test classes are.
		File classPathDir = new File(EnvInfoGeneratorTest.class.getResource("/license.xml").toURI()).getParentFile();
		File licenseDat = new File(classPathDir, "license.dat");
		String out = new File(tmp.getRoot(), "client.lic").getPath();
		try {
			EnvInfoGenerator.main(new String[] {out});
			assertTrue(logged.get(0) instanceof FileNotFoundException);
			assertTrue(logged.get(0).getMessage().contains("license.dat"));
			
			// OoOOTest.saveLicenseFile leaves the license unsigned, which is why the second run
			// should fail on the signature.
			OoOOTest.saveLicenseFile(licenseDat.getPath(), LicenseBase.readLicense(OoOOTest.LICENSE_XML));
			EnvInfoGenerator.main(new String[] {out});
			assertEquals(LicenseFormatException.class, logged.get(1).getClass());
			assertTrue(logged.get(1).getMessage().contains("signature"));
			assertFalse(new File(out).exists());
		} finally {
			logger.removeHandler(handler);
			// Removes license.dat from the class path folder so that the first assertion finds it
			// missing on later runs.
			licenseDat.delete();
		}
	}
}
