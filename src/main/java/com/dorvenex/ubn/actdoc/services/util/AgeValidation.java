/*
 * Checks a date of birth against an age range written as "min-max".
 */
package com.dorvenex.ubn.actdoc.services.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AgeValidation {

	public static void main(String[] args) {

		System.out.println(isValidAge("02-FEB-87", "15-40"));

	}

	public static boolean isValidAge(String dob, String ageLimit) {

		boolean status = false;

		Date dobdate = null;
		int age = 0;

		try {

			// An ageLimit of "NA", or any parse error, gives false. Month text parses
			// case-insensitively in short or full form, so "FEB" matches.
			if (!"NA".equals(ageLimit)) {

				DateFormat format = new SimpleDateFormat("dd-MMMM-yy",
						Locale.ENGLISH);
				dobdate = format.parse(dob);
				age = AgeCalculator.calculateAge(dobdate).getYears();
				System.out.println("age :" + age);

				status = ageValidation(age, ageLimit);

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return status;
	}

	public static boolean ageValidation(int age, String ageLimit) {

		boolean status = false;

		try {

			String[] agelimit = ageLimit.split("-");
			int minage = Integer.parseInt(agelimit[0]);
			int maxage = Integer.parseInt(agelimit[1]);

			// True only outside the inclusive range: for "15-40", ages 14 and 41 give true, and 15
			// and 40 give false. A malformed limit is caught and gives false.
			if (age < minage) {
				status = true;

			} else if (age > maxage) {
				status = true;
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return status;
	}

}
