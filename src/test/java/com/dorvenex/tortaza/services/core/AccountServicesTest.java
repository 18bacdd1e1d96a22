package com.dorvenex.tortaza.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;
import standin.AccountOpeningGateway;

class AccountServicesTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	private static JSONObject route(String json) {
		return ServiceCaller.route(new JSONObject(json));
	}

	@Test
	void newCustomerAccountIsOpenedWithHeaderAndThenFound() {
		JSONObject opened = route("{'reqtype':'ACC_OPEN_NEW','fname':'JAMES','mname':'MARK','lname':'EXAMPLE','gender':'M','dateOfBirth':'29-May-1979',"
				+ "'mobno':'8000000005','productCode':'SA_006','initialAmount':'5000','branch':'682','initiatorID':'CEVA','verifierID':'CEVA',"
				+ "'rmCode':'5427370','username':'CEVA','channel':'USSD'}");
		assertEquals("00", opened.getString("respcode"));
		// List equality checks both the names of the header elements sent with the opening request
		// and their order.
		assertEquals(Arrays.asList("UBNHeader", "MessageId", "CorrelationId", "InternalMessageId", "ClientId", "Service", "Operation",
				"clientIp", "userId", "RequestedTimestamp", "responseTimestamp"), AccountOpeningGateway.lastHeaderNames);

		String accountNo = opened.getString("accountno");
		JSONObject customer = route("{'reqtype':'ACC_ENQ_BY_ACC','acctnumber':'" + accountNo + "'}");
		assertEquals("00", customer.getString("respcode"));
		assertEquals("JAMES EXAMPLE", customer.getString("customername"));
		// The mobno 8000000005 sent at opening is expected back as 2348000000005, with 234 in
		// front.
		assertEquals("2348000000005", customer.getString("custphone"));
		JSONObject enquiry = route("{'reqtype':'ACC_ENQ','acctnumber':'" + accountNo + "'}");
		assertEquals("682", enquiry.getString("branchcode"));
		assertEquals(opened.getString("custid"), enquiry.getString("customerid"));
	}

	@Test
	void newCustomerAccountNeedsKnownProductAndItsOpeningAmount() {
		// The two %s slots take productCode and then initialAmount.
		String request = "{'reqtype':'ACC_OPEN_NEW','fname':'AMAKA','lname':'OBI','mobno':'07011112222','branch':'001','productCode':'%s','initialAmount':'%s'}";
		// The unknown product SA_999 is refused with "01", even though its amount of 5000 would
		// suffice elsewhere.
		assertEquals("01", route(String.format(request, "SA_999", "5000")).getString("respcode"));
		assertEquals("02", route(String.format(request, "SA_006", "1000")).getString("respcode"));
		// TDSS refuses 4999 with "02" and accepts 5000 on the next line, so an amount exactly at
		// the minimum is allowed.
		assertEquals("02", route(String.format(request, "TDSS", "4999")).getString("respcode"));
		assertEquals("00", route(String.format(request, "TDSS", "5000")).getString("respcode"));
	}

	@Test
	void existingCustomerGetsAnotherAccount() {
		JSONObject opened = route("{'reqtype':'ACC_OPEN_EXIST','custid':'100003','productCode':'SA_006','branchCode':'003',"
				+ "'accountName':'PETER PAN','initiatorID':'CEVA','verifierID':'CEVA','rmCode':'5427370','channel':'USSD'}");
		assertEquals("00", opened.getString("respcode"));
		JSONArray accounts = route("{'reqtype':'ACC_CUST_INFO_BYCUSTID','custid':'100003'}").getJSONArray("accounts");
		assertTrue(accounts.toString().contains(opened.getString("accountno")));

		// The unknown custid 999999 gives "02" when opening an account but "01" on the lookup.
		assertEquals("02", route("{'reqtype':'ACC_OPEN_EXIST','custid':'999999','productCode':'SA_006','branchCode':'003'}").getString("respcode"));
		assertEquals("01", route("{'reqtype':'ACC_CUST_INFO_BYCUSTID','custid':'999999'}").getString("respcode"));
		// This request carries only fname and productCode and is expected to get "99".
		assertEquals("99", route("{'reqtype':'ACC_OPEN_WITH_DEP','fname':'JOHN','productCode':'SA_006'}").getString("respcode"));
	}

	@Test
	void bvnIsFlattenedWithLeadingZerosOrFailsWithNibssStatus() {
		JSONObject found = route("{'reqtype':'BVN','bvn':'22212345671'}");
		assertEquals("00", found.getString("respcode"));
		// PhoneNumber and EnrollmentBank keep their leading zeros, so both are compared as
		// strings.
		assertEquals("08031234567", found.getString("PhoneNumber"));
		assertEquals("032", found.getString("EnrollmentBank"));
		JSONObject unknown = route("{'reqtype':'BVN','bvn':'22200000000'}");
		assertEquals("01", unknown.getString("respcode"));
		// For an unknown BVN the answer gives "FAIL" as its respdesc.
		assertEquals("FAIL", unknown.getString("respdesc"));
	}

	@Test
	void balancesAndBranchCodeByAccount() {
		JSONObject bal = route("{'reqtype':'BALBYACC','accountno':'0034567890'}");
		assertEquals("003", bal.getString("branchcode"));
		assertEquals("PETER PAN", bal.getString("accountname"));
		JSONObject withdrawable = route("{'reqtype':'ALVWITHBALBYACC','accountno':'0034567890'}");
		assertEquals("003", withdrawable.getString("branchcode"));
		JSONObject enquiry = route("{'reqtype':'ACC_ENQ_BY_ACTNO','accountno':'0034567890'}");
		// ACC_ENQ_BY_ACTNO must match BALBYACC on book balance and ALVWITHBALBYACC on available
		// balance for the same account.
		assertEquals(bal.getString("bookbalance"), enquiry.getString("bookbalance"));
		assertEquals(withdrawable.getString("availablebalance"), enquiry.getString("availablebalance"));
		assertEquals("01", route("{'reqtype':'BALBYACC','accountno':'0000000000'}").getString("respcode"));
	}

	@Test
	void mobileNumberLookups() {
		JSONObject customer = route("{'reqtype':'MOBILE_CUST_DET','mobileno':'08031234567'}");
		assertEquals("TESTUSER1", customer.getString("userid"));
		assertEquals("01", route("{'reqtype':'MOBILE_CUST_DET','mobileno':'08050000003'}").getString("respcode"));
		// ACCBYMOB is given the number in its 234 form, while the lookups around it use the 0
		// form.
		assertEquals(2, route("{'reqtype':'ACCBYMOB','mobileno':'2348031234567'}").getJSONArray("accounts").length());
		JSONArray core = route("{'reqtype':'ACCBYMOBNR','mobileno':'08050000003'}").getJSONArray("accounts");
		assertEquals("0034567890", core.getJSONObject(0).getString("accountNo"));
		assertEquals("00", route("{'reqtype':'IS_ACT_MOB_LINK','accountno':'0012345678','mobileno':'08031234567'}").getString("respcode"));
		// A mobile number that is not linked to the account gets "02", against "00" for the linked
		// one.
		assertEquals("02", route("{'reqtype':'IS_ACT_MOB_LINK','accountno':'0012345678','mobileno':'08037654321'}").getString("respcode"));
	}

	@Test
	void branchesAndProducts() {
		assertEquals("00", route("{'reqtype':'BRN_LIST'}").getString("respcode"));
		JSONObject superSaver = route("{'reqtype':'PRD_DATA_BY_CODE','prdcode':'TDSS'}").getJSONObject("PRD_DET");
		assertEquals("5K", superSaver.getString("initalAmount"));
		assertTrue(route("{'reqtype':'PRD_DATA_BY_CODE','prdcode':'SA_033'}").toString().contains("discounts etc"));
		assertEquals(4, route("{'reqtype':'PRD_LIST','type':'EXT'}").getJSONArray("productlist").length());
	}
}
