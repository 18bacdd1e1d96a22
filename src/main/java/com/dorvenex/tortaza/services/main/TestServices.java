/*
 * Static test drivers that each build a JSON request from fixed literal values, pass it to one
 * service call (ServiceManager, UserAuthentication, RestTransctionService or
 * HttpURLConnectionExample) and print the response to standard output. The methods share no state,
 * and none depends on another having run first, so they can be called in any order. main runs only
 * actenq, the account lookup; the other drivers run only when called. Two helpers return values:
 * generateSHA512 gives a salted SHA-512 hex digest, and genarateUserName builds candidate user
 * names from a full name and a join date. Most methods catch any exception and print its stack
 * trace, so a failed call ends that method without stopping its caller.
 */
package com.dorvenex.tortaza.services.main;

import com.dorvenex.union.interswitch.HttpURLConnectionExample;
import com.dorvenex.tortaza.services.core.ObjectCreatorImpl;
import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.services.core.UserAuthentication;
import com.tortaza.channel.retail.controller.CustomerTransactionInfo;
import com.tortaza.channel.retail.controller.CustomerTransactions;
import com.tortaza.channel.retail.controller.TranDetailsWithBranch;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and every method is static, so nothing needs to be constructed or initialised
 * before a driver runs.
 */
public class TestServices {
	
