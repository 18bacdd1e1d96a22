/*
 * Checks that a loan repayment moves money in CoreBank, raises the transaction count of the paying
 * account in ACT_RPT, and shows up in the inbox and in the transaction report for today.
 */
package com.dorvenex.ubn.dao;

import static com.dorvenex.ubn.dao.OtherservicesDAOTest.route;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;
import standin.corebanking.CoreBank;

class ReportsDaoTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	/**
	 * Returns the transcount that ACT_RPT gives for the account among testuser1's accounts, or -1
	 * when that account is not listed.
	 */
	static int transCount(String account) {
		JSONArray accounts = route("{reqtype:ACT_RPT,userid:testuser1}").getJSONArray("accountdata");
		for (int i = 0; i < accounts.length(); i++) {
			if (account.equals(accounts.getJSONObject(i).getString("accountno"))) {
				return accounts.getJSONObject(i).getInt("transcount");
			}
		}
		return -1;
	}

	@Test
	void loanRepaymentMovesMoneyAndShowsInInboxAndReports() {
		// The count and the loan balance are read before the repayment, so the checks are relative
		// to state left by earlier tests.
		int count = transCount("0012345679");
		BigDecimal loan = CoreBank.account("7012345679").balance;
		String repay = "{reqtype:LOAN_REYPAYMENT_REQUEST,userid:TESTUSER1,channel:MOBILE,accountno:'0012345679',loanaccountno:'7012345679',amount:'";
		// A non-numeric amount answers 01 and moves nothing.
		assertEquals("01", route(repay + "ten'}").getString("respcode"));
		JSONObject paid = route(repay + "10000'}");
		assertEquals("00", paid.getString("respcode"));
		assertEquals(loan.add(new BigDecimal("10000")), CoreBank.account("7012345679").balance);
		// A single repayment raises the count by exactly 1.
		assertEquals(count + 1, transCount("0012345679"));

		JSONObject inbox = route("{reqtype:INBOX,userid:testuser1}").getJSONArray("inboxdata").getJSONObject(0);
		assertEquals("LOAN_REYPAYMENT_REQUEST", inbox.getString("reqtype"));
		assertEquals("PAID", inbox.getString("status"));

		// Both fromdate and todate are today in ddMMyyyy form, for example 05032024.
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("ddMMyyyy"));
		JSONObject row = route("{reqtype:ACT_TRNAS_RPT,userid:testuser1,fromdate:'" + today + "',todate:'" + today + "'}").getJSONArray("transdata").getJSONObject(0);
		assertEquals(paid.getString("paymentReference"), row.getString("paymentreference"));
		assertEquals("7012345679", row.getString("creditaccount"));
		// The same fromdate with todate 31022020 answers 01.
		assertEquals("01", route("{reqtype:ACT_TRNAS_RPT,userid:testuser1,fromdate:'" + today + "',todate:'31022020'}").getString("respcode"));
	}
}
