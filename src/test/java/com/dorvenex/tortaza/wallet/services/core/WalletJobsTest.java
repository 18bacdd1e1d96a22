/*
 * Drives wallet requests end to end through ServiceCaller.route and checks the respcode and other
 * fields each one answers. Every request is built as a relaxed JSON string. Helpers register and
 * self-register a wallet, read a CoreBank balance and fetch a wallet's mini statement. Each test
 * that moves money first creates a wallet on a mobile number no other test uses. The database and
 * CoreBank accounts are shared between tests, so bank balances are read before the moves and
 * checked as differences.
 */
package com.dorvenex.tortaza.wallet.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.services.core.ServiceCaller;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.math.BigDecimal;
import java.sql.Connection;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;
import standin.corebanking.CoreBank;

class WalletJobsTest {

	/**
	 * Mobile number of a wallet that the tests expect to exist already with enough funds to pay
	 * out 1500, using the pin held in adaPin; no test registers it.
	 */
	static final String ADA = "2348060000011";

	@BeforeAll
	static void standIns() throws Exception {
		// Runs TestStandIns.start once, before any test in this class, so it comes ahead of every
		// route call below.
		TestStandIns.start();
	}

	/**
	 * Parses the relaxed JSON (unquoted keys and values are accepted by org.json) into a
	 * JSONObject and returns whatever ServiceCaller.route answers.
	 */
	static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	/** WALLET_REG and WALLET_SELF_REG for a new mobile number; answers its wallet account number. */
	static String newWallet(String mobile, String pin) {
		// The account number is taken from the WALLET_REG answer, and the self-registration answer
		// is checked only for its respcode. If either call does not answer 00, the calling test
		// fails here.
		JSONObject reg = route("{reqtype:WALLET_REG,channel:MOBILE,mobileno:'" + mobile + "',firstname:TOLU,lastname:ADE}");
		assertEquals("00", reg.getString("respcode"));
		assertEquals("00", route("{reqtype:WALLET_SELF_REG,mobileno:'" + mobile + "',pin:'" + pin + "',password:pw,userid:'" + mobile + "'}").getString("respcode"));
		return reg.getString("accountno");
	}

	/**
	 * Callers compare these balances with assertEquals, which uses BigDecimal.equals, so scale
	 * counts: 3000 and 3000.00 are not equal.
	 */
	static BigDecimal bank(String account) {
		return CoreBank.account(account).balance;
	}

	/**
	 * The same mobile is sent as both username and mobilenumber. The answer's jbody holds the
	 * balance and a statement array.
	 */
	static JSONObject statement(String mobile, String account) {
		return route("{reqtype:WALLET_MINI_STMT,username:'" + mobile + "',mobilenumber:'" + mobile + "',accountnumber:'" + account + "'}");
	}

	@Test
	void walletRegistrationWithOtpAndSelfRegistration() {
		String mobile = "2348070000101";
		// Registration uses the local form 08070000101. The 02 on the next line shows that
		// 2348070000101 is taken as the same number, so registering it again is refused.
		assertEquals("00", route("{reqtype:WALLET_REG,channel:MOBILE,mobileno:'08070000101',firstname:TOLU,lastname:ADE}").getString("respcode"));
		assertEquals("02", route("{reqtype:WALLET_REG,channel:MOBILE,mobileno:'" + mobile + "',firstname:X,lastname:Y}").getString("respcode"));

		// Answers 00 before self-registration; the same check answers 05 once self-registration is
		// done.
		assertEquals("00", route("{reqtype:IS_WALLET_MOBILE,mobileno:'08070000101'}").getString("respcode"));
		// Keeps every digit of the last SMS, so this works only while the OTP message holds no
		// other digits. The SMS is looked up under the 234 form, although registration used the 0
		// form.
		String otp = SmsGateway.lastMessage(mobile).replaceAll("\\D", "");
		String otpVal = "{reqtype:WALLET_OTP_VAL,mobno:'08070000101',otp:'" + otp + "'}";
		assertEquals("00", route(otpVal).getString("respcode"));
		// Sending the same OTP a second time answers 02, so a code validates only once.
		assertEquals("02", route(otpVal).getString("respcode"));

		assertEquals("00", route("{reqtype:WALLET_SELF_REG,mobileno:'08070000101',pin:'9999',password:pw,userid:'" + mobile + "'}").getString("respcode"));
		// fname comes back as the first name given at WALLET_REG.
		assertEquals("TOLU", route("{reqtype:FETCH_USER_INFO,custmobno:'08070000101',userid:'" + mobile + "'}").getString("fname"));
		assertEquals("05", route("{reqtype:IS_WALLET_MOBILE,mobileno:'" + mobile + "'}").getString("respcode"));
	}

