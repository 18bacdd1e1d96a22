/*
 * Checks the catalogue lists (categories, subcategories, products and current deals) against the
 * seeded rows, and checks that a deal's merchant code is sent by SMS to the customer's number.
 */
package com.dorvenex.ubn.dao;

import static com.dorvenex.ubn.dao.OtherservicesDAOTest.route;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONArray;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;

class LifeStyleDaoTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	@Test
	void catalogueListsAnswerTheSeedRows() {
		// All categories are listed when no filter is sent.
		assertEquals(2, route("{reqtype:CATEGORY_LIST}").getJSONArray("categorylist").length());
		JSONArray subcategories = route("{reqtype:SUBCATEGORY_LIST,categoryid:C02}").getJSONArray("subcategorylist");
		assertEquals("S02", subcategories.getJSONObject(0).getString("subcategoryid"));
		assertEquals(2, subcategories.length());
		// SUBCATEGORY_LIST without a categoryid answers 78.
		assertEquals("78", route("{reqtype:SUBCATEGORY_LIST}").getString("respcode"));
		// Without subcategoryid all 3 products are listed; filtering on S02 leaves 2.
		assertEquals(3, route("{reqtype:ONLINE_PRD_LIST}").getJSONArray("productlist").length());
		JSONArray movies = route("{reqtype:ONLINE_PRD_LIST,subcategoryid:S02}").getJSONArray("productlist");
		assertEquals(2, movies.length());
		assertEquals("CITY CINEMAS", movies.getJSONObject(0).getString("merchantname"));
		JSONArray deals = route("{reqtype:ONLINE_OFFER_DEAL_LIST}").getJSONArray("offerslist");
		// Only current deals are listed: of the seeded deals, 2 remain once the expired one is
		// left out.
		assertEquals(2, deals.length(), "the expired deal is left out");
		assertEquals("15%", deals.getJSONObject(0).getString("discount"));
	}

	@Test
	void merchantCodeOfACurrentDealIsSmsedToTheCustomer() {
		// Deal D02 is current, so its code is sent to testuser1's number, 2348031234567.
		assertEquals("00", route("{reqtype:SEND_MERCHANT_CODE,userid:testuser1,channel:MOBILE,dealid:D02}").getString("respcode"));
		assertEquals("Dear Customer, your merchant code for TUESDAY MOVIES at CITY CINEMAS is CC20TUE.", SmsGateway.lastMessage("2348031234567"));
		// Deal D03 answers respdesc Invalid Deal.
		assertEquals("Invalid Deal", route("{reqtype:SEND_MERCHANT_CODE,userid:testuser1,channel:MOBILE,dealid:D03}").getString("respdesc"));
	}
}
