package com.dorvenex.tortaza.services.core;

import com.dorvenex.ubn.dao.AccountOpeningDao;
import com.dorvenex.ubn.dao.CampaignNoteDao;
import com.dorvenex.ubn.dao.CommonDao;
import com.dorvenex.ubn.dao.CumulativeDao;
import com.dorvenex.ubn.dao.DebitCardDao;
import com.dorvenex.ubn.dao.FillLoginResponseDao;
import com.dorvenex.ubn.dao.FundTransferDao;
import com.dorvenex.ubn.dao.InitialProductDao;
import com.dorvenex.ubn.dao.MigratedDataDao;
import com.dorvenex.ubn.dao.MobileBankingDao;
import com.dorvenex.ubn.dao.OtherservicesDAO;
import com.dorvenex.ubn.dao.PayBillsDao;
import com.dorvenex.ubn.dao.PreApprovalLoanDao;
import com.dorvenex.ubn.dao.TokenSmsAuthDao;
import com.dorvenex.tortaza.services.utils.Constants;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.tortaza.services.utils.SecurityUtil;
import com.dorvenex.tortaza.services.utils.SegmentHelper;
import com.dorvenex.tortaza.services.utils.StringWorker;
import com.dorvenex.tortaza.userprofileservice.UserProfileUpdateService;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.wallet.services.core.WalletDao;
import com.dorvenex.tortaza.wallet.services.core.WalletUtil;
import com.tortaza.channel.retail.controller.AccountListDao;
import com.tortaza.channel.retail.controller.BankData;
import com.tortaza.channel.retail.controller.BizSegmentResponse;
import com.tortaza.channel.retail.controller.BranchData;
import com.tortaza.channel.retail.controller.CardAccountDetail;
import com.tortaza.channel.retail.controller.CardServiceRequestData;
import com.tortaza.channel.retail.controller.ClientDetails;
import com.tortaza.channel.retail.controller.CustomerAccts;
import com.tortaza.channel.retail.controller.CustomerEligibilityResponse;
import com.tortaza.channel.retail.controller.CustomerTransactionInfo;
import com.tortaza.channel.retail.controller.CustomerTransactions;
import com.tortaza.channel.retail.controller.GefuTransactionsResponseData;
import com.tortaza.channel.retail.controller.LoanData;
import com.tortaza.channel.retail.controller.LoanScheduleData;
import com.tortaza.channel.retail.controller.MiniStatement;
import com.tortaza.channel.retail.controller.QuickTellerBillerDetailsData;
import com.tortaza.channel.retail.controller.QuickTellerBillersData;
import com.tortaza.channel.retail.controller.QuickTellerTansRequestData;
import com.tortaza.channel.retail.controller.QuicktellerCategory;
import com.tortaza.channel.retail.controller.RegisterInterestResponse;
import com.tortaza.channel.retail.controller.Response;
import com.tortaza.channel.retail.controller.SavedBeneficiariesData;
import com.tortaza.channel.retail.controller.SchGefuTransactionsRequestData;
import com.tortaza.channel.retail.controller.ServiceControllers;
import com.tortaza.channel.retail.controller.ServiceControllers_Service;
import com.tortaza.channel.retail.controller.TdBookingCreation;
import com.tortaza.channel.retail.controller.TdDetails;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance and static methods share the same static state: the property map and the pay-code list,
 * both filled once when the class is first loaded.
 */
public class UserAuthentication implements Constants {
	/**
	 * Filled by the static block below and read by every method for the
	 * service.servicecontroller.url entry; if that entry is missing, building the URL fails and
	 * each method falls back to its catch path.
	 */
	public static Map<String, String> map = null;

	/**
	 * One logger serves all methods; request bodies and responses are written to it at info level.
	 */
	private static Logger log = Logger.getLogger(UserAuthentication.class);
	// Pay codes for which no bill-payment fee is looked up
	private static ArrayList disallow_paycode = new ArrayList();
	static {
		// The property map is read before the pay codes are added, so both are ready as soon as
		// any caller touches the class.
		map = PropertyReader.read();
		// The list is a raw ArrayList, and paybills tests it with contains, which relies on
		// String.equals, so a pay code is exempt only when it matches one of these 37 distinct
		// strings exactly, with no padding or numeric conversion.
		disallow_paycode.add("10902");
		disallow_paycode.add("10903");
		disallow_paycode.add("10904");
		disallow_paycode.add("10905");
		disallow_paycode.add("10906");
		disallow_paycode.add("10907");
		disallow_paycode.add("10908");
		disallow_paycode.add("10901");
		disallow_paycode.add("50701");
		disallow_paycode.add("61701");
		disallow_paycode.add("91302");
		disallow_paycode.add("91303");
		disallow_paycode.add("91304");
		disallow_paycode.add("91305");
		disallow_paycode.add("91306");
		disallow_paycode.add("91307");
		disallow_paycode.add("91308");
		disallow_paycode.add("91309");
		disallow_paycode.add("90301");
		disallow_paycode.add("90302");
		disallow_paycode.add("90303");
		disallow_paycode.add("90304");
		disallow_paycode.add("90102");
		disallow_paycode.add("90103");
		disallow_paycode.add("90104");
		disallow_paycode.add("90105");
		disallow_paycode.add("90106");
		disallow_paycode.add("90801");
		disallow_paycode.add("90802");
		disallow_paycode.add("90803");
		disallow_paycode.add("90804");
		disallow_paycode.add("90805");
		disallow_paycode.add("90806");
		disallow_paycode.add("10201");
		disallow_paycode.add("9041337");
		disallow_paycode.add("50601");
		disallow_paycode.add("9171335");
	}

