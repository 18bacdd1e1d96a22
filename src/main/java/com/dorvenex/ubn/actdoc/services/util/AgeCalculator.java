package com.dorvenex.ubn.actdoc.services.util;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Date;

/**
 * Age from a date of birth.
 */
public class AgeCalculator {

	/**
	 * The time from the date of birth to today (getYears() is the age in whole years).
	 */
	public static Period calculateAge(Date birthDate) {
		LocalDate birth = birthDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		return Period.between(birth, LocalDate.now());
	}
}
