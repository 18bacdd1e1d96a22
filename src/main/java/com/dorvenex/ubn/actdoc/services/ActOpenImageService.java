/*
 * Uploads one account-opening document to the bank's document host and records the outcome on its
 * poller row. The file at docpath is Base64-encoded and posted with the customer, account, type
 * and reference. The host's response code becomes the answer. Success or failure is then written
 * back through ActDocPollerDao.updateDocData.
 */
package com.dorvenex.ubn.actdoc.services;

import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.ubn.actdoc.services.dao.ActDocPollerDao;
import com.dorvenex.ubn.actdoc.services.util.ImageCodecBAse64Util;

import java.io.File;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Upload of account-opening documents to the bank's document host (setting service.actdoc.url).
 */
public class ActOpenImageService {

	private static Logger logger = Logger.getLogger(ActOpenImageService.class);

	/**
	 * Sends one document row of ActDocPollerDao.getDocData (the file at docpath, Base64-encoded)
	 * for the customer and account the reference opened, then sets the row's final status: S when
	 * the host kept it, F otherwise.
	 */
	public static JSONObject documentUploadWithencode(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		// A missing reference or id becomes "" and is still passed to updateDocData below.
		String cevarefno = request.has("cevarefno") ? request.getString("cevarefno") : "";
		String id = request.has("txnrefno") ? request.getString("txnrefno") : "";
		try {
			// Starting from 99 means that any exception before the host answers still ends as F.
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "Something Went wrong");
			String docpath = request.has("docpath") ? request.getString("docpath") : "";
			String content = ImageCodecBAse64Util.encodeImage(docpath);
			// Empty encoded content counts as an unreadable file: the answer is 77, nothing is
			// posted, and the row is marked F.
			if ("".equals(content)) {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Document could not be read");
			} else {
				JSONObject uploadReq = new JSONObject();
				uploadReq.put("customerid", request.has("custid") ? request.getString("custid") : "");
				uploadReq.put("accountno", request.has("account") ? request.getString("account") : "");
				uploadReq.put("doctype", request.has("doctype") ? request.getString("doctype") : "");
				// Only the last path component is sent; for example "/docs/a/id.pdf" gives
				// "id.pdf".
				uploadReq.put("docname", new File(docpath).getName());
				uploadReq.put("reference", cevarefno);
				uploadReq.put("content", content);
				JSONObject bankResp = ServiceManager.postJson(PropertyReader.read().get("service.actdoc.url"), uploadReq);
				// The host's responseCode is passed through as is, and a reply without one gives
				// 99.
				responseJson.put("respcode", bankResp.optString("responseCode", "99"));
				responseJson.put("respdesc", bankResp.optString("responseMessage", "Document host not reachable"));
				responseJson.put("documentid", bankResp.optString("documentId"));
			}
		} catch (Exception e) {
			logger.error("documentUploadWithencode failed", e);
		}
		// Only 00 becomes S; 77, 99 and every other code become F.
		String status = "00".equals(responseJson.optString("respcode")) ? "S" : "F";
		// This runs after the try block, so the row is updated even when the upload threw.
		ActDocPollerDao.updateDocData(cevarefno, id, status);
		logger.info("cevarefno|" + cevarefno + "|id|" + id + "|status|" + status + "|response|" + responseJson);
		return responseJson;
	}
}
