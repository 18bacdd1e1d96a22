/*
 * Turns a JSON cheque book request into a ChequeData call on the remote ServiceControllers web
 * service port. It then stores the request and reply through ChequeBookRequestDao and maps the
 * remote reply to a respcode/respdesc JSON. The endpoint URL is read from the property map that
 * the static block loads once. The database insert runs whatever code the remote service returns,
 * and its result only goes to the log; the caller sees the remote code and message.
 */
package com.dorvenex.tortaza.chequebookservice;

import com.dorvenex.tortaza.services.utils.Constants;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.tortaza.userprofileservice.UserProfileUpdateService;
import com.tortaza.channel.retail.controller.ChequeData;
import com.tortaza.channel.retail.controller.ServiceControllers;
import com.tortaza.channel.retail.controller.ServiceControllers_Service;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class ChequeBookRequestService implements Constants {
	private static Logger log  = Logger.getLogger(UserProfileUpdateService.class);
	/**
	 * Filled once at class load by PropertyReader.read() and shared by all calls; the service
	 * endpoint is read from it under "service.servicecontroller.url".
	 */
	public static Map<String, String> map = null;
	 static {
			 map = PropertyReader.read();
	}

	/**
	 * Any exception is caught and yields respcode "88" "Problem in Service". Examples are a
	 * missing "userid", "endrange" or "startrange" key, a malformed URL, a failed remote call, or
	 * a null reply code.
	 */
	public static JSONObject requestChequeBook(JSONObject request) {
		JSONObject responseJson=new JSONObject().put("respcode", "88").put("respdesc", "Problem in Service");
		String accounNumber="",address="",benName="",bookletno="",chequeAction="";
		String chequeNo="",userid="",chequeRange="",endRange="",deliveryOption="",branch="",channel="";
		String startRange="";
		try {
			ServiceControllers_Service servicecontrollerservice = new ServiceControllers_Service(
					new URL(map.get("service.servicecontroller.url")));
			ServiceControllers servicecontroller = servicecontrollerservice.getServiceControllersPort();
			responseJson = new JSONObject();
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			log.info(" Before call requestChequeBook "+request);
			
			// Optional fields default to an empty string. userid, endrange and startrange are read
			// with getString, so they must be present.
			accounNumber = request.has("accountnumber") ? request.getString("accountnumber") : "";
			address = request.has("address") ? request.getString("address") : "";
			benName = request.has("benname") ? request.getString("benname") : "";
			bookletno = request.has("bookletno") ? request.getString("bookletno") : "";
			chequeAction = request.has("checqueaction") ? request.getString("checqueaction") : "";
			chequeNo = request.has("chequenumber") ? request.getString("chequenumber") : "";
			userid = request.getString("userid");
			chequeRange = request.has("chequerange") ? request.getString("chequerange") : "";
			endRange = request.getString("endrange");
			deliveryOption = request.has("deliveryoption") ? request.getString("deliveryoption") : "";
			branch = request.has("branch") ? request.getString("branch") : "";
			channel = request.has("channel") ? request.getString("channel") : "";
			startRange = request.getString("startrange");
			
			// channel is not copied into ChequeData; it is only stored in the database row.
			ChequeData requestData = new ChequeData();
			requestData.setAccountNumber(accounNumber);
			requestData.setAddress(address);
			requestData.setBeneficiaryName(benName);
			requestData.setBookletNumber(bookletno);
			requestData.setChequeAction(chequeAction);
			requestData.setChequeNumber(chequeNo);
			requestData.setCreateUser(userid);
			requestData.setChequeRange(chequeRange);
			requestData.setEndRange(endRange);
			requestData.setDeliveryOption(deliveryOption);
			requestData.setBranch(branch);
			requestData.setStartRange(startRange);
			
			 log.info(userid+" Before call makeChequeBookRequest "+request);
			 // The remote reply is also a ChequeData; its code, message, service request id and
			 // service type id are what the DAO persists.
			 ChequeData response = servicecontroller.makeChequeBookRequest(requestData);
			 log.info(userid+" After call makeChequeBookRequest "+response);
			 
			 String respCode = response.getResponseCode();
			 String respDesc = response.getResponseMessage();
			 response.getSercieRequestId();
			 response.getServiceTypeId();
			 
			 log.info(userid+" Before call RigisterChequeBook "+request);
			// The DAO runs after the remote call so that the stored row holds both the request and
			// the reply; its result does not change what this method returns.
			JSONObject dbResponse=ChequeBookRequestDao.chequeBookRequest(accounNumber, address, benName, bookletno, chequeAction, chequeNo, userid, chequeRange, endRange, deliveryOption, branch, channel, request, response,startRange,respCode,respDesc);
			 log.info(userid +" Before call RigisterChequeBook DB response "+dbResponse);
			// Both "0" and "00" from the remote service become "00", and any other code passes
			// through unchanged. For example, code "0" with message "Success" yields
			// {"respcode":"00","respdesc":"Success"}.
			if (respCode.equals("00") || respCode.equals("0")) {
				respCode ="00";
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", respDesc);
			}else{
				responseJson.put("respcode", respCode);
				responseJson.put("respdesc", respDesc);
			}
			log.info(" userid [" + userid + "] requestChequeBook  Final Response " + responseJson);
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
	 * Manual run with a sample request; it calls whatever endpoint the property file configures.
	 */
	public static void main(String[] args) {
		try {
			JSONObject request = new JSONObject();
			request.put("accountnumber", "");
			request.put("address", "");
			request.put("benname", "");
			request.put("bookletno", "");
			request.put("checqueaction", "");
			request.put("chequenumber", "");
			request.put("userid", "sampleuser");
			request.put("chequerange", "");
			request.put("endrange", "5000");
			request.put("deliveryoption", "");
			request.put("branch", "");
			request.put("channel", "MOBILE");
			request.put("startrange", "232");
			System.out.println(requestChequeBook(request));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
