package com.dorvenex.ubn.actdoc.services.util;

import com.dorvenex.ubn.actdoc.services.ActOpenImageService;
import com.dorvenex.ubn.actdoc.services.ImageUtil;
import com.dorvenex.ubn.actdoc.services.dao.ActDocPollerDao;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountDocProcessingPoller {

	public static void main(String[] args) {

		proceeData();

	}

	/**
	 * Processes each pending document row returned by getDocData.
	 */
	public static void proceeData() {

		JSONArray totalDocData = new JSONArray();

		String id = null;
		String cevarefno = null;
		String amount = null;
		String custid = null;
		String account = null;
		String docpath = null;
		JSONObject responseJson = new JSONObject();

		try {

			// Get pending document records
			totalDocData = ActDocPollerDao.getDocData();

			System.out.println("Total Recoreds ::" + totalDocData);
			JSONObject docData = null;

			System.out
					.println("------------------------- Start ------------------------------ ");

			// Each record has its own try block, so a failing record does not stop the records
			// after it; a record taken to 'I' whose upload threw is put back to 'O' for the next pass.
			for (int i = 0; i < totalDocData.length(); i++) {

				id = null;
				try {
					docData = totalDocData.getJSONObject(i);
					System.out.println("Document Data :::" + docData);

					// getString throws when a key is missing, as happens for a row whose column was
					// null.
					id = docData.getString("txnrefno");
					cevarefno = docData.getString("cevarefno");
					docpath = docData.getString("docpath");

					// only process documents whose path has a supported file type
					if (ImageUtil.isFileExt(docpath)) {

						// Update Status to Inprogress
						ActDocPollerDao.updateStatus(cevarefno, id, "I");

						// Status "I" was set before this upload, so a row taken by this run is not
						// selected again, because getDocData only reads 'O' rows.
						responseJson = ActOpenImageService
								.documentUploadWithencode(docData);

					} else {
						System.out.println("File Not Exists ");
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (id != null) {
						ActDocPollerDao.updateStatus(cevarefno, id, "O");
					}
				}

			}

			System.out
					.println("------------------------- End ------------------------------ ");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
