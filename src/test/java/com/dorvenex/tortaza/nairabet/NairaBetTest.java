package com.dorvenex.tortaza.nairabet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.NairaBetHost;
import standin.TestStandIns;
import standin.corebanking.CoreBank;

/** NAIRABET_CUST_VAL and NAIRABET_PAYMENT through ServiceCaller.route, stand-ins running. */
class NairaBetTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void customerValidationByUserName() {
		// A user name resolves to customer ID 4237181, and an unknown ID answers 98.
		JSONObject answer = route("{reqtype:NAIRABET_CUST_VAL,cust_val_type:CUST_USER_NAME,reqdata:bigwinner}");
		assertEquals("00", answer.getString("respcode"));
		assertEquals("4237181", answer.getJSONObject("nairabetvalidation").getString("customerId"));
		assertEquals("98", route("{reqtype:NAIRABET_CUST_VAL,cust_val_type:CUST_ID,reqdata:'999'}").getString("respcode"));
	}

	@Test
	void paymentByUserNameReachesNairaBetUnderTheStoredReferenceAndARefusedOneIsReversed() throws Exception {
		// Balances of the payer and the receiving account, taken before any payment.
		BigDecimal before = CoreBank.account("0012345678").balance;
		BigDecimal nairabet = CoreBank.account("0039148152").balance;
		String pay = "{reqtype:NAIRABET_PAYMENT,channel:MOBILE,userid:TESTUSER1,account:'0012345678',amount:'1000',currency:NGN,cust_val_type:CUST_USER_NAME,reqdata:";
		assertEquals("00", route(pay + "bigwinner}").getString("respcode"));
		// For an amount of 1000 the payer is down 1050 while the receiving account is up 1000, so
		// 50 beyond the amount leaves the payer.
		assertEquals(before.subtract(new BigDecimal("1050")), CoreBank.account("0012345678").balance);
		assertEquals(nairabet.add(new BigDecimal("1000")), CoreBank.account("0039148152").balance);
		// The FTID stored on the successful row is the reference the host holds the payment under.
		// The host must record the user-name method and the amount, and no key field.
		try (Connection conn = ConnectionHelper.getConnection();
				ResultSet rs = conn.createStatement().executeQuery("SELECT FTID FROM NAIRABET_TRANS_TBL WHERE USER_ID='TESTUSER1' AND PB_RESP_CODE='00'")) {
			rs.next();
			JSONObject payment = NairaBetHost.payment(rs.getString(1));
			assertEquals("customerUsername", payment.getString("by"));
			assertEquals("1000", payment.getString("amount"));
			assertFalse(payment.has("key"));
		}

		// A refused lookup answers 98 and leaves the payer at the balance after the first payment,
		// so its debit was reversed.
		assertEquals("98", route(pay + "nobody}").getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("1050")), CoreBank.account("0012345678").balance);
	}

	@Test
	void customerValidationAndPaymentByIdentityNumber() throws Exception {
		JSONObject answer = route("{reqtype:NAIRABET_CUST_VAL,cust_val_type:CUST_ID_NO,reqdata:A07654321}");
		assertEquals("00", answer.getString("respcode"));
		assertEquals("6521840", answer.getJSONObject("nairabetvalidation").getString("customerId"));
		JSONObject paid = route("{reqtype:NAIRABET_PAYMENT,channel:MOBILE,userid:TESTUSER2,account:'0023456789',amount:'500',currency:NGN,cust_val_type:CUST_ID_NO,reqdata:A07654321}");
		assertEquals("00", paid.getString("respcode"));
		// The paymentReference in the answer is the one the host holds, recorded with the
		// identity-number method.
		JSONObject payment = NairaBetHost.payment(paid.getJSONObject("processpaymentresp").getString("paymentReference"));
		assertEquals("identityNumber", payment.getString("by"));
		assertEquals("NGN", payment.getString("currency"));
		assertFalse(payment.has("key"));
	}
}