	/**
	 * Logs a user in by calling the remote customerlogin operation and, when the returned status
	 * starts with SUCCESS, adds user status, campaign note, loan eligibility, profile data, email
	 * status and segment code to the response. A status of BLOCKED gives 02 and any other status
	 * gives 01.
	 */
	public JSONObject userAuthentication(JSONObject request) {
		long stime = System.currentTimeMillis();
		JSONObject responseJson = null;
		String auth = "";
		try {
			
			log.info("======================= userAuthentication start ==========================================");
			// The 88 default and the boolean isValid false are set before any remote call, so a
			// failure before the login returns them unchanged.
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			responseJson.put("isValid", false);
			// A missing username becomes an empty string and is lowercased for the login; the
			// loan-eligibility lookup further down reads the username from the request again,
			// without lowercasing it.
			String username = request.has("username") ? request.getString("username").toLowerCase() : "";
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			long stime2 = System.currentTimeMillis();
			log.info("Before Calling customerlogin URL [" + map.get("service.servicecontroller.url") + "]");
			// The third argument is sent as an empty string. A null status would throw at
			// startsWith below, and the catch then leaves the 88 default in place.
			auth = port.customerlogin(username, request.getString("password"), "");
			log.info("TURN-UP-TIME: servicemethod [customerlogin]  userAuthentication [" + (System.currentTimeMillis()-stime2)
					+ "]");
			log.info("username [" + username + "] Authenticate [" + auth + "]");
			// The startsWith test already covers the exact value, so a status such as SUCCESS
			// followed by more text is still a success; that full text is what the segment lookup
			// receives.
			if ("SUCCESS".equals(auth) || auth.startsWith("SUCCESS")) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				// The enrichment calls each add one key: user status read from the whole request,
				// the campaign note by lowercased username, then the pre-approved loan object,
				// which is empty when the eligibility lookup fails.
				String userstatus = MobileBankingDao.getUserstatusByuserid(request);
				responseJson.put("userstatus", userstatus);
				String campleNote= CampaignNoteDao.getcampNote(username);
				responseJson.put("campaign_note", campleNote);
				JSONObject preaprloanobj = getCustomerLoanEligibility(request.getString("username"));
				responseJson.put("preapprovedloandata", preaprloanobj);
				 log.info("userid |" + username + "| before adding response |"
				 + responseJson);
				// filluserDataToResponse returns the object that replaces responseJson. The email
				// check below reads accountno from it, so it must run after this call; if it ran
				// earlier it would always receive the "-" placeholder.
				responseJson = FillLoginResponseDao.filluserDataToResponse(username, responseJson);
				 log.info("userid |" + username + "| after adding response |" + responseJson);
				String isEmailExist = UserProfileUpdateService
						.getCurrentMailStatus(responseJson.has("accountno") ? responseJson.getString("accountno") : "-");
				responseJson.put("isemailexist", isEmailExist);
				// The segment code is derived from the full login status string, not from a
				// separate service call.
				String segmentcode = SegmentHelper.getSigment(auth);
				responseJson.put("segmentcode", segmentcode);
				responseJson.put("segmentcode", segmentcode);
			} else if ("BLOCKED".equals(auth)) {
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "UserName Blocked");
			} else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid UserName/Password");
			}
			// On every path that reaches here, isValid ends as the raw status string and replaces
			// the boolean default.
			responseJson.put("isValid", auth);

			log.info("responseJson [" + responseJson.toString() + "]");
			log.info("======================= userAuthentication end ==========================================");
		} catch (Exception e) {
			// Any exception is printed and the method still returns responseJson with the defaults
			// and whatever keys were added before the failure.
			e.printStackTrace();
		}
		log.info("TURN-UP-TIME:  userAuthentication total time [" + (System.currentTimeMillis()-stime)
				+ "]");
		return responseJson;
	}

	/**
	 * Builds the balance response from the remote account list of the user and passes it, together
	 * with any wallet data, through WalletUtil.buildBalnceEnqResponse. getLoanDetails and
	 * viewTdDetails call this method only to find a user's account numbers.
	 */
	public JSONObject balanceEnquiry(JSONObject request) {
		long stime = System.currentTimeMillis();
		JSONObject responseJson = null;
		try {
			log.info("================== Balance Enq Start =========================");
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			log.info("Before Calling Balance Enq Service [" + map.get("service.servicecontroller.url") + "]");
			log.info("Balance Enq Request Object [" + request + "]");
			String username = request.has("username") ? request.getString("username").toLowerCase() : "";
			// With custtype M the account-list branch runs and no wallet lookup is made; W answers
			// from the wallet alone, and B fetches the wallet as well as the account list. The
			// value is also echoed in the response.
			String custtype = "M";
			responseJson.put("custtype", custtype);
			JSONObject walresponseJSON = new JSONObject();
			if ("W".equals(custtype)) {
				walresponseJSON = WalletDao.walletBalanceEnq(request);
				responseJson = WalletUtil.buildBalnceEnqResponse(null, walresponseJSON, custtype);
			} else if ("B".equals(custtype) || "M".equals(custtype) || "X".equals(custtype)) {
				if ("B".equals(custtype)) {
					walresponseJSON = WalletDao.walletBalanceEnq(request);
				}
				ServiceControllers_Service service = new ServiceControllers_Service(
						new URL(map.get("service.servicecontroller.url")));
				ServiceControllers port = service.getServiceControllersPort();
				long stime2 = System.currentTimeMillis();
				// The account list is requested with the username exactly as sent, not with the
				// lowercased copy above.
				List<AccountListDao> lacclist = port.getAccountList(request.getString("username"));
				log.info(
						"TURN-UP-TIME: servicemethod [getAccountList]  balanceEnquiry [" + (System.currentTimeMillis()-stime2)
								+ "]");
				// A null list and an empty list both give 77; only the description text differs,
				// one of them ending with a period.
				if (lacclist != null) {
					if (lacclist.size() == 0) {
						resp = "User Does Not Exists.";
						responseJson.put("respcode", "77");
						responseJson.put("respdesc", "User Does Not Exists.");
					} else {
						resp = "SUCCESS";
						JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(lacclist);
						responseJson.put("balInfo", jsonArray);
						responseJson.put("respcode", "00");
						responseJson.put("respdesc", "SUCCESS");
					}
				} else {
					resp = "User Does Not Exists.";
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "User Does Not Exists");
				}
				// The wallet argument is an empty object unless custtype is B, and the helper's
				// return value replaces responseJson completely.
				responseJson = WalletUtil.buildBalnceEnqResponse(responseJson, walresponseJSON, custtype);
			}
			log.info("Response - " + responseJson.toString());
			log.info("==================Balance Enq End =========================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		log.info("TURN-UP-TIME:  balanceEnquiry total time [" + (System.currentTimeMillis()-stime)
				+ "]");
		return responseJson;
	}

	/**
	 * Same flow as balanceEnquiry, but it asks for the account list that includes credit-card
	 * accounts, uses the lowercased username and never consults the wallet.
	 */
	public JSONObject fetchallaccountswithcreditcardact(JSONObject request) {
		long stime = System.currentTimeMillis();
		JSONObject responseJson = null;
		try {
			log.info("================== fetchallaccountswithcreditcardact Start =========================");
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			log.info("Before Calling Balance Enq Service [" + map.get("service.servicecontroller.url") + "]");
			log.info("Balance Enq Request Object [" + request + "]");
			String username = request.has("username") ? request.getString("username").toLowerCase() : "";
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			long stime2 = System.currentTimeMillis();
			List<AccountListDao> lacclist = port.getAccountListWithCreditCardAccounts(username);
			log.info(
					"TURN-UP-TIME: servicemethod [getAccountList]  balanceEnquiry [" + (System.currentTimeMillis()-stime2)
							+ "]");
			if (lacclist != null) {
				// An empty list leaves respcode 88 with a user-not-found description, while a null
				// list gives 77, unlike balanceEnquiry, where both give 77.
				if (lacclist.size() == 0) {
					resp = "User Does Not Exists.";
					responseJson.put("respcode", "88");
					responseJson.put("respdesc", "User Does Not Exists.");
				} else {
					resp = "SUCCESS";
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(lacclist);
					responseJson.put("balInfo", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				resp = "User Does Not Exists.";
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "User Does Not Exists");
			}
			log.info("Response - " + responseJson.toString());
			log.info("================== fetchallaccountswithcreditcardact End =========================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		log.info("TURN-UP-TIME:  balanceEnquiry total time [" + (System.currentTimeMillis()-stime)
				+ "]");
		return responseJson;
	}

	/**
	 * Checks an account number for self-registration: it refuses accounts already profiled,
	 * rejects unknown accounts, and otherwise returns the customer details and suggested
	 * usernames, stores an OTP and texts it to the customer's normalised mobile number.
	 */
	public static JSONObject accountNovalidation(JSONObject request) {
		JSONObject responseJson = null;
		try {
			// This object carries no default codes and is replaced again once the client is built,
			// so a failure before any branch returns an empty JSON object.
			responseJson = new JSONObject();
			log.info(
					"======================= accountNovalidation Start ==========================================");
			log.info("accountNovalidation request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String resp = "";
			String acccountNumber = request.has("accountNumber") ? request.getString("accountNumber") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			// When isAccountExistOnNIB is true the method answers 02 at once and looks up nothing
			// else.
			boolean status = port.isAccountExistOnNIB(acccountNumber);
			log.info("status [" + status + "]");
			if (status) {
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "The account has already been profiled for OnlineBanking or Mobile Banking");
			} else {
				List<CustomerAccts> customerData = port.getAccountSummary(acccountNumber);
				// An empty summary gives 01; a null summary throws at size() and ends in the catch
				// with the empty object.
				if (customerData.size() == 0) {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "Invalid Account Number");
				} else {
					// The OTP is created with argument 6 before the customer details are fetched,
					// and the same value is both stored and sent.
					String otp = FundTransferDao.createRandomNumber(6L);
					ClientDetails clientDetails = port.getCustomerDetailsWithAcctNumber(acccountNumber);
					JSONObject custaccountinfo = new ObjectCreatorImpl().getJsonObject(clientDetails);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
					responseJson.put("CustomerAcctsDetail", custaccountinfo);
					// Suggested usernames are built from the customer name and date of birth
					// returned by the bank.
					responseJson.put("usernames", StringWorker.genarateUserName(clientDetails.getCustomerName(),
							clientDetails.getDateOfBirth()));
					log.info("Mobile Number [" + clientDetails.getCustPhone() + "]");
					// Without a phone number the response is still 00 with account details and
					// usernames, but no OTP is stored or sent and no smsrespcode key is added.
					if (clientDetails.getCustPhone() != null) {
						String changedmobno = CommonUtil.getMobNo(clientDetails.getCustPhone());
						log.info("After change Mobileno [" + changedmobno + "]");
						responseJson.put("customermobileno", changedmobno);
						// The OTP is stored against account, normalised number and channel before
						// the SMS is sent, so it exists even when sending fails. The main respcode
						// stays 00 either way, and only smsrespcode reports the SMS outcome.
						MobileBankingDao.otpgenForRegistration(acccountNumber, changedmobno, channel, otp);
						JSONObject smsRequest = new JSONObject();
						smsRequest.put("mobileNo", changedmobno);
						smsRequest.put("message", "Dear Customer your registration otp [" + otp + "]");
						smsRequest.put("source", "OTP");
						smsRequest.put("accountNo", acccountNumber);
						// This log line lists the mobile number, source and account but not the
						// message, so the OTP text is not written to the log.
						log.info("smsRequest [mobileNo=" + changedmobno + ", source=OTP, accountNo=" + acccountNumber + "]");
						JSONObject smsresp = new ServiceManager().sendSMS(smsRequest);// send sms
						log.info("smsresp [" + smsresp + "]");
						// getBoolean throws if the SMS response has no isValid key, which sends
						// the flow to the catch with the partly filled response.
						if (smsresp.getBoolean("isValid")) {
							responseJson.put("smsrespcode", "00");
							responseJson.put("smsrespdesc", "SUCCESS");
						} else {
							responseJson.put("smsrespcode", "02");
							responseJson.put("smsrespdesc", "SMS sending Fail");
						}
					}
				}
			}

			log.info("responseJson " + responseJson.toString());
			log.info(
					"======================= accountNovalidation end ==========================================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Looks up the account summary and asks MigratedDataDao for usernames held in migrated data; a
	 * non-null array means the account belongs to a migrated user.
	 */
	public static JSONObject isMigrationAccountNo(JSONObject request) {
		JSONObject responseJson = null;
		try {
			responseJson = new JSONObject();
			log.info(
					"======================= isMigrationAccountNo Start ==========================================");
			log.info("accountNovalidation request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String acccountNumber = request.has("accountNumber") ? request.getString("accountNumber") : "";
			List<CustomerAccts> customerData = port.getAccountSummary(acccountNumber);
			// A null summary throws here, and the catch returns the empty object created above.
			if (customerData.size() == 0) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid Account Number");
			} else {
				// The DAO receives the whole summary list rather than the account number, and a
				// null result is the only case treated as not migrated; an empty array still
				// counts as migrated.
				JSONArray usernameArr = MigratedDataDao.getUserNameFromMigData(customerData);
				log.info("acccountNumber|" + acccountNumber + "|usernameArr Response from migration data  [" + usernameArr
						+ "]");
				if (usernameArr != null) {
					log.info("Data is there in migrated data");
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "Migrated User");
					responseJson.put("usernames", usernameArr);
				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "Not Migrated User");
				}
			}
			log.info("responseJson " + responseJson.toString());
			log.info(
					"======================= isMigrationAccountNo end ==========================================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Returns the remote mini statement for the acctNumber key; a missing key throws, and the 88
	 * default set before the call is returned.
	 */
	public JSONObject getminiStaement(JSONObject request) {
		JSONObject responseJson = null;
		try {

			log.info("======================= getminiStaement start ==========================================");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			log.info("getminiStaement requet [" + request + "]");
			List<MiniStatement> lminiStatement = port.getMiniStatement(request.getString("acctNumber"));
			// An empty list is reported as no transactions (77), and a null list as an unknown
			// user (77).
			if (lminiStatement != null) {
				if (lminiStatement.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Transaction Records");
				} else {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(lminiStatement);
					responseJson.put("ministatement", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "User Does Not Exists");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= getminiStaement end ==========================================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Delegates entirely to WalletDao.walletMiniStatement; the defaults set first are discarded
	 * once the DAO result is assigned.
	 */
	public JSONObject getwalletminiStaement(JSONObject request) {
		JSONObject responseJson = null;
		try {

			log.info("======================= getwalletminiStaement start ==========================================");
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			log.info("getwalletminiStaement requet [" + request + "]");
			// If the DAO returns null, the toString in the next log call throws, and the method
			// returns null.
			responseJson = WalletDao.walletMiniStatement(request);
			log.info("Response - " + responseJson.toString());
			log.info(
					"======================= getwalletminiStaement end ==========================================");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Returns the same remote account list as balanceEnquiry under the CUST_INFO key, without
	 * wallet merging.
	 */
	public JSONObject getCustomerDetails(JSONObject request) {
		JSONObject responseJson = null;
		try {

			log.info("======================= getCustomerDetails start ==========================================");
			log.info("getCustomerDetails request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			List<AccountListDao> lacclist = port.getAccountList(request.getString("username"));
			if (lacclist != null) {
				if (lacclist.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "User Does Not Exists.");
				} else {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(lacclist);
					responseJson.put("CUST_INFO", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "User Does Not Exists");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= getCustomerDetails end ==========================================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Saves a beneficiary through one of three remote operations chosen by type, and on success
	 * sends an ADD_BEN notification SMS.
	 */
	public JSONObject saveBeneficiariesData(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		String response = null;
		try {
			log.info("======================= saveBeneficiariesData start ==========================================");
			log.info("saveBeneficiariesData request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			String resp = "";
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			// accountname, beneficiaryaccount, username, type and channel are required and throw
			// when absent, leaving the 88 default; the destination bank code and name fall back to
			// empty strings.
			String accountName = request.getString("accountname");
			String benAcct = request.getString("beneficiaryaccount");
			String destBank = request.has("destinationbank") ? request.getString("destinationbank") : "";
			String destBankName = request.has("destinationbankname") ? request.getString("destinationbankname") : "";
			String username = request.getString("username");
			String type = request.getString("type");
			String channel = request.getString("channel");
			SavedBeneficiariesData data = new SavedBeneficiariesData();
			data.setAccountName(accountName);
			data.setBeneficiaryAccount(benAcct);
			data.setDestinationBank(destBank);
			data.setDestinationBankName(destBankName);
			data.setUserName(username);
			// New beneficiaries are always saved with status active.
			data.setBeneficiaryStatus("active");

			// UNION and INTERNATIONAL select their own save operations; any other type, including
			// an empty one, uses the general saveBenefciary.
			if ("UNION".equals(type)) {
				response = port.saveUnionBenefciary(data);
			} else if ("INTERNATIONAL".equals(type)) {
				response = port.saveFxBenefciary(data);
			} else {
				response = port.saveBenefciary(data);
			}
			// Any non-null reply counts as success whatever its text, which is passed back as
			// responsemessage; only a null reply gives 77.
			if (response != null) {
				resp = "SUCCESS";
				responseJson.put("responsemessage", response);
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				// The SMS is sent only after a successful save and receives the original request
				// for its content.
				CommonDao.sendSms(username, "ADD_BEN", request, channel);
			} else {
				resp = "Failed";
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "BeneficiariesData Saving Failed");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= saveBeneficiariesData end ==========================================");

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
	 * Fetches the saved beneficiaries of one user that match a beneficiary id, using the union
	 * store for type UNION and the general store for any other type.
	 */
	public JSONObject getAllBeneficiariesByBenid(JSONObject request) {
		JSONObject responseJson = null;
		List<SavedBeneficiariesData> ldata = null;
		try {
			log.info(
					"======================= getAllBeneficiariesByBenid start ==========================================");
			log.info("getAllBeneficiariesByBenid request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String type = request.getString("type");
			String userid = request.getString("username");
			// benid must be numeric text; a value that cannot be parsed throws
			// NumberFormatException, which the final catch handles, so the 88 default is returned.
			long benid = Long.parseLong(request.getString("benid"));
			if ("UNION".equals(type)) {
				ldata = port.fetchUnionSavedBeneficiariesByBeneficiaryId(userid, benid);
			} else {
				ldata = port.fetchSavedBeneficiariesByBeneficiaryId(userid, benid);
			}
			// Both lookups take the user id as well as the id, so an id that belongs to another
			// user comes back empty and is reported as 77.
			if (ldata != null) {
				if (ldata.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Saved Beneficiaries For Userid");
				} else {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(ldata);
					responseJson.put("savedbeneficiaries", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Service Not Working");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= getAllBeneficiariesByBenid end ==========================================");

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
	 * Lists every saved beneficiary of a username through a single remote call, with no type
	 * filter.
	 */
	public JSONObject getAllBeneficiaries(JSONObject request) {
		JSONObject responseJson = null;
		List<SavedBeneficiariesData> ldata = null;
		try {
			log.info("======================= getAllBeneficiaries start ==========================================");
			log.info("getAllBeneficiaries request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			ldata = port.fetchAllSavedBeneficiariesByUserName(request.getString("username"));
			if (ldata != null) {
				if (ldata.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Saved Beneficiaries For Userid");
				} else {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(ldata);
					responseJson.put("savedbeneficiaries", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Service Not Working");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= getAllBeneficiaries end ==========================================");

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
	 * Deletes a beneficiary only after confirming that a lookup by this user and id finds it,
	 * choosing the union or general store by type.
	 */
	public JSONObject deleteBeneficiaries(JSONObject request) {
		JSONObject responseJson = null;
		String response = null;
		try {

			log.info("======================= deleteBeneficiaries start ==========================================");
			log.info("deleteBeneficiaries Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String type = request.getString("type");
			String userid = request.getString("username");
			long benid = Long.parseLong(request.getString("benid"));
			// Only a beneficiary saved by this user is deleted; another user's id finds none here.
			List<SavedBeneficiariesData> ldata = "UNION".equals(type)
					? port.fetchUnionSavedBeneficiariesByBeneficiaryId(userid, benid)
					: port.fetchSavedBeneficiariesByBeneficiaryId(userid, benid);
			// A null lookup leaves response null and yields Service Not Working. An empty lookup
			// sets a text without the word Successfully, so it ends as 77 FAIL; only a found
			// beneficiary reaches the delete call.
			if (ldata == null || ldata.size() == 0) {
				response = ldata == null ? null : "No Saved Beneficiaries For Userid";
			} else if ("UNION".equals(type)) {
				response = port.deleteUnionBenefciary(benid);
			} else {
				response = port.deleteBenefciary(benid);
			}
			if (response != null) {
				// Success depends on the substring Successfully in the delete reply: for example,
				// "Beneficiary Deleted Successfully" gives 00 and any other text gives 77 FAIL.
				if (response.contains("Successfully")) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				} else {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "FAIL");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Service Not Working");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= deleteBeneficiaries end ==========================================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Returns the remote branch list under branchesdata; no default code is set before the call,
	 * so an exception leaves an empty object.
	 */
	public JSONObject loadBranches(JSONObject request) {
		JSONObject responseJson = null;
		try {
			log.info("======================= loadBranches start ==========================================");
			log.info("loadBranches Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			List<BranchData> listbrnach = port.loadBranches();
			if (listbrnach != null) {
				if (listbrnach.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(listbrnach);
					responseJson.put("branchesdata", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "88");
				responseJson.put("respdesc", "Problem in Service");
			}

			log.info("======================= loadBranches end ==========================================");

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
	 * Returns the remote bank list under banksdata with the same code rules as loadBranches: empty
	 * gives 77, null gives 88, an exception leaves an empty object.
	 */
	public JSONObject loadBanks(JSONObject request) {
		JSONObject responseJson = null;
		try {

			log.info("======================= loadBanks start ==========================================");
			log.info("loadBanks Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			List<BankData> listbanks = port.loadBanks();
			if (listbanks != null) {
				if (listbanks.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(listbanks);
					responseJson.put("banksdata", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "88");
				responseJson.put("respdesc", "Problem in Service");
			}

			log.info("======================= loadBanks end ==========================================");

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

	public JSONObject deactivateDebitCard(JSONObject request) {
		JSONObject responseJson = null;

		return responseJson;
	}

	/**
	 * Fetches billers with an empty category argument, answers with the list or 77, and then
	 * writes an audit-trail entry describing the result.
	 */
	public JSONObject getBillers(JSONObject request) {
		JSONObject responseJson = null;
		try {

			log.info("======================= getBillers start ==========================================");
			log.info("getBillers Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			List<QuickTellerBillersData> getBillersList = port.getBillers("");
			if (getBillersList != null) {
				if (getBillersList.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					resp = "SUCCESS";
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(getBillersList);
					responseJson.put("billersdata", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				resp = "No Data Found";
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "No Data Found");
			}

			log.info("Response - " + responseJson.toString());
			// The audit message carries resp, which is SUCCESS, No Data Found for a null list, or
			// empty for an empty list; missing request fields such as ip and det1 to det3 are
			// recorded as empty strings.
			JSONObject json = new JSONObject();
			json.put("userid", request.has("username") ? request.getString("username") : "");
			json.put("transCode", "BILLERS");
			json.put("channel", request.has("channel") ? request.getString("channel") : "");
			json.put("message",
					"The Billers response : " + resp + " For User "
							+ (request.has("username") ? request.getString("username") : ""));
			json.put("ip", request.has("ip") ? request.getString("ip") : "");
			json.put("det1", request.has("det1") ? request.getString("det1") : "");
			json.put("det2", request.has("det2") ? request.getString("det2") : "");
			json.put("det3", request.has("det3") ? request.getString("det3") : "");
			// The audit insert result is only logged and does not change the response.
			JSONObject auditresp = OtherservicesDAO.auditTrailInsert(json);
			log.info("Audit responseJson [" + auditresp + "]");
			log.info("======================= getBillers end ==========================================");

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
	 * Fetches the details of one biller from the required billerid key; a null reply is reported
	 * as an unknown biller id and an empty list as no data.
	 */
	public JSONObject getBillerDetails(JSONObject request) {
		JSONObject responseJson = null;
		try {

			log.info("======================= getBillerDetails start ==========================================");
			log.info("getBillerDetails Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			List<QuickTellerBillerDetailsData> getBillerDetails = port
					.getBillerDetails(request.getString("billerid"));
			if (getBillerDetails != null) {
				if (getBillerDetails.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					resp = "SUCCESS";
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(getBillerDetails);
					responseJson.put("billersdata", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				resp = "Biller Id Does Not Exists";
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Biller Id Does Not Exists");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= getBillerDetails end ==========================================");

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
	 * Runs a bill payment: optional second-factor check, mobile PIN check, fee lookup unless the
	 * pay code is exempt or the account is a staff account, limit and cumulative checks, the debit
	 * through ServiceManager.payBilsFundTransfer, then a stored payment record and an audit entry.
	 * The early returns skip the record and the audit.
	 */
	public static JSONObject paybills(JSONObject request) {
		JSONObject responseJson = null;
		try {

			log.info("======================= paybills start ==========================================");
			log.info("paybills Request [" + request + "]");
			HashMap<String, Object> respdata = new HashMap<String, Object>();
			// airtime, RECHARGE and a fee of 0.0 stay in force when no fee lookup is made; the
			// lookup switches them to paybills and CUSTPAYBILL.
			String narationtype = "airtime";
			String servicetype = "RECHARGE";
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			QuickTellerTansRequestData requestData = new QuickTellerTansRequestData();
			GefuTransactionsResponseData dta = new GefuTransactionsResponseData();
			String currency = "NGN";
			String revRespCode = "";
			String revRespMsg = "";
			String revpayref = "";
			String paybillrespcode = "";
			String paybillrespmg = "";
			String custrespcode = "00";
			String custrespmsg = "SUCCESS";
			String batchid = "";
			String revBatchid = "";
			ServiceManager serviceManager = new ServiceManager();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String paymentRef = "";
			// Every request field here is optional and falls back to an empty string, so a missing
			// amount surfaces only when it is parsed as a number below.
			String amount = request.has("amount") ? request.getString("amount") : "";
			String paymentCode = request.has("paymentcode") ? request.getString("paymentcode") : "";
			String mobile = request.has("mobile") ? request.getString("mobile") : "";
			String custid = request.has("custid") ? request.getString("custid") : "";
			String accountNo = request.has("account") ? request.getString("account") : "";
			String transref = String.valueOf(Math.abs(new Random().nextLong())).substring(3);
			String username = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String authType = request.has("authtype") ? request.getString("authtype") : "";
			// The initial-product result is only logged; the payment continues whatever
			// isServiceAllow returns.
			boolean initialProduct = InitialProductDao.isInitialProduct(username);
            log.info("Is Inital Product ["+initialProduct+"]");
            if(initialProduct) {
                JSONObject response = InitialProductDao.isServiceAllow(request);
                log.info("InitialProduct Response "+response);
            }
			// authtype SMS validates an OTP and TOKEN validates a token; any other value,
			// including none, skips the second factor. A non-00 result is returned to the caller
			// as it stands.
			if ("SMS".equals(authType)) {
				JSONObject smsresponse = TokenSmsAuthDao.otpValidation(request);
				log.info("SMS Response [" + smsresponse + "]");
				String smsRespCode = smsresponse.getString("respcode");
				if (!"00".equals(smsRespCode)) {
					return smsresponse;
				}
			} else if ("TOKEN".equals(authType)) {
				JSONObject tokenresp = serviceManager.tokenAuthentication(request);
				log.info("Token Response [" + tokenresp + "]");
				String tokenRespCode = tokenresp.getString("respcode");
				if (!"00".equals(tokenRespCode)) {
					return tokenresp;
				}
			}
			// Only the MOBILE channel compares the sent PIN with the stored one; a mismatch
			// returns 78 at once, and a null stored PIN throws, which leaves the 88 default.
			if ("MOBILE".equals(channel)) {
				String pin = request.has("pin") ? request.getString("pin") : "";
				String dbpin = MobileBankingDao.getPin(username);
				log.info("Validating pin for user [" + username + "]");
				if (!dbpin.equals(pin)) {
					responseJson = new JSONObject();
					responseJson.put("respcode", "78");
					responseJson.put("respdesc", "Invalid Pin");
					return responseJson;
				}
			}
			// An empty or non-numeric amount throws here, so the 88 default is returned without a
			// record or an audit entry.
			BigDecimal amt = new BigDecimal(amount);
			boolean feestatus = true;
			String fee = "0.0";
			// isStaffAccount returns false on any failure, so an unreachable staff check leads to
			// a fee lookup for that account.
			boolean actStatus = isStaffAccount(accountNo);
			log.info("USERID|" + username + "|ActStatus|" + actStatus);
			// A fee is looked up only when the pay code is absent from disallow_paycode and the
			// account is not a staff account; in every other case the fee stays 0.0 and the
			// recharge service type is kept.
			if (!disallow_paycode.contains(paymentCode) && !actStatus) {
				servicetype = "CUSTPAYBILL";
				String otype = request.has("otype") ? request.getString("otype") : "ALL";
				respdata = AccountOpeningDao.getFeeDetails(username, "ALL", amount, "CUSTPAYBILL", otype);
				log.info("respdata [" + respdata + "]");
				// The fee map must hold status and fee; a missing key throws at toString and ends
				// the payment with the 88 default.
				feestatus = Boolean.parseBoolean(respdata.get("status").toString());
				fee = respdata.get("fee").toString();
				narationtype = "paybills";
				// The commission and VAT values are copied into the request with 0 as the default,
				// so that the transfer call that follows can read them.
				String agentcomm = respdata.get("agentcomm") == null ? "0" : respdata.get("agentcomm").toString();
				String cevacomm = respdata.get("cevacomm") == null ? "0" : respdata.get("cevacomm").toString();
				String bankcomm = respdata.get("bankcomm") == null ? "0" : respdata.get("bankcomm").toString();
				String vatamt = respdata.get("vatamt") == null ? "0" : respdata.get("vatamt").toString();
				String expensefeeamt = respdata.get("expensefeeamt") == null ? "0"
						: respdata.get("expensefeeamt").toString();
				request.put("agentcomm", agentcomm);
				request.put("cevacomm", cevacomm);
				request.put("bankcomm", bankcomm);
				request.put("vatamt", vatamt);
				request.put("expensefeeamt", expensefeeamt);
			}
			// The fee is added only to amt: for an amount of 1000 and a fee of 52.50, amt becomes
			// 1052.50. amt appears only in the logs and in the limit-error response, while the
			// limit, cumulative and aggregate calls use the plain amount.
			amt = amt.add(new BigDecimal(fee));
			request.put("fee", fee);
			request.put("narationtype", narationtype);
			log.info("Disallow paycodes [" + disallow_paycode + "]");
			log.info("Pay Code [" + paymentCode + "]");
			// The limit result is held and acted on only after the cumulative check below has
			// passed.
			boolean status = AccountOpeningDao.limitCheck(username, channel, amount, servicetype);
			JSONObject cumReq = new JSONObject();
			cumReq.put("userid", username);
			cumReq.put("trans_type", servicetype);
			cumReq.put("amount", amount);
			cumReq.put("channel", channel);
			JSONObject cumrespJson = CumulativeDao.cumulativeValidation(cumReq);

			// A failed cumulative check returns its own response before any debit, record or
			// audit.
			if (!"00".equals(cumrespJson.getString("respcode"))) {
				return cumrespJson;
			}

			

			log.info("feestatus [" + feestatus + "] fee [" + fee + "] ");
			log.info("username [" + username + "] status [" + status + "] channel [" + channel + "]" + " amt [" + amt
					+ "] [" + servicetype + "]");
			log.info("Limit status [" + status + "] Fee Status [" + feestatus + "]");
			// Both the limit check and the fee lookup status must be true for the debit to
			// proceed; otherwise the limit-or-fee error path runs.
			if (status && feestatus) {
				// The reference is a fixed four-digit prefix followed by eight alphanumeric
				// characters, twelve in all. It travels to the transfer as reqpaymentrefno and is
				// stored as FTID.
				paymentRef = "1157".concat(SecurityUtil.generateAlphaNumericRef(8));
				request.put("reqpaymentrefno", paymentRef);
				log.info("paymentRef [" + paymentRef + "]");
				log.info("Pay Bills Request [" + request + "]");
				// The customer-name lookup returns the request object used from here on; actname
				// is read from it to build the narration.
				request = ServiceManager.getCustomerNameByAcc(request, "PAYBILL");
				JSONObject paybillsresp = serviceManager.payBilsFundTransfer(request);
				String respcode = paybillsresp.getString("respcode");
				log.info("paybillsresp : [" + paybillsresp + "]");
				// A failed debit returns the transfer response unchanged, so no payment record or
				// audit entry is written for it.
				if (!"00".equals(respcode)) {
					return paybillsresp;
				}
				batchid = paybillsresp.has("BatchId") ? paybillsresp.getString("BatchId") : "";
				String actname = request.has("actname") ? request.getString("actname") : "";
				// With channel MOBILE, type paybills, account 0123456789 and name A B, the
				// narration reads MOBILE/paybills:0123456789/A B; here it is only logged.
				String narration = channel.concat("/" + narationtype + ":").concat(accountNo).concat("/")
						.concat(actname);
				log.info("narration [" + narration + "]");
				dta.setResponseCode("00");
				dta.setResponseMessage("SUCCESS");
				log.info("Response Code [" + dta.getResponseCode() + "]");
				log.info("Response Desc [" + dta.getResponseMessage() + "]");

				if ("00".equals(dta.getResponseCode())) {
					paybillrespcode = "00";
					// USSD receives a bare SUCCESS, while other channels receive SUCCESS followed
					// by an advisory sentence.
					if ("USSD".equals(channel)) {
						paybillrespmg = "SUCCESS";
						resp = "SUCCESS";
					} else {
						paybillrespmg = "SUCCESS. Union Bank will never call to ask you for your card details, PIN, password or any sensitive personal information.";
						resp = "SUCCESS. Union Bank will never call to ask you for your card details, PIN, password or any sensitive personal information.";
					}
					JSONObject paybilresp = new ObjectCreatorImpl().getJsonObject(dta);
					responseJson.put("paybilresp", paybilresp);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", resp);

					// The aggregate row uses the amount without the fee, type PAY_BILL, the
					// payment reference, a dd-MM-yyyy HH:mm:ss timestamp, currency NGN and flag N;
					// its result is only logged.
					boolean txnagrstatus = AccountOpeningDao.txnAggregateIsert(username, channel, amount, "PAY_BILL",
							paymentRef, AccountOpeningDao.getDate("dd-MM-yyyy HH:mm:ss"), "NGN", "N");
					log.info("Txn agr Status [" + txnagrstatus + "]");
				} else {
					// On a non-00 code the response becomes 77 and the debit is reversed; the
					// reversal reference, codes and batch id are kept for the stored record.
					paybillrespcode = "77";
					paybillrespmg = "Service Error";
					resp = "Service Error";
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", resp);
					JSONObject paybillResp = serviceManager.payBilsReversal(request);
					log.info("Paybill Reversal Response [" + paybillResp + "]");
					revRespCode = paybillResp.has("respcode") ? paybillResp.getString("respcode") : "";
					revRespMsg = paybillResp.has("respdesc") ? paybillResp.getString("respdesc") : "";
					revpayref = paybillResp.has("revpayref") ? paybillResp.getString("revpayref") : "";
					revBatchid = paybillResp.has("BatchId") ? paybillResp.getString("BatchId") : "";
				}
			} else {
				// Limit or fee failure builds a fresh response that carries the fee-inclusive
				// amount. No debit is made, but the payment record below is still written with an
				// empty FTID.
				resp = "Limit Error";
				responseJson = new JSONObject();
				responseJson.put("amount", amt);
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "Limit Or Fee Error");
				paybillrespcode = "02";
				paybillrespmg = "Limit Or Fee Error";
			}

			log.info("Response - " + responseJson.toString());
			// ..insert into database
			JSONObject paybillsReq = new JSONObject();
			// FTID is empty when no debit ran, and the REV_ fields stay empty unless a reversal
			// happened. The commission columns are empty strings when no fee was looked up,
			// because respdata is then an empty map, unlike the 0 values copied into the request.
			paybillsReq.put("FTID", paymentRef);
			paybillsReq.put("REV_FTID", revpayref);
			paybillsReq.put("FT_RESP_CODE", custrespcode);
			paybillsReq.put("FT_RESP_DESC", custrespmsg);
			paybillsReq.put("REV_FT_RESP_CODE", revRespCode);
			paybillsReq.put("REV_FT_RESP_DESC", revRespMsg);
			paybillsReq.put("PB_REQUEST", new ObjectCreatorImpl().getJsonObject(requestData).toString());
			paybillsReq.put("PB_RESPONSE", new ObjectCreatorImpl().getJsonObject(dta).toString());
			paybillsReq.put("AMOUNT", amount);
			paybillsReq.put("FROM_ACCOUNT", accountNo);
			paybillsReq.put("FTBATCHID", batchid);
			paybillsReq.put("REV_FTBATCHID", revBatchid);
			paybillsReq.put("PB_RESP_CODE", paybillrespcode);
			paybillsReq.put("PB_RESP_DESC", paybillrespmg);
			paybillsReq.put("PB_STATUS", "S");
			paybillsReq.put("USER_ID", username);
			paybillsReq.put("CHANNEL", channel);
			paybillsReq.put("FEE", fee);
			paybillsReq.put("AGENTCOMM", respdata.get("agentcomm") == null ? "" : respdata.get("agentcomm").toString());
			paybillsReq.put("CEVACOMM", respdata.get("cevacomm") == null ? "" : respdata.get("cevacomm").toString());
			paybillsReq.put("BANKCOMM", respdata.get("bankcomm") == null ? "" : respdata.get("bankcomm").toString());
			paybillsReq.put("VATAMT", respdata.get("vatamt") == null ? "" : respdata.get("vatamt").toString());
			JSONObject paybillsRespObj = PayBillsDao.paybillsTrans(paybillsReq);
			log.info("Paybills Insert Response [" + paybillsRespObj + "]+");
			// Audit Trail
			JSONObject json = new JSONObject();
			// The audit entry records the pay code and the plain amount on every path that reaches
			// it, including the limit-or-fee failure.
			json.put("userid", username);
			json.put("transCode", "PAY_BILL");
			json.put("channel", request.has("channel") ? request.getString("channel") : "");
			json.put("message",
					"Py Bill Service Calling [paymentCode] [" + paymentCode + "] [amount] [" + amount + "]");
			json.put("ip", request.has("ip") ? request.getString("ip") : "");
			json.put("det1", request.has("det1") ? request.getString("det1") : "");
			json.put("det2", request.has("det2") ? request.getString("det2") : "");
			json.put("det3", request.has("det3") ? request.getString("det3") : "");
			JSONObject auditresp = OtherservicesDAO.auditTrailInsert(json);
			log.info("Audit responseJson [" + auditresp + "]");

			log.info("======================= paybills end ==========================================");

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
	 * Schedules a recurring transfer: it fills a scheduling request from the required fields,
	 * signs it with a SHA-512 module value and routes it to the union or the other-bank scheduling
	 * operation.
	 */
	public JSONObject unionSchduleTransfer(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		SchGefuTransactionsRequestData respData = null;
		try {

			log.info("======================= unionSchduleTransfer start ==========================================");
			log.info("unionSchduleTransfer Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();

			String username = request.getString("username");
			String startDate = request.getString("startDate");
			String endDate = request.getString("endDate");
			// The amount is parsed as a double; a non-numeric value throws before any remote call
			// and leaves an empty response object.
			double amt = Double.parseDouble(request.getString("amt"));
			String beneficiaryAccountName = request.getString("beneficiaryAccountName");
			String beneficiaryAccountNumber = request.getString("beneficiaryAccountNumber");
			String frequency = request.getString("frequency");
			String sourceaccountno = request.getString("OriginatorAccountNumber");
			String originatorName = request.getString("OriginatorName");
			String type = request.getString("type");
			String destBankCode = request.has("destBankCode") ? request.getString("destBankCode") : "";

			// Dropping the first three digits of the millisecond clock leaves the rest: a 13-digit
			// time yields 10 digits, appended to a fixed prefix to form the batch id. Two requests
			// in the same millisecond get the same id.
			String id = String.valueOf(System.currentTimeMillis()).substring(3);
			String batchId = new StringBuilder("CEVA_").append(id).toString();
			String currency = "NGN";
			SchGefuTransactionsRequestData requestData = new SchGefuTransactionsRequestData();

			requestData.setAmount(amt);
			requestData.setBeneficiaryAccountName(beneficiaryAccountName);
			requestData.setBeneficiaryAccountNumber(beneficiaryAccountNumber);
			// Channel code 1, branch 000, empty session and credential fields and the narration
			// test are fixed for every scheduled transfer.
			requestData.setChannelCode(1);
			requestData.setDestinationBankCode(destBankCode);
			requestData.setEndDate(endDate);
			requestData.setFrequency(frequency);
			requestData.setInitiatingBranch("000");
			requestData.setNameEnquirySessionId("");
			requestData.setModuleCredentials("");
			// String.valueOf on a double renders 5000 as 5000.0, so the hashed text is 5000.0
			// followed by the source account and the batch id; any change to that formatting or
			// order changes the module value.
			String moduledata = String.valueOf(amt).concat(sourceaccountno).concat(batchId);
			String module = SecurityUtil.generateSHA512(moduledata);
			requestData.setModule(module);
			requestData.setNarration("test");
			requestData.setOriginatorAccountNumber(sourceaccountno);
			requestData.setOriginatorName(originatorName);
			requestData.setStartDate(startDate);
			requestData.setTransactionCurrency(currency);
			requestData.setUserID(username);
			requestData.setBatchId(batchId);
			requestData.setBankVerificationNumber("");
			// UNION uses scheduledGefuTransaction; every other type uses scheduledNipTransfer,
			// including an empty one.
			if ("UNION".equals(type)) {
				respData = port.scheduledGefuTransaction(requestData);
			} else {
				respData = port.scheduledNipTransfer(requestData);
			}

			// A null reply object throws here and returns the empty response; a reply with a null
			// code gives 78.
			if (respData.getResponseCode() == null) {
				responseJson.put("respcode", "78");
				responseJson.put("respdesc", "Service Not Working");
			} else if ("00".equals(respData.getResponseCode())) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				JSONObject secresp = new ObjectCreatorImpl().getJsonObject(respData);
				responseJson.put("secresp", secresp);
			} else {
				// A failure reply replaces the response with the remote code and message as they
				// stand.
				responseJson = new JSONObject();
				responseJson.put("respcode", respData.getResponseCode());
				responseJson.put("respdesc", respData.getResponseMessage());
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= unionSchduleTransfer end ==========================================");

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
	 * Lists term-deposit details for one account; a null reply gives 78, while an empty list still
	 * gives 00 with an empty investments array.
	 */
	public JSONObject viewInvestments(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		List<TdDetails> respData = null;

		try {

			log.info("======================= viewInvestments start ==========================================");
			log.info("viewInvestments Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String accountno = request.getString("accountno");
			respData = port.viewTdDetails(accountno);
			if (respData == null) {
				responseJson.put("respcode", "78");
				responseJson.put("respdesc", "Service Not Working");
			} else {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				JSONArray inv = new ObjectCreatorImpl().getJsonArray(respData);
				responseJson.put("investments", inv);
			}
			log.info("Response - " + responseJson.toString());
			log.info("======================= viewInvestments end ==========================================");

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
	 * Fetches the account statement between the given dates and returns it as one object; a null
	 * reply gives 77.
	 */
	public JSONObject fullStatement(JSONObject request) {
		JSONObject responseJson = null;
		List<SavedBeneficiariesData> ldata = null;
		try {

			log.info("======================= fullStatement start ==========================================");
			log.info("fullStatement Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");

			String acctNumber = request.getString("acctNumber");
			String startDate = request.getString("startDate");
			String endDate = request.getString("endDate");

			// The dates are passed to the remote service as the text received, with no parsing or
			// checks here.
			CustomerTransactionInfo transInfo = port.getAcctStatement(acctNumber, startDate, endDate);
			if (transInfo != null) {
				JSONObject jsonObj = new ObjectCreatorImpl().getJsonObject(transInfo);
				responseJson.put("fullstatement", jsonObj);
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Service Not Working");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= fullStatement end ==========================================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Lists the scheduled transfers of a username; a null reply gives 78, and an empty list still
	 * gives 00 with an empty array.
	 */
	public JSONObject fetchscheduledTras(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {

			log.info("======================= fetchscheduledTras start ==========================================");
			log.info("fetchscheduledTras Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String username = request.getString("username");
			List<SchGefuTransactionsRequestData> data = port.fetchscheduledGefuTransactionByUserName(username);
			if (data == null) {
				responseJson.put("respcode", "78");
				responseJson.put("respdesc", "Service Not Working");
			} else {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				JSONArray jsonArr = new ObjectCreatorImpl().getJsonArray(data);
				responseJson.put("scheduledtransdata", jsonArr);
			}
			log.info("Response - " + responseJson.toString());
			log.info("======================= fetchscheduledTras end ==========================================");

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
	 * Checks whether a user id is free for registration. A SUCCESS-prefixed validation means the
	 * id already exists and gives 99; any other result gives 00 with the security questions and
	 * the user status for the mobile number.
	 */
	public static JSONObject isUserExist(JSONObject request) {
		JSONObject responseJson = null;
		try {
			log.info("======================= isUserExist start ==========================================");
			log.info("isUserExist Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String user = request.has("user") ? request.getString("user") : "";
			String resp = port.validateUserId(user);
			// ..get Channel
			String channel = request.getString("channel");
			// channel and mobileno are required, and they are read after the remote validation, so
			// a missing key returns an empty object even though the remote call was made.
			String mobileno = request.getString("mobileno");
			responseJson.put("isValid", resp);
			if ("SUCCESS".equals(resp) || resp.startsWith("SUCCESS")) {
				responseJson.put("respcode", "99");
				responseJson.put("respdesc", "User Exist");
			} else {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("secquestions", MobileBankingDao.securityQuesList());
				// ..addding mobileno and userstatus
				responseJson.put("userstatus", MobileBankingDao.userStatus(mobileno));
			}
			log.debug("The authentication response [" + resp + "]");
			log.info("======================= isUserExist end ==========================================");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Sets a new password through the remote service; a SUCCESS-prefixed reply gives 00 and sends
	 * a CHANGE_PASSWORD SMS, and any other reply gives 99.
	 */
	public static JSONObject updateUserPassword(JSONObject request) {
		JSONObject responseJson = null;
		try {
			log.info("======================= updateUserPassword start ==========================================");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String channel = request.getString("channel");
			String userid = request.getString("userid");
			// newpassword and userid must both be present; a null reply throws at startsWith,
			// after isValid has been set, and that partial object is returned.
			String resp = port.updateUserPassword(request.getString("newpassword"), request.getString("userid"));
			responseJson.put("isValid", resp);
			if ("SUCCESS".equals(resp) || resp.startsWith("SUCCESS")) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				CommonDao.sendSms(userid, "CHANGE_PASSWORD", request, channel);
			} else {
				responseJson.put("respcode", "99");
				responseJson.put("respdesc", "Fail");
			}
			log.debug("The authentication response [" + resp + "]");
			log.info("======================= updateUserPassword end ==========================================");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Creates the online profile for an account: it loads the customer details from the bank, sets
	 * the lowercased user id, the PIN as the password and the account number, and returns the
	 * remote reply string.
	 */
	public static String profileUserAtBank(JSONObject request) {
		JSONObject responseJson = null;
		String response = null;
		try {
			log.info("======================= profileUserAtBank start ==========================================");
			log.info("profileUserAtBank Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			log.info("service.servicecontroller.url profile >> " + map.get("service.servicecontroller.url"));

			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String channel = request.getString("channel");
			String userid = request.getString("userid").toLowerCase();
			String pin = request.has("pin") ? request.getString("pin") : "";
			String acctnumber = request.getString("acctnumber");
			ClientDetails clientDetails = port.getCustomerDetailsWithAcctNumber(acctnumber);
			// A null details object throws here, and the method returns null.
			clientDetails.setUserId(userid);
			clientDetails.setPPassword(pin);
			clientDetails.setAccountNumber(acctnumber);
			log.info("4 added................");
			// The second argument is passed as the fixed string 4.
			response = port.profileCustomers(clientDetails, "4");
			log.info("response [" + response + "]");
			log.info("======================= profileUserAtBank end ==========================================");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Starts a password reset: a SUCCESS-prefixed validation of the user leads to fetching the
	 * account and mobile number, storing an OTP and texting it; any other result gives 99 with the
	 * validation text as the description.
	 */
	public static JSONObject sendotpForForgetPassword(JSONObject request) {
		JSONObject responseJson = null;
		try {
			log.info("======================= sendotpForForgetPassword start ==========================================");
			log.info("sendotpForForgetPassword Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String user = request.getString("user");
			String resp = port.validateUserId(request.getString("user"));
			String channel = request.getString("channel");
			responseJson.put("isValid", resp);
			if ("SUCCESS".equals(resp) || resp.startsWith("SUCCESS")) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				AccountListDao accountListDao = port.getCustomerFewDetails(request.getString("user"));
				String otp = FundTransferDao.createRandomNumber(6L);
				String accountno = accountListDao.getAccountnumber();
				String phoneno = accountListDao.getMobilenumber();
				String changedmobno = CommonUtil.getMobNo(phoneno);
				log.info("After change Mobileno [" + changedmobno + "]");
				responseJson.put("mobileno", changedmobno);
				responseJson.put("accountno", accountno);
				// The OTP is stored before sending, and the SMS outcome goes only to smsrespcode,
				// as in accountNovalidation.
				MobileBankingDao.otpgenForRegistration(accountno, changedmobno, channel, otp);
				JSONObject smsRequest = new JSONObject();
				smsRequest.put("mobileNo", changedmobno);
				smsRequest.put("message", "Dear Customer your forget password otp [" + otp + "]");
				smsRequest.put("source", "OTP");
				smsRequest.put("accountNo", accountno);
				log.info("smsRequest [mobileNo=" + changedmobno + ", source=OTP, accountNo=" + accountno + "]");
				JSONObject smsresp = new ServiceManager().sendSMS(smsRequest);// send sms
				log.info("smsresp [" + smsresp + "]");
				if (smsresp.getBoolean("isValid")) {
					responseJson.put("smsrespcode", "00");
					responseJson.put("smsrespdesc", "SUCCESS");
				} else {
					responseJson.put("smsrespcode", "02");
					responseJson.put("smsrespdesc", "SMS sending Fail");
				}
				log.info("accountno [" + accountno + "] phoneno [" + phoneno + "]");
			} else {
				responseJson.put("respcode", "99");
				responseJson.put("respdesc", resp);
			}
			log.info("responseJson -" + responseJson.toString());
			log.debug("The authentication response [" + resp + "]");
			log.info("======================= sendotpForForgetPassword end ==========================================");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Lists saved beneficiaries of a username from the union, international or general store,
	 * chosen by type; any unrecognised type uses the general store.
	 */
	public JSONObject getBeneficiariesByUserName(JSONObject request) {
		JSONObject responseJson = null;
		List<SavedBeneficiariesData> ldata = null;
		try {

			log.info(
					"======================= getBeneficiariesByUserName start ==========================================");
			log.info("getBeneficiariesByUserName Request [" + request + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String type = request.getString("type");
			if ("UNION".equals(type)) {
				ldata = port.fetchUnionSavedBeneficiariesByUserName(request.getString("username"));
			} else if ("INTERNATIONAL".equals(type)) {
				ldata = port.fetchSavedFxBeneficiariesByUserName(request.getString("username"));
			} else {
				ldata = port.fetchSavedBeneficiariesByUserName(request.getString("username"));
			}

			if (ldata != null) {
				if (ldata.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Saved Beneficiaries For Userid");
				} else {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(ldata);
					responseJson.put("savedbeneficiaries", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Service Not Working");
			}

			log.info("Response - " + responseJson.toString());
			log.info("======================= getBeneficiariesByUserName end ==========================================");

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

	public JSONObject activateDebitCard(JSONObject request) {
		JSONObject responseJson = null;

		return responseJson;
	}

	/**
	 * Returns the first and last name joined by a space, or an empty string on any failure; Java
	 * string joining turns null name parts into the text null.
	 */
	public static String getUserNameByUserId(String userid) {
		String username = "";
		try {
			log.info("======================= getUserNameByUserId start ==========================================");
			log.info("before calling [" + map.get("service.servicecontroller.url") + "]");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			AccountListDao accountListDao = port.getCustomerFewDetails(userid);
			username = accountListDao.getFirstname() + " " + accountListDao.getLastname();
			log.info("userid [" + userid + "] username [" + username + "]");
			log.info("======================= getUserNameByUserId end ==========================================");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return username;
	}

	/**
	 * Fetches biller categories and filters the array through ManageBillers.getFinalBuillers
	 * before returning it; only the filtered array is sent back.
	 */
	public JSONObject getQuicktellerCategories(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			List<QuicktellerCategory> qtCategory = port.getQuicktellerCategories();
			if (qtCategory != null) {
				if (qtCategory.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					resp = "SUCCESS";
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(qtCategory);
					log.info("Before Remove billers Donations and Religious Institution Data ::" + jsonArray);
					JSONArray finalJsonArray = ManageBillers.getFinalBuillers(jsonArray);
					log.info("After Remove billers Donations and Religious Institution Data ::" + finalJsonArray);
					responseJson.put("qtCategorydata", finalJsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				resp = "Quickteller Categories Does Not Exists";
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Quickteller Categories Does Not Exists");
			}
			log.info("Response - " + responseJson.toString());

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
	 * Lists billers for a category. Only AIRTIME in any letter case is normalised to upper case,
	 * so airtime becomes AIRTIME, while other categories are passed as received and an absent one
	 * as an empty string.
	 */
	public JSONObject getBillersByCategorie(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String category = request.has("category") ? request.getString("category") : "";
			if ("AIRTIME".equalsIgnoreCase(category)) {
				category = category.toUpperCase();
			}
			log.info("category [" + category + "]");
			log.info("getBillersByCategorie Request [" + request + "]");
			List<QuickTellerBillersData> qtBillersData = port.getBillers(category);
			if (qtBillersData != null) {
				if (qtBillersData.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					resp = "SUCCESS";
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(qtBillersData);
					responseJson.put("billersdata", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				resp = "Quickteller Categories Does Not Exists";
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Billers Does Not Exists");
			}
			log.info("Response - " + responseJson.toString());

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
	 * Links an account to a username through the remote service; only the exact reply SUCCESS
	 * gives 00, any other text is passed back as the 77 description, and null gives a fixed
	 * failure text.
	 */
	public JSONObject addAccount(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String accountNumber = request.has("accountNumber") ? request.getString("accountNumber") : "";
			String userName = request.has("username") ? request.getString("username") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			log.info("Request Json Object [" + request + "]");
			String status = port.addAccount(accountNumber, userName);
			if (status != null) {
				if ("SUCCESS".equals(status)) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				} else {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", status);
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Add Account Fail ");
			}
			log.info("Response - " + responseJson.toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Changes an account link with a flag and a maker value; the reply handling matches
	 * addAccount, with exact SUCCESS as the only success.
	 */
	public JSONObject modifyAccount(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String accountNumber = request.has("accountNumber") ? request.getString("accountNumber") : "";
			String userName = request.has("username") ? request.getString("username") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String flag = request.has("flag") ? request.getString("flag") : "";
			String maker = request.has("maker") ? request.getString("maker") : "";
			log.info("Request Json Object [" + request + "]");
			String status = port.modifyAccount(accountNumber, userName, flag, maker);
			if (status != null) {
				if ("SUCCESS".equals(status)) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				} else {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", status);
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Modify Account Fail ");
			}
			log.info("Response - " + responseJson.toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Lists term-deposit details for one account; a null reply and an empty list both give 77.
	 */
	public JSONObject viewTdDetailsList(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String actNumber = request.has("actNumber") ? request.getString("actNumber") : "";
			List<TdDetails> tdDetData = port.viewTdDetailsList(actNumber);
			if (tdDetData != null) {
				if (tdDetData.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					resp = "SUCCESS";
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(tdDetData);
					responseJson.put("viewTdDetailsList", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "No Data Found");
			}
			log.info("Response - " + responseJson.toString());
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
	 * Returns the loan repayment schedule for one account; a null reply and an empty list both
	 * give 77.
	 */
	public JSONObject getLoanSchedule(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String actNumber = request.has("actNumber") ? request.getString("actNumber") : "";
			List<LoanScheduleData> loanSchData = port.getLoanSchedule(actNumber);
			if (loanSchData != null) {
				if (loanSchData.size() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					resp = "SUCCESS";
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(loanSchData);
					responseJson.put("LoanScheduleData", jsonArray);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "No Data Found");
			}
			log.info("Response - " + responseJson.toString());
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
	 * Returns a new array holding the items of arr1 followed by those of arr2, so [a, b] and [c]
	 * give [a, b, c] and neither input is changed. Each call copies everything already gathered,
	 * which callers that accumulate in a loop repeat per account.
	 */
	private static JSONArray concatArray(JSONArray arr1, JSONArray arr2) throws JSONException {
		JSONArray result = new JSONArray();
		for (int i = 0; i < arr1.length(); i++) {
			result.put(arr1.get(i));
		}
		for (int i = 0; i < arr2.length(); i++) {
			result.put(arr2.get(i));
		}
		return result;
	}

	/**
	 * Collects loan details across all accounts of a user: it runs balanceEnquiry for the user id,
	 * extracts the account numbers and joins each account's loan list into one array.
	 */
	public JSONObject getLoanDetails(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String userid = request.has("userid") ? request.getString("userid") : "";
			String actNumber = request.has("accountno") ? request.getString("accountno") : "";
			JSONObject balReq = new JSONObject();
			balReq.put("username", userid);
			// The balance call is used only to discover account numbers, and the user id is placed
			// under the username key it expects.
			JSONObject balResp = balanceEnquiry(balReq);
			JSONArray actArr = ServiceManager.getAccountFromReq(balResp);
			JSONArray finalJsonArr = new JSONArray();
			if (actArr.length() != 0) {
				for (int i = 0; i < actArr.length(); i++) {
					// The accountno from the request is overwritten by each listed account, so the
					// result always covers every account of the user rather than the one
					// requested.
					actNumber = actArr.getString(i);
					log.info("Account Number [" + actNumber + "]");
					List<LoanData> loanData = port.getLoanDetails(actNumber);
					if (loanData != null) {
						log.info("loanData.size() [" + loanData.size() + "]");
						if (loanData.size() != 0) {
							JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(loanData);
							finalJsonArr = concatArray(finalJsonArr, jsonArray);
						}
					}
				}
				// Accounts with null or empty loan lists are skipped, and only a fully empty
				// result gives 77.
				if (finalJsonArr.length() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					responseJson.put("LoanDetails", finalJsonArr);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "No Data Found");
			}
			log.info("Response - " + responseJson.toString());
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
	 * Collects term-deposit details across all accounts of a user in the same way as
	 * getLoanDetails, overwriting any actNumber sent in the request.
	 */
	public JSONObject viewTdDetails(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String userid = request.has("userid") ? request.getString("userid") : "";
			String actNumber = request.has("actNumber") ? request.getString("actNumber") : "";
			JSONObject balReq = new JSONObject();
			balReq.put("username", userid);
			JSONObject balResp = balanceEnquiry(balReq);
			JSONArray actArr = ServiceManager.getAccountFromReq(balResp);
			JSONArray finalJsonArr = new JSONArray();
			if (actArr.length() != 0) {
				for (int i = 0; i < actArr.length(); i++) {
					actNumber = actArr.getString(i);
					log.info("Account Number [" + actNumber + "]");
					List<TdDetails> tdDet = port.viewTdDetails(actNumber);
					if (tdDet != null) {
						log.info("tdDet [" + tdDet.size() + "]");
						if (tdDet.size() != 0) {
							JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(tdDet);
							finalJsonArr = concatArray(finalJsonArr, jsonArray);
						}
					}
				}
				if (finalJsonArr.length() == 0) {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "No Data Found");
				} else {
					responseJson.put("viewTdDetails", finalJsonArr);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "No Data Found");
			}
			log.info("Response - " + responseJson.toString());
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
	 * Settles a bill for which the debit reference and fee-inclusive amount already exist: it
	 * builds the bill-payment request from required fields, notifies the biller service and maps
	 * the reply code.
	 */
	public static JSONObject paybillsForWallet(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			log.info("======================= paybills start ==========================================");
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			log.info("paybills Request [" + request + "]");
			HashMap<String, Object> respdata = new HashMap<String, Object>();
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			QuickTellerTansRequestData requestData = new QuickTellerTansRequestData();
			GefuTransactionsResponseData dta = new GefuTransactionsResponseData();
			String resp = "";
			// Every field here uses getString, so any missing key throws and the 88 default is
			// returned.
			String amount = request.getString("txnamount");
			String paymentCode = request.getString("paymentcode");
			String mobile = request.getString("mobile");
			String custid = request.getString("custid");
			String accountNo = request.getString("account");
			String transref = String.valueOf(Math.abs(new Random().nextLong())).substring(3);
			String username = request.getString("userid");
			String channel = request.getString("channel");
			String amtfee = request.getString("amtfee");
			String paymentRef = request.getString("reqpaymentrefno");
			String narationtype = request.getString("narationtype");
			log.info("paymentRef [" + paymentRef + "]");
			log.info("Pay Bills Request [" + request + "]");
			String actname = request.has("actname") ? request.getString("actname") : "";
			String narration = channel.concat("/" + narationtype + ":").concat(accountNo).concat("/")
					.concat(actname);
			
			log.info("narration [" + narration + "]");
			requestData.setDebitAccountNumber(accountNo);
			requestData.setNarration(narration);
			// The debit amount gets amtfee, while the separate biller amount setter gets
			// txnamount.
			requestData.setAmount(amtfee);			
			requestData.setCustomerId(custid);
			requestData.setCustomerMobile(mobile);
			requestData.setPaymentCode(paymentCode);
			requestData.setQuicktelleramount(amount);
			requestData.setRequestReference(paymentRef);
			requestData.setTransactionRef(transref);
			// The terminal id is a fixed value for every wallet bill payment.
			requestData.setTerminalId("4UNM0001");
			dta = port.notifyQuickTellerBillsPaymentTransaction(requestData);
			log.info("Response Code [" + dta.getResponseCode() + "]");
			log.info("Response Desc [" + dta.getResponseMessage() + "]");
			String pbRespCode = dta.getResponseCode();
			log.info("Userid|" + username + "|paymentRef|" + paymentRef + "|pbRespCode|" + pbRespCode);
			// A code of 00, or any code beginning with 90, gives respcode 00; a 90-prefixed code
			// changes the description to say the status could not be obtained. A null code throws
			// at startsWith and returns the default.
			if ("00".equals(pbRespCode) || pbRespCode.startsWith("90")) {
				resp = "SUCCESS";
				if (pbRespCode.startsWith("90")) {
					resp = "Transaction status could not be obtained";
				}
				JSONObject paybilresp = new ObjectCreatorImpl().getJsonObject(dta);
				responseJson.put("paybilresp", paybilresp);
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", resp);
			} else {
				// Any other code is passed through as respcode with the remote message.
				resp = dta.getResponseMessage();
				responseJson.put("respcode", dta.getResponseCode());
				responseJson.put("respdesc", resp);
			}
			log.info("Response - " + responseJson.toString());
			log.info("======================= paybills end ==========================================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Resolves the user's account number from the mobile-banking store and returns the remote
	 * eligibility reply as JSON; any failure, including a null reply, returns an empty object.
	 */
	public static JSONObject getCustomerLoanEligibility(String userid) {
		JSONObject finalResp = new JSONObject();
		try {
			log.info(
					"======================= getCustomerLoanEligibility start ==========================================");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			String accountNo = MobileBankingDao.getAccountNumber(userid);
			log.info("userid|" + userid + "|Account Number|" + accountNo);
			CustomerEligibilityResponse resp = port.getCustomerLoanEligibility(accountNo);
			String respCode = resp.getEligibilityStatusResponse().getResponseCode();
			String respMsg = resp.getEligibilityStatusResponse().getResponseMessage();
			log.info("userid [" + userid + "] Account Number [" + accountNo + "] respCode [" + respCode + "] respMsg["
					+ respMsg + "]");
			finalResp = new ObjectCreatorImpl().getJsonObject(resp);
			log.info(
					"======================= getCustomerLoanEligibility end ==========================================");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return finalResp;
	}

	/**
	 * Checks loan eligibility for an account number given directly; respcode and respdesc come
	 * from the eligibility status, and the full reply is nested under preapprovedloandata. A null
	 * reply leaves the 88 default.
	 */
	public static JSONObject getUssdCustomerLoanEligibility(JSONObject request) {
		JSONObject finalResp = new JSONObject();
		JSONObject respJson = new JSONObject();
		try {
			log.info(
					"======================= getCustomerLoanEligibility start ==========================================");
			respJson.put("respcode", "88");
			respJson.put("respdesc", "Problem in Service");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			String accountNo = request.getString("accountno");
			log.info("Account Number|" + accountNo);
			CustomerEligibilityResponse resp = port.getCustomerLoanEligibility(accountNo);
			if (resp != null) {
				String respCode = resp.getEligibilityStatusResponse().getResponseCode();
				String respMsg = resp.getEligibilityStatusResponse().getResponseMessage();
				respJson.put("respcode", respCode);
				respJson.put("respdesc", respMsg);
				log.info("Account Number [" + accountNo + "] respCode [" + respCode + "] respMsg[" + respMsg + "]");
			}
			finalResp = new ObjectCreatorImpl().getJsonObject(resp);
			respJson.put("preapprovedloandata", finalResp);
			log.info(
					"======================= getCustomerLoanEligibility end ==========================================");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respJson;
	}

	/**
	 * Records a pre-approved loan decision. The request is registered first under a payment
	 * reference, then either the loan is applied for when acceptstatus is Y or the offer is
	 * declined with code 99 and its expiry date, and finally the stored row is updated with the
	 * final code and message.
	 */
	public JSONObject registerForPreApprovedLoanNew(JSONObject request) {
		JSONObject responseJson = null;
		String respCode = "88";
		String respMsg = "Problem in Service";
		String monthlyinstaltmentamount = null;
		String eligibleinterstrate = null;
		String eligibleloanmaxamount = null;
		String eligibleloantenor = null;
		String expirydate = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.getString("channel");
			String accountNo = request.has("accountnumber") ? request.getString("accountnumber") : "";
			expirydate = request.has("expirydate") ? request.getString("expirydate") : "";
			log.info("userid|" + userid + "|Account Number|" + accountNo);
			String acceptstatus = request.has("acceptstatus") ? request.getString("acceptstatus") : "";
			// A request without payref gets the current time in milliseconds; it is written back
			// into the request so that the register and update calls use the same reference.
			String payref = request.has("payref") ? request.getString("payref")
					: String.valueOf(System.currentTimeMillis());
			request.put("payref", payref);
			String status = PreApprovalLoanDao.registerPreApprovalLoan(request);
			responseJson.put("inistattus", status);
			log.info("userid|" + userid + "|Account Number|" + accountNo + "|status|" + status + "|Accept Status |"
					+ acceptstatus);
			if ("Y".equals(acceptstatus)) {
				// A wrong MOBILE PIN returns 78 before the final update, so the row registered
				// above keeps its initial status.
				if ("MOBILE".equals(channel)) {
					String dbpin = MobileBankingDao.getPin(userid);
					String pin = request.has("pin") ? request.getString("pin") : "";
					log.info("userid|" + userid + "|Account Number|" + accountNo + "|validating pin");
					if (!dbpin.equals(pin)) {
						responseJson = new JSONObject();
						responseJson.put("respcode", "78");
						responseJson.put("respdesc", "Invalid Pin");
						return responseJson;
					}
				}
				RegisterInterestResponse response = port.registerForPreApprovedLoan(accountNo);
				if (response != null) {
					respCode = response.getInterestResponse().getResponseCode();
					respMsg = response.getInterestResponse().getResponseMessage();
					// A success replaces the remote message with a fixed confirmation text but
					// keeps the remote text under servicerespdesc; the fixed text is what the
					// stored row receives.
					if ("00".equals(respCode)) {
						responseJson.put("servicerespdesc", respMsg);
						respMsg = "Thank you for choosing Union Bank. Your request is being processed and you would receive value soon";
						responseJson.put("respcode", "00");
						responseJson.put("respdesc", respMsg);

					} else {
						responseJson.put("respcode", respCode);
						responseJson.put("respdesc", "Something Went wrong");
						responseJson.put("servicerespdesc", respMsg);
					}
				} else {
					respCode = "77";
					respMsg = "Something Went wrong";
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "Something Went wrong");
				}
				log.info("Response - " + responseJson.toString());
			} else {
				// Any acceptstatus other than Y, including a missing one, is treated as declining,
				// and the expiry date from the request appears in the message, empty if absent.
				respCode = "99";
				respMsg = "Thank you for choosing Union Bank. This offer is still valid and will expire on "
						+ expirydate + ". ";
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", respMsg);
			}
			// ..update
			String inirespSatats = PreApprovalLoanDao.updatePreApprovalLoan(payref, respCode, respMsg);
			responseJson.put("updaterespsatats", inirespSatats);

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
	 * Applies for the pre-approved loan using the account resolved from the user id; a remote 00
	 * gives 00, any other code 01, and a null reply 77.
	 */
	public JSONObject registerForPreApprovedLoan(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String userid = request.has("userid") ? request.getString("userid") : "";
			String accountNo = MobileBankingDao.getAccountNumber(userid);
			log.info("userid|" + userid + "|Account Number|" + accountNo);
			RegisterInterestResponse response = port.registerForPreApprovedLoan(accountNo);
			if (response != null) {
				String respCode = response.getInterestResponse().getResponseCode();
				String respMsg = response.getInterestResponse().getResponseMessage();
				if ("00".equals(respCode)) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "Something Went wrong");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Something Went wrong");
			}
			log.info("Response - " + responseJson.toString());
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
	 * Lists the user's debit cards, returning both the full converted objects and a reduced array
	 * with only pan, expiry date, type and account for each card.
	 */
	public JSONObject getDebitCardsByUsername(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String userid = request.getString("userid");
			// These diagnostics go to standard output instead of the logger.
			System.out.println("UserId|" + userid + "|request|" + request);
			List<CardAccountDetail> responseList = port.getDebitCardsByUsername2(userid);
			System.out.println("Response List |" + responseList);
			if (responseList != null) {
				System.out.println("responseList list " + responseList.size());
				if (responseList.size() != 0) {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(responseList);
					JSONArray jcardlist = new JSONArray();
					for (int i = 0; i < responseList.size(); i++) {
						CardAccountDetail carddata = responseList.get(i);
						JSONObject cardinfo = new JSONObject();
						cardinfo.put("pan", carddata.getPAN());
						cardinfo.put("expiry-date", carddata.getExpiryDate());
						cardinfo.put("type", carddata.getType());
						cardinfo.put("accountno", carddata.getAccountNumber());
						jcardlist.put(cardinfo);
					}
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
					responseJson.put("creditcardlist", jsonArray);
					responseJson.put("pandet", jcardlist);
				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "No Data Found");
				}
			} else {
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "Somthing Went wrong");
			}
			System.out.println("UserId|" + userid + "|Response - " + responseJson.toString());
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
	 * Blocks a card on a MOBILE PIN check and a length rule, sends the full card number to the
	 * remote hotlist operation, and saves the attempt with its final code and description.
	 */
	public JSONObject hotlistDebitCard(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String userid = request.has("userid") ? request.getString("userid") : "";
			String accountId = request.getString("accountId");
			String cardNumber = request.getString("cardNumber").trim();
			String channel = request.getString("channel");
			String respcode = "02";
			String respdesc = "Somethig Went wrong";
			if ("MOBILE".equals(channel)) {
				String pin = request.has("pin") ? request.getString("pin") : "";
				String dbpin = MobileBankingDao.getPin(userid);
				log.info("Validating pin for user [" + userid + "]");
				if (!dbpin.equals(pin)) {
					respcode = "78";
					respdesc = "Invalid Pin";
					responseJson = new JSONObject();
					responseJson.put("respcode", "78");
					responseJson.put("respdesc", "Invalid Pin");
					return responseJson;
				}
			}
			log.info("Userid|" + userid + "|accountNumber|" + accountId);

			// A card number longer than five characters is accepted; for 123456 the last four,
			// 3456, are logged, while the full number goes to the remote call. Shorter numbers
			// give 88 without a remote call.
			if (cardNumber.length() > 5) {
				String fourDigtCardno = cardNumber.substring(cardNumber.length() - 4);
				log.info("Userid|" + userid + "|accountNumber|" + accountId + "|fourDigtCardno|" + fourDigtCardno);
				String response = port.hotlistDebitCard(accountId, cardNumber, userid);
				log.info("Userid|" + userid + "|accountNumber|" + accountId + "|Response From Bank|" + response);
				if (response != null) {
					// Only the reply text Card blocked successfully, compared ignoring case,
					// counts as success; any other text becomes the 01 description.
					if ("Card blocked successfully".equalsIgnoreCase(response)) {
						respcode = "00";
						respdesc = "SUCCESS";
						responseJson.put("respcode", "00");
						responseJson.put("respdesc", "SUCCESS");
					} else {
						respcode = "01";
						respdesc = response;
						responseJson.put("respcode", "01");
						responseJson.put("respdesc", response);
					}
				} else {
					respcode = "77";
					respdesc = "Something Went wrong";
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "Something Went wrong");
				}
			} else {
				respcode = "88";
				respdesc = "Invalid Card Number";
				responseJson.put("respcode", respcode);
				responseJson.put("respdesc", respdesc);
			}
			log.info("userid|" + userid + "|Response - " + responseJson.toString());
			// The block record is saved on every path that reaches here, including the
			// invalid-length case, but not after a PIN failure or an exception.
			DebitCardDao.saveDebitCardBlockData(accountId, userid, cardNumber, channel, respcode, respdesc, request,
					responseJson);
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
	 * Returns the account's relationship manager from the remote service, or null on any failure.
	 */
	public static String getAccountRM(String accountNo) {
		String rmname = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			rmname = port.getAccountRM(accountNo);
			log.info("AccountNumber |" + accountNo + " rmname " + rmname);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rmname;
	}

	/**
	 * Raises a new debit-card request for a logged-in user after a MOBILE PIN check, filling the
	 * card request with fixed type values and dates from DebitCardDao, then saves request and
	 * reply JSON with the outcome.
	 */
	public JSONObject initiateDebitCardRequest(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String respCode = "88";
			String respdesc = "Problem in Service";
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String userid = request.getString("userid");
			String accountNo = request.getString("accountNo");
			String phoneNumber = request.getString("phoneNumber");
			String emailAddress = request.getString("emailAddress");
			String pickupBranch = request.getString("pickupBranch");
			// pin and every other field here are read with getString, so they are required even
			// for channels that skip the PIN check.
			String pin = request.getString("pin");
			String channel = request.getString("channel");
			String cardtype = request.getString("cardtype");
			String cardsubtype = request.getString("cardsubtype");

			if ("MOBILE".equals(channel)) {
				String dbpin = MobileBankingDao.getPin(userid);
				log.info("Validating pin for user [" + userid + "]");
				if (!dbpin.equals(pin)) {
					respCode = "78";
					respdesc = "Invalid Pin";
					responseJson = new JSONObject();
					responseJson.put("respcode", "78");
					responseJson.put("respdesc", "Invalid Pin");
					return responseJson;
				}
			}
			// The same millisecond value serves as both the service request id and the card
			// request id.
			long refno = System.currentTimeMillis();
			CardServiceRequestData requestData = new CardServiceRequestData();
			requestData.setAuthorizeUser("");
			requestData.setCreateDate(DebitCardDao.dateToXMLGregorianCalendar());
			requestData.setCreateUser(userid);
			requestData.setResponseCode("");
			requestData.setResponseMessage("");
			requestData.setSercieRequestId(refno);
			requestData.setServiceTypeId(1L);
			requestData.setAccountNo(accountNo);
			requestData.setCardPan("");
			requestData.setCardRequestId(refno);
			requestData.setCardType(cardtype);
			requestData.setCardSubType(cardsubtype);
			requestData.setCountry("NGN");
			requestData.setEmailAddress(emailAddress);
			requestData.setEndDate(DebitCardDao.convertDate("yyyy-MM-dd", "ENDDATE"));
			requestData.setPhoneNumber(phoneNumber);
			requestData.setPickupBranch(pickupBranch);
			requestData.setStartDate(DebitCardDao.convertDate("yyyy-MM-dd", "STARTDATE"));
			// The relationship manager is fetched by a separate remote call and is null when that
			// lookup fails.
			requestData.setRelationshipManager(getAccountRM(accountNo));
			// The request is converted to JSON before the call so that the saved record holds what
			// was sent.
			JSONObject cardreq = new ObjectCreatorImpl().getJsonObject(requestData);
			CardServiceRequestData response = port.initiateCardRequest(requestData);
			JSONObject cardresp = new ObjectCreatorImpl().getJsonObject(response);
			if (response != null) {
				// The remote code and message, or 77 when the reply is null, are what the saved
				// card record receives, while the caller sees only 00, 01 or 77 with fixed
				// descriptions.
				respCode = response.getResponseCode();
				respdesc = response.getResponseMessage();
				if ("00".equals(respCode)) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "Something Went wrong");
				}
			} else {
				respCode = "77";
				respdesc = "Something Went wrong";
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Something Went wrong");
			}
			// Save DB.
			DebitCardDao.saveDebitCardRequestData(accountNo, userid, "", phoneNumber, channel, emailAddress,
					pickupBranch, cardtype, cardsubtype, respCode, respdesc, cardreq, cardresp);
			log.info("Response - " + responseJson.toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Same card request as initiateDebitCardRequest, used during account opening: there is no user
	 * id and no PIN check, and the creating user is left empty in both the request and the saved
	 * record.
	 */
	public JSONObject actOpenInitiateDebitCardRequest(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			String respCode = "88";
			String respdesc = "Problem in Service";
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String accountNo = request.getString("accountNo");
			String phoneNumber = request.getString("phoneNumber");
			String emailAddress = request.getString("emailAddress");
			String pickupBranch = request.getString("pickupBranch");
			String channel = request.getString("channel");
			String cardtype = request.getString("cardtype");
			String cardsubtype = request.getString("cardsubtype");
			long refno = System.currentTimeMillis();
			CardServiceRequestData requestData = new CardServiceRequestData();
			requestData.setAuthorizeUser("");
			requestData.setCreateDate(DebitCardDao.dateToXMLGregorianCalendar());
			requestData.setCreateUser("");
			requestData.setResponseCode("");
			requestData.setResponseMessage("");
			requestData.setSercieRequestId(refno);
			requestData.setServiceTypeId(1L);
			requestData.setAccountNo(accountNo);
			requestData.setCardPan("");
			requestData.setCardRequestId(refno);
			requestData.setCardType(cardtype);
			requestData.setCardSubType(cardsubtype);
			requestData.setCountry("NGN");
			requestData.setEmailAddress(emailAddress);
			requestData.setEndDate(DebitCardDao.convertDate("yyyy-MM-dd", "ENDDATE"));
			requestData.setPhoneNumber(phoneNumber);
			requestData.setPickupBranch(pickupBranch);
			requestData.setStartDate(DebitCardDao.convertDate("yyyy-MM-dd", "STARTDATE"));
			requestData.setRelationshipManager(getAccountRM(accountNo));
			JSONObject cardreq = new ObjectCreatorImpl().getJsonObject(requestData);
			CardServiceRequestData response = port.initiateCardRequest(requestData);
			JSONObject cardresp = new ObjectCreatorImpl().getJsonObject(response);
			if (response != null) {
				respCode = response.getResponseCode();
				respdesc = response.getResponseMessage();
				if ("00".equals(respCode)) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "Something Went wrong");
				}
			} else {
				respCode = "77";
				respdesc = "Something Went wrong";
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Something Went wrong");
			}
			// Save DB.
			DebitCardDao.saveDebitCardRequestData(accountNo, "", "", phoneNumber, channel, emailAddress, pickupBranch,
					cardtype, cardsubtype, respCode, respdesc, cardreq, cardresp);
			log.info("Response - " + responseJson.toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Lists the user's credit-card accounts; an empty list gives 01, and a null list leaves the 88
	 * default.
	 */
	public JSONObject getCreditCardList(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String userid = request.has("userid") ? request.getString("userid") : "";
			List<AccountListDao> responseList = port.getCreditCardList(userid);
			log.info("User Id :" + userid + "|getCreditCardList responseList|" + responseList);
			if (responseList != null) {
				log.info("userid|" + userid + "responseList list " + responseList.size());
				if (responseList.size() != 0) {
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(responseList);
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
					responseJson.put("creditcardlist", jsonArray);
				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "No Data Found");
				}
			}
			log.info("userid|" + userid + "|Response - " + responseJson.toString());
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
	 * Fetches a credit-card mini statement by a masked pattern built from the card number.
	 */
	public JSONObject getCreditCardMiniStatement(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String pan = request.has("pan") ? request.getString("pan") : "";
			// The first six and last six characters are joined by a percent sign, so
			// 1234567890123456 becomes 123456%123456. A missing or shorter card number makes
			// substring throw, and the 88 default is returned.
			String changedPan = pan.substring(0, 6).concat("%").concat(pan.substring(pan.length() - 6, pan.length()));
			List<MiniStatement> responseList = port.getCreditCardMiniStatement(changedPan);
			if (responseList != null) {
				if (responseList.size() != 0) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(responseList);
					responseJson.put("creditcardministatement", jsonArray);
				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "No Data Found");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Something Went Wrong");
			}

			log.info("pan|" + pan + "Response - " + responseJson.toString());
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
	 * Fetches a credit-card statement for a card number and date range and returns the acctsumm
	 * list from it.
	 */
	public JSONObject getCreditCardFullStatement(JSONObject request) {
		JSONObject responseJson = null;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			String pan = request.has("pan") ? request.getString("pan") : "";
			String startDate = request.has("startDate") ? request.getString("startDate") : "";
			String endDate = request.has("endDate") ? request.getString("endDate") : "";
			CustomerTransactionInfo transInfo = port.getCreditCardStatement(pan, startDate, endDate);
			if (transInfo != null) {
				// A null acctsumm list throws at size() and leaves the 88 default; an empty list
				// gives 01.
				List<CustomerTransactions> acctsummList = transInfo.getAcctsumm();
				if (acctsummList.size() != 0) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
					JSONArray jsonArray = new ObjectCreatorImpl().getJsonArray(acctsummList);
					responseJson.put("creditcardstatement", jsonArray);
				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "No Data Found");
				}
			} else {
				responseJson.put("respcode", "77");
				responseJson.put("respdesc", "Something Went Wrong");
			}

			log.info("pan|" + pan + "Response - " + responseJson.toString());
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
	 * Treats an account as a staff account only when the remote isStaffAccount reply carries code
	 * 00; a null reply or any exception yields false.
	 */
	public static boolean isStaffAccount(String accountNo) {
		boolean isstaffAct = false;
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			Response response = port.isStaffAccount(accountNo);
			String respcode = response.getCode();
			if ("00".equals(respcode)) {
				isstaffAct = true;
			}

			log.info("AccountNumber |" + accountNo + " isStaffAccount respcode:" + respcode + " isstaffAct:"
					+ isstaffAct);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isstaffAct;
	}

	/**
	 * Returns the mobile number from the customer's basic details, or an empty string on failure.
	 */
	public static String getUserMobileByUserId(String userid) {
		String userMobileNo = "";
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			AccountListDao accountListDao = port.getCustomerFewDetails(userid);
			userMobileNo = accountListDao.getMobilenumber();
			log.info("userid [" + userid + "] username [" + userMobileNo + "]");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userMobileNo;
	}

	/**
	 * Returns the customer's business segment category. A reply without a category yields elite,
	 * while a null reply or any exception yields an empty string.
	 */
	public static String getSigmentbyUser(String userid) {
		String sigment = "";
		try {
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			BizSegmentResponse resp = port.getCustBizSegmentByUsername(userid);
			log.info("USERID|" + userid + "|Response|" + resp);
			System.out.println("USERID|" + userid + "|Response|" + resp);
			if (resp != null) {
				sigment = resp.getBizSegCategory() == null ? "elite" : resp.getBizSegCategory();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sigment;
	}

	/**
	 * Prints the segment for a sample user; it needs the property map and a reachable service to
	 * return anything but an empty string.
	 */
	public static void main(String[] args) {
		try {
			System.out.println(getSigmentbyUser("sampleuser"));
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Books a term deposit from the request fields, computing the maturity date from the tenor,
	 * and maps the remote reply string into respcode and respdesc.
	 */
	public JSONObject initiateBookTdRequests(JSONObject request) {
		long stime = System.currentTimeMillis();
		JSONObject responseJson = null;
		try {
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String resp = "";
			log.info("Before Calling Balance Enq Service [" + map.get("service.servicecontroller.url") + "]");
			log.info("Balance Enq Request Object [" + request + "]");
			String userid = request.getString("userid");
			ServiceControllers_Service service = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers port = service.getServiceControllersPort();
			long stime2 = System.currentTimeMillis();
			TdBookingCreation tdrequest = new TdBookingCreation();
			String maturityType = "Rollover Principal|Terminate|Rollover Principal and Interest|Rollover Principal without Tax";
			String tenorindays = request.getString("tenorindays");
			String narration = "Narration";
			// amount, brncode, accry, debitaccount, maturitytype, tenorindays and userid are all
			// required, and accry supplies the currency code.
			tdrequest.setPAmt(request.getString("amount"));
			tdrequest.setPBrn(request.getString("brncode"));
			tdrequest.setPCcy(request.getString("accry"));
			tdrequest.setPCpty(request.getString("debitaccount"));
			// The maturity date is today plus the tenor in days; a non-numeric tenor yields an
			// empty date string, which is sent as it stands.
			tdrequest.setPMatdt(maturityDate(tenorindays));
			tdrequest.setPMattype(request.getString("maturitytype"));
			// Booking, transaction and value dates all take today's date in ddMMyyyy form.
			tdrequest.setPOrglstdt(getDate());
			tdrequest.setPScode("N");
			tdrequest.setPTdesc(narration);
			tdrequest.setPTenor(tenorindays);
			tdrequest.setPTrndt(getDate());
			// Both references start with a fixed prefix; one adds the nanosecond clock and the
			// other the millisecond clock.
			tdrequest.setPUref("cinvr" + System.nanoTime());
			tdrequest.setPUser(userid);
			tdrequest.setPValdt(getDate());
			tdrequest.setPXref("cinvr" + System.currentTimeMillis());
			String sresponse = port.initiateBookTdRequests(tdrequest);
			log.info("TURN-UP-TIME: servicemethod [initiateBookTdRequests] initiateBookTdRequests ["
					+ (System.currentTimeMillis()-stime2) + "]");
			if (sresponse != null) {
				// A reply starting with 00 is a success. Otherwise a reply made of exactly two
				// parts around #### supplies the code and description, so 05####Insufficient funds
				// gives 05 and Insufficient funds, and any other form gives 77.
				String[] arr = sresponse.split("####");
				if (sresponse.startsWith("00")) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
				} else if (arr.length == 2) {
					responseJson.put("respcode", arr[0]);
					responseJson.put("respdesc", arr[1]);
				} else {
					responseJson.put("respcode", "77");
					responseJson.put("respdesc", "Something Went Wrong");
				}
			} else {
				responseJson.put("respcode", "88");
				responseJson.put("respdesc", "Someting Went Wrong");
			}
			log.info("Response - " + responseJson.toString());
			log.info("==================Balance Enq End =========================");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.info("TURN-UP-TIME:  balanceEnquiry total time [" + (System.currentTimeMillis()-stime)
				+ "]");
		return responseJson;
	}

	/**
	 * Adds the given number of days to the current date and formats the result as ddMMyyyy.
	 * Calendar carries the result across month and year ends, so a tenor of 30 always lands thirty
	 * days ahead.
	 */
	public static String maturityDate(String noofDays) {
		String mdate = "";
		try {
			DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
			Calendar c = Calendar.getInstance();
			// A non-numeric or null day count throws here, and the method returns an empty string.
			c.add(Calendar.DATE, new Integer(noofDays));
			mdate = dateFormat.format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mdate;
	}

	/**
	 * Formats the current date as an eight-digit ddMMyyyy string, with the day first.
	 */
	public static String getDate() {
		String dt = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
			dt = sdf.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dt;
	}

}
