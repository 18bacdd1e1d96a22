package com.dorvenex.tortaza.services.utils;

/**
 * Customer segment code from the login answer.
 */
public class SegmentHelper {

	public static String getSigment(String loginResult) {
		throw new UnsupportedOperationException("not written yet");
	}
}
