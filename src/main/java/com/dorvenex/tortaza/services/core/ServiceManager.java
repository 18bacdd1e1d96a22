package com.dorvenex.tortaza.services.core;

import com.dalrevex.gateway.AccountOpeningRequest;
import com.dalrevex.gateway.AccountOpeningResponse;
import com.dalrevex.gateway.AccountOpeningWithIDRequest;
import com.dalrevex.gateway.CreateCustomerRequest;
import com.dalrevex.gateway.CreateCustomerResponse;
import com.dalrevex.gateway.Gateway;
import com.dalrevex.gateway.Gateway_Service;
import com.dorvenex.tortaza.paystack.PayStackDao;
import com.dorvenex.tortaza.paystack.PayStackHelper;
import com.dorvenex.tortaza.services.handler.UBNHeaderInjectHandler2;
import com.dorvenex.tortaza.services.utils.AccounTypeCaller;
import com.dorvenex.tortaza.services.utils.Constants;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.tortaza.wallet.services.core.WalletDao;
import com.dorvenex.ubn.actdoc.services.util.AgeValidation;
import com.dorvenex.ubn.actdoc.services.util.ProcessFileData;
import com.dorvenex.ubn.dao.CumulativeDao;
import com.dorvenex.ubn.dao.CustWalletRegistaration;
import com.dorvenex.uniobank.service.rest.BankServiceEnquiry;
import com.dorvenex.uniobank.service.rest.FundTransRestServiceDao;
import com.dorvenex.uniobank.service.rest.RestTransctionService;
import com.dorvenex.wallet.core.service.ServiceWrapper;
import com.dorvenex.wallet.support.service.utility.CashdepositDetails;
import com.dorvenex.ubn.dao.CommonDao;
import com.dorvenex.ubn.dao.FundTransferDao;
import com.dorvenex.ubn.dao.MobileBankingDao;
import com.dorvenex.ubn.dao.TokenSmsAuthDao;
import com.tortaza.channel.retail.controller.AccountListDao;
import com.tortaza.channel.retail.controller.ClientDetails;
import com.tortaza.channel.retail.controller.ServiceControllers;
import com.tortaza.channel.retail.controller.ServiceControllers_Service;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

/**
 * Handlers for the account, channel and wallet services that ServiceCaller routes here, and
 * helpers the other services share.
 */
public class ServiceManager {
	static Logger log = Logger.getLogger(ServiceManager.class);

	private static final Map<String, String> SETTINGS = PropertyReader.read();

	/**
	 * The 234XXXXXXXXXX form of a mobile number (see CommonUtil.getMobNo).
	 */
	public static String getMobileNo(String mobileNo) {
		return CommonUtil.getMobNo(mobileNo);
	}

