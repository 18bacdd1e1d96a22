/*
 * Saves account-opening document records. saveDocInfo looks up the ACT_OPEN_DOCINFO header row for
 * a reference number, inserts one when the lookup gives the "-" sentinel, then inserts the
 * document itself into ACT_OPEN_DOCDATA with status 'O'. Each helper opens, commits and closes its
 * own connection through ConnectionHelper, so the header insert and the document insert are
 * separate transactions. Results travel as JSON objects with respcode "00" for success and "01"
 * otherwise, and exceptions are printed rather than thrown.
 */
package com.dorvenex.ubn.actdoc.services.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class AccountDocSaveDao {

	private static Logger logger = Logger.getLogger(AccountDocSaveDao.class);

	/**
	 * Runs saveDocInfo once with literal arguments and discards its result, so only the log and
	 * console output show what happened.
	 */
	public static void main(String[] args) throws IOException {

		try {
			System.out.println("Welcome to my test program");
			saveDocInfo("121212121212112121", "docid", "1", "LICENCE", "DOCX",
					"docPath", "docRequest", "docResponse", "docBankResp",
					"docRespCode", "docRespMsg", "encodedbvn", "bvn", "channel");
			System.out.println("End to my test program");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores one document for a reference number, creating the ACT_OPEN_DOCINFO header row first
	 * if none exists. It returns saveActDocData's response ("00" only when the document row was
	 * stored), or "01" when an exception is caught and printed.
	 */
	public static JSONObject saveDocInfo(String cevaRefno, String docid,
			String docorder, String doctype, String docFormate, String docPath,
			String docRequest, String docResponse, String docBankResp,
			String docRespCode, String docRespMsg, String encodedbvn,
			String bvn, String channel) {

		String id = null;
		JSONObject responseJson = new JSONObject();
		try {
			// These failure values survive only if an exception is thrown before saveActDocData
			// returns, because its result replaces this object.
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");
			id = isCevaRefNoExists(cevaRefno);
			System.out.println("ID :::" + id);
			// The header insert's response is not checked, so the document row below is inserted
			// either way. A lookup that failed with an SQLException also yields "-" and leads to a
			// header insert attempt.
			if ("-".equals(id)) {
				saveActDocInfo(cevaRefno, bvn, channel, encodedbvn);
			}
			responseJson = saveActDocData(cevaRefno, docid, docorder, doctype, docFormate,
					docPath, docRequest, docResponse, docBankResp, docRespCode,
					docRespMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Returns the ID of the first ACT_OPEN_DOCINFO row with this reference number, or "-" when
	 * there is none or the query throws an SQLException; saveDocInfo compares against that exact
	 * sentinel.
	 */
	public static String isCevaRefNoExists(String cevaRefNo) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String id = "-";
		try {
			conn = ConnectionHelper.getConnection();
			String Query = "select ID from ACT_OPEN_DOCINFO where CEVA_REF_NO=?";
			logger.info("Query [" + Query + "]");

			logger.info("CevaRefNo [" + cevaRefNo + "]");

			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, cevaRefNo);

			rs = pstmt.executeQuery();

			if (rs.next()) {
				id = rs.getString(1);
			}
		} catch (SQLException ex) {

			ex.printStackTrace();

		} finally {

			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);

		}
		return id;
	}

	/**
	 * Inserts the header row, taking the ID from ACT_OPEN_DOCINFO_SEQ and the timestamp from the
	 * database's sysdate. It returns "00" when exactly one row was inserted, and "01" otherwise or
	 * on any exception.
	 */
	public static JSONObject saveActDocInfo(String cevaRefno, String bvn,
			String channel, String encodedBvn) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String insertQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();

		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");

			connection = ConnectionHelper.getConnection();

			insertQry = "INSERT into ACT_OPEN_DOCINFO(ID,CEVA_REF_NO,BVN,CHANNEL,TRANS_DTTM,ENCODEBVN ) "
					+ " VALUES(ACT_OPEN_DOCINFO_SEQ.NEXTVAL,?,?,?,sysdate,?)";

			logger.info("SAVINGS_ACCOUNT_DET_TBL Query [" + insertQry
					+ "]");
			pstmt = connection.prepareStatement(insertQry);

			pstmt.setString(1, cevaRefno);
			pstmt.setString(2, bvn);
			pstmt.setString(3, channel);
			pstmt.setString(4, encodedBvn);

			i = pstmt.executeUpdate();

			// The commit runs before the row count is checked, so it happens whatever
			// executeUpdate returned.
			connection.commit();

			if (i == 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Success");
				logger.debug(" Successfully Inserted ");
			} else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Fail");
				logger.debug("insertion failed due to some error ");
			}

			logger.info("responseJson [" + responseJson + "]");

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/**
	 * Inserts one document row with status 'O'. ActDocPollerDao.getDocData selects rows in that
	 * status, so this insert is what queues a document for the poller. The eleven parameters bind
	 * in the order of the column list, while ID and TRANS_DTTM come from the sequence and sysdate.
	 */
	public static JSONObject saveActDocData(String cevaRefno, String docid,
			String docorder, String doctype, String docFormate, String docPath,
			String docRequest, String docResponse, String docBankResp,
			String docRespCode, String docRespMsg) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String insertQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();

		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");

			connection = ConnectionHelper.getConnection();

			insertQry = "INSERT into ACT_OPEN_DOCDATA(ID,CEVA_REF_NO,DOCID,DOCORDER,DOCTYPE,DOCFORMATE,DOCPATH,DOCREQUEST,DOCRESPONSE,DOCBANKRESP,DOCRESPCODE,DOCRESPMSG,TRANS_DTTM,STATUS ) "
					+ " VALUES(ACT_OPEN_DOCDATA_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,sysdate,'O' )";

			logger.info("ACT_OPEN_DOCDATA Query [" + insertQry
					+ "]");
			pstmt = connection.prepareStatement(insertQry);

			pstmt.setString(1, cevaRefno);
			pstmt.setString(2, docid);
			pstmt.setString(3, docorder);
			pstmt.setString(4, doctype);
			pstmt.setString(5, docFormate);
			pstmt.setString(6, docPath);
			pstmt.setString(7, docRequest);
			pstmt.setString(8, docResponse);
			pstmt.setString(9, docBankResp);
			pstmt.setString(10, docRespCode);
			pstmt.setString(11, docRespMsg);

			i = pstmt.executeUpdate();

			connection.commit();

			// Same convention as saveActDocInfo: "00" only when exactly one row was inserted.
			if (i == 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Success");
				logger.debug(" Successfully Inserted ");
			} else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Fail");
				logger.debug("insertion failed due to some error ");
			}

			logger.info("responseJson [" + responseJson + "]");

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

}
