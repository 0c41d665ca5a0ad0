/*
 * Checks the first three lines ShowEnvInfo.main prints. It compares the OS line with system
 * properties and the CPU count with /proc/cpuinfo, so the test needs Linux.
 */
package com.norlador.intelli.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class ShowEnvInfoTest {
	
	/**
	 * What the program prints on System.out.
	 */
	static String printedBy(Runnable program) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Restoring System.out in finally keeps a throwing program from leaving the output
		// redirected. buf.toString decodes with the platform charset.
		System.setOut(new PrintStream(buf, true));
		try {
			program.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}
	
	@Test
	public void printsOsCpuCountAndMac() throws Exception {
		String[] lines = printedBy(() -> ShowEnvInfo.main(new String[0])).split("\n");
		assertEquals("OS: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + ", "
				+ System.getProperty("os.arch"), lines[0]);
		long processors = Files.readAllLines(Paths.get("/proc/cpuinfo")).stream().filter(l -> l.startsWith("processor")).count();
		assertEquals("CPU: " + processors, lines[1]);
		assertTrue(lines[2].startsWith("MAC: "));
	}
}
