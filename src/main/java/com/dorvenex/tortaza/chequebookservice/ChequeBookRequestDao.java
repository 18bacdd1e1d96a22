/*
 * Records one cheque book request and the core service's reply as a row in
 * CHEQUE_BOOK_REQUEST_TBL, and returns a small JSON status. The caller passes the request fields,
 * the raw request JSON and the ChequeData reply. The reply is reduced to a four-field JSON string
 * before it is stored. The connection comes from ConnectionHelper, is committed explicitly, and is
 * released in finally.
 */
package com.dorvenex.tortaza.chequebookservice;

import com.dorvenex.tortaza.util.ConnectionHelper;
import com.tortaza.channel.retail.controller.ChequeData;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class ChequeBookRequestDao {
	
	private static Logger logger = Logger.getLogger(ChequeBookRequestDao.class);
	
	/**
	 * Respcode becomes "00"/"SUCCESS" as soon as executeUpdate reports at least one row. If no row
	 * is reported, or an exception is thrown before that point, the preset "01" reply is returned;
	 * a null request or response gives that case through the catch.
	 */
	public static JSONObject chequeBookRequest(String accounNumber,String address,String benName,String bookletno,String chequeAction,
			String chequeNo,String userid,String chequeRange,String endRange,String deliveryOption,
			String branch,String channel,JSONObject request,ChequeData response,String startRange,String respCode,String resMsg){
		Connection connection = null;
		PreparedStatement pstmt = null;
		String chequeBookQry = null;
		int i=0;
		JSONObject responseJson = new JSONObject();
		try{
			// The failure values are set first so that every exit path, including the catch,
			// returns a defined code.
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");
			connection = ConnectionHelper.getConnection();
			
			 // SNO comes from the sequence and TRANS_DATE from the database clock, so only 17
			 // placeholders are bound, and their indexes must follow the column order listed here.
			 chequeBookQry = "INSERT INTO CHEQUE_BOOK_REQUEST_TBL (SNO,ACCOUNT_NO,ADDRESS,BEN_NAME,BOOKLET_NO,CHEQUE_ACTION,CHEQUE_NO,USER_ID,CHEQUE_RANGE,\r\n" + 
					"END_RANGE,DELIVERY_OPTION,BRANCH,CHANNEL,REQUEST,RESPONSE,START_RANGE,RESPONSE_CODE,RESPONSE_MSG,TRANS_DATE) VALUES(CHEQUE_BOOK_REQUEST_TBL_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE)";
			logger.info(" userid ["+userid+"]chequeBookRequest  query " + chequeBookQry);
		    pstmt = connection.prepareStatement(chequeBookQry);
			pstmt.setString(1, accounNumber);
			pstmt.setString(2, address);
			pstmt.setString(3, benName);
			pstmt.setString(4, bookletno);
			pstmt.setString(5, chequeAction);
			pstmt.setString(6, chequeNo);
			pstmt.setString(7, userid);
			pstmt.setString(8, chequeRange);
			pstmt.setString(9, endRange);
			pstmt.setString(10, deliveryOption);
			pstmt.setString(11, branch);
			pstmt.setString(12, channel);
			pstmt.setString(13, request.toString());
			// Of the reply, only the response code, message, service request id and service type
			// id are kept, as a JSON string in the RESPONSE column.
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("responseCode", response.getResponseCode());
			jsonObject.put("resMsg", response.getResponseMessage());
			jsonObject.put("sercieRequestId", response.getSercieRequestId());
			jsonObject.put("serviceTypeId",response.getServiceTypeId());
			pstmt.setString(14, jsonObject.toString());
			pstmt.setString(15, startRange);
			pstmt.setString(16, respCode);
			pstmt.setString(17, resMsg);
			i=pstmt.executeUpdate();
			if (i >= 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			}
			
			// The insert is made durable by this explicit commit; if the commit throws, the catch
			// returns the reply as built so far.
			connection.commit();
			logger.info(" userid [" + userid + "] chequeBookRequest DB inserted  Response " + i);
			return responseJson;
		}catch(Exception e){
			e.printStackTrace();
			return responseJson;
		}finally{
			// The statement and the connection are released whether the insert succeeded or
			// failed.
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		
	}

}
