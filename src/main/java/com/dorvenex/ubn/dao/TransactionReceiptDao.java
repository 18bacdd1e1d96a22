/*
 * Builds one user's receipt list for a single day by running five Oracle queries over
 * FUND_TRANSFER_TBL and merging their rows into one JSON response. transRecData is the entry
 * point. It calls funtransOther, funtransunion, paybillData, rechargeTrans and
 * rechargeTransforUSSD in that order. Each of these opens and closes its own connection and maps
 * rows to JSON objects tagged with a reqtype. The only shared state is the static bank-code map,
 * filled once by getBankData during class initialisation and read when other-bank transfers are
 * mapped. Helpers swallow their own errors and return whatever rows they had built.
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

/**
 * All members are static, so callers use the class without an instance and every request reads the
 * same bankData map.
 */
public class TransactionReceiptDao {
	
	private static Logger logger = Logger.getLogger(TransactionReceiptDao.class);
	// NIBSS bank code -> bank name, loaded once when the class is initialised
	private static HashMap<String,String> bankData = new HashMap<String,String>();
	/**
	 * Runs getBankData once, when the class is first initialised and before any method here runs.
	 * If that query fails, the error is only printed, the map stays empty, and every later
	 * bank-name lookup returns null.
	 */
	static
	{
			getBankData();
	}
	
