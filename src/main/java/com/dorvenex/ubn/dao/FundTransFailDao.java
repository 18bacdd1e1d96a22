/*
 * Writes one audit row for each failed fund transfer. The row holds the transfer's identity, every
 * request and response involved, the stop reason and each step's code and message. Errors are
 * logged and not thrown, so a caller already on a failure path is not interrupted by this insert.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Records of failed fund transfers.
 */
public class FundTransFailDao {

	private static Logger logger = Logger.getLogger(FundTransFailDao.class);

	/**
	 * Inserts one FUND_TRANS_FAIL_DATA row: the transfer, the JSON exchanged at each step, why it
	 * stopped (expStatus) and each step's code and message.
	 */
	public static void pfTransFailData(String transType, String accountNo, String userid, String amount, JSONObject request, JSONObject response, JSONObject custRequest, JSONObject custResponse, JSONObject revRequest, JSONObject revResponse, String expStatus, String custRespCode, String custRespMsg, String fundRespCode, String fundRespMsg, String revRespCode, String revRespMsg, String channel) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		// The array order must match the column list after ID: transType binds to parameter 1 and
		// channel to parameter 18. String.valueOf turns a null JSONObject into the text "null"
		// instead of SQL NULL.
		String[] values = { transType, accountNo, userid, amount, String.valueOf(request), String.valueOf(response),
				String.valueOf(custRequest), String.valueOf(custResponse), String.valueOf(revRequest), String.valueOf(revResponse),
				expStatus, custRespCode, custRespMsg, fundRespCode, fundRespMsg, revRespCode, revRespMsg, channel };
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("INSERT INTO FUND_TRANS_FAIL_DATA (ID, TRANS_TYPE, ACCOUNT_NO, USER_ID, AMOUNT, JREQUEST, JRESPONSE, CUST_REQUEST, CUST_RESPONSE, REV_REQUEST, REV_RESPONSE, EXP_STATUS, CUST_RESP_CODE, CUST_RESP_MSG, FUND_RESP_CODE, FUND_RESP_MSG, REV_RESP_CODE, REV_RESP_MSG, CHANNEL, TRANS_DATE) "
					+ "VALUES (FUND_TRANS_FAIL_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,sysdate)");
			// Values are bound by position i+1, so a new column needs a placeholder and an array
			// entry at the same place in both lists.
			for (int i = 0; i < values.length; i++) {
				pstmt.setString(i + 1, values[i]);
			}
			pstmt.executeUpdate();
			connection.commit();
			logger.info("Failed transfer recorded type [" + transType + "] user [" + userid + "] status [" + expStatus + "]");
		} catch (Exception e) {
			// Only logged: the caller's own failure response is never replaced by an error from
			// this audit insert.
			logger.error("pfTransFailData failed", e);
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}
}
