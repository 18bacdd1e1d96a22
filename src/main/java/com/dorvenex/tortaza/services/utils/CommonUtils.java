package com.dorvenex.tortaza.services.utils;

/**
 * Channel messages for core error codes.
 */
public class CommonUtils {

	public static String getErrorMsgByErrCode(String errCode, String msgType) {
		throw new UnsupportedOperationException("not written yet");
	}
}
