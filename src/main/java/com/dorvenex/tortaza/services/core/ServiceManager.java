package com.dorvenex.tortaza.services.core;

import com.dorvenex.tortaza.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handlers for the account, channel and wallet services that ServiceCaller routes here, and
 * helpers the other services share.
 */
public class ServiceManager {

	// Area F
	/**
	 * The 234XXXXXXXXXX form of a mobile number (see CommonUtil.getMobNo).
	 */
	public static String getMobileNo(String mobileNo) {
		return CommonUtil.getMobNo(mobileNo);
	}

	// Area A
	public JSONObject sendSMS(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject ldapAuthetication(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject tokenAuthentication(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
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
	public static JSONArray getAccountFromReq(JSONObject balanceResponse) {
		throw new UnsupportedOperationException("not written yet");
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
	public JSONObject walletCustomerReg(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject walletToWalletPostings(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject ActtowalletfndTrans(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject walletFundtransfurOther(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject walletToActfndTrans(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject accountToWallet(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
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
