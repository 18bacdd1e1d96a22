/*
 * Creates a nested folder for one document under the root configured as ACT_OPEN_DIR_PATH, built
 * from the encodedbvn value, the reference number and DOCUMENT<order>, and returns it as a File.
 * actFolderCreateProcess pulls the names out of a request object, and createActOpenFolders walks
 * them one level at a time, making each missing level. encodeStringFromHex turns a string into
 * hex, adding a parity bit to each character.
 */
package com.dorvenex.ubn.actdoc.services.util;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import org.json.JSONObject;

public class DocFolderCreation {

	/**
	 * Both fields load when the class initialises, so a missing bundle or key makes class
	 * initialisation fail.
	 */
	private static ResourceBundle resbun = ResourceBundle
			.getBundle("configs/common");

	private static String directoryName =

	resbun.getString("ACT_OPEN_DIR_PATH").trim();

	public static void main(String[] args) throws IOException {

		try {

			JSONObject obj = new JSONObject();
			obj.put("bvn", "bvn");
			obj.put("cevarefnumber", "cevarefnumber");
			obj.put("Channel", "Channel1");
			obj.put("doctype", "doctype");
			obj.put("docformate", "docformate");
			obj.put("docorderno", "3");
			obj.put("encodedbvn", encodeStringFromHex("bvn"));

			actFolderCreateProcess(obj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static File actFolderCreateProcess(JSONObject reqObj) {

		String bvn = null;
		String cevaRef = null;
		String docName = null;
		String docOrderNo = null;
		String encodedBvn = null;
		String dcofoldername = null;
		File docFolder = null;

		try {

			// getString throws when a key is absent, so "bvn", "cevarefnumber", "doctype",
			// "docorderno" and "encodedbvn" are all required, and a missing one makes the method
			// return null. bvn and doctype are only printed.
			bvn = reqObj.getString("bvn");
			cevaRef = reqObj.getString("cevarefnumber");
			docName = reqObj.getString("doctype");
			docOrderNo = reqObj.getString("docorderno");

			System.out.println("bvn|" + bvn + "|cevaRef|" + cevaRef
					+ "|docName|" + docName + "|docOrderNo|" + docOrderNo);

			encodedBvn = reqObj.getString("encodedbvn");

			// For docorderno "3" the last level is "DOCUMENT3".
			dcofoldername = "DOCUMENT" + docOrderNo;

			docFolder = createActOpenFolders(encodedBvn, cevaRef, dcofoldername);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return docFolder;

	}

	private static String buildPath(String extpath, String folderName) {
		return extpath + File.separator + folderName;
	}

	private static void createDirectory(File dir) {
		dir.mkdirs();
	}

	/**
	 * Rejects "." and ".." and any name containing '/', '\' or the platform separator; null passes
	 * the check.
	 */
	private static boolean isValidFolderName(String folderName) {
		if (folderName == null) {
			return true;
		}
		return !".".equals(folderName) && !"..".equals(folderName)
				&& folderName.indexOf('/') < 0
				&& folderName.indexOf('\\') < 0
				&& folderName.indexOf(File.separatorChar) < 0;
	}

	/**
	 * Returns the deepest folder, or null as soon as one name fails the check. With no names it
	 * returns the configured root itself, and levels created before a rejected name remain.
	 */
	private static File createActOpenFolders(String... foldernames) {

		System.out.println("Number Of Folders ::::" + foldernames.length);

		String finalpath;
		finalpath = directoryName;
		File directory = new File(finalpath);

		try {

			for (String folderName : foldernames) {

				System.out.println("Folder Name ::" + folderName);

				if (!isValidFolderName(folderName)) {
					System.out.println("Invalid Folder Name ::" + folderName);
					return null;
				}

				finalpath = buildPath(finalpath, folderName);
				directory = new File(finalpath);

				System.out.println("encoded Directory Folder >> " + finalpath);

				if (!directory.exists()) {
					// mkdirs also creates the root folder when it is missing; the loop has
					// already created each other parent. Its result is not checked.
					createDirectory(directory);
				} else {
					System.out.println("Folder allready there" + finalpath);
				}

			}

			return directory;

		} catch (Exception e) {

			e.printStackTrace();
		}

		return directory;

	}

	/**
	 * For each character, counts the 1 bits of its code, adds 128 when the count is odd, and
	 * appends the value in hex without padding. For example, 'b' (98, three 1 bits) becomes 226,
	 * written "e2". Codes below 16 give one digit, and odd-parity codes above 127 give three.
	 */
	public static String encodeStringFromHex(String base) {
		StringBuffer buffer = new StringBuffer();

		for (int x = 0; x < base.length(); x++) {

			int cursor = 0;
			int intValue = base.charAt(x);
			String binaryChar = new String(
					Integer.toBinaryString(base.charAt(x)));
			for (int i = 0; i < binaryChar.length(); i++) {

				if (binaryChar.charAt(i) == '1') {

					cursor++;
				}
			}
			if ((cursor % 2) > 0) {
				intValue += 128;
			}
			buffer.append(Integer.toHexString(intValue));
		}
		return buffer.toString();
	}

}
