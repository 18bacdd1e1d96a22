/*
 * Manual driver for DbCardValForServices.validateWithDebitCard with two fixed requests, of which
 * main runs only the forget-userid case. Nothing is mocked, so each run reaches the card service
 * and database configured for the program. Exceptions are swallowed.
 */
package com.dorvenex.tortaza.dbcardvalidation.commonserv;

import org.json.JSONObject;

public class DbCardValForServicesTest {

	public static void main(String[] args) {

		try {

			forGetUserid();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Default-PIN case with the userid given directly. validateWithDebitCard itself reads neither
	 * "pin" nor "cvv2"; they travel on to the handler in the request.
	 */
	public static void defaultPinTest() {

		try {

			JSONObject request = new JSONObject();

			request.put("reqtype", "DBCARDVAL_FORALLSERV");
			request.put("servicetype", "DEFULT_PIN_REQ");
			request.put("channel", "MOBILE");
			request.put("userid", "demouser");
			request.put("pin", "1234");
			request.put("pan", "1713");
			request.put("cvv2", "123");
			System.out.println("Request ::" + request);
			JSONObject resp = DbCardValForServices.validateWithDebitCard(request);
			System.out.println("Response ::" + resp);
		} catch (Exception e) {
		}

	}

	/**
	 * Forget-userid case with no userid key: the user is looked up from "accountno", and
	 * "expiryDate" turns on the expiry comparison.
	 */
	public static void forGetUserid() {

		try {

			JSONObject request = new JSONObject();

			request.put("reqtype", "DBCARDVAL_FORALLSERV");
			request.put("servicetype", "FORGET_USERID_REQ");
			request.put("channel", "MOBILE");
			request.put("pin", "1234");
			request.put("pan", "1713");
			request.put("expiryDate", "2009");
			request.put("cvv2", "123");
			request.put("accountno", "0005534521");
			System.out.println("Request ::" + request);
			JSONObject resp = DbCardValForServices.validateWithDebitCard(request);
			System.out.println("Response ::" + resp);
		} catch (Exception e) {
		}

	}

}
