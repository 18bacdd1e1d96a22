/*
 * Sends a stop-cheque instruction to the remote ServiceControllers port and maps its reply to a
 * respcode/respdesc JSON. stopCheck builds a StopChequeRequestData from three request keys and
 * sets the other fields to empty strings. stopcheQue and main wrap stopCheck with a fixed sample
 * request. The endpoint URL comes from the property map that the static block loads once.
 */
package com.dorvenex.tortaza.chequebookservice;

import com.dorvenex.tortaza.services.core.ObjectCreatorImpl;
import com.dorvenex.tortaza.services.utils.Constants;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.tortaza.channel.retail.controller.ServiceControllers;
import com.tortaza.channel.retail.controller.ServiceControllers_Service;
import com.tortaza.channel.retail.controller.StopChequeRequestData;

import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class StopCheckService implements Constants {
	/**
	 * Filled once at class load by PropertyReader.read(); the endpoint is read from it under
	 * "service.servicecontroller.url".
	 */
	public static Map<String, String> map = null;
	 static {
			 map = PropertyReader.read();
	}
	 
	 /**
	  * Requires the keys "accountNumber", "reasoninfo" and "chequeRef". It returns null if
	  * building the URL or obtaining the port fails, because responseJson is created only after
	  * the port exists. Any later failure returns the "88" reply.
	  */
	 public static JSONObject stopCheck(JSONObject jrequest) {
		 StopChequeRequestData iniatestopcheckreq =new StopChequeRequestData();
		 JSONObject responseJson = null;
		 try {
			ServiceControllers_Service servicecontrollerservice = new ServiceControllers_Service(
				new URL(map.get("service.servicecontroller.url")));
			 ServiceControllers servicecontroller = servicecontrollerservice.getServiceControllersPort();
			 responseJson = new JSONObject();
			 responseJson.put("respcode", "88");
			 responseJson.put("respdesc", "Problem in Service");
			 System.out.println("Before call requestChequeBook " + jrequest);
			 iniatestopcheckreq.setAccountNumber(jrequest.getString("accountNumber"));
			 iniatestopcheckreq.setBrnCode("");
			 iniatestopcheckreq.setCurrency("");
			 iniatestopcheckreq.setEffectiveDate("");
			 iniatestopcheckreq.setEndChequeNumber("");
			 iniatestopcheckreq.setExpiryDate("");
			 iniatestopcheckreq.setReasonInfo(jrequest.getString("reasoninfo"));
			 iniatestopcheckreq.setResponseCode("");
			 iniatestopcheckreq.setResponseMessage("");
			 iniatestopcheckreq.setStartChequeNumber("");
			 iniatestopcheckreq.setStopPayNumber("");
			 iniatestopcheckreq.setStopPayNumber("");
			 iniatestopcheckreq.setStopPayType("");
			 // The cheque reference is sent as the XRef field.
			 iniatestopcheckreq.setXRef(jrequest.getString("chequeRef"));
			 StopChequeRequestData stopcheckresp = servicecontroller.initiateStopCheque(iniatestopcheckreq);
			 // The reply is converted to JSON only for the console output.
			 JSONObject resp = new ObjectCreatorImpl().getJsonObject(stopcheckresp);
			 System.out.println("resp :: " + resp);
			 String respCode = stopcheckresp.getResponseCode();
			 // A null response code keeps the "88" reply. Otherwise "0" becomes "00" and any other
			 // code passes through, so "0" gives "00" and "12" gives "12".
			 if (respCode != null) {
				 responseJson.put("respcode", "0".equals(respCode) ? "00" : respCode);
				 responseJson.put("respdesc", stopcheckresp.getResponseMessage());
			 }
		} catch (Exception e) {
			 e.printStackTrace();
		}
		 return responseJson;
	 }
	 
	 /**
	  * Builds a fixed test request and passes it to stopCheck; stopCheck does not read the
	  * "reqtype" key.
	  */
	 public static JSONObject stopcheQue() {
		 JSONObject jrequest = new JSONObject();
		 JSONObject jresponse = null;
		 try {
			 jrequest.put("reqtype","STOPCHEQUE");
		     jrequest.put("chequeRef","0000791200");
		     jrequest.put("accountNumber","0000791200");
		     jrequest.put("reasoninfo","TEST");
		     jresponse = stopCheck(jrequest);
		 }catch (Exception e) {
			 e.printStackTrace();
		}
		
		return jresponse;
	}
	
	public static void main(String[] args) {
		 stopcheQue();
	}

}
