/*
 * Records bill payments: paybillsTrans writes one PAYBILL_TRANS_TBL row through insert, which
 * builds one INSERT over the fixed COLUMNS list and fills each column from the request key of the
 * same upper-case name. The row's time is set by the database, and the answer is respcode 00 only
 * when exactly one row was written.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Bill-payment records.
 */
public class PayBillsDao {

	private static Logger logger = Logger.getLogger(PayBillsDao.class);

	/** The PAYBILL_TRANS_TBL columns paybillsTrans fills, each from the request key of its name. */
	private static final String[] COLUMNS = { "FTID", "REV_FTID", "FT_RESP_CODE", "FT_RESP_DESC", "REV_FT_RESP_CODE",
			"REV_FT_RESP_DESC", "PB_REQUEST", "PB_RESPONSE", "AMOUNT", "FROM_ACCOUNT", "FTBATCHID", "REV_FTBATCHID",
			"PB_RESP_CODE", "PB_RESP_DESC", "PB_STATUS", "USER_ID", "CHANNEL", "FEE", "AGENTCOMM", "CEVACOMM", "BANKCOMM",
			"VATAMT" };

	/** Inserts one PAYBILL_TRANS_TBL row; {respcode 00|01, respdesc}. */
	public static JSONObject paybillsTrans(JSONObject paybillsReq) {
		return insert("PAYBILL_TRANS_TBL", paybillsReq);
	}

	/** Inserts one row of a payment-record table of these columns (PAYBILL_TRANS_TBL, NAIRABET_TRANS_TBL). */
	public static JSONObject insert(String table, JSONObject paybillsReq) {
		JSONObject responseJson = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		responseJson.put("respcode", "01");
		responseJson.put("respdesc", "Insertion failed");
		try {
			connection = ConnectionHelper.getConnection();
			// Twenty-two columns give twenty-two "?," markers followed by sysdate for
			// TRANS_DATE_TIME. The table name is placed in the SQL text rather than bound.
			String qry = "INSERT INTO " + table + " (" + String.join(",", COLUMNS) + ", TRANS_DATE_TIME) VALUES ("
					+ "?,".repeat(COLUMNS.length) + "sysdate)";
			pstmt = connection.prepareStatement(qry);
			for (int i = 0; i < COLUMNS.length; i++) {
				// optString gives "" for a missing key, so absent fields are stored as empty
				// strings.
				pstmt.setString(i + 1, paybillsReq.optString(COLUMNS[i]));
			}
			// Only exactly one inserted row counts as success; the commit runs either way, and an
			// exception keeps the "Insertion failed" default.
			if (pstmt.executeUpdate() == 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Successfully Inserted");
			}
			connection.commit();
		} catch (Exception e) {
			logger.error("paybillsTrans failed", e);
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}
}
