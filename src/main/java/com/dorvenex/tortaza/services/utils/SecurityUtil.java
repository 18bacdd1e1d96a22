package com.dorvenex.tortaza.services.utils;

import java.security.SecureRandom;

import com.dorvenex.tortaza.services.main.TestServices;

/**
 * Reference numbers and digests.
 */
public class SecurityUtil {
	private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * A random upper-case alphanumeric string of the given length.
	 */
	public static String generateAlphaNumericRef(int length) {
		StringBuilder ref = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			ref.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
		}
		return ref.toString();
	}

	/**
	 * Salted SHA-512 as 128 lowercase hex characters (the digest TestServices holds).
	 */
	public static String generateSHA512(String data) {
		return TestServices.generateSHA512(data);
	}
}
