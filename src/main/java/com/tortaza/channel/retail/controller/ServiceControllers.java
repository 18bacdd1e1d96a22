/*
 * Declares the SOAP operations a client proxy exposes to call the retail channel service. The
 * calls cover login, accounts and statements, beneficiaries, bill payment, scheduled transfers,
 * term deposits, loans, cards, profile updates and cheques. With no operationName given, each wire
 * operation name is the Java method name, so renaming a method breaks the call even where the name
 * is misspelt. Parameter element names come from the WebParam names, so the Java parameter names
 * can change but argument order and types must match the service. No method declares a checked
 * exception, so service faults reach the caller as runtime exceptions from the proxy.
 */
package com.tortaza.channel.retail.controller;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * Port type of the core-banking channel service (document/literal wrapped; parameters arg0..argN,
 * result "return"), as reached through ServiceControllers_Service.getServiceControllersPort().
 */
@WebService(name = "ServiceControllers", targetNamespace = "http://controller.retail.channel.tortaza.com/")
public interface ServiceControllers {

    /**
     * Takes three strings, with the third keeping the wire name arg2 as its Java name. The reply
     * is a single string the caller must interpret.
     */
    @WebMethod
    @WebResult(name = "return")
    public String customerlogin(@WebParam(name = "arg0") String username, @WebParam(name = "arg1") String password, @WebParam(name = "arg2") String arg2);

    @WebMethod
    @WebResult(name = "return")
    public String validateUserId(@WebParam(name = "arg0") String userId);

    @WebMethod
    @WebResult(name = "return")
    public String updateUserPassword(@WebParam(name = "arg0") String newPassword, @WebParam(name = "arg1") String userId);

    /**
     * getAccountList and getAccountListWithCreditCardAccounts take a username, while
     * getCreditCardList takes a userId. All three return the same AccountListDao element type.
     */
    @WebMethod
    @WebResult(name = "return")
    public List<AccountListDao> getAccountList(@WebParam(name = "arg0") String username);

    @WebMethod
    @WebResult(name = "return")
    public List<AccountListDao> getAccountListWithCreditCardAccounts(@WebParam(name = "arg0") String username);

    @WebMethod
    @WebResult(name = "return")
    public List<AccountListDao> getCreditCardList(@WebParam(name = "arg0") String userId);

    @WebMethod
    @WebResult(name = "return")
    public AccountListDao getCustomerFewDetails(@WebParam(name = "arg0") String userId);

