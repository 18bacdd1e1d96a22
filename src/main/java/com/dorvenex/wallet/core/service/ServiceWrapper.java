/*
 * Keeps wallet balances and a posting journal in the wallet-core tables. caller reads
 * jheader.requesttype and sends the body to transac or openAccount, which fill the shared response
 * object; any exception leaves the prefilled 96. transac validates the amounts, account types and
 * any reversal. It then calls leg on one connection for the debit of amount plus fee, the credit
 * and the fee credit, and commits once at the end. leg updates a balance and journals the posting
 * with the balance after it; single serves every one-value lookup.
 */
package com.dorvenex.wallet.core.service;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Wallet-core postings over WALLET_CORE_ACCT and WALLET_CORE_TXN. A request is
 * {jheader:{userid, flowid, channel, requesttype, ...}, jbody:{...}}; the answer carries respcode,
 * respdesc and the request's jheader. requesttype TRANSAC moves txnamount from draccount to
 * craccount (and feeamt to feeaccount); a wallet (W) account cannot go below zero, a suspense (S)
 * account can. With reversal "Y" the posting must give back a debit of origintxnrefno made to
 * craccount that is not yet reversed. requesttype ACCTOPEN opens a wallet account.
 */
public class ServiceWrapper {

	private static Logger logger = Logger.getLogger(ServiceWrapper.class);

