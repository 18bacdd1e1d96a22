package com.dorvenex.tortaza.revpay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;
import standin.corebanking.CoreBank;

class RevpayTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	static JSONObject route(String json) {
		// org.json accepts the lenient literals used here, such as unquoted keys and values.
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void codeListsComeFromRevpay() {
		assertEquals(2, route("{reqtype:AGENCYCODELIST,channel:MOBILE}").getJSONArray("agencies").length());
		assertEquals(2, route("{reqtype:REVCODELIST,channel:MOBILE,agencycode:LIRS}").getJSONArray("revcodes").length());
		assertEquals("01", route("{reqtype:REVCODELIST,channel:MOBILE,agencycode:NOPE}").getString("respcode"));
	}

	@Test
	void paymentForAValidatedGuidIsRecordedAndSmsed() throws Exception {
		JSONObject guid = route("{reqtype:VALIDATEGUID,channel:MOBILE,userid:TESTUSER1,webguid:WG2025000101}");
		assertEquals("2500.00", guid.getString("amount"));
		assertEquals("PERSONAL INCOME TAX", guid.getString("revname"));
		assertEquals("01", route("{reqtype:VALIDATEGUID,channel:MOBILE,webguid:WG0}").getString("respcode"));

		BigDecimal balance = CoreBank.account("0012345678").balance;
		String pay = "{reqtype:PAYNOTIFY,channel:MOBILE,userid:TESTUSER1,account:'0012345678',webguid:WG2025000101,amountpaid:'%s'}";
		assertEquals("03", route(String.format(pay, "2000")).getString("respcode"));
		JSONObject paid = route(String.format(pay, "2500"));
		assertEquals("00", paid.getString("respcode"));
		assertEquals(balance.subtract(new BigDecimal("2500")), CoreBank.account("0012345678").balance);
		// The receipt ID in the response must appear in the SMS sent to 2348031234567.
		assertTrue(SmsGateway.lastMessage("2348031234567").contains("Receipt ID:" + paid.getString("receiptID")));
		try (Connection c = ConnectionHelper.getConnection();
				PreparedStatement p = c.prepareStatement("select RESP_CODE, RECEIPT_ID from REVPAY_TRANS_TBL where WEBGUID='WG2025000101'");
				ResultSet rs = p.executeQuery()) {
			assertTrue(rs.next());
			assertEquals(paid.getString("receiptID"), rs.getString("RECEIPT_ID"));
		}
		// "2500.00" is a second payment for the same GUID and is refused with "02". The balance
		// stays exactly one 2500 debit below its start.
		assertEquals("02", route(String.format(pay, "2500.00")).getString("respcode"));
		assertEquals(balance.subtract(new BigDecimal("2500")), CoreBank.account("0012345678").balance);
	}
}