	/**
	 * Posts one JSON request to an outside JSON service and returns its JSON answer; an empty
	 * object when the call fails.
	 */
	public static JSONObject postJson(String url, JSONObject request) {
		JSONObject answer = new JSONObject();
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = con.getOutputStream()) {
				out.write(request.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream()) {
				String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				if (body.trim().length() > 0) {
					answer = new JSONObject(body);
				}
			}
		} catch (Exception e) {
			log.error("Call to [" + url + "] failed", e);
		}
		return answer;
	}

	/**
	 * Sends {mobileNo, message, source, accountNo[, transtype]} through the SMS gateway. isValid
	 * is true when the gateway accepted the message.
	 */
	public JSONObject sendSMS(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		JSONObject smsRequest = new JSONObject();
		for (String key : new String[] { "mobileNo", "message", "source", "accountNo", "transtype" }) {
			smsRequest.put(key, request.has(key) ? request.getString(key) : "");
		}
		log.info("SMS to mobileNo [" + smsRequest.getString("mobileNo") + "] source [" + smsRequest.getString("source") + "]");
		JSONObject smsResp = postJson(PropertyReader.read().get(Constants.SMS_URL), smsRequest);
		boolean isValid = "SUCCESS".equals(smsResp.optString("status"));
		responseJson.put("isValid", isValid);
		responseJson.put("respcode", isValid ? "00" : "02");
		responseJson.put("respdesc", isValid ? "SUCCESS" : "SMS sending Fail");
		return responseJson;
	}

	/**
	 * Binds to the staff directory (service.ldap.url) as the user named in "username" with
	 * "password": 00 when the bind succeeds, 01 otherwise.
	 */
	public JSONObject ldapAuthetication(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		String username = request.has("username") ? request.getString("username") : "";
		String password = request.has("password") ? request.getString("password") : "";
		responseJson.put("respcode", "01");
		responseJson.put("respdesc", "Invalid UserName/Password");
		if (username.isEmpty() || password.isEmpty()) {
			return responseJson;
		}
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, PropertyReader.read().get(Constants.LDAP_URL));
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		env.put(Context.SECURITY_PRINCIPAL, MessageFormat.format(PropertyReader.read().get("service.ldap.userdn"),
				username.replaceAll("[^A-Za-z0-9._-]", "")));
		env.put(Context.SECURITY_CREDENTIALS, password);
		try {
			new InitialDirContext(env).close();
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
		} catch (NamingException e) {
			log.info("LDAP bind failed for [" + username + "] " + e.getMessage());
		}
		return responseJson;
	}

	/**
	 * Checks the token in "authvalue" for the user in "userid" (or "username") with the token
	 * server: 00 when valid, otherwise the server's code.
	 */
	public JSONObject tokenAuthentication(JSONObject request) {
		String userid = request.has("userid") ? request.getString("userid")
				: request.has("username") ? request.getString("username") : "";
		JSONObject tokenRequest = new JSONObject();
		tokenRequest.put("userid", userid);
		tokenRequest.put("token", request.has("authvalue") ? request.getString("authvalue") : "");
		JSONObject tokenResp = postJson(PropertyReader.read().get("service.token.url"), tokenRequest);
		JSONObject responseJson = new JSONObject();
		responseJson.put("respcode", tokenResp.has("respcode") ? tokenResp.getString("respcode") : "99");
		responseJson.put("respdesc", tokenResp.has("respdesc") ? tokenResp.getString("respdesc") : "Token Service Error");
		log.info("userid [" + userid + "] token check [" + responseJson + "]");
		return responseJson;
	}

	/**
	 * USER_PROFILE: the registered details of "username": names, email, mobile number, customer
	 * code and accounts (primary first); 01 for an unknown user.
	 */
	public JSONObject getUserProfile(JSONObject request) {
		JSONObject responseJson = customerInfo(request);
		if ("00".equals(responseJson.getString("respcode"))) {
			JSONArray accounts = new JSONArray();
			Connection connection = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			try {
				connection = ConnectionHelper.getConnection();
				pstmt = connection.prepareStatement("select MAD.ACCT_NO from MOB_CUSTOMER_MASTER MCM , MOB_ACCT_DATA MAD"
						+ " where MCM.ID=MAD.CUST_ID and upper(MCM.USER_ID)=upper(?) order by decode(MAD.PRIM_FLAG,'P',0,1), MAD.ACCT_NO");
				pstmt.setString(1, request.getString("username"));
				rs = pstmt.executeQuery();
				while (rs.next()) {
					accounts.put(rs.getString(1));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ConnectionHelper.closeResultSet(rs);
				ConnectionHelper.closePreparedStatement(pstmt);
				ConnectionHelper.closeConnection(connection);
			}
			responseJson.put("accounts", accounts);
		}
		return responseJson;
	}

	/**
	 * CHECK_USER_STATUS: the statuses of "username": userstatus, loginstatus, pinstatus (F when
	 * a default PIN must be replaced) and isbio; 01 for an unknown user.
	 */
	public JSONObject userStatusCheck(JSONObject request) {
		JSONObject responseJson = customerInfo(request);
		for (String key : new String[] { "firstname", "lastname", "email", "mobilenumber", "customercode" }) {
			responseJson.remove(key);
		}
		return responseJson;
	}

	/** The MOB_CUSTOMER_MASTER details of "username" with respcode 00, or 01. */
	private static JSONObject customerInfo(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		responseJson.put("respcode", "01");
		responseJson.put("respdesc", "User Does Not Exists");
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String username = request.has("username") ? request.getString("username") : "";
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("select MCM.FIRST_NAME, MCM.LAST_NAME, MCM.EMAILID, MCI.MOBILE_NUMBER, MCM.CUSTOMER_CODE,"
					+ " MCM.STATUS, MCM.LOGIN_STATUS, MCM.TXN_PIN_STATUS, nvl(MCM.ISBIO,'NOBIO') from MOB_CUSTOMER_MASTER MCM"
					+ " left join MOB_CONTACT_INFO MCI on MCI.CUST_ID=MCM.ID where upper(MCM.USER_ID)=upper(?)");
			pstmt.setString(1, username);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				String[] keys = { "firstname", "lastname", "email", "mobilenumber", "customercode", "userstatus", "loginstatus",
						"pinstatus", "isbio" };
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				for (int i = 0; i < keys.length; i++) {
					responseJson.put(keys[i], rs.getString(i + 1) == null ? "-" : rs.getString(i + 1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/**
	 * DESIRE_PIN: replaces the default PIN sent by SMS ("oldpin", status F) of "userid" with the
	 * chosen "newpin"; 01 when the user has no such default PIN.
	 */
	public JSONObject updateDesirePin(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		responseJson.put("respcode", "01");
		responseJson.put("respdesc", "Invalid Pin");
		Connection connection = null;
		PreparedStatement pstmt = null;
		try {
			String userid = request.has("userid") ? request.getString("userid") : "";
			String newpin = request.has("newpin") ? request.getString("newpin") : "";
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("UPDATE MOB_CUSTOMER_MASTER SET TXN_PIN=?,TXN_PIN_STATUS='C' WHERE upper(USER_ID)=upper(?)"
					+ " AND TXN_PIN=? AND TXN_PIN_STATUS='F'");
			pstmt.setString(1, newpin);
			pstmt.setString(2, userid);
			pstmt.setString(3, request.has("oldpin") ? request.getString("oldpin") : "");
			int count = newpin.isEmpty() ? 0 : pstmt.executeUpdate();
			connection.commit();
			if (count > 0) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Transaction PIN set Successfully");
				CommonDao.sendSms(userid, CommonDao.CHANGE_PIN, request, request.has("channel") ? request.getString("channel") : "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/** BIO_NTB_REGISTER: registration of a customer new to mobile and internet banking. */
	public static JSONObject biontbcustomerRegistration(JSONObject request) {
		return customerRegistration(request);
	}

	/**
	 * BIO_CUST_REGISTER: registration of an internet-banking customer, who proves the user id
	 * ("userid") with the internet-banking "password"; then as customerRegistration.
	 */
	public static JSONObject internetCustRegistration(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			String userid = request.getString("userid");
			String auth = bankPort().customerlogin(userid.toLowerCase(), request.getString("password"), "");
			if (auth == null || !auth.startsWith("SUCCESS")) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid UserName/Password");
				return responseJson;
			}
			return saveRegistration(userid, request);
		} catch (Exception e) {
			e.printStackTrace();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
		}
		return responseJson;
	}

	/**
	 * Profiles the owner of "acctnumber" at the bank as "userid" with the password "encpin", then
	 * registers the customer here with transaction PIN "txnpin" and the security answer (sqid,
	 * sqs, sqans). 99 when the user id is taken, 01 with the bank's reason when profiling fails.
	 */
	public static JSONObject customerRegistration(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			String userid = request.getString("userid");
			if ("SUCCESS".equals(bankPort().validateUserId(userid))) {
				responseJson.put("respcode", "99");
				responseJson.put("respdesc", "User Exist");
				return responseJson;
			}
			JSONObject profileRequest = new JSONObject(request.toString());
			profileRequest.put("pin", request.getString("encpin"));
			String profile = UserAuthentication.profileUserAtBank(profileRequest);
			if (profile == null || !profile.startsWith("SUCCESS")) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", profile == null ? "Registration Fail" : profile);
				return responseJson;
			}
			return saveRegistration(userid, request);
		} catch (Exception e) {
			e.printStackTrace();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
		}
		return responseJson;
	}

	private static JSONObject saveRegistration(String userid, JSONObject request) throws Exception {
		JSONObject responseJson = new JSONObject();
		AccountListDao customer = bankPort().getCustomerFewDetails(userid);
		if (!"-".equals(MobileBankingDao.getPin(userid))) {
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "User Exist");
		} else if (customer != null && MobileBankingDao.registerCustomer(userid, customer, request.getString("txnpin"), request)) {
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
			responseJson.put("userid", userid.toUpperCase());
			responseJson.put("accountno", customer.getAccountnumber());
		} else {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Registration Fail");
		}
		return responseJson;
	}

	/** The core-banking channel service (setting service.servicecontroller.url). */
	public static ServiceControllers bankPort() throws Exception {
		return new ServiceControllers_Service(new URL(PropertyReader.read().get(Constants.SERVICE_CONTROLLER_URL)))
				.getServiceControllersPort();
	}

	/**
	 * The account numbers of a balance enquiry's balInfo entries; empty when the enquiry failed.
	 */
	public static JSONArray getAccountFromReq(JSONObject balanceResponse) {
		JSONArray accounts = new JSONArray();
		JSONArray balInfo = balanceResponse == null ? null : balanceResponse.optJSONArray("balInfo");
		for (int i = 0; balInfo != null && i < balInfo.length(); i++) {
			accounts.put(balInfo.getJSONObject(i).getString("accountnumber"));
		}
		return accounts;
	}

	/** True when a mobile-banking customer is already registered with this mobile number. */
	public static boolean isActExtByMobNo(String mobileNo) {
		return !"0".equals(MobileBankingDao.queryOne("select count(*) from MOB_CONTACT_INFO where MOBILE_NUMBER=?",
				CommonUtil.getMobNo(mobileNo), "0"));
	}

	/**
	 * The request with the core-banking name of its debit account under "actname" (the account
	 * key depends on transType); an own-bank transfer (CUSTFUNDTRANSF) also gets the beneficiary's
	 * name and branch under "toactname" and "toactbranchcode".
	 */
	public static JSONObject getCustomerNameByAcc(JSONObject request, String transType) {
		String key = "CUSTFUNDTRANSF_OTHR".equals(transType) ? "OriginatorAccountNumber"
				: "PAYBILL".equals(transType) ? "account" : "RECHARGE".equals(transType) ? "acccountNumber" : "fromAcccountNumber";
		JSONObject debit = BankServiceEnquiry.accountEnquiry(request.optString(key));
		if ("00".equals(debit.optString("code"))) {
			request.put("actname", debit.getString("accountName"));
		}
		if ("CUSTFUNDTRANSF".equals(transType) && request.has("toacccountNumber")) {
			JSONObject credit = BankServiceEnquiry.accountEnquiry(request.getString("toacccountNumber"));
			if ("00".equals(credit.optString("code"))) {
				request.put("toactname", credit.getString("accountName"));
				request.put("toactbranchcode", credit.getString("branchCode"));
			}
		}
		return request;
	}

	/**
	 * Debits a bill payment (amount plus fee) from "account" to the bill-collection account under
	 * the reference reqpaymentrefno and records it in FUND_TRANSFER_TBL as PAY_BILL, with the
	 * paymentCode and customerId the receipts show. Returns the transfer's answer (respcode).
	 */
	public JSONObject payBilsFundTransfer(JSONObject request) {
		String userid = request.optString("userid");
		String channel = request.optString("channel");
		String amount = request.getString("amount");
		String fee = request.optString("fee", "0");
		JSONObject ftReq = new JSONObject();
		ftReq.put("fromAcccountNumber", request.getString("account"));
		ftReq.put("toacccountNumber", SETTINGS.get("bankservice.billcollection.account"));
		ftReq.put("amount", new BigDecimal(amount).add(new BigDecimal(fee)).toPlainString());
		ftReq.put("username", userid);
		ftReq.put("channel", channel);
		ftReq.put("reqpaymentrefno", request.getString("reqpaymentrefno"));
		ftReq.put("description", channel + "/" + request.optString("narationtype") + ":" + request.optString("paymentcode") + "/" + request.optString("custid"));
		JSONObject response = RestTransctionService.fundTransferServiceCall(ftReq);
		if (response.has("bankserrequest")) {
			JSONObject bankReq = response.getJSONObject("bankserrequest");
			bankReq.put("paymentCode", request.optString("paymentcode"));
			bankReq.put("customerId", request.optString("custid"));
			ftReq.put("bankserrequest", bankReq);
		}
		String respcode = response.optString("respcode", "99");
		FundTransRestServiceDao.fundTransferInsert(ftReq, response, "PAY_BILL", respcode, response.optString("respdesc"), false, fee,
				request.optString("agentcomm"), request.optString("cevacomm"), request.optString("bankcomm"), channel, userid,
				request.getString("account"), "NGN", "D", "N", "", request.getString("reqpaymentrefno"), amount, "",
				request.optString("vatamt"), request.optString("paymentcode"), request.optString("custid"), request.optString("billername"),
				request.optString("otype", "ALL"));
		return response;
	}

	/**
	 * Credits a bill payment (amount plus fee) back from the bill-collection account to
	 * "account". Returns respcode, respdesc and the reversal's reference (revpayref).
	 */
	public JSONObject payBilsReversal(JSONObject request) {
		JSONObject ftReq = new JSONObject();
		String revpayref = "R" + request.optString("reqpaymentrefno");
		ftReq.put("fromAcccountNumber", SETTINGS.get("bankservice.billcollection.account"));
		ftReq.put("toacccountNumber", request.getString("account"));
		ftReq.put("amount", new BigDecimal(request.getString("amount")).add(new BigDecimal(request.optString("fee", "0"))).toPlainString());
		ftReq.put("username", request.optString("userid"));
		ftReq.put("channel", request.optString("channel"));
		ftReq.put("reqpaymentrefno", revpayref);
		ftReq.put("description", "REVERSAL " + request.optString("reqpaymentrefno"));
		JSONObject response = RestTransctionService.fundTransferServiceCall(ftReq);
		response.put("revpayref", revpayref);
		return response;
	}

	/**
	 * Debits the originator of a FUND_TRNS_OTHR-shaped request (amt plus fee) to the bank's NIP
	 * settlement GL; the transfer's answer.
	 */
	public JSONObject fundTransferCustToGl(JSONObject request) {
		JSONObject ftReq = new JSONObject();
		ftReq.put("fromAcccountNumber", request.getString("OriginatorAccountNumber"));
		ftReq.put("toacccountNumber", SETTINGS.get("bankservice.nipsettlement.account"));
		ftReq.put("amount", new BigDecimal(request.getString("amt")).add(new BigDecimal(request.optString("fee", "0"))).toPlainString());
		ftReq.put("username", request.optString("username"));
		ftReq.put("channel", request.optString("channel"));
		ftReq.put("description", request.optString("transdesc", "FUND TRANSFER") + "/" + request.optString("BeneficiaryAccountNumber"));
		if (request.has("reqpaymentrefno")) {
			ftReq.put("reqpaymentrefno", request.getString("reqpaymentrefno"));
		}
		return RestTransctionService.fundTransferServiceCall(ftReq);
	}

	/**
	 * REC_TEL: marks the user's unreconciled transfers (FUND_TRANSFER_TBL.RECONCILE_FLAG 'N')
	 * reconciled; 00 with their count and total, 01 when there are none.
	 */
	public JSONObject reconciliation(JSONObject request) {
		return FundTransRestServiceDao.reconcileTrans(request.getString("userid"));
	}

	/**
	 * INI_FUND_TRANS: before an own-bank transfer, checks the day's limit, records the initiation
	 * (FUND_TRANS_INI_DATA) and answers both account names; 07 when the beneficiary account is
	 * unknown.
	 */
	public JSONObject iniFundTransfer(JSONObject request) {
		JSONObject response = new JSONObject();
		String username = request.getString("username");
		String channel = request.getString("channel");
		String amount = request.getString("amount");
		request.remove("toactname");
		request = getCustomerNameByAcc(request, "CUSTFUNDTRANSF");
		if (!request.has("toactname")) {
			response.put("respcode", "07");
			response.put("respdesc", "Invalid beneficiary account");
			return response;
		}
		JSONObject cumReq = new JSONObject();
		cumReq.put("userid", username);
		cumReq.put("amount", amount);
		cumReq.put("channel", channel);
		response = CumulativeDao.cumulativeValidation(cumReq);
		if (!"00".equals(response.optString("respcode"))) {
			return response;
		}
		FundTransRestServiceDao.fundtransIniData(request.getString("fromAcccountNumber"), username, amount, request, "INI_FUND_TRANS", channel);
		response.put("respdesc", "SUCCESS");
		response.put("actname", request.optString("actname"));
		response.put("toactname", request.getString("toactname"));
		response.put("amount", amount);
		return response;
	}

	/**
	 * Opens an account for a new customer at the account-opening gateway: createCustomerID, then
	 * openAccount with the new customer ID. The product must be known and the initial amount at
	 * least the product's opening amount (the catalogue writes thousands as "K": "5K" is 5000).
	 */
	public JSONObject accountOpeningNewCust(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			log.info("accountOpeningNewCust request [" + request + "]");
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String productCode = request.has("productCode") ? request.getString("productCode") : "";
			String custCategory = AccounTypeCaller.getCustCategory(productCode);
			String initialAmount = request.has("initialAmount") ? request.getString("initialAmount") : "0";
			if ("".equals(custCategory)) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid Product Code");
			} else if (Double.parseDouble(initialAmount) < Double.parseDouble(AccounTypeCaller.getIntAmountByCode(productCode).replace("K", "E3"))) {
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "Initial amount is below the minimum of the product");
			} else {
				String fname = request.has("fname") ? request.getString("fname") : "";
				String mname = request.has("mname") ? request.getString("mname") : "";
				String lname = request.has("lname") ? request.getString("lname") : "";
				String branch = request.has("branch") ? request.getString("branch") : "";
				CreateCustomerRequest customer = new CreateCustomerRequest();
				customer.setFirstName(fname);
				customer.setMiddleName(mname);
				customer.setLastName(lname);
				customer.setGender(request.has("gender") ? request.getString("gender") : "");
				customer.setDateOfBirth(request.has("dateOfBirth") ? request.getString("dateOfBirth") : "");
				customer.setMobileNo(CommonUtil.getMobNo(request.has("mobno") ? request.getString("mobno") : ""));
				customer.setBranchCode(branch);
				customer.setCustomerCategory(custCategory);
				customer.setInitiatorID(request.has("initiatorID") ? request.getString("initiatorID") : "");
				customer.setVerifierID(request.has("verifierID") ? request.getString("verifierID") : "");
				customer.setRmCode(request.has("rmCode") ? request.getString("rmCode") : "");
				Gateway port = getGatewayPort();
				CreateCustomerResponse customerResp = port.createCustomerID(customer);
				log.info("createCustomerID response [" + customerResp.getResponseCode() + "|" + customerResp.getResponseMessage() + "]");
				responseJson.put("respcode", customerResp.getResponseCode());
				responseJson.put("respdesc", customerResp.getResponseMessage());
				if ("00".equals(customerResp.getResponseCode())) {
					responseJson.put("custid", customerResp.getCustomerID());
					AccountOpeningRequest account = accountOpeningRequest(new AccountOpeningRequest(), request, customerResp.getCustomerID(), branch,
							(fname + " " + mname + " " + lname).replaceAll("\\s+", " ").trim());
					putAccountOpened(responseJson, port.openAccount(account));
				}
				paystackOpening(request, responseJson);
			}
		} catch (Exception e) {
			log.error("accountOpeningNewCust failed", e);
		}
		return responseJson;
	}

	/**
	 * Opens an account for an existing customer ID at the account-opening gateway
	 * (openAccountWithExistingCustomerID).
	 */
	public JSONObject accountOpeningExistCust(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			log.info("accountOpeningExistCust request [" + request + "]");
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String productCode = request.has("productCode") ? request.getString("productCode") : "";
			if ("".equals(AccounTypeCaller.getCustCategory(productCode))) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid Product Code");
			} else {
				AccountOpeningWithIDRequest account = accountOpeningRequest(new AccountOpeningWithIDRequest(), request,
						request.has("custid") ? request.getString("custid") : "", request.has("branchCode") ? request.getString("branchCode") : "",
						request.has("accountName") ? request.getString("accountName") : "");
				putAccountOpened(responseJson, getGatewayPort().openAccountWithExistingCustomerID(account));
			}
		} catch (Exception e) {
			log.error("accountOpeningExistCust failed", e);
		}
		return responseJson;
	}

	/**
	 * Fills an account-opening request: the given customer, branch and name, and the request's
	 * productCode, initiatorID, verifierID and rmCode.
	 */
	private static <T extends AccountOpeningRequest> T accountOpeningRequest(T account, JSONObject request, String customerID, String branchCode,
			String accountName) {
		account.setCustomerID(customerID);
		account.setProductCode(request.has("productCode") ? request.getString("productCode") : "");
		account.setBranchCode(branchCode);
		account.setAccountName(accountName);
		account.setInitiatorID(request.has("initiatorID") ? request.getString("initiatorID") : "");
		account.setVerifierID(request.has("verifierID") ? request.getString("verifierID") : "");
		account.setRmCode(request.has("rmCode") ? request.getString("rmCode") : "");
		return account;
	}

	/**
	 * The gateway's account-opening answer as respcode/respdesc, with accountno on success.
	 */
	private static void putAccountOpened(JSONObject responseJson, AccountOpeningResponse accountResp) {
		log.info("account opening response [" + accountResp.getResponseCode() + "|" + accountResp.getResponseMessage() + "]");
		responseJson.put("respcode", accountResp.getResponseCode());
		responseJson.put("respdesc", accountResp.getResponseMessage());
		if ("00".equals(accountResp.getResponseCode())) {
			responseJson.put("accountno", accountResp.getAccountNumber());
		}
	}

	/**
	 * The gateway port, with UBNHeaderInjectHandler2 on its handler chain.
	 */
	private static Gateway getGatewayPort() throws MalformedURLException {
		Gateway port = new Gateway_Service(new URL(PropertyReader.read().get(Constants.ACCOUNT_OPENING_URL))).getGatewayPort();
		List<Handler> handlerChain = new ArrayList<Handler>();
		handlerChain.add(new UBNHeaderInjectHandler2());
		((BindingProvider) port).getBinding().setHandlerChain(handlerChain);
		return port;
	}

	/**
	 * Account enquiry by account number (acctnumber): the account's record at the account
	 * enquiry host.
	 */
	public JSONObject accountEnquiry(JSONObject request) {
		return accountFields(request.has("acctnumber") ? request.getString("acctnumber") : "", "accountName", "customerId", "mobileNo",
				"branchCode", "currency", "productCode", "status", "bookBalance", "availableBalance");
	}

	/**
	 * Looks up a BVN at NIBSS and flattens the answer (ServiceResponseHelper.callBVNInfo).
	 */
	public JSONObject callBVNInfo(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			JSONObject nibssRequest = new JSONObject();
			nibssRequest.put("bvn", request.has("bvn") ? request.getString("bvn") : "");
			JSONObject nibssResponse = postJson(PropertyReader.read().get(Constants.NIBSSBVN_URL), nibssRequest);
			if (nibssResponse.has("SearchResult")) {
				responseJson = new ServiceResponseHelper().callBVNInfo(nibssResponse);
			}
		} catch (Exception e) {
			log.error("callBVNInfo failed", e);
		}
		return responseJson;
	}

	/**
	 * Name, book balance and branch code of an account (accountno).
	 */
	public JSONObject getCustomerBalBcodeByAcc(JSONObject request) {
		return accountFields(request.has("accountno") ? request.getString("accountno") : "", "accountName", "bookBalance", "branchCode");
	}

	/**
	 * Name, balance available to withdraw and branch code of an account (accountno).
	 */
	public JSONObject getCustomerWithdraBalBcodeByAcc(JSONObject request) {
		return accountFields(request.has("accountno") ? request.getString("accountno") : "", "accountName", "availableBalance", "branchCode");
	}

	/**
	 * The bank's branches (the core's branch list, as LOAD_BRANCHES answers it).
	 */
	public JSONObject branchList(JSONObject request) {
		return new UserAuthentication().loadBranches(request);
	}

	/**
	 * The mobile banking customer registered with a mobile number (mobileno).
	 */
	public JSONObject mobileCustomerDetails(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String mobileNo = CommonUtil.getMobNo(request.has("mobileno") ? request.getString("mobileno") : "");
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("select MCM.USER_ID, MCM.FIRST_NAME, MCM.LAST_NAME, MCM.EMAILID, MCM.CUSTOMER_CODE, MCM.STATUS from MOB_CUSTOMER_MASTER MCM, MOB_CONTACT_INFO MCI where MCM.ID=MCI.CUST_ID and MCI.MOBILE_NUMBER=?");
			pstmt.setString(1, mobileNo);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("userid", rs.getString("USER_ID"));
				responseJson.put("firstname", rs.getString("FIRST_NAME"));
				responseJson.put("lastname", rs.getString("LAST_NAME"));
				responseJson.put("email", rs.getString("EMAILID"));
				responseJson.put("custid", rs.getString("CUSTOMER_CODE"));
				responseJson.put("status", rs.getString("STATUS"));
				responseJson.put("mobileno", mobileNo);
			} else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Mobile Number Not Registered");
			}
		} catch (Exception e) {
			log.error("mobileCustomerDetails failed", e);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/**
	 * Whether an account (accountno) belongs to the customer with a mobile number (mobileno), by
	 * the phone the core holds for the account.
	 */
	public JSONObject isAccountLinkWithMobNo(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String mobileNo = CommonUtil.getMobNo(request.has("mobileno") ? request.getString("mobileno") : "");
			ClientDetails client = getClientDetails(request.has("accountno") ? request.getString("accountno") : "");
			if (client == null) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid Account Number");
			} else if (mobileNo.equals(CommonUtil.getMobNo(client.getCustPhone()))) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			} else {
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "Account Not Linked With Mobile Number");
			}
		} catch (Exception e) {
			log.error("isAccountLinkWithMobNo failed", e);
		}
		return responseJson;
	}

	/**
	 * The customer holding an account (acctnumber), from the core.
	 */
	public JSONObject getCustomerByAccNo(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			ClientDetails client = getClientDetails(request.has("acctnumber") ? request.getString("acctnumber") : "");
			if (client == null) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid Account Number");
			} else {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("accountnumber", client.getAccountNumber());
				responseJson.put("customername", client.getCustomerName());
				responseJson.put("dateofbirth", client.getDateOfBirth());
				responseJson.put("custphone", client.getCustPhone());
			}
		} catch (Exception e) {
			log.error("getCustomerByAccNo failed", e);
		}
		return responseJson;
	}

	/**
	 * Balance enquiry by account number (accountno): name, currency, book and available balance.
	 */
	public JSONObject balanceenqByAccountno(JSONObject request) {
		return accountFields(request.has("accountno") ? request.getString("accountno") : "", "accountName", "currency", "bookBalance",
				"availableBalance");
	}

	/**
	 * The accounts of a customer ID (custid) at the account enquiry host.
	 */
	public JSONObject accountCustinfoByCustid(JSONObject request) {
		return accountsOf("customerId", request.has("custid") ? request.getString("custid") : "");
	}

	/**
	 * The accounts linked for mobile banking to a registered mobile number (mobileno).
	 */
	public JSONObject getaccountsByMobileNO(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("select MAD.ACCT_NO, MAD.PRIM_FLAG from MOB_ACCT_DATA MAD, MOB_CONTACT_INFO MCI where MAD.CUST_ID=MCI.CUST_ID and MCI.MOBILE_NUMBER=? order by MAD.ACCT_NO");
			pstmt.setString(1, CommonUtil.getMobNo(request.has("mobileno") ? request.getString("mobileno") : ""));
			rs = pstmt.executeQuery();
			JSONArray accounts = new JSONArray();
			while (rs.next()) {
				JSONObject account = new JSONObject();
				account.put("accountno", rs.getString("ACCT_NO"));
				account.put("primflag", rs.getString("PRIM_FLAG"));
				accounts.put(account);
			}
			if (accounts.length() == 0) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "No Accounts Linked With Mobile Number");
			} else {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("accounts", accounts);
			}
		} catch (Exception e) {
			log.error("getaccountsByMobileNO failed", e);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/**
	 * The bank accounts held under a mobile number (mobileno) at the account enquiry host, for a
	 * customer not registered for mobile banking.
	 */
	public JSONObject getactsByMobileNo4nonReg(JSONObject request) {
		return accountsOf("mobileNo", CommonUtil.getMobNo(request.has("mobileno") ? request.getString("mobileno") : ""));
	}

	/**
	 * The named fields of one account at the account enquiry host, keyed in lower case, with the
	 * account number.
	 */
	private JSONObject accountFields(String accountNo, String... fields) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			JSONObject enquiryResponse = postJson(PropertyReader.read().get(Constants.ACCOUNT_ENQUIRY), new JSONObject().put("accountNo", accountNo));
			if ("00".equals(enquiryResponse.optString("responseCode"))) {
				JSONObject account = enquiryResponse.getJSONArray("accounts").getJSONObject(0);
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("accountno", accountNo);
				for (String field : fields) {
					responseJson.put(field.toLowerCase(), account.get(field));
				}
			} else if (enquiryResponse.has("responseCode")) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid Account Number");
			}
		} catch (Exception e) {
			log.error("account enquiry failed", e);
		}
		return responseJson;
	}

	/**
	 * The account enquiry host's accounts for one key (customerId or mobileNo).
	 */
	private JSONObject accountsOf(String key, String value) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			JSONObject enquiryResponse = postJson(PropertyReader.read().get(Constants.ACCOUNT_ENQUIRY), new JSONObject().put(key, value));
			if ("00".equals(enquiryResponse.optString("responseCode"))) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("accounts", enquiryResponse.getJSONArray("accounts"));
			} else if (enquiryResponse.has("responseCode")) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "No Accounts Found");
			}
		} catch (Exception e) {
			log.error("account enquiry by [" + key + "] failed", e);
		}
		return responseJson;
	}

	/**
	 * The core's customer details for an account, or null if the core knows no such account.
	 */
	private static ClientDetails getClientDetails(String accountNo) throws MalformedURLException {
		ServiceControllers port = new ServiceControllers_Service(new URL(PropertyReader.read().get(Constants.SERVICE_CONTROLLER_URL))).getServiceControllersPort();
		return port.getCustomerDetailsWithAcctNumber(accountNo);
	}

	/**
	 * Resolves the request's bvn at Paystack and records it on the Paystack transaction cevarefno
	 * (PAYSTACK_TBL STATUS BVN, mobileno as the customer's own number). The answer carries the BVN
	 * holder's details (first_name, last_name, dob, mobile).
	 */
	public JSONObject callpaystackBVNInfo(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "Something Went wrong");
			JSONObject bvnResp = PayStackHelper.paystackCall("GET",
					"/bank/resolve_bvn/" + (request.has("bvn") ? request.getString("bvn") : ""), null);
			if (bvnResp.optBoolean("status") && bvnResp.optJSONObject("data") != null) {
				responseJson = recordPaystackBvn(request, bvnResp);
			} else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", bvnResp.optString("message", "BVN service not reachable"));
			}
		} catch (Exception e) {
			log.error("callpaystackBVNInfo failed", e);
		}
		return responseJson;
	}

	/**
	 * As callpaystackBVNInfo, for a customer who has the account-opening OTP sent to mobileno
	 * (authvalue): the BVN's mobile must be that number and its holder's age within the age limit
	 * of productCode. Then each of the request's documents [{doctype, docformate, docorderno,
	 * content (Base64)}] goes to the document folder (ProcessFileData.processFile).
	 */
	public JSONObject callpaystackBVNInfoWithValidation(JSONObject request) {
		JSONObject responseJson = PayStackDao.otpValidation(request);
		if (!"00".equals(responseJson.optString("respcode"))) {
			return responseJson;
		}
		try {
			String mobileno = request.has("mobileno") ? request.getString("mobileno") : "";
			String productCode = request.has("productCode") ? request.getString("productCode") : "";
			JSONObject bvnResp = PayStackHelper.paystackCall("GET",
					"/bank/resolve_bvn/" + (request.has("bvn") ? request.getString("bvn") : ""), null);
			JSONObject data = bvnResp.optBoolean("status") ? bvnResp.optJSONObject("data") : null;
			JSONObject product = AccounTypeCaller.getAccTypeDetailsByCode(new JSONObject().put("prdcode", productCode))
					.optJSONObject("PRD_DET");
			if (data == null) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", bvnResp.optString("message", "BVN service not reachable"));
			} else if (!CommonUtil.getMobNo(data.optString("mobile")).equals(CommonUtil.getMobNo(mobileno))) {
				responseJson.put("respcode", "04");
				responseJson.put("respdesc", "Mobile number does not match the BVN");
			} else if (AgeValidation.isValidAge(data.optString("dob"),
					product == null ? "NA" : product.optString("ageLimit", "NA"))) {
				responseJson.put("respcode", "05");
				responseJson.put("respdesc", "Age is not within the limit of the product");
			} else {
				responseJson = recordPaystackBvn(request, bvnResp);
				JSONArray documents = request.has("documents") ? request.getJSONArray("documents") : new JSONArray();
				JSONArray docResults = new JSONArray();
				for (int i = 0; "00".equals(responseJson.getString("respcode")) && i < documents.length(); i++) {
					JSONObject doc = documents.getJSONObject(i);
					JSONObject docReq = new JSONObject();
					docReq.put("cevarefnumber", request.getString("cevarefno"));
					docReq.put("bvn", request.getString("bvn"));
					docReq.put("channel", request.has("channel") ? request.getString("channel") : "");
					docReq.put("doctype", doc.optString("doctype"));
					docReq.put("docformate", doc.optString("docformate"));
					docReq.put("docorderno", doc.optString("docorderno"));
					JSONObject docResp = ProcessFileData.processFile(docReq, doc.optString("content"));
					docResults.put(new JSONObject().put("docorderno", doc.optString("docorderno")).put("respcode", docResp.getString("respcode"))
							.put("respdesc", docResp.getString("respdesc")));
				}
				responseJson.put("documents", docResults);
			}
		} catch (Exception e) {
			log.error("callpaystackBVNInfoWithValidation failed", e);
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "Something Went wrong");
		}
		return responseJson;
	}

	/**
	 * For an opening paid through Paystack (request txnref, after its BVN step): records the new
	 * customer and account on PAYSTACK_TBL and credits the paid amount to the new account from
	 * the Paystack settlement account (STATUS SUCCESS; fundrespcode in the answer), or records the
	 * step that failed. A reference not at its BVN or document step is left alone (fundrespcode 03).
	 */
	private static void paystackOpening(JSONObject request, JSONObject responseJson) {
		String txnref = request.has("txnref") ? request.getString("txnref") : "";
		if ("".equals(txnref)) {
			return;
		}
		JSONObject txn = PayStackDao.getTxnData(txnref);
		if (!txn.optString("status").matches("BVN|DOCUPLOAD(SUCCESS|FAIL)\\d*")) {
			responseJson.put("fundrespcode", "03");
			responseJson.put("funddesc", "Paystack transaction not found, not verified or already used");
			return;
		}
		String custid = responseJson.optString("custid");
		String accountno = responseJson.optString("accountno");
		if ("".equals(custid)) {
			PayStackDao.updateActProcess("CUST_ID_FAIL", "", txnref);
		} else if ("".equals(accountno)) {
			PayStackDao.updateActProcess("CUST_ID", custid, txnref);
			PayStackDao.updateActProcess("ACCOUNTNOFAIL", "", txnref);
		} else if (PayStackDao.limitValidation(txn.getString("amount"))) {
			PayStackDao.updateActProcess("CUST_ID", custid, txnref);
			PayStackDao.updateActProcess("LMTERR", accountno, txnref);
			responseJson.put("fundrespcode", "02");
		} else {
			PayStackDao.updateActProcess("CUST_ID", custid, txnref);
			PayStackDao.updateActProcess("ACCOUNTNO", accountno, txnref);
			JSONObject fundReq = new JSONObject();
			fundReq.put("fromAcccountNumber", PropertyReader.read().get("paystack.settlement.account"));
			fundReq.put("toacccountNumber", accountno);
			fundReq.put("amount", txn.getString("amount"));
			fundReq.put("username", request.has("username") ? request.getString("username") : "");
			fundReq.put("channel", request.has("channel") ? request.getString("channel") : "");
			fundReq.put("description", "PAYSTACK FUNDING " + txnref);
			String fundrespcode = RestTransctionService.fundTransferServiceCall(fundReq).optString("respcode", "99");
			PayStackDao.updateActProcess("00".equals(fundrespcode) ? "INIFUND" : "INIFUNDFAIL", accountno, txnref);
			responseJson.put("fundrespcode", fundrespcode);
		}
	}

	/**
	 * Records a resolved BVN on the Paystack transaction cevarefno; 00 with the BVN holder's
	 * details, 03 when the transaction is unknown, not yet verified as paid or already past its
	 * BVN and document steps.
	 */
	private static JSONObject recordPaystackBvn(JSONObject request, JSONObject bvnResp) {
		JSONObject data = bvnResp.getJSONObject("data");
		String cevarefno = request.has("cevarefno") ? request.getString("cevarefno") : "";
		JSONObject responseJson = new JSONObject();
		if (!PayStackDao.getTxnData(cevarefno).optString("status").matches("VERIFY|BVN|DOCUPLOAD(SUCCESS|FAIL)\\d*")) {
			responseJson.put("respcode", "03");
			responseJson.put("respdesc", "Unknown, unpaid or already used transaction reference");
			return responseJson;
		}
		responseJson = PayStackDao.updateBvnResp(cevarefno, data.optString("bvn"), bvnResp.toString(), "00",
				bvnResp.optString("message"), data.optString("mobile"), XML.toString(data, "bvn"), request.has("mobileno") ? request.getString("mobileno") : "");
		for (String key : data.keySet()) {
			responseJson.put(key, data.get(key));
		}
		return responseJson;
	}

	/** WALLET_REG: a wallet-only customer and wallet (CustWalletRegistaration.walletCustomerReg). */
	public JSONObject walletCustomerReg(JSONObject request) {
		return CustWalletRegistaration.walletCustomerReg(request);
	}

	/** WALLETTOWALLET: the WALLET_TO_WALLET job. */
	public JSONObject walletToWalletPostings(JSONObject request) {
		return WalletDao.walletTowallet(request);
	}

	/** ACTTOWALLET: the ACT_TO_WALLET job. */
	public JSONObject ActtowalletfndTrans(JSONObject request) {
		return WalletDao.accountToWallet(request);
	}

	/**
	 * WALCUSOTBANK {username, amt, beneficiaryAccountName, BeneficiaryAccountNumber, destBankCode,
	 * channel, [authtype ...]}: the user's primary wallet pays amt into the wallet-to-bank suspense,
	 * then the bank's wallet pool account pays the other bank (RestTransctionService.fundtransfurOther);
	 * a failed bank leg gives the wallet its money back.
	 */
	public JSONObject walletFundtransfurOther(JSONObject request) {
		JSONObject response = new JSONObject();
		try {
			response.put("respcode", "01");
			response.put("respdesc", "Wallet Account Not Found");
			String username = request.getString("username");
			String walletAct = WalletDao.getCustomerWalletAct(username);
			if (walletAct == null) {
				return response;
			}
			String narration = "Transfer :USA/from " + walletAct + " to " + request.getString("BeneficiaryAccountNumber");
			String txnrefno = String.valueOf(System.nanoTime());
			JSONObject walletResp = walletPosting(username, txnrefno, walletAct, "W", WALLET_OUT_SUSPENSE, "S", request.getString("amt"), narration, null);
			if (!"00".equals(walletResp.getString("respcode"))) {
				return walletResp;
			}
			JSONObject bankRequest = new JSONObject(request.toString());
			bankRequest.put("OriginatorAccountNumber", PropertyReader.read().get("wallet.pool.account"));
			response = RestTransctionService.fundtransfurOther(bankRequest);
			if (!"00".equals(response.optString("respcode"))) {
				JSONObject reversal = walletPosting(username, "R" + txnrefno, WALLET_OUT_SUSPENSE, "S", walletAct, "W",
						request.getString("amt"), "Reversal " + narration, txnrefno);
				response.put("reversalrespcode", reversal.getString("respcode"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/** The bank leg of WALLET_TO_ACT: the bank's wallet pool account pays toacccountNumber (RestTransctionService.fundTransfer). */
	public JSONObject walletToActfndTrans(JSONObject request) {
		JSONObject bankRequest = new JSONObject(request.toString());
		bankRequest.put("fromAcccountNumber", PropertyReader.read().get("wallet.pool.account"));
		bankRequest.put("description", request.optString("crnarration"));
		return RestTransctionService.fundTransfer(bankRequest);
	}

	/** The bank leg of ACT_TO_WALLET: agentaccount pays the bank's wallet pool account (RestTransctionService.fundTransfer). */
	public JSONObject accountToWallet(JSONObject request) {
		JSONObject bankRequest = new JSONObject();
		bankRequest.put("fromAcccountNumber", request.getString("agentaccount"));
		bankRequest.put("toacccountNumber", PropertyReader.read().get("wallet.pool.account"));
		bankRequest.put("amount", request.getString("amount"));
		bankRequest.put("username", request.optString("username"));
		bankRequest.put("channel", request.optString("channel"));
		bankRequest.put("branchCode", request.optString("agentbranchCode"));
		bankRequest.put("description", request.optString("crnarration"));
		return RestTransctionService.fundTransfer(bankRequest);
	}

	private static final String WALLET_OUT_SUSPENSE = "XXXXXXXXXX";

	public static JSONObject walletPosting(String userid, String txnrefno, String dr, String drtype, String cr, String crtype,
			String amount, String narration, String origintxnrefno) {
		JSONObject jbody = new JSONObject();
		jbody.put("txnrefno", txnrefno);
		jbody.put("draccount", dr);
		jbody.put("craccount", cr);
		jbody.put("dracctype", drtype);
		jbody.put("cracctype", crtype);
		jbody.put("txnamount", amount);
		jbody.put("curreny", "NAIRA");
		jbody.put("txntype", "A");
		jbody.put("servicecode", "WALLETOACC");
		jbody.put("exttxnrefno", txnrefno);
		jbody.put("crnarration", narration);
		jbody.put("drnarration", narration);
		jbody.put("txnexactcode", "000001");
		jbody.put("txnnano", String.valueOf(System.nanoTime()));
		if (origintxnrefno != null) {
			jbody.put("reversal", "Y");
			jbody.put("origintxnrefno", origintxnrefno);
		}
		return new ServiceWrapper().caller(ServiceWrapper.request(userid, "TRANSAC", jbody));
	}

	/**
	 * AGENTTOPUP {agentaccount, amount, payref, username, channel, agentbranchCode, crnarration}: the
	 * agent's bank account pays the wallet pool account (accountToWallet). The top-up is kept under
	 * its payref, which must be new, so that REVAGENTTOPUP can give it back once.
	 */
	public JSONObject agentTopup(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "94");
			responseJson.put("respdesc", "Duplicate Or Missing Reference");
			String payref = request.has("payref") ? request.getString("payref") : "";
			if (payref.isEmpty() || execute("INSERT INTO AGENT_TOPUP_TBL (PAYREF, USER_ID, AGENT_ACCOUNT, AMOUNT, CHANNEL, STATUS, TRANS_DATE) VALUES (?, ?, ?, ?, ?, 'P', sysdate)",
					payref, request.optString("username"), request.getString("agentaccount"), request.getString("amount"), request.optString("channel")) != 1) {
				return responseJson;
			}
			responseJson = accountToWallet(request);
			log.info("payref [" + payref + "] agent topup response [" + responseJson + "]");
			execute("UPDATE AGENT_TOPUP_TBL SET STATUS=? WHERE PAYREF=?", "00".equals(responseJson.optString("respcode")) ? "S" : "F", payref);
		} catch (Exception e) {
			log.error("agentTopup failed", e);
		}
		return responseJson;
	}

	/**
	 * REVAGENTTOPUP {payref, channel}: gives back a successful agent top-up, once: the wallet pool
	 * account pays the agent's account the amount of the top-up.
	 */
	public JSONObject agentTopupReversal(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Top-up Not Found Or Already Reversed");
			String payref = request.has("payref") ? request.getString("payref") : "";
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("select AGENT_ACCOUNT, AMOUNT, USER_ID from AGENT_TOPUP_TBL where PAYREF=? and STATUS='S'");
			pstmt.setString(1, payref);
			rs = pstmt.executeQuery();
			if (!rs.next() || execute("UPDATE AGENT_TOPUP_TBL SET STATUS='R' WHERE PAYREF=? AND STATUS='S'", payref) != 1) {
				return responseJson;
			}
			JSONObject bankRequest = new JSONObject();
			bankRequest.put("fromAcccountNumber", PropertyReader.read().get("wallet.pool.account"));
			bankRequest.put("toacccountNumber", rs.getString("AGENT_ACCOUNT"));
			bankRequest.put("amount", rs.getString("AMOUNT"));
			bankRequest.put("username", rs.getString("USER_ID"));
			bankRequest.put("channel", request.optString("channel"));
			bankRequest.put("description", "REV:USA/Float topup " + payref);
			responseJson = RestTransctionService.fundTransfer(bankRequest);
			log.info("payref [" + payref + "] agent topup reversal response [" + responseJson + "]");
			if (!"00".equals(responseJson.optString("respcode"))) {
				execute("UPDATE AGENT_TOPUP_TBL SET STATUS='S' WHERE PAYREF=?", payref);
			}
		} catch (Exception e) {
			log.error("agentTopupReversal failed", e);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	private static final String CASH_DEPOSIT = "CASH_DEPOSIT";
	private static final String CASH_WITHDRAWAL = "CASH_WITHDRAWAL";

	/**
	 * CASH_DEPOSIT {userid (the agent), custmobno, amount, otp, channel}: with the OTP that
	 * CASH_DEP_OTPGEN sent the customer, the agent's wallet pays the customer's wallet; the deposit is
	 * recorded (CashdepositDetails) under the refno answered.
	 */
	public JSONObject cashDeposit(JSONObject request) {
		JSONObject otpResp = cashOtpValidation(request, CASH_DEPOSIT);
		if (!"00".equals(otpResp.getString("respcode"))) {
			return otpResp;
		}
		return walletCash(request, CASH_DEPOSIT, System.currentTimeMillis());
	}

	/** CASH_DEP_OTPGEN {userid, custmobno, amount, channel}: sends the customer the OTP of a cash deposit. */
	public JSONObject cashDepositInitiate(JSONObject request) {
		return cashOtp(request, CASH_DEPOSIT, "to confirm the cash deposit of N%s into your wallet.");
	}

	/**
	 * CASH_DEPOSIT_POLLER {id, userid, custmobno, amount, channel}: a cash deposit handed in by the
	 * deposit poller under its own numeric id, without OTP; an id already recorded is not posted again.
	 */
	public JSONObject cashDepositForPoller(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		String id = request.has("id") ? request.getString("id") : "";
		JSONObject recorded = id.matches("\\d{1,18}") ? CashdepositDetails.getcustdepositdet(id) : null;
		if (recorded == null || recorded.length() > 0) {
			responseJson.put("respcode", "94");
			responseJson.put("respdesc", "Invalid Or Already Processed Deposit Id");
			return responseJson;
		}
		return walletCash(request, CASH_DEPOSIT, Long.parseLong(id));
	}

	/**
	 * CASH_WITHDRAWAL {userid (the agent), custmobno, amount, otp, channel}: with the OTP that
	 * CASH_WITH_OTPGEN sent the customer, the customer's wallet pays the agent's wallet.
	 */
	public JSONObject cashWithdrawal(JSONObject request) {
		JSONObject otpResp = cashOtpValidation(request, CASH_WITHDRAWAL);
		if (!"00".equals(otpResp.getString("respcode"))) {
			return otpResp;
		}
		return walletCash(request, CASH_WITHDRAWAL, 0L);
	}

	/** CASH_WITH_OTPGEN {userid, custmobno, amount, channel}: sends the customer the OTP of a cash withdrawal. */
	public JSONObject cashWithdrawalInitiate(JSONObject request) {
		return cashOtp(request, CASH_WITHDRAWAL, "to approve the cash withdrawal of N%s from your wallet.");
	}

	/** Issues an OTP of the given type for the wallet customer custmobno and SMSes it to them. */
	private JSONObject cashOtp(JSONObject request, String type, String purpose) {
		JSONObject responseJson = new JSONObject();
		String mobileNo = CommonUtil.getMobNo(request.has("custmobno") ? request.getString("custmobno") : "");
		String otp = FundTransferDao.createRandomNumber(6L);
		responseJson.put("respcode", "01");
		responseJson.put("respdesc", "Invalid Wallet Customer");
		if ("".equals(WalletDao.getcustomeraccount(mobileNo))) {
			return responseJson;
		}
		if (!MobileBankingDao.insertOtp(request.has("userid") ? request.getString("userid") : "", mobileNo, otp,
				request.has("channel") ? request.getString("channel") : "", type)) {
			responseJson.put("respcode", "03");
			responseJson.put("respdesc", "Service Error");
			return responseJson;
		}
		JSONObject sms = new JSONObject();
		sms.put("mobileNo", mobileNo);
		sms.put("message", "Dear Customer, DO NOT DISCLOSE THIS PIN! kindly use one time pin " + otp + " "
				+ String.format(purpose, request.has("amount") ? request.getString("amount") : ""));
		sms.put("source", "OTP");
		sms.put("accountNo", "");
		sms.put("transtype", type);
		boolean sent = sendSMS(sms).getBoolean("isValid");
		responseJson.put("respcode", sent ? "00" : "02");
		responseJson.put("respdesc", sent ? "SUCCESS" : "SMS sending Fail");
		return responseJson;
	}

	/** Checks the request's otp against the last one of the type issued for custmobno. */
	private static JSONObject cashOtpValidation(JSONObject request, String type) {
		return MobileBankingDao.validateOtp(request.has("otp") ? request.getString("otp") : "", "MOBILE_NO",
				CommonUtil.getMobNo(request.has("custmobno") ? request.getString("custmobno") : ""), type);
	}

	/**
	 * One wallet-core posting between the agent's wallet (userid) and the customer's wallet
	 * (custmobno): a deposit pays the customer, a withdrawal pays the agent. A deposit is recorded
	 * under id.
	 */
	private static JSONObject walletCash(JSONObject request, String type, long id) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Wallet Account Not Found");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String agentAct = WalletDao.getCustomerWalletAct(userid);
			String custAct = WalletDao.getcustomeraccount(CommonUtil.getMobNo(request.has("custmobno") ? request.getString("custmobno") : ""));
			if (agentAct == null || "".equals(custAct) || agentAct.equals(custAct)) {
				return responseJson;
			}
			boolean deposit = CASH_DEPOSIT.equals(type);
			String draccount = deposit ? agentAct : custAct;
			String craccount = deposit ? custAct : agentAct;
			String txnrefno = deposit ? String.valueOf(id) : String.valueOf(System.currentTimeMillis());
			String narration = (deposit ? "CDP:USA/Cash deposit " : "CWD:USA/Cash withdrawal ") + draccount + " to " + craccount;
			JSONObject jbody = new JSONObject();
			jbody.put("txnrefno", txnrefno);
			jbody.put("draccount", draccount);
			jbody.put("craccount", craccount);
			jbody.put("dracctype", "W");
			jbody.put("cracctype", "W");
			jbody.put("txnamount", request.has("amount") ? request.getString("amount") : "");
			jbody.put("feeamt", "0");
			jbody.put("feeaccount", "");
			jbody.put("curreny", "NAIRA");
			jbody.put("txntype", "A");
			jbody.put("servicecode", deposit ? "CASHDEPOSIT" : "CASHWITHDRAWAL");
			jbody.put("exttxnrefno", txnrefno);
			jbody.put("crnarration", narration);
			jbody.put("drnarration", narration);
			jbody.put("feenarration", narration);
			jbody.put("txnexactcode", "000001");
			jbody.put("txnnano", String.valueOf(System.nanoTime()));
			JSONObject jrequest = ServiceWrapper.request(userid, "TRANSAC", jbody);
			jrequest.getJSONObject("jheader").put("channel", request.has("channel") ? request.getString("channel") : "");
			JSONObject walletResp = new ServiceWrapper().caller(jrequest);
			responseJson.put("respcode", walletResp.getString("respcode"));
			responseJson.put("respdesc", walletResp.getString("respdesc"));
			if ("00".equals(walletResp.getString("respcode"))) {
				responseJson.put("refno", txnrefno);
				if (deposit) {
					JSONObject record = new JSONObject(jrequest.getJSONObject("jheader").toString());
					for (String key : jbody.keySet()) {
						record.put(key, jbody.get(key));
					}
					record.put("id", id);
					log.info("deposit [" + txnrefno + "] record [" + CashdepositDetails.inserdepostDet(record) + "]");
				}
			}
		} catch (Exception e) {
			log.error("wallet cash " + type + " failed", e);
		}
		return responseJson;
	}

	/** Runs one insert or update with the given string values and commits; the row count, 0 on failure. */
	private static int execute(String sql, String... values) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		int count = 0;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(sql);
			for (int i = 0; i < values.length; i++) {
				pstmt.setString(i + 1, values[i]);
			}
			count = pstmt.executeUpdate();
			connection.commit();
		} catch (Exception e) {
			log.error("[" + sql + "] failed: " + e.getMessage());
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return count;
	}

	/**
	 * NGRECHARGE: airtime for a customer not registered for mobile banking (see recharge).
	 */
	public JSONObject ngrechargeservices(JSONObject request) {
		return recharge(request, false);
	}

	/**
	 * RECHARGE (routed through RechargeServices): airtime for a registered customer (see recharge).
	 */
	public JSONObject rechargeservices(JSONObject request) {
		return recharge(request, true);
	}

	/**
	 * Airtime for tomobile, paid under payref (a new one when absent): checks the customer
	 * (rejectsDebit; a customer not registered must also hold acccountNumber under frommobile),
	 * debits amount (a wallet customer's own wallet through the wallet core, else acccountNumber
	 * to the airtime settlement account through the bank gateway), has the airtime vendor top up
	 * tomobile and, when the vendor refuses, posts the debit back and lists payref in
	 * REV_RECHARGE_TRANS. Records the recharge in FUND_TRANSFER_TBL as RECHARGE, with respcode 00
	 * only when it was vended. Answers 00 with paymentReference and the vendor's vendReference;
	 * 98 with reversalstatus Y/N when the vendor refused; the debit's own answer when it failed.
	 */
	private JSONObject recharge(JSONObject request, boolean registered) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "Something Went wrong.Please try again later");
			String username = request.getString("username");
			String channel = request.getString("channel");
			String amount = request.getString("amount");
			String tomobile = request.getString("tomobile");
			String account = request.has("acccountNumber") ? request.getString("acccountNumber") : "";
			String frommobile = request.has("frommobile") ? request.getString("frommobile") : username;
			String payref = request.has("payref") ? request.getString("payref") : "U" + Math.abs(new Random().nextLong());

			JSONObject rejection = rejectsDebit(request, username, channel, amount, registered);
			if (rejection != null) {
				return rejection;
			}
			if (!registered) {
				JSONArray accounts = getactsByMobileNo4nonReg(new JSONObject().put("mobileno", frommobile)).optJSONArray("accounts");
				boolean linked = false;
				for (int i = 0; accounts != null && i < accounts.length(); i++) {
					linked |= account.equals(accounts.getJSONObject(i).getString("accountNo"));
				}
				if (!linked) {
					responseJson.put("respcode", "07");
					responseJson.put("respdesc", "Account not held under your mobile number");
					return responseJson;
				}
			}
			boolean wallet = registered && "W".equals(WalletDao.getCustomerType(request));
			String settlement = SETTINGS.get("airtime.settlement.account");
			String narration = channel + "/airtime:" + tomobile;
			JSONObject ftReq = new JSONObject();
			JSONObject debit;
			if (wallet) {
				account = WalletDao.getCustomerWalletAct(username);
				debit = WalletDao.WalletcashwithDrawalrecharge(account, amount, username, payref, payref, frommobile, tomobile);
			} else {
				debit = RestTransctionService.fundTransferServiceCall(rechargePosting(ftReq, account, settlement, request, payref, narration));
			}
			log.info("username [" + username + "] payref [" + payref + "] recharge debit [" + debit + "]");
			if (debit == null || !"00".equals(debit.optString("respcode"))) {
				return debit == null ? responseJson : debit;
			}
			if (debit.has("bankserrequest")) {
				ftReq.put("bankserrequest", debit.getJSONObject("bankserrequest").put("customerId", tomobile));
			}

			JSONObject vend = postJson(SETTINGS.get("airtime.vend.url"),
					new JSONObject().put("reference", payref).put("msisdn", tomobile).put("amount", amount));
			log.info("username [" + username + "] payref [" + payref + "] vendor answer [" + vend + "]");
			String reversal = "N";
			if ("00".equals(vend.optString("responseCode"))) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("vendReference", vend.optString("vendReference"));
			} else {
				JSONObject rev = wallet ? WalletDao.Walletrechargereversal(account, amount, username, payref, "R" + payref)
						: RestTransctionService.fundTransferServiceCall(rechargePosting(new JSONObject(), settlement, account, request, "R" + payref, "REVERSAL " + narration));
				log.info("username [" + username + "] payref [" + payref + "] recharge reversal [" + rev + "]");
				if (rev != null && "00".equals(rev.optString("respcode"))) {
					reversal = "Y";
					rechargeReversed(payref);
				}
				responseJson.put("respcode", "98");
				responseJson.put("respdesc", vend.optString("responseMessage", "Recharge failed"));
				responseJson.put("reversalstatus", reversal);
			}
			responseJson.put("paymentReference", payref);
			responseJson.put("amount", amount);
			FundTransRestServiceDao.fundTransferInsert(ftReq, debit, "RECHARGE", responseJson.getString("respcode"), responseJson.getString("respdesc"),
					false, "0", "0", "0", "0", channel, username, account, "NGN", "D", reversal, vend.optString("vendReference"), payref, amount,
					"0", "0", "", tomobile, "", request.has("otype") ? request.getString("otype") : "ALL");
		} catch (Exception e) {
			log.error("recharge failed", e);
		}
		return responseJson;
	}

	/** The own-bank transfer request of a recharge posting (fundTransferServiceCall), built in ftReq. */
	private static JSONObject rechargePosting(JSONObject ftReq, String from, String to, JSONObject request, String reference, String narration) {
		ftReq.put("fromAcccountNumber", from);
		ftReq.put("toacccountNumber", to);
		ftReq.put("amount", request.getString("amount"));
		ftReq.put("username", request.getString("username"));
		ftReq.put("channel", request.getString("channel"));
		ftReq.put("reqpaymentrefno", reference);
		ftReq.put("description", narration);
		return ftReq;
	}

	/** Lists a recharge's payref in REV_RECHARGE_TRANS, the recharges posted back. */
	private static void rechargeReversed(String payref) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = ConnectionHelper.getConnection();
			pstmt = conn.prepareStatement("INSERT INTO REV_RECHARGE_TRANS (PAYMET_REF_NO) VALUES (?)");
			pstmt.setString(1, payref);
			pstmt.executeUpdate();
			conn.commit();
		} catch (Exception e) {
			log.error("REV_RECHARGE_TRANS insert failed for [" + payref + "]", e);
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
	}

	/**
	 * The checks before a customer's account is debited: for a registered customer the SMS OTP or
	 * token that authtype names, then the day's limit (cumulativeValidation; for a customer not
	 * registered ngcumulativeValidation). null when they pass, else the rejection to answer.
	 */
	static JSONObject rejectsDebit(JSONObject request, String userid, String channel, String amount, boolean registered) {
		String authType = request.has("authtype") ? request.getString("authtype") : "";
		JSONObject check = !registered ? null : "SMS".equals(authType) ? TokenSmsAuthDao.otpValidation(request)
				: "TOKEN".equals(authType) ? new ServiceManager().tokenAuthentication(request) : null;
		if (check == null || "00".equals(check.getString("respcode"))) {
			JSONObject cumReq = new JSONObject().put("userid", userid).put("amount", amount).put("channel", channel);
			check = registered ? CumulativeDao.cumulativeValidation(cumReq) : CumulativeDao.ngcumulativeValidation(cumReq);
		}
		return "00".equals(check.getString("respcode")) ? null : check;
	}
}
