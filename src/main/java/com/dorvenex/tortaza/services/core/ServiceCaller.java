/*
 * Dispatches a JSON service request to the handler named by its "reqtype" field and returns that
 * handler's JSON reply. route first asks DuplicateTransValDao.validateTrans to vet the request,
 * and returns the validator's reply unchanged unless its respcode is "00". Only then does it seed
 * a respcode 99 / INTERNAL ERROR reply, pick a handler through a string switch, and pass both the
 * request and the final reply to AuditdataDao.auditData. Handlers are either static methods or
 * methods on an instance created for that single call, so nothing in this class carries state from
 * one request to the next beyond the logger.
 */
package com.dorvenex.tortaza.services.core;

import com.dorvenex.ubn.dao.BioDataDao;
import com.dorvenex.ubn.dao.CumulativeDao;
import com.dorvenex.ubn.dao.CustWalletRegistaration;
import com.dorvenex.ubn.dao.DeviceReplacementDao;
import com.dorvenex.ubn.dao.DuplicateTransValDao;
import com.dorvenex.ubn.dao.FirstTimeLoginDao;
import com.dorvenex.ubn.dao.GetNotificationDao;
import com.dorvenex.ubn.dao.InstantTransReceiptDao;
import com.dorvenex.ubn.dao.LifeStyleDao;
import com.dorvenex.ubn.dao.MerchantDao;
import com.dorvenex.ubn.dao.MobileBankingDao;
import com.dorvenex.ubn.dao.OtherservicesDAO;
import com.dorvenex.ubn.dao.ReportsDao;
import com.dorvenex.ubn.dao.TokenSmsAuthDao;
import com.dorvenex.ubn.dao.TransactionReceiptDao;
import com.dorvenex.ubn.dao.WalletUtilDao;
import com.dorvenex.ubn.poller.CommPostingsPoller;
import com.dorvenex.uniobank.rest.financial.service.RechargeServices;
import com.dorvenex.uniobank.service.core.call.NipEnqServiceManager;
import com.dorvenex.uniobank.service.rest.RestTransctionService;
import com.dorvenex.uniobank.twofa.service.bankservicecall.TwoFAAuthService;
import com.dorvenex.union.interswitch.CardlessServiceCaller;
import com.dorvenex.tortaza.cardservice.CreditCardServices;
import com.dorvenex.tortaza.cardservice.DebitCardServices;
import com.dorvenex.tortaza.dbcardvalidation.commonserv.DbCardValForServices;
import com.dorvenex.tortaza.dbcardvalidation.commonserv.ForgetPinDebitCardValDao;
import com.dorvenex.tortaza.debitcard.CardValidation;
import com.dorvenex.tortaza.debitcard.forgetpin.service.ForGetPinService;
import com.dorvenex.tortaza.debitcard.forgetpin.service.ForgetpinDebitCardService;
import com.dorvenex.tortaza.nairabet.NairaBetHelper;
import com.dorvenex.tortaza.paystack.PayStackDao;
import com.dorvenex.tortaza.paystack.PayStackHelper;
import com.dorvenex.tortaza.pinretrieval.client.service.RetrivePinService;
import com.dorvenex.tortaza.revpay.RevpayHelper;
import com.dorvenex.tortaza.revpay.RevpayServiceCall;
import com.dorvenex.tortaza.security.util.AuditdataDao;
import com.dorvenex.tortaza.security.util.SessionIdDao;
import com.dorvenex.tortaza.services.utils.AccounTypeCaller;
import com.dorvenex.tortaza.services.utils.Constants;
import com.dorvenex.tortaza.userprofileservice.UserProfileUpdateService;
import com.dorvenex.tortaza.wallet.services.core.WalletDao;
import com.dorvenex.wallet.support.service.CardlessWithdwral;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: the only field is the class-wide logger and the single entry point is
 * static, so callers use ServiceCaller.route directly. Implementing Constants makes that
 * interface's constants available here without qualification.
 */
