/*
 * Calls stored procedures and runs direct SQL over connections from ConnectionHelper, then turns
 * the results into small JSON replies or a flag string. Each public static method reads its inputs
 * from a JSONObject, opens its own connection, and closes its statement and connection in a
 * finally block, so calls share no state beyond the logger. Three methods pass user ID, amount and
 * channel to a procedure with two out parameters and map those outputs to the reply. The other two
 * read or update a user's branch data with prepared statements. main runs one of these calls
 * against a live connection.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class CumulativeDao {

	private static Logger logger = Logger.getLogger(CumulativeDao.class);

	/**
	 * Calls pValidatePerdaylmt and maps its numeric out value to "respcode" and its text out value
	 * to "respdesc". If an input key is missing, the connection fails or the call throws, the
	 * exception is logged and the returned object is empty, so callers must allow for a reply with
	 * no "respcode".
	 */
	public static JSONObject cumulativeValidation(JSONObject obj) {
		
		JSONObject responseJSON = new JSONObject();

		Connection connection = null;

		JSONObject json = null;

		ResultSet rs = null;

		JSONArray details = null;

		CallableStatement cstmt = null;

		boolean status = true;

		try {

			String userid = obj.getString("userid");
			String channel = obj.getString("channel");
			String transAmt = obj.getString("amount");
			logger.info("userid [" + userid + "] trans_type [" + channel + "] transAmt[" + transAmt + "]");
			logger.info(" pValidatePerdaylmt(?,?,?,?,?,?)");
			details = new JSONArray();
			connection = ConnectionHelper.getConnection();
			// The placeholders are positional: 1 is the user ID, 2 the amount, 3 the channel, and
			// 4 and 5 are the outputs. The set and register calls below must keep this order.
			cstmt = connection.prepareCall("{call pValidatePerdaylmt(?,?,?,?,?)}");
			cstmt.setString(1, userid);
			cstmt.setString(2, transAmt);
			cstmt.setString(3, channel);
			cstmt.registerOutParameter(4, Types.NUMERIC);
			cstmt.registerOutParameter(5, Types.VARCHAR);
			cstmt.executeQuery();
			// getInt returns 0 when the out value is SQL NULL, and that 0 then maps to "00".
			int count = cstmt.getInt(4);
			String retstr = cstmt.getString(5);
			logger.info("count [" + count + "] retstr [" + retstr + "]");
			// A zero count becomes "00". Any other count is written as its decimal text with no
			// padding, so a count of 2 gives "2", not "02".
			if (count == 0) {
				responseJSON.put("respcode", "00");
				responseJSON.put("respdesc", retstr);
			} else {
				responseJSON.put("respcode", "" + count);
				responseJSON.put("respdesc", retstr);
			}
			logger.debug("responseJSON [" + responseJSON + "]");
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			logger.error("|getServicePacksChildren| Exception occured..", sqle);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("|getServicePacksChildren| Exception occured..", e);
		} finally {
			json = null;
			details = null;
			// These closes run on both the success path and the failure path, so each call
			// releases the connection it took.
			ConnectionHelper.closeCallableStatement(cstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJSON;
	}
	
	
	/**
	 * Asks ptokenlmt whether token authentication is needed for this user, amount and channel. It
	 * returns the procedure's text out value unchanged and only logs the numeric one.
	 */
	public static String  isTokenAuthRequired(JSONObject obj) {
		
		
		Connection connection = null;

		CallableStatement cstmt = null;

		
		String isTokenAuthRequired="N";

		try {

			String userid = obj.getString("userid");
			String channel = obj.getString("channel");
			String transAmt = obj.getString("amount");
			logger.info("userid [" + userid + "] trans_type [" + channel + "] transAmt[" + transAmt + "]");
			logger.info(" ptokenlmt(?,?,?,?,?,?)");
		
			connection = ConnectionHelper.getConnection();
			cstmt = connection.prepareCall("{call ptokenlmt(?,?,?,?,?)}");
			cstmt.setString(1, userid);
			cstmt.setString(2, transAmt);
			cstmt.setString(3, channel);
			cstmt.registerOutParameter(4, Types.NUMERIC);
			cstmt.registerOutParameter(5, Types.VARCHAR);
			cstmt.executeQuery();
			int count = cstmt.getInt(4);
			 // Replaces the default with the procedure's string. This can be null if the procedure
			 // leaves the out value as SQL NULL.
			 isTokenAuthRequired = cstmt.getString(5);
			logger.info("userid [" + userid + "] count [" + count + "] isTokenAuthRequired [" + isTokenAuthRequired + "]");
			
		} catch (SQLException sqle) {
			// Both catch branches set "Y", so any failure, including a missing input key, makes
			// the caller require token authentication.
			isTokenAuthRequired = "Y";
			sqle.printStackTrace();
			logger.error("|getServicePacksChildren| Exception occured..", sqle);
		} catch (Exception e) {
			isTokenAuthRequired = "Y";
			e.printStackTrace();
			logger.error("|getServicePacksChildren| Exception occured..", e);
		} finally {
			ConnectionHelper.closeCallableStatement(cstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return isTokenAuthRequired;
	}
	
	
	/**
	 * Follows the same flow and reply mapping as cumulativeValidation but calls
	 * pNonRegPrdPerdaylmt. An exception again yields an empty object.
	 */
	public static JSONObject ngcumulativeValidation(JSONObject obj) {
		
		JSONObject responseJSON = new JSONObject();

		Connection connection = null;

		JSONObject json = null;

		ResultSet rs = null;

		JSONArray details = null;

		CallableStatement cstmt = null;

		boolean status = true;

		try {

			String userid = obj.getString("userid");
			String channel = obj.getString("channel");
			String transAmt = obj.getString("amount");
			logger.info("userid [" + userid + "] trans_type [" + channel + "] transAmt[" + transAmt + "]");
			logger.info(" pNonRegPrdPerdaylmt(?,?,?,?,?,?)");
			details = new JSONArray();
			connection = ConnectionHelper.getConnection();
			// Keeps the same parameter order as the other procedure calls: user ID, amount,
			// channel, then the numeric and text outputs.
			cstmt = connection.prepareCall("{call pNonRegPrdPerdaylmt(?,?,?,?,?)}");
			cstmt.setString(1, userid);
			cstmt.setString(2, transAmt);
			cstmt.setString(3, channel);
			cstmt.registerOutParameter(4, Types.NUMERIC);
			cstmt.registerOutParameter(5, Types.VARCHAR);
			cstmt.executeQuery();
			int count = cstmt.getInt(4);
			String retstr = cstmt.getString(5);
			logger.info("count [" + count + "] retstr [" + retstr + "]");
			if (count == 0) {
				responseJSON.put("respcode", "00");
				responseJSON.put("respdesc", retstr);
			} else {
				responseJSON.put("respcode", "" + count);
				responseJSON.put("respdesc", retstr);
			}
			logger.debug("responseJSON [" + responseJSON + "]");
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			logger.error("|getServicePacksChildren| Exception occured..", sqle);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("|getServicePacksChildren| Exception occured..", e);
		} finally {
			json = null;
			details = null;
			ConnectionHelper.closeCallableStatement(cstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJSON;
	}
    /**
     * Changes a user's branch only when no FUND_TRANSFER_TBL row for the user has RECONCILE_FLAG
     * 'N'. Replies "01" when blocked, "00" when both updates hit rows and are committed, and "03"
     * when either hit none or fails, and both are rolled back.
     */
    public static JSONObject updateBranchCode(JSONObject request) {
        JSONObject responseJson = new JSONObject();
        Connection conn = null;
        PreparedStatement pstmt = null;
	    PreparedStatement pstmt2 = null;
	    PreparedStatement pstmt3 = null;
	    PreparedStatement pstmt4 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        int count = 0;
        String reconstatusQuery = "select count(*) from BRANCH_CODE_ACCNO where USER_ID=? and FLAG='N' ";
        // This assignment replaces the first one, so the check counts the user's FUND_TRANSFER_TBL
        // rows whose RECONCILE_FLAG is 'N'.
        reconstatusQuery = "select COUNT(*) from FUND_TRANSFER_TBL where USERID=? and RECONCILE_FLAG='N' ";
        String accountNo=null;

        String Query = "";
        String updatequery =  "";
        
        try {
            String userID = request.getString("userid");
            String brcodewithlocation = request.getString("brcodewithlocation");
            // Only the part before the first "-" becomes the branch code, while the full string is
            // stored as LOCATION. For "123-Town", BRANCH_CODE gets "123" and LOCATION gets
            // "123-Town". Without a "-", the whole string is used for both.
            String[] barchcode = brcodewithlocation.split("-");
            String  acuvalBranchCode = barchcode[0];
            conn = ConnectionHelper.getConnection();
            // Auto-commit is off so the two updates below commit or roll back together.
            conn.setAutoCommit(false);
            logger.info("reconstatusQuery [" + reconstatusQuery + "]");
            logger.info("request [" + request + "]");
            
            logger.info("acuvalBranchCode [" + acuvalBranchCode + "]");
            
            pstmt2 = conn.prepareStatement(reconstatusQuery);
            pstmt2.setString(1, userID);
            rs = pstmt2.executeQuery();
            // COUNT(*) returns exactly one row, so the loop reads it once.
            while (rs.next()) {
            	count = rs.getInt(1);
            }
            logger.info("Count [" + count + "]");
            
           
            // Unreconciled transfers block the branch change
            if(count >0)
            {
            	  // On this path only the SELECT has run, so nothing needs a commit or rollback
            	  // before the connection closes.
            	  responseJson.put("respcode", "01");
            	  responseJson.put("resMessage", "Please Do reconcile before update branch.");
            	 
            }
            else
            {
            	
            	   updatequery = "update BRANCH_CODE_ACCNO set USER_ID=?, COMMON_ID=(SELECT COMMON_ID FROM AGENT_INFO_COMMON WHERE USER_ID=?) where ACCOUNT_NO=? ";
                   
                   
                   // This assignment overrides the previous one. The executed statement sets
                   // BRANCH_CODE on every BRANCH_CODE_ACCNO row for the user, and result2 holds
                   // the number of rows changed.
                   updatequery = "update BRANCH_CODE_ACCNO set BRANCH_CODE=?  where USER_ID=?";
                   logger.info("updatequery [" + updatequery + "]");
                   pstmt4 = conn.prepareStatement(updatequery);    
                   pstmt4.setString(1,acuvalBranchCode); 
                   pstmt4.setString(2, userID);   
                   int result2 = pstmt4.executeUpdate();
            	
            	// LOCATION is matched through the user's COMMON_ID in AGENT_INFO_COMMON. If that
            	// subquery finds no row, nothing is updated and result is 0.
            	Query = "UPDATE USER_INFORMATION SET LOCATION=?  WHERE COMMON_ID=(SELECT COMMON_ID FROM AGENT_INFO_COMMON WHERE USER_ID=?)";
                logger.info("Query [" + Query + "]");
                            
                pstmt = conn.prepareStatement(Query);    
                pstmt.setString(1, brcodewithlocation); 
                pstmt.setString(2, userID);   
                int result = pstmt.executeUpdate();
                String respmsg = "";

                logger.info("result [" + result + "] result2 [" + result2 + "]");
                	// Both counts must be positive. For example, result 1 with result2 0 still
                	// rolls back the branch update and answers "03".
                	if(result>0 && result2>0)
                	{
                		respmsg="Success";
                		 responseJson.put("respcode", "00");
                		 responseJson.put("resMessage", "Branch Updated Successfully");
                		 conn.commit();
                		
                	}
                	else
                	{
                		respmsg="Failed";
                		responseJson.put("respcode", "03");
                    	responseJson.put("resMessage", "Branch Updation Failed");
                    	 conn.rollback();
                	}
               logger.info("responseJson [" + responseJson + "]");
                    
            }
                          
        }
        catch(Exception e) {
        	// Any exception, such as a missing key or a SQL error, answers "03" and rolls back
        	// whatever update already ran. Errors from the rollback itself are ignored.
        	try {
        	responseJson.put("respcode", "03");
        	responseJson.put("resMessage", "Branch Updation Failed");
        	if (conn!=null)
        		conn.rollback();
        	}catch(Exception e1) {}
        	e.printStackTrace();
        }

        finally {
        try {
           // Each resource is closed only if it was created, which depends on how far the try
           // block got.
           if (pstmt!=null)
                pstmt.close();
           if (pstmt3!=null)
                pstmt3.close();
            if (pstmt2!=null)
                pstmt2.close();
            if (pstmt4!=null)
                pstmt4.close();

            if (rs!=null)
                rs.close();
            if (rs2!=null)
                rs2.close();
            if (conn!=null)
                conn.close();
            }catch(Exception e) {}
        }
        return responseJson;
        
    }
    
    /**
     * Looks up the branch code and account number in BRANCH_CODE_ACCNO using the "username" key
     * rather than "userid". When several rows match, the loop keeps the values from the last row
     * read. When none match, both stay null.
     */
    public static JSONObject fecthAccountNoBrnachcode(JSONObject obj) {
        String actvalidateQuery="select BRANCH_CODE,ACCOUNT_NO from BRANCH_CODE_ACCNO where USER_ID=?";
        JSONObject responseJSON = new JSONObject();
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String branchcode=null;
        String accountno=null;

        try {
            logger.info("actvalidateQuery ["+actvalidateQuery+"]");
            logger.info("Request Object ["+obj+"]");
            connection = ConnectionHelper.getConnection();
            String userid = obj.getString("username");

            ps= connection.prepareStatement(actvalidateQuery);
            ps.setString(1, userid);
            rs=ps.executeQuery();
            while(rs.next()) {
                branchcode = rs.getString(1);
                accountno = rs.getString(2);
            }
            logger.info("branchcode [" + branchcode + "] accountno [" + accountno + "]");
            // org.json's put removes a key whose value is null, so a user with no row gets back
            // only "respcode" "00" and "respdesc" "SUCCESS".
            responseJSON.put("branchcode", branchcode);
            responseJSON.put("accountno", accountno);
            responseJSON.put("respcode", "00");
            responseJSON.put("respdesc", "SUCCESS");

            logger.info("Final response json::" + responseJSON);
        } catch (Exception e) {
        	try {
            // Any failure, including a missing "username", sets "respcode" to "03" with "Service
            // Error".
            responseJSON.put("respcode", "03");
            responseJSON.put("respdesc", "Service Error");
        	}catch(Exception e1) {}
            e.printStackTrace();
        } finally {
            try {
                if (ps != null)
                    ps.close();
                if (rs != null)
                    rs.close();
                if (connection != null)
                    connection.close();
            } catch (Exception e) {}
        }
        return responseJSON;
    }

	/**
	 * Builds a sample request and prints the result of isTokenAuthRequired, which needs
	 * ConnectionHelper to reach a database. The second "trans_type" put replaces the first, and
	 * the called method does not read that key.
	 */
	public static void main(String[] args) {
		try {
			JSONObject reqJson = new JSONObject();
			reqJson.put("userid", "TESTUSER");
			reqJson.put("trans_type", "CDPDSA");
			reqJson.put("trans_type", "CASHWITHDRW");
			reqJson.put("amount", "2000");
			reqJson.put("channel", "MOBILE");
			reqJson.put("brcodewithlocation", "dummy");
			reqJson.put("username", "demouser");

			System.out.println(isTokenAuthRequired(reqJson));
			
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
