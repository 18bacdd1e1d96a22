/*
 * Checks transaction PIN checks, device-change OTP, biometric login and agent lookup through
 * ServiceCaller.route for the seeded users testuser1 and testuser2. OTPs are read back from
 * testuser1's SMS with TokenSmsAuthDaoTest.lastOtp.
 */
package com.dorvenex.ubn.dao;

import static com.dorvenex.ubn.dao.TokenSmsAuthDaoTest.lastOtp;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.services.core.ServiceCaller;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;

class CustomerSecurityDaoTest {
	/** TESTUSER1's transaction PIN as the seed stores it. */
	static final String PIN = "A6xnQhbz4Vx2HuGl4lXwZ5U2I8iziLRFnhP5eNfIRvQ";

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	/**
	 * Routes the request and returns only its respcode.
	 */
	private static String code(String json) {
		return route(json).getString("respcode");
	}

	@Test
	void transactionPinIsCheckedAndChanged() {
		assertEquals("00", code("{reqtype:VALIDATE_TXN_PIN,channel:MOBILE,userid:testuser1,pin:'" + PIN + "'}"));
		// A PIN that does not match the stored one answers 78.
		assertEquals("78", code("{reqtype:VALIDATE_TXN_PIN,channel:MOBILE,userid:testuser1,pin:'1234'}"));
		String update = "{reqtype:UPDATE_PIN,channel:MOBILE,userid:testuser1,oldpin:'%s',newpin:'" + PIN + "'}";
		assertEquals("78", code(String.format(update, "1234")));
		// newpin is the same as the old PIN, so the stored PIN is unchanged for any test that
		// sends PIN later.
		assertEquals("00", code(String.format(update, PIN)));
	}

	@Test
	void deviceChangeOtpValidatesOnceAndTheCustomerIsTold() {
		assertEquals("00", code("{reqtype:DEV_REP_OTPGEN,channel:MOBILE,userid:testuser1}"));
		// The OTP is read while the request string is built. This happens before validation sends
		// the device notice, which then becomes the last SMS to that number.
		String validate = "{reqtype:DEV_REP_OTP_VAL,channel:MOBILE,userid:testuser1,otp:'" + lastOtp("2348031234567") + "'}";
		assertEquals("00", code(validate));
		assertEquals(true, SmsGateway.lastMessage("2348031234567").contains("another device"));
		// The same OTP sent a second time answers 02.
		assertEquals("02", code(validate));
	}

	@Test
	void biometricLoginWorksOnlyWithTheRegisteredKey() {
		assertEquals("78", code("{reqtype:REG_BIO,channel:MOBILE,userid:testuser1,pin:'1234',biodata:KEY1}"));
		assertEquals("00", code("{reqtype:REG_BIO,channel:MOBILE,userid:testuser1,pin:'" + PIN + "',biodata:KEY1}"));
		// Login with the registered key KEY1 answers isbio as BIO.
		JSONObject login = route("{reqtype:BIO_USER_AUTH,channel:MOBILE,userid:testuser1,biodata:KEY1}");
		assertEquals("BIO", login.getString("isbio"));
		// Any other key, here KEY2, answers 01.
		assertEquals("01", code("{reqtype:BIO_USER_AUTH,channel:MOBILE,userid:testuser1,biodata:KEY2}"));
	}

	@Test
	void agentDetailsComeFromTheAgentTables() {
		JSONObject agent = route("{reqtype:AGENT_DET,channel:MOBILE,userid:testuser2}");
		// location comes back as the single string 002-ABUJA.
		assertEquals("002-ABUJA", agent.getString("location"));
		assertEquals("01", code("{reqtype:AGENT_DET,channel:MOBILE,userid:nobody}"));
	}
}
