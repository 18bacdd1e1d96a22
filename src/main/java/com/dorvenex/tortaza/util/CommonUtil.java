package com.dorvenex.tortaza.util;

/**
 * Small helpers shared by the DAOs and services.
 */
public class CommonUtil {

	/**
	 * Normalises a Nigerian mobile number to the 234XXXXXXXXXX form kept in
	 * MOB_CONTACT_INFO.MOBILE_NUMBER: "08031234567", "8031234567" and "+2348031234567" all give
	 * "2348031234567". Spaces, dashes and a leading + are dropped; a number in no known form is
	 * returned with only that cleaning; null stays null.
	 */
	public static String getMobNo(String mobileNo) {
		if (mobileNo == null) {
			return null;
		}
		String digits = mobileNo.trim().replaceAll("[\\s\\-+()]", "");
		if (digits.startsWith("234") && digits.length() == 13) {
			return digits;
		}
		if (digits.startsWith("0") && digits.length() == 11) {
			return "234" + digits.substring(1);
		}
		if (digits.length() == 10 && !digits.startsWith("0")) {
			return "234" + digits;
		}
		return digits;
	}
}
