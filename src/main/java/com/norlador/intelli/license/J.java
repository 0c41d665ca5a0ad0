package com.norlador.intelli.license;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA keys, digests and signatures of the license files.
 */
public class J {
	
	/**
	 * Every key file holds RSA keys; a key of another algorithm fails to decode with
	 * InvalidKeySpecException.
	 */
	static final String KEY_ALGORITHM = "RSA";
	
	static final String DIGEST_ALGORITHM = "SHA-256";
	
	/**
	 * Signing and verifying must use this same algorithm, or no signature made here verifies.
	 */
	static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
	
	/**
	 * UTF-8 gives the same bytes for the same text on every platform, so a signature over them
	 * matches everywhere.
	 */
	public static byte[] o00000(String text) throws UnsupportedEncodingException {
		return text.getBytes("UTF-8");
	}
	
	/**
	 * Decodes a public key from its X.509 bytes, as saveKeyPair and saveLicenseFile write them.
	 */
	public static PublicKey Ò00000(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
		return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(encoded));
	}
	
	/**
	 * Decodes a private key from its PKCS#8 bytes, as saveKeyPair and saveLicenseFile write them.
	 */
	public static PrivateKey o00000(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
		return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(encoded));
	}
	
	/**
	 * SHA-256 digest of the content, always 32 bytes whatever the input length.
	 */
	public static byte[] Object(byte[] content) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance(DIGEST_ALGORITHM).digest(content);
	}
	
	/**
	 * The signature is as long as the key modulus, e.g. 256 bytes for a 2048-bit key.
	 */
	public static byte[] o00000(PrivateKey priKey, byte[] toSign) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		Signature s = Signature.getInstance(SIGNATURE_ALGORITHM);
		s.initSign(priKey);
		s.update(toSign);
		return s.sign();
	}
	
	/**
	 * True when the signature was made over these bytes with the private key of pubKey.
	 */
	public static boolean verify(PublicKey pubKey, byte[] signed, byte[] signature) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		Signature s = Signature.getInstance(SIGNATURE_ALGORITHM);
		s.initVerify(pubKey);
		s.update(signed);
		// A mismatched signature gives false, but a malformed one may throw SignatureException
		// instead.
		return s.verify(signature);
	}
}