	public static JSONObject transRecData(JSONObject request)
	{
		JSONObject responseJson = new JSONObject();
		JSONArray finalarr = new JSONArray();
		try
		{
			// Preset to the failure code and overwritten only after all five queries return. An
			// exception in this method, such as a request with no "userid" key, leaves 01 in the
			// response.
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went Wrong");
			// userid is used here only for the console traces; each helper reads and upper-cases
			// "userid" and "transdate" from the request on its own.
			String userid = request.getString("userid").toUpperCase();
			// Each helper catches its own database and JSON errors and returns an empty or partly
			// filled array. A failed query therefore looks the same here as a day with no
			// transactions, and the response can show 02 instead of 01.
			JSONArray fundOthArr = funtransOther(request);
			System.out.println("userid|"+userid+"|fundOthArr"+fundOthArr);
			JSONArray fundTransArr = funtransunion(request);
			System.out.println("userid|"+userid+"|fundTransArr"+fundTransArr);
			JSONArray paybillArr = paybillData(request);
			System.out.println("userid|"+userid+"|paybillArr"+paybillArr);
			JSONArray rechargeArr = rechargeTrans(request);
			System.out.println("userid|"+userid+"|rechargeArr mobile"+rechargeArr);
			JSONArray rechargeUssdArr = rechargeTransforUSSD(request);
			System.out.println("userid|"+userid+"|rechargeArr Ussd :: "+rechargeUssdArr);
			
			// Success needs at least one row from any of the five sources. For example, 0
			// other-bank transfers, 2 CUSTFUNDTRANSF transfers and 1 USSD recharge give code 00
			// with three entries.
			if(fundOthArr.length()>0|| fundTransArr.length()>0 ||paybillArr.length()>0 || rechargeArr.length()>0 || rechargeUssdArr.length()>0)
			{
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				// Rows are appended source by source: other-bank transfers, CUSTFUNDTRANSF
				// transfers, bill payments, mobile recharges, then USSD recharges. The array is
				// grouped by type, not sorted by time across groups.
				for(int i=0;i<fundOthArr.length();i++)
				finalarr.put(fundOthArr.getJSONObject(i));
				for(int i=0;i<fundTransArr.length();i++)
				finalarr.put(fundTransArr.getJSONObject(i));
				for(int i=0;i<paybillArr.length();i++)
				finalarr.put(paybillArr.getJSONObject(i));
				for(int i=0;i<rechargeArr.length();i++)
				finalarr.put(rechargeArr.getJSONObject(i));
				for(int i=0;i<rechargeUssdArr.length();i++)
				finalarr.put(rechargeUssdArr.getJSONObject(i));
				responseJson.put("transdataarr",finalarr);
			}
			else
			{
				// This branch writes no "transdataarr" key, so callers must check respcode before
				// reading the array.
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "NO DATA FOUND");	
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		return responseJson;
	}
	
	/**
	 * Returns the user's successful FUND_TRNS_OTCR transfers for one day. A row matches when it is
	 * on the MOBILE channel with USERID equal to the upper-cased user id, or on the USSD channel
	 * with USERID equal to the mobile number linked to that user. Reference, beneficiary name,
	 * narration and bank code come from the "bankserrequest" object inside the stored JSON
	 * response.
	 */
	public static JSONArray funtransOther(JSONObject reqObj)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray ftoArrObj = new JSONArray();
		String channel = "-";String transuserid = "-";String tranrefno = "-";String debitact = "-";String debitactname = "-";String benactname = "-";String benact = "-";String details = "-";
		String amount = "-";String benbankname = "-";String trnsdate = "-";String status = "-";String totalReq = "-"; String bankcode = "-";
		try {
			// A request without "userid" or "transdate" throws here, and the catch returns an
			// empty array. transdate must be eight digits, day then month then four-digit year, to
			// satisfy TO_DATE(?,'DDMMYYYY'); any other shape makes Oracle raise an error, also
			// yielding an empty array.
			String userid = reqObj.getString("userid").toUpperCase();
			String transdate = reqObj.getString("transdate");
			conn = ConnectionHelper.getConnection();
			// TRUNC drops the time of day, so every row from that calendar day matches. TRANS_DATE
			// is returned as text shaped "<DAY>, <MONTH> <dd>,<yyyy> <hh:mi:ss AM>", with trim
			// removing the padding Oracle adds to day and month names. Each scalar subquery must
			// find at most one row, or Oracle raises an error and the method returns an empty
			// array.
			String Query = " SELECT "
					+ "nvl(CHANNEL,'-') CHANNEL,"
					+ "nvl(USERID,'-') USERID,"
					+ "nvl(DEBITACCCOUNTNUMBER,'-') DEBITACCCOUNTNUMBER,"
					+ "nvl(CREDITACCCOUNTNUMBER,'-') CREDITACCCOUNTNUMBER,"
					+ "nvl(TRNS_AMT,'-') TRNS_AMT,"
					+ "trim(TO_CHAR(TRANS_DATE,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE,'MONTH'))||' '||TO_CHAR(TRANS_DATE,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE)||' '||TO_CHAR(TRANS_DATE,'HH12:MI:SS AM') TRANS_DATE,"
					+ "JRESPONSE,"
					+ "(SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? )CUSTNAME "
					+ "  FROM FUND_TRANSFER_TBL "
					+ "WHERE  "
					+ "( (UPPER(USERID) = ? AND CHANNEL='MOBILE') OR "
					+ " ( USERID =(SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID)  WHERE UPPER(A.USER_ID)=? ) AND CHANNEL='USSD' ) ) AND "
					+ "TRUNC(TRANS_DATE)=TO_DATE(?,'DDMMYYYY')  and TRANS_TYPE='FUND_TRNS_OTCR' and RESPONSECODE='00' and  JRESPONSE is not null";
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			// Placeholders are bound by position: first the CUSTNAME subquery, second the MOBILE
			// user match, third the user-to-mobile-number subquery for USSD rows, fourth the date.
			// Reordering the SQL means reordering these calls.
			pstmt.setString(1, userid);
			pstmt.setString(2, userid);
			pstmt.setString(3, userid);
			pstmt.setString(4, transdate);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
				 JSONObject fundTransObj = new JSONObject();
				 channel = rs.getString("CHANNEL");
				 transuserid = rs.getString("USERID");
				 debitact = rs.getString("DEBITACCCOUNTNUMBER");
				 benact = rs.getString("CREDITACCCOUNTNUMBER");
				 amount = rs.getString("TRNS_AMT");
				 trnsdate = rs.getString("TRANS_DATE");
				 totalReq = rs.getString("JRESPONSE");
				 debitactname = rs.getString("CUSTNAME");
				 // Fixed to PAID because the query returns only rows whose RESPONSECODE is 00.
				 status = "PAID";
				 
				// The query already excludes null JRESPONSE. Text that is not valid JSON, or a
				// "bankserrequest" missing any of the four keys read below, throws here. The outer
				// catch then ends the loop, and only the rows mapped so far are returned.
				JSONObject ftoreq = new JSONObject(totalReq);
				JSONObject fepftoReq = null;
				// A row without "bankserrequest" shows "-" for the fields set only in this branch.
				tranrefno = benactname = details = bankcode = benbankname = "-";
				if(ftoreq.has("bankserrequest"))
				{
				fepftoReq = ftoreq.getJSONObject("bankserrequest");
				tranrefno = fepftoReq.getString("paymentReference");
				benactname = fepftoReq.getString("creditAccountName");
				details = fepftoReq.getString("debitNarration");
				bankcode = fepftoReq.getString("creditAccountBankCode");
				// bankData.get returns null for a code not in the map. org.json removes a key when
				// put is given null, so such receipts carry no "benbankname" key at all, rather
				// than "-".
				benbankname = bankData.get(bankcode);
				}
				 fundTransObj.put("channel", channel);
				 fundTransObj.put("userid", transuserid);
				 fundTransObj.put("debitact", debitact);
				 fundTransObj.put("debitactname", debitactname);
				 fundTransObj.put("benact", benact);
				 fundTransObj.put("benactname", benactname);
				 fundTransObj.put("amount", amount);
				 fundTransObj.put("status", status);
				 fundTransObj.put("tranrefno", tranrefno);
				 fundTransObj.put("details", details);
				 fundTransObj.put("benbankname", benbankname);
				 fundTransObj.put("trnsdate", trnsdate);
				 fundTransObj.put("reqtype", "FUND_TRANS_OTHER");
				 ftoArrObj.put(fundTransObj);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block runs whether or not the query failed, so the result set, statement
			// and connection opened above are closed through ConnectionHelper on every path.
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return ftoArrObj;
	}
	
	/**
	 * Returns the user's successful CUSTFUNDTRANSF transfers for the day, using the same
	 * MOBILE/USSD user match and four-parameter binding as funtransOther. No stored JSON is
	 * parsed: reference, narration and beneficiary name come straight from columns, and nvl turns
	 * each null into "-".
	 */
	public static JSONArray funtransunion(JSONObject reqObj)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray ftoArrObj = new JSONArray();
		String channel = "-";String transuserid = "-";String tranrefno = "-";String debitact = "-";String debitactname = "-";String benactname = "-";String benact = "-";String details = "-";
		String amount = "-";String benbankname = "-";String trnsdate = "-";String status = "-";
		try {
			String userid = reqObj.getString("userid").toUpperCase();
			String transdate = reqObj.getString("transdate");
			conn = ConnectionHelper.getConnection();
			String Query = ""
					+ "SELECT "
					+ "nvl(BEN_CUST_NAME,'-') BEN_CUST_NAME,"
					+ "nvl(CHANNEL,'-') CHANNEL,"
					+ "nvl(USERID,'-') USERID,"
					+ "nvl(PAYMENTREFERENCE,'-') PAYMENTREFERENCE,"
					+ "nvl(DEBITACCCOUNTNUMBER,'-') DEBITACCCOUNTNUMBER,"
					+ "nvl(CREDITACCCOUNTNUMBER,'-') CREDITACCCOUNTNUMBER,"
					+ "nvl(CREDITNARRATION,'-') CREDITNARRATION,"
					+ "nvl(TRNS_AMT,'-') TRNS_AMT,"
					+ "'UNION BANK',"
					+ "trim(TO_CHAR(TRANS_DATE,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE,'MONTH'))||' '||TO_CHAR(TRANS_DATE,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE)||' '||TO_CHAR(TRANS_DATE,'HH12:MI:SS AM')  TRANS_DATE,"
					+ "'PAID', (SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? ) CUSTNAME "
					+ "FROM FUND_TRANSFER_TBL "
					+ "WHERE ( (UPPER(USERID) =? AND CHANNEL='MOBILE') OR ( USERID = (SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID)  WHERE UPPER(A.USER_ID)=? ) AND CHANNEL='USSD' ) ) "
					+ "AND TRUNC(TRANS_DATE)=TO_DATE(?,'DDMMYYYY') AND TRANS_TYPE='CUSTFUNDTRANSF' and RESPONSECODE='00' ";
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, userid);
			pstmt.setString(2, userid);
			pstmt.setString(3, userid);
			pstmt.setString(4, transdate);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
				 JSONObject fundTransObj = new JSONObject();
				 channel = rs.getString("CHANNEL");
				 transuserid = rs.getString("USERID");
				 debitact = rs.getString("DEBITACCCOUNTNUMBER");
				 benact = rs.getString("CREDITACCCOUNTNUMBER");
				 amount = rs.getString("TRNS_AMT");
				 trnsdate = rs.getString("TRANS_DATE");
				 debitactname = rs.getString("CUSTNAME");
				 status = "PAID";
				 tranrefno = rs.getString("PAYMENTREFERENCE");
				 details = rs.getString("CREDITNARRATION");
				 benactname = rs.getString("BEN_CUST_NAME");
				 // Every row here gets the same fixed bank name, with no bankData lookup.
				 benbankname = "UNION BANK";
				 
				 fundTransObj.put("channel", channel);
				 fundTransObj.put("userid", transuserid);
				 fundTransObj.put("debitact", debitact);
				 fundTransObj.put("debitactname", debitactname);
				 fundTransObj.put("benact", benact);
				 fundTransObj.put("benactname", benactname);
				 fundTransObj.put("amount", amount);
				 fundTransObj.put("status", status);
				 fundTransObj.put("tranrefno", tranrefno);
				 fundTransObj.put("details", details);
				 fundTransObj.put("benbankname", benbankname);
				 fundTransObj.put("trnsdate", trnsdate);
				 fundTransObj.put("reqtype", "FUND_TRANS");
				 ftoArrObj.put(fundTransObj);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return ftoArrObj;
	}
	
