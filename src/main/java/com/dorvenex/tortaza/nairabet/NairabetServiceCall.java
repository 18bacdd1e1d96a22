/*
 * Builds signed JSON requests for an external merchant API and posts them over HTTP. buildRequest
 * maps reqtype to a field set, a SHA-512 hash over the merchant credentials and request values,
 * and a target URL read from properties. process then drops the routing keys, posts the body,
 * reads the reply (or error) stream and parses it as JSON. Failures are printed and an empty
 * JSONObject is returned. masked hides the password and key in anything printed.
 */
package com.dorvenex.tortaza.nairabet;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Servicecall for nairabet RestAPI using Json and get the particular response of nairabet Request.
 *
 */
public class NairabetServiceCall {
	/**
	 * Both URLs are read once, when the class loads.
	 */
	private static final String VALLIDATION_URL = com.dorvenex.tortaza.services.utils.PropertyReader.read().get("nairabet.validation.url");
	private static final String PAYMENT_URL = com.dorvenex.tortaza.services.utils.PropertyReader.read().get("nairabet.payment.url");

	private static final String MERCHANT_KEY = "YOUR_MERCHANT_KEY";
	private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
	private static final String MERCHANT_PASSWORD = "YOUR_MERCHANT_PASSWORD";


	/**
	 * Returns {} when reqtype is unmatched (no "url"), when the connection fails, when the body is
	 * empty, or when the body is not JSON.
	 */
	public static JSONObject process(JSONObject jrequest) {
		JSONObject response = new JSONObject();
		BufferedReader in = null;
		DataOutputStream wr = null;
		try {
			JSONObject jupdate = buildRequest(jrequest);

			String url = jupdate.getString("url");

			// The url is read before these removals, and the two routing keys are kept out of the
			// posted body.
			jupdate.remove("reqtype");
			jupdate.remove("url");
			System.out.println("jrequest:" + masked(jupdate));

			URL obj = new URL(url);
			String prequest=jupdate.toString();

			System.out.println("jrequest:" + masked(jupdate));

			String httpMethod = "POST";
			// Content-Length is taken from the UTF-8 byte count, so multi-byte characters are
			// counted correctly.
			byte[] postRequestData = prequest.getBytes(StandardCharsets.UTF_8);
			int postDataLength = postRequestData.length;

			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod(httpMethod);
			con.setRequestProperty("Content-Type", "application/json");
			con.setRequestProperty("charset", "utf-8");
			con.setRequestProperty("Content-Length", Integer.toString(postDataLength));

			System.out.println("\nSending 'POST' request to URL : " + url);
			System.out.println("Post request : " + masked(jupdate));

			con.setUseCaches(false);

			// Send post request
			wr = new DataOutputStream(con.getOutputStream());
			wr.write(postRequestData);
			wr.flush();
			wr.close();

			int responseCode = con.getResponseCode();
			System.out.println("Response Code : " + responseCode);
			// For error statuses HttpURLConnection throws from getInputStream, so the error body
			// is read instead and parsed in the same way.
			try {
				in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			} catch (Exception ex) {
				in = new BufferedReader(new InputStreamReader(con.getErrorStream()));
			}

			// Lines are joined without separators, which is harmless for a JSON body.
			StringBuffer responseBody = new StringBuffer();
			String inputLine;

			while ((inputLine = in.readLine()) != null) {
				responseBody.append(inputLine);
			}

			in.close();
			System.out.println("Response--->[" + responseBody + "]");

			if (responseBody != null && responseBody.length() > 0)
				response = new JSONObject(responseBody.toString());

		} catch (Exception ex) {
			ex.printStackTrace();;
		}finally {
			try {
				if (in != null) {
					in.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return response;
	}

	// Copy of the request for printing, with the merchant credentials hidden
	private static String masked(JSONObject json) throws JSONException {
		JSONObject copy = new JSONObject(json.toString());
		if (copy.has("merchantPassword")) copy.put("merchantPassword", "****");
		if (copy.has("key")) copy.put("key", "****");
		return copy.toString();
	}


	/**
	 * Concatenates the arguments with no separator, hashes the bytes in the platform default
	 * charset, and returns lowercase hex. The 64-byte digest becomes 128 characters, and a byte
	 * 0x0A is padded to "0a". If SHA-512 is unavailable it returns "".
	 */
	public static String generateSHA512(String... arg) {
		StringBuffer hexString = new StringBuffer();
		try{
			StringBuilder hashval = new StringBuilder();
			for(int i = 0; i < arg.length; i++){
				hashval.append(arg[i]);
			}					

			MessageDigest md = MessageDigest.getInstance("SHA-512");
			md.update(hashval.toString().getBytes());
			byte byteData[] = md.digest();

			//convert the byte to hex format
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
			}
			hexString = new StringBuffer();
			for (int i = 0;i<byteData.length;i++) {
				String hex=Integer.toHexString(0xff & byteData[i]);
				if(hex.length()==1) hexString.append('0');
				hexString.append(hex);
			}
		}catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}

		return hexString.toString();
	}

	/**
	 * Reparses a ddMMyyyy string into dd/MMM/yyyy, with the month abbreviated in the default
	 * locale. Unparseable input is printed and returns "".
	 */
	public static String formatDate(String date) {
		String dt = "";
		try {
			SimpleDateFormat sfd = new SimpleDateFormat("ddMMyyyy");
			Date indate = sfd.parse(date);
			sfd.applyPattern("dd/MMM/yyyy");
			dt = sfd.format(indate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dt;
	}



	/**
	 * The validation hash is merchant id + password + reqdata + key. The payment hash is merchant
	 * id + currency + amount + reqdata + payref + key, always using the amount string as received.
	 * For PAYMENT-CUSTID "10.25" is sent as a JSON number but hashed as the string "10.25"; the
	 * other payment types send the string. An unknown reqtype returns an empty object.
	 */
	public static JSONObject buildRequest(JSONObject jrequest) {
		JSONObject jupdate = new JSONObject();
		try {

			switch (jrequest.getString("reqtype")) {
			case "VALID-CUSTID":
				jupdate.put("merchantId", MERCHANT_ID);
				jupdate.put("merchantPassword", MERCHANT_PASSWORD);
				jupdate.put("customerId", jrequest.getString("reqdata"));
				jupdate.put("hash",generateSHA512(MERCHANT_ID,MERCHANT_PASSWORD,jrequest.getString("reqdata"),MERCHANT_KEY));
				jupdate.put("url", VALLIDATION_URL);
				break;
			case "VALID-CUSTUSERNAME":
				jupdate.put("merchantId", MERCHANT_ID);
				jupdate.put("merchantPassword", MERCHANT_PASSWORD);
				jupdate.put("customerUsername", jrequest.getString("reqdata"));
				jupdate.put("hash",generateSHA512(MERCHANT_ID,MERCHANT_PASSWORD,jrequest.getString("reqdata"),MERCHANT_KEY));
				jupdate.put("url", VALLIDATION_URL);
				break;
			case "VALID-IDENTITY":
				jupdate.put("merchantId", MERCHANT_ID);
				jupdate.put("merchantPassword", MERCHANT_PASSWORD);
				jupdate.put("identityType", "PS");
				jupdate.put("identityNumber", jrequest.getString("reqdata"));
				jupdate.put("hash",generateSHA512(MERCHANT_ID,MERCHANT_PASSWORD,jrequest.getString("reqdata"),MERCHANT_KEY));
				jupdate.put("url", VALLIDATION_URL);
				break;
			case "PAYMENT-CUSTID":
				jupdate.put("merchantId", MERCHANT_ID);
				jupdate.put("merchantPassword", MERCHANT_PASSWORD);
				jupdate.put("currency", jrequest.get("currency"));
				jupdate.put("amount", new BigDecimal(jrequest.getString("amount")));
				jupdate.put("customerId", jrequest.getString("reqdata"));
				jupdate.put("paymentReference",jrequest.getString("payref"));
				jupdate.put("hash",generateSHA512(MERCHANT_ID,jrequest.getString("currency"),jrequest.getString("amount"),jrequest.getString("reqdata"),jrequest.getString("payref"),MERCHANT_KEY));
				jupdate.put("url", PAYMENT_URL);
				System.out.println("Final Request :"+masked(jupdate));
				break;
			case "PAYMENT-CUSTUSERNAME":
				jupdate.put("merchantId", MERCHANT_ID);
				jupdate.put("merchantPassword", MERCHANT_PASSWORD);
				jupdate.put("currency", jrequest.get("currency"));
				jupdate.put("amount", jrequest.getString("amount"));
				jupdate.put("customerUsername", jrequest.getString("reqdata"));
				jupdate.put("paymentReference", jrequest.getString("payref"));
				jupdate.put("hash",generateSHA512(MERCHANT_ID,jrequest.getString("currency"),jrequest.getString("amount"),jrequest.getString("reqdata"),jrequest.getString("payref"),MERCHANT_KEY));
				jupdate.put("url", PAYMENT_URL);
				break;
			case "PAYMENT-IDENTITYNO":
				jupdate.put("merchantId", MERCHANT_ID);
				jupdate.put("merchantPassword", MERCHANT_PASSWORD);
				jupdate.put("currency", jrequest.get("currency"));
				jupdate.put("amount", jrequest.getString("amount"));
				jupdate.put("identityType", "PS");
				jupdate.put("identityNumber", jrequest.getString("reqdata"));
				jupdate.put("paymentReference", jrequest.getString("payref"));
				jupdate.put("hash",generateSHA512(MERCHANT_ID,jrequest.getString("currency"),jrequest.getString("amount"),jrequest.getString("reqdata"),jrequest.getString("payref"),MERCHANT_KEY));
				jupdate.put("url", PAYMENT_URL);
				break;
			default:
				break;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jupdate;
	}

	/**
	 * Posts a validation request and then a payment request to the configured URLs, using the
	 * current millisecond time as payref.
	 */
	public static void main(String[] args) {
		try {
			JSONObject jrequest = new JSONObject();

			jrequest = new JSONObject();
			jrequest.put("reqdata", "6521840");
			jrequest.put("reqtype", "VALID-CUSTID");
			process(jrequest);
			
			jrequest = new JSONObject();
			jrequest.put("reqdata", "6521840");
			jrequest.put("reqtype", "PAYMENT-CUSTID");
			jrequest.put("amount", "10.25");
			jrequest.put("paymentReference", "d1sdsd33");
			jrequest.put("currency", "GBP");
			jrequest.put("payref", ""+System.currentTimeMillis());
			process(jrequest);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
}
