package com.norlador.intelli.license;

/**
 * A license or license file that fails to read or check.
 */
public class LicenseFormatException extends Exception {
	
	public LicenseFormatException(String message) {
		super(message);
	}
	
	/**
	 * Keeps the underlying error as the cause, e.g. a Base64 decoding failure.
	 */
	public LicenseFormatException(String message, Throwable cause) {
		super(message, cause);
	}
}
