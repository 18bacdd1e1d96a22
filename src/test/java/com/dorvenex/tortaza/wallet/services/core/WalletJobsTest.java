package com.dorvenex.tortaza.wallet.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.services.core.ServiceCaller;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

class WalletJobsTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void walletRegistrationSelfRegistrationAndStatement() {
		JSONObject reg = route("{reqtype:WALLET_REG,channel:MOBILE,mobileno:'08070000101',firstname:TOLU,lastname:ADE}");
		assertEquals("00", reg.getString("respcode"));
		assertEquals("02", route("{reqtype:WALLET_REG,channel:MOBILE,mobileno:'2348070000101',firstname:X,lastname:Y}").getString("respcode"));

		assertEquals("00", route("{reqtype:WALLET_SELF_REG,mobileno:'08070000101',pin:'9999',password:pw,userid:'2348070000101'}").getString("respcode"));
		JSONObject info = route("{reqtype:FETCH_USER_INFO,custmobno:'08070000101',userid:'2348070000101'}");
		assertEquals("TOLU", info.getString("fname"));

		String stmt = "{reqtype:WALLET_MINI_STMT,username:'2348070000101',mobilenumber:'%s',accountnumber:'" + reg.getString("accountno") + "'}";
		JSONObject statement = route(String.format(stmt, "08070000101"));
		assertEquals("00", statement.getString("respcode"));
		assertEquals("0.00", statement.getJSONObject("jbody").getString("balance"));
		assertEquals("01", route(String.format(stmt, "2348060000011")).getString("respcode"));
	}
}
