/*
 * Covers own-bank and other-bank transfers, limits, bill payment, a conditional fee, NIP name
 * enquiry, receipts and branch updates, all through ServiceCaller.route. Balances are read through
 * a BAL request in balance(). Receipts are read through a TRANS_RECPT request for today in
 * receiptRow(). Several tests debit TESTUSER2's account 0023456789, so each compares against a
 * balance read at its own start. receiptRow takes the last matching row, so a test reads its
 * receipt right after posting.
 */
package com.dorvenex.tortaza.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

/** Transfers, bills, fees and receipts through ServiceCaller.route, stand-ins running. */
class TransfersBillsReceiptsTest {

	/**
	 * Formatted once when the class loads, as two-digit day, two-digit month and four-digit year,
	 * in the default time zone.
	 */
	private static final String TODAY = new SimpleDateFormat("ddMMyyyy").format(new Date());

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	/** The cleared balance BAL shows for one account of the user. */
	private static BigDecimal balance(String user, String account) {
		// Finds the entry whose accountnumber matches and takes clearedBalance from the first
		// custAcctInfo element.
		JSONArray balInfo = route("{reqtype:BAL,channel:MOBILE,username:" + user + "}").getJSONArray("balInfo");
		for (int i = 0; i < balInfo.length(); i++) {
			if (account.equals(balInfo.getJSONObject(i).getString("accountnumber"))) {
				return new BigDecimal(balInfo.getJSONObject(i).getJSONArray("custAcctInfo").getJSONObject(0).getString("clearedBalance"));
			}
		}
		// An account the user does not hold fails the test here rather than returning a value.
		throw new AssertionError("no account " + account);
	}

	private static JSONObject receiptRow(String reqtype) {
		JSONObject receipts = route("{reqtype:TRANS_RECPT,channel:MOBILE,userid:testuser2,transdate:'" + TODAY + "'}");
		assertEquals("00", receipts.getString("respcode"));
		JSONArray rows = receipts.getJSONArray("transdataarr");
		// Scans from the end of the array, so the last row with that request type is returned.
		for (int i = rows.length() - 1; i >= 0; i--) {
			if (reqtype.equals(rows.getJSONObject(i).getString("reqtype"))) {
				return rows.getJSONObject(i);
			}
		}
		throw new AssertionError("no " + reqtype + " receipt in " + rows);
	}

