package com.dorvenex.tortaza.services.utils;

import com.dorvenex.tortaza.services.main.TestServices;

import org.json.JSONArray;

/**
 * User-name suggestions for new registrations.
 */
public class StringWorker {

	/**
	 * Up to five user-name candidates from the customer's name and date of birth (dd-MMM-yyyy),
	 * as TestServices.genarateUserName builds them.
	 */
	public static JSONArray genarateUserName(String name, String dateOfBirth) {
		return TestServices.genarateUserName(name, dateOfBirth);
	}
}
