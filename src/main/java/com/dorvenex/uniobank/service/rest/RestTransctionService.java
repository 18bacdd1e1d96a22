/*
 * Runs customer fund transfers, to the same bank and to other banks, plus a conditional fee debit.
 * Each one turns a channel JSON request into a bank-service call and shapes the bank's reply into
 * a channel response carrying respcode and respdesc. The full flows validate an optional SMS OTP
 * or token, run the cumulative and limit checks, add the account holder name, build the bank
 * request through RequestJsonHelper and call BankServiceTransfer. They then record the outcome
 * with FundTransRestServiceDao and an audit trail entry. Each full flow keeps an EXP_STAT string
 * that starts at NO_EXP; an early exit or exception changes it, and the finally block then writes
 * a failure record through FundTransFailDao. The two *Call methods only build and send the bank
 * request, with no checks and no records, and the remaining static methods build sample requests
 * and print the results.
 */
package com.dorvenex.uniobank.service.rest;

import com.dorvenex.ubn.dao.AccountOpeningDao;
import com.dorvenex.ubn.dao.CumulativeDao;
import com.dorvenex.ubn.dao.ExceptionDao;
import com.dorvenex.ubn.dao.FundTransFailDao;
import com.dorvenex.ubn.dao.OtherservicesDAO;
import com.dorvenex.ubn.dao.TokenSmsAuthDao;
import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.services.core.UserAuthentication;
import com.dorvenex.tortaza.services.utils.CommonUtils;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static entry points; the logger and LMT_ERR are the only state shared between calls.
 */
public class RestTransctionService {

    private static Logger log = Logger.getLogger(RestTransctionService.class);
    /**
     * Stored as the local respMsg when fundTransfer's limit check fails, so it reaches
     * fundTransferInsert; the channel response itself says Limit Or Fee Error instead.
     */
    private static String LMT_ERR = "Limit Error";

