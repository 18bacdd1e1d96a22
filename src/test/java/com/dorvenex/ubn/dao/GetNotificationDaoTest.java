/*
 * Checks that GET_NOTIF lists the notification templates newest first, each with its title and a
 * count. route is the helper shared from OtherservicesDAOTest.
 */
package com.dorvenex.ubn.dao;

import static com.dorvenex.ubn.dao.OtherservicesDAOTest.route;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONArray;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

class GetNotificationDaoTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	@Test
	void pushedTemplatesAreShownNewestFirst() {
		JSONArray notifications = route("{reqtype:GET_NOTIF,channel:MOBILE}").getJSONArray("getNotifications");
		assertEquals("WELCOME", notifications.getJSONObject(0).getString("title"));
		assertEquals("WEEKEND_DEALS", notifications.getJSONObject(1).getString("title"));
		// count comes back as a string, so it is compared with "2" and not with the number 2.
		assertEquals("2", notifications.getJSONObject(1).getString("count"));
	}
}
