package com.dorvenex.ubn.dao;

import static com.dorvenex.ubn.dao.OtherservicesDAOTest.route;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONArray;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

class MerchantDaoTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	@Test
	void merchantsAreListedByCategory() {
		assertEquals(2, route("{reqtype:GET_MERCHANTS}").getJSONArray("merchants").length());
		JSONArray hotels = route("{reqtype:GET_MERCHANTS,category:hotels}").getJSONArray("merchants");
		assertEquals(1, hotels.length());
		assertEquals("GRAND HOTEL", hotels.getJSONObject(0).getString("merchantname"));
	}

	@Test
	void paymentToAnUnknownMerchantIsRefusedAndLeavesNoBooking() {
		String pay = "{reqtype:PRS_ONHOLD_PMT,userid:TESTUSER1,channel:MOBILE,account:'0012345678',amount:'100',cevarefrencecode:KREF-X1,merchantid:M999}";
		assertEquals("Invalid Merchant", route(pay).getString("respdesc"));
		assertEquals("78", route("{reqtype:GET_BOOKSTAUS,cevarefrencecode:KREF-X1}").getString("respcode"));
	}
}