	/**
	 * Returns the user's successful bill payments for the day. It covers both TRANS_TYPE values,
	 * PAY_BILL and CUSTPAYBILL, and tags all of them PAY_BILL. Entries have no benactname or
	 * benbankname keys, and benact holds the customerId from the stored "bankserrequest", or "-".
	 */
	public static JSONArray paybillData(JSONObject reqObj)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray pbArrObj = new JSONArray();
		String channel = "-";String transuserid = "-";String tranrefno = "-";String debitact = "-";String debitactname = "-";String benactname = "-";String benact = "";String details = "-";
		String amount = "-";String benbankname = "-";String trnsdate = "-";String status = "-";String totalReq = "-";
		try {
			String userid = reqObj.getString("userid").toUpperCase();
			String transdate = reqObj.getString("transdate");
			conn = ConnectionHelper.getConnection();
			String Query = " SELECT "
					+ "nvl(CHANNEL,'-') CHANNEL,"
					+ "nvl(USERID,'-') USERID,"
					+ "nvl(DEBITACCCOUNTNUMBER,'-') DEBITACCCOUNTNUMBER,"
					+ "nvl(TRNS_AMT,'-') TRNS_AMT,"
					+ "trim(TO_CHAR(TRANS_DATE,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE,'MONTH'))||' '||TO_CHAR(TRANS_DATE,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE)||' '||TO_CHAR(TRANS_DATE,'HH12:MI:SS AM') TRANS_DATE,"
					+ "JRESPONSE,(SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? )CUSTNAME  "
					+ "FROM FUND_TRANSFER_TBL "
					+ "WHERE ( (UPPER(USERID) = ? AND CHANNEL='MOBILE') OR ( USERID =(SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID) WHERE UPPER(A.USER_ID)=? ) AND CHANNEL='USSD' ) ) AND "
					+ "\tTRUNC(TRANS_DATE)=TO_DATE(?,'DDMMYYYY') and TRANS_TYPE in ('PAY_BILL','CUSTPAYBILL') and RESPONSECODE='00' and  JRESPONSE is not null";
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, userid);
			pstmt.setString(2, userid);
			pstmt.setString(3, userid);
			pstmt.setString(4, transdate);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
				 JSONObject pbObj = new JSONObject();
				 channel = rs.getString("CHANNEL");
				 transuserid = rs.getString("USERID");
				 debitact = rs.getString("DEBITACCCOUNTNUMBER");
				 amount = rs.getString("TRNS_AMT");
				 trnsdate = rs.getString("TRANS_DATE");
				 debitactname = rs.getString("CUSTNAME");
				 totalReq = rs.getString("JRESPONSE");
				 status = "PAID";
				 // Unparseable JSON, or a missing "paymentReference" or "debitNarration", throws
				 // and ends the loop with the rows mapped so far. A missing "customerId" only
				 // yields "-".
				 JSONObject ftoreq = new JSONObject(totalReq);
				JSONObject fepftoReq = null;
				// These values are reset for each row, so a row without "bankserrequest" never
				// shows the previous row's reference, customer id or narration.
				tranrefno = benact = details = "-";
				if(ftoreq.has("bankserrequest"))
				{
				fepftoReq = ftoreq.getJSONObject("bankserrequest");
				tranrefno = fepftoReq.getString("paymentReference");
				benact = fepftoReq.has("customerId")?fepftoReq.getString("customerId"):"-";
				details = fepftoReq.getString("debitNarration");
				}
				
