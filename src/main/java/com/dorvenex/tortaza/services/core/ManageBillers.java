/*
 * Filters a list of biller categories, dropping every entry whose name matches one of two fixed
 * names and keeping the rest in their original order. getFinalBuillers does the filtering on any
 * JSON array of objects that carry a "name" string. main is a runnable sample: it parses a
 * category response, takes its "qtCategorydata" array, passes it through the filter and prints
 * each stage. Neither method throws; both catch and print every exception.
 */
package com.dorvenex.tortaza.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageBillers {

	/**
	 * These two names are what the filter compares against. The match ignores case but not
	 * spacing, so "donations" is removed while "ReligiousInstitution" is kept.
	 */
	private static String Donations= "Donations";
	private static String Religious_Institution= "Religious Institution";
	
	/**
	 * Builds a new array holding each element of respJsonArr except those whose name matches, for
	 * example [Airtime, Donations, Insurance] becomes [Airtime, Insurance]. Any exception, such as
	 * a null array, a non-object element or a missing "name", is caught and the array built so far
	 * is returned. If element 2 fails, only the kept elements among 0 and 1 come back.
	 */
	public static JSONArray getFinalBuillers(JSONArray respJsonArr){
		
		JSONArray finalArr = new JSONArray();
		try{
			JSONObject catObj = null;
			String catName = null;
			for(int i=0;i<respJsonArr.length();i++)
			{
				 catObj=  respJsonArr.getJSONObject(i);
				 System.out.println("Categry Object ::"+catObj);
				 catName =  catObj.getString("name");
					 // A removed category is only logged. Nothing else records it, so the caller
					 // sees just the shorter array.
					 if(catName.equalsIgnoreCase(Donations) || catName.equalsIgnoreCase(Religious_Institution) )
					 {
						 System.out.println(catName+" has removed from category");
					 }else{
						 finalArr.put(catObj);
					 }
				
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return finalArr;
	}
	
	public static void main(String[] args) {
		JSONArray finalArr = null;
		try{
			// This first value is replaced on the next line before it is parsed. Its unspaced
			// names, such as "ReligiousInstitution", would not match the filter anyway.
			String responseText="{'respdesc':'SUCCESS','qtCategorydata':[{'name':'Airline/HotelBooking','id':null},{'name':'Airtime','id':null},{'name':'AirtimeandDatapurchase','id':null},{'name':'Betting,LotteryandGaming','id':null},{'name':'CableTvsubscription','id':null},{'name':'CementPayment','id':null},{'name':'Creditbureau','id':null},{'name':'Donations','id':null},{'name':'ElectricityPayments','id':null},{'name':'EventTickets','id':null},{'name':'Insurance','id':null},{'name':'InterswitchServices','id':null},{'name':'Investments','id':null},{'name':'LoanRepayment','id':null},{'name':'Logistics','id':null},{'name':'Medicalpayments','id':null},{'name':'MerchantPayments','id':null},{'name':'MicrofinanceBankPayments','id':null},{'name':'MobileMoneyWallets','id':null},{'name':'NestleDistributors','id':null},{'name':'OtherPayments','id':null},{'name':'PaymenttoFederalandStateGovernment','id':null},{'name':'PrepaidCardServices','id':null},{'name':'ProductsandServices','id':null},{'name':'ProfessionalBodiesandAssociations','id':null},{'name':'ReligiousInstitution','id':null},{'name':'ResidencePayments','id':null},{'name':'SchoolandExamFees','id':null},{'name':'SendandReceiveMoney','id':null},{'name':'Shopping','id':null},{'name':'TransportandTollPayments','id':null}],'respcode':'00'}";
			// Keys and values here use single quotes, which the org.json parser accepts. It
			// contains one "Donations" and one "Religious Institution" entry, so the filtered
			// output has 29 of the 31 categories.
			responseText="{'respdesc':'SUCCESS','qtCategorydata':[{'name':'Airline/Hotel Booking','id':null},{'name':'Airtime','id':null},{'name':'Airtime and Data purchase','id':null},{'name':'Betting, Lottery and Gaming','id':null},{'name':'Cable Tv subscription','id':null},{'name':'Cement Payment','id':null},{'name':'Credit bureau','id':null},{'name':'Donations','id':null},{'name':'Electricity Payments','id':null},{'name':'Event Tickets','id':null},{'name':'Insurance','id':null},{'name':'Interswitch Services','id':null},{'name':'Investments','id':null},{'name':'Loan Repayment','id':null},{'name':'Logistics','id':null},{'name':'Medical payments','id':null},{'name':'Merchant Payments','id':null},{'name':'Microfinance Bank Payments','id':null},{'name':'Mobile Money Wallets','id':null},{'name':'Nestle Distributors','id':null},{'name':'Other Payments','id':null},{'name':'Payment to Federal and State Government','id':null},{'name':'Prepaid Card Services','id':null},{'name':'Products and Services','id':null},{'name':'Professional Bodies and Associations','id':null},{'name':'Religious Institution','id':null},{'name':'Residence Payments','id':null},{'name':'School and Exam Fees','id':null},{'name':'Send and Receive Money','id':null},{'name':'Shopping','id':null},{'name':'Transport and Toll Payments','id':null}],'appid':'','respcode':'00','token':'000000'}";
		
			JSONObject respObj  = new JSONObject(responseText);
			 System.out.println("Response Object ::"+respObj);
			 
			 // If "qtCategorydata" is missing, this throws and the catch below runs, so finalArr
			 // stays null and nothing is filtered.
			 JSONArray respArr = respObj.getJSONArray("qtCategorydata");
			 System.out.println("Response Json Array ::"+respArr);
			 
			 finalArr = getFinalBuillers(respArr);
			 System.out.println("Final Array ::"+finalArr);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
