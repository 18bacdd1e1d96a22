/*
 * Exercises the SMS, token, LDAP, profile/status and PIN request types by routing JSON strings
 * through ServiceCaller.route, with TestStandIns.start run once in @BeforeAll. Each test writes
 * its request in the relaxed syntax org.json accepts: unquoted keys and values, and single-quoted
 * strings. It then checks fields of the answer, such as isValid or respcode, and some tests also
 * read back what SmsGateway or TokenServer recorded. The tests share the state behind route, so
 * the steps of the PIN test only hold in the order written.
 */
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

class CustomerSecurityTest {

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
		// A number containing letters is refused, so isValid is false even though no other fields
		// are sent.
		assertFalse(route("{reqtype:SMS,channel:MOBILE,mobileNo:'12ab',message:'x'}").getBoolean("isValid"));
	}

	@Test
	void tokenIsAcceptedOnceAndAWrongOneIsRefused() {
		String token = TokenServer.generate("TESTUSER2");
		// The wrong value is chosen so it can never equal the generated token: if the token is
		// "000000", "111111" is used instead.
		String wrong = token.equals("000000") ? "111111" : "000000";
		assertEquals("01", route("{reqtype:TOKEN_AUTH,channel:MOBILE,userid:testuser2,authvalue:'" + wrong + "'}").getString("respcode"));
		// The right token answers 00, and replaying the same token on the next line answers 01, so
		// each token is accepted once only.
		assertEquals("00", route("{reqtype:TOKEN_AUTH,channel:MOBILE,userid:testuser2,authvalue:'" + token + "'}").getString("respcode"));
		assertEquals("01", route("{reqtype:TOKEN_AUTH,channel:MOBILE,userid:testuser2,authvalue:'" + token + "'}").getString("respcode"));
	}

	@Test
	void ldapBindsStaffWithTheirPasswordOnly() {
		// The same user with a wrong password is refused with 01, so the answer depends on the
		// password and not just on the user existing.
		assertEquals("00", route("{reqtype:LDAP_AUTH,channel:WEB,username:staffuser1,password:'Staff@123'}").getString("respcode"));
		assertEquals("01", route("{reqtype:LDAP_AUTH,channel:WEB,username:staffuser1,password:'wrong'}").getString("respcode"));
	}

	@Test
	void profileAndStatusOfARegisteredUser() {
		JSONObject profile = route("{reqtype:USER_PROFILE,channel:MOBILE,username:testuser1}");
		assertEquals("JOHN", profile.getString("firstname"));
		assertEquals("[\"0012345678\",\"0012345679\"]", profile.getJSONArray("accounts").toString());
		assertEquals("C", route("{reqtype:CHECK_USER_STATUS,channel:MOBILE,username:TESTUSER2}").getString("pinstatus"));
		// An unknown user answers 01 rather than a status.
		assertEquals("01", route("{reqtype:CHECK_USER_STATUS,channel:MOBILE,username:nobody}").getString("respcode"));
	}

	/** A PIN in the README's form: Base64(SHA-256(PIN)) without the trailing "=". */
	private static String readmePin(String pin) throws Exception {
		// SHA-256 yields 32 bytes, which Base64 writes as 44 characters ending in one "=";
		// withoutPadding drops it, leaving 43. The PIN's bytes use the platform default charset.
		return java.util.Base64.getEncoder().withoutPadding().encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(pin.getBytes()));
	}

	@Test
	void desiredPinReplacesOnlyADefaultPinTheProgramIssued() throws Exception {
		// The oldpin slot is a %s filled later by String.format, while the new PIN is always the
		// hash of "1234".
		String desire = "{reqtype:DESIRE_PIN,channel:MOBILE,userid:testuser2,oldpin:'%s',newpin:'" + readmePin("1234") + "'}";
		assertEquals("00", route("{reqtype:VALIDATE_TXN_PIN,channel:MOBILE,userid:testuser2,pin:'" + readmePin("1234") + "'}").getString("respcode"));
		// Replacing the PIN with itself is refused with 01, because the current PIN was not issued
		// by the program.
		assertEquals("01", route(String.format(desire, readmePin("1234"))).getString("respcode"));
		// PIN_RETRIVE_DC issues a new default PIN and texts it to the user's number, which the
		// next line reads from SmsGateway.
		assertEquals("00", route("{reqtype:PIN_RETRIVE_DC,channel:MOBILE,userid:TESTUSER2,pan:'1234'}").getString("respcode"));
		// The regex keeps the four digits inside parentheses, so a message "... (4821) ..." gives
		// "4821", which is then hashed like any other PIN.
		String texted = readmePin(SmsGateway.lastMessage("2348037654321").replaceAll(".*\\((\\d{4})\\).*", "$1"));
		assertEquals("00", route("{reqtype:VALIDATE_TXN_PIN,channel:MOBILE,userid:testuser2,pin:'" + texted + "'}").getString("respcode"));
		assertEquals("00", route(String.format(desire, texted)).getString("respcode"));
		// Reads the stored hash straight from the DAO, under the upper-case user id, although the
		// requests sent it in lower case.
		assertEquals(readmePin("1234"), com.dorvenex.ubn.dao.MobileBankingDao.getPin("TESTUSER2"));
	}
}
