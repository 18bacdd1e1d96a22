package com.dorvenex.tortaza.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.wallet.support.service.utility.CashdepositDetails;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;
import standin.corebanking.CoreBank;

class AgencyCashTest {
	/**
	 * The agent's and the customer's wallet account numbers, as keyed by ACCT_NO in
	 * WALLET_CORE_ACCT.
	 */
	static final String AGENT_WALLET = "5600000021";
	static final String CUSTOMER_WALLET = "5600000012";

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	/**
	 * Opens a new connection on each call and returns the BALANCE of the row for the given
	 * ACCT_NO.
	 */
	static BigDecimal wallet(String account) throws Exception {
		try (Connection c = ConnectionHelper.getConnection();
				PreparedStatement p = c.prepareStatement("select BALANCE from WALLET_CORE_ACCT where ACCT_NO=?")) {
			p.setString(1, account);
			try (ResultSet rs = p.executeQuery()) {
				rs.next();
				return rs.getBigDecimal(1);
			}
		}
	}

	/** A cash request of the agent 2348060000021 for the wallet customer 08060000012. */
	static String cash(String reqtype, String amount, String more) {
		// more is spliced in just before the closing brace, so it must start with a comma, as in
		// ",otp:'123456'". An empty string adds nothing. Only the respcode is returned.
		return route(String.format("{reqtype:%s,userid:'2348060000021',channel:MOBILE,custmobno:'08060000012',amount:'%s'%s}", reqtype, amount, more))
				.getString("respcode");
	}

	static String otp() {
		// The regex swaps the whole message for the six digits that follow "one time pin". If the
		// message has no such text, replaceAll returns it unchanged.
		return SmsGateway.lastMessage("2348060000012").replaceAll(".*one time pin (\\d{6}).*", "$1");
	}

	@Test
	void agentTopupMovesFloatAndItsReversalGivesItBackOnce() {
		BigDecimal agent = CoreBank.account("0012345679").balance;
		String topup = "{reqtype:AGENTTOPUP,amount:'700',agentbranchCode:'001',payref:'AW1001',agentaccount:'0012345679',channel:WEB,crnarration:'CDP:USA/Float to 5600000021',username:'2348060000021'}";
		assertEquals("00", route(topup).getString("respcode"));
		assertEquals(agent.subtract(new BigDecimal("700")), CoreBank.account("0012345679").balance);
		assertEquals("94", route(topup).getString("respcode"));

		String reversal = "{reqtype:REVAGENTTOPUP,payref:'AW1001',channel:WEB}";
		assertEquals("00", route(reversal).getString("respcode"));
		assertEquals(agent, CoreBank.account("0012345679").balance);
		// A second reversal of the same payref finds nothing to reverse and gets "01".
		assertEquals("01", route(reversal).getString("respcode"));
	}

	@Test
	void cashWithdrawalNeedsTheOtpSentToTheCustomer() throws Exception {
		BigDecimal customer = wallet(CUSTOMER_WALLET);
		BigDecimal agent = wallet(AGENT_WALLET);
		assertEquals("00", cash("CASH_WITH_OTPGEN", "1000", ""));
		String otp = otp();
		// This picks an OTP that always differs from the real one: 111111 when the real OTP is
		// 000000, otherwise 000000. It is expected to get "03".
		assertEquals("03", cash("CASH_WITHDRAWAL", "1000", ",otp:'" + (otp.equals("000000") ? "111111" : "000000") + "'"));
		assertEquals("00", cash("CASH_WITHDRAWAL", "1000", ",otp:'" + otp + "'"));
		assertEquals(customer.subtract(new BigDecimal("1000")), wallet(CUSTOMER_WALLET));
		assertEquals(agent.add(new BigDecimal("1000")), wallet(AGENT_WALLET));
		// Reusing an OTP that has already been accepted is refused with "02".
		assertEquals("02", cash("CASH_WITHDRAWAL", "1000", ",otp:'" + otp + "'"));
	}

	@Test
	void withdrawalBeyondTheCustomersWalletIsRefused() throws Exception {
		// The generation result is not checked. Withdrawing 900000 then exceeds the customer's
		// wallet and gets "51".
		cash("CASH_WITH_OTPGEN", "900000", "");
		assertEquals("51", cash("CASH_WITHDRAWAL", "900000", ",otp:'" + otp() + "'"));
	}

	@Test
	void cashDepositWithOtpIsPostedAndRecorded() throws Exception {
		BigDecimal customer = wallet(CUSTOMER_WALLET);
		assertEquals("00", cash("CASH_DEP_OTPGEN", "2000", ""));
		JSONObject deposit = route("{reqtype:CASH_DEPOSIT,userid:'2348060000021',channel:MOBILE,custmobno:'08060000012',amount:'2000',otp:'" + otp() + "'}");
		assertEquals("00", deposit.getString("respcode"));
		assertEquals(customer.add(new BigDecimal("2000")), wallet(CUSTOMER_WALLET));
		// The deposit record is looked up by the refno in the answer, and it must name the agent's
		// wallet as the debit account.
		JSONObject record = CashdepositDetails.getcustdepositdet(deposit.getString("refno"));
		assertEquals(AGENT_WALLET, record.getString("draccount"));
		// An unregistered customer number gets "01" at OTP generation.
		assertEquals("01", route("{reqtype:CASH_DEP_OTPGEN,userid:'2348060000021',custmobno:'08069999999',amount:'10'}").getString("respcode"));
	}

	@Test
	void pollerDepositIsPostedOnceUnderItsId() throws Exception {
		BigDecimal customer = wallet(CUSTOMER_WALLET);
		assertEquals("00", cash("CASH_DEPOSIT_POLLER", "300", ",id:'1506929388642'"));
		// The same id is refused with "94", and the next line shows the wallet grew by 300 only
		// once.
		assertEquals("94", cash("CASH_DEPOSIT_POLLER", "300", ",id:'1506929388642'"));
		assertEquals(customer.add(new BigDecimal("300")), wallet(CUSTOMER_WALLET));
	}
}
