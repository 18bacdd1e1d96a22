/*
 * Manual drivers that call UserProfileUpdateService and UserProfileUpdateDao with fixed sample
 * values and print the results. main runs only updatecevaMobile, and each other method must be
 * called by hand. Each driver builds its own request, so they share no state and need no order.
 */
package com.dorvenex.tortaza.userprofileservice;

import org.json.JSONObject;

public class UserProfileServiceTest {

	public static void main(String[] args) {
		new JSONObject();

		try {
			updatecevaMobile();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void getCurrentPhone(){
		// The service drivers end in empty catch blocks, so a failure prints nothing. Only the two
		// ceva drivers print a stack trace.
		try{
			JSONObject request=new JSONObject();
			
			request.put("accountNumber","0123456789");
			request.put("phone","");
			
			System.out.println(UserProfileUpdateService.getCurrentPhone(request));
		}catch (Exception e) {
		}
	} 
	
	public static void updatePhone(){
		
		try
		{
			JSONObject request=new JSONObject();
			
			request.put("accountNumber","0123456789");
			request.put("phoneNumber","2340000000001");
			request.put("userid","testuser1");
			request.put("channel","MOBILE");
			
			System.out.println(UserProfileUpdateService.updatePhoneNumber(request));
			
		}catch (Exception e) {
		}
	}
	
	
	public static void getEmail(){
		try{
			JSONObject request=new JSONObject();
			
			request.put("accountNumber","0123456789");
			
			
			// getExistEmailId takes the account number as a plain string, and the request object
			// built above is not passed to it.
			System.out.println(UserProfileUpdateService.getExistEmailId("0123456789")+"Reponse");
		}catch (Exception e) {
		}
	}
	
	public static void updateMail(){
		
		try
		{
			JSONObject request=new JSONObject();
			
			request.put("accountNumber","0123456789");
			request.put("email","user1@bank.example");
			request.put("userid","testuser1");
			request.put("channel","MOBILE");
			
			System.out.println(UserProfileUpdateService.updateEmailid(request));
		}catch (Exception e) {
		}
	}
	
public static void getBVN(){
	try{
		JSONObject request=new JSONObject();
		
		request.put("accountNumber", "0123456789");
		request.put("currentBVN", "");
		
		
		System.out.println(UserProfileUpdateService.getCurrentBVN(request));
		
	}catch (Exception e) {
	}
}

public static void updateBVN(){
	
	try
	{
		JSONObject request=new JSONObject();
		
		request.put("accountNumber","0123456789");
		request.put("bvn","0000000");
		request.put("userid","testuser1");
		request.put("channel","MOBILE");
		
		System.out.println(UserProfileUpdateService.updateBVN(request));
	}catch (Exception e) {
	}
}

public static void updatecevamail(){
	try{
	System.out.println("Response ::: "+UserProfileUpdateDao.updateEmailonCeva("testuser2","user2.new@bank.example"));
	}catch (Exception e) {
		e.printStackTrace();
	}
}

public static void updatecevaMobile(){
	try{
	// This writes straight to MOB_CONTACT_INFO for the sample user, so running main changes stored
	// data.
	System.out.println("Response ::: "+UserProfileUpdateDao.updatePhoneonCeva("testuser2","2340000000002"));
	}catch (Exception e) {
		e.printStackTrace();
	}
}

}
