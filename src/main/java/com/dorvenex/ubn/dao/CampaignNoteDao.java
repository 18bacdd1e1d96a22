package com.dorvenex.ubn.dao;

/**
 * Campaign notes shown at login.
 */
public class CampaignNoteDao {

	/** The text of the newest pushed campaign (CAMP_ASSIGN, PUSH_FLAG 'C'), or "" when none. */
	public static String getcampNote(String username) {
		return MobileBankingDao.queryOne("select CTM.TEMPLATE from CAMP_ASSIGN CA , CAMP_TEMPLATE_MASTER CTM"
				+ " where CA.TEMP_NAME=CTM.TEMPLATE_ID and CA.PUSH_FLAG=? order by CA.MAKERDTTM desc", "C", "");
	}
}
