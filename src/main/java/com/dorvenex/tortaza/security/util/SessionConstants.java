/*
 * Holds the error codes, user-facing messages, success marker and idle limit for session handling;
 * both DAOs extend it so they can use these names unqualified.
 */
package com.dorvenex.tortaza.security.util;

public class SessionConstants {

	// Error code and Messages
	public static final String SES_TIME_OUT="SES_TIME_OUT";
	public static final String SES_TIME_OUT_MSG="Your session has expired. Please login to continue.";
	
	public static final String SES_INVAILID="SES_INVAILID";
	public static final String SES_INVAILID_MSG="Your session has expired. Please login to continue.";
	
	public static final String SES_LOG_OUT="SES_LOG_OUT";
	public static final String SES_LOG_OUT_MSG="Your session has expired. Please login to continue.";
	
	public static final String SUCCESS="SUCCESS";
	
	// idle time in minutes
	public static final long TIME_INTERWAL=3;
	
}
