package com.dorvenex.ubn.actdoc.services;

import java.io.File;

/**
 * Checks on document files.
 */
public class ImageUtil {

	/**
	 * True when the file exists and has one of the document types the upload writes (PDF, DOCX,
	 * JPEG).
	 */
	public static boolean isFileExt(String path) {
		if (path == null || !new File(path).isFile()) {
			return false;
		}
		String name = path.toUpperCase();
		return name.endsWith(".PDF") || name.endsWith(".DOCX") || name.endsWith(".JPEG");
	}
}
