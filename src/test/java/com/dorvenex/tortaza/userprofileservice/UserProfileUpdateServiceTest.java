/*
 * Updates REQUSER1's email, phone and BVN through ServiceCaller.route, checking each change
 * through the matching read request and directly in the database via one(). route() adds the
 * user's PIN to every request unless the JSON has its own, so requests with pin '0000' get the
 * wrong-PIN answer 78. Each update test counts INFORMATION_SCHEMA.SESSIONS before and after to
 * check that no connections stay open. The last test watches UserProfileUpdateService's logger for
 * the OTP and PIN.
 */
package com.dorvenex.tortaza.userprofileservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;

import standin.TestStandIns;

/** Profile updates of REQUSER1 through ServiceCaller.route, read back at the bank and in the database. */
class UserProfileUpdateServiceTest {

	/**
	 * An open object with a trailing comma; each call appends reqtype, its fields and the closing
	 * brace.
	 */
	static final String USER = "{channel:MOBILE,userid:REQUSER1,";

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	/** Routes the request with REQUSER1's PIN unless it carries its own. */
	static JSONObject route(String json) {
		JSONObject request = new JSONObject(json);
		// optString keeps a pin already in the request and falls back to the fixed PIN only when
		// none is given.
		request.put("pin", request.optString("pin", "A6xnQhbz4Vx2HuGl4lXwZ5U2I8iziLRFnhP5eNfIRvQ"));
		return ServiceCaller.route(request);
	}

	/**
	 * Answers the first column of the first row, or null when there is none; the statement and
	 * connection close on return.
	 */
	static String one(String sql) throws Exception {
		try (Connection c = ConnectionHelper.getConnection(); PreparedStatement p = c.prepareStatement(sql)) {
			ResultSet rs = p.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Open database sessions, this lookup's own included; a connection left open by a job stays among them (until collected). */
	static int sessions() throws Exception {
		return Integer.parseInt(one("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"));
	}

	@Test
	void updatedEmailIsTheExistingEmail() throws Exception {
		int open = sessions();
		assertEquals("00", route(USER + "reqtype:UPDATE_EMAIL,oldemail:'kemi.adewale@example.com',email:'kemi.new@example.com'}").getString("respcode"));
		assertEquals("kemi.new@example.com", route(USER + "reqtype:GET_EXIST_EMAIL}").getString("email"));
		assertEquals("kemi.new@example.com", one("SELECT EMAILID FROM MOB_CUSTOMER_MASTER WHERE USER_ID='REQUSER1'"));
		// A wrong PIN answers 78 before the email is looked at.
		assertEquals("78", route(USER + "reqtype:UPDATE_EMAIL,email:'x@example.com',pin:'0000'}").getString("respcode"));
		// A value with no email form is refused with 12.
		assertEquals("12", route(USER + "reqtype:UPDATE_EMAIL,email:'not-an-email'}").getString("respcode"));
		// Fewer sessions is allowed, since a connection left open earlier may have been collected
		// in between.
		assertTrue(sessions() <= open, "database connections left open");
	}

	@Test
	void updatedPhoneIsTheCurrentPhone() throws Exception {
		int open = sessions();
		assertEquals("00", route(USER + "reqtype:UPDATE_PHONE_NUMBER,oldphoneNumber:'2348030000053',phoneNumber:'08030000131'}").getString("respcode"));
		// The local 08030000131 is stored and answered in 234 form, 2348030000131, with the
		// leading 0 replaced.
		assertEquals("2348030000131", route(USER + "reqtype:GET_CURRECT_PHONE}").getString("phoneno"));
		assertEquals("2348030000131", one("SELECT MOBILE_NUMBER FROM MOB_CONTACT_INFO WHERE CUST_ID=53"));
		// A number already registered to a customer is refused with 01.
		assertEquals("01", route(USER + "reqtype:UPDATE_PHONE_NUMBER,phoneNumber:'2348031234567'}").getString("respcode"));
		assertEquals("78", route(USER + "reqtype:UPDATE_PHONE_NUMBER,phoneNumber:'08030000231',pin:'0000'}").getString("respcode"));
		assertTrue(sessions() <= open, "database connections left open");
	}

	@Test
	void updatedBvnIsTheCurrentBvn() throws Exception {
		int open = sessions();
		assertEquals("00", route(USER + "reqtype:UPDATE_BVN_NUMBER,oldbvn:'22212345653',bvn:'22212345699'}").getString("respcode"));
		// The new BVN matches with 00 and the old one no longer does, answering 01.
		assertEquals("00", route(USER + "reqtype:GET_CURRECT_BVN_NO,currentBVN:'22212345699'}").getString("respcode"));
		assertEquals("01", route(USER + "reqtype:GET_CURRECT_BVN_NO,currentBVN:'22212345653'}").getString("respcode"));
		// The replaced BVN is kept as OLD_BVN_NO in the update table.
		assertEquals("22212345653", one("SELECT OLD_BVN_NO FROM USER_PROFILE_UPDATE_TBL WHERE USER_ID='REQUSER1' AND TRANS_TYPE='UPDATE_BVN'"));
		// A BVN of three digits is refused with 12.
		assertEquals("12", route(USER + "reqtype:UPDATE_BVN_NUMBER,bvn:'123'}").getString("respcode"));
		assertEquals("78", route(USER + "reqtype:UPDATE_BVN_NUMBER,bvn:'22212345600',pin:'0000'}").getString("respcode"));
		assertTrue(sessions() <= open, "database connections left open");
	}

	@Test
	void profileUpdatesLogNeitherPinNorOtp() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// The appender only sees what goes through UserProfileUpdateService's logger, and it is
		// removed in finally.
		Logger.getLogger(UserProfileUpdateService.class).addAppender(appender);
		try {
			assertEquals("00", route(USER + "reqtype:UPDATE_PHONE_NUMBER,phoneNumber:'08030000141',otp:'135790'}").getString("respcode"));
			assertEquals("00", route(USER + "reqtype:UPDATE_EMAIL,email:'kemi.new@example.com',otp:'135790'}").getString("respcode"));
			assertEquals("00", route(USER + "reqtype:UPDATE_BVN_NUMBER,oldbvn:'22212345653',bvn:'22212345699'}").getString("respcode"));
		} finally {
			Logger.getLogger(UserProfileUpdateService.class).removeAppender(appender);
		}
		// Neither the OTP sent with the updates nor the PIN that route() adds may appear anywhere
		// in the captured output.
		assertFalse(log.toString().contains("135790"));
		assertFalse(log.toString().contains("A6xnQhbz4Vx2HuGl4lXwZ5U2I8iziLRFnhP5eNfIRvQ"));
	}
}
