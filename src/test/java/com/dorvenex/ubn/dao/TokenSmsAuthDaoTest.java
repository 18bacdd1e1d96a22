/*
 * Checks that a transaction OTP sent by SMS validates once, and that a token is asked for only on
 * amounts above the channel limit. lastOtp is public and static, so other tests can read an OTP
 * the same way.
 */
package com.dorvenex.ubn.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.services.core.ServiceCaller;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;

public class TokenSmsAuthDaoTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	/** The last OTP texted to a mobile number. */
	public static String lastOtp(String mobileNo) {
		// Takes the first run of exactly six digits that stands as a whole word in the last SMS.
		// If the message has no such run, m.group throws IllegalStateException.
		Matcher m = Pattern.compile("\\b(\\d{6})\\b").matcher(SmsGateway.lastMessage(mobileNo));
		m.find();
		return m.group(1);
	}

	@Test
	void transactionOtpIsTextedAndValidatesOnlyOnce() {
		assertEquals("00", route("{reqtype:OTP_GEN_TRANS,channel:MOBILE,userid:testuser1}").getString("respcode"));
		String otp = lastOtp("2348031234567");
		String check = "{reqtype:TWOFAAUTH,channel:MOBILE,authtype:SMS,username:TESTUSER1,authvalue:'" + otp + "'}";
		assertEquals("00", route(check).getString("respcode"));
		// The same OTP checked a second time answers 02.
		assertEquals("02", route(check).getString("respcode"));
		// An unknown user answers 01.
		assertEquals("01", route("{reqtype:OTP_GEN_TRANS,channel:MOBILE,userid:nosuchuser}").getString("respcode"));
	}

	@Test
	void tokenIsRequiredOnlyAboveTheChannelLimit() {
		String ask = "{reqtype:IS_TOK_AUTH_REQ,channel:MOBILE,userid:testuser2,amount:'%s'}";
		assertEquals("N", route(String.format(ask, "1000")).getString("istokenauthreq"));
		// testuser2's MOBILE limit lies between 1000, which answers N, and 60000, which answers Y.
		assertEquals("Y", route(String.format(ask, "60000")).getString("istokenauthreq"));
	}
}
