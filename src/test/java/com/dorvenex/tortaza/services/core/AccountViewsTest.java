package com.dorvenex.tortaza.services.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;
import standin.corebanking.CoreBank;

/** Core-banking account views through ServiceCaller.route, core-banking stand-in running. */
class AccountViewsTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	/**
	 * keyValues must have an even length, with a String key at each even index followed by its
	 * value. A later key overwrites an earlier one, including reqtype or channel. For example,
	 * route("BAL", "username", "TESTUSER1") sends {reqtype:BAL, channel:MOBILE,
	 * username:TESTUSER1}.
	 */
	private static JSONObject route(String reqtype, Object... keyValues) {
		JSONObject request = new JSONObject().put("reqtype", reqtype).put("channel", "MOBILE");
		for (int i = 0; i < keyValues.length; i += 2) {
			request.put((String) keyValues[i], keyValues[i + 1]);
		}
		return ServiceCaller.route(request);
	}

	/**
	 * Appends each element's value for key followed by one space, so the result ends with a space.
	 * Two accounts give "0012345678 0012345679 ", and an empty array gives "". JSONObject.get
	 * throws if an element lacks the key.
	 */
	private static String values(JSONArray array, String key) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < array.length(); i++) {
			all.append(array.getJSONObject(i).get(key)).append(' ');
		}
		return all.toString();
	}

	@Test
	void balanceAndCustomerDetailsShowEveryAccountOfTheCustomer() {
		JSONObject answer = route("BAL", "username", "TESTUSER1");
		assertEquals("00", answer.getString("respcode"));
		JSONArray balInfo = answer.getJSONArray("balInfo");
		// The comparison is on the whole string, so it also fixes the order of the customer's
		// accounts.
		assertEquals("0012345678 0012345679 ", values(balInfo, "accountnumber"));
		assertEquals("Mobilebanking", balInfo.getJSONObject(0).getString("accounttype"));
		// toPlainString keeps the expected balance free of exponent notation, matching the text
		// that the answer carries.
		assertEquals(CoreBank.account("0012345679").balance.toPlainString(),
				balInfo.getJSONObject(1).getJSONArray("custAcctInfo").getJSONObject(0).getString("clearedBalance"));
		// An unknown username gets "77" for BAL and CUST_DETAIL.
		assertEquals("77", route("BAL", "username", "NOBODY").getString("respcode"));

		JSONObject details = route("CUST_DETAIL", "username", "TESTUSER2");
		assertEquals("MARY", details.getJSONArray("CUST_INFO").getJSONObject(0).getString("firstname"));
		assertEquals("77", route("CUST_DETAIL", "username", "NOBODY").getString("respcode"));

		// The lowercase username still finds TESTUSER1, and the card account 5100012345 follows
		// the two ordinary accounts.
		JSONObject withCards = route("ALLACTWITHCREDIRCARDACT", "username", "testuser1");
		assertEquals("0012345678 0012345679 5100012345 ", values(withCards.getJSONArray("balInfo"), "accountnumber"));
		// For this request an unknown user gets "88", not the "77" the other views use.
		assertEquals("88", route("ALLACTWITHCREDIRCARDACT", "username", "NOBODY").getString("respcode"));
	}

	@Test
	void statementsListTheAccountsTransactions() {
		JSONObject mini = route("MINI_STAT", "acctNumber", "0034567890");
		assertEquals("00", mini.getString("respcode"));
		JSONObject line = mini.getJSONArray("ministatement").getJSONObject(0);
		assertEquals("CASH DEPOSIT C 30000.00", line.getString("narration") + " " + line.getString("drCr") + " " + line.getString("balance"));
		assertEquals("77", route("MINI_STAT", "acctNumber", "9999999999").getString("respcode"));

		JSONObject full = route("FULLL_STMT", "acctNumber", "0034567890", "startDate", "01-01-2025", "endDate", "31-01-2025");
		JSONObject row = full.getJSONObject("fullstatement").getJSONArray("acctsumm").getJSONObject(0).getJSONArray("tranDetails").getJSONObject(0);
		assertEquals("10000.00 30000.00", row.getString("deposit") + " " + row.getString("xybalance"));
		assertEquals("77", route("FULLL_STMT", "acctNumber", "9999999999", "startDate", "01-01-2025", "endDate", "31-01-2025").getString("respcode"));
	}

	@Test
	void creditCardListAndStatements() {
		JSONObject list = route("GET_CREDIT_CARD_LIST", "userid", "TESTUSER1");
		assertEquals("5100012345 ", values(list.getJSONArray("creditcardlist"), "accountnumber"));
		// TESTUSER2 has no credit card, so the list answers "01".
		assertEquals("01", route("GET_CREDIT_CARD_LIST", "userid", "TESTUSER2").getString("respcode"));

		JSONObject mini = route("CRD_MINI_STMT", "pan", "5399831234561234");
		assertEquals("CARD REPAYMENT HOTEL BOOKING ABUJA JUMIA ONLINE PURCHASE ", values(mini.getJSONArray("creditcardministatement"), "narration"));
		assertEquals("01", route("CRD_MINI_STMT", "pan", "5399830000001111").getString("respcode"));

		JSONObject full = route("CRCRD_FULL_STMT", "pan", "5399831234561234", "startDate", "2025-01-01", "endDate", "2025-01-10");
		JSONArray rows = full.getJSONArray("creditcardstatement").getJSONObject(0).getJSONArray("tranDetails");
		// The three concatenations read the same single row, whose running balance is the negated
		// withdrawal: a 42000.00 withdrawal leaves -42000.00.
		assertEquals("JUMIA ONLINE PURCHASE 42000.00 -42000.00 ", values(rows, "desc") + values(rows, "withdraw") + values(rows, "xybalance"));
		assertEquals("77", route("CRCRD_FULL_STMT", "pan", "1111", "startDate", "2025-01-01", "endDate", "2025-01-10").getString("respcode"));
	}

	@Test
	void debitCardList() {
		JSONObject answer = route("GET_DEBIT_CARD_LST", "userid", "TESTUSER2");
		assertEquals("00", answer.getString("respcode"));
		JSONObject card = answer.getJSONArray("pandet").getJSONObject(0);
		assertEquals("5061002345678901234 2806 0023456789", card.getString("pan") + " " + card.getString("expiry-date") + " " + card.getString("accountno"));
		assertEquals("01", route("GET_DEBIT_CARD_LST", "userid", "NOBODY").getString("respcode"));
	}

	@Test
	void termDepositsAndInvestments() {
		assertTrue(values(route("VIEW_INVSTMT", "accountno", "0012345678").getJSONArray("investments"), "contractRefNo").contains("TD001261001001"));
		assertEquals(0, route("VIEW_INVSTMT", "accountno", "0034567890").getJSONArray("investments").length());

		JSONObject list = route("VIEW_TD_DET_LIST", "actNumber", "0012345678");
		JSONObject td = list.getJSONArray("viewTdDetailsList").getJSONObject(0);
		assertEquals("500000.00 180 2027-03-30", td.getString("amount") + " " + td.getString("tenor") + " " + td.getString("maturityDate"));
		assertEquals("77", route("VIEW_TD_DET_LIST", "actNumber", "0034567890").getString("respcode"));

		assertTrue(values(route("VIEW_TD_DET", "userid", "TESTUSER1").getJSONArray("viewTdDetails"), "contractRefNo").contains("TD001261001001"));
		assertEquals("77", route("VIEW_TD_DET", "userid", "NOBODY").getString("respcode"));
	}

	@Test
	void loansScheduleAndEligibility() {
		JSONObject loan = route("LOAN_DET", "userid", "TESTUSER1").getJSONArray("LoanDetails").getJSONObject(0);
		assertEquals("7012345679 " + standin.corebanking.CoreBank.account("7012345679").balance.negate(),
				loan.getString("loanAccountNumber") + " " + loan.getString("outstandingBalance"));
		assertEquals("77", route("LOAN_DET", "userid", "TESTUSER2").getString("respcode"));

		JSONArray schedule = route("LOAN_SCH", "actNumber", "0012345679").getJSONArray("LoanScheduleData");
		assertEquals(6, schedule.length());
		// The first of the six instalments has interestDue 12000.00 inside a totalDue of
		// 112000.00, leaving 100000.00 besides interest.
		assertEquals("12000.00 112000.00", schedule.getJSONObject(0).getString("interestDue") + " " + schedule.getJSONObject(0).getString("totalDue"));
		assertEquals("77", route("LOAN_SCH", "actNumber", "0034567890").getString("respcode"));

		JSONObject eligible = route("GET_LOAN_ELG", "accountno", "0023456789");
		assertEquals("00", eligible.getString("respcode"));
		assertEquals("Y", eligible.getJSONObject("preapprovedloandata").getString("eligible"));
		// Account 0012345678 is not eligible and gets "01".
		assertEquals("01", route("GET_LOAN_ELG", "accountno", "0012345678").getString("respcode"));
	}

	@Test
	void billerCategoriesBillersAndItems() {
		JSONArray categories = route("QT_CATEGORIES").getJSONArray("qtCategorydata");
		assertEquals("Airtime Cable Tv subscription Electricity Payments ", values(categories, "name"));

		// The lowercase category "airtime" still matches the category listed as "Airtime".
		assertEquals("MTN Nigeria Airtel Nigeria ", values(route("BILLERS", "category", "airtime").getJSONArray("billersdata"), "billerName"));
		assertEquals("77", route("BILLERS", "category", "Lottery").getString("respcode"));

		assertEquals("10401 10402 ", values(route("BILLER_DET", "billerid", "104").getJSONArray("billersdata"), "paymentCode"));
		assertEquals("77", route("BILLER_DET", "billerid", "999").getString("respcode"));
	}

	@Test
	void branchesBanksAndMigratedAccounts() {
		assertEquals("001 002 003 ", values(route("LOAD_BRANCHES").getJSONArray("branchesdata"), "branchCode"));
		// Bank codes stay six-character strings, so 000002 keeps its leading zeros.
		assertEquals("000002 000013 000018 999032 ", values(route("LOAD_BANKS").getJSONArray("banksdata"), "bankCode"));

		JSONObject migrated = route("IS_MIG_ACT", "accountNumber", "0034567890");
		// JSONArray.toString renders the usernames list as ["PETERPAN78"].
		assertEquals("00 [\"PETERPAN78\"]", migrated.getString("respcode") + " " + migrated.getJSONArray("usernames"));
		// The two failure cases share no distinct check other than respdesc, so that is what the
		// test tells them apart by.
		assertEquals("Not Migrated User", route("IS_MIG_ACT", "accountNumber", "0012345678").getString("respdesc"));
		assertEquals("Invalid Account Number", route("IS_MIG_ACT", "accountNumber", "9999999999").getString("respdesc"));
	}

	@Test
	void savedBeneficiaryIsListedFetchedAndDeleted() {
		// The array is passed as the varargs of route, so its even positions are keys.
		Object[] ben = {"username", "TESTUSER2", "type", "UNION", "accountname", "PETER PAN", "beneficiaryaccount", "0034567890"};
		assertEquals("00", route("SAVE_BEN", ben).getString("respcode"));
		// Saving a beneficiary whose account 9999999999 does not exist gets "77".
		assertEquals("77", route("SAVE_BEN", "username", "TESTUSER2", "type", "UNION", "accountname", "X", "beneficiaryaccount", "9999999999").getString("respcode"));

		JSONArray saved = route("GET_BEN", "username", "TESTUSER2", "type", "UNION").getJSONArray("savedbeneficiaries");
		JSONObject saved0 = saved.getJSONObject(0);
		assertEquals("0034567890 PETER PAN", saved0.getString("beneficiaryAccount") + " " + saved0.getString("accountName"));
		// beneficiaryId comes back as a number and is sent back as the string benid.
		String id = String.valueOf(saved0.getLong("beneficiaryId"));
		assertEquals("00", route("GET_BEN_BY_BENID", "username", "TESTUSER2", "type", "UNION", "benid", id).getString("respcode"));
		assertTrue(values(route("GET_ALL_BEN_BY_USER", "username", "TESTUSER2").getJSONArray("savedbeneficiaries"), "beneficiaryId").contains(id));

		// Another user cannot delete TESTUSER2's beneficiary ("77"). The owner then can, a second
		// delete finds nothing, and GET_BEN answers "77" once no UNION beneficiary is left.
		assertEquals("77", route("DELETE_BEN_BY_BENID", "username", "TESTUSER1", "type", "UNION", "benid", id).getString("respcode"));
		assertEquals("00", route("DELETE_BEN_BY_BENID", "username", "TESTUSER2", "type", "UNION", "benid", id).getString("respcode"));
		assertEquals("77", route("DELETE_BEN_BY_BENID", "username", "TESTUSER2", "type", "UNION", "benid", id).getString("respcode"));
		assertEquals("77", route("GET_BEN", "username", "TESTUSER2", "type", "UNION").getString("respcode"));
	}

	@Test
	void scheduledTransferIsFetchedByUser() {
		JSONObject scheduled = route("UNION_OTHER_SCH_TRNS", "username", "TESTUSER2", "startDate", "2027-01-01", "endDate", "2027-06-01",
				"amt", "1500", "beneficiaryAccountName", "PETER PAN", "beneficiaryAccountNumber", "0034567890", "frequency", "MONTHLY",
				"OriginatorAccountNumber", "0023456789", "OriginatorName", "MARY JANE", "type", "UNION");
		assertEquals("00", scheduled.getString("respcode"));
		JSONObject answer = route("FETCH_SCH_TRNS", "username", "TESTUSER2");
		JSONObject transfer = answer.getJSONArray("scheduledtransdata").getJSONObject(0);
		assertEquals("0034567890 MONTHLY", transfer.getString("beneficiaryAccountNumber") + " " + transfer.getString("frequency"));
		// An unknown user gets an empty scheduledtransdata array, not an error code.
		assertEquals(0, route("FETCH_SCH_TRNS", "username", "NOBODY").getJSONArray("scheduledtransdata").length());
	}

	@Test
	void profileAccountsCanBeAddedRestrictedAndRemoved() {
		String opened = CoreBank.openAccount("100002", "SAVINGS ACCOUNT", "002").number;
		assertEquals("00", route("ADD_ACT", "username", "TESTUSER2", "accountNumber", opened).getString("respcode"));
		// The second add of the same account gets "Account Already Added", and an account of
		// another customer gets "Account Does Not Belong To User".
		assertEquals("Account Already Added", route("ADD_ACT", "username", "TESTUSER2", "accountNumber", opened).getString("respdesc"));
		assertEquals("Account Does Not Belong To User", route("ADD_ACT", "username", "TESTUSER2", "accountNumber", "0012345678").getString("respdesc"));

		assertEquals("00", route("MOD_ACT", "username", "TESTUSER2", "accountNumber", opened, "flag", "view", "maker", "TESTUSER2").getString("respcode"));
		JSONArray balInfo = route("BAL", "username", "TESTUSER2").getJSONArray("balInfo");
		// The expected string holds both account numbers and then both rights: the existing
		// account keeps "transfer", while the restricted one shows "view".
		assertEquals("0023456789 " + opened + " transfer view ", values(balInfo, "accountnumber") + values(balInfo, "accright"));

		assertEquals("00", route("MOD_ACT", "username", "TESTUSER2", "accountNumber", opened, "flag", "delete").getString("respcode"));
		// Any flag other than the ones used above, here "X", gets "Invalid Flag".
		assertEquals("Invalid Flag", route("MOD_ACT", "username", "TESTUSER2", "accountNumber", "0023456789", "flag", "X").getString("respdesc"));
		assertFalse(values(route("BAL", "username", "TESTUSER2").getJSONArray("balInfo"), "accountnumber").contains(opened));
	}
}
