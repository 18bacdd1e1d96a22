/*
 * Builds a fixed catalogue of bank account products as JSON, with one private static builder per
 * product, each filling a fresh ProductInfo with hard-coded descriptions, limits, tier, age range,
 * card list and ID-document list. getFinalObject runs the twelve catalogue builders in a set order
 * and keys each returned object by its account code, so its result is the whole catalogue. Most
 * builders also hand their ProductInfo to one of two ProductInfo lists, which getProductList and
 * getNewProductList expose. All builders share the same static scratch fields, including finalObj,
 * so any field a builder does not reassign still holds what the previous builder left there.
 */
package com.dorvenex.tortaza.services.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountProductsData {

	/**
	 * Eager singleton: the single instance is created when the class loads, and getInstance hands
	 * back that same object every time. The builders are static, so the instance only serves as
	 * the way to reach getFinalObject and the two list getters.
	 */
	private static AccountProductsData actPrd = new AccountProductsData();
	/**
	 * Scratch values for the product being built. Each builder overwrites them and then copies
	 * them into prdInfo, so between calls they only hold whatever the last builder set.
	 */
	private static String accountType;
	private static String accountCode;
	/**
	 * Kept as text and not always a plain number: most builders use digits such as "2500", but
	 * Term Deposit stores "100K" and Super Saver "5K", so anything reading it cannot assume it
	 * parses as an integer.
	 */
	private static String initalAmount;
	private static String description;
	/**
	 * Empty for most products; only the two Korrect builders and walletProduct give a duration,
	 * such as "4years" or "2years".
	 */
	private static String validityOfAct;

	/**
	 * Ordered display lines: feature and limit bullets for most products, prize tiers for the
	 * Korrect products. monsavAppIntRate always holds one object with the keys Monthly_Savings and
	 * Applicable_interest_rate.
	 */
	private static JSONArray quarterlyReward;
	private static JSONArray monsavAppIntRate;

	/**
	 * Replaced by a new ProductInfo at the start of every builder, so values set for one product
	 * are not carried into the next through this object.
	 */
	private static ProductInfo prdInfo = null;

	/**
	 * Assigned only when getFinalJson returns. If a builder throws before that, the builder still
	 * returns this field, which then holds the previous builder's result, or null if none has
	 * finished yet.
	 */
	private static JSONObject finalObj = null;

	/**
	 * Accepted identity documents and card types. Only the eight account builders from
	 * setUnionVibeTier1 through setRegularSavings refill these and pass them to setIdDocList and
	 * setActCardsList; the rest neither change nor pass them on.
	 */
	private static JSONArray idDocList;
	private static JSONArray actCardsList;

	/**
	 * Making the constructor private
	 */
	private AccountProductsData() {
	}

	/**
	 * returning the current instance of class within the class
	 */
	public static AccountProductsData getInstance() {
		return actPrd;
	}

	private static JSONObject setUnionVibeTier1() {
		try {
			// Builds SA_038 for ages 16-17. Every builder follows the same order: set the scratch
			// fields, copy them into prdInfo with the setters, call getFinalJson only after all
			// setters have run, then register the product.
			prdInfo = new ProductInfo();
			accountType = "Union Vibe Tier 1-Minor";
			accountCode = "SA_038";
			initalAmount = "2500";
			description = "This product is designed for youths and undergraduates between the age of 16 and 17 years.";
			validityOfAct = "";
			
			// Ten feature lines in display order; the interest line is repeated verbatim as
			// Applicable_interest_rate below.
			quarterlyReward = new JSONArray();
			quarterlyReward.put("For students, undergraduates and youths between the age of 16 - 17 years");
			quarterlyReward.put("Minimum account opening balance N2,500");
			quarterlyReward.put("Minimum operating balance of N1,000");
			quarterlyReward.put("Maximum single deposit of N50,000");
			quarterlyReward.put("Maximum daily cumulative balance of N300,000");
			quarterlyReward.put("Access to online banking and debit cards (local usage only)");
			quarterlyReward.put("Mobile banking single transaction of N3,000");
			quarterlyReward.put("Mobile banking daily cumulative limit of N30,000");
			quarterlyReward.put(
					"4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			quarterlyReward.put("Lifestyle offerings- discounts, training seminars, youth ambassador initiative etc");
			
			monsavAppIntRate = new JSONArray();
			// Monthly_Savings is left empty here; only SA_007, SA_014 and SA_017 give it a value.
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			data.put("Applicable_interest_rate", "4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			monsavAppIntRate.put(data);
									
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			// "N" means no start date is asked for; only the two Korrect builders pass "Y".
			prdInfo.setIs_startdate_req("N");

			
			
			// Other Parameters
			prdInfo.setAgeLimit("16-17");
			// Tier "1" and category IND_MIN mark this as the minor variant; SA_039 keeps tier 1
			// but uses category IND_YOU.
			prdInfo.setTier("1");
			prdInfo.setCustCat("IND_MIN");
			
			actCardsList = new JSONArray();
			actCardsList.put("VerveCard");
			
			idDocList = new JSONArray();
			
			// Minors get the shortest general ID list: school ID, work ID or others.
			idDocList.put("SCHOOL ID");
			idDocList.put("WORK ID");
			idDocList.put("OTHERS");
			

			prdInfo.setIdDocList(idDocList);

			
			prdInfo.setActCardsList(actCardsList);
			
			
			// The JSON is taken before the product is registered, so a failure inside
			// addNewproductToList still leaves finalObj holding this product.
			finalObj = prdInfo.getFinalJson();

			// Goes to the new-product list read by getNewProductList; the term deposit, Super
			// Saver and Korrect builders call addproductToList instead.
			prdInfo.addNewproductToList();
		}
		catch (Exception e) {
			// Exceptions are only printed; execution falls through to the return of the shared
			// finalObj.
			e.printStackTrace();

		}
		return finalObj;
	}

	/*
	 * UNION VIBE TIER 1 ADULT
	 */
	private static JSONObject setUnionVibeTier1Adult() {
		try {
			// Builds SA_039 with the same steps as SA_038: same limits text except the first line,
			// ages 18-30, category IND_YOU and the full eight-entry ID list.
			prdInfo = new ProductInfo();
			accountType = "Union Vibe Tier 1-Adult";
			accountCode = "SA_039";
			initalAmount = "2500";
			description = "This product is designed for youths, undergraduates and corps member between 18years – 30years.";
			validityOfAct = "";
			quarterlyReward = new JSONArray();
			quarterlyReward.put("For students, undergraduates, youths and Corp Members between the age of 18 - 30 years");
			quarterlyReward.put("Minimum account opening balance N2,500");
			quarterlyReward.put("Minimum operating balance of N1,000");
			quarterlyReward.put("Maximum single deposit of N50,000");
			quarterlyReward.put("Maximum daily cumulative balance of N300,000");
			quarterlyReward.put("Access to online banking and debit cards (local usage only)");
			quarterlyReward.put("Mobile banking single transaction of N3,000");
			quarterlyReward.put("Mobile banking daily cumulative limit of N30,000");
			quarterlyReward.put(
					"4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			quarterlyReward.put("Lifestyle offerings- discounts, training seminars, youth ambassador initiative etc");

			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			data.put("Applicable_interest_rate", "4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			monsavAppIntRate.put(data);
									
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			// Other Parameters
			prdInfo.setAgeLimit("18-30");
			prdInfo.setTier("1");
			prdInfo.setCustCat("IND_YOU");
			
			actCardsList = new JSONArray();
			actCardsList.put("VerveCard");
			
			idDocList = new JSONArray();
			
			// The first five entries are the standard national documents, followed by school ID,
			// work ID and others; SA_006 and SA_007 use the same eight.
			idDocList.put("NIMC SLIP");
			idDocList.put("NATIONAL ID CARD");
			idDocList.put("DRIVERS LICENSE");
			idDocList.put("INTL PASSPORT");
			idDocList.put("PERM VOTERS CARD");
			idDocList.put("SCHOOL ID");	
			idDocList.put("WORK ID");
			idDocList.put("OTHERS");
				
			

			prdInfo.setIdDocList(idDocList);

		

			prdInfo.setActCardsList(actCardsList);
			
			

			

			finalObj = prdInfo.getFinalJson();

			prdInfo.addNewproductToList();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return finalObj;
	}

	/*
	 * UNIONVIBE TIER2
	 */
	private static JSONObject setUnionVibeTier2() {
		try {
			// Builds SA_003, the tier 2 youth product: same age range and category as SA_039, but
			// the feature text shows higher limits, for example N100,000 single deposit instead of
			// N50,000 and N10,000 mobile single transaction instead of N3,000.
			prdInfo = new ProductInfo();
			accountType = "Union Vibe Tier 2";
			accountCode = "SA_003";
			initalAmount = "2500";
			description = "This product is designed for youths, undergraduate, corps members between the age of 18years – 30years";
			validityOfAct = "";
			quarterlyReward = new JSONArray();
			quarterlyReward.put(
					"For undergraduates, youths and Corp Members between the age of 18 – 30 years with minimal account opening documentation (any photo ID).");
			quarterlyReward.put("Minimum account opening balance N2,500");
			quarterlyReward.put("Minimum operating balance of N1,000");
			quarterlyReward.put("Maximum single deposit of N100,000");
			quarterlyReward.put("Maximum daily cumulative balance of N500,000");
			quarterlyReward.put("Access to online banking and debit cards (local usage only)");
			quarterlyReward.put("Mobile banking single transaction of N10,000");
			quarterlyReward.put("Mobile banking daily cumulative limit of N100,000");
			quarterlyReward.put(
					"4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			quarterlyReward.put("Lifestyle offerings- discounts, training seminars, youth ambassador initiative etc");

			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			data.put("Applicable_interest_rate", "4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			monsavAppIntRate.put(data);
									
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			// Other Parameters
			prdInfo.setAgeLimit("18-30");
			prdInfo.setTier("2");
			prdInfo.setCustCat("IND_YOU");
			
			actCardsList = new JSONArray();
			actCardsList.put("VerveCard");
			
			idDocList = new JSONArray();
			
			
			// The ID list centres on school and NYSC documents, matching the first feature line's
			// promise of minimal documentation.
			idDocList.put("SCHOOL ID");
			idDocList.put("NYSC ID");
			idDocList.put("NYSC CALL UP LETTER");
			idDocList.put("NYSC REGISTRATION SLIP");
			idDocList.put("OTHERS");


			prdInfo.setIdDocList(idDocList);

			
			prdInfo.setActCardsList(actCardsList);

			finalObj = prdInfo.getFinalJson();
			prdInfo.addNewproductToList();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return finalObj;
	}

	/*
	 * UNION SAVE PRODUCT
	 */

	private static JSONObject setUnionSave() {
		try {
			// Builds SA_006 for any age ("NA") under category IND_IND. Its interest text uses
			// 4.05%, where the youth, payroll and Regular Savings products use 4.2%.
			prdInfo = new ProductInfo();
			accountType = "UnionSave";
			validityOfAct = "";
			accountCode = "SA_006";

			initalAmount = "2500";
			description = "UnionSave  is a savings account product designed for the underbanked and the unbanked individuals";
			quarterlyReward = new JSONArray();
			quarterlyReward.put("Minimum account opening balance N2,500");
			quarterlyReward.put("Minimum operating balance of N1,000");
			quarterlyReward.put("Maximum single deposit of N50,000");
			quarterlyReward.put("Maximum daily cumulative balance of N300,000");
			quarterlyReward.put("Access to online banking and debit cards (local usage only)");
			quarterlyReward.put("Mobile banking single transaction of N3,000");
			quarterlyReward.put("Mobile banking daily cumulative limit of N30,000");
			quarterlyReward.put(
					"4.05% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			quarterlyReward.put("Lifestyle offerings- discounts, training seminars, youth ambassador initiative etc");

			
			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			data.put("Applicable_interest_rate", "4.05% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			monsavAppIntRate.put(data);
						
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");
			
			
			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("1");
						
			actCardsList = new JSONArray(); 
			actCardsList.put("VerveCard");

			
			idDocList = new JSONArray();
			idDocList.put("NIMC SLIP");
			idDocList.put("NATIONAL ID CARD");
			idDocList.put("DRIVERS LICENSE");
			idDocList.put("INTL PASSPORT");
			idDocList.put("PERM VOTERS CARD");
			idDocList.put("SCHOOL ID");
			idDocList.put("WORK ID");
			idDocList.put("OTHERS");
			prdInfo.setIdDocList(idDocList);

			
			prdInfo.setActCardsList(actCardsList);
			// The category is set after the lists here, unlike in the youth builders; every setter
			// still runs before getFinalJson.
			prdInfo.setCustCat("IND_IND");

			finalObj = prdInfo.getFinalJson();
			prdInfo.addNewproductToList();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return finalObj;
	}

	/*
	 * UNION SAVE MORE PRODUCT
	 */

	private static JSONObject setUnionSaveMore() {
		try {
			// Builds SA_007, the tier 2 counterpart of SA_006, with the same 4.05% rate and the
			// higher tier 2 limits.
			prdInfo = new ProductInfo();
			accountType = "UnionSave More";
			validityOfAct = "";
			accountCode = "SA_007";
			initalAmount = "1000";
			description = "UnionSaveMore  is a savings account product designed for the underbanked and the unbanked individuals";
			quarterlyReward = new JSONArray();
			quarterlyReward.put("Minimum account opening balance N2,500");
			quarterlyReward.put("Minimum operating balance of N1,000");
			quarterlyReward.put("Maximum single deposit of N100,000");
			quarterlyReward.put("Maximum daily cumulative balance of N500,000");
			quarterlyReward.put("Access to online banking and debit cards (local usage only)");
			quarterlyReward.put("Mobile banking single transaction of N10,000");
			quarterlyReward.put("Mobile banking daily cumulative limit of N100,000");
			quarterlyReward.put(
					"4.05% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			quarterlyReward.put("Lifestyle offerings- discounts, training seminars, youth ambassador initiative etc");
			
			
			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			// The only product outside the Korrect builders with a Monthly_Savings value, here
			// N10,000.
			data.put("Monthly_Savings", "N10,000");
			data.put("Applicable_interest_rate", "4.05% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			monsavAppIntRate.put(data);
			
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("2");

			
			actCardsList = new JSONArray();
			actCardsList.put("VerveCard");

			
			idDocList = new JSONArray();
			idDocList.put("NIMC SLIP");
			idDocList.put("NATIONAL ID CARD");
			idDocList.put("DRIVERS LICENSE");
			idDocList.put("INTL PASSPORT");
			idDocList.put("PERM VOTERS CARD");
			idDocList.put("SCHOOL ID");
			idDocList.put("WORK ID");
			idDocList.put("OTHERS");
			prdInfo.setCustCat("IND_IND");
			
			prdInfo.setIdDocList(idDocList);

			
			prdInfo.setActCardsList(actCardsList);
			
			
			finalObj = prdInfo.getFinalJson();
			prdInfo.addNewproductToList();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return finalObj;
	}

	/*
	 * UNION PAYROLL TIER1
	 */

	private static JSONObject setPayrollTier1() {
		try {
			// Builds SA_033, a tier 1 salary account with category IND_IND and no age limit.
			prdInfo = new ProductInfo();
			accountType = "Payroll Tier1";
			validityOfAct = "";
			accountCode = "SA_033";
			initalAmount = "2000";
			description = "This is a customised salary account for employees in both the formal and informal sector who have minimal or no documentation.";
			
			quarterlyReward = new JSONArray();
			quarterlyReward.put("Minimum account opening balance N2,000");
			quarterlyReward.put("Minimum operating balance of N1,000");
			quarterlyReward.put("Maximum single deposit of N50,000");
			quarterlyReward.put("Maximum daily cumulative balance of N300,000");
			quarterlyReward.put("Access to online banking and debit cards (local usage only)");
			quarterlyReward.put("Mobile banking single transaction of N3,000");
			quarterlyReward.put("Mobile banking daily cumulative limit of N30,000");
			quarterlyReward.put(
					"4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			// The two literals join into "Lifestyle offerings- discounts etc", the same text that
			// setPayrollTier2 writes as a single literal.
			quarterlyReward.put("Lifestyle offerings- discounts" + " etc");

			
			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			data.put("Applicable_interest_rate", "4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			monsavAppIntRate.put(data);
			
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("1");

			
			actCardsList = new JSONArray();
			actCardsList.put("VerveCard");

			
			idDocList = new JSONArray();
			// The payroll products accept only a work ID or "OTHERS", the shortest ID lists in
			// this class.
			idDocList.put("WORK ID");
			idDocList.put("OTHERS");
			
			prdInfo.setCustCat("IND_IND");
			prdInfo.setIdDocList(idDocList);

			
			prdInfo.setActCardsList(actCardsList);
			
			
			finalObj = prdInfo.getFinalJson();
			prdInfo.addNewproductToList();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return finalObj;
	}

	/*
	 * UNION PAYROLL TIER2
	 */

	private static JSONObject setPayrollTier2() {
		try {
			// Builds SA_034: the payroll tier 2 variant, with tier 2 limits in its feature text
			// (N100,000 single deposit, N500,000 daily balance).
			prdInfo = new ProductInfo();
			accountType = "Payroll Tier 2";
			validityOfAct = "";
			accountCode = "SA_034";
			initalAmount = "1000";
			description = "This is a customised salary account for employees in both the formal and informal sector who have minimal or no documentation.";
			
			quarterlyReward = new JSONArray();
			quarterlyReward.put("Minimum account opening balance N2,000");
			quarterlyReward.put("Minimum operating balance of N1,000");
			quarterlyReward.put("Maximum single deposit of N100,000");
			quarterlyReward.put("Maximum daily cumulative balance of N500,000");
			quarterlyReward.put("Access to online banking and debit cards (local usage only)");
			quarterlyReward.put("Mobile banking single transaction of N10,000");
			quarterlyReward.put("Mobile banking daily cumulative limit of N100,000");
			quarterlyReward.put(
					"4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			quarterlyReward.put("Lifestyle offerings- discounts etc");

			
			
			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			data.put("Applicable_interest_rate", "4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			monsavAppIntRate.put(data);
			
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("2");
			
			actCardsList = new JSONArray();
			actCardsList.put("VerveCard");

			
			idDocList = new JSONArray();
			idDocList.put("WORK ID");
			idDocList.put("OTHERS");
			
			prdInfo.setCustCat("IND_IND");
			prdInfo.setIdDocList(idDocList);

			
			prdInfo.setActCardsList(actCardsList);

			finalObj = prdInfo.getFinalJson();
			prdInfo.addNewproductToList();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return finalObj;
	}

	/*
	 * REGULAR SAVINGS ACCOUNT
	 */
	private static JSONObject setRegularSavings() {
		try {
			// Builds SA_001. It is the only builder whose feature lines require a utility bill and
			// a valid ID, and the only one with four card types rather than VerveCard alone.
			prdInfo = new ProductInfo();
			accountType = "Regular Savings";
			validityOfAct = "";
			accountCode = "SA_001";
			initalAmount = "2500";
			description = "Regular Savings";
			quarterlyReward = new JSONArray();
			quarterlyReward.put("Minimum account opening balance N2,500");
			quarterlyReward.put("Minimum operating balance of N1,000");
			quarterlyReward.put("Access to online banking and debit cards");
			quarterlyReward.put(
					"4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			quarterlyReward.put("Valid means of identification required");
			quarterlyReward.put("Utility bill required");
			quarterlyReward.put("Lifestyle offerings- discounts, etc");

			
			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			data.put("Applicable_interest_rate", "4.2% interest rate (interest would be forfeited if customer exceeds 4 withdrawals within the month)");
			monsavAppIntRate.put(data);
			
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("2");

			actCardsList = new JSONArray(); // vervecard , mastercards
			actCardsList.put("VerveCard");
			actCardsList.put("NairaMasterCard");
			actCardsList.put("DomicillaryMasterCard");
			// The list runs VerveCard, NairaMasterCard, DomicillaryMasterCard, TravelMasterCard;
			// this order is the order the cards appear in the JSON array.
			actCardsList.put("TravelMasterCard");
			
			idDocList = new JSONArray();
			idDocList.put("NIMC SLIP");
			idDocList.put("NATIONAL ID CARD");
			idDocList.put("DRIVERS LICENSE");
			idDocList.put("INTL PASSPORT");
			idDocList.put("PERM VOTERS CARD");
			

			prdInfo.setIdDocList(idDocList);

			
			prdInfo.setActCardsList(actCardsList);

			// No registration call follows, so SA_001 is added to neither ProductInfo list and
			// reaches callers only through getFinalObject.
			finalObj = prdInfo.getFinalJson();

		}
		catch (Exception e) {
			e.printStackTrace();

		}
		return finalObj;
	}
	
	
	/*
	 * TERM DEPOSIT
	 */
	private static JSONObject setTermDeposit() {
		try {
			// Builds TD. It sets no tier number, card list, ID list or category on its fresh
			// ProductInfo, and registers through addproductToList rather than addNewproductToList.
			prdInfo = new ProductInfo();
			accountType = "Term Deposit";
			validityOfAct = "";
			accountCode = "TD";
			// "100K" is the text form of the N100k minimum stated in the first reward line.
			initalAmount = "100K";
			description = "This is an investment solution that  allows customers the flexibility to receive their interest monthly, upfront or at maturity.";
			
			quarterlyReward = new JSONArray();
			quarterlyReward.put("Minimum Deposit Amt -N100k");
			quarterlyReward.put("Tenor: 30days , 90days , 180days and 365days");
			quarterlyReward.put("Interest Rate:5% for all tenors");

			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			// The applicable rate repeats the third reward line, a flat 5% for every tenor listed.
			data.put("Applicable_interest_rate", "Interest Rate:5% for all tenors");
			monsavAppIntRate.put(data);
									
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			
			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("NA");
			

			finalObj = prdInfo.getFinalJson();

			prdInfo.addproductToList();
		}
		catch (Exception e) {
			e.printStackTrace();

		}
		return finalObj;
	}
	
	
	

	/*
	 * SUPER SAVER ACCOUNT
	 */
	private static JSONObject setSuperSaver() {
		try {
			// Builds TDSS: a single 365-day tenor at 6%, with a "5K" minimum matching the N5k
			// reward line. Like TD, it sets no card, ID or category values and is registered with
			// addproductToList.
			prdInfo = new ProductInfo();
			accountType = "Super Saver";
			validityOfAct = "";
			accountCode = "TDSS";
			initalAmount = "5K";
			description = "This is an investment solution targeted at customers who have the propensity to save a minimum of N5, 000 for a 365days tenor.  One (1) customer will stand a chance of winning monthly salary for five (5) years.";
			
			quarterlyReward = new JSONArray();
			quarterlyReward.put("Minimum Deposit Amt -N5k");
			quarterlyReward.put("Tenor: 365days");
			quarterlyReward.put("Interest rate:6%");

			
			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "");
			data.put("Applicable_interest_rate", "Interest rate:6%");
			monsavAppIntRate.put(data);
									
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			
			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("NA");
			

			finalObj = prdInfo.getFinalJson();

			prdInfo.addproductToList();
		}
		catch (Exception e) {
			e.printStackTrace();

		}
		return finalObj;
	}
	
	
	/*
	 * UNIONKORRECT REGULAR
	 */
	private static JSONObject setUnionKorrectRegular() {
		try {
			// Builds SA_014, a tenured savings product: validityOfAct "4years" and a start date is
			// required. Here quarterlyReward lists prize tiers instead of account features.
			prdInfo = new ProductInfo();
			accountType = "Union Korrect Regular";
			accountCode = "SA_014";
			initalAmount = "5000";
			description = "A tenured savings targeted at a future expense (e.g. school fees, medical bills";
			validityOfAct = "4years";
			
			quarterlyReward = new JSONArray();
			// The first line is a heading for the prize lines under it. With 1 + 4 + 20 = 25
			// winners a quarter, 300 rewards over the four-year programme works out to 12
			// quarters' worth.
			quarterlyReward.put("Every quarter :");
			quarterlyReward.put("1 customer will be rewarded with N1m - First Prize.");
			quarterlyReward.put("4 customers will be rewarded with N500,000 -Second Prize.");
			quarterlyReward.put("20 customers will be rewarded with N100,000 -Third Prize.");
			quarterlyReward.put("Reward 300 customers for the duration of the programme.");
			
			
			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "N5,000");
			// Here the rate is the bare "4.2%" with no forfeiture note, and the monthly savings
			// figure N5,000 matches initalAmount "5000".
			data.put("Applicable_interest_rate", "4.2%");
			monsavAppIntRate.put(data);
						
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			// "Y" requests a start date, which fits the fixed validity period set above.
			prdInfo.setIs_startdate_req("Y");
			
			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("NA");

			finalObj = prdInfo.getFinalJson();

			prdInfo.addproductToList();

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return finalObj;
	}
	
	

	/*
	 * UNIONKORRECT DAI DAI
	 */

	private static JSONObject setUnionKorrectDaiDai() {
		try {
			// Builds SA_017: a two-year tenured product with N1,000 monthly savings matching its
			// initalAmount, and the same start-date requirement as SA_014.
			prdInfo = new ProductInfo();
			accountType = "Unionkorrect Dai Dai";
			validityOfAct = "2years";
			accountCode = "SA_017";
			initalAmount = "1000";
			description = "A tenured savings targeted at individuals with low disposable income. The product is available to 11 states in the northern part of Nigeria.";
			
			quarterlyReward = new JSONArray();
			
			// Prize lines again: 1 + 24 + 200 = 225 winners a quarter, and 900 over the programme
			// is four quarters of that.
			quarterlyReward.put("Every quarter :");
			quarterlyReward.put("1 customer will be rewarded with N100,000- First Prize.");
			quarterlyReward.put("24 customers will be rewarded with N20,000 -Second Prize.");
			quarterlyReward.put("200 customers will be rewarded with N10,000 -Third Prize.");
			quarterlyReward.put("Reward 900 customers for the duration of the programme.");
			
			monsavAppIntRate = new JSONArray();
			JSONObject data = new JSONObject();
			
			data.put("Monthly_Savings", "N1,000");
			data.put("Applicable_interest_rate", "4.2%");
			monsavAppIntRate.put(data);
						
			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("Y");
			// Other Parameters
			prdInfo.setAgeLimit("NA");
			prdInfo.setTier("NA");

			finalObj = prdInfo.getFinalJson();

			prdInfo.addproductToList();

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return finalObj;
	}



	/*
	 * Portal Final Object
	 */
	public JSONObject getFinalObject() {
		// Runs the twelve catalogue builders in a fixed order and keys each result by the code
		// that builder sets as accountCode; for example, setTermDeposit's object is stored under
		// "TD". Every call rebuilds all products and calls the list-registration methods again.
		JSONObject finalRespObj = new JSONObject();
		try {

			// With org.json, putting a null value removes the key instead of storing it, so a
			// builder that returns null leaves its code out of the result.
			finalRespObj.put("SA_038", setUnionVibeTier1());
			finalRespObj.put("SA_039", setUnionVibeTier1Adult());
			finalRespObj.put("SA_003", setUnionVibeTier2());
			finalRespObj.put("SA_006", setUnionSave());
			finalRespObj.put("SA_007", setUnionSaveMore());
			finalRespObj.put("SA_033", setPayrollTier1());
			finalRespObj.put("SA_034", setPayrollTier2());
			finalRespObj.put("SA_001", setRegularSavings());
			finalRespObj.put("TD", setTermDeposit());
			finalRespObj.put("TDSS", setSuperSaver());
			finalRespObj.put("SA_014", setUnionKorrectRegular());
			finalRespObj.put("SA_017", setUnionKorrectDaiDai());

		}
		catch (Exception e) {
			// An exception here stops the remaining builders; the object is returned with only the
			// codes added so far.
			e.printStackTrace();
		}

		return finalRespObj;
	}

	/*
	 * Method to get the product list component
	 */
	public JSONArray getProductList() {
		// Delegates to ProductInfo's static list. In this class, only the builders that call
		// addproductToList add to it, and they run when getFinalObject is called, so call that
		// first for these products to appear.
		return ProductInfo.getProductList();
	}

	/*
	 * Method to Get The NEW PRoductList
	 */
	public JSONArray getNewProductList() {
		// Reads ProductInfo's other static list, which the seven youth, UnionSave and payroll
		// builders fill through addNewproductToList during getFinalObject.
		return ProductInfo.getNewProductList();
	}

	/*
	 * Builds the wallet product
	 */

	@SuppressWarnings("unused")
	private static JSONObject walletProduct() {
		try {
			// Sets only the basic fields and the start-date flag. quarterlyReward and
			// monsavAppIntRate are not reassigned here, so they pass on whatever arrays the last
			// builder left in those static fields, or null if no builder has run.
			prdInfo = new ProductInfo();
			accountType = "wallet";
			validityOfAct = "2years";
			accountCode = "WA_007";
			// "0": no opening amount, unlike the N1,000 to N5,000 minimums of the other products.
			initalAmount = "0";
			description = "wallet account";
			

			prdInfo.setAccountType(accountType);
			prdInfo.setAccountCode(accountCode);
			prdInfo.setInitalAmount(initalAmount);
			prdInfo.setDescription(description);
			prdInfo.setQuarterlyReward(quarterlyReward);
			prdInfo.setMonsavAppIntRate(monsavAppIntRate);
			prdInfo.setValidityOfAct(validityOfAct);
			prdInfo.setIs_startdate_req("N");

			finalObj = prdInfo.getFinalJson();

			// Registers through the same addproductToList as the term deposit and Korrect
			// products.
			prdInfo.addproductToList();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return finalObj;
	}
	

	public static void main(String[] args) {
		
	}

}
