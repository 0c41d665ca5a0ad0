package com.norlador.intelli.license;

import java.util.Base64;

/**
 * Text form of signatures and of the license file: Base64.
 */
public class G {
	
	/**
	 * Base64 text of the bytes; wrapLines chooses MIME output, wrapped into lines.
	 */
	public static String o00000(byte[] bytes, boolean wrapLines) {
		// Only the MIME form breaks lines, at 76 characters with CRLF; decode reads both forms.
		return (wrapLines ? Base64.getMimeEncoder() : Base64.getEncoder()).encodeToString(bytes);
	}
	
	/**
	 * The inverse of o00000, wrapped or not; throws IllegalArgumentException on text that is not
	 * Base64.
	 */
	public static byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}
}
