package com.dorvenex.ubn.actdoc.services;

/**
 * Checks on document files.
 */
public class ImageUtil {

	public static boolean isFileExt(String path) {
		throw new UnsupportedOperationException("not written yet");
	}
}
