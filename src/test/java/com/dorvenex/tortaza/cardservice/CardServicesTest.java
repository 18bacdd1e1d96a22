package com.dorvenex.tortaza.cardservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dorvenex.tortaza.dbcardvalidation.commonserv.ForgetPinDebitCardValDao;
import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;
import standin.TokenServer;
import standin.card.CreditCardHost;

/** Card jobs through ServiceCaller.route; CARDUSER1 owns debit card 5061000081000000811. */
class CardServicesTest {
	/**
	 * Left unterminated so each request can append its own fields and closing brace, giving
	 * channel MOBILE and userid CARDUSER1. The org.json parser accepts the unquoted keys and
	 * values.
	 */
	private static final String USER = "{channel:MOBILE,userid:CARDUSER1,";

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	/**
	 * Fails the test unless respcode is 00, then returns the first pandet entry, which the tests
	 * treat as card 0811.
	 */
	private static JSONObject card() {
		JSONObject list = route(USER + "reqtype:GET_ALL_DEBIT_CARD_LST}");
		assertEquals("00", list.getString("respcode"));
		return list.getJSONArray("pandet").getJSONObject(0);
	}

	/**
	 * Binds userid to the single placeholder and returns the first column of the first row, or
	 * null if there is no row.
	 */
	private static String sql(String query, String userid) throws Exception {
		try (Connection c = ConnectionHelper.getConnection(); java.sql.PreparedStatement p = c.prepareStatement(query)) {
			p.setString(1, userid);
			ResultSet rs = p.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	void cardListsShowTheCustomersCards() {
		JSONObject byUser = route("{reqtype:GET_FULLDC_BYUSERID,username:carduser1}");
		assertEquals("5061000081000000811", byUser.getJSONArray("pandet").getJSONObject(0).getString("pan"));
		// 2908 is the expiry that the validation tests below treat as correct.
		assertEquals("2908", card().getString("expiry-date"));
		assertEquals(1, route("{reqtype:GET_DEBIT_CARD_LST_BYACT,accountno:'0081000001'}").getJSONArray("pandet").length());
		assertEquals("05", route("{reqtype:GET_DEBIT_CARD_LST_BYACT,accountno:'0099999999'}").getString("respcode"));
	}

	@Test
	void limitUpdatesChangeTheLimitsTheCardServiceHolds() {
		// Cards are picked by their last four digits. The limits are then read back as integers
		// under their d1p1: keys.
		assertEquals("00", route(USER + "reqtype:UPDATE_ATM_WITH_LMT,pan:'0811',amount:'60000'}").getString("respcode"));
		assertEquals("00", route(USER + "reqtype:UPDATE_POS_PURCHASE_LMT_DAILY,pan:'0811',amount:'75000'}").getString("respcode"));
		assertEquals("00", route(USER + "reqtype:UPDATE_ATM_CRD_WEB_LMT,pan:'0811',amount:'25000'}").getString("respcode"));
		JSONObject card = card();
		assertEquals(60000, card.getInt("d1p1:ATMWithdrawalLimit"));
		assertEquals(75000, card.getInt("d1p1:POSPurchaseLimit"));
		assertEquals(25000, card.getInt("d1p1:ATMCardWebLimit"));
		// A non-numeric amount gives 13, and last four digits that match no card give 01.
		assertEquals("13", route(USER + "reqtype:UPDATE_ATM_WITH_LMT_DAILY,pan:'0811',amount:'ten'}").getString("respcode"));
		assertEquals("01", route(USER + "reqtype:UPDATE_POS_PURCHASE_LMT,pan:'9999',amount:'100'}").getString("respcode"));
	}

	@Test
	void deactivatedCardShowsAsSuchUntilActivated() {
		assertEquals("00", route(USER + "reqtype:DEACTIVE_DBT_CRD,pan:'0811'}").getString("respcode"));
		assertEquals("DISABLED", card().getString("d1p1:Status"));
		assertEquals("00", route(USER + "reqtype:ACT_DBT_CARD,pan:'0811'}").getString("respcode"));
		assertEquals("ACTIVE", card().getString("d1p1:Status"));
		assertEquals("04", route("{channel:MOBILE,userid:NOSUCHUSER,reqtype:DEACT_DBT_CARD,pan:'0811'}").getString("respcode"));
	}

	@Test
	void debitCardValidationNeedsTheRightLastFourDigits() throws Exception {
		assertEquals("01", route(USER + "reqtype:DBCARDVAL_FORALLSERV,servicetype:DEFULT_PIN_REQ,pan:'1234'}").getString("respcode"));
		// Left open at expiryDate: so the next two calls differ only in expiry. No userid is sent,
		// yet a match answers with userid CARDUSER1.
		String forgetUserid = "{channel:MOBILE,reqtype:DBCARDVAL_FORALLSERV,servicetype:FORGET_USERID_REQ,accountno:'0081000001',pan:'0811',cvv2:'123',pin:'1234',expiryDate:";
		assertEquals("01", route(forgetUserid + "'2907'}").getString("respcode"));
		assertEquals("CARDUSER1", route(forgetUserid + "'2908'}").getString("userid"));
		// Retrieval sets TXN_PIN_STATUS to F and texts the PIN in parentheses. The regex extracts
		// that PIN, and its b64_sha256 must equal the stored TXN_PIN.
		JSONObject ok = route(USER + "reqtype:PIN_RETRIVE_DC,pan:'0811'}");
		assertEquals("00", ok.getString("respcode"));
		assertEquals("F", sql("select TXN_PIN_STATUS from MOB_CUSTOMER_MASTER where USER_ID=?", "CARDUSER1"));
		String pin = SmsGateway.lastMessage("2348030000081").replaceAll(".*\\((\\d{4})\\).*", "$1");
		assertEquals(ForgetPinDebitCardValDao.b64_sha256(pin), sql("select TXN_PIN from MOB_CUSTOMER_MASTER where USER_ID=?", "CARDUSER1"));
	}

	@Test
	void cardValidationPrintsNoFullCardNumber() {
		// Stdout is restored in finally so that a failing route cannot leave it redirected for
		// later tests.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			assertEquals("00", route(USER + "reqtype:DBCARDVAL_FORALLSERV,servicetype:DEFULT_PIN_REQ,pan:'0811'}").getString("respcode"));
		} finally {
			System.setOut(out);
		}
		assertFalse(printed.toString().contains("5061000081000000811"));
	}

	@Test
	void forgottenPinIsResetWithTheCardOrAToken() throws Exception {
		// newpin is sent already hashed and is stored exactly as sent.
		String hash = ForgetPinDebitCardValDao.b64_sha256("4321");
		assertEquals("01", route(USER + "reqtype:FORGETPIN_WITHDB,pan:'0000',newpin:'" + hash + "'}").getString("respcode"));
		assertEquals("00", route(USER + "reqtype:FORGETPIN_WITHDB,pan:'0811',newpin:'" + hash + "'}").getString("respcode"));
		assertEquals(hash, sql("select TXN_PIN from MOB_CUSTOMER_MASTER where USER_ID=?", "CARDUSER1"));
		// A token stands in for the card on the second reset; reusing the same token is refused.
		String token = TokenServer.generate("CARDUSER1");
		String hash2 = ForgetPinDebitCardValDao.b64_sha256("5678");
		assertEquals("00", route(USER + "reqtype:FORGET_WITHTOKEN,authvalue:'" + token + "',newpin:'" + hash2 + "'}").getString("respcode"));
		assertEquals(hash2, sql("select TXN_PIN from MOB_CUSTOMER_MASTER where USER_ID=?", "CARDUSER1"));
		assertEquals("01", route(USER + "reqtype:FORGET_WITHTOKEN,authvalue:'" + token + "',newpin:'x'}").getString("respcode"));
		// Four requests ran here, two of them refused, so a count of 4 expects one row per
		// attempt.
		assertEquals("4", sql("select count(*) from FORGET_PIN_TBL where USERID=?", "CARDUSER1"));
	}

	@Test
	void cardValidationChecksPanAndExpiryThenRaisesTheProduct() throws Exception {
		String req = USER + "reqtype:DC_VALIDATION,pan:'5061000081000000811',cvv2:'123',pin:'1234',flowid:'1',expiryDate:";
		assertEquals("01", route(req + "'2907'}").getString("respcode"));
		// A failed validation leaves the product at INIPRD. A passing one returns custid 100081
		// and raises the product to MOBPRD.
		assertEquals("INIPRD", sql("select M_PRD_CODE from MOB_CUSTOMER_MASTER where USER_ID=?", "CARDUSER1"));
		JSONObject ok = route(req + "'2908'}");
		assertEquals("00", ok.getString("respcode"));
		assertEquals("100081", ok.getString("custid"));
		assertEquals("MOBPRD", sql("select M_PRD_CODE from MOB_CUSTOMER_MASTER where USER_ID=?", "CARDUSER1"));
		assertEquals("01", route(USER + "reqtype:DC_VALIDATION,pan:'5061000081000000811'}").getString("respcode"));
		try (Connection c = ConnectionHelper.getConnection()) {
			// Resets the product to INIPRD and commits, so the USSD calls start from the
			// unvalidated state.
			c.createStatement().executeUpdate("UPDATE MOB_CUSTOMER_MASTER SET M_PRD_CODE='INIPRD' WHERE USER_ID='CARDUSER1'");
			c.commit();
		}
		// On USSD the userid is the mobile number; the format fills in the card number and expiry.
		String ussd = "{channel:USSD,userid:'2348030000081',reqtype:DC_VALIDATION,cvv2:'123',pin:'1234',pan:'%s',expiryDate:'%s'}";
		assertEquals("01", route(String.format(ussd, "5061002345678901234", "2806")).getString("respcode"));
		assertEquals("00", route(String.format(ussd, "5061000081000000811", "2908")).getString("respcode"));
		assertEquals("MOBPRD", sql("select M_PRD_CODE from MOB_CUSTOMER_MASTER where USER_ID=?", "CARDUSER1"));
	}

	@Test
	void creditCardRequestsReachTheCardHostAndAreRecorded() throws Exception {
		String req = "{channel:MOBILE,userid:TESTUSER1,pan:'5399831234561234',";
		assertEquals("00", route(req + "reqtype:CREDIT_CARD_CHANGESTATUS,status:BLOCKED,reason:lost}").getString("respcode"));
		assertEquals("BLOCKED", CreditCardHost.status("5399831234561234"));
		assertEquals("12", route(req + "reqtype:CREDIT_CARD_CHANGEPIN,newpin:'12'}").getString("respcode"));
		assertEquals("00", route(req + "reqtype:CREDIT_CARD_CHANGEPIN,newpin:'2468'}").getString("respcode"));
		assertEquals("00", route(req + "reqtype:CREDIT_CARD_RESETPINTRIES}").getString("respcode"));
		assertEquals("01", route("{channel:MOBILE,userid:TESTUSER2,pan:'1234',reqtype:CREDIT_CARD_RESETPINTRIES}").getString("respcode"));
		// TESTUSER1 made four requests here, one of them refused, so the count shows each request
		// is recorded.
		assertEquals("4", sql("select count(*) from CREDIT_CARD_SERVICES_TBL where USERID=?", "TESTUSER1"));
	}

	@Test
	void cardRequestIsStoredForTheUsersOwnAccountOnly() throws Exception {
		// refno keys the SERVICE_REQUEST_TBL row, which is stored as PENDING. An account that
		// isn't the user's gives 01.
		JSONObject ok = route(USER + "reqtype:CARD_REQUEST,accountNo:'0081000001',cardtype:VERVE,pickupBranch:'001'}");
		assertEquals("00", ok.getString("respcode"));
		assertEquals("PENDING", sql("select STATUS from SERVICE_REQUEST_TBL where REF_NO=?", ok.getString("refno")));
		assertEquals("01", route(USER + "reqtype:CARD_REQUEST,accountNo:'0012345678',cardtype:VERVE}").getString("respcode"));
	}
}
