/*
 * Reads the queue of documents waiting for upload and records progress on it. getDocData returns
 * one JSON object per ACT_OPEN_DOCDATA row in status 'O' whose reference number matches a
 * PAYSTACK_TBL row with status 'SUCCESS'. The caller then changes each row's status with
 * updateStatus or updateDocData, passing back the row ID and reference number taken from those
 * objects.
 */
package com.dorvenex.ubn.actdoc.services.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActDocPollerDao {

	private static Logger logger = Logger.getLogger(ActDocPollerDao.class);

	/**
	 * Calls getDocData only for its printed output; the returned array is discarded.
	 */
	public static void main(String[] args) {

		getDocData();

	}

	public static JSONArray getDocData() {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String id = null;
		String amount = null;
		String custid = null;
		String account = null;
		String cevarefno = null;
		String docPath = null;
		String bvn = null;
		String doctype = null;

		JSONObject reqObj = null;
		JSONArray jarray = new JSONArray();
		try {

			conn = ConnectionHelper.getConnection();

			// There is no ORDER BY, so rows come back in the database's order. A reference number
			// with several SUCCESS payment rows yields one entry per payment row.
			String Query = "select AOD.ID,PT.TXNREF,PT.AMOUNT, PT.CUST_ID , PT.ACCOUNT, AOD.DOCPATH,PT.BVN,AOD.DOCTYPE from PAYSTACK_TBL PT, ACT_OPEN_DOCDATA "
					+ "AOD where PT.TXNREF=AOD.CEVA_REF_NO and PT.STATUS='SUCCESS' "
					+ "and  AOD.STATUS='O' ";
			System.out.println(Query);

			logger.info("Query [" + Query + "]");

			pstmt = conn.prepareStatement(Query);

			rs = pstmt.executeQuery();

			while (rs.next()) {

				id = rs.getString(1);
				cevarefno = rs.getString(2);
				amount = rs.getString(3);
				custid = rs.getString(4);
				account = rs.getString(5);
				docPath = rs.getString(6);
				bvn = rs.getString(7);
				doctype = rs.getString(8);

				reqObj = new JSONObject();

				// The document row's ID goes under "txnrefno" and the payment's TXNREF under
				// "cevarefno"; the poller passes them back as id and cevaRefno. org.json's put
				// removes a key whose value is null, so a NULL column leaves that key absent.
				reqObj.put("txnrefno", id);
				reqObj.put("cevarefno", cevarefno);
				reqObj.put("amount", amount);
				reqObj.put("custid", custid);
				reqObj.put("account", account);
				reqObj.put("docpath", docPath);
				reqObj.put("bvn", bvn);
				reqObj.put("doctype", doctype);

				jarray.put(reqObj);

			}

			System.out.println("Final Response Json Array :::" + jarray);

		} catch (Exception ex) {

			// After an exception the array holds only the rows added before it, and that array is
			// returned.
			ex.printStackTrace();

		}

		finally {

			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);

		}
		return jarray;
	}

	/**
	 * Sets STATUS on the row that matches both ID and reference number. It returns true when at
	 * least one row changed, and false when none matched or an exception was caught; the commit
	 * runs even when no row matched.
	 */
	public static boolean updateDocData(String cevaRefno, String id,
			String status) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		boolean returnstatus = false;

		try {

			connection = ConnectionHelper.getConnection();

			String updateQuery = "update ACT_OPEN_DOCDATA set STATUS=? WHERE ID=? and CEVA_REF_NO=?";

			System.out.println("Update Query [" + updateQuery + "]");

			System.out.println("cevaRefno|" + cevaRefno + "|id|" + id
					+ "|status|" + status);
			pstmt = connection.prepareStatement(updateQuery);
			pstmt.setString(1, status);
			pstmt.setString(2, id);
			pstmt.setString(3, cevaRefno);

			int count = pstmt.executeUpdate();
			if (count > 0) {
				returnstatus = true;
			}
			connection.commit();

			System.out.println("cevaRefno|" + cevaRefno + "|id|" + id
					+ "|status|" + status + "|Update Status|" + returnstatus);

		} catch (Exception ex) {

			ex.printStackTrace();

		} finally {

			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);

		}
		return returnstatus;

	}

	/**
	 * Runs the same update as updateDocData. The poller uses it to move a row to 'I' before upload
	 * and back to 'O' when the upload throws.
	 */
	public static boolean updateStatus(String cevaRefno, String id,
			String status) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		boolean returnstatus = false;

		try {

			connection = ConnectionHelper.getConnection();

			String updateQuery = "update ACT_OPEN_DOCDATA set STATUS=? WHERE ID=? and CEVA_REF_NO=?";

			System.out.println("Update Query [" + updateQuery + "]");

			System.out.println("cevaRefno|" + cevaRefno + "|id|" + id
					+ "|status|" + status);
			pstmt = connection.prepareStatement(updateQuery);
			pstmt.setString(1, status);
			pstmt.setString(2, id);
			pstmt.setString(3, cevaRefno);

			int count = pstmt.executeUpdate();
			if (count > 0) {
				returnstatus = true;
			}
			connection.commit();

			System.out.println("cevaRefno|" + cevaRefno + "|id|" + id
					+ "|status|" + status + "|Update Status|" + returnstatus);

		} catch (Exception ex) {

			ex.printStackTrace();

		} finally {

			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);

		}
		return returnstatus;

	}

}
