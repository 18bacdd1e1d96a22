package com.dorvenex.uniobank.service.rest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * OAuth token and enquiries of the REST bank gateway.
 */
public class BankServiceEnquiry implements BankService {

	private static Logger log = Logger.getLogger(BankServiceEnquiry.class);

	/**
	 * Password grant at OAUTH_URL. Returns {respcode "00", access_token}, or respcode "01" with
	 * respdesc when no token comes back.
	 */
	public static JSONObject oAuth() {
		JSONObject response = new JSONObject();
		try {
			response.put("respcode", "01");
			response.put("respdesc", "Error in oauth bank service");
			String query = "grant_type=" + GRANT_TYPE + "&client_id=" + CLIENT_ID + "&client_secret=" + CLIENT_SECRET
					+ "&username=" + USER_NAME + "&password=" + PASSWORD;
			JSONObject token = post(OAUTH_URL + query, "");
			if (token.has("access_token")) {
				response.put("respcode", "00");
				response.put("respdesc", "SUCCESS");
				response.put("access_token", token.getString("access_token"));
			}
		} catch (Exception e) {
			log.error("oAuth failed", e);
		}
		return response;
	}

	/**
	 * NIP name enquiry of {accountnumber, destinationbankcode}: a NIP session id first, then the
	 * enquiry. Returns respcode "00" with accountname, bvn, kyclevel and sessionid, else the
	 * gateway's code (or "01") with respdesc.
	 */
	public static JSONObject nipNameEnquiry(JSONObject request) {
		JSONObject response = new JSONObject();
		try {
			response.put("respcode", "01");
			response.put("respdesc", "Name enquiry failed");
			String bankCode = request.getString("destinationbankcode");
			JSONObject session = securedPost(NIP_SESSION_URL, new JSONObject().put("destinationBankCode", bankCode));
			if (!"00".equals(session.optString("code"))) {
				return response;
			}
			JSONObject enquiry = new JSONObject();
			enquiry.put("accountNumber", request.getString("accountnumber"));
			enquiry.put("destinationBankCode", bankCode);
			enquiry.put("sessionId", session.getString("sessionId"));
			JSONObject bankResp = securedPost(NIP_ENQUIRY_URL, enquiry);
			if ("00".equals(bankResp.optString("code"))) {
				response.put("respcode", "00");
				response.put("respdesc", "SUCCESS");
				response.put("accountname", bankResp.getString("accountName"));
				response.put("bvn", bankResp.optString("bankVerificationNumber"));
				response.put("kyclevel", bankResp.optString("kycLevel"));
				response.put("sessionid", bankResp.getString("sessionId"));
			} else if (bankResp.has("code")) {
				response.put("respcode", bankResp.getString("code"));
				response.put("respdesc", bankResp.optString("message"));
			}
		} catch (Exception e) {
			log.error("nipNameEnquiry failed", e);
		}
		return response;
	}

	/** A new NIP session id for a transfer to destinationBankCode, or "" when none is issued. */
	public static String nipSessionId(String destinationBankCode) {
		JSONObject session = securedPost(NIP_SESSION_URL, new JSONObject().put("destinationBankCode", destinationBankCode));
		return session.optString("sessionId");
	}

	/**
	 * The core-banking account enquiry: the gateway's answer ({code, accountName, branchCode,
	 * ...}), or {} when the call fails.
	 */
	public static JSONObject accountEnquiry(String accountNumber) {
		return securedPost(ACCOUNT_ENQUIRY_URL, new JSONObject().put("accountNumber", accountNumber));
	}

	private static JSONObject securedPost(String url, JSONObject body) {
		JSONObject joauth = oAuth();
		String token = "00".equals(joauth.optString("respcode")) ? joauth.optString("access_token") : "";
		return post(url + token, body.toString());
	}

	/** POSTs body as JSON and parses the answer (error bodies too); {} when nothing parses. */
	private static JSONObject post(String url, String body) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Content-Type", "application/json");
			con.setDoOutput(true);
			try (DataOutputStream wr = new DataOutputStream(con.getOutputStream())) {
				wr.writeBytes(body);
			}
			InputStream stream = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
			StringBuilder text = new StringBuilder();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
				String line;
				while ((line = in.readLine()) != null) {
					text.append(line);
				}
			}
			log.info("Bank gateway [" + url.replaceAll("access_token=.*", "access_token=...") + "] answer [" + text + "]");
			return text.length() > 0 ? new JSONObject(text.toString()) : new JSONObject();
		} catch (Exception e) {
			log.error("Bank gateway call failed", e);
			return new JSONObject();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
