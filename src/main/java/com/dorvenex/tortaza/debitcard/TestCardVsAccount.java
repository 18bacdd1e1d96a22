/*
 * A command-line check that packs fixed card fields (PAN, expiry, CVV2, PIN, user id and flow id)
 * into a JSON request, runs it through CardValidation.doCall and prints the returned JSON.
 */
package com.dorvenex.tortaza.debitcard;

import org.json.JSONException;
import org.json.JSONObject;

public class TestCardVsAccount {
	
	public static void main(String[] args) {
		String pan = "5061040000000000215";
		String expiryDate = "1901";
		String cvv2 = "123";
		String pin = "1234";
		String userid = "testuser";
		String flowid = "1234567";
		
		JSONObject passpostresponse =new JSONObject();
		
		try {
			
			passpostresponse.put("pan", pan);
			passpostresponse.put("expiryDate", expiryDate);
			passpostresponse.put("cvv2", cvv2);
			passpostresponse.put("pin", pin);
			passpostresponse.put("userid", userid);
			passpostresponse.put("flowid", flowid);
			
			// doCall gets the request plus a function that applies a new CardValidation to it; a
			// JSONException from building the request is printed.
			JSONObject response = CardValidation.doCall(passpostresponse,  jrequest -> new CardValidation().apply(jrequest));
			
				System.out.println(new StringBuilder("valid card response ").append(response).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

}
