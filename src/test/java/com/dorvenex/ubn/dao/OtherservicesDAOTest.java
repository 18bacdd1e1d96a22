/*
 * Checks drafts, investments, inbox, agent login, ATM list, invites and DSA messages through
 * ServiceCaller.route. The route helper here is package-visible and static, and other tests in
 * this package import it.
 */
package com.dorvenex.ubn.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvenex.tortaza.services.core.ServiceCaller;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SmsGateway;
import standin.TestStandIns;

class OtherservicesDAOTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	/**
	 * Routes a relaxed JSON request and returns the whole answer.
	 */
	static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void draftAndInvestmentAreStoredShownInInboxAndDraftCanBeStoppedOnce() {
		JSONObject draft = route("{reqtype:DRAFT_REQUEST,userid:kuser1,channel:MOBILE,accountno:'0012345678',amount:'15000',benname:'LAGOS STATE REVENUE',branch:'001'}");
		assertEquals("00", draft.getString("respcode"));
		assertEquals("00", route("{reqtype:MAKE_INVEST,userid:kuser1,channel:MOBILE,accountno:'0012345678',amount:'50000',investtype:'TREASURY BILL',tenor:'91'}").getString("respcode"));
		// A negative amount answers 01.
		assertEquals("01", route("{reqtype:MAKE_INVEST,userid:kuser1,channel:MOBILE,accountno:'0012345678',amount:'-5',investtype:'TREASURY BILL'}").getString("respcode"));

		// The draft is stopped by the refno that DRAFT_REQUEST answered.
		String stop = "{reqtype:STOPE_DRAFT,userid:kuser1,channel:MOBILE,reason:'lost',draftno:'" + draft.getString("refno") + "'}";
		assertEquals("00", route(stop).getString("respcode"));
		// Stopping the same draft again answers 01.
		assertEquals("01", route(stop).getString("respcode"));

		// Requests were sent as kuser1 but the inbox is read as KUSER1, and it still finds all 3
		// entries, newest first.
		JSONArray inbox = route("{reqtype:INBOX,userid:KUSER1}").getJSONArray("inboxdata");
		assertEquals(3, inbox.length());
		assertEquals("STOPE_DRAFT", inbox.getJSONObject(0).getString("reqtype"));
		assertEquals("MAKE_INVEST", inbox.getJSONObject(1).getString("reqtype"));
		// For an investment, the inbox benname holds the investtype.
		assertEquals("TREASURY BILL", inbox.getJSONObject(1).getString("benname"));
		// The draft entry itself now shows STOPPED.
		assertEquals("STOPPED", inbox.getJSONObject(2).getString("status"));
		assertEquals("78", route("{reqtype:INBOX,userid:nobody}").getString("respcode"));
	}

	@Test
	void externalAgentLogsInOnlyWithTheRightPassword() {
		JSONObject ok = route("{reqtype:EXT_AGENT_AUTH,agentid:agent01,password:Passw0rd1}");
		assertEquals("00", ok.getString("respcode"));
		assertEquals("ADE SALES AGENT", ok.getString("agentname"));
		assertEquals("01", route("{reqtype:EXT_AGENT_AUTH,agentid:agent01,password:wrong}").getString("respcode"));
	}

	@Test
	void atmListFiltersByCity() {
		assertEquals(3, route("{reqtype:ATM_LOC_LIST}").getJSONArray("atmlist").length());
		// City abuja, sent in lowercase, leaves 1 of the 3 ATMs.
		JSONArray abuja = route("{reqtype:ATM_LOC_LIST,city:abuja}").getJSONArray("atmlist");
		assertEquals(1, abuja.length());
		assertEquals("ATM003", abuja.getJSONObject(0).getString("atmid"));
	}

	@Test
	void inviteIsSmsedToTheInviteeAndKeptInTheInbox() {
		JSONObject answer = route("{reqtype:INV_FRND,userid:testuser2,channel:MOBILE,invitename:TOLU,mobile:'08091110001'}");
		assertEquals("00", answer.getString("respcode"));
		// The invite SMS goes to 2348091110001, the 234 form of the 0 form that was sent.
		assertEquals("Dear TOLU, MARY has invited you to join UnionMobile.You can download the UnionMobile app from PlayStore,AppStore or Windows Store.",
				SmsGateway.lastMessage("2348091110001"));
		// The newest inbox entry stores the invitee's number in the 234 form as its refno.
		assertEquals("2348091110001", route("{reqtype:INBOX,userid:testuser2}").getJSONArray("inboxdata").getJSONObject(0).getString("refno"));
		// A mobile of only four digits answers 01.
		assertEquals("01", route("{reqtype:INV_FRND,userid:testuser2,channel:MOBILE,invitename:TOLU,mobile:'0809'}").getString("respcode"));
	}

	@Test
	void dsaAndCustomerBothGetTheMessage() {
		assertEquals("00", route("{reqtype:SMS_DSA_CUST,userid:AGENT01,channel:MOBILE,dsamobileno:'2348090000001',custmobileno:'08091110002',accountno:'0034567890',message:'Account 0034567890 is open'}").getString("respcode"));
		// The message goes unchanged to the DSA number and to the customer's number in the 234
		// form.
		assertEquals("Account 0034567890 is open", SmsGateway.lastMessage("2348090000001"));
		assertEquals("Account 0034567890 is open", SmsGateway.lastMessage("2348091110002"));
		// This request has no userid and a blank message, and it answers 01.
		assertEquals("01", route("{reqtype:SMS_DSA_CUST,dsamobileno:'2348090000001',custmobileno:'08091110002',message:' '}").getString("respcode"));
	}
}
