/*
 * Checks merchant listing by category, and checks that an on-hold payment credits the merchant's
 * CoreBank account once per booking reference and records a status that GET_BOOKSTAUS returns.
 */
package com.dorvenex.ubn.dao;

import static com.dorvenex.ubn.dao.OtherservicesDAOTest.route;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;
import standin.corebanking.CoreBank;

class MerchantDaoTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	@Test
	void merchantsAreListedByCategory() {
		// Without a category both merchants are listed; category hotels leaves 1.
		assertEquals(2, route("{reqtype:GET_MERCHANTS}").getJSONArray("merchants").length());
		JSONArray hotels = route("{reqtype:GET_MERCHANTS,category:hotels}").getJSONArray("merchants");
		assertEquals(1, hotels.length());
		assertEquals("GRAND HOTEL", hotels.getJSONObject(0).getString("merchantname"));
	}

	@Test
	void paymentToAnUnknownMerchantIsRefusedAndLeavesNoBooking() {
		String pay = "{reqtype:PRS_ONHOLD_PMT,userid:TESTUSER1,channel:MOBILE,account:'0012345678',amount:'100',cevarefrencecode:KREF-X1,merchantid:M999}";
		assertEquals("Invalid Merchant", route(pay).getString("respdesc"));
		// A refused payment leaves no booking for its reference, so the status lookup answers 78.
		assertEquals("78", route("{reqtype:GET_BOOKSTAUS,cevarefrencecode:KREF-X1}").getString("respcode"));
	}

	@Test
	void bookingIsPaidToTheMerchantOnceAndItsStatusComesBack() {
		// 0056789012 is the account that the checks below credit for merchant M002.
		BigDecimal before = CoreBank.account("0056789012").balance;
		JSONObject paid = route("{reqtype:PRS_ONHOLD_PMT,userid:TESTUSER1,channel:MOBILE,account:'0012345678',amount:'2500',cevarefrencecode:KREF-1,merchantid:M002}");
		assertEquals("00", paid.getString("respcode"));
		assertEquals(before.add(new BigDecimal("2500")), CoreBank.account("0056789012").balance);
		JSONObject status = route("{reqtype:GET_BOOKSTAUS,cevarefrencecode:KREF-1}");
		assertEquals("PAID", status.getString("status"));
		// The reference key is spelled paymentReference in the payment answer and paymentreference
		// in the status answer.
		assertEquals(paid.getString("paymentReference"), status.getString("paymentreference"));
		// Paying KREF-1 again, even with a different amount, answers Booking Already Paid. The
		// merchant balance stays at before + 2500.
		assertEquals("Booking Already Paid", route("{reqtype:PRS_ONHOLD_PMT,userid:TESTUSER1,channel:MOBILE,account:'0012345678',amount:'2600',cevarefrencecode:KREF-1,merchantid:M002}").getString("respdesc"));
		assertEquals(before.add(new BigDecimal("2500")), CoreBank.account("0056789012").balance);
	}
}
