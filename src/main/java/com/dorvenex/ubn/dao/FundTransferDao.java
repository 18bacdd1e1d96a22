package com.dorvenex.ubn.dao;

import java.security.SecureRandom;

/**
 * Random numeric codes (OTPs, default PINs).
 */
public class FundTransferDao {
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * A random string of the given number of decimal digits (leading zeros kept). Callers pass
	 * an int or a long; the int widens to this method.
	 */
	public static String createRandomNumber(long digits) {
		StringBuilder number = new StringBuilder();
		for (long i = 0; i < digits; i++) {
			number.append(RANDOM.nextInt(10));
		}
		return number.toString();
	}
}
