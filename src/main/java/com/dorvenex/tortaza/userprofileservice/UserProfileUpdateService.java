/*
 * Reads and changes a customer's BVN, phone number and e-mail address by calling a remote
 * service-controller web service, then shapes each reply into a JSON object with "respcode" and
 * "respdesc". Each method builds a client from the URL held in the shared property map and finds
 * the user's primary account through GetPrimaryAccount. It then calls one remote operation and
 * maps a remote code of "0" or "00" to "00"/"SUCCESS". The update methods first check the stored
 * PIN for the MOBILE channel and optionally an SMS OTP or token. After a remote success they
 * update local records and send an SMS, and they log the attempt through UserProfileUpdateDao.
 * Exceptions are caught and printed, so callers always get back whatever response object existed
 * at that moment, or null.
 */
package com.dorvenex.tortaza.userprofileservice;

import com.dorvenex.ubn.dao.CommonDao;
import com.dorvenex.ubn.dao.MobileBankingDao;
import com.dorvenex.ubn.dao.TokenSmsAuthDao;
import com.dorvenex.tortaza.services.core.ObjectCreatorImpl;
import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.services.utils.Constants;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.tortaza.util.CommonUtil;
import com.tortaza.channel.retail.controller.Response;
import com.tortaza.channel.retail.controller.ServiceControllers;
import com.tortaza.channel.retail.controller.ServiceControllers_Service;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods are static and share only the logger and the property map, so no instance is needed
 * and calls keep no state between them.
 */
public class UserProfileUpdateService implements Constants {
	private static Logger log = Logger
			.getLogger(UserProfileUpdateService.class);
	/**
	 * Filled once by the static block when the class loads; every method reads the key
	 * "service.servicecontroller.url" from it. Because the field is public and not final, a
	 * reassignment elsewhere changes the endpoint used by later calls.
	 */
	public static Map<String, String> map = null;

	static {
		map = PropertyReader.read();
	}

	/**
	 * Returns the current BVN lookup result for the user's primary account, echoing
	 * "accountNumber" and "currentBVN" into the reply whatever the outcome. For example, a remote
	 * code "0" becomes respcode "00" with respdesc "SUCCESS", while a code "12" keeps the remote
	 * description unchanged.
	 */
	public static JSONObject getCurrentBVN(JSONObject request) {

		JSONObject responseJson = null;
		try {

			// A new client is built on every call. If building the URL fails, the method returns
			// null, because responseJson is only created further down.
			ServiceControllers_Service ss = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));

			ServiceControllers port = ss.getServiceControllersPort();

			responseJson = new JSONObject();
			// These defaults stay in the reply if anything after this point throws, for example a
			// failed remote call, together with any fields already added.
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";

			String userid = request.has("userid") ? request.getString("userid")
					: "";
			// A request without "userid" looks up the primary account for the empty string.
			String accountNumber = GetPrimaryAccount.getAcc(userid);
			String currentBVN = request.has("currentBVN") ? request
					.getString("currentBVN") : "";

			responseJson.put("accountNumber", accountNumber);
			responseJson.put("currentBVN", currentBVN);

			log.info(userid + " Before call getCurrentBVN " + request);

			Response response = port.getCurrentBVN(accountNumber, currentBVN);
			log.info(userid + " After call getCurrentBVN " + response);

			String respCode = response.getCode();
			String respDesc = response.getDescription();

			// If the remote code is null, equals throws a NullPointerException. The generic catch
			// handles it, so the "88" default is returned.
			if (respCode.equals("00") || respCode.equals("0")) {
				respCode = "00";
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", "SUCCESS");

			} else {
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", respDesc);
			}

			log.info(" userid [" + userid + "] getCurrentBVN  Final Response "
					+ responseJson);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Changes the BVN in a fixed order: read the fields, check the PIN for MOBILE, call the remote
	 * updateBVN, normalise the code, then record the attempt. The reply echoes accountNumber, bvn,
	 * channel and userid unless the PIN check fails.
	 */
	public static JSONObject updateBVN(JSONObject request) {

		JSONObject responseJson = null;

		try {

			ServiceControllers_Service ss = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));

			ServiceControllers port = ss.getServiceControllersPort();

			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";

