package com.dorvenex.ubn.poller;

import org.json.JSONObject;

/**
 * Posts the agents' commissions.
 */
public class CommPostingsPoller {

	public static JSONObject processData() {
		throw new UnsupportedOperationException("not written yet");
	}
}
