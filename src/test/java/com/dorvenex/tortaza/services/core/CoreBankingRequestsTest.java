/*
 * Covers several core-banking requests through ServiceCaller.route: booking term deposits,
 * requesting and hotlisting debit cards, scheduling transfers to other banks, and registering
 * pre-approved loans. Responses are checked against CoreBank balances and against the newest
 * database row, which row reads. Accepted requests send the PIN constant as the pin field, while
 * "0000" is expected to get "78". Several tests work on REQUSER1's shared data in a set order,
 * such as blocking the card and then finding that the debit card list no longer answers "00".
 */
package com.dorvenex.tortaza.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dorvenex.tortaza.util.ConnectionHelper;

import standin.TestStandIns;
import standin.corebanking.CoreBank;

/** Core-banking requests through ServiceCaller.route; REQUSER1 owns 0053000001 (card ...0531) and 0053000002. */
class CoreBankingRequestsTest {

	static final String PIN = "A6xnQhbz4Vx2HuGl4lXwZ5U2I8iziLRFnhP5eNfIRvQ";

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	/** The columns of the newest row the query finds, joined by spaces. */
	static String row(String sql, String arg) throws Exception {
		try (Connection c = ConnectionHelper.getConnection(); PreparedStatement p = c.prepareStatement(sql)) {
			p.setString(1, arg);
			ResultSet rs = p.executeQuery();
			StringBuilder all = new StringBuilder();
			if (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					all.append(i > 1 ? " " : "").append(rs.getString(i));
				}
			}
			return all.toString();
		}
	}

	@Test
	void bookedTermDepositDebitsTheAccountAndShowsInTheList() {
		BigDecimal before = CoreBank.account("0053000001").balance;
		String book = "{reqtype:BOOKTD,channel:MOBILE,userid:REQUSER1,brncode:'001',accry:NGN,debitaccount:'0053000001',maturitytype:Terminate,tenorindays:'90',amount:";
		// book ends at the amount key, so each call appends the quoted amount and the closing
		// brace.
		assertEquals("00", route(book + "'50000'}").getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("50000")), CoreBank.account("0053000001").balance);
		JSONObject td = route("{reqtype:VIEW_TD_DET_LIST,channel:MOBILE,actNumber:'0053000001'}").getJSONArray("viewTdDetailsList").getJSONObject(0);
		assertEquals("50000.00 90", td.getString("amount") + " " + td.getString("tenor"));
		// An amount of 500 is refused with "13", while 50000 was accepted.
		assertEquals("13", route(book + "'500'}").getString("respcode"));
	}

	@Test
	void debitCardRequestsAreLoggedAtTheBankAndRecorded() throws Exception {
		String req = "{reqtype:DEBT_CARD_REQ,channel:MOBILE,userid:REQUSER1,accountNo:'0053000001',phoneNumber:'2348030000053',emailAddress:'k@example.com',pickupBranch:'001',cardtype:VERVE,cardsubtype:CLASSIC,pin:";
		assertEquals("00", route(req + "'" + PIN + "'}").getString("respcode"));
		// The newest request row for REQUSER1 records the account, code "00" and the card type.
		assertEquals("0053000001 00 VERVE", row("SELECT ACCOUNT_NO, RESP_CODE, CARD_TYPE FROM DEBIT_CARD_REQUEST_TBL WHERE USER_ID=? ORDER BY ID DESC", "REQUSER1"));
		assertEquals("78", route(req + "'0000'}").getString("respcode"));

		String open = "{reqtype:ACTOPEN_DEBT_CARD_REQ,channel:MOBILE,phoneNumber:'2348030000053',emailAddress:'k@example.com',pickupBranch:'001',cardtype:VERVE,cardsubtype:CLASSIC,accountNo:";
		assertEquals("00", route(open + "'0053000002'}").getString("respcode"));
		// The caller gets "01" for an unknown account, while the table records "25" with its
		// message.
		assertEquals("01", route(open + "'9999999999'}").getString("respcode"));
		assertEquals("25 Invalid account number", row("SELECT RESP_CODE, RESP_MSG FROM DEBIT_CARD_REQUEST_TBL WHERE ACCOUNT_NO=? ORDER BY ID DESC", "9999999999"));
	}

	@Test
	void otherBankScheduledTransferIsFetchedByUser() {
		String req = "{reqtype:UNION_OTHER_SCH_TRNS,channel:MOBILE,username:REQUSER1,startDate:'2027-01-01',endDate:'2027-03-01',amt:'2500',beneficiaryAccountName:'ADE GTB',beneficiaryAccountNumber:'0112233445',frequency:MONTHLY,OriginatorAccountNumber:'0053000002',OriginatorName:'KEMI ADEWALE',type:NIP,destBankCode:";
		assertEquals("00", route(req + "'000013'}").getString("respcode"));
		JSONObject fetched = route("{reqtype:FETCH_SCH_TRNS,channel:MOBILE,username:REQUSER1}").getJSONArray("scheduledtransdata").getJSONObject(0);
		assertEquals("0112233445 000013", fetched.getString("beneficiaryAccountNumber") + " " + fetched.getString("destinationBankCode"));
		// The unknown destination bank code 123456 is refused with "25".
		assertEquals("25", route(req + "'123456'}").getString("respcode"));
	}

	@Test
	void hotlistedCardIsBlockedAndNoLongerListed() throws Exception {
		String req = "{reqtype:HOTLIST_DEBT_CRD,channel:MOBILE,userid:REQUSER1,accountId:'0053000001',cardNumber:'5061000053000000531',pin:";
		assertEquals("78", route(req + "'0000'}").getString("respcode"));
		assertEquals("00", route(req + "'" + PIN + "'}").getString("respcode"));
		// Once the card is blocked, REQUSER1's debit card list answers "01".
		assertEquals("01", route("{reqtype:GET_DEBIT_CARD_LST,channel:MOBILE,userid:REQUSER1}").getString("respcode"));
		assertEquals("Card already blocked", route(req + "'" + PIN + "'}").getString("respdesc"));
		// The refused second block is also written to DEBIT_CARD_BLOCK_TBL, with "01" and its
		// message.
		assertEquals("5061000053000000531 01 Card already blocked", row("SELECT CARD_NO, RESP_CODE, RESP_MSG FROM DEBIT_CARD_BLOCK_TBL WHERE USER_ID=? ORDER BY ID DESC", "REQUSER1"));
	}

	@Test
	void hotlistLogsOnlyTheCardsLastFourDigits() {
		// Captures everything logged through the log4j root logger during this one call. The
		// finally block removes the appender so other tests are unaffected.
		java.io.StringWriter logged = new java.io.StringWriter();
		org.apache.log4j.WriterAppender appender = new org.apache.log4j.WriterAppender(new org.apache.log4j.SimpleLayout(), logged);
		org.apache.log4j.Logger.getRootLogger().addAppender(appender);
		try {
			assertEquals("Invalid card number", route("{reqtype:HOTLIST_DEBT_CRD,channel:MOBILE,userid:REQUSER1,accountId:'0053000001',"
					+ "cardNumber:'5061000053000000999',pin:'" + PIN + "'}").getString("respdesc"));
		} finally {
			org.apache.log4j.Logger.getRootLogger().removeAppender(appender);
		}
		// The log must show the last four digits under fourDigtCardno and must never contain the
		// full card number.
		assertTrue(logged.toString().contains("|fourDigtCardno|0999"));
		assertFalse(logged.toString().contains("5061000053000000999"));
	}

	@Test
	void preApprovedLoanInterestIsRegisteredOncePerAccount() throws Exception {
		assertEquals("00", route("{reqtype:REG_PREAPR_LOAN,channel:MOBILE,userid:REQUSER1}").getString("respcode"));
		// A second registration for the same user gets "01".
		assertEquals("01", route("{reqtype:REG_PREAPR_LOAN,channel:MOBILE,userid:REQUSER1}").getString("respcode"));

		String req = "{reqtype:REG_PREAPR_LOAN_NEW,channel:MOBILE,userid:REQUSER1,accountnumber:'0053000002',status1:OFFERED,expirydate:'31122027',pin:'" + PIN + "',";
		assertEquals("00", route(req + "acceptstatus:Y,payref:'CLOAN1'}").getString("respcode"));
		assertEquals("OFFERED Y 00", row("SELECT STATUS, LOAN_ACCEPT, PRE_APR_RESP_CODE FROM CUSTOMER_LOAN_ELIGIBILTY WHERE SLO=?", "CLOAN1"));
		JSONObject declined = route(req + "acceptstatus:N,payref:'CLOAN2'}");
		// A decline carries the expirydate sent, 31122027, at the end of respdesc, and its row
		// stores "99" where an acceptance stores "00".
		assertTrue(declined.getString("respdesc").endsWith("will expire on 31122027. "));
		assertEquals("OFFERED N 99", row("SELECT STATUS, LOAN_ACCEPT, PRE_APR_RESP_CODE FROM CUSTOMER_LOAN_ELIGIBILTY WHERE SLO=?", "CLOAN2"));
	}

	@Test
	void preApprovedLoanWithANumericScoreIsNotRecordedHalfRead() throws Exception {
		JSONObject answer = route("{reqtype:REG_PREAPR_LOAN_NEW,channel:MOBILE,userid:REQUSER1,accountnumber:'0053000002',status1:OFFERED,"
				+ "customerscore:750,expirydate:'31122027',acceptstatus:N,payref:'CLOAN3'}");
		assertEquals("FAILED", answer.getString("inistattus"));
		assertEquals("", row("SELECT STATUS FROM CUSTOMER_LOAN_ELIGIBILTY WHERE SLO=?", "CLOAN3"));
	}
}
