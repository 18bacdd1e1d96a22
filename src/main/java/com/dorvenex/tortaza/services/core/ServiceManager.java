package com.dorvenex.tortaza.services.core;

import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.wallet.services.core.WalletDao;
import com.dorvenex.ubn.dao.CustWalletRegistaration;
import com.dorvenex.uniobank.service.rest.RestTransctionService;
import com.dorvenex.wallet.core.service.ServiceWrapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handlers for the account, channel and wallet services that ServiceCaller routes here, and
 * helpers the other services share.
 */
public class ServiceManager {
	static Logger log = Logger.getLogger(ServiceManager.class);

	// Area F
	/**
	 * The 234XXXXXXXXXX form of a mobile number (see CommonUtil.getMobNo).
	 */
	public static String getMobileNo(String mobileNo) {
		return CommonUtil.getMobNo(mobileNo);
	}

	// Area A
	/**
	 * Posts one JSON request to an outside JSON service and returns its JSON answer; an empty
	 * object when the call fails.
	 */
	static JSONObject postJson(String url, JSONObject request) {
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
		JSONObject smsResp = postJson(PropertyReader.read().get("service.sms.url"), smsRequest);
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
		env.put(Context.PROVIDER_URL, PropertyReader.read().get("service.ldap.url"));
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

	public JSONObject getUserProfile(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject userStatusCheck(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject updateDesirePin(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject biontbcustomerRegistration(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject internetCustRegistration(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject customerRegistration(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	// Area B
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

	// Area C
	public static boolean isActExtByMobNo(String mobileNo) {
		throw new UnsupportedOperationException("not written yet");
	}

	// Area D
	public static JSONObject getCustomerNameByAcc(JSONObject request, String transType) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject payBilsFundTransfer(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject payBilsReversal(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject fundTransferCustToGl(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject reconciliation(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject iniFundTransfer(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	// Area E
	public JSONObject accountOpeningNewCust(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject accountOpeningExistCust(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject accountEnquiry(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject callBVNInfo(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject getCustomerBalBcodeByAcc(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject getCustomerWithdraBalBcodeByAcc(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject branchList(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject mobileCustomerDetails(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject isAccountLinkWithMobNo(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject getCustomerByAccNo(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject balanceenqByAccountno(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject accountCustinfoByCustid(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject getaccountsByMobileNO(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject getactsByMobileNo4nonReg(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	// Area G
	public JSONObject callpaystackBVNInfo(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject callpaystackBVNInfoWithValidation(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	// Area I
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

	private static JSONObject walletPosting(String userid, String txnrefno, String dr, String drtype, String cr, String crtype,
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

	// Area J
	public JSONObject agentTopup(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject agentTopupReversal(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject cashDeposit(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject cashDepositInitiate(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject cashDepositForPoller(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject cashWithdrawal(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject cashWithdrawalInitiate(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	// Area L
	public JSONObject ngrechargeservices(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject rechargeservices(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
