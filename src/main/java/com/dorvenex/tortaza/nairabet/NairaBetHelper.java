/*
 * Validates a customer with an external merchant service and runs a full payment against it. Both
 * public methods turn cust_val_type into a reqtype that NairabetServiceCall uses to choose the
 * endpoint, fields and hash. A payment follows this order: optional SMS or token check, cumulative
 * limit check, fee lookup, bank debit, remote payment call, reversal of the debit if the remote
 * call fails, and finally a transaction record insert. Responses start as 99/FAIL, and exceptions
 * are printed and swallowed, so callers get whatever the response held when the failure occurred.
 */
package com.dorvenex.tortaza.nairabet;

import com.dorvenex.ubn.dao.AccountOpeningDao;
import com.dorvenex.ubn.dao.CommonDao;
import com.dorvenex.ubn.dao.CumulativeDao;
import com.dorvenex.ubn.dao.TokenSmsAuthDao;
import com.dorvenex.uniobank.service.core.call.NairaBetTransServiceManager;
import com.dorvenex.uniobank.service.core.call.NairabetReversalTransServiceManager;
import com.dorvenex.tortaza.services.core.ServiceManager;

import java.util.HashMap;
import java.util.Random;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class NairaBetHelper {
	
	private static Logger log = Logger.getLogger(NairaBetHelper.class);
	
	/**
	 * Beneficiary account for every payment, written into both the caller's request and the debit
	 * request as benactno.
	 */
	private static String NAIRABET_ACT="0039148152";
	
	/**
	 * Adds reqtype to the caller's request object. An unknown cust_val_type gives "NA", for which
	 * buildRequest returns an empty object, so process finds no url and returns {}; status then
	 * defaults to "01" and the reply is 98 with the fallback message.
	 */
	public static JSONObject customervalidation(JSONObject request) {
		JSONObject response = new JSONObject();
		String reqtype=null;
		try {

			// Stays as the reply if anything throws, for example getString on a missing
			// cust_val_type.
			response.put("respcode", "99");
			response.put("respdesc", "FAIL");

			if("CUST_ID".equals(request.getString("cust_val_type"))) {
				reqtype="VALID-CUSTID";
			}else if("CUST_USER_NAME".equals(request.getString("cust_val_type"))) {
				reqtype="VALID-CUSTUSERNAME";
			}else if("CUST_ID_NO".equals(request.getString("cust_val_type"))) {
				reqtype="VALID-IDENTITY";
			}else {
				reqtype="NA";
			}
			request.put("reqtype", reqtype);

			JSONObject nairabetresponse = NairabetServiceCall.process(request);

			// Concatenating with "" makes a numeric 0 and a string "0" both compare equal to "0";
			// for example {"status":0} gives "0".
			String status=nairabetresponse.has("status")?""+nairabetresponse.get("status"):"01";
			String statusMessage=nairabetresponse.has("statusMessage")?""+nairabetresponse.get("statusMessage"):"Something Went wrong.Please try again later";

			if("0".equals(status)) { 
				response.put("respcode", "00");
				response.put("respdesc", "SUCCESS");
				response.put("nairabetvalidation", nairabetresponse);
			} else {
				response.put("respcode", "98");
				response.put("respdesc", statusMessage);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
	
	/**
	 * Every getString on a required key (cust_val_type, userid, channel, account, amount,
	 * currency, reqdata) runs before any authentication or debit, so a missing key returns 99/FAIL
	 * with no money moved.
	 */
	public static JSONObject nirabetprocesspayment(JSONObject request) {
		JSONObject response = new JSONObject(), nairabetResponse = new JSONObject();
		String reqtype=null;
		try {
			response.put("respcode", "99");
			response.put("respdesc", "FAIL");

			if("CUST_ID".equals(request.getString("cust_val_type"))) {
				reqtype="PAYMENT-CUSTID";
			}else if("CUST_USER_NAME".equals(request.getString("cust_val_type"))) {
				reqtype="PAYMENT-CUSTUSERNAME";
			}else if("CUST_ID_NO".equals(request.getString("cust_val_type"))) {
				reqtype="PAYMENT-IDENTITYNO";
			}else {
				reqtype="NA";
			}
			request.put("reqtype", reqtype);

			String userid = request.getString("userid");
			String channel = request.getString("channel");
			String account = request.getString("account");

			String amount=request.getString("amount");
			String currency=request.getString("currency");
			String reqdata=request.getString("reqdata");

			String custname = CommonDao.getCustomserName(userid,channel);
			String benactno = NAIRABET_ACT;

			request.put("custname", custname);
			request.put("benactno", benactno);

			log.info("UserId ["+userid+"] nirabetprocesspayment Request Json ["+request+"]");

			//Variable Declaration for Reversal
			String revRespCode = "";
			String revRespMsg = "";
			String revpayref = "";
			String revpayrespcode = "";
			String revpayrespmg = "";

			String custrespcode = "00";
			String custrespmsg = "SUCCESS";
			String batchid= "";
			String revBatchid = "";

			// Authentication runs only for "SMS" or "TOKEN"; any other value, or no authtype,
			// skips it. On failure the auth response is returned as is, not in this method's 99/98
			// shape, and no record is inserted.
			String authType = request.has("authtype") ? request.getString("authtype") : "";
			if ("SMS".equals(authType)) {
				JSONObject smsresponse = TokenSmsAuthDao.otpValidation(request);
				log.info("SMS Response ["+smsresponse+"]");
				long stime2 = System.currentTimeMillis();
				String smsRespCode = smsresponse.getString("respcode");
				log.info("TURN-UP-TIME: servicemethod [TokenSmsAuthDao.otpValidation]  fundTransfer [" + (System.currentTimeMillis() - stime2) + "]");
				if (!"00".equals(smsRespCode)) {
					return smsresponse;
				}
			} else if ("TOKEN".equals(authType)) {
				long stime2 = System.currentTimeMillis();
				JSONObject tokenresp = new ServiceManager().tokenAuthentication(request);
				log.info("TURN-UP-TIME: servicemethod [tokenAuthentication]  fundTransfer [" + (System.currentTimeMillis() - stime2) + "]");

				log.info("Token Response ["+tokenresp+"]");
				String tokenRespCode = tokenresp.getString("respcode");
				if (!"00".equals(tokenRespCode)) {
					return tokenresp;
				}
			}

			//Cumulative validation call
			JSONObject cumReq = new JSONObject();
			cumReq.put("userid", userid);
			cumReq.put("trans_type", "NAIRABET");
			cumReq.put("amount", amount);
			cumReq.put("channel", channel);

			// Limit check runs before any debit; a non-00 result is handed back unchanged.
			JSONObject cumrespJson = CumulativeDao.cumulativeValidation(cumReq);
			if (!("00".equals(cumrespJson.getString("respcode")))) {
				response = cumrespJson;
				return response;				
			}

			//Payment Request
			String payref = String.valueOf(Math.abs(new Random().nextLong()));

			JSONObject paymentRequest = new JSONObject();
			paymentRequest.put("username", userid);
			paymentRequest.put("channel", channel);
			paymentRequest.put("cevarefrencecode", payref);
			paymentRequest.put("merchantactno", "");
			paymentRequest.put("merchantbranchcode", "");
			paymentRequest.put("custactno", account);
			paymentRequest.put("custbranchcode", "");
			paymentRequest.put("amount", amount);
			paymentRequest.put("custname", custname);
			paymentRequest.put("benactno", benactno);
			paymentRequest.put("currency", currency);


			HashMap<String, Object> respdata = new HashMap<String, Object>();
			String otype = request.has("otype") ? request.getString("otype") : "ALL";

			// If the result has no "status" or "fee", toString throws and the method ends with
			// 99/FAIL before the debit. Missing commission or VAT values go into the debit request
			// as "0" but into the record as empty strings.
			respdata=AccountOpeningDao.getFeeDetails(userid, channel, amount,"NAIRABET",otype);
			log.info("respdata ["+respdata+"]");

			boolean status = Boolean.parseBoolean(respdata.get("status").toString());
			String fee=respdata.get("fee").toString();
			String agentcomm=respdata.get("agentcomm")==null?"0":respdata.get("agentcomm").toString();
			String cevacomm=respdata.get("cevacomm")==null?"0":respdata.get("cevacomm").toString();
			String bankcomm=respdata.get("bankcomm")==null?"0":respdata.get("bankcomm").toString();
			String vatamt=respdata.get("vatamt")==null?"0":respdata.get("vatamt").toString();

			paymentRequest.put("fee", fee);
			paymentRequest.put("agentcomm", agentcomm);
			paymentRequest.put("cevacomm", cevacomm);
			paymentRequest.put("bankcomm", bankcomm);
			paymentRequest.put("vatamt", vatamt);


			log.info("UserId ["+userid+"] payment Request ["+paymentRequest+"]");

			JSONObject paymentResp = NairaBetTransServiceManager.nairabtMerchantPayment(paymentRequest);

			log.info("UserId ["+userid+"] payment Response ["+paymentResp+"]");
			// The remote payment is sent only after a 00 debit. Any other debit result yields 05
			// but still reaches the record insert, with empty PB response fields.
			if ("00".equals(paymentResp.getString("respcode"))) {
				custrespcode = "00";
				custrespmsg = "SUCCESS";
				request.put("paymentref", payref);

				// Holds only the keys buildRequest reads for the PAYMENT-* cases.
				JSONObject jrequest=new JSONObject();
				jrequest.put("reqdata",reqdata);
				jrequest.put("reqtype",reqtype);
				jrequest.put("amount",amount);
				jrequest.put("payref",payref);
				jrequest.put("currency", currency);
				log.info("USERNAME|"+userid+"|Request|"+jrequest);
				//call Nairabet payment service
				nairabetResponse = NairabetServiceCall.process(jrequest);
				log.info("USERNAME|"+userid+"|nairabetResponse|"+nairabetResponse);

				String paymentStatus = nairabetResponse.has("status") ? nairabetResponse.get("status").toString()  : "01";
				log.info("USERNAME|"+userid+"|nairabetResponse|"+nairabetResponse+"|status|"+paymentStatus);

				// Remote status "0" means the payment is complete. USSD gets a short message, and
				// other channels get a longer message.
				if("0".equals(paymentStatus)) {
					revpayrespcode = "00";
					if ("USSD".equals(channel)) {
						revpayrespmg = "SUCCESS";
					} else {
						revpayrespmg = "SUCCESS. Union Bank will never call to ask you for your card details, PIN, password or any sensitive personal information.";
					}
					response.put("respcode", "00");
					response.put("respdesc", "SUCCESS");
					response.put("processpaymentresp", nairabetResponse);
				}else {
					String statusMessage=nairabetResponse.has("statusMessage")?""+nairabetResponse.get("statusMessage"):"Something Went Wrong.Please try again later";
					response.put("respcode", "98");
					response.put("respdesc", statusMessage);
					revpayrespcode = "77";
					revpayrespmg = "Service Error";
					JSONObject reversalResp = NairabetReversalTransServiceManager.nairabetMerPaymentReversal(paymentRequest);
					log.info("Nairabet Reversal Response ["+reversalResp+"]");
					revRespCode = reversalResp.has("respcode") ? reversalResp.getString("respcode") : "";
					revRespMsg = reversalResp.has("respdesc") ? reversalResp.getString("respdesc") : "";
					revpayref = reversalResp.has("revpayref") ? reversalResp.getString("revpayref") : "";
					revBatchid = reversalResp.has("BatchId") ? reversalResp.getString("BatchId") : "";
				}	

			}else {
				custrespcode = "05";
				custrespmsg = "Payment Got Fail";
				response.put("respcode", "05");
				response.put("respdesc", "Payment Got Fail");
			}

			//transaction record, including any reversal
			JSONObject revpayReq = new JSONObject();
			revpayReq.put("FTID", payref);
			revpayReq.put("REV_FTID", "R" + payref);
			revpayReq.put("FT_RESP_CODE", custrespcode);
			revpayReq.put("FT_RESP_DESC", custrespmsg);
			revpayReq.put("REV_FT_RESP_CODE", revRespCode);
			revpayReq.put("REV_FT_RESP_DESC", revRespMsg);
			revpayReq.put("PB_REQUEST", request == null ? "" : request.toString());
			revpayReq.put("PB_RESPONSE", nairabetResponse == null ? "" : nairabetResponse.toString());
			revpayReq.put("AMOUNT", amount);
			revpayReq.put("FROM_ACCOUNT", account);
			revpayReq.put("FTBATCHID", batchid);
			revpayReq.put("REV_FTBATCHID", revBatchid);
			revpayReq.put("PB_RESP_CODE", revpayrespcode);
			revpayReq.put("PB_RESP_DESC", revpayrespmg);
			revpayReq.put("PB_STATUS", "S");
			revpayReq.put("USER_ID", userid);
			revpayReq.put("CHANNEL", channel);
			revpayReq.put("FEE",fee);
			revpayReq.put("AGENTCOMM",respdata.get("agentcomm")==null?"":respdata.get("agentcomm").toString());
			revpayReq.put("CEVACOMM",respdata.get("cevacomm")==null?"":respdata.get("cevacomm").toString());
			revpayReq.put("BANKCOMM",respdata.get("bankcomm")==null?"":respdata.get("bankcomm").toString());
			revpayReq.put("VATAMT",respdata.get("vatamt")==null?"":respdata.get("vatamt").toString());

			// The insert result is only logged and never changes the reply.
			JSONObject revpayRespObj = NairaBetDao.nairabetTransInsert(revpayReq);

			log.info("Nairabet Insert Response ["+revpayRespObj+"]+");

		}catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Parses a sample reply whose status is the number 0 and prints "0", the same conversion used
	 * for status checks above.
	 */
	public static void main(String[] args) {
		try {
			String str="{'amount':'100','reqtype':'NAIRABET_PAYMENT','pin':'','userid':'2340000000001','account':'0123456789','channel':'MOBILE','reqdata':'4237181','cust_val_type':'CUST_ID','currency':'NGN'}";
			
			str="{'merchantId':'YOUR_MERCHANT_ID','statusMessage':'valid','transactionID':'44419246','hash':'5f9c7da89933ef991b37017b3828e99fafa38fd36e6c6d8cc40b5fa01caceafd704185836f4a843c35cf5c54380ff53dbde76f5b005bb49d3e160bf20b1fdae1','status':0}";
			
			JSONObject nairabetResponse = new JSONObject(str);
			
			String status=nairabetResponse.has("status")?""+nairabetResponse.get("status"):"01";

			System.out.println(status);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
