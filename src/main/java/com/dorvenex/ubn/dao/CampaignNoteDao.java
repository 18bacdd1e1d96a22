package com.dorvenex.ubn.dao;

/**
 * Campaign notes shown at login.
 */
public class CampaignNoteDao {

	public static String getcampNote(String username) {
		throw new UnsupportedOperationException("not written yet");
	}
}