			String bvn = request.has("bvn") ? request.getString("bvn") : "";
			String platform = request.has("channel") ? request
					.getString("channel") : "";
			String userid = request.has("userid") ? request.getString("userid")
					: "";
			String oldbvn = request.has("oldbvn") ? request.getString("oldbvn")
					: "";

			String accountNumber = GetPrimaryAccount.getAcc(userid);

			responseJson.put("accountNumber", accountNumber);
			responseJson.put("bvn", bvn);
			responseJson.put("channel", platform);
			responseJson.put("userid", userid);

			// Only the exact string "MOBILE" triggers the PIN check; other channels go straight to
			// the remote call.
			if ("MOBILE".equals(platform)) {

				String pin = request.has("pin") ? request.getString("pin") : "";
				String dbpin = MobileBankingDao.getPin(userid);

				log.info(" userid [" + userid + "] validating pin");

				// On a mismatch a fresh object holding only code "78" is returned, so the echoed
				// fields are dropped and no attempt is recorded. A null stored PIN throws here and
				// ends in the catch with the "88" default.
				if (!dbpin.equals(pin)) {
					responseJson = new JSONObject();
					responseJson.put("respcode", "78");
					responseJson.put("respdesc", "Invalid Pin");
					return responseJson;
				}

			}

			log.info(" userid [" + userid + "]  Before call updateBVN");

			Response response = port.updateBVN(bvn, accountNumber, platform,
					userid);

			log.info(" userid [" + userid + "]  After call updateBVN "
					+ response);

			String respCode = response.getCode();
			String respDesc = response.getDescription();
			if (respCode.equals("00") || respCode.equals("0")) {
				respCode = "00";
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", "SUCCESS");

			} else {
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", respDesc);
			}

			log.info(" userid [" + userid + "]" + "updateBVN Final Response "
					+ responseJson);

			// Runs for both remote success and remote failure, passing the normalised code. The
			// DAO result is only logged and does not change the returned reply.
			JSONObject dbResponse = new JSONObject();
			dbResponse = UserProfileUpdateDao.updateBvn(userid, bvn, oldbvn,
					platform, respCode, respDesc, request, responseJson);

			log.info(" userid [" + userid + "]" + "updateBVN "
					+ "Inserted DB Response " + dbResponse);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Reads the phone number registered on the primary account. On success it puts the text after
	 * the first '~' of the remote description into "phoneno".
	 */
	public static JSONObject getCurrentPhone(JSONObject request) {

		JSONObject responseJson = null;
		try {

			ServiceControllers_Service ss = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));

			ServiceControllers port = ss.getServiceControllersPort();

			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";

			String userid = request.has("userid") ? request.getString("userid")
					: "";
			String accountNumber = GetPrimaryAccount.getAcc(userid);
			String phone = request.has("phone") ? request.getString("phone")
					: "";

			log.info(" userid [" + userid + "]  Before call getCurrentPhone "
					+ request);

			Response response = port.getCurrentPhoneCeva(accountNumber);

			log.info(" userid [" + userid + "]  After call getCurrentPhone "
					+ response);

			String respCode = response.getCode();
			String respDesc = response.getDescription();

			if (respCode.equals("00") || respCode.equals("0")) {
				respCode = "00";
				responseJson.put("respcode", respCode);
				// For a description "X~12345" the phone number is "12345". With no '~', indexOf
				// gives -1, so substring(0) returns the whole description.
				responseJson.put("respdesc", "SUCCESS");
				// the phone number follows the '~' in the description
				responseJson.put("phoneno", respDesc.substring(
						respDesc.indexOf('~') + 1, respDesc.length()));
			} else {
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", respDesc);
			}
			log.info("  userid [" + userid
					+ "] getCurrentPhone  Final Response " + responseJson);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Changes the mobile number through a chain of gates in this order: normalise the number,
	 * check the PIN for MOBILE, check for a duplicate locally, check the OTP or token, check for
	 * an existing account, then make the remote call. Any gate that fails returns at once, so the
	 * remote update, local update, SMS and attempt record all happen only after every gate passes.
	 */
	public static JSONObject updatePhoneNumber(JSONObject request) {

		JSONObject responseJson = null;

		try {

			ServiceControllers_Service ss = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));

			ServiceControllers port = ss.getServiceControllersPort();

			// Needed only for the token branch, which calls an instance method.
			ServiceManager serviceManager = new ServiceManager();

			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String requestType = "UPDATE_MOBILE";

