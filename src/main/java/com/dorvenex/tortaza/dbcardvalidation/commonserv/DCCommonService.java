/*
 * Dispatches requests that have passed the debit card check to the forget-userid or default-PIN
 * handler according to "servicetype". It also records each validation attempt in
 * DC_SERVICEVAL_DATA_TBL. DbCardValForServices calls processRequest after a card match, then calls
 * trackServiceValWithdbcard with the final code and message.
 */
package com.dorvenex.tortaza.dbcardvalidation.commonserv;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class DCCommonService {
	private static Logger logger = Logger.getLogger(DCCommonService.class);

	/**
	 * A missing "servicetype" or an exception from a handler leaves the empty JSON object, which
	 * has no respcode; unknown types get "88".
	 */
	public static JSONObject processRequest(JSONObject request) {
		JSONObject response = new JSONObject();
		try {
			String servicetype = request.getString("servicetype");

			switch (servicetype) {
			
			case	"FORGET_USERID_REQ":
				response = ForgetUseridService.forgetUseridProcess(request);
			break;

			case "DEFULT_PIN_REQ":
				response = ForgetPinDebitCardValDao.defultPinGenaration(request);
			    break;

			default:
				response.put("respcode", "88");
				response.put("respdesc", "UNKNOWN SERVICE REQUEST");
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
	
	/**
	 * Returns the number of inserted rows, or 0 when an exception occurs after a rollback attempt.
	 * The twoFaAuthType argument is stored in the SERVICE_TYPE column. DCVID comes from the
	 * sequence and TRANS_DTTM from SYSDATE.
	 */
	public static int trackServiceValWithdbcard(String userid,String channel,String respCode,String respMsg,String twoFaAuthType,String dcLastFourDig){
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int count=0;
		try{
			
		 connection = ConnectionHelper.getConnection();
		    String forgetpinQuery = "INSERT INTO DC_SERVICEVAL_DATA_TBL(DCVID,USERID,TRANS_DTTM,CHANNEL,RESP_CODE,RESP_MSG,SERVICE_TYPE,DC_LAST_FOURDIGIT)"
				+ " VALUES(DC_SERVICEVAL_DATA_SEQ.nextval,?,SYSDATE,?,?,?,?,?)";
		    logger.info("forgetpinQuery [" + forgetpinQuery + "]");
	        pstmt = connection.prepareStatement(forgetpinQuery);
	        pstmt.setString(1, userid);
	        pstmt.setString(2, channel);
	        pstmt.setString(3, respCode);
	        pstmt.setString(4, respMsg);
	        pstmt.setString(5, twoFaAuthType);
	        pstmt.setString(6, dcLastFourDig);
	         count = pstmt.executeUpdate();
	        connection.commit();
		}catch(Exception ex){
			ex.printStackTrace();
			// A rollback is attempted only when a connection was obtained; errors from it are
			// printed and not rethrown.
			try {
				if (connection != null) {
					connection.rollback();
				}
				logger.error("Error Occured..!" + ex.getLocalizedMessage());
			}  catch (SQLException e) {
	        	e.printStackTrace();
	        } catch (Exception e) {
				e.printStackTrace();
			}
		}finally{
			// Resources are closed in finally on every path, in reverse order of acquisition.
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return count;
		
	}
	

}