	/**
	 * Sends a PAY_BILL request through an instance of ServiceManager, with the fee split into
	 * agent, bank and other commission parts plus VAT.
	 */
	public static void payBilsFundTransfer(){
		
		try{
			System.out.println("Welcome to my program");
			// Each later assignment replaces the one before, so only the last request is
			// sent. org.json accepts the single-quoted keys and values in these literals.
			String s = "{'amount':'1500','transdesc':'Airtel  MobileTopup (Prepaid)','paymentcode':'90106','authvalue':'NO-AUTH','channel':'MOBILE','mobile':'2340000000001','userid':'testuser1','authtype':'NO-AUTH','pin':'PIN_HASH_PLACEHOLDER','narationtype':'airtime','reqtype':'PAY_BILL','custid':'08000000002','billername':'Airtel  MobileTopup (Prepaid)','reqpaymentrefno':'115799680605','account':'0045563956','agentcomm':'40','cevacomm':'18','bankcomm':'42','vatamt':'5','fee':'105'}";
			s = "{'amount':'1500','transdesc':'payment','paymentcode':'90106','authvalue':'NO-AUTH','channel':'MOBILE','mobile':'2340000000001','userid':'testuser1','authtype':'NO-AUTH','pin':'PIN_HASH_PLACEHOLDER','narationtype':'paybills','reqtype':'PAY_BILL','custid':'08000000002','billername':'dth','reqpaymentrefno':'115799680605','account':'0045563956','agentcomm':'40','cevacomm':'18','bankcomm':'42','vatamt':'5','fee':'105'}";
			// Here fee is the sum of the split parts: 40+18+42+5 = 105, plus the session parts
			// 4.75+0.25 = 110. The request before it lacks the session parts and keeps fee 105.
			s = "{'amount':'1500','transdesc':'payment','paymentcode':'90106','authvalue':'NO-AUTH','channel':'MOBILE','mobile':'2340000000001','userid':'testuser1','authtype':'NO-AUTH','pin':'PIN_HASH_PLACEHOLDER','narationtype':'paybills','reqtype':'PAY_BILL','custid':'08000000002','billername':'dth','reqpaymentrefno':'115799680605','account':'0045563956','agentcomm':'40','cevacomm':'18','bankcomm':'42','vatamt':'5','fee':'110','sessionfeecomm':'4.75','vatsesfeeamt':'0.25'}";
			// The JSONObject constructor parses the literal, so a malformed literal throws here
			// before any service is reached, and the catch below prints the trace.
			JSONObject request = new JSONObject(s);
			ServiceManager service = new ServiceManager();
			System.out.println("Request :"+request);
			JSONObject response = service.payBilsFundTransfer(request);
			System.out.println("Respomnse :"+response);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds a FUND_TRNS_OTHR transfer to another bank code, carrying originator and beneficiary
	 * details and the fee split, and prints the service response.
	 */
	public static void fundTransferOther(){
		try{
			System.out.println("Welcome to my program");
			String s = "{'branchcode':'376','transdesc':'NA','OriginatorAccountNumber':'0042546392','authvalue':'NO-AUTH','fee':'52.5','channel':'MOBILE','amt':'3500','destBankCode':'000002','OriginatorName':'SAMPLE ORIGINATOR','authtype':'NO-AUTH','beneficiaryAccountName':'SAMPLE BENEFICIARY','BeneficiaryAccountNumber':'6017192202','pin':'PIN_HASH_PLACEHOLDER','reqtype':'FUND_TRNS_OTHR','TransactionLocation':'NA','reqpaymentrefno':'000018180129093636704299504226','username':'sampleuser2','agentcomm':'10.50','cevacomm':'11.85','bankcomm':'27.65','vatamt':'2.50'}";
			// This replaces the request above. The same sum holds: 10.50+11.85+27.65+2.50 = 52.5, and adding
			// 14.725+0.775 gives fee 68.
			s = "{'branchcode':'376','transdesc':'NA','OriginatorAccountNumber':'0042546392','authvalue':'NO-AUTH','fee':'68','channel':'MOBILE','amt':'3500','destBankCode':'000002','OriginatorName':'SAMPLE ORIGINATOR','authtype':'NO-AUTH','beneficiaryAccountName':'SAMPLE BENEFICIARY','BeneficiaryAccountNumber':'6017192202','pin':'PIN_HASH_PLACEHOLDER','reqtype':'FUND_TRNS_OTHR','TransactionLocation':'rent','reqpaymentrefno':'000018180129093636704299504226','username':'sampleuser2','agentcomm':'10.50','cevacomm':'11.85','bankcomm':'27.65','vatamt':'2.50','sessionfeecomm':'14.725','vatsesfeeamt':'0.775'}";
			JSONObject request = new JSONObject(s);
			ServiceManager service = new ServiceManager();
			System.out.println("Request :"+request);
			// This sends a FUND_TRNS_OTHR request to fundTransferCustToGl, not to
			// fundtransfurOther as fundTransferother does.
			JSONObject response = service.fundTransferCustToGl(request);
			System.out.println("Respomnse :"+response);

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks for a balance keyed only by phone number, through an instance of UserAuthentication
	 * rather than ServiceManager.
	 */
	public static void bal(){
		try{
			JSONObject req=new JSONObject();
			req.put("phoneNumber", "2340000000003");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse = new UserAuthentication().balanceEnquiry(req);
			System.out.println(serviceResponse);
		}catch(Exception e){
			e.printStackTrace();

		}
	}

	/**
	 * Sends a USER_AUTH request with user name, password and channel to
	 * UserAuthentication.userAuthentication.
	 */
	public static void userauth(){
		try{
			JSONObject req= new JSONObject();
			req.put("reqtype", "USER_AUTH");
			req.put("username", "sampleuser3");
			req.put("password", "PASSWORD_PLACEHOLDER");
			req.put("channel", "MOBILE");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().userAuthentication(req);
			System.out.println(serviceResponse);
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Fetches the saved beneficiaries of one user, filtered by a type field.
	 */
	public static void fetchben(){
		try{
			System.out.println("-------------------- Start ---------------------------");
			JSONObject req= new JSONObject();
			// JSONObject.put replaces an existing key's value, so the later puts overwrite these
			// two, and the request sent holds username sampleuser5 and type OTHER.
			req.put("type", "UNION");
			req.put("username", "sampleuser4");
			req.put("username", "sampleuser5");
			req.put("type", "OTHER");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().getBeneficiariesByUserName(req);
			System.out.println(serviceResponse);
			System.out.println("-------------------- End ---------------------------");
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Unlike fetchben, the request has only a username and no type field.
	 */
	public static void getAllBeneficiaries(){
		try{
			System.out.println("-------------------- Start ---------------------------");
			JSONObject req= new JSONObject();
			req.put("username", "sampleuser4");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().getAllBeneficiaries(req);
			System.out.println(serviceResponse);
			System.out.println("-------------------- End ---------------------------");
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Saves one beneficiary for a user. The destination bank code and name are sent as empty
	 * strings.
	 */
	public static void saveBen(){
		try{
			System.out.println("-------------------- Start ---------------------------");
			JSONObject req= new JSONObject();
			req.put("type", "UNION");
			req.put("accountname", "JOHN DOE");
			req.put("beneficiaryaccount", "0035040115");
			req.put("destinationbank", "");
			req.put("destinationbankname", "");
			req.put("username", "sampleuser5");
			req.put("channel", "MOBILE");
			// The type key already holds UNION, so this put leaves the request unchanged.
			req.put("type", "UNION");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().saveBeneficiariesData(req);
			System.out.println(serviceResponse);
			System.out.println("-------------------- End ---------------------------");
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	// Salted SHA-512 digest of the password, as lowercase hex
	public static String generateSHA512(String password) 
	{ 
		System.out.println(":::::::::::::this param request :::::::::::");
		StringBuffer hexString = new StringBuffer();
		// The key goes before the password, so the digest covers key followed by password, and a
		// given password always gives the same digest.
		String hashkey = "HASH_KEY_PLACEHOLDER";
		password=hashkey+password;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			// UTF-8 on every host, so a non-ASCII password hashes the same everywhere.
			md.update(password.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			byte byteData[] = md.digest();
			StringBuffer sb = new StringBuffer();
			// Adding 0x100 gives every byte value three hex digits, and substring(1) drops the
			// leading 1, for example byte 0x0a gives 0x10a, then "10a", then "0a".
			for (int i = 0; i < byteData.length; i++) 
				sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));

			hexString = new StringBuffer();
			// The returned string is built by padding instead. Byte 0x0a gives "a", which is
			// padded to "0a", so the 64 digest bytes always give 128 lowercase hex characters.
			for (int i = 0; i < byteData.length; i++) 
			{
				// Masking with 0xff turns the signed byte into the range 0 to 255, for example -1
				// becomes 255 and then "ff". Without the mask, toHexString of the negative int
				// would give "ffffffff".
				String hex = Integer.toHexString(0xff & byteData[i]);
				if (hex.length() == 1) hexString.append('0');
				hexString.append(hex);
			}
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		} 
		// On NoSuchAlgorithmException the still-empty buffer created at the top is returned, so the
		// caller gets "" and no exception.
		return hexString.toString();
	}
	/**
	 * Sends a USSD PAY_BILL request through the static UserAuthentication.paybills. It carries
	 * only amount and fee, with no commission split.
	 */
	public static void paybills(){
		try{
			JSONObject req= new JSONObject();
			req.put("userid", "SAMPLEUSER6");
			req.put("reqtype", "PAY_BILL");
			req.put("channel", "USSD");
			req.put("amount", "400");
			req.put("fee", "10");
			req.put("paymentcode", "10903");
			req.put("mobile", "09000000004");
			req.put("custid", "08000000005");
			req.put("account", "0047204327");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =UserAuthentication.paybills(req);
			System.out.println(serviceResponse);
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Asks for the investments held on one account number.
	 */
	public static void viewInvestments(){
		try{
			JSONObject req= new JSONObject();
			req.put("userid", "SAMPLEUSER6");
			req.put("reqtype", "PAY_BILL");
			req.put("accountno", "0047204327");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().viewInvestments(req);
			System.out.println(serviceResponse);
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Fetches a user's scheduled transactions by username alone.
	 */
	public static void fetchscheduledTras(){
		try{
			JSONObject req= new JSONObject();
			req.put("username", "SAMPLEUSER6");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().fetchscheduledTras(req);
			System.out.println(serviceResponse);
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Requests a statement for one account between two dates given as dd-MMM-yyyy text, here a
	 * three-month range.
	 */
	public static void fullstatement(){
		try{
			JSONObject req= new JSONObject();
			req.put("acctNumber", "0047204327");
			req.put("startDate", "01-JAN-2016");
			req.put("endDate", "01-APR-2016");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().fullStatement(req);
			System.out.println(serviceResponse);
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Calls the static RestTransctionService.fundtransfurOther directly and bypasses
	 * ServiceManager.
	 */
	public static void fundTransferother(){
		try{
			JSONObject req= new JSONObject();
			req.put("channel", "USSD");
			req.put("amt", "569.45");
			req.put("beneficiaryAccountName", "RICHARD ROE");
			req.put("BeneficiaryAccountNumber", "0004498938");
			req.put("OriginatorAccountNumber", "160680117");
			req.put("OriginatorName", "MARY MAJOR");
			req.put("TransactionLocation", "tr lc");
			req.put("destBankCode", "999058");
			req.put("username", "username");
			ServiceManager service = new ServiceManager();
			// This request carries no pin, fee or commission fields, unlike the FUND_TRNS_OTHR
			// request of fundTransferOther.
			JSONObject serviceResponse =com.dorvenex.uniobank.service.rest.RestTransctionService.fundtransfurOther(req);
			System.out.println(serviceResponse);
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Sends a FUND_TRANS request naming source and destination account numbers and a branch code
	 * straight to RestTransctionService.fundTransfer.
	 */
	public static void fundtrasn(){
		try{
			String s = "{'amount':'1000','fromAcccountNumber':'0005534521','reqtype':'FUND_TRANS','username':'CEVA','description':'FUND TRANSFER','toacccountNumber':'0039672424','channel':'USSD','branchCode':'682'}";
			JSONObject obj = new JSONObject(s);

			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =com.dorvenex.uniobank.service.rest.RestTransctionService.fundTransfer(obj);
			System.out.println(serviceResponse);

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Sends a RECHARGE request with reversalStatus Y through ServiceManager.rechargeservices.
	 */
	public static void recharge(){
		try {
			String s = "{'amount':'1000','acccountNumber':'0005534521','reqtype':'RECHARGE','username':'CEVA','description':'FUND TRANSFER','reversalStatus':'Y','channel':'USSD','branchCode':'682'}";
			JSONObject obj = new JSONObject(s);

			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =service.rechargeservices(obj);
			System.out.println(serviceResponse);

		} catch (Exception e) {
		}
	}
	public static void accountOpenWothDep(){
		try {
			String s = "{'reqtype':'ACC_OPEN_WITH_DEP','fname':'JOHN','mname':'QUINCY','lname':'PUBLIC','gender':'Male','dateOfBirth':'281082','mobno':'8000000003','productCode':'SA_006','initiatorID':'CEVA','branch':'000','rmCode':'CEVA','verifierID':'CEVA','username':'CEVA','channel':'MOBILE','initialAmount':'3000','pin':'PIN_HASH_PLACEHOLDER'}";
			// This replaces the request above, so the ACC_OPEN_NEW request is the one sent.
			s = "{'dateOfBirth':'29050079','mname':'MARK','lname':'EXAMPLE','initialAmount':'5000','productCode':'SA_006','initiatorID':'CEVA','mobno':'8000000005','reqtype':'ACC_OPEN_NEW','username':'CEVA','txnref':'1487047126438','branch':'682','gender':'M','channel':'USSD','mobileNo':'2340000000006','fname':'JAMES','rmCode':'5427370','verifierID':'CEVA'}";

			// The request sent carries both mobno and mobileNo, and has no pin key.
			JSONObject req = new JSONObject(s);
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =service.accountOpeningNewCust(req);
			System.out.println(serviceResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens an account for an existing customer, identified by custid, through
	 * ServiceManager.accountOpeningExistCust.
	 */
	public static void accountOpenexisting(){
		try {
			String s = "{'reqtype':'ACC_OPEN_EXIST','accountName':'JOHN QUINCY PUBLIC','dateOfBirth':'01-Apr-2014','productCode':'SA_001','custPhone':'08000000003','initiatorID':'1826704OLA','gender':'M','branchCode':'682','rmCode':'5427921','custid':'005905420','verifierID':'1826704OLA','username':'sampleuser5','channel':'MOBILE','refid':'4968','title':'title','pin':''}";
			// This replaces the request above. The sent request has an empty gender and no pin key.
			s = "{'dateOfBirth':'20-MAY-1978','productCode':'SA_006','custPhone':'08000000003','initiatorID':'CEVA','branchCode':'013','reqtype':'ACC_OPEN_EXIST','accountName':'JOHN QUINCY PUBLIC','username':'CEVA','gender':'','refid':'4975','channel':'USSD','custid':'003596147','rmCode':'5427370','verifierID':'CEVA'}";
			JSONObject req = new JSONObject(s);
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =service.accountOpeningExistCust(req);
			System.out.println(serviceResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The request object stays empty, so the bank list depends on no input field.
	 */
	public static void loadBanks(){
		try {
			JSONObject req = new JSONObject();
			
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().loadBanks(req);
			System.out.println(serviceResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Validates one account number over the MOBILE channel through the static
	 * UserAuthentication.accountNovalidation.
	 */
	public static void accountNovalidation(){
		try {
			JSONObject req = new JSONObject();
			
			req.put("accountNumber", "0005534521");
			// This put replaces the account number set just above, so 0050706850 is the one
			// validated.
			req.put("accountNumber", "0050706850");
			req.put("channel", "MOBILE");
			
			JSONObject serviceResponse =UserAuthentication.accountNovalidation(req);
			System.out.println(serviceResponse);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Checks whether a user exists, sending the user name and a module id as two fields.
	 */
	public static void isUserExist(){
		try {
			String moduleId = "fcubs";
			JSONObject req = new JSONObject();
			req.put("user", "sampleuser4");
			req.put("moduleId", moduleId);
			JSONObject serviceResponse =UserAuthentication.isUserExist(req);
			System.out.println(serviceResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns a JSONArray of up to five candidates. The first is the name with its whitespace
	 * removed, and the other four mix name words with digits of the join date. For "John Doe" and
	 * "05-Mar-2020": JohnDoe, John0503, Doe2020, John2020, Doe0503. A null username throws before
	 * anything is added, so the array comes back empty.
	 */
	public static JSONArray genarateUserName(String username,String dateofjoin){
		JSONArray usersList = new JSONArray();
		try {

			System.out.println("-------------------------------");		

			// This strips every whitespace run; the name parts below are split on whitespace runs too.
			String firstusername = username.replaceAll("\\s+","");
			// This default date is used whenever dateofjoin is not 11 characters long. Its digit
			// pairs are 31, 05, 20 and 15.
			String doj = "31052015";
			String name2 = "";
			String name3 = "";
			String name4 = "";
			String name5 = "";


			// Only this first candidate is capped at 15 characters. The four later ones can be
			// longer.
			if(firstusername.length()>15){
				firstusername = firstusername.substring(0, 15);
			}
			usersList.put(firstusername);
			System.out.println("First name ["+firstusername+"]");		
			// Only a length of 11 fits dd-MMM-yyyy, as in "05-Mar-2020". A bad month or a month
			// name outside the default locale throws ParseException, and the array is then
			// returned holding just the first candidate.
			if(dateofjoin.length()==11){
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
				Date date = sdf.parse(dateofjoin);
				// The same formatter renders the parsed Date as eight digits, so the substrings
				// below, up to index 8, always fit. Parsing is lenient by default, so
				// "31-Feb-2020" rolls over to 02032020.
				sdf.applyPattern("ddMMyyyy");
				doj = sdf.format(date);
				System.out.println("doj ["+doj+"]");
			}

			// Leading and trailing whitespace is dropped and a whitespace run splits once, so no
			// part is empty.
			String[] nameData =  username.trim().split("\\s+");

			// One word "Ada" with the default date gives Ada31, Ada05, Ada20 and Ada15. An
			// all-whitespace name splits to one empty word, so the candidates are the bare digit
			// pairs.
			if(nameData.length==1){
				name2 = nameData[0].concat(doj.substring(0, 2));
				name3 = nameData[0].concat(doj.substring(2, 4));
				name4 = nameData[0].concat(doj.substring(4, 6));
				name5 = nameData[0].concat(doj.substring(6, 8));
			}else if(nameData.length==2){
				name2 = nameData[0].concat(doj.substring(0, 4));
				name3 = nameData[1].concat(doj.substring(4, 8));
				name4 = nameData[0].concat(doj.substring(4, 8));
				name5 = nameData[1].concat(doj.substring(0, 4));
			}else if(nameData.length>=3){
				name2 = nameData[0].concat(nameData[1]).concat(doj.substring(0, 2));
				name3 = nameData[1].concat(nameData[2]).concat(doj.substring(2, 4));
				name4 = nameData[2].concat(nameData[0]).concat(doj.substring(4, 6));
				name5 = nameData[0].concat(doj.substring(0, 8));
			}
			System.out.println("length ["+nameData.length+"]");
			System.out.println("After remove space in str ["+username+"]");	
			// Four or more words are built from the first three, as three words are.
			usersList.put(name2);
			usersList.put(name3);
			usersList.put(name4);
			usersList.put(name5);
			System.out.println(usersList);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usersList;
	}
	/**
	 * Registers a customer through the static ServiceManager.customerRegistration, sending the
	 * account, PINs, security question id, its text and answer, and status N.
	 */
	public static void register(){
		try {
			String moduleId = "fcubs";
			JSONObject req = new JSONObject();
			req.put("acctnumber", "0040841945");
			req.put("userid", "SAMPLEUSER6");
			req.put("encpin", "encpin");
			req.put("channel", "MOBILE");
			req.put("txnpin", "txnpin");
			req.put("sqid", "1002");
			req .put("sqs", "Which phone number do you remember most from your childhood");
			req.put("sqans", "ddd");
			req.put("status", "N");
			
			JSONObject serviceResponse =ServiceManager.customerRegistration(req);
			System.out.println(serviceResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Profiles a user against an account number. This service returns a String, not a JSONObject.
	 */
	public static void profileUserAtBank(){
		try {
			JSONObject req = new JSONObject();
			req.put("acctnumber", "0050706850");
			req.put("userid", "CEVA");
			req.put("channel", "MOBILE");
			req.put("pin", "PIN_PLACEHOLDER");
			
			String serviceResponse =UserAuthentication.profileUserAtBank(req);
			System.out.println(serviceResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Looks up a customer by account number through ServiceManager.getCustomerByAccNo, and is the
	 * only driver main calls.
	 */
	public static void actenq(){
		try {
			JSONObject req = new JSONObject();
			req.put("acctnumber", "0055965980");
			System.out.println("Request ::"+req);
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =service.getCustomerByAccNo(req);
			System.out.println(serviceResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Deletes one beneficiary, identified by benid, type and owning username.
	 */
	public static void deleteBeneficiaries(){
		try{
			System.out.println("-------------------- Start ---------------------------");
			JSONObject req= new JSONObject();
			req.put("username", "sampleuser4");
			req.put("type", "OTHER");
			req.put("benid", "522799");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse =new UserAuthentication().deleteBeneficiaries(req);
			System.out.println(serviceResponse);
			System.out.println("-------------------- End ---------------------------");
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	/**
	 * Sends a GEN_TOKEN request with subscriber id, amount and account number through
	 * HttpURLConnectionExample.callgenarateTocken.
	 */
	public static void genarateTocken(){
		try{
			
			System.out.println("-------------------- Start ---------------------------");
			JSONObject req= new JSONObject();
			req.put("userid", "sampleuser6");
			req.put("reqtype", "GEN_TOKEN");
			req.put("channel", "MOBILE");
			req.put("subscriberId", "2340000000007");
			req.put("amount", "500000");
			req.put("accountNo", "205015250201000100");
			
			System.out.println("reqestJSON..!"+req);
			JSONObject serviceResponse =	HttpURLConnectionExample.callgenarateTocken(req);		
			System.out.println(serviceResponse);
			System.out.println("-------------------- End ---------------------------");
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	
	/**
	 * Cancels a token by transactionRef with a CAN_TOKEN request through HttpURLConnectionExample.
	 */
	public static void callCancelTocken(){
		try{
			
			System.out.println("-------------------- Start ---------------------------");
			JSONObject req= new JSONObject();
			req.put("userid", "sampleuser6");
			req.put("reqtype", "CAN_TOKEN");
			req.put("channel", "MOBILE");
			req.put("transactionRef", "2340000000007");
			
			System.out.println("reqestJSON..!"+req);
			JSONObject serviceResponse =	HttpURLConnectionExample.callCancelTocken(req);		
			System.out.println(serviceResponse);
			System.out.println("-------------------- End ---------------------------");
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	
	/**
	 * Asks for a token's status by paycode and subscriberID with a GET_TOKEN_STATUS request.
	 */
	public static void getTocken(){
		try{
			
			System.out.println("-------------------- Start ---------------------------");
			JSONObject req= new JSONObject();
			req.put("userid", "sampleuser6");
			req.put("reqtype", "GET_TOKEN_STATUS");
			req.put("channel", "MOBILE");
			req.put("paycode", "12601066721");
			req.put("subscriberID", "2340000000007");
			
			System.out.println("reqestJSON..!"+req);
			JSONObject serviceResponse =	HttpURLConnectionExample.callgetTocken(req);		
			System.out.println(serviceResponse);
			System.out.println("-------------------- End ---------------------------");
		}catch(Exception e){
			e.printStackTrace();

		}
	}
	
	
	/**
	 * Gets a balance by account number through a ServiceManager instance, unlike bal, which goes
	 * by phone number through UserAuthentication.
	 */
	public static void balenqByAct(){
		try{
			JSONObject req = new JSONObject();
			req.put("accountno", "0055965980");
			ServiceManager service = new ServiceManager();
			JSONObject serviceResponse = service.balanceenqByAccountno(req);
			System.out.println(serviceResponse);
			
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends an AGENTFUND request that funds an agent account, and prints the parsed request before
	 * the call.
	 */
	public static void agentFundTest(){
		try{
			String s = "{'amount':'100','agentbranchCode':'232','payref':'AW6544379247826457800','reqtype':'AGENTFUND','agentaccount':'0040078044','channel':'WEB','crnarration':'CDP:USA/Float  to 5621684582','username':'2340000000008'}";
			JSONObject reqObj = new JSONObject(s);
			
			System.out.println("Request Object "+reqObj);
			
			ServiceManager serv = new ServiceManager();
			// The response is joined into the string, so a null response prints as "null" instead
			// of throwing.
			System.out.println("Respone :"+serv.agentTopup(reqObj));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * actenq catches its own exceptions, so this catch sees only what the println calls could
	 * throw.
	 */
	public static void main(String[] arg){
		try{
			actenq();
			System.out.println("Welcome to myyyyyyyyyyyyyyyyyyyyyyyy");
			System.out.println("End of program");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Sends a CUSPAYBILL request through UserAuthentication.paybillsForWallet. Its amount fields
	 * are txnamount and amtfee rather than the amount and fee of PAY_BILL requests.
	 */
	public static void walletPaybill(){
		try{
				String s = "{'amtfee':'100','exttxnrefno':'115754245648','paymentcode':'10903','RequestReference':'1536511241440','channel':'MOBILE','mobile':'2340000000006','userid':'2340000000009','pin':'PIN_HASH_PLACEHOLDER','txnamount':'100','reqtype':'CUSPAYBILL','custid':'2340000000010','reqpaymentrefno':'115754245648','remarks':'Test','account':'1866094931'}";
				System.out.println("--->"+UserAuthentication.paybillsForWallet(new JSONObject(s)));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	
/**
 * Asks for the debit cards of one user with a GET_DEBIT_CARD_LIST request.
 */
public static void getDebitCardsByUsername(){
		
		try {
			System.out.println("baboooooooo Welcome to program");
			JSONObject request = new JSONObject();
			request.put("reqtype", "GET_DEBIT_CARD_LIST");
			request.put("channel", "MOBILE");
			request.put("userid", "sampleuser7");
			
			JSONObject respJson = new UserAuthentication().getDebitCardsByUsername(request);
			System.out.println(respJson);
			System.out.println("End to program");
		} catch (Exception e) {
		}
	}

	/**
	 * Makes no service call. It builds one transaction row by hand, nests it in an account
	 * summary, converts that summary with ObjectCreatorImpl.getJsonArray and prints the result.
	 */
	public static void testpro(){
		try{

			JSONObject responseJson = new JSONObject();
			CustomerTransactionInfo responseList = new CustomerTransactionInfo();
			responseList.getAcctsumm();
			CustomerTransactions obj = new CustomerTransactions();
			List<TranDetailsWithBranch> tranDetails = new ArrayList<TranDetailsWithBranch>();
			TranDetailsWithBranch tdw= new TranDetailsWithBranch();
			
			tdw.setDesc("Purchase;POS transaction;AWB,KINSHASA,EG");                 
			tdw.setRefNo("993"); 
			tdw.setTDate("12-02-2018");                   
			tdw.setValueDate("12-02-2018"); 
			tdw.setWithdraw("100.00");                  
			tdw.setXrownumber("6");                
			tdw.setXybalance("100.00");
			
			tranDetails.add(tdw);
			// The detail row is added through the getter of obj, and obj is then appended to the
			// account summary below.
			obj.getTranDetails().add(tdw);
			
			responseList.getAcctsumm().add(obj);

			

			// The response code and text are set by hand here rather than taken from any service.
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
			// The converted summary is stored under creditcardstatement, next to the hand-set
			// respcode and respdesc.
			JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(responseList.getAcctsumm());
			responseJson.put("creditcardstatement", jsonArray);

			System.out.println("responseJson --> "+responseJson);

		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