    /**
     * Returns a primitive boolean, so the reply must carry a value; there is no null for
     * "unknown".
     */
    @WebMethod
    @WebResult(name = "return")
    public boolean isAccountExistOnNIB(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public List<CustomerAccts> getAccountSummary(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public ClientDetails getCustomerDetailsWithAcctNumber(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public String profileCustomers(@WebParam(name = "arg0") ClientDetails clientDetails, @WebParam(name = "arg1") String profileFlag);

    @WebMethod
    @WebResult(name = "return")
    public List<MiniStatement> getMiniStatement(@WebParam(name = "arg0") String accountNumber);

    /**
     * The credit-card mini statement is keyed by maskedPan, while getCreditCardStatement takes
     * pan. The two identifiers are not interchangeable in this interface.
     */
    @WebMethod
    @WebResult(name = "return")
    public List<MiniStatement> getCreditCardMiniStatement(@WebParam(name = "arg0") String maskedPan);

    @WebMethod
    @WebResult(name = "return")
    public CustomerTransactionInfo getAcctStatement(@WebParam(name = "arg0") String accountNumber, @WebParam(name = "arg1") String startDate, @WebParam(name = "arg2") String endDate);

    @WebMethod
    @WebResult(name = "return")
    public CustomerTransactionInfo getCreditCardStatement(@WebParam(name = "arg0") String pan, @WebParam(name = "arg1") String startDate, @WebParam(name = "arg2") String endDate);

    /**
     * The three save operations take the same SavedBeneficiariesData. Only the choice of operation
     * separates plain, Union and Fx beneficiaries.
     */
    @WebMethod
    @WebResult(name = "return")
    public String saveBenefciary(@WebParam(name = "arg0") SavedBeneficiariesData beneficiary);

    @WebMethod
    @WebResult(name = "return")
    public String saveUnionBenefciary(@WebParam(name = "arg0") SavedBeneficiariesData beneficiary);

    @WebMethod
    @WebResult(name = "return")
    public String saveFxBenefciary(@WebParam(name = "arg0") SavedBeneficiariesData beneficiary);

    /**
     * Fetch-by-id needs both the userName and the long beneficiaryId, whereas deleteBenefciary and
     * deleteUnionBenefciary take the id alone.
     */
    @WebMethod
    @WebResult(name = "return")
    public List<SavedBeneficiariesData> fetchSavedBeneficiariesByBeneficiaryId(@WebParam(name = "arg0") String userName, @WebParam(name = "arg1") long beneficiaryId);

    @WebMethod
    @WebResult(name = "return")
    public List<SavedBeneficiariesData> fetchUnionSavedBeneficiariesByBeneficiaryId(@WebParam(name = "arg0") String userName, @WebParam(name = "arg1") long beneficiaryId);

    @WebMethod
    @WebResult(name = "return")
    public List<SavedBeneficiariesData> fetchAllSavedBeneficiariesByUserName(@WebParam(name = "arg0") String userName);

    @WebMethod
    @WebResult(name = "return")
    public List<SavedBeneficiariesData> fetchSavedBeneficiariesByUserName(@WebParam(name = "arg0") String userName);

    @WebMethod
    @WebResult(name = "return")
    public List<SavedBeneficiariesData> fetchUnionSavedBeneficiariesByUserName(@WebParam(name = "arg0") String userName);

    @WebMethod
    @WebResult(name = "return")
    public List<SavedBeneficiariesData> fetchSavedFxBeneficiariesByUserName(@WebParam(name = "arg0") String userName);

    @WebMethod
    @WebResult(name = "return")
    public String deleteBenefciary(@WebParam(name = "arg0") long beneficiaryId);

    @WebMethod
    @WebResult(name = "return")
    public String deleteUnionBenefciary(@WebParam(name = "arg0") long beneficiaryId);

    @WebMethod
    @WebResult(name = "return")
    public List<BranchData> loadBranches();

    @WebMethod
    @WebResult(name = "return")
    public List<BankData> loadBanks();

    /**
     * Bill payment runs in order: getQuicktellerCategories, then getBillers for a category, then
     * getBillerDetails for a billerId. The result feeds notifyQuickTellerBillsPaymentTransaction.
     */
    @WebMethod
    @WebResult(name = "return")
    public List<QuickTellerBillersData> getBillers(@WebParam(name = "arg0") String category);

    @WebMethod
    @WebResult(name = "return")
    public List<QuickTellerBillerDetailsData> getBillerDetails(@WebParam(name = "arg0") String billerId);

    @WebMethod
    @WebResult(name = "return")
    public List<QuicktellerCategory> getQuicktellerCategories();

    /**
     * The answer is a GefuTransactionsResponseData, a different type from the request, unlike the
     * scheduled transfer operations below.
     */
    @WebMethod
    @WebResult(name = "return")
    public GefuTransactionsResponseData notifyQuickTellerBillsPaymentTransaction(@WebParam(name = "arg0") QuickTellerTansRequestData request);

    /**
     * Both scheduled operations send a SchGefuTransactionsRequestData and return one, with the
     * response fields filled in.
     */
    @WebMethod
    @WebResult(name = "return")
    public SchGefuTransactionsRequestData scheduledGefuTransaction(@WebParam(name = "arg0") SchGefuTransactionsRequestData request);

    @WebMethod
    @WebResult(name = "return")
    public SchGefuTransactionsRequestData scheduledNipTransfer(@WebParam(name = "arg0") SchGefuTransactionsRequestData request);

    @WebMethod
    @WebResult(name = "return")
    public List<SchGefuTransactionsRequestData> fetchscheduledGefuTransactionByUserName(@WebParam(name = "arg0") String userName);

    @WebMethod
    @WebResult(name = "return")
    public List<TdDetails> viewTdDetails(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public List<TdDetails> viewTdDetailsList(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public String initiateBookTdRequests(@WebParam(name = "arg0") TdBookingCreation request);

    @WebMethod
    @WebResult(name = "return")
    public List<LoanScheduleData> getLoanSchedule(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public List<LoanData> getLoanDetails(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public CustomerEligibilityResponse getCustomerLoanEligibility(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public RegisterInterestResponse registerForPreApprovedLoan(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public String addAccount(@WebParam(name = "arg0") String accountNumber, @WebParam(name = "arg1") String userName);

    /**
     * flag and maker are plain strings passed through, and their accepted values are set by the
     * service. The parameter order is accountNumber, userName, flag, maker.
     */
    @WebMethod
    @WebResult(name = "return")
    public String modifyAccount(@WebParam(name = "arg0") String accountNumber, @WebParam(name = "arg1") String userName, @WebParam(name = "arg2") String flag, @WebParam(name = "arg3") String maker);

    @WebMethod
    @WebResult(name = "return")
    public List<CardAccountDetail> getDebitCardsByUsername2(@WebParam(name = "arg0") String userId);

    @WebMethod
    @WebResult(name = "return")
    public String hotlistDebitCard(@WebParam(name = "arg0") String accountId, @WebParam(name = "arg1") String cardNumber, @WebParam(name = "arg2") String userId);

    @WebMethod
    @WebResult(name = "return")
    public String getAccountRM(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public CardServiceRequestData initiateCardRequest(@WebParam(name = "arg0") CardServiceRequestData request);

    @WebMethod
    @WebResult(name = "return")
    public Response isStaffAccount(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public BizSegmentResponse getCustBizSegmentByUsername(@WebParam(name = "arg0") String userId);

    /**
     * Takes the account before the bvn, while updateBVN takes the bvn before the account. Swapping
     * them still compiles because both are strings.
     */
    @WebMethod
    @WebResult(name = "return")
    public Response getCurrentBVN(@WebParam(name = "arg0") String accountNumber, @WebParam(name = "arg1") String bvn);

    @WebMethod
    @WebResult(name = "return")
    public Response updateBVN(@WebParam(name = "arg0") String bvn, @WebParam(name = "arg1") String accountNumber, @WebParam(name = "arg2") String channel, @WebParam(name = "arg3") String userId);

    @WebMethod
    @WebResult(name = "return")
    public Response getCurrentPhoneCeva(@WebParam(name = "arg0") String accountNumber);

    @WebMethod
    @WebResult(name = "return")
    public Response updatePhoneNumber(@WebParam(name = "arg0") String phoneNumber, @WebParam(name = "arg1") String accountNumber, @WebParam(name = "arg2") String channel, @WebParam(name = "arg3") String userId);

    @WebMethod
    @WebResult(name = "return")
    public Response getCurrentEmailCeva(@WebParam(name = "arg0") String accountNumber);

    /**
     * Unlike updatePhoneNumber, which takes the phone number first, this takes accountNumber first
     * and email second.
     */
    @WebMethod
    @WebResult(name = "return")
    public Response updateEmailAddress(@WebParam(name = "arg0") String accountNumber, @WebParam(name = "arg1") String email, @WebParam(name = "arg2") String channel, @WebParam(name = "arg3") String userId);

    /**
     * Both cheque operations return the same type they receive, so the outcome is read from the
     * returned object.
     */
    @WebMethod
    @WebResult(name = "return")
    public StopChequeRequestData initiateStopCheque(@WebParam(name = "arg0") StopChequeRequestData request);

    @WebMethod
    @WebResult(name = "return")
    public ChequeData makeChequeBookRequest(@WebParam(name = "arg0") ChequeData request);

}