public class ServiceCaller implements Constants {
  /**
   * Shared by every call to route, but written to only by the ACC_ENQ and ACC_ENQ_BY_ACC branches,
   * which log the request and the handler's reply at debug level.
   */
  static Logger log = Logger.getLogger(ServiceCaller.class);

  /**
   * Each path ends in one of these replies: the duplicate validator's non-"00" reply; 99/INTERNAL
   * ERROR when a case has no handler or a handler throws JSONException; 88/UNKNOWN SERVICE REQUEST
   * for an unmatched type; or the object the chosen handler returned. The request object is passed
   * on as given, and only WALLET_REG adds a field to it before dispatch.
   */
  public static JSONObject route(JSONObject request) {
    // Starts empty. If reading reqtype, or reading respcode from the validator's reply, throws
    // JSONException, the catch below returns this object still empty, with no respcode at all.
    JSONObject response = new JSONObject();
    try {
      // Because this is read first, a request without the key fails through JSONException before
      // any validation or dispatch. The switch compares with String equals, so the match is exact
      // and case-sensitive: "bal" falls through to the default branch rather than reaching BAL.
      String requestType = request.getString("reqtype");

      // Every request passes this check before dispatch, read-only enquiries included. Any
      // respcode other than exactly the string "00" ends routing here, so "0" or " 00" also stop
      // it. That reply goes back as-is, no handler runs and nothing is audited.
      JSONObject duplicateRespobj = DuplicateTransValDao.validateTrans(request);
      if (!"00".equals(duplicateRespobj.getString("respcode"))) {
        return duplicateRespobj;
      }

      // Seeded only after the duplicate check passes. It stays as the reply when a case leaves
      // response untouched, or when a handler throws JSONException, because then the assignment to
      // response never completes.
      response.put("respcode", "99");
      response.put("respdesc", "INTERNAL ERROR");

      // Each case replaces response with the handler's own object rather than merging into the
      // seeded one, so the 99 fields survive only in the paths noted above. Some handlers are
      // reached by more than one request type, and a few request types call handlers whose names
      // differ from the type string.
      switch (requestType) {
        case "ACC_OPEN_NEW":
          response = new ServiceManager().accountOpeningNewCust(request);
          break;
        case "ACC_OPEN_WITH_DEP":
          // No handler: the default internal error response is returned
          break;
        case "ACC_OPEN_EXIST":
          response = new ServiceManager().accountOpeningExistCust(request);
          break;
        // BAL, MINI_STAT, FULLL_STMT and similar enquiries call instance methods on a fresh
        // UserAuthentication, while IS_USR_EXT and GET_LOAN_ELG below call static methods on the
        // same class. Keys must match the client's spelling exactly, including the three L's in
        // FULLL_STMT.
        case "BAL":
          response = new UserAuthentication().balanceEnquiry(request);
          break;
        case "MINI_STAT":
          response = new UserAuthentication().getminiStaement(request);
          break;
        case "CRD_MINI_STMT":
          response = new UserAuthentication().getCreditCardMiniStatement(request);
          break;
        case "FULLL_STMT":
          response = new UserAuthentication().fullStatement(request);
          break;
        case "FETCH_SCH_TRNS":
          response = new UserAuthentication().fetchscheduledTras(request);
          break;
        case "CUST_DETAIL":
          response = new UserAuthentication().getCustomerDetails(request);
          break;
        case "DESIRE_PASSWORD":
          response = MobileBankingDao.desirePassword(request);
          break;
        case "OTP_VAL":
          response = MobileBankingDao.otpValidation(request);
          break;
        case "VALIDATE_TXN_PIN":
          response = MobileBankingDao.validateTxnPin(request);
          break;
        case "IS_USR_EXT":
          response = UserAuthentication.isUserExist(request);
          break;
        case "GET_LOAN_ELG":
          response = UserAuthentication.getUssdCustomerLoanEligibility(request);
          break;
        // FUND_TRANS and FUND_TRNS_OTHR further down both call static RestTransctionService
        // methods, while INI_FUND_TRANS goes through a ServiceManager instance. These are three
        // separate entry points, not aliases of one another.
        case "FUND_TRANS":
          response = RestTransctionService.fundTransfer(request);
          break;
        case "FORGET_PASSWORD":
          response = UserAuthentication.sendotpForForgetPassword(request);
          break;
        case "FORGET_PASS_CONF":
          response = MobileBankingDao.updateForgetPassword(request);
          break;
        case "NGRECHARGE":
          response = new ServiceManager().ngrechargeservices(request);
          break;
        case "BOOKTD":
          response = new UserAuthentication().initiateBookTdRequests(request);
          break;
        case "VIEW_INVSTMT":
          response = new UserAuthentication().viewInvestments(request);
          break;
        case "DEBT_CARD_REQ":
          response = new UserAuthentication().initiateDebitCardRequest(request);
          break;
        case "ACTOPEN_DEBT_CARD_REQ":
          response = new UserAuthentication().actOpenInitiateDebitCardRequest(request);
          break;
        case "CHEQUE_BOOK_REQUEST":
          response = OtherservicesDAO.insertcheqeBookRequest(request);
          break;
        case "CARD_REQUEST":
          response = OtherservicesDAO.insertCardRequest(request);
          break;
        case "INV_FRND":
          response = OtherservicesDAO.inviteFriend(request);
          break;
        case "INBOX":
          response = OtherservicesDAO.inbox(request);
          break;
        case "SMS_DSA_CUST":
          response = OtherservicesDAO.sendSmsForDsaAndCust(request);
          break;
        case "MAKE_INVEST":
          response = OtherservicesDAO.insertMakeinvestment(request);
          break;
        case "EXT_AGENT_AUTH":
          response = OtherservicesDAO.extrnalAgentLogin(request);
          break;
        case "ATM_LOC_LIST":
          response = OtherservicesDAO.atmList(request);
          break;
        case "STOPE_CHEQUE":
          response = OtherservicesDAO.stopchequeRequest(request);
          break;
        case "STOPE_DRAFT":
          response = OtherservicesDAO.stopdraftRequest(request);
          break;
        case "LOAN_REYPAYMENT_REQUEST":
          response = OtherservicesDAO.loanReypayment(request);
          break;
        case "DRAFT_REQUEST":
          response = OtherservicesDAO.inserttransResult(request);
          break;
        case "NIP_ENQUIRY":
          response = NipEnqServiceManager.nipEnqServiceCall(request);
          break;

        case "PAY_BILL":
          response = UserAuthentication.paybills(request);
          break;
        // Profile changes are all static calls on UserProfileUpdateService, with each update (BVN,
        // email, phone) paired with a matching read of the current value under a GET_ type.
        case "UPDATE_BVN_NUMBER":
          response = UserProfileUpdateService.updateBVN(request);
          break;
        case "UPDATE_EMAIL":
          response = UserProfileUpdateService.updateEmailid(request);
          break;
        case "UPDATE_PHONE_NUMBER":
          response = UserProfileUpdateService.updatePhoneNumber(request);
          break;
        case "GET_CURRECT_BVN_NO":
          response = UserProfileUpdateService.getCurrentBVN(request);
          break;
        case "GET_CURRECT_PHONE":
          response = UserProfileUpdateService.getCurrentPhone(request);
          break;
        case "GET_EXIST_EMAIL":
          response = UserProfileUpdateService.getExistEmailId(request);
          break;
        case "ACC_ENQ":
          // The request is logged before the call and the reply after it. Both message strings are
          // built with StringBuilder whatever the logger's level.
          log.debug(new StringBuilder("Request :").append(request).toString());
          response = new ServiceManager().accountEnquiry(request);
          log.debug(new StringBuilder("-------->").append(response).toString());
          break;
        case "SMS":
          response = new ServiceManager().sendSMS(request);
          break;
        case "BVN":
          response = new ServiceManager().callBVNInfo(request);
          break;
        case "BALBYACC":
          response = new ServiceManager().getCustomerBalBcodeByAcc(request);
          break;
        case "ALVWITHBALBYACC":
          response = new ServiceManager().getCustomerWithdraBalBcodeByAcc(request);
          break;
        case "REC_TEL":
          response = new ServiceManager().reconciliation(request);
          break;
        case "PAYSTACKBVN":
          response = new ServiceManager().callpaystackBVNInfo(request);
          break;
        case "PAYSTACKBVNWITHVALIDATION":
          response = new ServiceManager().callpaystackBVNInfoWithValidation(request);
          break;
        case "LDAP_AUTH":
          response = new ServiceManager().ldapAuthetication(request);
          break;
        case "TOKEN_AUTH":
          response = new ServiceManager().tokenAuthentication(request);
          break;
        case "CHANGE_PASSWORD":
          response = UserAuthentication.updateUserPassword(request);
          break;
        case "UNION_OTHER_SCH_TRNS":
          response = new UserAuthentication().unionSchduleTransfer(request);
          break;
        case "USER_AUTH":
          response = new UserAuthentication().userAuthentication(request);
          break;
        case "USER_PROFILE":
          response = new ServiceManager().getUserProfile(request);
          break;
        case "PRD_DATA_BY_CODE":
          response = AccounTypeCaller.getAccTypeDetailsByCode(request);
          break;
        case "PRD_LIST":
          response = AccounTypeCaller.getProducts(request);
          break;
        case "ACTNO_VAL":
          response = UserAuthentication.accountNovalidation(request);
          break;
        case "NAIRABET_CUST_VAL":
          response = NairaBetHelper.customervalidation(request);
          break;
        case "NAIRABET_PAYMENT":
          response = NairaBetHelper.nirabetprocesspayment(request);
          break;
        case "PAYNOTIFY":
          response = RevpayHelper.revpayprocesspayment(request);
          break;
        case "VALIDATEGUID":
          response = RevpayHelper.revpayvalidateguid(request);
          break;
        case "REVAGENTTOPUP":
          response = new ServiceManager().agentTopupReversal(request);
          break;


        case "QT_CATEGORIES":
          response = new UserAuthentication().getQuicktellerCategories(request);
          break;
        case "BILLERS":
          response = new UserAuthentication().getBillersByCategorie(request);
          break;
        case "WALLET_MINI_STMT":
          response = new UserAuthentication().getwalletminiStaement(request);
          break;
        case "BRN_LIST":
          response = new ServiceManager().branchList(request);
          break;
        case "MOBILE_CUST_DET":
          response = new ServiceManager().mobileCustomerDetails(request);
          break;
        case "IS_MIG_ACT":
          response = UserAuthentication.isMigrationAccountNo(request);
          break;
        case "AGENT_DET":
          response = FirstTimeLoginDao.getAgentStatus(request);
          break;
        case "WALLET_SELF_REG":
          response = WalletDao.walletSelfRegstration(request);
          break;
        case "LOAD_BRANCHES":
          response = new UserAuthentication().loadBranches(request);
          break;
        case "LOAD_BANKS":
          response = new UserAuthentication().loadBanks(request);
          break;
        case "CASH_DEPOSIT":
          response = new ServiceManager().cashDeposit(request);
          break;
        case "FETCH_USER_INFO":
          response = WalletDao.fecthUserInfo(request);
          break;
        // REGISTER and CUST_REGISTER both reach CustWalletRegistaration but call different methods
        // on it. The BIO_NTB_REGISTER and BIO_CUST_REGISTER types further down use static
        // ServiceManager methods instead.
        case "REGISTER":
          response = CustWalletRegistaration.custregWalletcoreReg(request);
          break;
        case "CUST_REGISTER":
          response = CustWalletRegistaration.internetWalletcoreReg(request);
          break;

        // Six types map one-to-one onto DebitCardServices methods: three limits (ATM withdrawal,
        // POS purchase, card web), each with a plain and a _DAILY variant, and each call uses a
        // new DebitCardServices instance.
        case "UPDATE_ATM_WITH_LMT":
          response = new DebitCardServices().updateATMWithdrawalLimit(request);
          break;
        case "UPDATE_POS_PURCHASE_LMT":
          response = new DebitCardServices().updatePOSPurchaseLimit(request);
          break;
        case "UPDATE_ATM_CRD_WEB_LMT":
          response = new DebitCardServices().updateATMCardWebLimit(request);
          break;
        case "UPDATE_ATM_WITH_LMT_DAILY":
          response = new DebitCardServices().updateATMWithdrawalLimitDaily(request);
          break;
        case "UPDATE_POS_PURCHASE_LMT_DAILY":
          response = new DebitCardServices().updatePOSPurchaseLimitDaily(request);
          break;
        case "UPDATE_ATM_CRD_WEB_LMT_DAILY":
          response = new DebitCardServices().updateATMCardWebLimitDaily(request);
          break;
        case "GET_FULLDC_BYUSERID":
          response = ForgetpinDebitCardService.getDebitCards(request);
          break;
        case "FORGETPIN_WITHDB":
          response = ForGetPinService.forgetPinWithDbCard(request);
          break;
        case "FORGET_WITHTOKEN":
          response = ForGetPinService.forgetPinWithToken(request);
          break;
        case "DBCARDVAL_FORALLSERV":
          response = DbCardValForServices.validateWithDebitCard(request);
          break;
        case "VIEW_TD_DET":
          response = new UserAuthentication().viewTdDetails(request);
          break;
        case "VIEW_TD_DET_LIST":
          response = new UserAuthentication().viewTdDetailsList(request);
          break;
        case "WALLET_TO_WALLET":
          response = WalletDao.walletTowallet(request);
          break;
        case "WALLET_TO_ACT":
          response = WalletDao.walletToAccount(request);
          break;
        case "ACT_TO_WALLET":
          response = WalletDao.accountToWallet(request);
          break;
        // WALLET_OTP_VAL, OTP_VAL and DEV_REP_OTP_VAL are not interchangeable: each goes to the
        // otpValidation method of a different class, so the request type alone decides which
        // validation runs.
        case "WALLET_OTP_VAL":
          response = WalletDao.otpValidation(request);
          break;
        case "ADD_ACT":
          response = new UserAuthentication().addAccount(request);
          break;
        case "MOD_ACT":
          response = new UserAuthentication().modifyAccount(request);
          break;
        case "DELETE_BEN_BY_BENID":
          response = new UserAuthentication().deleteBeneficiaries(request);
          break;
        case "GET_BEN_BY_BENID":
          response = new UserAuthentication().getAllBeneficiariesByBenid(request);
          break;
        case "SAVE_BEN":
          response = new UserAuthentication().saveBeneficiariesData(request);
          break;
        case "GET_BEN":
          response = new UserAuthentication().getBeneficiariesByUserName(request);
          break;
        case "GET_ALL_BEN_BY_USER":
          response = new UserAuthentication().getAllBeneficiaries(request);
          break;
        case "GET_ALL_DEBIT_CARD_LST":
          response = new DebitCardServices().getFullDebitCardsByUsername(request);
          break;
        case "GET_CREDIT_CARD_LIST":
          response = new UserAuthentication().getCreditCardList(request);
          break;
        case "GET_DEBIT_CARD_LST":
          response = new UserAuthentication().getDebitCardsByUsername(request);
          break;
        case "GET_DEBIT_CARD_LST_BYACT":
          response = new DebitCardServices().getFullDebitCardsByAccountNo(request);
          break;
        case "BILLER_DET":
          response = new UserAuthentication().getBillerDetails(request);
          break;
        case "HOTLIST_DEBT_CRD":
          response = new UserAuthentication().hotlistDebitCard(request);
          break;
        case "LOAN_SCH":
          response = new UserAuthentication().getLoanSchedule(request);
          break;
        case "LOAN_DET":
          response = new UserAuthentication().getLoanDetails(request);
          break;
        case "IS_ACT_MOB_LINK":
          response = new ServiceManager().isAccountLinkWithMobNo(request);
          break;
        case "ACC_ENQ_BY_ACC":
          // Same debug logging pattern as ACC_ENQ, around the lookup by account number.
          log.debug(new StringBuilder("Request :").append(request).toString());
          response = new ServiceManager().getCustomerByAccNo(request);
          log.debug(new StringBuilder("-------->").append(response).toString());
          break;
        case "ACC_ENQ_BY_ACTNO":
          response = new ServiceManager().balanceenqByAccountno(request);
          break;
        case "ACC_CUST_INFO_BYCUSTID":
          response = new ServiceManager().accountCustinfoByCustid(request);
          break;
        case "ACCBYMOB":
          response = new ServiceManager().getaccountsByMobileNO(request);
          break;
        case "ACCBYMOBNR":
          response = new ServiceManager().getactsByMobileNo4nonReg(request);
          break;
        case "INI_FUND_TRANS":
          response = new ServiceManager().iniFundTransfer(request);
          break;
        case "ONLINE_PRD_LIST":
          response = LifeStyleDao.onlineproductlist(request);
          break;
        case "CATEGORY_LIST":
          response = LifeStyleDao.onlineCategoryList(request);
          break;
        case "SUBCATEGORY_LIST":
          response = LifeStyleDao.onlineSubCategoryList(request);
          break;
        case "ONLINE_OFFER_DEAL_LIST":
          response = LifeStyleDao.onlineOffersDealsList(request);
          break;
        case "SEND_MERCHANT_CODE":
          response = LifeStyleDao.sendMerchantCode(request);
          break;
        case "WALLET_REG":
          // Writes REG_TYPE=CUSTOMER into the caller's own request object before the handler runs,
          // replacing any REG_TYPE the client sent. The same object is later passed to auditData,
          // so the audit sees this field too.
          request.put("REG_TYPE", "CUSTOMER");
          response = new ServiceManager().walletCustomerReg(request);
          break;
        case "WALLETTOWALLET":
          response = new ServiceManager().walletToWalletPostings(request);
          break;
        case "ACTTOWALLET":
          response = new ServiceManager().ActtowalletfndTrans(request);
          break;
        case "WALCUSOTBANK":
          response = new ServiceManager().walletFundtransfurOther(request);
          break;
        case "AGENTTOPUP":
          response = new ServiceManager().agentTopup(request);
          break;
        // ACTIVE_DBT_CRD and ACT_DBT_CARD both call activateDebitCard, and DEACTIVE_DBT_CRD and
        // DEACT_DBT_CARD both call deactivateDebitCard. A change to either method affects both
        // spellings.
        case "ACTIVE_DBT_CRD":
          response = new DebitCardServices().activateDebitCard(request);
          break;
        case "DEACTIVE_DBT_CRD":
          response = new DebitCardServices().deactivateDebitCard(request);
          break;
        case "ACT_DBT_CARD":
          response = new DebitCardServices().activateDebitCard(request);
          break;
        case "DEACT_DBT_CARD":
          response = new DebitCardServices().deactivateDebitCard(request);
          break;
        case "CHECK_USER_STATUS":
          response = new ServiceManager().userStatusCheck(request);
          break;
        case "FUND_TRNS_OTHR":
          response = RestTransctionService.fundtransfurOther(request);
          break;
        case "CASH_WITHDRAWAL":
          response = new ServiceManager().cashWithdrawal(request);
          break;
        case "CASH_WITH_OTPGEN":
          response = new ServiceManager().cashWithdrawalInitiate(request);
          break;
        case "DESIRE_PIN":
          response = new ServiceManager().updateDesirePin(request);
          break;
        case "LOGOUT_USER":
          response = SessionIdDao.updateLogoutStatus(request);
          break;
        case "UPDATE_BRANCH":
          response = CumulativeDao.updateBranchCode(request);
          break;
        case "ALLACTWITHCREDIRCARDACT":
          response = new UserAuthentication().fetchallaccountswithcreditcardact(request);
          break;
        case "BIO_NTB_REGISTER":
          response = ServiceManager.biontbcustomerRegistration(request);
          break;
        case "BIO_CUST_REGISTER":
          response = ServiceManager.internetCustRegistration(request);
          break;
        case "UPDATE_PIN":
          response = ForgetPinDebitCardValDao.updatePin(request);
          break;
        case "TRANS_RECPT":
          response = TransactionReceiptDao.transRecData(request);
          break;
        case "INST_TRANS_RECPT":
          response = InstantTransReceiptDao.transRecData(request);
          break;
        case "PIN_RETRIVE_DC":
          response = RetrivePinService.pinRetrive(request);
          break;
        case "CASH_DEPOSIT_POLLER":
          response = new ServiceManager().cashDepositForPoller(request);
          break;
        case "CASH_DEP_OTPGEN":
          response = new ServiceManager().cashDepositInitiate(request);
          break;
        case "COND_FEE":
          response = RestTransctionService.conditionalDebitFee(request);
          break;
        case "CREDIT_CARD_CHANGESTATUS":
          response = new CreditCardServices().changeCreditCardStatus(request);
          break;
        case "CREDIT_CARD_CHANGEPIN":
          response = new CreditCardServices().changePin(request);
          break;
        case "CRCRD_FULL_STMT":
          response = new UserAuthentication().getCreditCardFullStatement(request);
          break;
        case "CREDIT_CARD_RESETPINTRIES":
          response = new CreditCardServices().resetCreditCardBadPinTries(request);
          break;
        case "GEN_TOKEN":
          response = CardlessServiceCaller.callgenarateToken(request);
          break;
        case "CAN_TOKEN":
          response = CardlessServiceCaller.callCancelToken(request);
          break;
        case "GET_TOKEN_STATUS":
          response = CardlessServiceCaller.callTokenStatus(request);
          break;
        case "DC_VALIDATION":
          // The request is passed to doCall together with a function that constructs a new
          // CardValidation and applies it to the request it receives. Each time that function is
          // applied it creates a new validator, so no validator object is shared between requests.
          response = CardValidation.doCall(request, req -> new CardValidation().apply(req));
          break;
        case "INITIAL_TXN_NEW":
          // INITIAL_TXN_NEW and INITIAL_TXN reach two separate PayStackHelper initialisers. Which
          // one runs depends only on the request type the client sends.
          response = PayStackHelper.initializeTransNew(request);
          break;
        case "INITIAL_TXN":
          response = PayStackHelper.initializeTrans(request);
          break;
        case "PAYSTACK_TRANS_VERIFY":
          response = PayStackHelper.paystacktransverify(request);
          break;
        case "PAYSTACK_UPDATESTATUS":
          response = PayStackDao.updateChannelResponse(request);
          break;
        case "GET_NOTIF":
          response = GetNotificationDao.getNotifications(request);
          break;
        case "TWOFAAUTH":
          response = TwoFAAuthService.twofa(request);
          break;
        case "REG_PREAPR_LOAN":
          response = new UserAuthentication().registerForPreApprovedLoan(request);
          break;
        case "REG_PREAPR_LOAN_NEW":
          response = new UserAuthentication().registerForPreApprovedLoanNew(request);
          break;
        case "ONLINEPURCHAGE":
          response = OnlinePurchageProduct.purchageOnline(request);
          break;
        case "PRS_ONHOLD_PMT":
          response = MerchantDao.processonholdpayment(request);
          break;
        case "GET_MERCHANTS":
          response = MerchantDao.fetchMerchants(request);
          break;
        case "GET_BOOKSTAUS":
          response = MerchantDao.fetchBookingStatus(request);
          break;
        case "ACT_TRNAS_RPT":
          response = ReportsDao.fetchTransInfo(request);
          break;
        case "ACT_RPT":
          response = ReportsDao.fetchAccountInfoCount(request);
          break;
        case "IS_TOK_AUTH_REQ":
          response = TokenSmsAuthDao.isTokenAuthRequired(request);
          break;
        case "OTP_GEN_TRANS":
          response = TokenSmsAuthDao.otpgenForTransactions(request);
          break;
        case "BIO_USER_AUTH":
          response = BioDataDao.bioAuth(request);
          break;
        case "REG_BIO":
          response = BioDataDao.insertBio(request);
          break;
        case "IS_WALLET_MOBILE":
          response = WalletDao.isWalletMobileNo(request);
          break;
        case "RECHARGE":
          response = RechargeServices.rechargeservices(request);
          break;
        case "DEV_REP_OTPGEN":
          response = DeviceReplacementDao.otpgenForDeviceReplacement(request);
          break;
        case "DEV_REP_OTP_VAL":
          response = DeviceReplacementDao.otpValidation(request);
          break;
        case "REVCODELIST":
          // REVCODELIST, AGENCYCODELIST, WALLET_GET_TOKEN_STATUS and WALLET_CAN_TOKEN all hand the
          // same unchanged request to RevpayServiceCall.process. Any difference in handling among
          // them must therefore come from the request's contents inside that method.
          // WALLET_GEN_TOKEN, in contrast, goes to CardlessWithdwral.getToken.
          response = RevpayServiceCall.process(request);
          break;
        case "AGENCYCODELIST":
          response = RevpayServiceCall.process(request);
          break;
        case "WALLET_GET_TOKEN_STATUS":
          response = RevpayServiceCall.process(request);
          break;
        case "WALLET_GEN_TOKEN":
          response = CardlessWithdwral.getToken(request);
          break;
        case "WALLET_CAN_TOKEN":
          response = RevpayServiceCall.process(request);
          break;
        case "IS_WALLET_TOK_AUTH_REQ":
          response = WalletUtilDao.isTokenAuthRequired(request);
          break;
        case "SENDOTP_ACTOPN":
          response = PayStackDao.otpgenForwalletAct(request);
          break;
        case "RESENDOTP_ACTOPN":
          response = PayStackDao.resendOtpgenForAct(request);
          break;
        case "PT_TRANS_VER_SENDOTP":
          response = PayStackHelper.paystacktransverifysendotp(request);
          break;
        case "COMMISSION":
          // The request is not passed on: processData takes no arguments, so every COMMISSION
          // request that clears the duplicate check makes the same call. Its result is what gets
          // audited and returned.
          response = CommPostingsPoller.processData();
          break;
        default:
          // Overwrites the two seeded fields on the same object. An unmatched type such as "FOO"
          // therefore returns {"respcode":"88","respdesc":"UNKNOWN SERVICE REQUEST"}, and this
          // reply is still audited below.
          response.put("respcode", "88");
          response.put("respdesc", "UNKNOWN SERVICE REQUEST");
          break;
      }


      // Reached only when the switch completes without an exception, so every dispatched or
      // unknown request is audited with its final reply. Requests rejected by the duplicate check,
      // and those whose handler threw JSONException, are not audited. If auditData itself throws
      // JSONException, the catch below still lets the finished reply be returned.
      AuditdataDao.auditData(request, response);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Single exit for every path except the early return after the duplicate check.
    return response;
  }
}
