package com.dorvenex.ubn.actdoc.services.util;

/**
 * Writes Base64 document content to a file.
 */
public class FileCodecBase64PdfDoc {

	public static boolean decode(String base64Content, String path) {
		throw new UnsupportedOperationException("not written yet");
	}
}
