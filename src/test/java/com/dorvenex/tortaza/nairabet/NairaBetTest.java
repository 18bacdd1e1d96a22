package com.dorvenex.tortaza.nairabet;

import static org.junit.jupiter.api.Assertions.assertEquals;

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

/** Area L: NAIRABET_CUST_VAL and NAIRABET_PAYMENT through ServiceCaller.route, stand-ins running. */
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
		JSONObject answer = route("{reqtype:NAIRABET_CUST_VAL,cust_val_type:CUST_USER_NAME,reqdata:bigwinner}");
		assertEquals("00", answer.getString("respcode"));
		assertEquals("4237181", answer.getJSONObject("nairabetvalidation").getString("customerId"));
		assertEquals("98", route("{reqtype:NAIRABET_CUST_VAL,cust_val_type:CUST_ID,reqdata:'999'}").getString("respcode"));
	}

	@Test
	void paymentByUserNameReachesNairaBetUnderTheStoredReferenceAndARefusedOneIsReversed() throws Exception {
		BigDecimal before = CoreBank.account("0012345678").balance;
		BigDecimal nairabet = CoreBank.account("0039148152").balance;
		String pay = "{reqtype:NAIRABET_PAYMENT,channel:MOBILE,userid:TESTUSER1,account:'0012345678',amount:'1000',currency:NGN,cust_val_type:CUST_USER_NAME,reqdata:";
		assertEquals("00", route(pay + "bigwinner}").getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("1050")), CoreBank.account("0012345678").balance);
		assertEquals(nairabet.add(new BigDecimal("1000")), CoreBank.account("0039148152").balance);
		try (Connection conn = ConnectionHelper.getConnection();
				ResultSet rs = conn.createStatement().executeQuery("SELECT FTID FROM NAIRABET_TRANS_TBL WHERE USER_ID='TESTUSER1' AND PB_RESP_CODE='00'")) {
			rs.next();
			JSONObject payment = NairaBetHost.payment(rs.getString(1));
			assertEquals("customerUsername", payment.getString("by"));
			assertEquals("1000", payment.getString("amount"));
		}

		assertEquals("98", route(pay + "nobody}").getString("respcode"));
		assertEquals(before.subtract(new BigDecimal("1050")), CoreBank.account("0012345678").balance);
	}
}
