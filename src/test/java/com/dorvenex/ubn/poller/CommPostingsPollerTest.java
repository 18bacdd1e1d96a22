/*
 * Checks that one COMMISSION request posts each commission of a transfer exactly once, and that a
 * second run posts nothing more. The test inserts a transfer row with reference LCOMM0001, reads
 * its database ID, routes COMMISSION twice, and counts CoreBank postings whose ref is "COMM"
 * followed by that ID.
 */
package com.dorvenex.ubn.poller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.uniobank.service.rest.FundTransRestServiceDao;

import java.sql.Connection;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;
import standin.corebanking.CoreBank;

/** COMMISSION through ServiceCaller.route, stand-ins running. */
class CommPostingsPollerTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	/**
	 * Counts the account's CoreBank postings whose ref equals the given reference.
	 */
	private static long postings(String account, String ref) {
		return CoreBank.account(account).txns.stream().filter(t -> ref.equals(t.ref)).count();
	}

	@Test
	void commissionPostsEachTransfersCommissionsOnce() throws Exception {
		// Inserts a FUND_TRNS_OTHR transfer row, with payment reference LCOMM0001 and account
		// 0023456789, for the commission run to pick up.
		FundTransRestServiceDao.fundTransferInsert(new JSONObject(), new JSONObject(), "FUND_TRNS_OTHR", "00", "SUCCESS", true, "52.5", "10.50",
				"11.85", "27.65", "MOBILE", "TESTUSER2", "0023456789", "NGN", "D", "N", "", "LCOMM0001", "2500", "0", "2.50", "", "", "", "ALL");
		String id;
		// The row ID is read back by payment reference, since each posting ref is "COMM" followed
		// by this ID.
		try (Connection conn = ConnectionHelper.getConnection();
				ResultSet rs = conn.createStatement().executeQuery("SELECT ID FROM FUND_TRANSFER_TBL WHERE PAYMENTREFERENCE='LCOMM0001'")) {
			rs.next();
			id = rs.getString(1);
		}
		JSONObject commission = new JSONObject("{reqtype:COMMISSION}");
		assertEquals("00", ServiceCaller.route(commission).getString("respcode"));
		// Runs again without checking the answer; the counts of 1 below show that this second run
		// adds no postings.
		ServiceCaller.route(commission);
		assertEquals(1, postings("9990000021", "COMM" + id));
		assertEquals(1, postings("9990000022", "COMM" + id));
		assertEquals(1, postings("9990000011", "COMM" + id));
		// 9990000023 receives nothing for this transfer.
		assertEquals(0, postings("9990000023", "COMM" + id));
	}
}
