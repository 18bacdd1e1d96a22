/*
 * Answers product lookups from the single AccountProductsData instance and the product-code-keyed
 * object it supplies, both stored in static fields once at class load and read by every method.
 * getAccTypeDetailsByCode and getProducts return a respcode/respdesc envelope. They preset the
 * failure values 88 and "Problem in Service", and overwrite them with 00/SUCCESS only after the
 * required request field has been read, so a missing field yields the 88 reply instead of an
 * exception. getIntAmountByCode and getCustCategory return plain strings with fallback values.
 */
package com.dorvenex.tortaza.services.utils;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class AccounTypeCaller {

	private static AccountProductsData accountPrdData = null;
	private static JSONObject finalRespObj = null;

	private static Logger logger = Logger.getLogger(AccounTypeCaller.class);

	static {
		// Runs once when the class loads, so all static methods share this same object reference
		// for their lookups.
		accountPrdData = AccountProductsData.getInstance();
		finalRespObj = accountPrdData.getFinalObject();
	}

	public static void main(String args[]) {

		try {

			JSONObject reqObj = new JSONObject();
			reqObj.put("prdcode", "SA_007");
			reqObj.put("type", "EXT");
			// A JSONObject holds each key once, so these puts replace the earlier values, and the
			// request sent is prdcode SA_003 with type NEW.
			reqObj.put("prdcode", "SA_003");
			reqObj.put("type", "NEW");
			System.out.println(getProducts(reqObj));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// {"prdcode":"SA_007" }
	public static JSONObject getAccTypeDetailsByCode(JSONObject reqObj) {

		JSONObject responseJson = new JSONObject();

		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			// A missing prdcode throws here, and the caller gets respcode 88.
			String prdCode = reqObj.getString("prdcode");
			logger.info("prdCode [" + prdCode + "]");

			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
			// An unknown code still gets respcode 00, with PRD_DET set to an empty string instead
			// of product details.
			responseJson.put("PRD_DET", (finalRespObj.has(prdCode) ? finalRespObj.get(prdCode) : ""));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	public static JSONObject getProducts(JSONObject reqobj) {

		JSONObject responseJson = new JSONObject();

		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			// getString throws when "type" is absent, leaving the preset 88 reply in place.
			String type = reqobj.getString("type");
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
			// Only the exact string NEW selects the new-product list; EXT or any other value
			// returns the general list.
			if ("NEW".equals(type)) {
				responseJson.put("productlist", accountPrdData.getNewProductList());
			} else {
				responseJson.put("productlist", accountPrdData.getProductList());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	public static String getIntAmountByCode(String prdCode) {
		JSONObject prdObj = new JSONObject();
		String prdAmount = "0";
		try {
			logger.info("prdCode [" + prdCode + "]");

			// For an unknown code prdObj becomes null, and the has call below throws. The catch
			// then returns the initial "0", the same result as a known product that lacks
			// initalAmount.
			prdObj = (JSONObject) (finalRespObj.has(prdCode) ? finalRespObj.get(prdCode) : null);
			logger.info("prdCode [" + prdCode + "] Product details [" + prdObj + "]");
			System.out.println("prdCode [" + prdCode + "] Product details [" + prdObj + "]");

			// The key is spelled as ProductInfo.getFinalJson writes it, initalAmount, and the
			// value is returned as a string, not parsed.
			prdAmount = prdObj.has("initalAmount") ? prdObj.getString("initalAmount") : "0";
			logger.info("prdCode [" + prdCode + "] product amount [" + prdAmount + "]");
			System.out.println("prdCode [" + prdCode + "] product amount [" + prdAmount + "]");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return prdAmount;
	}
	
	public static String getCustCategory(String prdCode) {
		JSONObject prdObj = new JSONObject();
		String custCat = "";
		try {
			logger.info("prdCode [" + prdCode + "]");

			prdObj = (JSONObject) (finalRespObj.has(prdCode) ? finalRespObj.get(prdCode) : null);
			logger.info("prdCode [" + prdCode + "] Product details [" + prdObj + "]");
			System.out.println("prdCode [" + prdCode + "] Product details [" + prdObj + "]");

			// IND_IND is returned only for a known product without custCat; an unknown code throws
			// before this assignment and yields "".
			custCat = prdObj.has("custCat") ? prdObj.getString("custCat") : "IND_IND";
			logger.info("prdCode [" + prdCode + "] custCat [" + custCat + "]");
			System.out.println("prdCode [" + prdCode + "] custCat [" + custCat + "]");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return custCat;
	}

}
