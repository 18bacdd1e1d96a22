/*
 * Resolves a username to a customer id through ForgetPinDebitCardValDao and, when one exists,
 * returns the card list JSON from FEPConsume.getCardsInfo in place of its own response.
 */
package com.dorvenex.tortaza.debitcard.forgetpin.service;

import com.dorvenex.tortaza.debitcard.FEPConsume;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class ForgetpinDebitCardService {
	static Logger log = Logger.getLogger(ForgetpinDebitCardService.class);
	
	public static JSONObject getDebitCards(JSONObject request) {
		JSONObject respjson = new JSONObject();
		
		try {
			respjson.put("respcode", "01");
			respjson.put("respdesc", "Something went wrong. Please try again later.");
			
			//Get the customer id by using the username
			String username = request.getString("username");
			String custid = ForgetPinDebitCardValDao.getCustomerId(username);
			log.info("username|"+username+"| custid ["+custid+"]");
			// A "-" from the lookup means no customer id and gets respcode 04; if reading the
			// username or the lookup throws, the 01 defaults above are returned.
			if("-".equals(custid)) {
				respjson.put("respcode", "04");
				respjson.put("respdesc", "Customerid does not exists");
			} else {
				
				//Use this customer id to get the debit card details from the FEP
				JSONObject jrequest = new JSONObject();
				jrequest.put("custids", custid);
				respjson = FEPConsume.getCardsInfo(jrequest);
				
			}
			
		} catch(Exception e){
			e.printStackTrace();
		}
		
		return respjson;
	}

}
