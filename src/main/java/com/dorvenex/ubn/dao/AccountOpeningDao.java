package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Fees, limits and daily aggregates of transactions.
 */
public class AccountOpeningDao {

	private static Logger logger = Logger.getLogger(AccountOpeningDao.class);

	/**
	 * The fee of a service from LIMIT_FEE_DETAILS (FEE_TYPE 'F' flat VALUE, 'P' VALUE percent of
	 * the amount) with its split (agentcomm, cevacomm, bankcomm, superagntcomm, vatamt). No fee row
	 * means fee 0; status is false only when the lookup fails.
	 */
	public static HashMap<String, Object> getFeeDetails(String userid, String channel, String amount, String serviceType, String otype) {
		HashMap<String, Object> feeDetails = new HashMap<String, Object>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		feeDetails.put("status", "false");
		feeDetails.put("fee", "0");
		try {
			conn = ConnectionHelper.getConnection();
			pstmt = conn.prepareStatement("SELECT FEE_TYPE, VALUE, AGENT, CEVA, BANK, SUPERAGENT, VAT FROM LIMIT_FEE_DETAILS WHERE TXN_CODE=? AND FEE_TYPE IN ('F','P')");
			pstmt.setString(1, serviceType);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				String fee = rs.getString("VALUE");
				if ("P".equals(rs.getString("FEE_TYPE"))) {
					fee = new BigDecimal(amount).multiply(new BigDecimal(fee)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
				}
				feeDetails.put("agentcomm", rs.getString("AGENT"));
				feeDetails.put("cevacomm", rs.getString("CEVA"));
				feeDetails.put("bankcomm", rs.getString("BANK"));
				feeDetails.put("superagntcomm", rs.getString("SUPERAGENT"));
				feeDetails.put("vatamt", rs.getString("VAT"));
				feeDetails.put("fee", fee);
			}
			feeDetails.put("status", "true");
			logger.info("userid [" + userid + "] serviceType [" + serviceType + "] otype [" + otype + "] fee [" + feeDetails + "]");
		} catch (Exception e) {
			logger.error("getFeeDetails failed", e);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return feeDetails;
	}

	/**
	 * Per-transaction limit of a service: false when the amount is above the VALUE of its
	 * LIMIT_FEE_DETAILS row with FEE_TYPE 'L' or the lookup fails; no row means no limit.
	 */
	public static boolean limitCheck(String userid, String channel, String amount, String serviceType) {
		boolean status = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = ConnectionHelper.getConnection();
			pstmt = conn.prepareStatement("SELECT VALUE FROM LIMIT_FEE_DETAILS WHERE TXN_CODE=? AND FEE_TYPE='L'");
			pstmt.setString(1, serviceType);
			rs = pstmt.executeQuery();
			status = !rs.next() || new BigDecimal(amount).compareTo(new BigDecimal(rs.getString(1))) <= 0;
			logger.info("userid [" + userid + "] channel [" + channel + "] amount [" + amount + "] serviceType [" + serviceType + "] limit status [" + status + "]");
		} catch (Exception e) {
			logger.error("limitCheck failed", e);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return status;
	}

	/**
	 * Records a posted transaction in TXN_AGGREGATE_DATA, which the per-day limit procedures
	 * add up. transDate is "dd-MM-yyyy HH:mm:ss".
	 */
	public static boolean txnAggregateIsert(String userid, String channel, String amount, String transType, String reference, String transDate, String currency, String status) {
		boolean inserted = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = ConnectionHelper.getConnection();
			pstmt = conn.prepareStatement("INSERT INTO TXN_AGGREGATE_DATA (USER_ID, CHANNEL, AMOUNT, TXN_TYPE, REFERENCE, TXN_DATE, CURRENCY, STATUS) VALUES (?,?,?,?,?,TO_DATE(?,'DD-MM-YYYY HH24:MI:SS'),?,?)");
			pstmt.setString(1, userid);
			pstmt.setString(2, channel);
			pstmt.setString(3, amount);
			pstmt.setString(4, transType);
			pstmt.setString(5, reference);
			pstmt.setString(6, transDate);
			pstmt.setString(7, currency);
			pstmt.setString(8, status);
			inserted = pstmt.executeUpdate() == 1;
			conn.commit();
		} catch (Exception e) {
			logger.error("txnAggregateIsert failed", e);
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return inserted;
	}

	public static String getDate(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}
}
