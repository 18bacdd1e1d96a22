/*
 * Checks airtime recharge, recharge by non-registered users and online purchase through
 * ServiceCaller.route. Effects are read in three places: CoreBank balances, AirtimeVendor top-ups
 * keyed by payment reference, and rows fetched with single() over ConnectionHelper. Balances are
 * read before and after each request, so the expectations are differences from the starting value
 * and not fixed amounts.
 */
package com.dorvenex.tortaza.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.AirtimeVendor;
import standin.TestStandIns;
import standin.corebanking.CoreBank;

/** RECHARGE, NGRECHARGE and ONLINEPURCHAGE through ServiceCaller.route, stand-ins running. */
class RechargeAndOnlinePurchaseTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	private static BigDecimal balance(String account) {
		return CoreBank.account(account).balance;
	}

	/**
	 * Answers the first column of the first row, or null when the query finds nothing; the
	 * connection and result set are closed on return.
	 */
	private static String single(String query) throws Exception {
		try (Connection conn = ConnectionHelper.getConnection(); ResultSet rs = conn.createStatement().executeQuery(query)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	void rechargeDebitsTheAccountForTheTopUpAndReversesARefusedOne() throws Exception {
		BigDecimal before = balance("0012345679");
		// The request is left open after frommobile, and each call appends tomobile, payref and
		// the closing brace.
		String recharge = "{reqtype:RECHARGE,channel:MOBILE,username:TESTUSER1,acccountNumber:'0012345679',amount:'500',frommobile:'2348031234567',";
		JSONObject answer = route(recharge + "tomobile:'2348031234567',payref:UL0001}");
		assertEquals("00", answer.getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("500")), balance("0012345679"));
		assertEquals("2348031234567", AirtimeVendor.topup("UL0001").getString("msisdn"));
		// The successful top-up is recorded in FUND_TRANSFER_TBL with response code 00 under its
		// payment reference.
		assertEquals("00", single("SELECT RESPONSECODE FROM FUND_TRANSFER_TBL WHERE TRANS_TYPE='RECHARGE' AND PAYMENTREFERENCE='UL0001'"));

		// A recipient number of only four digits is refused: the answer is 98 with reversal Y. The
		// balance stays at the first debit only, no top-up is recorded, and a reversal row is kept
		// under UL0002.
		answer = route(recharge + "tomobile:'0803',payref:UL0002}");
		assertEquals("98", answer.getString("respcode"));
		assertEquals("Y", answer.getString("reversalstatus"));
		assertEquals(before.subtract(new BigDecimal("500")), balance("0012345679"));
		assertNull(AirtimeVendor.topup("UL0002"));
		assertEquals("UL0002", single("SELECT PAYMET_REF_NO FROM REV_RECHARGE_TRANS WHERE PAYMET_REF_NO='UL0002'"));
	}

	@Test
	void walletCustomerRechargesFromTheWallet() throws Exception {
		String wallet = "SELECT BALANCE FROM WALLET_CORE_ACCT WHERE ACCT_NO='5600000012'";
		BigDecimal before = new BigDecimal(single(wallet));
		JSONObject answer = route("{reqtype:RECHARGE,channel:USSD,username:'2348060000012',acccountNumber:'5600000012',amount:'200',tomobile:'2348060000012'}");
		assertEquals("00", answer.getString("respcode"));
		// compareTo ignores scale, unlike BigDecimal.equals, so a stored "1000.00" still matches a
		// computed "1000".
		assertEquals(0, before.subtract(new BigDecimal("200")).compareTo(new BigDecimal(single(wallet))));
		// No payref is sent, so the top-up is found under the paymentReference the answer carries.
		assertEquals("200", AirtimeVendor.topup(answer.getString("paymentReference")).getString("amount"));
	}

	@Test
	void nonRegisteredRechargeOnlyFromAnAccountHeldUnderTheMobileNumber() {
		// The request ends with acccountNumber:, so each call appends a quoted account and the
		// closing brace.
		String recharge = "{reqtype:NGRECHARGE,channel:USSD,username:'2348060000007',frommobile:'2348060000007',tomobile:'2348060000007',amount:'100',acccountNumber:";
		BigDecimal before = balance("0070000001");
		assertEquals("00", route(recharge + "'0070000001'}").getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("100")), balance("0070000001"));
		// An account not held under the caller's mobile number is refused with 07, and no debit is
		// made.
		assertEquals("07", route(recharge + "'0012345678'}").getString("respcode"));
	}

	@Test
	void onlinePurchasePaysTheProductsMerchant() {
		BigDecimal merchant = balance("0056789012");
		JSONObject answer = route("{reqtype:ONLINEPURCHAGE,channel:MOBILE,userid:TESTUSER1,account:'0012345678',productid:P02,quantity:'2'}");
		assertEquals("00", answer.getString("respcode"));
		// Two units of P02 come to 5000, which is credited to the merchant account read before the
		// purchase.
		assertEquals("5000", answer.getString("amount"));
		assertEquals(merchant.add(new BigDecimal("5000")), balance("0056789012"));
		// An unknown product id answers 01.
		assertEquals("01", route("{reqtype:ONLINEPURCHAGE,channel:MOBILE,userid:TESTUSER1,account:'0012345678',productid:P99}").getString("respcode"));
	}
}
