package com.dorvenex.tortaza.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

/** Area B: core-banking account views through ServiceCaller.route, core-banking stand-in running. */
class AccountViewsTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String reqtype, Object... keyValues) {
		JSONObject request = new JSONObject().put("reqtype", reqtype).put("channel", "MOBILE");
		for (int i = 0; i < keyValues.length; i += 2) {
			request.put((String) keyValues[i], keyValues[i + 1]);
		}
		return ServiceCaller.route(request);
	}

	@Test
	void balanceShowsEveryAccountOfTheCustomer() {
		JSONObject answer = route("BAL", "username", "TESTUSER1");
		assertEquals("00", answer.getString("respcode"));
		JSONArray balInfo = answer.getJSONArray("balInfo");
		assertEquals(2, balInfo.length());
		assertEquals("0012345678", balInfo.getJSONObject(0).getString("accountnumber"));
		assertEquals("Mobilebanking", balInfo.getJSONObject(0).getString("accounttype"));
		assertEquals("347500.00", balInfo.getJSONObject(0).getJSONArray("custAcctInfo").getJSONObject(0).getString("clearedBalance"));
		assertEquals("0012345679", balInfo.getJSONObject(1).getString("accountnumber"));
		assertEquals("77", route("BAL", "username", "NOBODY").getString("respcode"));
	}
}