	public JSONObject caller(JSONObject request) {
		JSONObject response = new JSONObject();
		try {
			response.put("respcode", "96");
			response.put("respdesc", "System Error");
			JSONObject jheader = request.getJSONObject("jheader");
			// The request's header is echoed before dispatch, so even error answers carry it.
			response.put("jheader", jheader);
			String requesttype = jheader.getString("requesttype");
			logger.info("wallet core request [" + request + "]");
			if ("TRANSAC".equals(requesttype)) {
				transac(jheader, request.getJSONObject("jbody"), response);
			} else if ("ACCTOPEN".equals(requesttype)) {
				openAccount(request.getJSONObject("jbody"), response);
			} else {
				response.put("respcode", "01");
				response.put("respdesc", "Invalid request type");
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("wallet core request failed", e);
		}
		logger.info("wallet core response [" + response + "]");
		return response;
	}

	private void transac(JSONObject jheader, JSONObject jbody, JSONObject response) throws SQLException {
		String txnrefno = jbody.getString("txnrefno");
		String dr = jbody.getString("draccount");
		String cr = jbody.getString("craccount");
		String feeaccount = jbody.has("feeaccount") ? jbody.getString("feeaccount") : "";
		// origin is null for an ordinary posting. For a reversal origintxnrefno is required and is
		// recorded on every leg as ORIG_TXNREFNO.
		String origin = "Y".equals(jbody.optString("reversal")) ? jbody.getString("origintxnrefno") : null;
		BigDecimal amount;
		BigDecimal fee;
		try {
			amount = new BigDecimal(jbody.getString("txnamount"));
			fee = new BigDecimal(jbody.has("feeamt") ? jbody.getString("feeamt") : "0");
		} catch (NumberFormatException e) {
			amount = BigDecimal.ZERO;
			fee = BigDecimal.ZERO;
		}
		// The amount must be above zero. A fee of zero is allowed, and then no fee leg is posted.
		if (amount.signum() <= 0 || fee.signum() < 0) {
			response.put("respcode", "01");
			response.put("respdesc", "Invalid Amount");
			return;
		}
		Connection connection = null;
		try {
			connection = ConnectionHelper.getConnection();
			// accountType returns null for an unknown account, which never equals the stated type,
			// so a missing debit or credit account fails here. The fee account is looked up only
			// when there is a fee, and it must then be a suspense account.
			if (dr.equals(cr) || !jbody.getString("dracctype").equals(accountType(connection, dr))
					|| !jbody.getString("cracctype").equals(accountType(connection, cr))
					|| (fee.signum() > 0 && !"S".equals(accountType(connection, feeaccount)))) {
				response.put("respcode", "01");
				response.put("respdesc", "Invalid Account");
				return;
			}
			// A reversal must name a debit already posted to cr under origintxnrefno, since cr is
			// the account being given back. No journal row may yet carry that reference as
			// ORIG_TXNREFNO, which stops a second reversal of the same posting.
			if (origin != null && ("0".equals(single(connection, "select count(*) from WALLET_CORE_TXN where TXNREFNO=? and ACCT_NO=? and DRCR='D'", origin, cr))
					|| !"0".equals(single(connection, "select count(*) from WALLET_CORE_TXN where ORIG_TXNREFNO=?", origin)))) {
				response.put("respcode", "01");
				response.put("respdesc", "Invalid Reversal");
				return;
			}
			// The debit of amount plus fee runs first, so a short W balance stops the posting
			// before any credit: a balance of 100 with amount 95 and fee 10 asks for 105 and gives
			// 51.
			if (!leg(connection, jheader, jbody, origin, dr, "D", amount.add(fee), jbody.optString("drnarration"))) {
				connection.rollback();
				response.put("respcode", "51");
				response.put("respdesc", "Insufficient Balance");
				return;
			}
			leg(connection, jheader, jbody, origin, cr, "C", amount, jbody.optString("crnarration"));
			if (fee.signum() > 0) {
				leg(connection, jheader, jbody, origin, feeaccount, "C", fee, jbody.optString("feenarration"));
			}
			// The commit comes only after every leg is written; an SQLException before it reaches
			// the rollback below.
			connection.commit();
			response.put("respcode", "00");
			response.put("respdesc", "SUCCESS");
			response.put("jbody", new JSONObject().put("txnrefno", txnrefno).put("draccount", dr).put("craccount", cr)
					.put("txnamount", amount.toPlainString()));
		} catch (SQLException e) {
			if (connection != null) {
				connection.rollback();
			}
			// Rethrown after the rollback so that caller logs it and answers 96.
			throw e;
		} finally {
			ConnectionHelper.closeConnection(connection);
		}
	}

	/** Moves one side of a posting and records it; a debit of a W account fails (false) below zero. */
	private static boolean leg(Connection connection, JSONObject jheader, JSONObject jbody, String origin, String account,
			String drcr, BigDecimal amount, String narration) throws SQLException {
		// For a debit the WHERE clause does the balance check: S rows always match, and W rows
		// only when BALANCE>=amount, so the check and the deduction are one statement.
		String update = "D".equals(drcr)
				? "UPDATE WALLET_CORE_ACCT SET BALANCE=BALANCE-? WHERE ACCT_NO=? AND (ACCT_TYPE='S' OR BALANCE>=?)"
				: "UPDATE WALLET_CORE_ACCT SET BALANCE=BALANCE+? WHERE ACCT_NO=?";
		// The BALANCE column is filled by a subquery that runs after the update in the same
		// transaction, so each journal row holds the balance after its own posting.
		String insert = "INSERT INTO WALLET_CORE_TXN (ID, TXNREFNO, EXTTXNREFNO, ORIG_TXNREFNO, ACCT_NO, DRCR, AMOUNT, BALANCE, NARRATION, SERVICECODE, CHANNEL, USERID, TXN_DATE)"
				+ " VALUES (WALLET_CORE_TXN_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?, (SELECT BALANCE FROM WALLET_CORE_ACCT WHERE ACCT_NO=?), ?, ?, ?, ?, sysdate)";
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		try {
			pstmt = connection.prepareStatement(update);
			pstmt.setBigDecimal(1, amount);
			pstmt.setString(2, account);
			if ("D".equals(drcr)) {
				pstmt.setBigDecimal(3, amount);
			}
			// Zero rows updated means there is no such account or, for a W debit, too little
			// balance; nothing is journalled then.
			if (pstmt.executeUpdate() != 1) {
				return false;
			}
			pstmt2 = connection.prepareStatement(insert);
			pstmt2.setString(1, jbody.getString("txnrefno"));
			pstmt2.setString(2, jbody.optString("exttxnrefno"));
			pstmt2.setString(3, origin);
			pstmt2.setString(4, account);
			pstmt2.setString(5, drcr);
			pstmt2.setBigDecimal(6, amount);
			pstmt2.setString(7, account);
			pstmt2.setString(8, narration);
			pstmt2.setString(9, jbody.optString("servicecode"));
			pstmt2.setString(10, jheader.optString("channel"));
			pstmt2.setString(11, jheader.optString("userid"));
			pstmt2.executeUpdate();
			return true;
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closePreparedStatement(pstmt2);
		}
	}

	/** W or S for an account of the wallet core; null when there is no such account. */
	private static String accountType(Connection connection, String account) throws SQLException {
		return single(connection, "select ACCT_TYPE from WALLET_CORE_ACCT where ACCT_NO=?", account);
	}

	/** The first column of the query's first row; null when there is no row. */
	private static String single(Connection connection, String query, String... values) throws SQLException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = connection.prepareStatement(query);
			// The values bind to the placeholders in order, one value per question mark.
			for (int i = 0; i < values.length; i++) {
				pstmt.setString(i + 1, values[i]);
			}
			rs = pstmt.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
		}
	}

	/** A wallet-core request {jheader:{userid, flowid, channel MOBILE, requesttype, nanotime}, jbody}. */
	public static JSONObject request(String userid, String requesttype, JSONObject jbody) {
		JSONObject jheader = new JSONObject();
		jheader.put("userid", userid);
		// flowid comes from the wall clock in milliseconds and nanotime from System.nanoTime, both
		// as strings.
		jheader.put("flowid", String.valueOf(System.currentTimeMillis()));
		jheader.put("channel", "MOBILE");
		jheader.put("requesttype", requesttype);
		jheader.put("nanotime", String.valueOf(System.nanoTime()));
		return new JSONObject().put("jheader", jheader).put("jbody", jbody);
	}

	/** jbody {firstname, middlename, lastname, mobilenumber, emailid, producttype}: a new W account with balance 0. */
	private void openAccount(JSONObject jbody, JSONObject response) throws SQLException {
		Connection connection = null;
		PreparedStatement pstmt = null;
		try {
			connection = ConnectionHelper.getConnection();
			// The new account number is the next value of the account sequence, read through
			// single.
			String accountno = single(connection, "select WALLET_CORE_ACCT_SEQ.NEXTVAL from dual");
			String first = jbody.optString("firstname");
			String last = jbody.optString("lastname");
			pstmt = connection.prepareStatement("INSERT INTO WALLET_CORE_ACCT (ACCT_NO, ACCT_TYPE, ACCT_NAME, FIRST_NAME, MIDDLE_NAME, LAST_NAME, MOBILE_NUMBER, EMAILID, PRODUCT_TYPE, BALANCE, OPEN_DATE)"
					+ " VALUES (?, 'W', ?, ?, ?, ?, ?, ?, ?, 0, sysdate)");
			pstmt.setString(1, accountno);
			// ACCT_NAME is the first and last names joined by a space and trimmed, so a missing
			// last name gives just the first name.
			pstmt.setString(2, (first + " " + last).trim());
			pstmt.setString(3, first);
			pstmt.setString(4, jbody.optString("middlename"));
			pstmt.setString(5, last);
			// mobilenumber is the one required field. Without it getString throws and caller
			// answers 96, with nothing inserted.
			pstmt.setString(6, jbody.getString("mobilenumber"));
			pstmt.setString(7, jbody.optString("emailid"));
			pstmt.setString(8, jbody.optString("producttype"));
			pstmt.executeUpdate();
			connection.commit();
			response.put("respcode", "00");
			response.put("respdesc", "SUCCESS");
			response.put("jbody", new JSONObject().put("accountno", accountno));
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}
}