	@Test
	void walletToWalletNeedsThePinAndShowsInTheMiniStatement() {
		String mobile = "2348070000102";
		String account = newWallet(mobile, "4321");
		// Format slots, in order: reqtype, payer mobile, beneficiary mobile, userid (the payer),
		// amount and pin.
		String pay = "{reqtype:%s,custmobno:'%s',benmobno:'%s',userid:'%s',amount:'%s',pin:'%s'}";
		String adaPin = "A6xnQhbz4Vx2HuGl4lXwZ5U2I8iziLRFnhP5eNfIRvQ";
		// A wrong pin answers 78 and moves nothing, so the new wallet's first credit is the 1500
		// on the next line.
		assertEquals("78", route(String.format(pay, "WALLET_TO_WALLET", ADA, mobile, ADA, "1500", "0000")).getString("respcode"));
		assertEquals("00", route(String.format(pay, "WALLET_TO_WALLET", ADA, mobile, ADA, "1500", adaPin)).getString("respcode"));
		// WALLETTOWALLET is accepted as another reqtype for the same transfer. The wallet now
		// holds 1500 - 500.25 = 999.75.
		assertEquals("00", route(String.format(pay, "WALLETTOWALLET", mobile, ADA, mobile, "500.25", "4321")).getString("respcode"));
		// 1000 is more than the 999.75 left, so the answer is 01 and nothing is debited.
		assertEquals("01", route(String.format(pay, "WALLET_TO_WALLET", mobile, ADA, mobile, "1000", "4321")).getString("respcode"));

		// The statement is newest first: entry 0 is the 500.25 debit and entry 1 is the 1500.00
		// credit, printed with two decimals.
		JSONObject body = statement(mobile, account).getJSONObject("jbody");
		assertEquals("999.75", body.getString("balance"));
		assertEquals("D", body.getJSONArray("statement").getJSONObject(0).getString("DRCR"));
		assertEquals("1500.00", body.getJSONArray("statement").getJSONObject(1).getString("AMOUNT"));
		// The account number is the new wallet's but the mobile number is ADA's. The pair does not
		// match, so the answer is 01.
		assertEquals("01", route("{reqtype:WALLET_MINI_STMT,username:x,mobilenumber:'" + ADA + "',accountnumber:'" + account + "'}").getString("respcode"));
	}

	@Test
	void walletTokenCheckAnswersWhetherATokenIsNeeded() {
		JSONObject answer = route("{reqtype:IS_WALLET_TOK_AUTH_REQ,userid:WALLETTOKUSER,channel:MOBILE,amount:'100'}");
		assertEquals("00", answer.getString("respcode"));
		assertEquals("N", answer.getString("istokenauthreq"));
	}

	@Test
	void moneyMovesBetweenABankAccountAndAWallet() throws Exception {
		String mobile = "2348070000103";
		String account = newWallet(mobile, "4321");
		// Balances are read before any move so that the checks below work on differences, whatever
		// earlier tests left in these shared accounts.
		BigDecimal bola = bank("0061000001");
		BigDecimal ife = bank("0061000002");
		BigDecimal pool = bank("0099000001");
		// Slots are the reqtype and then the amount. Account 0061000001 of user BOLAW funds the
		// wallet.
		String topUp = "{reqtype:%s,userid:BOLAW,amount:'%s',custact:'0061000001',walletbenmobno:'" + mobile + "'}";
		assertEquals("00", route(String.format(topUp, "ACT_TO_WALLET", "3000")).getString("respcode"));
		// ACTTOWALLET is another reqtype for the same top-up, bringing the total debited to 3000 +
		// 100 = 3100.
		assertEquals("00", route(String.format(topUp, "ACTTOWALLET", "100")).getString("respcode"));
		// An amount far above the account balance answers 02 and debits nothing, as the exact 3100
		// check on the next line shows.
		assertEquals("02", route(String.format(topUp, "ACT_TO_WALLET", "99999999")).getString("respcode"));
		assertEquals(bola.subtract(new BigDecimal("3100")), bank("0061000001"));

		// Sets the WALLETTOACT fee to 52.5 and commits it before the payouts run.
		// Connection.commit would throw in auto-commit mode, so this connection is expected to
		// hold auto-commit off.
		try (Connection connection = ConnectionHelper.getConnection()) {
			connection.prepareStatement("UPDATE LIMIT_FEE_DETAILS SET VALUE='52.5' WHERE TXN_CODE='WALLETTOACT'").executeUpdate();
			connection.commit();
		}
		String payOut = "{reqtype:WALLET_TO_ACT,custmobno:'" + mobile + "',userid:'" + mobile + "',amount:'%s',benact:'0061000002',benname:'IFE WEB'}";
		// The wallet pays 1000 out to 0061000002. With the fee set above, 0061000002 rises by
		// 1052.50.
		assertEquals("00", route(String.format(payOut, "1000")).getString("respcode"));
		// 5000 is more than the 2100 left in the wallet, so the answer is 51.
		assertEquals("51", route(String.format(payOut, "5000")).getString("respcode"));
		assertEquals(ife.add(new BigDecimal("1052.50")), bank("0061000002"));
		// Pool account 0099000001 took in both top-ups, 3100 in all, and paid out the 1052.50.
		assertEquals(pool.add(new BigDecimal("3100")).subtract(new BigDecimal("1052.50")), bank("0099000001"));
		// The wallet statement shows only the 1000 payout: 3100 - 1000 = 2100.00.
		assertEquals("2100.00", statement(mobile, account).getJSONObject("jbody").getString("balance"));
	}