    /**
     * Same-bank transfer. The order of steps is fixed: the initial data is written first, then
     * authentication, then the cumulative check, then the limit check, and the bank is called only
     * after all of them pass. On an exception the caller gets whatever responseJson held at that
     * moment, which can be an empty object.
     */
    public static JSONObject fundTransfer(JSONObject request) {

        JSONObject responseJson = new JSONObject();
        long stime = System.currentTimeMillis();
        ServiceManager serviceManager = new ServiceManager();
        // Read by the finally block. NO_EXP means no failure record is written; SMS_EXP,
        // TOKEN_EXP, CUMULATIVE_EXP or EXP: plus a message cause pfTransFailData to run. A return
        // from inside try still runs finally, so early exits are recorded too.
        String EXP_STAT = "NO_EXP";
        String username = null;
        String channel = null;
        String amt = null;
        String accountno = null;
        // respcode, in lower case, is the outcome handed to the insert and the failure record, and
        // it is only ever set to 00 or 02. respCode holds the bank service's own code, so after a
        // bank failure respcode stays empty.
        String respcode = "";
        String respMsg = "";
        String transactionId = "";
        String paymentReference = "";
        // Every record this method writes uses NGN; the aggregate insert below also passes NGN
        // literally.
        String currency = "NGN";
        String respCode = "";
        String channelResp = "";
        JSONObject fundRespJson = new JSONObject();

        try {
            // Optional keys are read behind has() because getString throws JSONException on an
            // absent key; otype falls back to ALL and the rest to empty strings. The source
            // account is read from the key spelled fromAcccountNumber, so callers must use that
            // exact spelling.
            String otype = request.has("otype") ? request.getString("otype") : "ALL";
            // fee, cevacomm, bankcomm and vatamt stay at 0 for the whole method, because this flow
            // does no fee lookup, unlike fundtransfurOther.
            String fee = "0";
            String cevacomm = "0";
            String bankcomm = "0";
            String vatamt = "0";

            accountno = request.has("fromAcccountNumber") ? request.getString("fromAcccountNumber") : "";
            username = request.has("username") ? request.getString("username") : "";
            channel = request.has("channel") ? request.getString("channel") : "";
            amt = request.has("amount") ? request.getString("amount") : "";
            String authType = request.has("authtype") ? request.getString("authtype") : "";
            String toactname = request.has("toactname") ? request.getString("toactname") : "";

            log.debug("username|" + username + "|" + "REQUEST1 " + request);

            // Runs before authentication, so it is called for every request that gets this far,
            // including ones that later fail the OTP, token or limit checks.
            FundTransRestServiceDao.fundtransIniData(accountno, username, amt, request, "CUSTFUNDTRANSF", channel);

            // Only the exact strings SMS and TOKEN trigger authentication; any other or missing
            // authtype goes straight to the cumulative check. On failure the auth service's own
            // reply is returned unchanged, while finally logs the failure with the still-empty
            // responseJson.
            if ("SMS".equals(authType)) {

                JSONObject smsresponse = TokenSmsAuthDao.otpValidation(request);
                log.info("SMS Response [" + smsresponse + "]");
                String smsRespCode = smsresponse.getString("respcode");
                if (!"00".equals(smsRespCode)) {

                    EXP_STAT = "SMS_EXP";

                    return smsresponse;
                }
            } else if ("TOKEN".equals(authType)) {
                JSONObject tokenresp = serviceManager.tokenAuthentication(request);
                log.info("Token Response [" + tokenresp + "]");
                String tokenRespCode = tokenresp.getString("respcode");
                if (!"00".equals(tokenRespCode)) {
                    EXP_STAT = "TOKEN_EXP";
                    return tokenresp;
                }
            }

            // The cumulative check is keyed by user, transaction type CUSTFUNDTRANSF, amount and
            // channel. Any respcode other than 00 is returned to the caller as it came and marked
            // CUMULATIVE_EXP.
            JSONObject cumReq = new JSONObject();
            cumReq.put("userid", username);
            cumReq.put("trans_type", "CUSTFUNDTRANSF");
            cumReq.put("amount", amt);
            cumReq.put("channel", channel);

            JSONObject cumrespJson = CumulativeDao.cumulativeValidation(cumReq);
            if (!"00".equals(cumrespJson.getString("respcode"))) {
                responseJson = cumrespJson;
                EXP_STAT = "CUMULATIVE_EXP";
                return responseJson;
            }

            // limitCheck is passed the literal ALL rather than the request's otype. A false result
            // does not return early: the flow still reaches fundTransferInsert with respcode 02
            // and EXP_STAT at NO_EXP, so a limit refusal here writes no failure record.
            boolean status = AccountOpeningDao.limitCheck(username, "ALL", amt, "CUSTFUNDTRANSF");
            boolean txnagrstatus = false;

            log.info("username [" + username + "] " + " channel [" + channel + "] " + "amt [" + amt + "]" + " Limit status [" + status + "] ");

            if (status) {

                // request is replaced by the returned object, so every later step, including
                // bankserrequest, the insert and the audit fields, reads from the enriched
                // request.
                request = ServiceManager.getCustomerNameByAcc(request, "CUSTFUNDTRANSF");
                log.info("After adding account holder name REQUEST1 " + request);
                log.info("USERID|" + username + "|" + " Channel REQUEST " + request);

                JSONObject buildReq = RequestJsonHelper.buildFundTransJson(request);

                log.info("USERID|" + username + "|" + " Rest Service REQUEST " + buildReq);

                log.info("USERID|" + username + "|" + " Rest Service REQUEST " + buildReq);
                // paymentReference is first taken from the built request. On success it can be
                // overwritten by the reference the bank echoes back.
                paymentReference = buildReq.has("paymentReference") ? buildReq.getString("paymentReference") : "";
                log.info("USERID|" + username + "|" + " paymentReference " + paymentReference);
                // Keeps the outgoing bank request inside request, so it travels with request into
                // fundTransferInsert or pfTransFailData.
                request.put("bankserrequest", buildReq);
                fundRespJson = BankServiceTransfer.fundTransfer(buildReq);
                // bankserresp is added before the code is checked; the failure branch starts a
                // fresh object and so drops it.
                responseJson.put("bankserresp", fundRespJson);
                log.info("USERID|" + username + "|" + " Rest Service Response |" + fundRespJson);

                // getString throws if the bank reply has no respcode; the catch then records EXP:
                // plus the message.
                respCode = fundRespJson.getString("respcode");

                if ("00".equals(respCode)) {
                    respcode = "00";
                    // USSD gets the short SUCCESS text; every other channel, including an empty
                    // one, gets the longer advisory text.
                    if ("USSD".equals(channel)) {
                        respMsg = "SUCCESS";
                    } else {
                        respMsg = "SUCCESS. Sample Bank will never call to ask you for your card details, PIN, password or any sensitive personal information.";
                    }

                    responseJson.put("respcode", "00");
                    responseJson.put("respdesc", respMsg);

                    // If the bank reply echoes its request under bankserrequest, that
                    // paymentReference replaces the one taken earlier. getString throws here if
                    // the nested object lacks the key.
                    if (fundRespJson.has("bankserrequest")) {
                        JSONObject bankreqObj = fundRespJson.getJSONObject("bankserrequest");
                        paymentReference = bankreqObj.getString("paymentReference");
                    }

                    // responseCode and responseMessage repeat respcode and respdesc, so callers
                    // that read either pair see the same result.
                    responseJson.put("responseCode", "00");
                    responseJson.put("responseMessage", respMsg);
                    responseJson.put("paymentReference", paymentReference);
                    responseJson.put("amount", amt);

                    // Runs only on success; on every other path txnagrstatus stays false, and its
                    // value goes into fundTransferInsert. The millisecond timestamp and the
                    // dd-MM-yyyy HH:mm:ss date are both taken at this moment.
                    txnagrstatus = AccountOpeningDao.txnAggregateIsert(username, channel, amt, "CUSTFUNDTRANSF", String.valueOf(System.currentTimeMillis()), AccountOpeningDao.getDate("dd-MM-yyyy HH:mm:ss"), "NGN", "N");

                } else {
                    respMsg = fundRespJson.has("message") ? fundRespJson.getString("message") : "";
                    // respdesc gets the channel message mapped from the bank code under
                    // POSTING_MSG; bankrespdesc keeps the bank's raw message, or empty if there is
                    // none.
                    channelResp = CommonUtils.getErrorMsgByErrCode(respCode, "POSTING_MSG");

                    // The fresh object leaves a failed transfer's response with only respcode,
                    // respdesc, bankrespdesc and amount.
                    responseJson = new JSONObject();
                    responseJson.put("respcode", respCode);
                    responseJson.put("respdesc", channelResp);
                    responseJson.put("bankrespdesc", respMsg);
                    responseJson.put("amount", amt);
                }
            } else {

                // respMsg becomes LMT_ERR for the insert, while the response reports respcode 02
                // with Limit Or Fee Error.
                respcode = "02";
                respMsg = LMT_ERR;

                responseJson = new JSONObject();
                responseJson.put("amount", amt);
                // This second new object discards the amount put just before, so the limit
                // response carries only respcode and respdesc.
                responseJson = new JSONObject();
                responseJson.put("respcode", "02");
                responseJson.put("respdesc", "Limit Or Fee Error");
            }

            log.info("Userid|" + username + "|" + "Response Json [" + responseJson + "]");
            // Reached on success, on bank failure and on limit refusal alike. The fees and
            // commissions go in as the zeros set at the start, and transactionId is always empty
            // in this method.
            FundTransRestServiceDao.fundTransferInsert(request, responseJson, "CUSTFUNDTRANSF", respcode, respMsg, txnagrstatus,
                    fee, "0", cevacomm, bankcomm, channel, username, accountno, currency, "D", "", transactionId, paymentReference, amt, "0", vatamt, "", "", toactname, otype);
            // Every step up to here has completed without an exception, so finally writes no
            // failure record.
            EXP_STAT = "NO_EXP";
            // The audit entry copies userid, channel, ip and det1 to det3 from the enriched
            // request, each empty when absent; the audit reply is only logged.
            JSONObject json = new JSONObject();
            json.put("userid", request.has("username") ? request.getString("username") : "");
            json.put("transCode", "CUSTFUNDTRANSF");
            json.put("channel", request.has("channel") ? request.getString("channel") : "");
            json.put("message", "FundTransfer");
            json.put("ip", (request.has("ip")) ? request.getString("ip") : "");
            json.put("det1", (request.has("det1")) ? request.getString("det1") : "");
            json.put("det2", (request.has("det2")) ? request.getString("det2") : "");
            json.put("det3", (request.has("det3")) ? request.getString("det3") : "");
            JSONObject auditresp = OtherservicesDAO.auditTrailInsert(json);
            log.info("Audit responseJson [" + auditresp + "]"); 

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a JSONException from getString, sets EXP_STAT to EXP: plus
            // the message, which forces a failure record in finally. An exception from the audit
            // step lands here after EXP_STAT was reset, so a transfer that already posted can also
            // produce a failure record.
            EXP_STAT = "EXP:" + e.getMessage();
            ExceptionDao.trackExceptions(e, "com.dorvenex.uniobank.service.rest.RestTransctionService.fundTransfer");
        } finally {

            // Kept in its own try, so an error while writing the failure record only prints a
            // stack trace and the method still returns responseJson.
            try {
                if (!"NO_EXP".equals(EXP_STAT)) {
                    FundTransFailDao.pfTransFailData("CUSTFUNDTRANSF", accountno, username, amt, request, responseJson,
                            new JSONObject(), new JSONObject(), new JSONObject(), new JSONObject(), EXP_STAT,
                            respcode, respMsg, "NA", "NA", "NA", "NA", channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The elapsed time is logged only on the normal exit path; the early returns inside try
        // skip this line.
        log.info("TURN-UP-TIME:  fundTransfer total time [" + (System.currentTimeMillis() - stime) + "]");

        return responseJson;
    }

    /**
     * Bare same-bank transfer: name lookup, request build, bank call and response shaping only.
     * There is no authentication, cumulative or limit check, and no insert, audit or failure
     * record. The response starts as 99, so an exception before the bank reply returns that
     * default.
     */
    public static JSONObject fundTransferServiceCall(JSONObject request) {

        JSONObject responseJson = new JSONObject();
        long stime = System.currentTimeMillis();
        String channelResp = null;

        try {
            responseJson.put("respcode", "99");
            responseJson.put("respdesc", "Something Went wrong.Please try again later");

            String username = request.has("username") ? request.getString("username") : "";
            String channel = request.has("channel") ? request.getString("channel") : "";
            // amt is read only so it can be echoed in the failure response.
            String amt = request.has("amount") ? request.getString("amount") : "";

            request = ServiceManager.getCustomerNameByAcc(request, "CUSTFUNDTRANSF");
            log.info("After adding account holder name REQUEST1 " + request);
            log.info("USERID|" + username + "|" + " Channel REQUEST " + request);

            JSONObject buildReq = RequestJsonHelper.buildFundTransJson(request);
            log.info("USERID|" + username + "|" + " Rest Service REQUEST " + buildReq);

            // On success the response keeps bankserrequest and bankserresp next to respcode 00; on
            // failure the fresh object below drops both.
            responseJson.put("bankserrequest", buildReq);
            JSONObject fundRespJson = BankServiceTransfer.fundTransfer(buildReq);
            responseJson.put("bankserresp", fundRespJson);
            log.info("USERID|" + username + "|" + " Rest Service Response |" + fundRespJson);

            String respCode = fundRespJson.getString("respcode");
            if ("00".equals(respCode)) {

                String respMsg;

                if ("USSD".equals(channel)) {
                    respMsg = "SUCCESS";
                } else {
                    respMsg = "SUCCESS. Sample Bank will never call to ask you for your card details, PIN, password or any sensitive personal information.";
                }

                responseJson.put("respcode", "00");
                responseJson.put("respdesc", respMsg);

            } else {

                String respMsg = fundRespJson.has("message") ? fundRespJson.getString("message") : "";
                channelResp = CommonUtils.getErrorMsgByErrCode(respCode, "POSTING_MSG");

                responseJson = new JSONObject();
                responseJson.put("respcode", respCode);
                responseJson.put("respdesc", channelResp);
                responseJson.put("bankrespdesc", respMsg);
                responseJson.put("amount", amt);
            }

        } catch (Exception e) {
            // Exceptions are only printed; the caller gets whatever responseJson held, which is
            // the 99 default if nothing replaced it.
            e.printStackTrace();
        }
        log.info("TURN-UP-TIME:  fundTransfer total time [" + (System.currentTimeMillis() - stime) + "]");

        return responseJson;
    }

    /**
     * Transfer to another bank. The amount, beneficiary, originator and destination bank keys are
     * required and read with getString, so a missing one throws before authentication and ends as
     * an EXP failure record. Non-staff accounts also get a fee lookup, and the method returns
     * early with LIMIT_EXP when either the limit or the fee check fails.
     */
    public static JSONObject fundtransfurOther(JSONObject request) {

        JSONObject responseJson = new JSONObject();
        String EXP_STAT = "NO_EXP";
        String amt = null;
        String username = null;
        String sourceaccountno = null;
        String channel = null;
        // The reversal fields, fundrespcode and fundrespmg keep their initial values in this
        // method and are passed to pfTransFailData as they are. custrespcode and custrespmsg
        // likewise stay at 00 and SUCCESS.
        String revRespCode = "";
        String revRespMsg = "";
        String fundrespcode = "";
        String fundrespmg = "";
        String custrespcode = "00";
        String custrespmsg = "SUCCESS";
        JSONObject revrequest = new JSONObject();
        ServiceManager serviceManager = new ServiceManager();
        // For staff accounts this stays an empty map, so every respdata.get below returns null and
        // the insert receives empty strings for the fee and commission fields.
        HashMap<String, Object> respdata = new HashMap<String, Object>();
        JSONObject fundRespJson = new JSONObject();

        String respcode = "";
        String respMsg = "";
        String transactionId = "";
        String paymentReference = "";
        String currency = "NGN";

        try {

            log.info("======================= Fundtransfer Other start ==========================================");
            log.info("fundtransfurOther Request [" + request + "]");

            // The amount key here is amt, not amount as in fundTransfer, and the beneficiary and
            // originator account keys start with a capital letter.
            amt = request.getString("amt");
            String beneficiaryAccountName = request.getString("beneficiaryAccountName");
            String beneficiaryAccountNumber = request.getString("BeneficiaryAccountNumber");
            sourceaccountno = request.getString("OriginatorAccountNumber");
            String destBankCode = request.getString("destBankCode");
            channel = (request.has("channel")) ? request.getString("channel") : "";
            username = request.has("username") ? request.getString("username") : "";
            String authType = request.has("authtype") ? request.getString("authtype") : "";

            // Same authentication rules as fundTransfer: only SMS or TOKEN are checked, and a
            // failure returns the auth service's reply.
            if ("SMS".equals(authType)) {

                JSONObject smsresponse = TokenSmsAuthDao.otpValidation(request);
                log.info("SMS Response [" + smsresponse + "]");
                String smsRespCode = smsresponse.getString("respcode");
                if (!"00".equals(smsRespCode)) {

                    EXP_STAT = "SMS_EXP";

                    return smsresponse;
                }
            } else if ("TOKEN".equals(authType)) {
                JSONObject tokenresp = serviceManager.tokenAuthentication(request);
                log.info("Token Response [" + tokenresp + "]");
                String tokenRespCode = tokenresp.getString("respcode");
                if (!"00".equals(tokenRespCode)) {
                    EXP_STAT = "TOKEN_EXP";
                    return tokenresp;
                }
            }

            // The cumulative check uses transaction type FUND_TRNS_OTHR.
            JSONObject cumReq = new JSONObject();
            cumReq.put("userid", username);
            cumReq.put("trans_type", "FUND_TRNS_OTHR");
            cumReq.put("amount", amt);
            cumReq.put("channel", channel);

            JSONObject cumrespJson = CumulativeDao.cumulativeValidation(cumReq);
            if (!"00".equals(cumrespJson.getString("respcode"))) {
                responseJson = cumrespJson;
                EXP_STAT = "CUMULATIVE_EXP";
                return responseJson;
            }

            String otype = request.has("otype") ? request.getString("otype") : "ALL";

            boolean status = AccountOpeningDao.limitCheck(username, "ALL", amt, "FUND_TRNS_OTHR");

            // Staff accounts skip the fee lookup, so feestatus stays true for them and only the
            // limit result can block the transfer.
            boolean actStatus = UserAuthentication.isStaffAccount(sourceaccountno);
            log.info("USERID|" + username + "|" + "ActStatus|" + actStatus);
            String fee = "0";
            boolean feestatus = true;

            boolean txnagrstatus = false;

            if (!actStatus) {
                respdata = AccountOpeningDao.getFeeDetails(username, channel, amt, "FUND_TRNS_OTHR", otype);
                log.info("respdata [" + respdata + "]");
                // Boolean.parseBoolean gives true only for the text true in any letter case, so
                // any other value blocks the transfer. If the map has no status entry, toString
                // throws a NullPointerException, which the generic catch records as EXP.
                feestatus = Boolean.parseBoolean(respdata.get("status").toString());
            }

            log.info("UARID [" + username + "] " + "feestatus [" + feestatus + "] " + "fee [" + fee + "] " + "Limit status [" + status + "]");

            // request always gets fee 0 here; the fee figures from respdata reach only
            // fundTransferInsert.
            request.put("fee", fee);
            log.info("feestatus [" + feestatus + "] " + "fee [" + fee + "]");

            log.info("username [" + username + "] " + "status [" + status + "] channel [" + channel + "] " + "amt [" + amt + "]");
            log.info("Limit status [" + status + "] Fee Status [" + feestatus + "]");
            // Either check failing returns 02 with Limit Or Fee Error and marks LIMIT_EXP, so
            // finally writes a failure record. For example, a passing limit with feestatus false
            // still returns here.
            if (!status || !feestatus) {
                responseJson.put("respcode", "02");
                responseJson.put("respdesc", "Limit Or Fee Error");
                EXP_STAT = "LIMIT_EXP";
                return responseJson;
            }

            // The name lookup uses type CUSTFUNDTRANSF_OTHR, which differs from the FUND_TRNS_OTHR
            // used for the limit checks.
            request = ServiceManager.getCustomerNameByAcc(request, "CUSTFUNDTRANSF_OTHR");
            log.info("After adding account holder name REQUEST1 " + request);
            log.info("USERID|" + username + "|" + " Channel REQUEST " + request);

            // The builder returns a wrapper in which respcode 00 means bankreqJson holds the
            // request to send. A missing respcode is read as 01 and treated as not built.
            JSONObject buildReq = RequestJsonHelper.buildFundTransOtherJson(request);
            String reqbuildrespcode = buildReq.has("respcode") ? buildReq.getString("respcode") : "01";
            log.info("USERID|" + username + "|" + " Build Request Respoinse |" + buildReq + "|reqbuildrespcode|" + reqbuildrespcode);
            if ("00".equals(reqbuildrespcode)) {

                JSONObject finalbuildReq = buildReq.getJSONObject("bankreqJson");

                log.info("USERID|" + username + "|" + " Rest Service REQUEST " + finalbuildReq);
                paymentReference = finalbuildReq.has("paymentReference") ? finalbuildReq.getString("paymentReference") : "";
                log.info("USERID|" + username + "|" + " paymentReference " + paymentReference);
                // request stores the whole wrapper under bankserrequest, while the response below
                // stores only the inner bank request.
                request.put("bankserrequest", buildReq);
                fundRespJson = BankServiceTransfer.fundTransferOther(finalbuildReq);
                log.info("USERID|" + username + "|" + " Rest Service Response |" + fundRespJson);

                responseJson.put("bankserresp", fundRespJson);
                responseJson.put("bankserrequest", finalbuildReq);
                String respCode = fundRespJson.getString("respcode");
                log.info("USERID|" + username + "|" + "Service Response Code |" + respCode);
                if ("00".equals(respCode)) {
                    respcode = "00";
                    if ("USSD".equals(channel)) {
                        respMsg = "SUCCESS";
                    } else {
                        respMsg = "SUCCESS. Sample Bank will never call to ask you for your card details, PIN, password or any sensitive personal information.";
                    }

                    responseJson.put("respcode", "00");
                    responseJson.put("respdesc", respMsg);
                    responseJson.put("responseCode", "00");
                    responseJson.put("responseMessage", respMsg);
                    // The response's paymentReference is always empty on success; the captured
                    // reference goes only into fundTransferInsert.
                    responseJson.put("paymentReference", "");
                    responseJson.put("amount", amt);

                    txnagrstatus = AccountOpeningDao.txnAggregateIsert(username, channel, amt, "FUND_TRNS_OTHR", String.valueOf(System.currentTimeMillis()), AccountOpeningDao.getDate("dd-MM-yyyy HH:mm:ss"), "NGN", "N");

                } else {
                    // On a bank failure the bank's reply itself becomes the response, with its own
                    // respcode and fields, rather than a message mapped as in fundTransfer.
                    responseJson = fundRespJson;
                }
            } else {
                // A failed build gives 05 without returning. EXP_STAT stays NO_EXP, so the insert
                // and audit still run and no failure record is written.
                responseJson.put("respcode", "05");
                responseJson.put("respdesc", "Something Went wrong.Please try again later");
            }

            // The insert is given type FUND_TRNS_OTCR, while the cumulative check, limit check,
            // aggregate, audit and failure record use FUND_TRNS_OTHR. Each respdata value becomes
            // text, or empty when absent, and respcode and respMsg stay empty unless the bank
            // returned 00.
            FundTransRestServiceDao.fundTransferInsert(request, responseJson, "FUND_TRNS_OTCR", respcode, respMsg, txnagrstatus, (respdata.get("fee") == null ? "" : respdata.get("fee").toString()),
                    (respdata.get("agentcomm") == null ? "" : respdata.get("agentcomm").toString()),
                    (respdata.get("cevacomm") == null ? "" : respdata.get("cevacomm").toString()),
                    (respdata.get("bankcomm") == null ? "" : respdata.get("bankcomm").toString()),
                    channel, username, sourceaccountno, currency, "D", "N", transactionId, paymentReference, amt,
                    (respdata.get("superagntcomm") == null ? "" : respdata.get("superagntcomm").toString()),
                    (respdata.get("vatamt") == null ? "" : respdata.get("vatamt").toString()), destBankCode, beneficiaryAccountNumber, beneficiaryAccountName, otype);

            log.info("Response - " + responseJson.toString());

            JSONObject json = new JSONObject();
            json.put("userid", request.has("username") ? request.getString("username") : "");
            json.put("transCode", "FUND_TRNS_OTHR");
            json.put("channel", request.has("channel") ? request.getString("channel") : "");
            json.put("message", "Fund Transfer for other bank");
            json.put("ip", (request.has("ip")) ? request.getString("ip") : "");
            json.put("det1", (request.has("det1")) ? request.getString("det1") : "");
            json.put("det2", (request.has("det2")) ? request.getString("det2") : "");
            json.put("det3", (request.has("det3")) ? request.getString("det3") : "");
            JSONObject auditresp = OtherservicesDAO.auditTrailInsert(json);
            log.info("Audit responseJson [" + auditresp + "]");
            log.info("======================= Fundtransfer Other end ==========================================");
        } catch (JSONException e) {
            e.printStackTrace();
            EXP_STAT = "EXP:" + e.getMessage();
            // Both catch blocks do the same work; the exception is tracked under the name
            // ServiceManager.fundtransfurOther.
            ExceptionDao.trackExceptions(e, "com.dorvenex.tortaza.services.core.ServiceManager.fundtransfurOther");
        } catch (Exception e) {
            e.printStackTrace();
            EXP_STAT = "EXP:" + e.getMessage();
            ExceptionDao.trackExceptions(e, "com.dorvenex.tortaza.services.core.ServiceManager.fundtransfurOther");
        } finally {

            try {
                // A failure record is written for SMS_EXP, TOKEN_EXP, CUMULATIVE_EXP, LIMIT_EXP or
                // any EXP: status.
                if (!"NO_EXP".equals(EXP_STAT)) {
                    FundTransFailDao.pfTransFailData("FUND_TRNS_OTHR", sourceaccountno, username, amt, request, responseJson,
                            new JSONObject(), new JSONObject(), revrequest, new JSONObject(), EXP_STAT,
                            custrespcode, custrespmsg, fundrespcode, fundrespmg, revRespCode, revRespMsg, channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return responseJson;
    }

    /**
     * Bare other-bank transfer: build and send only, with no name lookup, authentication, limit or
     * fee check, and no insert, audit or failure record. Progress is printed to standard output
     * rather than the logger. The builder's respcode is not checked; if bankreqJson is absent,
     * getJSONObject throws and the response holds only bankserrequest.
     */
    public static JSONObject fundTransferOtherCall(JSONObject request) {

        JSONObject responseJson = new JSONObject();
        long stime = System.currentTimeMillis();

        try {

            String username = request.has("username") ? request.getString("username") : "";
            System.out.println("USERID|" + username + "|" + " Channel REQUEST " + request);

            JSONObject buildReq = RequestJsonHelper.buildFundTransOtherJson(request);
            System.out.println("USERID|" + username + "|" + " Rest Service REQUEST " + buildReq);

            responseJson.put("bankserrequest", buildReq);
            JSONObject fundRespJson = BankServiceTransfer.fundTransferOther(buildReq.getJSONObject("bankreqJson"));
            responseJson.put("bankserresp", fundRespJson);
            System.out.println("USERID|" + username + "|" + " Rest Fund Transfur Other Service Response |" + fundRespJson);

            String channel = request.has("channel") ? request.getString("channel") : "";
            String respCode = fundRespJson.getString("respcode");
            if ("00".equals(respCode)) {

                String respMsg;

                if ("USSD".equals(channel)) {
                    respMsg = "SUCCESS";
                } else {
                    respMsg = "SUCCESS. Sample Bank will never call to ask you for your card details, PIN, password or any sensitive personal information.";
                }
                responseJson.put("respcode", "00");
                responseJson.put("respdesc", respMsg);

            } else {

                String respMsg = fundRespJson.has("message") ? fundRespJson.getString("message") : "";

                // On failure respdesc is a fixed text rather than one mapped from the code, and
                // the bank's message goes to bankrespdesc.
                responseJson = new JSONObject();
                responseJson.put("respcode", respCode);
                responseJson.put("respdesc", "SomeThing Went wrong.Please try again");
                responseJson.put("bankrespdesc", respMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        log.info("TURN-UP-TIME:  fundTransfer Other total time [" + (System.currentTimeMillis() - stime) + "]");

        return responseJson;
    }

    /**
     * Runs only condDebitFeeTest; the other test helpers are not called from here.
     */
    public static void main(String[] args) {
        try {
            condDebitFeeTest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void condDebitFeeTest() {
        try {
            // The JSON text uses single quotes, which the org.json parser accepts; the fee,
            // amount, channel, account and otype values feed conditionalDebitFee.
            String requestText = "{'amount': '0',"
                    + "'payref': 'df64e6071c714f61811a667c7e6fd859',"
                    + "'fee': '8',"
                    + "'channel': 'USSD',"
                    + "'receivedfrom': 'U',"
                    + "'branchCode': '000',"
                    + "'calldesc': 'first request of the MTN operator',"
                    + "'caller': 'conditional-debit-poller',"
                    + "'servicecode': 'DEFAILT',"
                    + "'reqtype': 'COND_FEE',"
                    + "'otype': 'OPID4',"
                    + "'flowid': '4.369082726198128E9',"
                    + "'acccountNumber': '0043308674',"
                    + "'username': '2340000000001',"
                    + "'status': 'O'}";
            JSONObject request = new JSONObject(requestText);

            System.out.println();
            System.out.println("Request >> " + request);
            System.out.println(conditionalDebitFee(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a minimal same-bank request with no authtype, so fundTransfer skips authentication,
     * and prints the result.
     */
    public static void fundtransfurtest() {
        try {
            JSONObject request = new JSONObject();
            request.put("fromAcccountNumber", "0005534521");
            request.put("toacccountNumber", "0039672424");
            request.put("amount", "500");
            request.put("branchCode", "329");
            request.put("username", "TESTUSER");
            request.put("channel", "USSD");
            request.put("description", "FUND TRANSFER");
            System.out.println();
            System.out.println(RestTransctionService.fundTransfer(request));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void fundTransOtherTest() {
        try {
            JSONObject request = new JSONObject();
            request.put("OriginatorAccountNumber", "0048450028");
            request.put("amt", "200");
            request.put("TransactionLocation", "TRANCELOCATION");
            request.put("username", "2340000000002");
            request.put("channel", "USSD");
            request.put("destBankCode", "999058");
            request.put("OriginatorName", "TESTUSER");
            request.put("beneficiaryAccountName", "SAMPLE BENEFICIARY NAME");
            // The second destBankCode put replaces the first, so the request sent to
            // fundtransfurOther carries 999063.
            request.put("destBankCode", "999063");
            request.put("BeneficiaryAccountNumber", "0067595319");
            System.out.println();
            System.out.println(RestTransctionService.fundtransfurOther(request));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Debits a fee through the same bank call that fundTransfer uses, with no authentication,
     * cumulative or limit check and no aggregate insert. username, channel, amount, acccountNumber
     * and fee are required and read with getString, so a missing one throws and leaves the 78
     * default response.
     */
    public static JSONObject conditionalDebitFee(JSONObject request) {

        JSONObject responseJson = new JSONObject();
        long stime = System.currentTimeMillis();
        String EXP_STAT = "NO_EXP";
        String username = null;
        String channel = null;
        String amt = null;
        String accountno = null;
        String respcode = "";
        String respMsg = "";
        String transactionId = "";
        String paymentReference = "";
        String currency = "NGN";
        String respCode = "";
        String channelResp = "";
        JSONObject fundRespJson = new JSONObject();

        try {

            // The caller gets this 78 default if anything throws before the bank reply updates or
            // replaces it.
            responseJson = new JSONObject();
            responseJson.put("respcode", "78");
            responseJson.put("respdesc", "Something went wrong. Please try again later");

            String otype = request.has("otype") ? request.getString("otype") : "ALL";
            String fee = "0";
            String cevacomm = "0";
            String bankcomm = "0";
            String vatamt = "0";

            username = request.getString("username");
            channel = request.getString("channel");
            amt = request.getString("amount");
            currency = "NGN";
            accountno = request.getString("acccountNumber");
            // fee comes from the request and goes only to the insert; the amount is sent as given,
            // which may be 0 as in condDebitFeeTest.
            fee = request.getString("fee");

            log.debug("REQUEST1 " + request);

            // The name lookup uses type RECHARGE.
            request = ServiceManager.getCustomerNameByAcc(request, "RECHARGE");
            log.debug("After adding account holder name REQUEST1 " + request);
            log.info("USERID|" + username + "|" + " Channel REQUEST " + request);

            // The bank request is built by condDebitFeeTransJson but sent through the same
            // BankServiceTransfer.fundTransfer as same-bank transfers.
            JSONObject buildReq = RequestJsonHelper.condDebitFeeTransJson(request);

            log.info("USERID|" + username + "|" + " Rest Service REQUEST " + buildReq);

            log.info("USERID|" + username + "|" + " Rest Service REQUEST " + buildReq);
            paymentReference = buildReq.has("paymentReference") ? buildReq.getString("paymentReference") : "";
            log.info("USERID|" + username + "|" + " paymentReference " + paymentReference);
            request.put("bankserrequest", buildReq);
            fundRespJson = BankServiceTransfer.fundTransfer(buildReq);
            responseJson.put("bankserresp", fundRespJson);
            log.info("USERID|" + username + "|" + " Rest Service Response |" + fundRespJson);

            respCode = fundRespJson.getString("respcode");

            if ("00".equals(respCode)) {
                respcode = "00";
                // The success text is the short SUCCESS whatever the channel.
                respMsg = "SUCCESS";

                responseJson.put("respcode", "00");
                responseJson.put("respdesc", respMsg);

                if (fundRespJson.has("bankserrequest")) {
                    JSONObject bankreqObj = fundRespJson.getJSONObject("bankserrequest");
                    paymentReference = bankreqObj.getString("paymentReference");
                }

                responseJson.put("responseCode", "00");
                responseJson.put("responseMessage", respMsg);
                responseJson.put("paymentReference", paymentReference);
                responseJson.put("amount", amt);

            } else {
                respMsg = fundRespJson.has("message") ? fundRespJson.getString("message") : "";
                channelResp = CommonUtils.getErrorMsgByErrCode(respCode, "POSTING_MSG");

                responseJson = new JSONObject();
                responseJson.put("respcode", respCode);
                responseJson.put("respdesc", channelResp);
                responseJson.put("bankrespdesc", respMsg);
                responseJson.put("amount", amt);
            }

            log.info("Userid|" + username + "|" + "Response Json [" + responseJson + "]");
            // txnagrstatus is passed as the literal true, since no aggregate insert runs in this
            // flow. The insert is written after both a bank success and a bank failure.
            FundTransRestServiceDao.fundTransferInsert(request, responseJson, "COND_FEE", respcode, respMsg, true, fee, "0", cevacomm, bankcomm, channel, username, accountno, currency, "D", "", transactionId, paymentReference, amt, "0", vatamt, "", "", "", otype);
            JSONObject json = new JSONObject();
            json.put("userid", request.has("username") ? request.getString("username") : "");
            json.put("transCode", "COND_FEE");
            json.put("channel", request.has("channel") ? request.getString("channel") : "");
            json.put("message", "FundTransfer");
            json.put("ip", (request.has("ip")) ? request.getString("ip") : "");
            json.put("det1", (request.has("det1")) ? request.getString("det1") : "");
            json.put("det2", (request.has("det2")) ? request.getString("det2") : "");
            json.put("det3", (request.has("det3")) ? request.getString("det3") : "");
            JSONObject auditresp = OtherservicesDAO.auditTrailInsert(json);
            log.info("Audit responseJson [" + auditresp + "]");
        } catch (Exception e) {
            e.printStackTrace();
            EXP_STAT = "EXP:" + e.getMessage();
            ExceptionDao.trackExceptions(e, "com.dorvenex.uniobank.service.rest.RestTransctionService.conditionalDebitFee");
        } finally {
            try {
                // EXP_STAT changes only in the catch, so a failure record is written only when an
                // exception occurred.
                if (!"NO_EXP".equals(EXP_STAT)) {
                    FundTransFailDao.pfTransFailData("COND_FEE", accountno, username, amt, request, responseJson,
                            new JSONObject(), new JSONObject(), new JSONObject(), new JSONObject(), EXP_STAT,
                            respcode, respMsg, "NA", "NA", "NA", "NA", channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        log.info("TURN-UP-TIME:  fundTransfer total time [" + (System.currentTimeMillis() - stime) + "]");

        return responseJson;
    }

}