	@Test
	void ownBankTransferMovesTheBalanceOnceAndShowsOnTheReceipts() {
		BigDecimal before = balance("TESTUSER2", "0023456789");
		String transfer = "{reqtype:FUND_TRANS,channel:MOBILE,username:TESTUSER2,authtype:'NO-AUTH',fromAcccountNumber:'0023456789',"
				+ "toacccountNumber:'0012345679',amount:'1500',description:'RENT SHARE',branchCode:'002'}";
		JSONObject answer = route(transfer);
		assertEquals("00", answer.getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("1500")), balance("TESTUSER2", "0023456789"));
		// Sending the same request again is refused with 01, and the next line shows the balance
		// was debited only once.
		assertEquals("01", route(transfer).getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("1500")), balance("TESTUSER2", "0023456789"));

		JSONObject row = receiptRow("FUND_TRANS");
		assertEquals("0012345679", row.getString("benact"));
		assertEquals("RENT SHARE", row.getString("details"));
		// The receipt is fetched with transtype CUSTFUNDTRANSF and the paymentReference from the
		// transfer's answer.
		JSONObject instant = route("{reqtype:INST_TRANS_RECPT,channel:MOBILE,userid:testuser2,transtype:CUSTFUNDTRANSF,transrefno:'"
				+ answer.getString("paymentReference") + "'}");
		assertEquals("00", instant.getString("respcode"));
		assertEquals("1500", instant.getJSONObject("transdata").getString("amount"));
	}

	@Test
	void otherBankTransferNeedsAKnownBeneficiaryAndStaysWithinTheDailyLimit() {
		BigDecimal before = balance("TESTUSER2", "0023456789");
		String transfer = "{reqtype:FUND_TRNS_OTHR,channel:MOBILE,username:TESTUSER2,authtype:'NO-AUTH',OriginatorAccountNumber:'0023456789',"
				+ "OriginatorName:'MARY JANE',beneficiaryAccountName:'SAMPLE BENEFICIARY',destBankCode:'000002',transdesc:'SCHOOL FEES',";
		assertEquals("00", route(transfer + "BeneficiaryAccountNumber:'6017192202',amt:'2500'}").getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("2500")), balance("TESTUSER2", "0023456789"));
		// A beneficiary not known at the destination bank answers 05, so nothing is sent.
		assertEquals("05", route(transfer + "BeneficiaryAccountNumber:'6017190000',amt:'2600'}").getString("respcode"));
		JSONObject overLimit = route(transfer + "BeneficiaryAccountNumber:'6017192202',amt:'2000000'}");
		// Over the daily limit the code is "1", not "01", and the balance still reflects only the
		// first transfer.
		assertEquals("1", overLimit.getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("2500")), balance("TESTUSER2", "0023456789"));
	}

	@Test
	void ownBankTransferAboveTheDailyLimitIsNotPosted() {
		BigDecimal before = balance("REQUSER1", "0053000001");
		JSONObject answer = route("{reqtype:FUND_TRANS,channel:USSD,username:REQUSER1,authtype:'NO-AUTH',fromAcccountNumber:'0053000001',"
				+ "toacccountNumber:'0053000002',amount:'150000',description:'OVER LIMIT'}");
		// An own-bank transfer over the daily limit also answers "1", and the balance is
		// unchanged.
		assertEquals("1", answer.getString("respcode"));
		assertEquals(before, balance("REQUSER1", "0053000001"));
	}

	@Test
	void otherBankTransferAboveTheTransactionLimitIsNotSent() {
		JSONObject answer = route("{reqtype:FUND_TRNS_OTHR,channel:WEB,username:REQUSER1,authtype:'NO-AUTH',OriginatorAccountNumber:'0053000001',"
				+ "OriginatorName:'KEMI ADEWALE',beneficiaryAccountName:'ADA OBI',destBankCode:'000013',transdesc:'CAR',BeneficiaryAccountNumber:'0123456789',amt:'1500000'}");
		// A single amount over the transaction limit answers 02 rather than the daily-limit code
		// "1".
		assertEquals("02", answer.getString("respcode"));
	}

	@Test
	void otherBankTransferShowsOnTheReceipts() {
		JSONObject answer = route("{reqtype:FUND_TRNS_OTHR,channel:MOBILE,username:TESTUSER2,authtype:'NO-AUTH',OriginatorAccountNumber:'0023456789',"
				+ "OriginatorName:'MARY JANE',beneficiaryAccountName:'ADA OBI',destBankCode:'000013',transdesc:'BOOKS',BeneficiaryAccountNumber:'0123456789',amt:'1300.50'}");
		assertEquals("00", answer.getString("respcode"));
		// For other-bank transfers the reference is nested under bankserrequest, not at the top
		// level as for FUND_TRANS.
		String reference = answer.getJSONObject("bankserrequest").getString("paymentReference");
		// The daily receipt lists the transfer as FUND_TRANS_OTHER, while the instant receipt
		// below takes FUND_TRNS_OTCR, and the request type was FUND_TRNS_OTHR.
		JSONObject row = receiptRow("FUND_TRANS_OTHER");
		assertEquals(reference, row.getString("tranrefno"));
		assertEquals("BOOKS", row.getString("details"));
		JSONObject instant = route("{reqtype:INST_TRANS_RECPT,channel:MOBILE,userid:testuser2,transtype:FUND_TRNS_OTCR,transrefno:'" + reference + "'}");
		assertEquals("00", instant.getString("respcode"));
		assertEquals(reference, instant.getJSONObject("transdata").getString("tranrefno"));
		// The bank name on the instant receipt comes from the destBankCode of the transfer.
		assertEquals("GUARANTY TRUST BANK", instant.getJSONObject("transdata").getString("benbankname"));
		assertEquals("ADA OBI", instant.getJSONObject("transdata").getString("benactname"));
	}

	@Test
	void instantReceiptsAreShownOnlyToTheirOwner() {
		JSONObject own = route("{reqtype:FUND_TRANS,channel:MOBILE,username:TESTUSER2,authtype:'NO-AUTH',fromAcccountNumber:'0023456789',"
				+ "toacccountNumber:'0012345679',amount:'1750',description:'GIFT',branchCode:'002'}");
		JSONObject other = route("{reqtype:FUND_TRNS_OTHR,channel:MOBILE,username:TESTUSER2,authtype:'NO-AUTH',OriginatorAccountNumber:'0023456789',"
				+ "OriginatorName:'MARY JANE',beneficiaryAccountName:'ADA OBI',destBankCode:'000013',transdesc:'TOOLS',BeneficiaryAccountNumber:'0123456789',amt:'1320'}");
		assertEquals("00", route("{reqtype:PAY_BILL,channel:USSD,userid:'2348037654321',authtype:'NO-AUTH',account:'0023456789',"
				+ "amount:'1150',paymentcode:'10401',custid:'7012345678',mobile:'2348037654321'}").getString("respcode"));
		// Each entry stops inside the quoted reference; req appends "',userid:", which closes the
		// quote.
		String[] receipts = { "CUSTFUNDTRANSF,transrefno:'" + own.getString("paymentReference"),
				"FUND_TRNS_OTCR,transrefno:'" + other.getJSONObject("bankserrequest").getString("paymentReference"),
				"PAY_BILL,transrefno:'" + receiptRow("PAY_BILL").getString("tranrefno") };
		for (String receipt : receipts) {
			String req = "{reqtype:INST_TRANS_RECPT,channel:MOBILE,transtype:" + receipt + "',userid:";
			// The owner gets 00, and another user asking for the same reference gets 02.
			assertEquals("00", route(req + "testuser2}").getString("respcode"));
			assertEquals("02", route(req + "testuser1}").getString("respcode"));
		}
	}

	@Test
	void nipEnquiryNamesTheBeneficiaryOfAnotherBank() {
		JSONObject known = route("{reqtype:NIP_ENQUIRY,channel:MOBILE,accountnumber:'6017192202',destinationbankcode:'000002'}");
		assertEquals("00", known.getString("respcode"));
		assertEquals("SAMPLE BENEFICIARY", known.getString("accountname"));
		// An unknown account at that bank answers 07.
		assertEquals("07", route("{reqtype:NIP_ENQUIRY,channel:MOBILE,accountnumber:'6017190000',destinationbankcode:'000002'}").getString("respcode"));
	}

	@Test
	void billPaymentIsDebitedAndShowsOnTheReceipts() {
		BigDecimal before = balance("TESTUSER2", "0023456789");
		JSONObject answer = route("{reqtype:PAY_BILL,channel:USSD,userid:'2348037654321',authtype:'NO-AUTH',account:'0023456789',"
				+ "amount:'1000',paymentcode:'10401',custid:'7012345678',mobile:'2348037654321'}");
		assertEquals("00", answer.getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("1000")), balance("TESTUSER2", "0023456789"));
		JSONObject row = receiptRow("PAY_BILL");
		// The daily receipt shows the customer id as beneficiary, while the instant receipt on the
		// next lines shows the payment code.
		assertEquals("7012345678", row.getString("benact"));
		JSONObject instant = route("{reqtype:INST_TRANS_RECPT,channel:MOBILE,userid:testuser2,transtype:PAY_BILL,transrefno:'"
				+ row.getString("tranrefno") + "'}");
		assertEquals("10401", instant.getJSONObject("transdata").getString("benact"));
	}

	@Test
	void conditionalFeeIsDebitedAndAnUnknownAccountIsRefused() {
		BigDecimal before = balance("TESTUSER1", "0012345679");
		// With amount 0 and fee 8, only the 8 is debited; the request is left open for the account
		// number.
		String fee = "{reqtype:COND_FEE,channel:USSD,username:'2348031234567',amount:'0',fee:'8',servicecode:'DEFAULT',";
		assertEquals("00", route(fee + "acccountNumber:'0012345679'}").getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("8")), balance("TESTUSER1", "0012345679"));
		// An account not found answers 25.
		assertEquals("25", route(fee + "acccountNumber:'0099999999'}").getString("respcode"));
	}

	@Test
	void transferInitiationNamesBothAccounts() {
		JSONObject answer = route("{reqtype:INI_FUND_TRANS,channel:MOBILE,username:TESTUSER2,fromAcccountNumber:'0023456789',"
				+ "toacccountNumber:'0012345679',amount:'300'}");
		assertEquals("00", answer.getString("respcode"));
		assertEquals("MARY JANE", answer.getString("actname"));
		assertEquals("JOHN DOE", answer.getString("toactname"));
		// An unknown destination account answers 07.
		assertEquals("07", route("{reqtype:INI_FUND_TRANS,channel:MOBILE,username:TESTUSER2,fromAcccountNumber:'0023456789',"
				+ "toacccountNumber:'0099999999',amount:'300'}").getString("respcode"));
	}

	@Test
	void branchUpdateWaitsForTheReconciliationOfTransfers() {
		assertEquals("00", route("{reqtype:FUND_TRANS,channel:MOBILE,username:TESTUSER2,fromAcccountNumber:'0023456789',"
				+ "toacccountNumber:'0012345679',amount:'700'}").getString("respcode"));
		String update = "{reqtype:UPDATE_BRANCH,channel:MOBILE,userid:TESTUSER2,brcodewithlocation:'002-ABUJA'}";
		// The update is refused with 01 while the transfer above is still unreconciled. REC_TEL
		// answers 00 and the update then passes, and a second REC_TEL right after answers 01.
		assertEquals("01", route(update).getString("respcode"));
		assertEquals("00", route("{reqtype:REC_TEL,channel:MOBILE,userid:TESTUSER2}").getString("respcode"));
		assertEquals("00", route(update).getString("respcode"));
		assertEquals("01", route("{reqtype:REC_TEL,channel:MOBILE,userid:TESTUSER2}").getString("respcode"));
	}

	@Test
	void branchUpdateThatFailsAtTheLocationAnswersAFailure() {
		// REC_TEL is sent first, and its answer ignored, so the update below is not held back by
		// unreconciled transfers.
		route("{reqtype:REC_TEL,channel:MOBILE,userid:TESTUSER1}");
		// 4 characters of branch code and dash plus 25 repeats of a 10-character part make a
		// 254-character location, and this update answers 03.
		String location = "001-" + "IKEJA GRA ".repeat(25);
		assertEquals("03", route("{reqtype:UPDATE_BRANCH,channel:MOBILE,userid:TESTUSER1,brcodewithlocation:'" + location + "'}").getString("respcode"));
	}
}