	@Test
	void walletToOtherBankGivesTheMoneyBackWhenTheBankRefuses() {
		String mobile = "2348070000104";
		String account = newWallet(mobile, "4321");
		// Funds the wallet with 2000 from 0061000001; this answer is not checked.
		route("{reqtype:ACT_TO_WALLET,userid:BOLAW,amount:'2000',custact:'0061000001',walletbenmobno:'" + mobile + "'}");
		// The single slot is the destination account number. Every other field is the same for
		// both calls: amt 500 to bank code 000013.
		String pay = "{reqtype:WALCUSOTBANK,username:'" + mobile + "',channel:MOBILE,amt:'500',beneficiaryAccountName:'ADA OBI',"
				+ "destBankCode:'000013',BeneficiaryAccountNumber:'%s'}";
		// Account 0123456789 is accepted, leaving 2000 - 500 = 1500.
		assertEquals("00", route(String.format(pay, "0123456789")).getString("respcode"));
		// Account 0123456780 is refused with 05 and the debit is reversed (reversalrespcode 00).
		// The balance therefore stays at 1500.00 and does not fall to 1000.00.
		JSONObject refused = route(String.format(pay, "0123456780"));
		assertEquals("05", refused.getString("respcode"));
		assertEquals("00", refused.getString("reversalrespcode"));
		assertEquals("1500.00", statement(mobile, account).getJSONObject("jbody").getString("balance"));
	}

	@Test
	void bankCustomersRegisterWithAWallet() {
		// REGISTER against an existing bank account also creates a wallet, and the outcome of that
		// step comes back in walletrespcode.
		String register = "{reqtype:REGISTER,channel:MOBILE,acctnumber:'0061000001',userid:BOLAW,encpin:'S3cret!',txnpin:PINHASH,sqid:'1001',sqs:q,sqans:a}";
		JSONObject bola = route(register);
		assertEquals("00", bola.getString("walletrespcode"));
		// Sending the identical registration again answers 99.
		assertEquals("99", route(register).getString("respcode"));
		// CUST_REGISTER sends no account number, yet it still creates a wallet whose number comes
		// back in walletaccountno.
		JSONObject ife = route("{reqtype:CUST_REGISTER,channel:MOBILE,userid:WEBWALLET6,password:'Passw0rd1',txnpin:PINHASH,sqid:'1002',sqs:q,sqans:a}");
		assertEquals("00", ife.getString("walletrespcode"));
		// The wallet mobile for this customer answers 03, where a self-registered wallet answers
		// 05.
		assertEquals("03", route("{reqtype:IS_WALLET_MOBILE,mobileno:'2348030000062'}").getString("respcode"));
		// A mini statement on the returned walletaccountno answers 00.
		assertEquals("00", statement("2348030000062", ife.getString("walletaccountno")).getString("respcode"));
	}

	@Test
	void failedSecondLegsOfBankAndWalletTransfersGiveTheMoneyBack() {
		String mobile = "2348070000105";
		String account = newWallet(mobile, "4321");
		BigDecimal bola = bank("0061000001");
		// 2348070000199 has no wallet, so the top-up answers 01. The debit of 0061000001 is
		// reversed (reversalrespcode 00), which brings its balance back to the value read above.
		JSONObject topUp = route("{reqtype:ACT_TO_WALLET,userid:BOLAW,amount:'700',custact:'0061000001',walletbenmobno:'2348070000199'}");
		assertEquals("01", topUp.getString("respcode"));
		assertEquals(bola, bank("0061000001"));
		assertEquals("00", topUp.getString("reversalrespcode"));

		assertEquals("00", route("{reqtype:ACT_TO_WALLET,userid:BOLAW,amount:'2000',custact:'0061000001',walletbenmobno:'" + mobile + "'}").getString("respcode"));
		// The payout to 0061000009 answers 01 and its 400 debit is reversed, so the wallet still
		// shows the 2000.00 topped up just before.
		JSONObject payOut = route("{reqtype:WALLET_TO_ACT,custmobno:'" + mobile + "',userid:'" + mobile + "',amount:'400',benact:'0061000009',benname:NOBODY}");
		assertEquals("01", payOut.getString("respcode"));
		assertEquals("2000.00", statement(mobile, account).getJSONObject("jbody").getString("balance"));
		assertEquals("00", payOut.getString("reversalrespcode"));
	}
}
