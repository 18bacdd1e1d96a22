package com.dorvenex.tortaza.paystack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;
import standin.corebanking.CoreBank;

class PaystackOnboardingTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	/**
	 * The column name is spliced into the query text, while the reference is bound as a parameter.
	 * Returns the first match, or null when no row has that TXNREF.
	 */
	static String column(String column, String ref) throws Exception {
		try (Connection con = ConnectionHelper.getConnection();
				PreparedStatement ps = con.prepareStatement("select " + column + " from PAYSTACK_TBL where TXNREF=?")) {
			ps.setString(1, ref);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** The customer paying at Paystack's checkout page with a card. */
	static void pay(JSONObject init, String card) throws Exception {
		// Posts a JSON body holding the card number to the authorization_url from the initialise
		// answer. Requesting output turns the request into a POST, and reading the whole reply
		// waits for the page to finish.
		HttpURLConnection con = (HttpURLConnection) new URL(init.getString("authorization_url")).openConnection();
		con.setDoOutput(true);
		try (OutputStream out = con.getOutputStream()) {
			out.write(new JSONObject().put("card", card).toString().getBytes());
		}
		con.getInputStream().readAllBytes();
	}

	/**
	 * The OTP is the run of digits inside square brackets in the last SMS.
	 */
	private static String lastOtp(String mobile) {
		return SmsGateway.lastMessage(mobile).replaceAll(".*\\[(\\d+)\\].*", "$1");
	}

	@Test
	void initializeChecksTheLimitsAndAddsPaystacksFee() throws Exception {
		// 50 is refused with 02. For 5000 the answer adds a fee of 60.73, giving totalamount 5000
		// + 60.73 = 5060.73, and the row keyed by cevarefno stores INIT and the osdet text.
		assertEquals("02", route("{reqtype:INITIAL_TXN_NEW,email:'a@b.com',amount:'50',osdet:'android 14'}").getString("respcode"));
		JSONObject init = route("{reqtype:INITIAL_TXN_NEW,email:'a@b.com',amount:'5000',osdet:'android 14'}");
		assertEquals("00", init.getString("respcode"));
		assertEquals("60.73", init.getString("fee"));
		assertEquals("5060.73", init.getString("totalamount"));
		assertEquals("INIT", column("STATUS", init.getString("cevarefno")));
		assertEquals("android 14", column("OSDET", init.getString("cevarefno")));
		assertEquals("2000.00", route("{reqtype:INITIAL_TXN,email:'a@b.com',amount:'500000'}").getString("fee"));
	}

	@Test
	void cardFundedOpeningGoesInitVerifyBvn() throws Exception {
		JSONObject init = route("{reqtype:INITIAL_TXN,email:'john@example.com',amount:'3000',channel:MOBILE}");
		String ref = init.getString("cevarefno");
		// Before payment, verification gives 01 and BVN matching gives 03, and the row stays INIT.
		assertEquals("01", route("{reqtype:PAYSTACK_TRANS_VERIFY,cevarefno:'" + ref + "'}").getString("respcode"));
		String bvnReq = "{reqtype:PAYSTACKBVN,cevarefno:'" + ref + "',bvn:'22212345671',mobileno:'08031234567'}";
		assertEquals("03", route(bvnReq).getString("respcode"));
		assertEquals("INIT", column("STATUS", ref));
		// After the card payment, verification moves the row to VERIFY and stores an authorization
		// code starting with AUTH_.
		pay(init, "4084084084084081");
		assertEquals("00", route("{reqtype:PAYSTACK_TRANS_VERIFY,cevarefno:'" + ref + "'}").getString("respcode"));
		assertEquals("VERIFY", column("STATUS", ref));
		assertTrue(column("AUTH_CODE", ref).startsWith("AUTH_"));
		// A non-matching BVN gives 01. The right one returns first name JOHN and moves the row to
		// BVN.
		assertEquals("01", route("{reqtype:PAYSTACKBVN,cevarefno:'" + ref + "',bvn:'22200000000'}").getString("respcode"));
		JSONObject bvn = route(bvnReq);
		assertEquals("00", bvn.getString("respcode"));
		assertEquals("JOHN", bvn.getString("first_name"));
		assertEquals("BVN", column("STATUS", ref));
		// Opening with this reference funds the new account with the paid 3000, compared by value
		// so scale doesn't matter. It also stores the account number in ACCOUNT and marks the row
		// SUCCESS. After that, repeating any earlier step fails.
		String open = "{reqtype:ACC_OPEN_NEW,txnref:'" + ref + "',fname:JOHN,lname:DOE,mobno:'08031234567',productCode:SA_006,initialAmount:'3000',"
				+ "branch:'001',username:CEVA,channel:MOBILE}";
		JSONObject opened = route(open);
		assertEquals("00", opened.getString("fundrespcode"));
		assertEquals("SUCCESS", column("STATUS", ref));
		assertEquals(opened.getString("accountno"), column("ACCOUNT", ref));
		assertEquals(0, new BigDecimal("3000").compareTo(CoreBank.account(opened.getString("accountno")).balance));
		assertEquals("04", route("{reqtype:PAYSTACK_TRANS_VERIFY,cevarefno:'" + ref + "'}").getString("respcode"));
		assertEquals("03", route(bvnReq).getString("respcode"));
		assertEquals("03", route(open).getString("fundrespcode"));
	}

	@Test
	void bvnWithValidationNeedsTheOtpTheBvnsMobileAndTheProductsAgeAndStoresTheDocuments() throws Exception {
		JSONObject init = route("{reqtype:INITIAL_TXN,email:'james@example.com',amount:'3000'}");
		String ref = init.getString("cevarefno");
		pay(init, "4084084084084081");
		// Verifying this way also texts an OTP to the given mobile number.
		JSONObject verify = route("{reqtype:PT_TRANS_VER_SENDOTP,cevarefno:'" + ref + "',mobileno:'08000000005',channel:MOBILE}");
		assertEquals("00", verify.getString("respcode"));
		assertEquals("00", verify.getString("smsrespcode"));
		String req = "{reqtype:PAYSTACKBVNWITHVALIDATION,cevarefno:'" + ref + "',mobileno:'08000000005',channel:MOBILE,";
		// Refusals come in this order: a wrong OTP gives 03, and the right OTP with another BVN
		// gives 04. After a resend, counted in RETRYOTPCOUNT, the right OTP and BVN with product
		// SA_039 give 05.
		assertEquals("03", route(req + "authvalue:'000000',bvn:'22298765431',productCode:SA_006}").getString("respcode"));
		assertEquals("04", route(req + "authvalue:'" + lastOtp("2348000000005") + "',bvn:'22298765432',productCode:SA_006}").getString("respcode"));
		JSONObject resend = route("{reqtype:RESENDOTP_ACTOPN,trycount:'1',cevarefno:'" + ref + "',mobileno:'08000000005',channel:MOBILE}");
		assertEquals("00", resend.getString("smsrespcode"));
		assertEquals("1", column("RETRYOTPCOUNT", ref));
		assertEquals("05", route(req + "authvalue:'" + lastOtp("2348000000005") + "',bvn:'22298765431',productCode:SA_039}").getString("respcode"));
		// Sends a fresh OTP for the attempt that will be accepted.
		assertEquals("00", route("{reqtype:SENDOTP_ACTOPN,mobileno:'08000000005',channel:MOBILE}").getString("smsrespcode"));
		String pdf = java.util.Base64.getEncoder().encodeToString("%PDF-1.4 signature".getBytes());
		// Both documents carry PDF bytes. The one declared PNG is refused with 88 while the
		// request as a whole succeeds, leaving status DOCUPLOADFAIL2 and storing the BVN.
		JSONObject bvn = route(req + "authvalue:'" + lastOtp("2348000000005") + "',bvn:'22298765431',productCode:SA_006,documents:["
				+ "{doctype:SIGNATURE,docformate:PDF,docorderno:'1',content:'" + pdf + "'},{doctype:UTILITY,docformate:PNG,docorderno:'2',content:'" + pdf + "'}]}");
		assertEquals("00", bvn.getString("respcode"));
		JSONArray docs = bvn.getJSONArray("documents");
		assertEquals("00", docs.getJSONObject(0).getString("respcode"));
		assertEquals("88", docs.getJSONObject(1).getString("respcode"));
		assertEquals("DOCUPLOADFAIL2", column("STATUS", ref));
		assertEquals("22298765431", column("BVN", ref));
		// The stored signature sits under a folder built from the BVN's encodeStringFromHex form,
		// the reference and DOCUMENT1. Its file is named SIGNATURE_ followed by eight digits and
		// .PDF.
		File folder = new File("data/actdocs/" + com.dorvenex.ubn.actdoc.services.util.DocFolderCreation.encodeStringFromHex("22298765431") + "/" + ref + "/DOCUMENT1");
		assertTrue(folder.listFiles()[0].getName().matches("SIGNATURE_\\d{8}\\.PDF"));
	}

	@Test
	void updateStatusSetsTheChannelsStatusOnAKnownReference() throws Exception {
		// A known reference takes the requested status, and an unknown one gives 01.
		String ref = route("{reqtype:INITIAL_TXN,email:'a@b.com',amount:'1000'}").getString("cevarefno");
		assertEquals("00", route("{reqtype:PAYSTACK_UPDATESTATUS,status:CANCELLED,cevarefno:'" + ref + "',mobno:'',channel:MOBILE}").getString("respcode"));
		assertEquals("CANCELLED", column("STATUS", ref));
		assertEquals("01", route("{reqtype:PAYSTACK_UPDATESTATUS,status:CANCELLED,cevarefno:'NOSUCHREF',mobno:'',channel:MOBILE}").getString("respcode"));
	}
}
