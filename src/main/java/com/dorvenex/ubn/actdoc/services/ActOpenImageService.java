package com.dorvenex.ubn.actdoc.services;

import org.json.JSONObject;

/**
 * Upload of account-opening documents.
 */
public class ActOpenImageService {

	public static JSONObject documentUploadWithencode(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
