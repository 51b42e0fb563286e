/*
 * The two checked exceptions become IllegalStateException, because every Java platform provides
 * MD5 and UTF-8.
 */
package com.dorvimex.yueding.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password digest sent instead of the plain password: MD5 of the UTF-8 text, 32 lower-case hex
 * digits.
 */
public class CryptoUtils {

	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes the byte unsigned, so -1 prints as ff and not as a
				// negative number.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
