/*
 * Checks FileUtil's little-endian int coding, GBK property reading, and moving and copying of
 * files.
 */
package com.norlador.intelli.license;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	@Test
	public void writeIntIsLittleEndianAndReadIntItsInverse() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 258 is 0x0102, so little-endian order gives the bytes 2, 1, 0, 0. -2 is 0xFFFFFFFE,
		// which gives -2, -1, -1, -1 as signed bytes.
		FileUtil.writeInt(258, out);
		FileUtil.writeInt(-2, out);
		assertArrayEquals(new byte[] {2, 1, 0, 0, -2, -1, -1, -1}, out.toByteArray());
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		assertEquals(258, FileUtil.readInt(in));
		assertEquals(-2, FileUtil.readInt(in));
	}
	
	@Test
	public void loadPropertiesDecodesGbkText() throws IOException {
		// The text is encoded in GBK, so the value only comes back as these characters if
		// loadProperties decodes it as GBK.
		assertEquals("许可证", FileUtil.loadProperties(new ByteArrayInputStream("title=许可证\n".getBytes("GBK"))).get("title"));
	}
	
	@Test
	public void moveFileLeavesOnlyTheTarget() throws IOException {
		File from = tmp.newFile("from");
		FileUtil.writeText(from.getPath(), "content", "UTF-8");
		File to = new File(tmp.getRoot(), "to");
		// The target path comes first and the source second, in both moveFile and copyFile.
		FileUtil.moveFile(to.getPath(), from.getPath());
		assertFalse(from.exists());
		assertEquals("content", new String(FileUtil.readBytes(to.getPath()), "UTF-8"));
	}
	
	@Test
	public void copyFileCopiesAFileThatGivesNoSizeAhead() throws IOException {
		// Files under /proc report a size of zero although reading them yields content, so this
		// catches a copy that trusts the reported length. The assumption skips the test where
		// /proc is absent.
		File from = new File("/proc/version");
		Assume.assumeTrue(from.exists());
		File to = new File(tmp.getRoot(), "to");
		FileUtil.copyFile(to.getPath(), from.getPath());
		assertArrayEquals(FileUtil.readBytes(from.getPath()), FileUtil.readBytes(to.getPath()));
	}
}
