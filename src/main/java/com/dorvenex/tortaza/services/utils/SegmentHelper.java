package com.dorvenex.tortaza.services.utils;

/**
 * Customer segment code from the login answer.
 */
public class SegmentHelper {

	/**
	 * The bank's login answer is "SUCCESS~SEGMENT"; the segment after the "~", or "elite" when
	 * the answer names none (the default UserAuthentication.getSigmentbyUser uses).
	 */
	public static String getSigment(String loginResult) {
		int sep = loginResult == null ? -1 : loginResult.indexOf('~');
		String segment = sep < 0 ? "" : loginResult.substring(sep + 1).trim();
		return segment.isEmpty() ? "elite" : segment;
	}
}
