/*
 * Builds a single receipt for one of a user's successful transactions, looked up by payment
 * reference. transRecData picks one of three query methods from the request's transtype, and each
 * one reads FUND_TRANSFER_TBL and returns a JSONArray of flat receipt objects. transRecData keeps
 * only the first of them. Bank names for transfers to other banks come from the static bankData
 * map, which getBankData fills once when the class loads. All database work goes through
 * ConnectionHelper, and errors are printed rather than thrown.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class InstantTransReceiptDao {
	private static Logger logger = Logger.getLogger(InstantTransReceiptDao.class);
	/**
	 * Maps each NIBSSCODE from BANKS_DATA to its BANK_NAME. It is shared by all calls and only
	 * written by getBankData, so a failed load leaves it empty and every benbankname lookup
	 * returns null.
	 */
	private static HashMap<String,String> bankData = new HashMap<String, String>();
	static{
		// Runs once, at class load, before any receipt query can read bankData.
		getBankData();
	}
	public static JSONObject transRecData(JSONObject request){
		JSONObject responseJson = new JSONObject();
		JSONArray finalarr = new JSONArray();
		try{
			// Starts with the failure code, so an exception anywhere below, such as a missing
			// userid, transtype or transrefno, returns respcode 01.
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went Wrong");
			String userid = request.getString("userid").toUpperCase();
			String transType = request.getString("transtype");
			// A transtype matching none of the three values leaves finalarr empty, which gives
			// respcode 02 below.
			if("FUND_TRNS_OTCR".equals(transType)){
				finalarr = funtransOther(request);
				System.out.println("userid|"+userid+"|fundOthArr"+finalarr);
			}else if("CUSTFUNDTRANSF".equals(transType)){
				finalarr = funtransunion(request);
				System.out.println("userid|"+userid+"|fundTransArr"+finalarr);
			}else if("PAY_BILL".equals(transType)){
				finalarr = paybillData(request);
				System.out.println("userid|"+userid+"|paybillArr"+finalarr);
			}
			if(finalarr.length() > 0){
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				// Only the first row is returned, even if the reference matches several
				// transactions.
				responseJson.put("transdata", finalarr.getJSONObject(0));
			}else{
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "NO DATA FOUND");
			}
			System.out.println("userid|"+userid+"| final response |"+responseJson);
		}catch(Exception e){
			e.printStackTrace();
		}
		return responseJson;
	}
	

	public static JSONArray funtransOther(JSONObject request){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray ftoArrObj = new JSONArray();
		String channel = null,transuserid = null,tranrefno = null,debitact = null,debitactname = null;
		String benactname = null,benact = null,details = null,amount = null,benbankname = null,trnsdate = null;
		String status = null,totalReq = null,bankcode  = null;
		try {
			String userid = request.getString("userid").toUpperCase();
			String transrefno = request.getString("transrefno");
			conn = ConnectionHelper.getConnection();
			// Four placeholders: the first selects the account holder's first name, the second is
			// the payment reference, and the third and fourth match USERID either as the
			// upper-cased user id or as any mobile number linked to that user's customer record.
			// TRANS_DATE comes back as text, built as day name, month name, day of month, a comma,
			// year, then 12-hour time.
			String Query = " SELECT CHANNEL,USERID,DEBITACCCOUNTNUMBER,CREDITACCCOUNTNUMBER,TRNS_AMT,"
							+"trim(TO_CHAR(TRANS_DATE,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE,'MONTH'))||' '||TO_CHAR(TRANS_DATE,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE)||' '||TO_CHAR(TRANS_DATE,'HH12:MI:SS AM') TRANS_DATE,JRESPONSE,"
							+"(SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? )CUSTNAME   "
							+"FROM FUND_TRANSFER_TBL WHERE  PAYMENTREFERENCE=? and (UPPER(USERID)=? OR USERID IN (SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID) WHERE UPPER(A.USER_ID)=?)) and TRANS_TYPE='FUND_TRNS_OTCR' and RESPONSECODE='00' and  JRESPONSE is not null";
			
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			// userid was upper-cased above, so it compares equally with the UPPER(...) columns.
			pstmt.setString(1, userid);
			pstmt.setString(2, transrefno);
			pstmt.setString(3, userid);
			pstmt.setString(4, userid);
			rs = pstmt.executeQuery();
			while(rs.next()){
				JSONObject fundTransObj = new JSONObject();
				channel = rs.getString("CHANNEL");
				transuserid = rs.getString("USERID");
				debitact = rs.getString("DEBITACCCOUNTNUMBER");
				benact = rs.getString("CREDITACCCOUNTNUMBER");
				amount = rs.getString("TRNS_AMT");
				trnsdate = rs.getString("TRANS_DATE");
				totalReq = rs.getString("JRESPONSE");
				debitactname = rs.getString("CUSTNAME");
				// The query only accepts RESPONSECODE '00', so every returned row is reported as
				// paid.
				status= "PAID";
				// JRESPONSE is never null here because of the query filter, but text that is not
				// JSON throws. The exception is caught below, and the rows built so far are
				// returned.
				JSONObject ftoreq = new JSONObject(totalReq);
				JSONObject fepftoReq = null;
				// These variables are declared outside the loop. A row without bankserrequest
				// therefore keeps the previous row's reference, beneficiary name, narration and
				// bank, or null on the first row.
				if(ftoreq.has("bankserrequest")){
					fepftoReq = ftoreq.getJSONObject("bankserrequest");
					tranrefno = fepftoReq.getString("paymentReference");
					benactname =  fepftoReq.getString("creditAccountName");
					details = fepftoReq.getString("debitNarration");
					bankcode = fepftoReq.getString("creditAccountBankCode");
					// An unknown bank code gives null. With org.json, putting a null value leaves
					// the benbankname key out.
					benbankname = bankData.get(bankcode);
				}
				fundTransObj.put("channel", channel);fundTransObj.put("userid", transuserid);
				fundTransObj.put("debitact", debitact);fundTransObj.put("debitactname", debitactname);
				fundTransObj.put("benact", benact);fundTransObj.put("benactname", benactname);
				fundTransObj.put("amount", amount);fundTransObj.put("status", status);
				fundTransObj.put("tranrefno", tranrefno);
				fundTransObj.put("details", details);fundTransObj.put("benbankname", benbankname);
				fundTransObj.put("trnsdate", trnsdate);
				fundTransObj.put("reqtype", "FUND_TRANS_OTHER");
				ftoArrObj.put(fundTransObj);
			}
			return ftoArrObj;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return ftoArrObj;
		} catch (Exception e) {
			e.printStackTrace();
			return ftoArrObj;
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
	}
	
	/**
	 * Same lookup as funtransOther, restricted to CUSTFUNDTRANSF. Every field comes straight from
	 * table columns instead of parsed JSON, so JRESPONSE is not required.
	 */
	public static JSONArray funtransunion(JSONObject request){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray ftoArrObj = new JSONArray();
		try {
			String userid = request.getString("userid").toUpperCase();
			String transrefno = request.getString("transrefno");
			conn = ConnectionHelper.getConnection();
			String Query = "SELECT BEN_CUST_NAME,CHANNEL,USERID,PAYMENTREFERENCE,DEBITACCCOUNTNUMBER,CREDITACCCOUNTNUMBER,CREDITNARRATION,TRNS_AMT,'EXAMPLE BANK',"
					+ "trim(TO_CHAR(TRANS_DATE,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE,'MONTH'))||' '||TO_CHAR(TRANS_DATE,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE)||' '||TO_CHAR(TRANS_DATE,'HH12:MI:SS AM')  TRANS_DATE,"
					+ "'PAID', (SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? ) CUSTNAME FROM FUND_TRANSFER_TBL WHERE   PAYMENTREFERENCE=? and (UPPER(USERID)=? OR USERID IN (SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID) WHERE UPPER(A.USER_ID)=?)) and  TRANS_TYPE='CUSTFUNDTRANSF' and RESPONSECODE='00' ";
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, userid);
			pstmt.setString(2, transrefno);
			pstmt.setString(3, userid);
			pstmt.setString(4, userid);
			rs = pstmt.executeQuery();
			while(rs.next()){
				JSONObject fundTransObj = new JSONObject();
				String channel = rs.getString("CHANNEL");
				String transuserid = rs.getString("USERID");
				String debitact = rs.getString("DEBITACCCOUNTNUMBER");
				String benact = rs.getString("CREDITACCCOUNTNUMBER");
				String amount = rs.getString("TRNS_AMT");
				String trnsdate = rs.getString("TRANS_DATE");
				String debitactname = rs.getString("CUSTNAME");
				String status= "PAID";
				String tranrefno = rs.getString("PAYMENTREFERENCE");
				String details = rs.getString("CREDITNARRATION");
				String benactname =  rs.getString("BEN_CUST_NAME");
				// The beneficiary bank is fixed text rather than looked up in bankData, matching
				// the literal selected in the query.
				String benbankname = "EXAMPLE BANK";
								
				fundTransObj.put("channel", channel);fundTransObj.put("userid", transuserid);
				fundTransObj.put("debitact", debitact);fundTransObj.put("debitactname", debitactname);
				fundTransObj.put("benact", benact);fundTransObj.put("benactname", benactname);
				fundTransObj.put("amount", amount);fundTransObj.put("status", status);
				fundTransObj.put("tranrefno", tranrefno);
				fundTransObj.put("details", details);fundTransObj.put("benbankname", benbankname);
				fundTransObj.put("trnsdate", trnsdate);
				fundTransObj.put("reqtype", "FUND_TRANS");
				ftoArrObj.put(fundTransObj);
			}
			return ftoArrObj;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return ftoArrObj;
		} catch (Exception e) {
			e.printStackTrace();
			return ftoArrObj;
		}  finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
	}
	
	public static JSONArray paybillData(JSONObject request){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray pbArrObj = new JSONArray();
		// These start as empty strings, so a first row without bankserrequest still puts empty
		// tranrefno, benact and details into the receipt. Later rows keep the previous row's
		// values.
		String channel = null,transuserid = null,tranrefno = "",debitact = null,debitactname = null;
		String benact = "",details = "",amount = null,trnsdate = null,totalReq = null;
		String status = null;
		try {
			String userid = request.getString("userid").toUpperCase();
			String transrefno = request.getString("transrefno");
			conn = ConnectionHelper.getConnection();
			// There is no TRANS_TYPE filter here. Any successful transaction with a JRESPONSE that
			// matches the reference and user is treated as a bill payment.
			String Query = " SELECT CHANNEL,USERID,DEBITACCCOUNTNUMBER,TRNS_AMT,"
							+"trim(TO_CHAR(TRANS_DATE,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE,'MONTH'))||' '||TO_CHAR(TRANS_DATE,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE)||' '||TO_CHAR(TRANS_DATE,'HH12:MI:SS AM') TRANS_DATE,JRESPONSE,"
							+"(SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? )CUSTNAME  "
							+"FROM FUND_TRANSFER_TBL WHERE  PAYMENTREFERENCE=? and (UPPER(USERID)=? OR USERID IN (SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID) WHERE UPPER(A.USER_ID)=?)) and RESPONSECODE='00' and  JRESPONSE is not null";
			
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, userid);
			pstmt.setString(2, transrefno);
			pstmt.setString(3, userid);
			pstmt.setString(4, userid);
			rs = pstmt.executeQuery();
			while(rs.next()){
				JSONObject pbObj = new JSONObject();
				channel = rs.getString("CHANNEL");
				transuserid = rs.getString("USERID");
				debitact = rs.getString("DEBITACCCOUNTNUMBER");
				amount = rs.getString("TRNS_AMT");
				trnsdate = rs.getString("TRANS_DATE");
				debitactname = rs.getString("CUSTNAME");
				totalReq = rs.getString("JRESPONSE");
				status= "PAID";
				JSONObject ftoreq = new JSONObject(totalReq);
				JSONObject fepftoReq = null;
				if(ftoreq.has("bankserrequest")){
					fepftoReq = ftoreq.getJSONObject("bankserrequest");
					tranrefno = fepftoReq.getString("paymentReference");
					// The bill's paymentCode is reported in the benact field, since a bill payment
					// has no beneficiary account.
					benact = fepftoReq.getString("paymentCode");
					details = fepftoReq.getString("debitNarration");
				}
				pbObj.put("channel", channel);pbObj.put("userid", transuserid);
				pbObj.put("debitact", debitact);pbObj.put("debitactname", debitactname);
				pbObj.put("benact", benact);
				pbObj.put("amount", amount);pbObj.put("status", status);
				pbObj.put("tranrefno", tranrefno);
				pbObj.put("details", details);
				pbObj.put("trnsdate", trnsdate);
				pbObj.put("reqtype", "PAY_BILL");
				pbArrObj.put(pbObj);
			}
			return pbArrObj;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return pbArrObj;
		} catch (Exception e) {
			e.printStackTrace();
			return pbArrObj;
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
	}
	
	public static void getBankData(){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = ConnectionHelper.getConnection();
			String bankDatauery = "SELECT NIBSSCODE, BANK_NAME  FROM BANKS_DATA";
			logger.info("Bank Data  ["+bankDatauery+"]");
			pstmt = conn.prepareStatement(bankDatauery);
			rs = pstmt.executeQuery();
			while(rs.next()){
				// If a code appears more than once, the last row read decides the name.
				bankData.put(rs.getString("NIBSSCODE"), rs.getString("BANK_NAME"));
			}
			System.out.println(bankData);
		} catch(SQLException ex){
			ex.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
	}
	// Takes the part after "to" and before the en dash from a narration text
	public static String getBenActName(String str){
		
		// The result is "-" when the text is null, the split does not give exactly two pieces, or
		// an exception occurs.
		String benActName = "-";
		try{
		
			// split treats "to" as a plain substring and matches it inside words too. For example,
			// "Transfer to Payee A – ref 9" gives two pieces, and the second, trimmed and cut at
			// the en dash, yields "Payee A". The narration "Sent to store to Payee A" gives three
			// pieces and returns "-".
			String[] dataArr = str.split("to");
			String data = null;
			if(dataArr.length == 2){
				data = dataArr[1].trim();
				System.out.println("data"+data);
				String[] arr = data.split("\u2013");
				benActName = arr[0];
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return benActName.trim();
	}
	
	public static void main(String[] args) {
		try{
		JSONObject reaObj = new JSONObject();
		// Calls funtransunion directly, so the transtype set here is not used for dispatch.
		reaObj.put("userid", "demouser"); reaObj.put("transrefno", "3375522245123374280"); reaObj.put("transtype", "CUSTFUNDTRANSF");
		System.out.println("transRecData  ::"+funtransunion(reaObj));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
