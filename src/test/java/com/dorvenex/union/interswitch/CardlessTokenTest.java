package com.dorvenex.union.interswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.services.core.ServiceCaller;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

class CardlessTokenTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void paycodeShowsItsStatusAndAfterCancellingShowsCancelled() {
		JSONObject token = route("{userid:TESTUSER1,reqtype:GEN_TOKEN,channel:MOBILE,subscriberId:'2348031234567',amount:'5000',accountNo:'0012345678'}");
		assertEquals("00", token.getString("respcode"));
		String status = "{userid:TESTUSER1,reqtype:GET_TOKEN_STATUS,channel:MOBILE,paycode:'" + token.getString("paycode") + "',subscriberID:'%s'}";
		assertEquals("ACTIVE", route(String.format(status, "2348031234567")).getString("status"));
		assertEquals("25", route(String.format(status, "2348037654321")).getString("respcode"));

		String cancel = "{userid:TESTUSER1,reqtype:CAN_TOKEN,channel:MOBILE,transactionRef:'" + token.getString("transactionRef") + "'}";
		assertEquals("00", route(cancel).getString("respcode"));
		assertEquals("CANCELLED", route(String.format(status, "2348031234567")).getString("status"));
		assertEquals("12", route(cancel).getString("respcode"));
		assertEquals("13", route("{userid:TESTUSER1,reqtype:GEN_TOKEN,channel:MOBILE,subscriberId:'2348031234567',amount:'-5',accountNo:'0012345678'}").getString("respcode"));
	}

	@Test
	void walletPaycodeIsIssuedOnTheUsersWallet() {
		JSONObject token = route("{userid:'2348060000011',reqtype:WALLET_GEN_TOKEN,channel:MOBILE,amount:'2000'}");
		assertEquals("00", token.getString("respcode"));
		String status = "{userid:'2348060000011',reqtype:WALLET_GET_TOKEN_STATUS,channel:MOBILE,paycode:'" + token.getString("paycode") + "',subscriberID:'2348060000011'}";
		assertEquals("ACTIVE", route(status).getString("status"));
		assertEquals("00", route("{userid:'2348060000011',reqtype:WALLET_CAN_TOKEN,channel:MOBILE,transactionRef:'" + token.getString("transactionRef") + "'}").getString("respcode"));
		assertEquals("CANCELLED", route(status).getString("status"));
		assertEquals("01", route("{userid:NOWALLET,reqtype:WALLET_GEN_TOKEN,channel:MOBILE,amount:'2000'}").getString("respcode"));
	}
}
