package com.dorvenex.ubn.actdoc.services.util;

import java.time.Period;
import java.util.Date;

/**
 * Age from a date of birth.
 */
public class AgeCalculator {

	public static Period calculateAge(Date birthDate) {
		throw new UnsupportedOperationException("not written yet");
	}
}
