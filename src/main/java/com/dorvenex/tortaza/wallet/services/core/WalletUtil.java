/*
 * Builds the balance-enquiry reply for a customer from a wallet balance response, a core-banking
 * balance response, or both, chosen by customer type. buildBalnceEnqResponse picks the sources.
 * Whenever wallet data is used, it passes the wallet's jbody.balances array through
 * walletBalnceEnq. That method reshapes each raw wallet record into the same account-entry form
 * the core response carries under balInfo. The merged list is returned under balInfo with respcode
 * "00". A failed source has its own code and description passed through. main runs the core-only
 * path on sample data.
 */
package com.dorvenex.tortaza.wallet.services.core;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class WalletUtil {
    
  private static Logger log = Logger.getLogger(WalletUtil.class);
    
   /**
    * W uses only the wallet response, B needs both, and M or X use only the core response. Any
    * other type returns an empty object. Each branch needs the responses it reads to be non-null
    * and to carry respcode. Any exception, such as a missing jbody, is printed, and whatever was
    * already put into responseJson is returned. So a W caller can get respcode 00 with no balInfo.
    */
   public static JSONObject buildBalnceEnqResponse(JSONObject corebalResp,JSONObject waletBalResp ,String custtype){
        JSONObject responseJson = new JSONObject();
        try {
     if("W".equals(custtype)){  
        String walbalrespcode = waletBalResp.getString("respcode") ;
        String walbalRespMsg = waletBalResp.getString("respdesc");
        
        if("00".equals(walbalrespcode)){ 
            responseJson.put("respcode", "00");
            responseJson.put("respdesc", "SUCCESS");
            JSONObject respBody = waletBalResp.getJSONObject("jbody");
    log.info("respc::"+respBody);
JSONArray balance =  respBody.getJSONArray("balances");
    log.info("balance: "+balance);
       responseJson.put("balInfo", walletBalnceEnq(balance));
        }else{
            // A wallet failure comes back as only the wallet's own code and description.
            responseJson.put("respcode",walbalrespcode);
            responseJson.put("respdesc",walbalRespMsg);
        }
    }else if("B".equals(custtype)){
       String walbalrespcode = waletBalResp.getString("respcode") ;
       String corebalrespcode = corebalResp.getString("respcode");
       
       // Entries are merged only when both sources report 00. Otherwise the core response object
       // itself is the reply, whichever side failed.
       if("00".equals(walbalrespcode) && "00".equals(corebalrespcode) ){
        
            JSONObject respBody = waletBalResp.getJSONObject("jbody");
    log.info("respc::"+respBody);
JSONArray balance =  respBody.getJSONArray("balances");
    log.info("balance: "+balance);
       JSONArray walAry =  walletBalnceEnq(balance);
       JSONArray corebalAr = corebalResp.getJSONArray("balInfo");
       JSONArray finalBalAr = new JSONArray();
       responseJson.put("respcode", "00");
       responseJson.put("respdesc", "SUCCESS");
       // Wallet entries go first, then core entries. For example, one wallet record and three core
       // accounts give a four-entry balInfo.
       for(int i=0;i<walAry.length();i++){
           finalBalAr.put(walAry.getJSONObject(i));
       }
       for(int i=0;i<corebalAr.length();i++){
           // getJSONObject returns the stored object, so tagging accounttype here also changes the
           // entries inside the caller's corebalResp.
           JSONObject actBal = corebalAr.getJSONObject(i);
           actBal.put("accounttype", "Mobilebanking");
           finalBalAr.put(actBal);
       }
       responseJson.put("balInfo", finalBalAr);
       
       } else{
           responseJson = corebalResp;
        }
    }else if("M".equals(custtype) || "X".equals(custtype)){
     String corebalrespcode = corebalResp.getString("respcode");
     if("00".equals(corebalrespcode)){
    responseJson.put("respcode", "00");
    responseJson.put("respdesc", "SUCCESS");
           // Each core entry is copied into a new array and tagged Mobilebanking, as in the B
           // branch.
           JSONArray corebalAr = corebalResp.getJSONArray("balInfo");
           JSONArray finalBalAr = new JSONArray();
           
           for(int i=0;i<corebalAr.length();i++){
               JSONObject actBal = corebalAr.getJSONObject(i);
               actBal.put("accounttype", "Mobilebanking");
               finalBalAr.put(actBal);
           }
           responseJson.put("balInfo", finalBalAr);
      }
     else{
    // A core failure is returned as the core response object unchanged.
    responseJson = corebalResp;
    }
        }
        } catch(Exception ex){
            ex.printStackTrace();
        }
        
        return responseJson;
        
    } 
 
 /**
  * Maps each wallet record, keyed by upper-case column names, to an account entry. The owner
  * fields sit at the top level, and a one-element custAcctInfo array holds name, number, product
  * and balance. Absent keys become empty strings, and MIDDLE_NAME is not carried over. If a record
  * throws, the exception is printed and the entries built before it are returned. E.g. ACCT_NO
  * 1000000001 with BALANCE 0 gives accountnumber 1000000001 and custAcctInfo [{accountNo
  * 1000000001, netbalance 0, clearedBalance 0, accountcurrency NGN}].
  */
 public static JSONArray walletBalnceEnq(JSONArray  walletArray){
      JSONArray walletFinalArray = new JSONArray();
        try {
            for(int i=0;i<walletArray.length();i++){
                  JSONObject reqObj = walletArray.getJSONObject(i);
            String firstName = reqObj.has("FIRST_NAME")?reqObj.getString("FIRST_NAME"):"";
            String lastName = reqObj.has("LAST_NAME")?reqObj.getString("LAST_NAME"):"";
            String  emailID = reqObj.has("EMAILID")?reqObj.getString("EMAILID"):"";
            String actName = reqObj.has("ACCT_NAME")?reqObj.getString("ACCT_NAME"):"";
            String actNo = reqObj.has("ACCT_NO")?reqObj.getString("ACCT_NO"):"";
            String balance = reqObj.has("BALANCE")?reqObj.getString("BALANCE"):"";
            String prdType = reqObj.has("PRODUCT_TYPE")?reqObj.getString("PRODUCT_TYPE"):"";
            String mobNo = reqObj.has("MOBILE_NUMBER")?reqObj.getString("MOBILE_NUMBER"):"";
            String actType = reqObj.has("ACCTTYPE")?reqObj.getString("ACCTTYPE"):"";
            JSONObject balReqObj = new JSONObject();
                // Both the top-level accountnumber and the nested accountNo take ACCT_NO, matching
                // the two levels that core entries carry.
                balReqObj.put("accountnumber", actNo);
                balReqObj.put("accounttype", actType);
                balReqObj.put("customeremail", emailID);
                balReqObj.put("lastname", lastName);
                balReqObj.put("firstname", firstName);
                balReqObj.put("mobilenumber", mobNo);
                                
                JSONArray req = new JSONArray();
                
                JSONObject custAct = new JSONObject();
                    custAct.put("accountname", actName);
                    custAct.put("accountNo", actNo);
                    // The currency is fixed, not read from the record. Both balance fields take
                    // the single BALANCE value because a wallet record carries one figure.
                    custAct.put("accountcurrency", "NGN");
                    custAct.put("netbalance", balance);
                    custAct.put("clearedBalance", balance);
                    custAct.put("accountproduct", prdType);
                    
                req.put(custAct);
                
                balReqObj.put("custAcctInfo", req);
                
                walletFinalArray.put(balReqObj);
            }
        
            
            System.out.println(walletFinalArray);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
        return walletFinalArray;
        
    }

    public static void main(String[] args) {
        
        try {
            // org.json's parser accepts the single-quoted keys. This wallet sample is parsed and
            // then discarded, so it serves only as a parse check.
            String walletBalJson = "{'respdesc':'Success','respcode':'00','jheader':{'requesttype':'WALBAL','mobilenumber':'2340000000001','nanotime':'378324837306668','channel':'MOBILE','userid':'2340000000001','flowid':'1516032039742'},'jbody':{'balances':[{'ACCT_NAME':'Alex','PRODUCT_TYPE':'Wallet Product','ACCTTYPE':'WALLET','MOBILE_NUMBER':'2340000000001','MIDDLE_NAME':'Sam','LAST_NAME':'Doe','ACCT_NO':'1000000001','FIRST_NAME':'Alex','EMAILID':'EMAILID','BALANCE':'0'}]}}";
             new JSONObject(walletBalJson);
            
             String coreBalJson = "{'respcode': '00','respdesc': 'SUCCESS','balInfo': [{'customeremail': 'customer@mail.example','accountcurrency': 'NGN','username': 'jcustomer','accountname': 'CUSTOMER JANE D','mobilenumber': '2340000000002','custAcctInfo': [{'flgstaff': 'Y','accountname': 'CUSTOMER JANE D.','clearedBalance': '155,271.23','withdrawals': '','availabletowithdraw': '155,271.23','daue': '','accountNo': '0000000001','noofWithdrawals': '','accountstatus': 'ACCOUNT OPEN REGULAR','odlimit': '','lodgements': '','amountHold': '0.00','accountcurrency': 'NGN','hasIMAGE': '','totalbalance': '155,271.23','dateOpened': '2013-06-11','flgempacct': 'N','openingBalance': '0','noofLodgements': '','unclearedBalance': '0.00','hasCOT': '1','netbalance': '155,271.23','accountproduct': 'CURRENT ACCOUNT - STAFF','closingBalance': '180,371.23'}],'lastname': 'CUSTOMER','accountnumber': '0000000001','transferlimit': '500000','firstname': 'JANE','accountstatus': 'Authorised','accright': 'transfer'}, {'customeremail': 'customer@mail.example','accountcurrency': 'NGN','username': 'jcustomer','accountname': 'CUSTOMER JANE D.','mobilenumber': '2340000000002','custAcctInfo': [],'lastname': 'CUSTOMER','accountnumber': '0000000002','transferlimit': '0','firstname': 'JANE','accountstatus': 'Authorised','accright': 'view'\t}, {'customeremail': 'customer@mail.example','accountcurrency': 'NGN','username': 'jcustomer','accountname': 'CUSTOMER JANE D.','mobilenumber': '2340000000002','custAcctInfo': [],'lastname': 'CUSTOMER','accountnumber': '0000000003','transferlimit': '0','firstname': 'JANE','accountstatus': 'Authorised','accright': 'view'}]}";
            
            JSONObject coreBalResp = new JSONObject(coreBalJson);
           // Type M never reads the wallet argument, so an empty object is enough. The reply lists
           // the three core entries, each tagged Mobilebanking.
           JSONObject resp = buildBalnceEnqResponse(coreBalResp,new JSONObject(),"M");
           
           System.out.println(resp);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
}
