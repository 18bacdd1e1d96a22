/*
 * Builds a sample USER_AUTH request as JSON (username, password, MOBILE channel), passes it to
 * UserAuthentication.userAuthentication and prints the JSON it returns. The two static methods
 * build the same request, and main calls only userauth. Any exception is printed and swallowed, so
 * the program ends normally even when authentication fails.
 */
package com.dorvenex.tortaza.services.main;

import com.dorvenex.tortaza.services.core.UserAuthentication;

import org.json.JSONObject;

public class Test {

	public static void main(String args[]) {
		userauth();
	}

	public static void upadtePassword() {
		try {
			JSONObject request = new JSONObject();
			request.put("reqtype", "USER_AUTH");
			request.put("username", "demo_user");
			request.put("password", "testPass");
			request.put("channel", "MOBILE");
			UserAuthentication service = new UserAuthentication();
			// The service receives the whole request object, and its reply is printed as-is
			// without checking any response code.
			JSONObject response = service.userAuthentication(request);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void userauth() {
		try {
			JSONObject request = new JSONObject();
			request.put("reqtype", "USER_AUTH");
			request.put("username", "demo_user");
			request.put("password", "testPass");
			request.put("channel", "MOBILE");
			UserAuthentication service = new UserAuthentication();
			JSONObject response = service.userAuthentication(request);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
