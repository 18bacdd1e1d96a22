/*
 * Opens wallet-core accounts for customers and records them in WALLET_ACCT_DATA. Two entry points
 * first run a bank registration and then call walletcoreReg, which opens a wallet only when that
 * registration answered 00. walletCustomerReg creates a wallet-only customer from scratch. Each
 * path opens the account in the wallet core through openWallet and commits its database rows in
 * one transaction, or rolls them back when the core refuses.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.wallet.core.service.ServiceWrapper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Wallet-core registration of customers: a wallet account in the wallet core, recorded in
 * WALLET_ACCT_DATA as the customer's primary wallet.
 */
public class CustWalletRegistaration {

	private static Logger logger = Logger.getLogger(CustWalletRegistaration.class);

	/** REGISTER: mobile-banking registration (ServiceManager.customerRegistration), then a wallet for the user. */
	public static JSONObject custregWalletcoreReg(JSONObject request) {
		// The registration runs first; when it does not answer 00, its answer is returned
		// unchanged.
		return walletcoreReg(request, ServiceManager.customerRegistration(request));
	}

	/** CUST_REGISTER: internet-banking registration (ServiceManager.internetCustRegistration), then a wallet for the user. */
	public static JSONObject internetWalletcoreReg(JSONObject request) {
		return walletcoreReg(request, ServiceManager.internetCustRegistration(request));
	}

	/**
	 * WALLET_REG {mobileno, firstname, lastname, [middlename, emailid], REG_TYPE}: a wallet-only
	 * customer (CUST_TYPE W, no user id until WALLET_SELF_REG) with a wallet of product REG_TYPE.
	 * 00 with accountno; 02 when the mobile number is already registered.
	 */
	public static JSONObject walletCustomerReg(JSONObject request) {
		JSONObject responseJSON = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs = null;
		try {
			responseJSON.put("respcode", "01");
			responseJSON.put("respdesc", "FAIL");
			// A missing mobileno, firstname or lastname throws here, and the catch below leaves
			// the answer at 01 FAIL.
			String mobileno = ServiceManager.getMobileNo(request.getString("mobileno"));
			String firstname = request.getString("firstname");
			String lastname = request.getString("lastname");
			String emailid = request.has("emailid") ? request.getString("emailid") : "";
			connection = ConnectionHelper.getConnection();
			// The duplicate check uses the normalised number, the same form that is inserted
			// below.
			pstmt = connection.prepareStatement("select count(*) from MOB_CONTACT_INFO where MOBILE_NUMBER=?");
			pstmt.setString(1, mobileno);
			rs = pstmt.executeQuery();
			// count(*) always returns exactly one row, so next() is not tested.
			rs.next();
			if (rs.getInt(1) > 0) {
				responseJSON.put("respcode", "02");
				responseJSON.put("respdesc", "Mobile Number already registered");
				return responseJSON;
			}
			// Oracle sequence values are not returned on rollback, so a failed registration leaves
			// a gap in customer ids.
			long custId = nextCustomerId(connection);
			pstmt2 = connection.prepareStatement("INSERT INTO MOB_CUSTOMER_MASTER (ID, FIRST_NAME, LAST_NAME, EMAILID, CUST_TYPE, STATUS) VALUES (?, ?, ?, ?, 'W', 'P')");
			pstmt2.setLong(1, custId);
			pstmt2.setString(2, firstname);
			pstmt2.setString(3, lastname);
			pstmt2.setString(4, emailid);
			pstmt2.executeUpdate();
			pstmt3 = connection.prepareStatement("INSERT INTO MOB_CONTACT_INFO (CUST_ID, MOBILE_NUMBER, CUST_TYPE) VALUES (?, ?, 'W')");
			pstmt3.setLong(1, custId);
			pstmt3.setString(2, mobileno);
			pstmt3.executeUpdate();
			// The wallet core is called while the master and contact rows are still uncommitted;
			// REG_TYPE defaults to CUSTOMER.
			String accountno = openWallet(connection, custId, firstname, request.has("middlename") ? request.getString("middlename") : "",
					lastname, mobileno, emailid, request.has("REG_TYPE") ? request.getString("REG_TYPE") : "CUSTOMER");
			// A refusal from the core rolls back the new master and contact rows, and the answer
			// stays 01.
			if (accountno == null) {
				connection.rollback();
				return responseJSON;
			}
			// This commit covers the master row, the contact row and the WALLET_ACCT_DATA row
			// together.
			connection.commit();
			responseJSON.put("respcode", "00");
			responseJSON.put("respdesc", "SUCCESS");
			responseJSON.put("accountno", accountno);
			responseJSON.put("mobileno", mobileno);
		} catch (Exception e) {
			e.printStackTrace();
			rollback(connection);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closePreparedStatement(pstmt2);
			ConnectionHelper.closePreparedStatement(pstmt3);
			ConnectionHelper.closeConnection(connection);
		}
		logger.info("walletCustomerReg response [" + responseJSON + "]");
		return responseJSON;
	}

