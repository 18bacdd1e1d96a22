/*
 * Converts between image files and Base64 text using commons-codec and ImageIO.
 */
package com.dorvenex.ubn.actdoc.services.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;

public class ImageCodecBAse64Util {


	/**
	 * Decodes Base64 text and writes it as a JPEG at path, replacing any existing file. Returns
	 * true only when ImageIO wrote it, and false on any failure.
	 */
	public static boolean decodeToImage(String imageString, String path) {
		BufferedImage image = null;
		boolean status = false;
		File outfile = null;
		ByteArrayInputStream bis = null;
		try {
			byte[] imageByte = Base64.decodeBase64(imageString);
			bis = new ByteArrayInputStream(imageByte);
			// ImageIO.read returns null for unrecognised data. The write below then throws, which
			// gives false; it returns false, writing nothing, for an image no JPEG writer takes
			// (one with an alpha channel).
			image = ImageIO.read(bis);
			bis.close();
			outfile = new File(path);
			status = ImageIO.write(image, "jpeg", outfile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			image = null;
			outfile = null;
			bis = null;

		}

		return status;
	}

	/**
	 * Returns the file's whole content as Base64 text, or an empty string when the file does not
	 * exist or reading fails.
	 */
	public static String encodeImage(String filename) {

		File sourceFile = null;
		FileInputStream imageInFile = null;
		String encstr = "";

		try {
			sourceFile = new File(filename);
			if (!sourceFile.exists()) {
				System.out.println("source folder is not exists");
			} else {

				// Reading a Image file from file system
				imageInFile = new FileInputStream(sourceFile);
				byte imageData[] = new byte[(int) sourceFile.length()];
				imageInFile.read(imageData);

				// Base64 output is ASCII, so decoding it as UTF-8 leaves the characters unchanged.
				encstr = new String(Base64.encodeBase64(imageData), "UTF-8");
				imageInFile.close();

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// Closes the stream only if it was opened, which also covers an exception thrown
			// during the read.
			try {
				if (imageInFile != null)
					imageInFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageInFile = null;
			sourceFile = null;
		}

		return encstr;
	}

	/**
	 * Prints the encoding of one fixed file path.
	 */
	public static void main(String args[]) {
		try {
			System.out
					.println(encodeImage("C:\\Users\\user\\Desktop\\images\\PASSPORT_23092733.JPEG"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