			String phoneNumber = request.has("phoneNumber") ? request
					.getString("phoneNumber") : "";
			String platform = request.has("channel") ? request
					.getString("channel") : "";
			String userid = request.has("userid") ? request.getString("userid")
					: "";
			String oldphoneNumber = request.has("oldphoneNumber") ? request
					.getString("oldphoneNumber") : "";
			String accountNumber = GetPrimaryAccount.getAcc(userid);

			// Normalised before it is echoed or checked, so the duplicate checks, remote call and
			// records all use the converted form.
			phoneNumber = CommonUtil.getMobNo(phoneNumber);

			responseJson.put("accountNumber", accountNumber);
			responseJson.put("phoneNumber", phoneNumber);
			responseJson.put("channel", platform);
			responseJson.put("userid", userid);

			if ("MOBILE".equals(platform)) {

				String pin = request.has("pin") ? request.getString("pin") : "";
				String dbpin = MobileBankingDao.getPin(userid);

				log.info(" userid [" + userid + "] validating pin");

				if (!dbpin.equals(pin)) {
					responseJson = new JSONObject();
					responseJson.put("respcode", "78");
					responseJson.put("respdesc", "Invalid Pin");
					return responseJson;
				}

			}

			// A true result is treated as the number already being in use. The reply is a fresh
			// object with code "01", returned before any OTP or token is consumed.
			if (UserProfileUpdateDao.validateMobileNo(phoneNumber)) {
				responseJson = new JSONObject();
				responseJson.put("respcode", "01");
				responseJson
						.put("respdesc",
								"Mobile number already exists! Please try again with another number");
				return responseJson;
			}
			// Only "SMS" and "TOKEN" select a second check; any other value, including a missing
			// one, goes on to the account-existence check.
			String authType = request.has("authtype") ? request
					.getString("authtype") : "";

			if ("SMS".equals(authType)) {
				JSONObject smsresponse = TokenSmsAuthDao
						.otpValidation(request);

				log.info("SMS Response [" + smsresponse + "]");

				long stime2 = System.currentTimeMillis();
				String smsRespCode = smsresponse.getString("respcode");

				log.info("TURN-UP-TIME: servicemethod [TokenSmsAuthDao.otpValidation]  fundTransfer ["
						+ (System.currentTimeMillis() - stime2) + "]");

				// The OTP result object itself is returned on failure, so the caller sees its own
				// code and description instead of this method's fields.
				if (!"00".equals(smsRespCode)) {

					return smsresponse;
				}
			} else if ("TOKEN".equals(authType)) {

				long stime2 = System.currentTimeMillis();

				JSONObject tokenresp = serviceManager.tokenAuthentication(request);

				log.info("TURN-UP-TIME: servicemethod [tokenAuthentication]  fundTransfer ["
						+ (System.currentTimeMillis() - stime2) + "]");

				log.info("Token Response [" + tokenresp + "]");
				String tokenRespCode = tokenresp.getString("respcode");
				if (!"00".equals(tokenRespCode)) {
					return tokenresp;
				}
			}

			// This reuses the reply that already holds the echoed fields and sets code "88" with
			// its own message.
			if (ServiceManager.isActExtByMobNo(phoneNumber)) {
				responseJson.put("respcode", "88");
				responseJson.put("respdesc", "Mobile Number allready exists.");
				return responseJson;
			}

			log.info(" userid [" + userid + "] phoneNumber| " + phoneNumber
					+ "| Before call updatePhoneNumber");

			Response response = port.updatePhoneNumber(phoneNumber,
					accountNumber, platform, userid);

			log.info(" userid [" + userid + "] After call updatePhoneNumber "
					+ response);

			String respCode = response.getCode();
			String respDesc = response.getDescription();

			// The raw remote reply is captured here because the success branch replaces
			// responseJson. The attempt record therefore always gets the bank's own answer.
			JSONObject bankResp = new ObjectCreatorImpl()
					.getJsonObject(response);