	/** After a 00 registration: a wallet for request.userid, the customer becoming CUST_TYPE B (bank and wallet). */
	private static JSONObject walletcoreReg(JSONObject request, JSONObject regResp) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		try {
			// An answer from a failed registration is passed back without opening a connection.
			if (!"00".equals(regResp.optString("respcode"))) {
				return regResp;
			}
			String userid = request.getString("userid");
			connection = ConnectionHelper.getConnection();
			// The customer is found by user id, ignoring case on both sides, joined to its contact
			// row for the mobile number.
			pstmt = connection.prepareStatement("select MCM.ID, MCM.FIRST_NAME, MCM.LAST_NAME, MCM.EMAILID, MCI.MOBILE_NUMBER from MOB_CUSTOMER_MASTER MCM, MOB_CONTACT_INFO MCI"
					+ " where MCM.ID=MCI.CUST_ID and upper(MCM.USER_ID)=?");
			pstmt.setString(1, userid.toUpperCase());
			rs = pstmt.executeQuery();
			String accountno = null;
			// Only the first joined row is used; when there is none, accountno stays null and the
			// answer gets walletrespcode 01.
			if (rs.next()) {
				accountno = openWallet(connection, rs.getLong(1), rs.getString(2), "", rs.getString(3), rs.getString(5), rs.getString(4), "CUSTOMER");
				// The contact row is switched to CUST_TYPE B in the same transaction as the wallet
				// row, so both are kept or neither is.
				pstmt2 = connection.prepareStatement("UPDATE MOB_CONTACT_INFO SET CUST_TYPE='B' WHERE CUST_ID=?");
				pstmt2.setLong(1, rs.getLong(1));
				pstmt2.executeUpdate();
			}
			// In each outcome the registration's own respcode stays 00; the wallet result is
			// reported separately through walletrespcode.
			if (accountno == null) {
				connection.rollback();
				regResp.put("walletrespcode", "01");
				regResp.put("walletrespdesc", "Wallet not opened");
			} else {
				connection.commit();
				regResp.put("walletrespcode", "00");
				regResp.put("walletaccountno", accountno);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the answer keeps the registration's 00 and carries no wallet fields.
			rollback(connection);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closePreparedStatement(pstmt2);
			ConnectionHelper.closeConnection(connection);
		}
		logger.info("walletcoreReg response [" + regResp + "]");
		return regResp;
	}

	/** Opens the wallet in the wallet core and records it (uncommitted) as the customer's primary wallet; null if the core refuses. */
	private static String openWallet(Connection connection, long custId, String firstname, String middlename, String lastname,
			String mobileno, String emailid, String producttype) throws SQLException {
		JSONObject jbody = new JSONObject();
		jbody.put("firstname", firstname);
		jbody.put("middlename", middlename);
		jbody.put("lastname", lastname);
		jbody.put("mobilenumber", mobileno);
		jbody.put("emailid", emailid);
		jbody.put("producttype", producttype);
		// The mobile number and the ACCTOPEN code go with the account details to the wallet core.
		JSONObject resp = new ServiceWrapper().caller(ServiceWrapper.request(mobileno, "ACCTOPEN", jbody));
		// A reply without respcode throws JSONException, which reaches the caller's catch and
		// leads to a rollback.
		if (!"00".equals(resp.getString("respcode"))) {
			return null;
		}
		String accountno = resp.getJSONObject("jbody").getString("accountno");
		PreparedStatement pstmt = null;
		try {
			// The new wallet is stored as the primary one (PRIM_FLAG 'P') and is committed only by
			// the caller.
			pstmt = connection.prepareStatement("INSERT INTO WALLET_ACCT_DATA (CUST_ID, ACCT_NO, PRIM_FLAG, CUST_TYPE) VALUES (?, ?, 'P', 'WALLET')");
			pstmt.setLong(1, custId);
			pstmt.setString(2, accountno);
			pstmt.executeUpdate();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
		}
		return accountno;
	}

	/**
	 * Reads the next customer id from MOB_CUSTOMER_SEQ on the caller's connection.
	 */
	private static long nextCustomerId(Connection connection) throws SQLException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = connection.prepareStatement("select MOB_CUSTOMER_SEQ.NEXTVAL from dual");
			rs = pstmt.executeQuery();
			rs.next();
			return rs.getLong(1);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
		}
	}

	/**
	 * Rolls back and prints a failure instead of throwing, so it can run inside a catch block
	 * without replacing the original exception.
	 */
	private static void rollback(Connection connection) {
		try {
			if (connection != null) {
				connection.rollback();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
