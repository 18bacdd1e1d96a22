/*
 * Stores and reads back cash-deposit transaction rows in WALLET_CASH_DEPOSIT_DET over JDBC
 * connections from ConnectionHelper. inserdepostDet binds one request body into a row, commits it
 * and returns a respcode/respdesc reply. getcustdepositdet fetches a row by ID and rebuilds
 * lower-case keys from the upper-case columns. The two methods share no state. Each opens its own
 * connection, statement and result set and closes them in its finally block.
 */
package com.dorvenex.wallet.support.service.utility;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class CashdepositDetails 
    {
        
    
    
  /**
   * Inserts one cash-deposit row from jbody. The reply starts as "99"/DEFAULT, becomes
   * "00"/SUCCESS when a row is inserted and "01"/FAIL when none is. The description goes under the
   * key respdesc.
   */
  public static JSONObject inserdepostDet(JSONObject jbody)
    {
        boolean bool = false;
        Connection conn = null;
        PreparedStatement pstmt = null;
       JSONObject resp = null;
        try 
        {
            conn = ConnectionHelper.getConnection();
            // With auto-commit off, the insert becomes permanent only at the commit below, and an
            // SQLException can still roll it back.
            conn.setAutoCommit(false);
             // The reply object is created only after a connection has been obtained.
             resp = new JSONObject();
            try {
                resp.put("respcode", "99");
                resp.put("respdesc", "DEFAULT");
            } catch (JSONException e) 
                    {
                        e.printStackTrace();
                    }
            System.out.println("===============START INSERTION============");
            // The twenty-three placeholders map in order to the jbody keys bound below. TXN_DATE
            // comes from the database's SYSDATE, not from the caller. The curreny/CURRENY spelling
            // is used for both the key and the column here and in getcustdepositdet.
            String Query = "INSERT INTO WALLET_CASH_DEPOSIT_DET"
                + "(ID,USERID,FLOWID,CHANNEL,REQUESTTYPE,NANOTIME,TXNREFNO,DRACCOUNT,CRACCOUNT,"
                + "DRACCTYPE,CRACCTYPE, TXNAMOUNT,FEEAMT,FEEACCOUNT,CURRENY,TXNTYPE,SERVICECODE,EXTTXNREFNO,CRNARRATION,DRNARRATION, FEENARRATION,"
                    + "TXNEXACTCODE,TXNNANO,TXN_DATE)"
                + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE)";
            pstmt = conn.prepareStatement(Query);
            try 
            {
                // id is read as a long and every other key as a string. A missing key throws
                // JSONException, which the catch below only prints. In that case no insert runs
                // and the reply stays 99/DEFAULT.
                pstmt.setLong(1, jbody.getLong("id"));
                pstmt.setString(2,jbody.getString("userid"));
                pstmt.setString(3,jbody.getString("flowid"));
                pstmt.setString(4,jbody.getString("channel"));
                pstmt.setString(5,jbody.getString("requesttype"));
                pstmt.setString(6,jbody.getString("nanotime"));
                pstmt.setString(7,jbody.getString("txnrefno"));
                pstmt.setString(8,jbody.getString("draccount"));
                pstmt.setString(9,jbody.getString("craccount"));
                pstmt.setString(10,jbody.getString("dracctype"));
                pstmt.setString(11,jbody.getString("cracctype"));
                pstmt.setString(12,jbody.getString("txnamount"));
                pstmt.setString(13,jbody.getString("feeamt"));
                pstmt.setString(14,jbody.getString("feeaccount"));
                pstmt.setString(15,jbody.getString("curreny"));
                pstmt.setString(16,jbody.getString("txntype"));
                pstmt.setString(17,jbody.getString("servicecode"));
                pstmt.setString(18,jbody.getString("exttxnrefno"));
                pstmt.setString(19,jbody.getString("crnarration"));
                pstmt.setString(20,jbody.getString("drnarration"));
                pstmt.setString(21,jbody.getString("feenarration"));
                pstmt.setString(22,jbody.getString("txnexactcode"));
                pstmt.setString(23,jbody.getString("txnnano"));
                // executeUpdate returns the number of rows inserted, so one row means success and
                // zero selects the FAIL reply.
                int count = pstmt.executeUpdate();
                if (count > 0) 
                  {
                     try 
                     {
                        resp.put("respcode", "00");
                        resp.put("respdesc", "SUCCESS");
                } catch (JSONException e)
                    {
                e.printStackTrace();
                }
                          
                }
              else 
                    {
               try 
                 {
                resp.put("respcode", "01");
                resp.put("respdesc", "FAIL");
            } catch (JSONException e) 
                {
                e.printStackTrace();
            }
        }
    } catch (JSONException e1) 
                    {
            e1.printStackTrace();
        }
            System.out.println("RESPONCE JSON: "+resp);
          // The commit runs even when binding failed, in which case nothing is pending.
          conn.commit();

            bool = true;
            pstmt.close();
    }catch (SQLException ex)
        {try 
            {
                // On an SQLException from prepare, execute or commit, the transaction is rolled
                // back. The reply keeps the code last set: 99 if the insert itself threw, 00 if
                // only the commit failed.
                conn.rollback();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        ex.printStackTrace();
          }
        finally 
        {
             // The statement is closed here on every path, including after the explicit close on
             // success.
             ConnectionHelper.closeStatement(pstmt);
             ConnectionHelper.closeConnection(conn);
        }
        return resp;
    }

    
     /**
      * Looks up a deposit row by ID and returns the same keys inserteddepostDet reads, except id.
      * No matching row gives an empty object; any failure gives null.
      */
     public static JSONObject getcustdepositdet(String refno)
    {
        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // The lookup is by the ID column, the same value inserdepostDet writes from jbody's id.
        String qry = "select * from WALLET_CASH_DEPOSIT_DET  where id=?";
        String accno = "";
        JSONObject jbody = null;
        try {
            System.out.println("Query [" + qry + "]");
            System.out.println("Refrence number [" + refno + "]");
            connection = ConnectionHelper.getConnection();
            // jbody is created only once the connection is open. Any later exception replaces it
            // with null in the catch below.
            jbody = new JSONObject();
            pstmt = connection.prepareStatement(qry);
            pstmt.setString(1, refno);
            rs = pstmt.executeQuery();
            // Only the first matching row is read, even if several share the ID.
            if (rs.next()) {
                // A NULL column gives a null value, and org.json's put removes the key for a null.
                // Such fields are absent from the result rather than present with null.
                jbody.put("userid",rs.getString("USERID"));
                jbody.put("flowid",rs.getString("FLOWID"));
                jbody.put("channel",rs.getString("CHANNEL"));
                jbody.put("requesttype",rs.getString("REQUESTTYPE"));
                jbody.put("nanotime",rs.getString("NANOTIME"));
                jbody.put("txnrefno",rs.getString("TXNREFNO"));
                jbody.put("draccount",rs.getString("DRACCOUNT"));
                jbody.put("craccount",rs.getString("CRACCOUNT"));
                jbody.put("dracctype",rs.getString("DRACCTYPE"));
                jbody.put("cracctype",rs.getString("CRACCTYPE"));
                jbody.put("txnamount",rs.getString("TXNAMOUNT"));
                jbody.put("feeamt",rs.getString("FEEAMT"));
                jbody.put("feeaccount",rs.getString("FEEACCOUNT"));
                jbody.put("curreny",rs.getString("CURRENY"));
                jbody.put("txntype",rs.getString("TXNTYPE"));
                jbody.put("servicecode",rs.getString("SERVICECODE"));
                jbody.put("exttxnrefno",rs.getString("EXTTXNREFNO"));
                jbody.put("crnarration",rs.getString("CRNARRATION"));
                jbody.put("drnarration",rs.getString("DRNARRATION"));
                jbody.put("feenarration",rs.getString("FEENARRATION"));
                jbody.put("txnexactcode",rs.getString("TXNEXACTCODE"));
                jbody.put("txnnano",rs.getString("TXNNANO"));
            
                System.out.println("CUSTOMER DETAILS: " + jbody);
                
            } 
        } catch (Exception e) {
            e.printStackTrace();
            jbody = null;
        } finally {
            ConnectionHelper.closeResultSet(rs);
            ConnectionHelper.closePreparedStatement(pstmt);
            ConnectionHelper.closeConnection(connection);
        }
        return jbody;

    }
     
     public static void main(String args[])
    {
       // Looks up a fixed reference number and discards the result. The outcome shows only in the
       // printed query, reference number and details lines.
       CashdepositDetails.getcustdepositdet("1506929388642");  
    }
}
