/*
 * Serves the lifestyle screens by handing fixed SQL to OtherservicesDAO.listRows, with one result
 * key per list, and sends a deal's merchant code by SMS. The merchant-code flow first re-reads the
 * deal under the same validity rule as the offers list and looks up the customer's mobile number.
 * It then sends the text and records the attempt through OtherservicesDAO.saveRequest, marked SENT
 * or FAILED.
 */
package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Lifestyle offers: online products, categories, deals and merchant codes.
 */
public class LifeStyleDao {

	public static JSONObject onlineproductlist(JSONObject request) {
		String subcategoryid = request.has("subcategoryid") ? request.getString("subcategoryid") : "";
		// The subcategory id is passed twice to fill both placeholders of "(? IS NULL OR
		// P.SUBCAT_ID=?)"; a null binding skips the filter and lists every product.
		return OtherservicesDAO.listRows("productlist", "SELECT P.PRD_ID productid, P.PRD_NAME productname, P.DESCRIPTION description, P.PRICE price, P.SUBCAT_ID subcategoryid, M.MERCHANT_ID merchantid, M.MERCHANT_NAME merchantname FROM ONLINE_PRODUCT_TBL P, MERCHANT_TBL M WHERE P.MERCHANT_ID=M.MERCHANT_ID AND (? IS NULL OR P.SUBCAT_ID=?) ORDER BY P.PRD_ID", subcategoryid, subcategoryid);
	}

	public static JSONObject onlineCategoryList(JSONObject request) {
		return OtherservicesDAO.listRows("categorylist", "SELECT CAT_ID categoryid, CAT_NAME categoryname FROM ONLINE_CATEGORY_TBL ORDER BY CAT_ID");
	}

	public static JSONObject onlineSubCategoryList(JSONObject request) {
		String categoryid = request.has("categoryid") ? request.getString("categoryid") : "";
		// Unlike the product list, this filter has no IS NULL branch, so categoryid always
		// restricts the rows.
		return OtherservicesDAO.listRows("subcategorylist", "SELECT SUBCAT_ID subcategoryid, SUBCAT_NAME subcategoryname, CAT_ID categoryid FROM ONLINE_SUBCATEGORY_TBL WHERE CAT_ID=? ORDER BY SUBCAT_ID", categoryid);
	}

	public static JSONObject onlineOffersDealsList(JSONObject request) {
		// TRUNC on both sides keeps a deal listed through its whole last day: a deal ending at
		// 09:00 still shows at 23:00 that day and disappears the next day.
		return OtherservicesDAO.listRows("offerslist", "SELECT D.DEAL_ID dealid, D.TITLE title, D.DESCRIPTION description, D.DISCOUNT discount, TO_CHAR(D.VALID_TILL,'DD-MM-YYYY') validtill, M.MERCHANT_ID merchantid, M.MERCHANT_NAME merchantname FROM ONLINE_OFFER_DEAL_TBL D, MERCHANT_TBL M WHERE D.MERCHANT_ID=M.MERCHANT_ID AND TRUNC(D.VALID_TILL)>=TRUNC(sysdate) ORDER BY D.DEAL_ID");
	}

	/** SMSes the merchant code of a current deal to the customer's registered mobile number. */
	public static JSONObject sendMerchantCode(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String dealid = request.has("dealid") ? request.getString("dealid") : "";
			// Element 0 of the "deal" array is read further down only after respcode 00, so this
			// code treats 00 as meaning the deal row was found and is still valid.
			JSONObject deal = OtherservicesDAO.listRows("deal", "SELECT D.MERCHANT_CODE merchantcode, D.TITLE title, M.MERCHANT_NAME merchantname FROM ONLINE_OFFER_DEAL_TBL D, MERCHANT_TBL M WHERE D.MERCHANT_ID=M.MERCHANT_ID AND D.DEAL_ID=? AND TRUNC(D.VALID_TILL)>=TRUNC(sysdate)", dealid);
			String mobileNo = MobileNumberValidation.getMobileNo(userid);
			// A customer without a number shows as "-". When both checks fail, the description
			// reports the missing customer rather than the invalid deal.
			if (!"00".equals(deal.getString("respcode")) || "-".equals(mobileNo)) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "-".equals(mobileNo) ? "Customer Not Found" : "Invalid Deal");
				return responseJson;
			}
			deal = deal.getJSONArray("deal").getJSONObject(0);
			boolean sent = OtherservicesDAO.sms(mobileNo, "Dear Customer, your merchant code for " + deal.getString("title") + " at "
					+ deal.getString("merchantname") + " is " + deal.getString("merchantcode") + ".", "", "SEND_MERCHANT_CODE");
			// Code 02 separates a failed SMS from the 01 validation failures.
			responseJson.put("respcode", sent ? "00" : "02");
			responseJson.put("respdesc", sent ? "SUCCESS" : "SMS sending Fail");
			// The attempt is saved after the send whatever its result. The empty strings sit where
			// the merchant payment passes account and amount.
			OtherservicesDAO.saveRequest(userid, "SEND_MERCHANT_CODE", channel, "", "", deal.getString("merchantname"), dealid,
					deal.getString("title"), sent ? "SENT" : "FAILED", responseJson.getString("respcode"), responseJson.getString("respdesc"));
		} catch (Exception e) {
			// On an exception the response is returned as far as it was filled, which may be an
			// empty object with no respcode.
			e.printStackTrace();
		}
		return responseJson;
	}
}