			if (respCode.equals("00") || respCode.equals("0")) {
				// On success the returned object becomes the local DAO result, so the echoed
				// fields disappear and the final code and description are those of the local
				// update, not the remote one. The SMS result is only logged.
				responseJson = UserProfileUpdateDao.updatePhoneonCeva(userid,
						phoneNumber);
				JSONObject smsresponse = CommonDao.sendSms(userid, requestType,
						request, platform);
				log.info(" userid [" + userid + "] After call sendSms "
						+ smsresponse);
				// These values are what gets recorded below. If the DAO result lacks "respcode",
				// getString throws, the catch runs, and no attempt is recorded.
				respCode = responseJson.getString("respcode");
				respDesc = responseJson.getString("respdesc");

			} else {
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", respDesc);
			}

			log.info("  userid [" + userid
					+ "] updatePhoneNumber Final Response " + responseJson);

			// Reached after both remote success and remote failure, but never after an early
			// return from one of the gates above.
			JSONObject dbResponse = new JSONObject();
			dbResponse = UserProfileUpdateDao.updatePhoneNumber(userid,
					phoneNumber, oldphoneNumber, platform, respCode, respDesc,
					request, bankResp);
			log.info(" userid [" + userid + "] updatePhoneNumber "
					+ " Inserted DB Response " + dbResponse);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Gives "Y" when the e-mail lookup for the account returns "00" and "N" for any other code. If
	 * the lookup returns null or throws, the exception is caught and null is returned.
	 */
	public static String getCurrentMailStatus(String acctNo) {
		JSONObject resp = new JSONObject();
		String status = null;
		try {

			resp = UserProfileUpdateService.getExistEmailId(acctNo);
			String code = resp.getString("respcode");

			if (code.equals("00"))
				status = "Y";
			else
				status = "N";

		} catch (JSONException e) {

			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return status;

	}

	/**
	 * Looks up the e-mail on the user's primary account. Unlike the phone and BVN lookups, a
	 * failure always reports "Fail" instead of the remote description.
	 */
	public static JSONObject getExistEmailId(JSONObject request) {
		JSONObject responseJson = null;
		try {

			ServiceControllers_Service ss = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));

			ServiceControllers port = ss.getServiceControllersPort();

			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";

			String userid = request.has("userid") ? request.getString("userid")
					: "";
			String accountNumber = GetPrimaryAccount.getAcc(userid);
			String email = request.has("email") ? request.getString("email")
					: "";

			log.info(" userid [" + userid + "]  Before call getCurrentEmail "
					+ request);

			Response response = port.getCurrentEmailCeva(accountNumber);

			log.info(" userid [" + userid + "]  After call getCurrentEmail "
					+ response);

			String respCode = response.getCode();
			String respDesc = response.getDescription();

			if (respCode.equals("00") || respCode.equals("0")) {
				respCode = "00";
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", "SUCCESS");
				// the e-mail address follows the '~' in the description
				responseJson.put("email", respDesc.substring(
						respDesc.indexOf('~') + 1, respDesc.length()));
			} else {
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", "Fail");
			}
			log.info(" userid [" + userid + "]getExistEmailId   Final Response "
					+ responseJson);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return responseJson;
	}

	/**
	 * Same lookup as the JSON overload, but it takes the account number directly and skips the
	 * primary-account resolution. getCurrentMailStatus relies on this form.
	 */
	public static JSONObject getExistEmailId(String accountNumber) {
		JSONObject responseJson = null;
		try {

			ServiceControllers_Service ss = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));

			ServiceControllers port = ss.getServiceControllersPort();

			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";

			Response response = port.getCurrentEmailCeva(accountNumber);

			String respCode = response.getCode();
			String respDesc = response.getDescription();

			log.info(" accountNumber [" + accountNumber + "] respCode ["
					+ response + "] respDesc [" + respDesc + "]");

