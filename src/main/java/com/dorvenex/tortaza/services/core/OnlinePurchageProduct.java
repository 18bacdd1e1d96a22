/*
 * Sells an online product against a customer account. The product and its active merchant are
 * looked up first. Then the quantity is checked, the total is priced and the debit is checked with
 * ServiceManager.rejectsDebit. The total is sent to the merchant's account with
 * fundTransferServiceCall, and the attempt is written to FUND_TRANSFER_TBL whether it worked or
 * not.
 */
package com.dorvenex.tortaza.services.core;

import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.uniobank.service.rest.FundTransRestServiceDao;
import com.dorvenex.uniobank.service.rest.RestTransctionService;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Online product purchase.
 */
public class OnlinePurchageProduct {

	private static Logger log = Logger.getLogger(OnlinePurchageProduct.class);

	/**
	 * ONLINEPURCHAGE: buys quantity (default 1) of an online product (productid, ONLINE_PRODUCT_TBL)
	 * from account: after the SMS/token check and the day's limit, the price times the quantity
	 * goes to the product's merchant's account through the bank gateway and is recorded in
	 * FUND_TRANSFER_TBL (ONLINEPURCHAGE). 00 with paymentReference, productname, merchantname,
	 * quantity and amount; 01 for an unknown product or a bad quantity; the bank's code when the
	 * transfer fails.
	 */
	public static JSONObject purchageOnline(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "Something Went wrong.Please try again later");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String account = request.has("account") ? request.getString("account") : "";
			String productid = request.has("productid") ? request.getString("productid") : "";
			String quantity = request.has("quantity") ? request.getString("quantity") : "1";

			conn = ConnectionHelper.getConnection();
			// The join keeps only merchants with STATUS 'A', so a product of an inactive merchant
			// reads as unknown.
			pstmt = conn.prepareStatement("SELECT P.PRD_NAME, P.PRICE, M.ACCOUNT_NO, M.MERCHANT_NAME FROM ONLINE_PRODUCT_TBL P, MERCHANT_TBL M WHERE P.MERCHANT_ID=M.MERCHANT_ID AND M.STATUS='A' AND P.PRD_ID=?");
			pstmt.setString(1, productid);
			rs = pstmt.executeQuery();
			// Quantity must be 1 to 999 with no leading zero: "0", "01" and "1000" all get 01.
			if (!rs.next() || !quantity.matches("[1-9]\\d{0,2}")) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid Product or Quantity");
				return responseJson;
			}
			String productname = rs.getString(1);
			// The total is the price times the quantity in BigDecimal: a price of "250.50" with
			// quantity "3" gives "751.50".
			String amount = new BigDecimal(rs.getString(2)).multiply(new BigDecimal(quantity)).toPlainString();
			String merchantAccount = rs.getString(3);
			String merchantname = rs.getString(4);

			// Passing true applies the registered-customer rules: the SMS or token check that
			// authtype names, then the day's cumulative limit.
			JSONObject rejection = ServiceManager.rejectsDebit(request, userid, channel, amount, true);
			if (rejection != null) {
				return rejection;
			}
			JSONObject ftReq = new JSONObject();
			ftReq.put("fromAcccountNumber", account);
			ftReq.put("toacccountNumber", merchantAccount);
			ftReq.put("amount", amount);
			ftReq.put("username", userid);
			ftReq.put("channel", channel);
			ftReq.put("description", "ONLINE PURCHASE " + productname + " X" + quantity);
			JSONObject transfer = RestTransctionService.fundTransferServiceCall(ftReq);
			log.info("userid [" + userid + "] product [" + productid + "] transfer [" + transfer + "]");
			String paymentReference = "";
			// Without bankserrequest the reference stays "" and the record is written without the
			// bank's request.
			if (transfer.has("bankserrequest")) {
				ftReq.put("bankserrequest", transfer.getJSONObject("bankserrequest"));
				paymentReference = transfer.getJSONObject("bankserrequest").getString("paymentReference");
			}
			String respcode = transfer.getString("respcode");
			// Written before the result is checked, so failed transfers are recorded as well.
			FundTransRestServiceDao.fundTransferInsert(ftReq, transfer, "ONLINEPURCHAGE", respcode, transfer.optString("respdesc"), false,
					"0", "0", "0", "0", channel, userid, account, "NGN", "D", "N", "", paymentReference, amount, "0", "0", productid,
					merchantAccount, merchantname, "ALL");
			if (!"00".equals(respcode)) {
				return transfer;
			}
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", transfer.getString("respdesc"));
			responseJson.put("paymentReference", paymentReference);
			responseJson.put("productname", productname);
			responseJson.put("merchantname", merchantname);
			responseJson.put("quantity", quantity);
			responseJson.put("amount", amount);
		} catch (Exception e) {
			log.error("purchageOnline failed", e);
		} finally {
			// The finally block closes the result set, statement and connection on the early
			// returns too.
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return responseJson;
	}
}
