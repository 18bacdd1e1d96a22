package com.dorvenex.tortaza.userprofileservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;

import standin.TestStandIns;

/** Area C: profile updates of REQUSER1 through ServiceCaller.route, read back at the bank and in the database. */
class UserProfileUpdateServiceTest {

	static final String USER = "{channel:MOBILE,userid:REQUSER1,";

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	/** Routes the request with REQUSER1's PIN unless it carries its own. */
	static JSONObject route(String json) {
		JSONObject request = new JSONObject(json);
		request.put("pin", request.optString("pin", "A6xnQhbz4Vx2HuGl4lXwZ5U2I8iziLRFnhP5eNfIRvQ"));
		return ServiceCaller.route(request);
	}

	static String one(String sql) throws Exception {
		try (Connection c = ConnectionHelper.getConnection(); PreparedStatement p = c.prepareStatement(sql)) {
			ResultSet rs = p.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	void updatedEmailIsTheExistingEmail() throws Exception {
		assertEquals("00", route(USER + "reqtype:UPDATE_EMAIL,oldemail:'kemi.adewale@example.com',email:'kemi.new@example.com'}").getString("respcode"));
		assertEquals("kemi.new@example.com", route(USER + "reqtype:GET_EXIST_EMAIL}").getString("email"));
		assertEquals("kemi.new@example.com", one("SELECT EMAILID FROM MOB_CUSTOMER_MASTER WHERE USER_ID='REQUSER1'"));
		assertEquals("78", route(USER + "reqtype:UPDATE_EMAIL,email:'x@example.com',pin:'0000'}").getString("respcode"));
		assertEquals("12", route(USER + "reqtype:UPDATE_EMAIL,email:'not-an-email'}").getString("respcode"));
	}

	@Test
	void updatedPhoneIsTheCurrentPhone() throws Exception {
		assertEquals("00", route(USER + "reqtype:UPDATE_PHONE_NUMBER,oldphoneNumber:'2348030000053',phoneNumber:'08030000131'}").getString("respcode"));
		assertEquals("2348030000131", route(USER + "reqtype:GET_CURRECT_PHONE}").getString("phoneno"));
		assertEquals("2348030000131", one("SELECT MOBILE_NUMBER FROM MOB_CONTACT_INFO WHERE CUST_ID=53"));
		assertEquals("01", route(USER + "reqtype:UPDATE_PHONE_NUMBER,phoneNumber:'2348031234567'}").getString("respcode"));
		assertEquals("78", route(USER + "reqtype:UPDATE_PHONE_NUMBER,phoneNumber:'08030000231',pin:'0000'}").getString("respcode"));
	}

	@Test
	void updatedBvnIsTheCurrentBvn() throws Exception {
		assertEquals("00", route(USER + "reqtype:UPDATE_BVN_NUMBER,oldbvn:'22212345653',bvn:'22212345699'}").getString("respcode"));
		assertEquals("00", route(USER + "reqtype:GET_CURRECT_BVN_NO,currentBVN:'22212345699'}").getString("respcode"));
		assertEquals("01", route(USER + "reqtype:GET_CURRECT_BVN_NO,currentBVN:'22212345653'}").getString("respcode"));
		assertEquals("22212345653", one("SELECT OLD_BVN_NO FROM USER_PROFILE_UPDATE_TBL WHERE USER_ID='REQUSER1' AND TRANS_TYPE='UPDATE_BVN'"));
		assertEquals("12", route(USER + "reqtype:UPDATE_BVN_NUMBER,bvn:'123'}").getString("respcode"));
		assertEquals("78", route(USER + "reqtype:UPDATE_BVN_NUMBER,bvn:'22212345600',pin:'0000'}").getString("respcode"));
	}
}
