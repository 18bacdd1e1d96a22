package com.dorvenex.ubn.actdoc.services.util;

import java.io.FileOutputStream;

import org.apache.commons.codec.binary.Base64;

/**
 * Writes Base64 document content to a file.
 */
public class FileCodecBase64PdfDoc {

	/**
	 * Decodes the Base64 content and writes it to path. It returns false for empty or non-Base64
	 * content and on any write failure.
	 */
	public static boolean decode(String base64Content, String path) {
		boolean status = false;
		try {
			if (base64Content != null && base64Content.trim().length() > 0 && Base64.isBase64(base64Content)) {
				try (FileOutputStream out = new FileOutputStream(path)) {
					out.write(Base64.decodeBase64(base64Content));
				}
				status = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
}