				pbObj.put("channel", channel);
				pbObj.put("userid", transuserid);
				pbObj.put("debitact", debitact);
				pbObj.put("debitactname", debitactname);
				pbObj.put("benact", benact);
				pbObj.put("amount", amount);
				pbObj.put("status", status);
				pbObj.put("tranrefno", tranrefno);
				pbObj.put("details", details);
				pbObj.put("trnsdate", trnsdate);
				pbObj.put("reqtype", "PAY_BILL");
				pbArrObj.put(pbObj);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return pbArrObj;
	}
	
	/**
	 * Fills the shared bankData map from BANKS_DATA, keyed by NIBSSCODE. A repeated code keeps the
	 * last BANK_NAME read. The method only adds or replaces entries, so calling it again refreshes
	 * names but never drops codes.
	 */
	public static void getBankData()
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = ConnectionHelper.getConnection();
			String bankDatauery = "SELECT NIBSSCODE, BANK_NAME  FROM BANKS_DATA";
			logger.info("Bank Data  [" + bankDatauery + "]");
			pstmt = conn.prepareStatement(bankDatauery);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
				bankData.put(rs.getString("NIBSSCODE"), rs.getString("BANK_NAME"));
			}
			System.out.println(bankData);
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
	}
	
	
	
	/**
	 * Returns successful RECHARGE rows for the user on the MOBILE channel only; USSD recharges
	 * come from rechargeTransforUSSD. It has three placeholders, so its bindings differ from the
	 * transfer queries: user id for CUSTNAME, user id for USERID, then the date.
	 */
	public static JSONArray rechargeTrans(JSONObject reqObj)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray pbArrObj = new JSONArray();
		String channel = "-";String transuserid = "-";String tranrefno = "-";String debitact = "-";String debitactname = "-";String benactname = "-";String benact = "";String details = "-";
		String amount = "-";String benbankname = "-";String trnsdate = "-";String status = "-";String totalReq = "-";
		try {
			String userid = reqObj.getString("userid").toUpperCase();
			String transdate = reqObj.getString("transdate");
			conn = ConnectionHelper.getConnection();
			String Query = " SELECT "
					+ "nvl(CHANNEL,'-') CHANNEL,"
					+ "nvl(USERID,'-') USERID,"
					+ "nvl(DEBITACCCOUNTNUMBER,'-') DEBITACCCOUNTNUMBER,"
					+ "nvl(TRNS_AMT,'-') TRNS_AMT,"
					+ "trim(TO_CHAR(TRANS_DATE,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE,'MONTH'))||' '||TO_CHAR(TRANS_DATE,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE)||' '||TO_CHAR(TRANS_DATE,'HH12:MI:SS AM') TRANS_DATE,"
					+ "JRESPONSE,(SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? )CUSTNAME  "
					+ "FROM FUND_TRANSFER_TBL "
					+ "WHERE  UPPER(USERID) = ? AND CHANNEL='MOBILE'  AND TRUNC(TRANS_DATE)=TO_DATE(?,'DDMMYYYY') and TRANS_TYPE='RECHARGE' and RESPONSECODE='00' and  JRESPONSE is not null";
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction  Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, userid);
			pstmt.setString(2, userid);
			pstmt.setString(3, transdate);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
				 JSONObject pbObj = new JSONObject();
				 channel = rs.getString("CHANNEL");
				 transuserid = rs.getString("USERID");
				 debitact = rs.getString("DEBITACCCOUNTNUMBER");
				 amount = rs.getString("TRNS_AMT");
				 trnsdate = rs.getString("TRANS_DATE");
				 debitactname = rs.getString("CUSTNAME");
				 totalReq = rs.getString("JRESPONSE");
				 status = "PAID";
				 JSONObject ftoreq = new JSONObject(totalReq);
				JSONObject fepftoReq = null;
				tranrefno = benact = details = "-";
				if(ftoreq.has("bankserrequest"))
				{
				fepftoReq = ftoreq.getJSONObject("bankserrequest");
				tranrefno = fepftoReq.getString("paymentReference");
				// customerId is optional in the stored request and becomes "-" when absent.
				// paymentReference and debitNarration are required, and a missing one ends the
				// loop with the rows mapped so far.
				benact = fepftoReq.has("customerId")?fepftoReq.getString("customerId"):"-";
				details = fepftoReq.getString("debitNarration");
				}
				pbObj.put("channel", channel);
				pbObj.put("userid", transuserid);
				pbObj.put("debitact", debitact);
				pbObj.put("debitactname", debitactname);
				pbObj.put("benact", benact);
				pbObj.put("amount", amount);
				pbObj.put("status", status);
				pbObj.put("tranrefno", tranrefno);
				pbObj.put("details", details);
				pbObj.put("trnsdate", trnsdate);
				pbObj.put("reqtype", "RECHARGE");
				pbArrObj.put(pbObj);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return pbArrObj;
	}
	
	
	/**
	 * Returns the user's successful USSD recharges for the day, matched through the mobile number
	 * linked to the user. DISTINCT collapses rows that are identical in every selected column. The
	 * NOT EXISTS clause compares each PAYMENTREFERENCE with PAYMET_REF_NO. Fields come straight
	 * from columns, and no stored JSON is parsed.
	 */
	public static JSONArray rechargeTransforUSSD(JSONObject request)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray ftoArrObj = new JSONArray();
		String channel = "-";String transuserid = "-";String tranrefno = "-";String debitact = "-";String debitactname = "-";String benact = "-";String details = "-";
		String amount = "-";String trnsdate = "-";String status = "-";
		try {
			String userid = request.getString("userid").toUpperCase();
			String transdate = request.getString("transdate");
			conn = ConnectionHelper.getConnection();
			// reversed recharges (present in REV_RECHARGE_TRANS) are left out
			String Query = "SELECT distinct nvl(CHANNEL,'-') CHANNEL,"
					+ "nvl(USERID,'-') USERID,"
					+ "nvl(PAYMENTREFERENCE,'-') PAYMENTREFERENCE,"
					+ "nvl(DEBITACCCOUNTNUMBER,'-') DEBITACCCOUNTNUMBER,"
					+ "nvl(CREDITACCCOUNTNUMBER,'-') CREDITACCCOUNTNUMBER,"
					+ "nvl(CREDITNARRATION,'-') CREDITNARRATION,"
					+ "nvl(TRNS_AMT,'-') TRNS_AMT,'UNION BANK',"
					+ "trim(TO_CHAR(TRANS_DATE,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE,'MONTH'))||' '||TO_CHAR(TRANS_DATE,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE)||' '||TO_CHAR(TRANS_DATE,'HH12:MI:SS AM')  TRANS_DATE,'PAID', (SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER mcm  WHERE UPPER(USER_ID)=? ) CUSTNAME "
					+ "from \t FUND_TRANSFER_TBL "
					+ "where TRANS_TYPE='RECHARGE' AND \tUSERID =(SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID) WHERE UPPER(A.USER_ID)=? ) AND CHANNEL='USSD' "
					+ "  AND TRUNC(TRANS_DATE)=TO_DATE(?,'DDMMYYYY') AND "
					+ " NOT EXISTS ( SELECT PAYMET_REF_NO FROM  REV_RECHARGE_TRANS ss where ss.PAYMET_REF_NO=PAYMENTREFERENCE ) "
					+ " and RESPONSECODE='00'  ";
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			// Three placeholders, in order: the CUSTNAME subquery, the mobile-number subquery,
			// then the date in DDMMYYYY form.
			pstmt.setString(1, userid);
			pstmt.setString(2, userid);
			pstmt.setString(3, transdate);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
				 JSONObject fundTransObj = new JSONObject();
				 channel = rs.getString("CHANNEL");
				 transuserid = rs.getString("USERID");
				 debitact = rs.getString("DEBITACCCOUNTNUMBER");
				 // No beneficiary column is read for these rows, so benact is always "-". Both
				 // recharge methods use reqtype RECHARGE, so callers tell these entries from
				 // mobile recharges by channel.
				 benact = "-";
				 amount = rs.getString("TRNS_AMT");
				 trnsdate = rs.getString("TRANS_DATE");
				 debitactname = rs.getString("CUSTNAME");
				 status = "PAID";
				 tranrefno = rs.getString("PAYMENTREFERENCE");
				 details = rs.getString("CREDITNARRATION");
				 
				 fundTransObj.put("channel", channel);
				 fundTransObj.put("userid", transuserid);
				 fundTransObj.put("debitact", debitact);
				 fundTransObj.put("debitactname", debitactname);
				 fundTransObj.put("benact", benact);
				 fundTransObj.put("amount", amount);
				 fundTransObj.put("status", status);
				 fundTransObj.put("tranrefno", tranrefno);
				 fundTransObj.put("details", details);
				 fundTransObj.put("trnsdate", trnsdate);
				 fundTransObj.put("reqtype", "RECHARGE");
				 ftoArrObj.put(fundTransObj);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return ftoArrObj;
	}
	
	
	// Extracts the beneficiary name from text of the form "... to <name> – ..."
	public static String getBenActName(String data)
	{
		// Returns "-" unless the text splits into exactly two parts. Example: "Paid to ABC – 12"
		// splits into "Paid " and " ABC – 12"; the second part is trimmed, cut at the dash to "ABC
		// ", and trimmed again to "ABC".
		String benActName ="-";
		try
		{
			// split matches "to" case-sensitively anywhere, including inside words, so text
			// holding "to" twice or not at all gives "-". A null argument throws inside the try
			// and also gives "-".
			String[] dataArr = data.split("to");
			String dataStr =null;String[] arr = null;
			if(dataArr.length == 2)
			{
				dataStr = dataArr[1].trim();
				System.out.println("data"+dataStr);
				arr = dataStr.split("\u2013");
				benActName = arr[0];
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return benActName.trim();
	}
	
	/**
	 * Maps other-bank transfers from FTO_TRANSACTIONS_TBL. It reads paymentReference, accountName,
	 * narration and destinationBankCode from the top level of FTO_REQUEST, and produces the same
	 * keys and FUND_TRANS_OTHER tag as funtransOther.
	 */
	public static JSONArray funtransOther_old(JSONObject reqObj)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray ftoArrObj = new JSONArray();
		String channel = "-";String transuserid = "-";String tranrefno = "-";String debitact = "-";String debitactname = "-";String benactname = "-";String benact = "-";String details = "-";
		String amount = "-";String benbankname = "-";String trnsdate = "-";String status = "-";String totalReq = "-"; String bankcode = "-";
		try {
			String userid = reqObj.getString("userid").toUpperCase();
			String transdate = reqObj.getString("transdate");
			conn = ConnectionHelper.getConnection();
			// The date filter formats TRANS_DATE_TIME with the ddMMyyyy mask before comparing it
			// with transdate, so transdate must use that same eight-digit day-month-year shape.
			String Query = "SELECT CHANNEL,USER_ID,FROM_ACCOUNT,TO_ACCOUNT, AMOUNT,trim(TO_CHAR(TRANS_DATE_TIME,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE_TIME,'MONTH'))||' '||TO_CHAR(TRANS_DATE_TIME,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE_TIME)||' '||TO_CHAR(TRANS_DATE_TIME,'HH12:MI:SS AM') TRANS_DATE_TIME,FTO_REQUEST,(SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? )CUSTNAME  FROM FTO_TRANSACTIONS_TBL WHERE ( (UPPER(USER_ID) = ? AND CHANNEL='MOBILE') OR ( USER_ID =(SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID) WHERE UPPER(A.USER_ID)=? ) AND CHANNEL='USSD' ) ) AND TRUNC(TO_CHAR(TRANS_DATE_TIME,'ddMMyyyy'))=? and FTO_RESP_CODE='00'";
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, userid);
			pstmt.setString(2, userid);
			pstmt.setString(3, userid);
			pstmt.setString(4, transdate);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
				 JSONObject fundTransObj = new JSONObject();
				 channel = rs.getString("CHANNEL");
				 transuserid = rs.getString("USER_ID");
				 debitact = rs.getString("FROM_ACCOUNT");
				 benact = rs.getString("TO_ACCOUNT");
				 amount = rs.getString("AMOUNT");
				 trnsdate = rs.getString("TRANS_DATE_TIME");
				 totalReq = rs.getString("FTO_REQUEST");
				 debitactname = rs.getString("CUSTNAME");
				 status = "PAID";
				 // There is no "bankserrequest" wrapper and no per-row reset here: all four keys
				 // are required, and a missing one throws, ending the loop with the rows built so
				 // far.
				 JSONObject fepftoReq = new JSONObject(totalReq);
				 tranrefno = fepftoReq.getString("paymentReference");
				 benactname = fepftoReq.getString("accountName");
				 details = fepftoReq.getString("narration");
				 bankcode = fepftoReq.getString("destinationBankCode");
				 benbankname = bankData.get(bankcode);
				 
				 fundTransObj.put("channel", channel);
				 fundTransObj.put("userid", transuserid);
				 fundTransObj.put("debitact", debitact);
				 fundTransObj.put("debitactname", debitactname);
				 fundTransObj.put("benact", benact);
				 fundTransObj.put("benactname", benactname);
				 fundTransObj.put("amount", amount);
				 fundTransObj.put("status", status);
				 fundTransObj.put("tranrefno", tranrefno);
				 fundTransObj.put("details", details);
				 fundTransObj.put("benbankname", benbankname);
				 fundTransObj.put("trnsdate", trnsdate);
				 fundTransObj.put("reqtype", "FUND_TRANS_OTHER");
				 ftoArrObj.put(fundTransObj);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return ftoArrObj;
	}
	
	
	/**
	 * Maps bill payments from PAYBILL_TRANS_TBL, reading transactionRef, paymentCode and narration
	 * from the top level of PB_REQUEST. paymentCode becomes benact, and the output keys and
	 * PAY_BILL tag match paybillData.
	 */
	public static JSONArray paybillData_old(JSONObject reqObj)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray pbArrObj = new JSONArray();
		String channel = "-";String transuserid = "-";String tranrefno = "-";String debitact = "-";String debitactname = "-";String benactname = "-";String benact = "-";String details = "-";
		String amount = "-";String benbankname = "-";String trnsdate = "-";String status = "-";String totalReq = "-";
		try {
			String userid = reqObj.getString("userid").toUpperCase();
			String transdate = reqObj.getString("transdate");
			conn = ConnectionHelper.getConnection();
			String Query = "SELECT CHANNEL,USER_ID,FROM_ACCOUNT,AMOUNT,trim(TO_CHAR(TRANS_DATE_TIME,'DAY'))||', '||trim(TO_CHAR(TRANS_DATE_TIME,'MONTH'))||' '||TO_CHAR(TRANS_DATE_TIME,'dd')||','||EXTRACT(YEAR FROM TRANS_DATE_TIME)||' '||TO_CHAR(TRANS_DATE_TIME,'HH12:MI:SS AM') TRANS_DATE_TIME,PB_REQUEST,(SELECT FIRST_NAME FROM  MOB_CUSTOMER_MASTER WHERE UPPER(USER_ID)=? )CUSTNAME FROM PAYBILL_TRANS_TBL WHERE ( (UPPER(USER_ID) = ? AND CHANNEL='MOBILE') OR ( USER_ID =(SELECT B.MOBILE_NUMBER FROM MOB_CUSTOMER_MASTER A INNER JOIN MOB_CONTACT_INFO B ON (A.ID=B.CUST_ID) WHERE UPPER(A.USER_ID)=? ) AND CHANNEL='USSD' ) ) AND TRUNC(TO_CHAR(TRANS_DATE_TIME,'ddMMyyyy'))=? and PB_RESP_CODE='00'";
			logger.info("Transaction Pin Query ["+Query+"]");
			System.out.println("Transaction Pin Query ["+Query+"]");
			logger.info("User Name ["+userid+"]");
			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, userid);
			pstmt.setString(2, userid);
			pstmt.setString(3, userid);
			pstmt.setString(4, transdate);
			rs = pstmt.executeQuery();
			while (rs.next()) 
			{
			     JSONObject pbObj = new JSONObject();
			     channel = rs.getString("CHANNEL");
				 transuserid = rs.getString("USER_ID");
				 debitact = rs.getString("FROM_ACCOUNT");
				 amount = rs.getString("AMOUNT");
				 trnsdate = rs.getString("TRANS_DATE_TIME");
				 debitactname = rs.getString("CUSTNAME");
				 totalReq = rs.getString("PB_REQUEST");
				 status = "PAID";
				 // All three keys are required; a missing one or unparseable PB_REQUEST text
				 // throws and returns only the rows mapped before it.
				 JSONObject fepftoReq = new JSONObject(totalReq);
				 tranrefno = fepftoReq.getString("transactionRef");
				 benact = fepftoReq.getString("paymentCode");
				 details = fepftoReq.getString("narration");
				 
				 pbObj.put("channel", channel);
				 pbObj.put("userid", transuserid);
				 pbObj.put("debitact", debitact);
				 pbObj.put("debitactname", debitactname);
				 pbObj.put("benact", benact);
				 pbObj.put("amount", amount);
				 pbObj.put("status", status);
				 pbObj.put("tranrefno", tranrefno);
				 pbObj.put("details", details);
				 pbObj.put("trnsdate", trnsdate);
				 pbObj.put("reqtype", "PAY_BILL");
				 pbArrObj.put(pbObj);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return pbArrObj;
	}
	/**
	 * Each put on an existing key replaces its value, so only the last userid and transdate
	 * written reach the query, and only rechargeTransforUSSD is called. Class initialisation runs
	 * the static block first, so the bank-code query hits the database before this body runs.
	 */
	public static void main(String[] args) {
		try
		{
			JSONObject reaObj = new JSONObject();
			
			reaObj.put("userid", "SAMPLEUSER01");
			reaObj.put("transdate", "20122019");
			
			reaObj.put("userid", "Sampleuser02");
			reaObj.put("transdate", "21122019");
			
			reaObj.put("userid", "Sampleuser03");
			
			reaObj.put("userid", "SAMPLEUSER04");
			reaObj.put("userid", "2340000000000");
			
			reaObj.put("transdate", "20122019");
			
			System.out.println(rechargeTransforUSSD(reaObj));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
}
