/*
 * Posts fund-transfer JSON bodies to the bank's REST endpoints and turns each reply into the
 * respcode/respdesc pair that callers read. Each of the three transfer methods calls oAuth() first
 * and stops with respcode "01" unless it answers "00". Otherwise the method appends the returned
 * access_token to the configured URL before the POST. The reply body is read line by line and
 * parsed, and it is marked "00"/"SUCCESS" only when the bank's own code is "00". The methods share
 * no state beyond the BankService constants and open a new connection on each call.
 */
package com.dorvenex.uniobank.service.rest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class BankServiceTransfer extends BankServiceEnquiry implements BankService {

	/**
	 * Sends jrequest to FUND_TRN_URL and returns the bank's parsed body with respcode and respdesc
	 * added, or the "01" default when oAuth, the connection or parsing fails. Unlike the other two
	 * methods, it also parses error-status bodies and passes the bank's code through. A body of
	 * {"code":"51"} comes back with respcode "51", and a body with no code gets "99999".
	 */
	@SuppressWarnings("resource")
	public static JSONObject fundTransfer(JSONObject jrequest) {
		
		URL obj = null;
		HttpURLConnection con = null;
		int responseCode;
		BufferedReader in = null;
		StringBuffer response;
		String inputLine;
		DataOutputStream wr = null;
		// The token is concatenated onto the configured value with no separator added, so the
		// property must end exactly where the token belongs.
		String url = FUND_TRN_URL;
		JSONObject jresponse = new JSONObject();
		try {
			// Changes the caller's object, and runs before toString so the posted body carries
			// CREDIT_BRN_UNION_CODE in place of any bank code the caller set.
			jrequest.put("creditAccountBankCode", CREDIT_BRN_UNION_CODE);
			String request = jrequest.toString();
			// The default is set before any network work, so every exception caught below returns
			// this "01" response.
			jresponse.put("respcode", "01");
			jresponse.put("respdesc", "Error in bank response");
			
			//***********************************Auth Call Start*********************************************************
			System.out.println("----->request to oauth...");			
			JSONObject joauth = oAuth();
			System.out.println("Joauth Response :: " + joauth.optString("respcode"));			
			// Any respcode other than "00" ends the call here, so no transfer is posted without a token.
			if (!"00".equals(joauth.optString("respcode"))) {
				jresponse.put("respcode", "01");
				jresponse.put("respdesc", "Error in oauth bank service");
				return jresponse;
			} else {				
				if ("00".equals(joauth.getString("respcode"))) {					
					// If oAuth answers "00" without an access_token, getString throws
					// JSONException and the catch below returns the "01" default.
					url += joauth.getString("access_token");
				}
			}
			//***********************************Auth Call End***********************************************************			
			System.out.println("URL->" + FUND_TRN_URL);
			obj = new URL(url);
			con = (HttpURLConnection) obj.openConnection();			
			// add reuqest header
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Content-Type", "application/json");
			System.out.println("Request to bank-" + jrequest);
			
			// Send post request
			con.setDoOutput(true);
			wr = new DataOutputStream(con.getOutputStream());
			// writeBytes sends only the low byte of each char, so the bytes on the wire match the
			// JSON text only for characters up to U+00FF.
			wr.writeBytes(request);
			wr.flush();
			wr.close();
			responseCode = con.getResponseCode();
			System.out.println("\nSending 'POST' request to URL : " + FUND_TRN_URL);
			System.out.println("Response Code : " + responseCode);

			// getInputStream throws on an HTTP error status. Reading the error stream instead lets
			// the bank's error body still be parsed and mapped below; without a body the error
			// goes on to the catch below, which keeps the "01" default.
			try {
				in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			} catch (Exception e) {
				if (con.getErrorStream() == null) {
					throw e;
				}
				in = new BufferedReader(new InputStreamReader(con.getErrorStream()));
			}

			response = new StringBuffer();
			// readLine drops line breaks, so a multi-line JSON reply is joined into one string,
			// which the parser still accepts.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			
			System.out.println("Bank Exact response" + response.toString());
			// An empty body leaves the "01" default in place.
			if (response.length() > 0) {
				// Replaces the default object, so the result carries every field of the bank's
				// reply. If the text is not JSON, the constructor throws before the assignment and
				// the "01" default is returned.
				jresponse = new JSONObject(response.toString());
				String code = jresponse.has("code")?jresponse.getString("code"):"99999";					
				if ("00".equals(code)) {					
					jresponse.put("respcode", "00");
					jresponse.put("respdesc", "SUCCESS");
				} else {					
					jresponse.put("respcode", code);
					jresponse.put("respdesc", "Something Went wrong");
				}
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (wr != null) {
				try {
					wr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println(jresponse.toString());
		return jresponse;
	}

	/**
	 * Follows the same flow as fundTransfer against FUND_TRN_MULTIPLE_URL, but posts the request
	 * unchanged and maps the result differently. Any bank code other than "00" becomes respcode
	 * "01", and an empty body becomes "02". An HTTP error status returns the "01" default, because
	 * only the input stream is read.
	 */
	@SuppressWarnings("resource")
	public static JSONObject fundTransferMultiple(JSONObject jrequest) {

		URL obj = null;
		HttpURLConnection con = null;
		int responseCode;
		BufferedReader in = null;
		StringBuffer response;
		String inputLine;
		DataOutputStream wr = null;
		String url = FUND_TRN_MULTIPLE_URL;
		JSONObject jresponse = new JSONObject();
		try {
			String request = jrequest.toString();
			System.out.println("Request to bank-" + jrequest);
			jresponse.put("respcode", "01");
			jresponse.put("respdesc", "Error in bank response");
			
			//***********************************Auth Call Start*********************************************************
			JSONObject joauth = oAuth();
			if (!"00".equals(joauth.optString("respcode"))) {
				jresponse.put("respcode", "01");
				jresponse.put("respdesc", "Error in oauth bank service");
				return jresponse;
			} else {
				if ("00".equals(joauth.getString("respcode"))) {
					url += joauth.getString("access_token");
				}
			}
			//***********************************Auth Call End***********************************************************
			
			System.out.println("URL->" + FUND_TRN_MULTIPLE_URL);
			obj = new URL(url);
			con = (HttpURLConnection) obj.openConnection();

			// add reuqest header
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Content-Type", "application/json");
			// Send post request
			con.setDoOutput(true);
			wr = new DataOutputStream(con.getOutputStream());
			wr.writeBytes(request);
			wr.flush();
			wr.close();
			responseCode = con.getResponseCode();
			System.out.println("\nSending 'POST' request to URL : " + FUND_TRN_MULTIPLE_URL);
			System.out.println("Response Code : " + responseCode);

			in = new BufferedReader(new InputStreamReader(con.getInputStream()));

			response = new StringBuffer();
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			
			System.out.println("Bank Exact response" + response.toString());
			if (response.length() > 0) {
				jresponse = new JSONObject(response.toString());
				// getString throws when code is absent, and jresponse already holds the bank's
				// body by then, so the caller gets that body without respcode or respdesc.
				if ("00".equals(jresponse.getString("code"))) {
					jresponse.put("respcode", "00");
					jresponse.put("respdesc", "SUCCESS");
				} else {
					jresponse.put("respcode", "01");
					jresponse.put("respdesc", "Something Went wrong");
				}
			} else {
				// "02" is reached only when the bank answered with a readable but empty body.
				jresponse.put("respcode", "02");
				jresponse.put("respdesc", "Something Went wrong");
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (wr != null) {
				try {
					wr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println(jresponse.toString());
		return jresponse;
	}

	/**
	 * Uses the same steps and result mapping as fundTransferMultiple, posting jrequest unchanged
	 * to FUND_TRN_OTHER_URL. It returns "00" for a bank code of "00", "01" for other codes or any
	 * caught failure, and "02" for an empty body.
	 */
	@SuppressWarnings("resource")
	public static JSONObject fundTransferOther(JSONObject jrequest) {

		URL obj = null;
		HttpURLConnection con = null;
		int responseCode;
		BufferedReader in = null;
		StringBuffer response;
		String inputLine;
		DataOutputStream wr = null;
		String url = FUND_TRN_OTHER_URL;
		JSONObject jresponse = new JSONObject();
		try {
			String request = jrequest.toString();
			System.out.println("Request to bank-" + jrequest);
			jresponse.put("respcode", "01");
			jresponse.put("respdesc", "Error in bank response");
			
			//***********************************Auth Call Start*********************************************************
			JSONObject joauth = oAuth();
			if (!"00".equals(joauth.optString("respcode"))) {
				jresponse.put("respcode", "01");
				jresponse.put("respdesc", "Error in oauth bank service");
				return jresponse;
			} else {
				if ("00".equals(joauth.getString("respcode"))) {
					url += joauth.getString("access_token");
				}
			}
			//***********************************Auth Call End***********************************************************
			
			System.out.println("URL->" + FUND_TRN_OTHER_URL);
			obj = new URL(url);
			con = (HttpURLConnection) obj.openConnection();

			// add reuqest header
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Content-Type", "application/json");
			// Send post request
			con.setDoOutput(true);
			wr = new DataOutputStream(con.getOutputStream());
			wr.writeBytes(request);
			wr.flush();
			wr.close();
			responseCode = con.getResponseCode();
			System.out.println("\nSending 'POST' request to URL : " + FUND_TRN_OTHER_URL);
			System.out.println("Response Code : " + responseCode);

			in = new BufferedReader(new InputStreamReader(con.getInputStream()));

			response = new StringBuffer();
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			
			System.out.println("Bank Exact response" + response.toString());

			if (response.length() > 0) {
				jresponse = new JSONObject(response.toString());
				// As in fundTransferMultiple, a reply without code throws here, and the bank's
				// body is returned with no respcode.
				if ("00".equals(jresponse.getString("code"))) {
					jresponse.put("respcode", "00");
					jresponse.put("respdesc", "SUCCESS");
				} else {
					jresponse.put("respcode", "01");
					jresponse.put("respdesc", "Something Went wrong");
				}
			} else {
				jresponse.put("respcode", "02");
				jresponse.put("respdesc", "Something Went wrong");
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (wr != null) {
				try {
					wr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println(jresponse.toString());
		return jresponse;
	}
	/**
	 * Sends nothing to the bank: it keeps only the second string, prints it and parses it, so
	 * malformed JSON would surface as a JSONException from main.
	 */
	public static void main(String args[]) throws Exception{
		String req= "{\"amount\": \"1\",\"creditAccountBankCode\": \"999063\",\"creditAccountBranchCode\": \"000\",\"creditAccountName\": \"JOHN SAMPLE DOE\",\"creditAccountNumber\": \"0067595319\",\"creditAccountType\": \"CASA\",\"creditNarration\": \"TEST1\",\"currency\": \"NGN\",\"debitAccountBranchCode\": \"\",\"debitAccountName\": \"JANE ROE\",\"debitAccountNumber\": \"0000791200\",\"debitAccountType\": \"CASA\",\"debitInstrumentNumber\": \"\",\"debitNarration\": \"TEST233\",\"feeEntryMode\": \"SPLIT_FEE_VAT\",\"initBranchCode\": \"000\",\"paymentReference\": \"ABC57822ABC\",\"paymentTypeCode\": \"FT\",\"valueDate\": \"2018-01-01\",\"channelCode\":1,\"beneficiaryBvn\":\"11111111111\",\"beneficiaryKycLevel\":\"1\",\"senderBvn\":\"22222222222\",\"senderKycLevel\":\"1\",\"nameEnquirySessionId\":\"19999032180809093945000010812927\",\"ftSessionId\":\"19999032180809090840000010812929\",\"transactionLocation\":\"0000.999999\"}";
		req = "{\"destinationBankCode\": \"90032\"}";
	
		
		System.out.println(req);
 		JSONObject jreq = new JSONObject(req);
	}
}