			if (respCode.equals("00") || respCode.equals("0")) {
				respCode = "00";
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", "SUCCESS");
				// the e-mail address follows the '~' in the description
				responseJson.put("email", respDesc.substring(
						respDesc.indexOf('~') + 1, respDesc.length()));
			} else {
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", "Fail");
			}
			log.info(" accountNumber [" + accountNumber
					+ "]getExistEmailId   Final Response " + responseJson);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return responseJson;
	}

	/**
	 * Changes the e-mail address with the same PIN, OTP/token, remote call, local update, SMS and
	 * record steps as updatePhoneNumber. It has no normalisation and no duplicate checks on the
	 * new address.
	 */
	public static JSONObject updateEmailid(JSONObject request) {

		JSONObject responseJson = null;
		// Created outside the try block, unlike in updatePhoneNumber, so it exists even if
		// building the client fails.
		ServiceManager serviceManager = new ServiceManager();
		try {

			ServiceControllers_Service ss = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));

			ServiceControllers port = ss.getServiceControllersPort();

			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";

			String email = request.has("email") ? request.getString("email")
					: "";
			String platform = request.has("channel") ? request
					.getString("channel") : "";
			String userid = request.has("userid") ? request.getString("userid")
					: "";
			String oldemail = request.has("oldemail") ? request
					.getString("oldemail") : "";

			String accountNumber = GetPrimaryAccount.getAcc(userid);
			String requestType = "UPDATE_EMAIL";

			responseJson.put("accountNumber", accountNumber);
			responseJson.put("email", email);
			responseJson.put("channel", platform);
			responseJson.put("userid", userid);

			if ("MOBILE".equals(platform)) {

				String pin = request.has("pin") ? request.getString("pin") : "";
				String dbpin = MobileBankingDao.getPin(userid);

				log.info(" userid [" + userid + "] validating pin");

				if (!dbpin.equals(pin)) {
					responseJson = new JSONObject();
					responseJson.put("respcode", "78");
					responseJson.put("respdesc", "Invalid Pin");
					return responseJson;
				}

			}
			// As for the phone update, only "SMS" or "TOKEN" adds a check; any other value goes
			// straight to the remote call.
			String authType = request.has("authtype") ? request
					.getString("authtype") : "";
			if ("SMS".equals(authType)) {
				JSONObject smsresponse = TokenSmsAuthDao
						.otpValidation(request);

				log.info("SMS Response [" + smsresponse + "]");

				long stime2 = System.currentTimeMillis();
				String smsRespCode = smsresponse.getString("respcode");

				log.info("TURN-UP-TIME: servicemethod [TokenSmsAuthDao.otpValidation]  fundTransfer ["
						+ (System.currentTimeMillis() - stime2) + "]");

				if (!"00".equals(smsRespCode)) {

					return smsresponse;
				}
			} else if ("TOKEN".equals(authType)) {

				long stime2 = System.currentTimeMillis();

				JSONObject tokenresp = serviceManager.tokenAuthentication(request);

				log.info("TURN-UP-TIME: servicemethod [tokenAuthentication]  fundTransfer ["
						+ (System.currentTimeMillis() - stime2) + "]");

				log.info("Token Response [" + tokenresp + "]");
				String tokenRespCode = tokenresp.getString("respcode");
				if (!"00".equals(tokenRespCode)) {
					return tokenresp;
				}
			}

			log.info(" userid [" + userid + "] Before call updateEmailAddress");

			// The account number comes first here, whereas updatePhoneNumber passes the new value
			// first, so the argument order must match each remote operation.
			Response response = port.updateEmailAddress(accountNumber, email,
					platform, userid);

			log.info(" userid [" + userid + "]After call updateEmailAddress "
					+ response);

			String respCode = response.getCode();
			String respDesc = response.getDescription();

			// Kept separately because a success replaces responseJson with the local result.
			JSONObject bankResp = new ObjectCreatorImpl()
					.getJsonObject(response);

			if (respCode.equals("00") || respCode.equals("0")) {
				// After a remote success the reply is the local update's result, and its code and
				// description are what gets recorded. The sendSms result is only logged.
				responseJson = UserProfileUpdateDao.updateEmailonCeva(userid,
						email);
				JSONObject smsresponse = CommonDao.sendSms(userid, requestType,
						request, platform);
				log.info(" userid [" + userid + "] After call sendSms "
						+ smsresponse);
				respCode = responseJson.getString("respcode");
				respDesc = responseJson.getString("respdesc");

			} else {
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", respDesc);
			}

			log.info(" userid [" + userid + "]updateEmailid  Final Response "
					+ responseJson);
			JSONObject dbResponse = new JSONObject();
			// Records every attempt that reaches the remote call, passing the old address from the
			// request and the raw bank reply.
			dbResponse = UserProfileUpdateDao.updateEmail(userid, email,
					oldemail, platform, respCode, respDesc, request, bankResp);
			log.info(" userid [" + userid + "]updateEmailid  Inserted DB Response "
					+ dbResponse);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

}
