package com.dorvenex.ubn.poller;

import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.uniobank.service.rest.BankServiceTransfer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts the commissions recorded on successful transfers (FUND_TRANSFER_TBL AGENT_COMM,
 * CEVA_COMM, BANK_COMM, SUPER_AGENT_COMM): for each transfer not yet posted (COMM_POSTED 'N'),
 * one multiple posting of the bank gateway pays its commissions from the commission expense
 * account to the agent, CEVA, bank and super-agent commission accounts, and the transfer is then
 * marked posted ('Y'). A transfer is claimed ('P') before its posting, so no run posts it twice; a
 * failed posting leaves it to the next run.
 */
public class CommPostingsPoller {

	private static Logger logger = Logger.getLogger(CommPostingsPoller.class);
	private static final Map<String, String> SETTINGS = PropertyReader.read();
	private static final String[] COMMISSIONS = { "AGENT_COMM", "CEVA_COMM", "BANK_COMM", "SUPER_AGENT_COMM" };
	private static final String[] ACCOUNTS = { "commission.agent.account", "commission.ceva.account", "commission.bank.account",
			"commission.superagent.account" };

	/** One pass; {respcode 00, respdesc, posted, failed} (the numbers of transfers whose commissions were posted or failed), or 99. */
	public static JSONObject processData() {
		JSONObject responseJson = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int posted = 0;
		int failed = 0;
		responseJson.put("respcode", "99");
		responseJson.put("respdesc", "Commission posting failed");
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("SELECT ID, AGENT_COMM, CEVA_COMM, BANK_COMM, SUPER_AGENT_COMM FROM FUND_TRANSFER_TBL WHERE RESPONSECODE='00' AND COMM_POSTED='N' ORDER BY ID");
			rs = pstmt.executeQuery();
			List<String[]> transfers = new ArrayList<String[]>();
			while (rs.next()) {
				transfers.add(new String[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5) });
			}
			for (String[] transfer : transfers) {
				if (!mark(connection, transfer[0], "N", "P")) {
					continue;
				}
				JSONArray postings = new JSONArray();
				for (int i = 0; i < COMMISSIONS.length; i++) {
					BigDecimal amount = amount(transfer[i + 1]);
					if (amount.signum() > 0) {
						postings.put(new JSONObject().put("debitAccountNumber", SETTINGS.get("commission.source.account"))
								.put("creditAccountNumber", SETTINGS.get(ACCOUNTS[i])).put("amount", amount.toPlainString())
								.put("narration", COMMISSIONS[i] + " OF TRANSFER " + transfer[0]));
					}
				}
				boolean done = postings.length() == 0 || "00".equals(BankServiceTransfer.fundTransferMultiple(
						new JSONObject().put("paymentReference", "COMM" + transfer[0]).put("postings", postings)).optString("respcode"));
				mark(connection, transfer[0], "P", done ? "Y" : "N");
				if (done && postings.length() > 0) {
					posted++;
				} else if (!done) {
					failed++;
				}
			}
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
			responseJson.put("posted", posted);
			responseJson.put("failed", failed);
			logger.info("commissions posted for [" + posted + "] transfers, failed for [" + failed + "]");
		} catch (Exception e) {
			logger.error("processData failed", e);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/** Moves one transfer's COMM_POSTED from one state to another; false when it was not in the first. */
	private static boolean mark(Connection connection, String id, String from, String to) throws Exception {
		PreparedStatement pstmt = null;
		try {
			pstmt = connection.prepareStatement("UPDATE FUND_TRANSFER_TBL SET COMM_POSTED=? WHERE ID=? AND COMM_POSTED=?");
			pstmt.setString(1, to);
			pstmt.setString(2, id);
			pstmt.setString(3, from);
			boolean moved = pstmt.executeUpdate() == 1;
			connection.commit();
			return moved;
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
		}
	}

	/** A recorded commission as a number; 0 when empty or not a number. */
	private static BigDecimal amount(String commission) {
		try {
			return new BigDecimal(commission.trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}
}
