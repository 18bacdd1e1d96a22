/*
 * Drives login, password reset, customer registration and OTP logging through ServiceCaller.route,
 * with code() reducing an answer to its respcode. OTPs are read with TokenSmsAuthDaoTest.lastOtp,
 * keyed by mobile number in 234 form. Any step that needs an OTP must therefore come after the
 * request that texts it. The tests change shared user data: the reset test restores TESTUSER2's
 * password at its end, and each registration makes a repeat of that registration answer 99.
 */
package com.dorvenex.tortaza.services.core;

import static com.dorvenex.ubn.dao.TokenSmsAuthDaoTest.lastOtp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

class LoginAndRegistrationTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static String code(String json) {
		return route(json).getString("respcode");
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void loginAnswersTheCustomersDetailsAndRefusesAWrongPassword() {
		// Besides respcode, a successful login carries the segment, status, first account number
		// and a non-empty campaign note.
		JSONObject login = route("{reqtype:USER_AUTH,channel:MOBILE,username:TESTUSER1,password:Passw0rd1}");
		assertEquals("00", login.getString("respcode"));
		assertEquals("RETAIL", login.getString("segmentcode"));
		assertEquals("A", login.getString("userstatus"));
		assertEquals("0012345678", login.getString("accountno"));
		assertTrue(login.getString("campaign_note").length() > 0);
		assertEquals("01", code("{reqtype:USER_AUTH,channel:MOBILE,username:TESTUSER1,password:wrong}"));
	}

	@Test
	void forgottenPasswordIsResetWithTheTextedOtpOnly() {
		// FORGET_PASSWORD texts an OTP and answers the number it used, and lastOtp on the next
		// line is read under that number.
		JSONObject sent = route("{reqtype:FORGET_PASSWORD,channel:MOBILE,user:TESTUSER2}");
		assertEquals("2348037654321", sent.getString("mobileno"));
		String otp = lastOtp("2348037654321");
		String confirm = "{reqtype:FORGET_PASS_CONF,channel:MOBILE,user:TESTUSER2,newpassword:'N3wPass!',otp:'%s'}";
		// Prefixing "x" makes an OTP that cannot match, which answers 03; the right OTP then
		// answers 00.
		assertEquals("03", code(String.format(confirm, "x" + otp)));
		assertEquals("00", code(String.format(confirm, otp)));
		assertEquals("00", code("{reqtype:USER_AUTH,channel:MOBILE,username:TESTUSER2,password:'N3wPass!'}"));
		// Sets the password back to Passw0rd1, which the session tests also use to log in
		// TESTUSER2.
		assertEquals("00", code("{reqtype:CHANGE_PASSWORD,channel:MOBILE,userid:TESTUSER2,newpassword:Passw0rd1}"));
	}

	@Test
	void bankCustomerRegistersWithAccountNumberOtpAndChosenUserId() {
		// ACTNO_VAL texts an OTP to the account's mobile number and answers that number in 234
		// form.
		JSONObject check = route("{reqtype:ACTNO_VAL,channel:MOBILE,accountNumber:'0031000001'}");
		assertEquals("2348030000031", check.getString("customermobileno"));
		// The OTP is sent with the local form 0803… of the number, while lastOtp is looked up
		// under the 234 form of the same number.
		String otpVal = "{reqtype:OTP_VAL,channel:MOBILE,mobileno:'08030000031',otp:'" + lastOtp("2348030000031") + "'}";
		assertEquals("00", code(otpVal));
		// Validating the same OTP a second time answers 02, so it is consumed on first use.
		assertEquals("02", code(otpVal));
		String exists = "{reqtype:IS_USR_EXT,channel:MOBILE,user:SADEB,mobileno:'2348030000031'}";
		JSONObject free = route(exists);
		// A free user id answers 00 together with three security questions to choose from.
		assertEquals("00", free.getString("respcode"));
		assertEquals(3, free.getJSONArray("secquestions").length());
		assertEquals("00", code("{reqtype:BIO_NTB_REGISTER,channel:MOBILE,acctnumber:'0031000001',userid:SADEB,encpin:'S3cret!',"
				+ "txnpin:PINHASH,sqid:'1001',sqs:'What is the name of your first school',sqans:'KINGS'}"));
		// Once SADEB is registered, the same availability check answers 99, and the account itself
		// is refused with 02 on the next line.
		assertEquals("99", code(exists));
		assertEquals("02", code("{reqtype:ACTNO_VAL,channel:MOBILE,accountNumber:'0031000001'}"));
		// DESIRE_PASSWORD takes the encpin given at registration as the current password; a wrong
		// one answers 01.
		assertEquals("01", code("{reqtype:DESIRE_PASSWORD,channel:MOBILE,userid:SADEB,password:wrong,newpassword:'Chosen1!'}"));
		assertEquals("00", code("{reqtype:DESIRE_PASSWORD,channel:MOBILE,userid:SADEB,password:'S3cret!',newpassword:'Chosen1!'}"));
		// Login succeeds with the user id in lower case and answers the registered account.
		JSONObject login = route("{reqtype:USER_AUTH,channel:MOBILE,username:sadeb,password:'Chosen1!'}");
		assertEquals("0031000001", login.getString("accountno"));
	}

	@Test
	void registrationAndPasswordResetOtpsAreTextedButNotLogged() {
		java.io.StringWriter logged = new java.io.StringWriter();
		// The appender on the root logger captures all log4j output into the StringWriter. It is
		// removed in finally so later tests are not captured even if an assertion fails.
		org.apache.log4j.WriterAppender appender = new org.apache.log4j.WriterAppender(new org.apache.log4j.SimpleLayout(), logged);
		org.apache.log4j.Logger.getRootLogger().addAppender(appender);
		String registrationOtp;
		String resetOtp;
		try {
			assertEquals("00", code("{reqtype:ACTNO_VAL,channel:MOBILE,accountNumber:'0034567890'}"));
			registrationOtp = lastOtp("2348050000003");
			assertEquals("00", code("{reqtype:FORGET_PASSWORD,channel:MOBILE,user:TESTUSER1}"));
			resetOtp = lastOtp("2348031234567");
		} finally {
			org.apache.log4j.Logger.getRootLogger().removeAppender(appender);
		}
		// Only the OTP in square brackets is searched for, e.g. "[123456]"; the bare digits are
		// not checked.
		assertFalse(logged.toString().contains("[" + registrationOtp + "]"));
		assertFalse(logged.toString().contains("[" + resetOtp + "]"));
	}

	@Test
	void internetBankingCustomerRegistersWithTheBankPassword() {
		String register = "{reqtype:BIO_CUST_REGISTER,channel:MOBILE,userid:WEBUSER5,password:'%s',txnpin:PINHASH,sqid:'1002',sqs:q,sqans:a}";
		// A wrong bank password answers 01, the right one 00, and repeating the registration
		// answers 99.
		assertEquals("01", code(String.format(register, "wrong")));
		assertEquals("00", code(String.format(register, "Passw0rd1")));
		assertEquals("99", code(String.format(register, "Passw0rd1")));
		// The new profile carries the mobile number the bank holds for the user.
		assertEquals("2348030000032", route("{reqtype:USER_PROFILE,channel:MOBILE,username:webuser5}").getString("mobilenumber"));
	}
}
