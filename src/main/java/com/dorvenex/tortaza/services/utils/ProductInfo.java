/*
 * Holds one account product's attributes, filled in through setters and exported in two ways.
 * getFinalJson builds a full JSON object of every field. addproductToList and addNewproductToList
 * append a short {producttype, productcode} entry to one of two static arrays shared by all
 * instances. Those arrays live as long as the class, and their static getters hand them out
 * directly, so entries added later show up in arrays already returned. Nothing removes or
 * deduplicates entries: adding the same product twice gives two entries.
 */
package com.dorvenex.tortaza.services.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInfo {
	
	private String accountType;
	private String accountCode;
	private String initalAmount;
	private String description;
	/**
	 * Written to JSON under the capitalised key ValidityOfAct; QuarterlyReward and
	 * MonSavAppIntrate also use keys that differ from their field names.
	 */
	private String ValidityOfAct;
	private JSONArray quarterlyReward;
	private JSONArray monsavAppIntRate;
	/**
	 * Replaced on every getFinalJson call; it is not read anywhere else in this class.
	 */
	private JSONObject finalJsonObj; 
	private String is_startdate_req;
	private String ageLimit;
	private String tier;
	private String custCat;
	
	private JSONArray idDocList;
	private JSONArray actCardsList;
	
	/**
	 * Static, so every instance appends to the same two arrays, which are separate from each
	 * other; one product can be added to both.
	 */
	private static JSONArray productList = new JSONArray();
	private static JSONArray newProductList = new JSONArray();
	
	public String getCustCat() {
		return custCat;
	}

	public void setCustCat(String custCat) {
		this.custCat = custCat;
	}

	public JSONArray getIdDocList() {
		return idDocList;
	}

	public void setIdDocList(JSONArray idDocList) {
		this.idDocList = idDocList;
	}

	public JSONArray getActCardsList() {
		return actCardsList;
	}

	public void setActCardsList(JSONArray actCardsList) {
		this.actCardsList = actCardsList;
	}

	public String getIs_startdate_req() {
		return is_startdate_req;
	}

	public void setIs_startdate_req(String is_startdate_req) {
		this.is_startdate_req = is_startdate_req;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public String getInitalAmount() {
		return initalAmount;
	}

	public void setInitalAmount(String initalAmount) {
		this.initalAmount = initalAmount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getValidityOfAct() {
		return ValidityOfAct;
	}

	public void setValidityOfAct(String validityOfAct) {
		ValidityOfAct = validityOfAct;
	}

	public JSONArray getQuarterlyReward() {
		return quarterlyReward;
	}

	public void setQuarterlyReward(JSONArray quarterlyReward) {
		this.quarterlyReward = quarterlyReward;
	}

	public JSONArray getMonsavAppIntRate() {
		return monsavAppIntRate;
	}

	public void setMonsavAppIntRate(JSONArray monsavAppIntRate) {
		this.monsavAppIntRate = monsavAppIntRate;
	}
	
	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}


	public String getAgeLimit() {
		return ageLimit;
	}

	public void setAgeLimit(String ageLimit) {
		this.ageLimit = ageLimit;
	}

	public JSONObject getFinalJson(){
		// A fresh object is built on each call, so a returned object does not pick up later scalar
		// setter changes.
		finalJsonObj= new JSONObject();
		try{
			// In org.json, putting a null value removes the key, so any field never set is left
			// out of the result instead of appearing as null.
			finalJsonObj.put("accountType", accountType);
			finalJsonObj.put("accountCode", accountCode);
			finalJsonObj.put("initalAmount", initalAmount);
			finalJsonObj.put("description", description);
			finalJsonObj.put("ValidityOfAct", ValidityOfAct);
			finalJsonObj.put("QuarterlyReward", quarterlyReward);
			finalJsonObj.put("MonSavAppIntrate", monsavAppIntRate);
			finalJsonObj.put("is_startdate_req", is_startdate_req);
			finalJsonObj.put("ageLimit", ageLimit);
			finalJsonObj.put("tier", tier);
			finalJsonObj.put("custCat", custCat);
			finalJsonObj.put("idDocList", idDocList);
			finalJsonObj.put("actCardsList", actCardsList);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return finalJsonObj;
	}
	
	public void addproductToList(){
		try{
			JSONObject reqObj = new JSONObject();
			reqObj.put("producttype", accountType);
			reqObj.put("productcode", accountCode);
			// Appends without checking for an existing entry with the same productcode, and a null
			// type or code leaves that key out of the entry.
			productList.put(reqObj);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static JSONArray getProductList(){
		// Returns the shared array itself, so a caller that changes it changes the list for every
		// later caller.
		return productList;
	}
	
	public void addNewproductToList(){
		try{
			JSONObject reqObj = new JSONObject();
			reqObj.put("producttype", accountType);
			reqObj.put("productcode", accountCode);
			newProductList.put(reqObj);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static JSONArray getNewProductList(){
		return newProductList;
	}
	

}
