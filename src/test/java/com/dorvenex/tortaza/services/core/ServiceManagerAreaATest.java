package com.dorvenex.tortaza.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;
import standin.TokenServer;

class ServiceManagerAreaATest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void smsIsDeliveredToTheGatewayAndABadNumberIsRefused() {
		JSONObject ok = route("{reqtype:SMS,channel:MOBILE,mobileNo:'2348099990001',message:'Hello there',source:USSD,accountNo:''}");
		assertTrue(ok.getBoolean("isValid"));
		assertEquals("Hello there", SmsGateway.lastMessage("2348099990001"));
		assertFalse(route("{reqtype:SMS,channel:MOBILE,mobileNo:'12ab',message:'x'}").getBoolean("isValid"));
	}

	@Test
	void tokenIsAcceptedOnceAndAWrongOneIsRefused() {
		String token = TokenServer.generate("TESTUSER2");
		String wrong = token.equals("000000") ? "111111" : "000000";
		assertEquals("01", route("{reqtype:TOKEN_AUTH,channel:MOBILE,userid:testuser2,authvalue:'" + wrong + "'}").getString("respcode"));
		assertEquals("00", route("{reqtype:TOKEN_AUTH,channel:MOBILE,userid:testuser2,authvalue:'" + token + "'}").getString("respcode"));
		assertEquals("01", route("{reqtype:TOKEN_AUTH,channel:MOBILE,userid:testuser2,authvalue:'" + token + "'}").getString("respcode"));
	}

	@Test
	void ldapBindsStaffWithTheirPasswordOnly() {
		assertEquals("00", route("{reqtype:LDAP_AUTH,channel:WEB,username:staffuser1,password:'Staff@123'}").getString("respcode"));
		assertEquals("01", route("{reqtype:LDAP_AUTH,channel:WEB,username:staffuser1,password:'wrong'}").getString("respcode"));
	}
}
