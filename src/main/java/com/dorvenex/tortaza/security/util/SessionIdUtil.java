/*
 * Builds a session id from the user name, with non-alphanumeric characters stripped, followed by a
 * random number. It stores the id through SessionIdDao.updateuserSessionId and returns it; storage
 * errors are not reported back.
 */
package com.dorvenex.tortaza.security.util;

import java.security.SecureRandom;

public class SessionIdUtil {

	/**
	 * One shared instance serves every call.
	 */
	private static final SecureRandom SECURE_RANDOM = new SecureRandom();

	public static void main(String args[]) {
		
		String userid="0012345678";
		System.out.println(genSessionId(userid));

	}

	public static String genSessionId(String userName) {
		String sessionId = "-";
		String changedName = "";
		try {
			
	    	// For example, "001-234 5" becomes "0012345".
	    	changedName = userName.replaceAll("[^a-zA-Z0-9]+","");
	    	System.out.println("SESID|USERNAME|"+userName+"|changedName|"+changedName);
			// session id is the sanitized user name followed by an unpredictable non-negative number
			sessionId = changedName.concat(String.valueOf(SECURE_RANDOM.nextLong() & Long.MAX_VALUE));
			System.out.println("SESID|USERNAME|"+userName+"|changedName|"+changedName);
			// The unstripped userName is passed here and uppercased inside the DAO. The id is
			// returned even if storing failed; a null userName throws before assignment, so "-" is
			// returned.
			SessionIdDao.updateuserSessionId(userName, sessionId);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return sessionId;
	}

}
