/*
 * Stores and later annotates customer loan-eligibility records in CUSTOMER_LOAN_ELIGIBILTY.
 * registerPreApprovalLoan inserts one row from a JSON request, using payref as the SLO key.
 * updatePreApprovalLoan later writes a response code and message onto the row with that SLO. Both
 * methods run in manual-commit mode and return "SUCCESS" or "FAILED" as a string.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class PreApprovalLoanDao {

	private static Logger logger = Logger.getLogger(PreApprovalLoanDao.class);

	public static String registerPreApprovalLoan(JSONObject request) {

		String response = "FAILED";
		Connection connection = null;
		PreparedStatement pstmt = null;
		int rs = 0;
		int status = 0;
		
		String customerid = null;
		String customername = null;
		String channel = null;
		String eligibleinterstrate = null;
		String eligibleloantenor = null;
		String eligible = null;
		String eligibleloanmaxamount = null;
		String monthlyinstaltmentamount = null;
		String accountnumber = null;
		String customerscore = "0";
		String status1 = null;
		String loaneligiltystatus = null;
		String mobileno = null;
		String payref = null;
		String userid = null;
		String acceptstatus = null;
		String expirydate = null;
		
		try {

			connection = ConnectionHelper.getConnection();
			// Auto-commit is off, so the insert only takes effect at the commit below, and the
			// rollback in the catch can undo it.
			connection.setAutoCommit(false);

			try {

				// Every field is optional and missing keys become empty strings, except
				// customerscore, which defaults to "0". The request's "mobile" key goes into
				// MOBILE_NO.
				payref = request.has("payref") ? request.getString("payref") : "";
				accountnumber = request.has("accountnumber")? request.getString("accountnumber") : "";
				customername = request.has("customername")? request.getString("customername") : "";
				eligibleinterstrate = request.has("eligibleinterstrate")? request.getString("eligibleinterstrate") : "";
				eligibleloantenor = request.has("eligibleloantenor")? request.getString("eligibleloantenor") : "";
				eligible = request.has("eligible")? request.getString("eligible") : "";
				eligibleloanmaxamount = request.has("eligibleloanmaxamount")? request.getString("eligibleloanmaxamount") : "";
				monthlyinstaltmentamount = request.has("monthlyinstaltmentamount")? request.getString("monthlyinstaltmentamount") : "";
				customerscore = request.has("customerscore")? request.getString("customerscore") : "0";
				status1 = request.has("status1") ? request.getString("status1") : "";
				loaneligiltystatus = request.has("loaneligiltystatus")? request.getString("loaneligiltystatus") : "";
				mobileno = request.has("mobile")? request.getString("mobile") : "";
				customerid = request.has("customerid") ? request.getString("customerid") : "";
				userid = request.has("userid") ? request.getString("userid") : "";
				channel = request.has("channel") ? request.getString("channel") : "";
				acceptstatus = request.has("acceptstatus") ? request.getString("acceptstatus") : "";
				expirydate = request.has("expirydate") ? request.getString("expirydate") : "";
				


			} catch (JSONException e) {
				e.printStackTrace();
				// The finally block still closes the connection on this early return.
				return response;
			}
			
			System.out.println("Mobileno:->" + mobileno+"total Request :"+request.toString());

			// Seventeen placeholders plus sysdate for TRANS_DATE. The setString calls below must
			// follow this column order exactly.
			String Query = " INSERT INTO CUSTOMER_LOAN_ELIGIBILTY (SLO,CUSTOMER_NAME,CUSTOMERID,ELIGIBLEINTERESTRATE,ELIGIBLELOANTENOR,ELIGIBILITY,"
					+ "ELIGIBLEMAXLOANAMOUNT,MONTHLYINSTALLMENTAMOUNT,ACCOUNTNUMBER,CUSTOMERSCORE,STATUS,LOANELIGIBILITYSTATUS,TRANS_DATE,"
					+ "MOBILE_NO,USERID, CHANNEL,LOAN_ACCEPT,EXP_DATE ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,sysdate,?,?,?,?,?)";

			pstmt = connection.prepareStatement(Query);

			pstmt.setString(1, payref);
			pstmt.setString(2, customername);
			pstmt.setString(3, customerid);
			pstmt.setString(4, eligibleinterstrate);
			pstmt.setString(5, eligibleloantenor);
			pstmt.setString(6, eligible);
			pstmt.setString(7, eligibleloanmaxamount);
			pstmt.setString(8, monthlyinstaltmentamount);
			pstmt.setString(9, accountnumber);
			pstmt.setString(10, customerscore);
			pstmt.setString(11, status1);
			pstmt.setString(12, loaneligiltystatus);
			pstmt.setString(13, mobileno);
			pstmt.setString(14, userid);
			pstmt.setString(15, channel);
			pstmt.setString(16, acceptstatus);
			pstmt.setString(17, expirydate);
	
			status = pstmt.executeUpdate();
			// One inserted row gives SUCCESS. An SQLException skips this and returns FAILED after
			// the rollback.
			if (status > 0) {
				response = "SUCCESS";
			}

			connection.commit();

			System.out.println("Final Status [" + status + "]");

		} catch (SQLException ex) {
			try {
				connection.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return response;
	}

	public static String updatePreApprovalLoan(String sno,String respCode,String respMsg) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String response = "FAILED";
		int status = 0;
		

		try {
			connection = ConnectionHelper.getConnection();
			connection.setAutoCommit(false);

			// The row is matched by SLO, the payref given at registration.
			String Query = "UPDATE CUSTOMER_LOAN_ELIGIBILTY SET  PRE_APR_RESP_CODE = ? , PRE_APR_RESP_MSG=? WHERE SLO=?";
			logger.info("tabe CUSTOMER_LOAN_ELIGIBILTY " + Query);
			pstmt = connection.prepareStatement(Query);

			pstmt.setString(1, respCode);
			pstmt.setString(2, respMsg);
			pstmt.setString(3, sno);

			status = pstmt.executeUpdate();

			// If no row has that SLO, the update touches zero rows and returns FAILED, and the
			// empty commit still runs.
			if (status > 0) {
				response = "SUCCESS";
			}

			connection.commit();

			logger.info("Final Status [" + status + "]");

		} catch (SQLException ex) {
			try {
				connection.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return response;
	}


	public static void main(String[] args) {
		try {
			JSONObject request = new JSONObject();

			// Only accountnumber is set, so every other column is stored as an empty string and
			// CUSTOMERSCORE as "0".
			request.put("accountnumber", "524554654625");

			System.out.println(registerPreApprovalLoan(request) + " sdfdsgj");
			String respCode = "567";
			String msg = "success";
			String sno = "1545218279452";
			System.out.println(updatePreApprovalLoan(sno,respCode,msg) + " sdfdsgj");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
