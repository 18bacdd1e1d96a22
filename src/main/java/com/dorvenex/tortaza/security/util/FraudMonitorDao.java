/*
 * Records a failed session check as one row in SESSION_FRAUD_MONITOR. noteSessionFraud maps the
 * error code to a fixed description, URL-decodes the device info, binds request details taken from
 * the map into a sequence-keyed insert stamped with database time, and commits. Any exception is
 * logged and reported as false instead of being thrown. main calls it once with a sample map.
 */
package com.dorvenex.tortaza.security.util;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FraudMonitorDao extends SessionConstants {

	private static Logger logger = Logger.getLogger(FraudMonitorDao.class);
	
	/**
	 * SNO comes from SESSION_FRAUD_SEQUENCE and FRAUD_DTTM from sysdate, so only the nine
	 * placeholders are bound, in the column order listed here.
	 */
	private static final String SESSION_FRAUD="INSERT INTO SESSION_FRAUD_MONITOR(SNO,APPID,FRAUD_DTTM,IP,REQUEST_URL,ERROR_DESC,ERROR_CODE,REQUEST_CHANNEL,DEVICE_INFO,SESSION_ID,IMEI_NO)"
			+ "    VALUES(SESSION_FRAUD_SEQUENCE.NEXTVAL,?,sysdate,?,?,?,?,?,?,?,?)";


	public static void main(String args[]) {
		try {
			HashMap<String, String> errorMap = new HashMap<String, String>();
			
			errorMap.put("REQUEST_URL", "REQUEST_URL");
			errorMap.put("IP", "IP");
			errorMap.put("ERROR_DESC", "ERROR_DESC");
			errorMap.put("REQUEST_CHANNEL", "1");
			errorMap.put("APPID", "12121");
			noteSessionFraud(errorMap, "dddf|dfdf|dfdf|", "sessionId", SES_TIME_OUT, "IMEI");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the insert and commit finish without an exception. A key absent from
	 * errorMap gives null from get, and that null is what gets bound.
	 */
	public static boolean noteSessionFraud(Map<String, String> errorMap, String deviceInfo, String sessionId,
			String errorCode,String imeiNo) {
		logger.info("Inside noteFraud Method....");
		Connection connection = null;
		PreparedStatement pstmt = null;
		String errorDesc = "";
		try {
			 
			connection = ConnectionHelper.getConnection();
			// A null errorCode makes equals throw, which the catch turns into false; codes other
			// than these three leave errorDesc empty.
			if (errorCode.equals(SessionConstants.SES_TIME_OUT)) {
				errorDesc="Session got timeout";
			} else if (errorCode.equals(SessionConstants.SES_INVAILID)) {
				errorDesc="InVailid Session";
			}else if (errorCode.equals(SessionConstants.SES_LOG_OUT)) {
				errorDesc="Session got logged out";
			}
			
			// Plus signs become spaces and percent escapes are decoded, so "a%7Cb" becomes "a|b";
			// a malformed escape throws and the method returns false.
			deviceInfo = URLDecoder.decode(deviceInfo, "UTF-8");
			pstmt = connection.prepareStatement(
					SESSION_FRAUD);
			
			pstmt.setString(1, errorMap.get("APPID"));
			pstmt.setString(2, errorMap.get("IP"));
			pstmt.setString(3, errorMap.get("REQUEST_URL"));
			pstmt.setString(4, errorDesc);
			pstmt.setString(5, errorCode);
			pstmt.setString(6, errorMap.get("REQUEST_CHANNEL"));
			pstmt.setString(7, deviceInfo);
			pstmt.setString(8, sessionId);
			pstmt.setString(9, imeiNo);
			pstmt.executeUpdate();
			connection.commit();
		} catch (Exception e) {
			logger.info(new StringBuilder("[SecurityDao][noteFraud][ERROR WHILE TRACKING FRAUD][ERROR : ")
					.append(e.getLocalizedMessage()).append("]").toString());
			return false;

		}

		finally {

			// Runs on both the success and failure paths, so the statement and connection are
			// released even after returning false.
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return true;
	}

}
