/*
 * Static file and stream helpers used by the license tools. They load properties into a sorted
 * map, re-decoding each value as GBK, and write text in a chosen encoding or raw bytes. They read
 * a whole file or URL, copy or move files, and read and write four-byte little-endian ints. Each
 * helper that opens a stream closes it in a finally block.
 */
package com.norlador.intelli.license;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class FileUtil {
	
	final static String GBK_ENCODING = "GBK";
	
	/**
	 * 将Properties文件中的内容解码输出到Map中
	 * @param propertyFile 属性文件的文件名
	 * @return 以解码的Map对象
	 * @throws IOException
	 */
	public static Map loadProperties(String propertyFile) throws IOException {
		// The stream overload closes this FileInputStream in its finally block.
		return loadProperties(new FileInputStream(propertyFile));
	}
	
	/**
	 * This method closes the caller's stream, even on failure, so the caller must not use it
	 * again.
	 */
	public static Map loadProperties(InputStream in) throws IOException {
		try {
			Properties props = new Properties();
			props.load(in);
			return toDecodedMap(props);
		} finally {
			in.close();
		}	
	}
	
	private static Map toDecodedMap(Properties props) throws UnsupportedEncodingException {
		Map m = new TreeMap();
		// A TreeMap gives the result in key order.
		for (Enumeration i = props.keys(); i.hasMoreElements();) {
			String name = (String)i.nextElement();
			String value = props.getProperty(name);
			if (value != null) {
				// Properties.load reads an InputStream as ISO-8859-1, so each char maps back to
				// exactly one raw byte. Decoding those bytes as GBK recovers text that was stored
				// in GBK. Values for which getProperty returns null are skipped.
				String text = new String(value.getBytes("ISO-8859-1"), GBK_ENCODING);
				m.put(name, text);
			}
		}
		return m;
	}
	
	public static void writeText(String fileName, String content, String encoding) throws IOException {
		Writer o = null;
		try {
			// FileOutputStream truncates an existing file.
			o = new OutputStreamWriter(new FileOutputStream(fileName), encoding);
			o.write(content);
		} finally {
			if (o != null)
				o.close();
		}
	}
	
	public static void writeBytes(String fileName, byte[] content) throws IOException {
		OutputStream o = null;
		try {
			o = new FileOutputStream(fileName);
			o.write(content);
		} finally {
			if (o != null)
				o.close();
		}	
	}
	
	public static byte[] readBytes(String fileName) throws IOException {
		InputStream i = null;
		try {
			i = new FileInputStream(fileName);
			return readAll(i);
		} finally {
			if (i != null)
				i.close();
		}
	}
	
	public static byte[] readBytes(URL url) throws IOException {
		InputStream i = null;
		try {
			i = url.openStream();
			return readAll(i);
		} finally {
			if (i != null)
				i.close();
		}
	}
	
	/**
	 * Reads in 1024-byte steps until read returns -1. An empty stream gives an empty array, and
	 * the stream is left open for its owner.
	 */
	public static byte[] readAll(InputStream i) throws IOException {
	    int n = 0;
	    byte[] buffer = new byte[1024];
	    ByteArrayOutputStream o = new ByteArrayOutputStream();
	    while ((n = i.read(buffer, 0, buffer.length)) != -1) {
	        o.write(buffer, 0, n);
	    }
	    return o.toByteArray();
	}
	
	/**
	 * 拷贝文件
	 * @param toFile 目标文件名
	 * @param fromFile 源文件名
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static File copyFile(String toFile , String fromFile) throws IOException, FileNotFoundException {
		File target = new File(toFile);
		// The result of createNewFile is ignored; FileOutputStream truncates or creates the target
		// in any case.
		target.createNewFile();
		File source = new File(fromFile);

		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(target);
			// Reads to the end of the source, since available() and a single read may give less
			// than the whole file.
			byte[] buf = readAll(in);
			out.write(buf, 0, buf.length);
		} finally { 
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
		
		// Returns the source, not the target, so that moveFile can delete it.
		return source;
	}
	
	/**
	 * 拷贝文件内容到另一个文件，并删除原文件
	 * @param toFile 目标文件名
	 * @param fromFile 源文件
	 * @throws IOException 发生输入输出错误
	 * @throws FileNotFoundException 找不到文件
	 */
	public static void moveFile(String toFile, String fromFile) throws IOException, FileNotFoundException {
		// The copy finishes first, so if it throws, the source file is kept.
		copyFile(toFile, fromFile).delete();
	}
	
	public static int readInt(InputStream in) throws IOException {
		int result = 0;
		// 按照小端字节序读取
		for (int i = 0; i < 4; i++) {
			byte b = (byte) in.read();
			// Bytes arrive least significant first: 0x01, 0x02, 0x00, 0x00 gives 0x0201 = 513. At
			// end of stream read gives -1, which is masked to 0xff.
			result |= (b & 0xff) << (8 * i);
		}
		return result;
	}

	public static void writeInt(int v, OutputStream out) throws IOException {
		// 按照小端字节序写入
		for (int i = 0; i < 4; i++) {
			// The mirror of readInt: 513 is written as 0x01, 0x02, 0x00, 0x00.
			byte b = (byte) ((v >> (8 * i)) & 0xff);
			out.write(b);
		}
	}
	
	public static void printBits(int v) {
		for (int i = 32; i > 0; i--) {
			// Shifting left moves bit i-1 to the top, and >>> 31 isolates it, so bits print from
			// most significant to least; 5 prints 29 zeros and then 101.
			int bit = (v << (32 - i)) >>> 31;
			System.out.print(bit);
		}
		System.out.println("");
	}
}
