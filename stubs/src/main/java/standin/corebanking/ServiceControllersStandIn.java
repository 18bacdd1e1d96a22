// Stand-in for the bank's core-banking channel SOAP service (ServiceControllers, ns
// http://controller.retail.channel.tortaza.com/), answering from the in-memory CoreBank.
package standin.corebanking;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.jws.WebService;

import org.json.JSONObject;

import com.tortaza.channel.retail.controller.AccountListDao;
import com.tortaza.channel.retail.controller.BankData;
import com.tortaza.channel.retail.controller.BizSegmentResponse;
import com.tortaza.channel.retail.controller.BranchData;
import com.tortaza.channel.retail.controller.CardAccountDetail;
import com.tortaza.channel.retail.controller.CardServiceRequestData;
import com.tortaza.channel.retail.controller.ChequeData;
import com.tortaza.channel.retail.controller.ClientDetails;
import com.tortaza.channel.retail.controller.CustAcctInfo;
import com.tortaza.channel.retail.controller.CustomerAccts;
import com.tortaza.channel.retail.controller.CustomerEligibilityResponse;
import com.tortaza.channel.retail.controller.CustomerTransactionInfo;
import com.tortaza.channel.retail.controller.CustomerTransactions;
import com.tortaza.channel.retail.controller.GefuTransactionsResponseData;
import com.tortaza.channel.retail.controller.LoanData;
import com.tortaza.channel.retail.controller.LoanScheduleData;
import com.tortaza.channel.retail.controller.MiniStatement;
import com.tortaza.channel.retail.controller.QuickTellerBillerDetailsData;
import com.tortaza.channel.retail.controller.QuickTellerBillersData;
import com.tortaza.channel.retail.controller.QuickTellerTansRequestData;
import com.tortaza.channel.retail.controller.QuicktellerCategory;
import com.tortaza.channel.retail.controller.RegisterInterestResponse;
import com.tortaza.channel.retail.controller.Response;
import com.tortaza.channel.retail.controller.ResponseStatus;
import com.tortaza.channel.retail.controller.SavedBeneficiariesData;
import com.tortaza.channel.retail.controller.SchGefuTransactionsRequestData;
import com.tortaza.channel.retail.controller.ServiceControllers;
import com.tortaza.channel.retail.controller.StopChequeRequestData;
import com.tortaza.channel.retail.controller.TdBookingCreation;
import com.tortaza.channel.retail.controller.TdDetails;
import com.tortaza.channel.retail.controller.TranDetailsWithBranch;

import standin.corebanking.CoreBank.Account;
import standin.corebanking.CoreBank.Card;
import standin.corebanking.CoreBank.Customer;
import standin.corebanking.CoreBank.Txn;

/**
 * The core-banking channel service's operations over CoreBank: logins and profiles, account lists
 * and statements, beneficiaries, scheduled transfers, bill payments, term deposits, loans, cards,
 * cheques and contact details. State changes are kept for later calls in the same JVM.
 */
@WebService(endpointInterface = "com.tortaza.channel.retail.controller.ServiceControllers",
		targetNamespace = "http://controller.retail.channel.tortaza.com/", serviceName = "ServiceControllers",
		portName = "ServiceControllersPort")
public class ServiceControllersStandIn implements ServiceControllers {

	private static final int MAX_LOGIN_TRIES = 3;
	private static final BigDecimal MIN_TD = new BigDecimal("10000");
	private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("ddMMyyyy");
	private static final DateTimeFormatter[] DATE_FORMATS = {DateTimeFormatter.ISO_LOCAL_DATE,
			DateTimeFormatter.ofPattern("dd-MM-yyyy"), DateTimeFormatter.ofPattern("dd/MM/yyyy"), DMY,
			new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH)};

	private static class Ben {
		String type;
		SavedBeneficiariesData data;
	}

	private static class Td {
		String account, ref, currency, rate;
		BigDecimal amount;
		int tenor;
		LocalDate start;
	}

	private static class Loan {
		String account, loanAccount;
		BigDecimal amount, rate;
		int months;
		LocalDate start;
	}

	private static final List<Ben> beneficiaries = new ArrayList<Ben>();
	private static final List<SchGefuTransactionsRequestData> schedules = new ArrayList<SchGefuTransactionsRequestData>();
	private static final List<Td> tds = new ArrayList<Td>();
	private static final List<Loan> loans = new ArrayList<Loan>();
	private static final Set<String> loanInterests = new HashSet<String>();
	private static final Set<String> stoppedCheques = new HashSet<String>();
	private static final Set<String> billRefs = new HashSet<String>();
	private static final List<CardServiceRequestData> cardRequests = new ArrayList<CardServiceRequestData>();
	private static long benSeq;

	static {
		for (Object o : CoreBank.data.getJSONArray("termDeposits")) {
			JSONObject j = (JSONObject) o;
			Td t = new Td();
			t.account = j.getString("account");
			t.ref = j.getString("ref");
			t.amount = new BigDecimal(j.getString("amount"));
			t.currency = j.getString("currency");
			t.rate = j.getString("rate");
			t.tenor = Integer.parseInt(j.getString("tenor"));
			t.start = LocalDate.parse(j.getString("startDate"));
			tds.add(t);
		}
		for (Object o : CoreBank.data.getJSONArray("loans")) {
			JSONObject j = (JSONObject) o;
			Loan l = new Loan();
			l.account = j.getString("account");
			l.loanAccount = j.getString("loanAccount");
			l.amount = new BigDecimal(j.getString("amount"));
			l.rate = new BigDecimal(j.getString("rate"));
			l.months = j.getInt("months");
			l.start = LocalDate.parse(j.getString("startDate"));
			loans.add(l);
		}
	}

	// ---- helpers

	private static String amt(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static BigDecimal parseAmount(String s) {
		try {
			return new BigDecimal(s.trim().replace(",", ""));
		} catch (Exception e) {
			return null;
		}
	}

	private static LocalDate parseDate(String s) {
		for (DateTimeFormatter f : DATE_FORMATS) {
			try {
				return LocalDate.parse(s.trim(), f);
			} catch (Exception e) {
				// next format
			}
		}
		return null;
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static Response response(String code, String description) {
		Response r = new Response();
		r.setCode(code);
		r.setDescription(description);
		return r;
	}

	private static ResponseStatus status(String code, String message) {
		ResponseStatus s = new ResponseStatus();
		s.setResponseCode(code);
		s.setResponseMessage(message);
		return s;
	}

	private static CustAcctInfo acctInfo(Customer c, Account a) {
		CustAcctInfo i = new CustAcctInfo();
		i.setAccountNo(a.number);
		i.setAccountname(c.name());
		i.setAccountcurrency(a.currency);
		i.setAccountproduct(a.product);
		i.setAccountstatus(a.status);
		i.setClearedBalance(amt(a.balance));
		i.setUnclearedBalance(amt(BigDecimal.ZERO));
		i.setAvailabletowithdraw(amt(a.available()));
		i.setNetbalance(amt(a.balance));
		i.setFlgstaff(a.staff);
		return i;
	}

	private static AccountListDao accountListDao(Customer c, Account a, String accright) {
		AccountListDao d = new AccountListDao();
		d.setAccountnumber(a == null ? null : a.number);
		d.setAccountname(c.name());
		d.setFirstname(c.firstName);
		d.setLastname(c.lastName);
		d.setUsername(c.userId);
		d.setMobilenumber(c.mobile);
		d.setCustomeremail(c.email);
		d.setAccountcurrency(a == null ? "NGN" : a.currency);
		d.setTransferlimit("transfer".equals(accright) ? "500000" : "0");
		d.setAccountstatus("Authorised");
		d.setAccright(accright);
		if (a != null) {
			d.getCustAcctInfo().add(acctInfo(c, a));
		}
		return d;
	}

	private static List<AccountListDao> accountList(String username, boolean withCards) {
		List<AccountListDao> list = new ArrayList<AccountListDao>();
		Customer c = CoreBank.customerByUserId(username);
		if (c == null) {
			return list;
		}
		synchronized (CoreBank.class) {
			for (String num : c.linked.keySet()) {
				list.add(accountListDao(c, CoreBank.account(num), c.linked.get(num)));
			}
			if (withCards) {
				list.addAll(creditCards(c));
			}
		}
		return list;
	}

	private static List<AccountListDao> creditCards(Customer c) {
		List<AccountListDao> list = new ArrayList<AccountListDao>();
		for (Account a : CoreBank.accountsOf(c.customerId)) {
			if (a.pan != null) {
				list.add(accountListDao(c, a, "view"));
			}
		}
		return list;
	}

	private static Account cardAccount(String pan) {
		synchronized (CoreBank.class) {
			for (Account a : CoreBank.accounts.values()) {
				if (a.pan != null && a.pan.equals(pan)) {
					return a;
				}
			}
		}
		return null;
	}

	private static List<MiniStatement> mini(Account a) {
		List<MiniStatement> list = new ArrayList<MiniStatement>();
		if (a == null) {
			return list;
		}
		synchronized (CoreBank.class) {
			for (int i = a.txns.size() - 1; i >= 0 && list.size() < 10; i--) {
				Txn t = a.txns.get(i);
				MiniStatement m = new MiniStatement();
				m.setTranDate(t.date.toString());
				m.setNarration(t.narration);
				m.setAmount(amt(t.amount));
				m.setDrCr(t.drCr);
				m.setBalance(amt(t.balanceAfter));
				list.add(m);
			}
		}
		return list;
	}

	private static CustomerTransactionInfo statement(Account a, String startDate, String endDate) {
		LocalDate from = parseDate(startDate == null ? "" : startDate);
		LocalDate to = parseDate(endDate == null ? "" : endDate);
		if (a == null || from == null || to == null) {
			return null;
		}
		CustomerTransactionInfo info = new CustomerTransactionInfo();
		CustomerTransactions ct = new CustomerTransactions();
		synchronized (CoreBank.class) {
			for (Txn t : a.txns) {
				if (t.date.isBefore(from) || t.date.isAfter(to)) {
					continue;
				}
				TranDetailsWithBranch d = new TranDetailsWithBranch();
				d.setDesc(t.narration);
				d.setRefNo(t.ref);
				d.setTDate(t.date.toString());
				d.setValueDate(t.date.toString());
				d.setWithdraw("D".equals(t.drCr) ? amt(t.amount) : "");
				d.setDeposit("C".equals(t.drCr) ? amt(t.amount) : "");
				d.setXrownumber(String.valueOf(ct.getTranDetails().size() + 1));
				d.setXybalance(amt(t.balanceAfter));
				ct.getTranDetails().add(d);
			}
		}
		if (!ct.getTranDetails().isEmpty()) {
			info.getAcctsumm().add(ct);
		}
		return info;
	}

	private static boolean owns(String userId, Account a) {
		Customer c = CoreBank.customerByUserId(userId);
		return c != null && a != null && c.customerId.equals(a.customerId);
	}

	private static String bankName(String code) {
		for (Object o : CoreBank.data.getJSONArray("banks")) {
			JSONObject j = (JSONObject) o;
			if (j.getString("code").equals(code)) {
				return j.getString("name");
			}
		}
		return null;
	}

	// ---- login and profile

	public String customerlogin(String username, String password, String arg2) {
		synchronized (CoreBank.class) {
			Customer c = CoreBank.customerByUserId(username);
			if (c == null) {
				return "INVALID";
			}
			if (c.blocked) {
				return "BLOCKED";
			}
			if (c.password == null || !c.password.equals(password)) {
				c.blocked = ++c.failedLogins >= MAX_LOGIN_TRIES;
				return c.blocked ? "BLOCKED" : "INVALID";
			}
			c.failedLogins = 0;
			return "SUCCESS~" + c.segment;
		}
	}

	public String validateUserId(String userId) {
		return CoreBank.customerByUserId(userId) != null ? "SUCCESS" : "User Does Not Exist";
	}

	public String updateUserPassword(String newPassword, String userId) {
		synchronized (CoreBank.class) {
			Customer c = CoreBank.customerByUserId(userId);
			if (c == null) {
				return "User Does Not Exist";
			}
			if (empty(newPassword)) {
				return "Invalid Password";
			}
			c.password = newPassword;
			c.failedLogins = 0;
			c.blocked = false;
			return "SUCCESS";
		}
	}

	public AccountListDao getCustomerFewDetails(String userId) {
		Customer c = CoreBank.customerByUserId(userId);
		if (c == null) {
			return null;
		}
		synchronized (CoreBank.class) {
			String primary = c.linked.isEmpty() ? null : c.linked.keySet().iterator().next();
			AccountListDao d = accountListDao(c, null, "transfer");
			d.setAccountnumber(primary);
			return d;
		}
	}

	public boolean isAccountExistOnNIB(String accountNumber) {
		Customer c = CoreBank.customerByAccount(accountNumber);
		return c != null && c.userId != null;
	}

	public List<CustomerAccts> getAccountSummary(String accountNumber) {
		List<CustomerAccts> list = new ArrayList<CustomerAccts>();
		Customer c = CoreBank.customerByAccount(accountNumber);
		if (c == null) {
			return list;
		}
		for (Account a : CoreBank.accountsOf(c.customerId)) {
			if (a.pan == null) {
				CustomerAccts ca = new CustomerAccts();
				ca.setAccountNumber(a.number);
				ca.setAccountName(c.name());
				ca.setCustomerId(c.customerId);
				list.add(ca);
			}
		}
		return list;
	}

	public ClientDetails getCustomerDetailsWithAcctNumber(String accountNumber) {
		Customer c = CoreBank.customerByAccount(accountNumber);
		if (c == null) {
			return null;
		}
		ClientDetails d = new ClientDetails();
		d.setCustomerName(c.name());
		d.setDateOfBirth(c.dob);
		d.setCustPhone(c.mobile);
		d.setAccountNumber(accountNumber);
		d.setUserId(c.userId);
		return d;
	}

	public String profileCustomers(ClientDetails clientDetails, String profileFlag) {
		synchronized (CoreBank.class) {
			Customer c = clientDetails == null ? null : CoreBank.customerByAccount(clientDetails.getAccountNumber());
			if (c == null) {
				return "Invalid Account Number";
			}
			if (c.userId != null) {
				return "Customer Already Profiled";
			}
			if (empty(clientDetails.getUserId())) {
				return "Invalid User Id";
			}
			if (CoreBank.customerByUserId(clientDetails.getUserId()) != null) {
				return "User Id Already Exists";
			}
			c.userId = clientDetails.getUserId();
			c.password = clientDetails.getPPassword();
			for (Account a : CoreBank.accountsOf(c.customerId)) {
				if (a.pan == null) {
					c.linked.put(a.number, "transfer");
				}
			}
			return "SUCCESS";
		}
	}

	public BizSegmentResponse getCustBizSegmentByUsername(String userId) {
		Customer c = CoreBank.customerByUserId(userId);
		BizSegmentResponse r = new BizSegmentResponse();
		r.setBizSegCategory(c == null ? null : c.segment);
		return r;
	}

	// ---- accounts and statements

	public List<AccountListDao> getAccountList(String username) {
		return accountList(username, false);
	}

	public List<AccountListDao> getAccountListWithCreditCardAccounts(String username) {
		return accountList(username, true);
	}

	public List<AccountListDao> getCreditCardList(String userId) {
		Customer c = CoreBank.customerByUserId(userId);
		if (c == null) {
			return new ArrayList<AccountListDao>();
		}
		synchronized (CoreBank.class) {
			return creditCards(c);
		}
	}

	public List<MiniStatement> getMiniStatement(String accountNumber) {
		return mini(CoreBank.account(accountNumber));
	}

	/** The PAN comes masked as first six digits, "%", last six digits. */
	public List<MiniStatement> getCreditCardMiniStatement(String maskedPan) {
		String[] parts = maskedPan == null ? new String[0] : maskedPan.split("%");
		if (parts.length == 2) {
			synchronized (CoreBank.class) {
				for (Account a : CoreBank.accounts.values()) {
					if (a.pan != null && a.pan.startsWith(parts[0]) && a.pan.endsWith(parts[1])) {
						return mini(a);
					}
				}
			}
		}
		return new ArrayList<MiniStatement>();
	}

	public CustomerTransactionInfo getAcctStatement(String accountNumber, String startDate, String endDate) {
		return statement(CoreBank.account(accountNumber), startDate, endDate);
	}

	public CustomerTransactionInfo getCreditCardStatement(String pan, String startDate, String endDate) {
		return statement(cardAccount(pan), startDate, endDate);
	}

	public String addAccount(String accountNumber, String userName) {
		synchronized (CoreBank.class) {
			Customer c = CoreBank.customerByUserId(userName);
			Account a = CoreBank.account(accountNumber);
			if (c == null) {
				return "User Does Not Exist";
			}
			if (a == null || a.pan != null) {
				return "Invalid Account Number";
			}
			if (!a.customerId.equals(c.customerId)) {
				return "Account Does Not Belong To User";
			}
			if (c.linked.containsKey(a.number)) {
				return "Account Already Added";
			}
			c.linked.put(a.number, "transfer");
			return "SUCCESS";
		}
	}

	/** flag: "transfer" or "view" sets the account's access right on the profile, "delete" removes it. */
	public String modifyAccount(String accountNumber, String userName, String flag, String maker) {
		synchronized (CoreBank.class) {
			Customer c = CoreBank.customerByUserId(userName);
			if (c == null) {
				return "User Does Not Exist";
			}
			if (!c.linked.containsKey(accountNumber)) {
				return "Account Not On Profile";
			}
			if ("delete".equalsIgnoreCase(flag)) {
				if (c.linked.size() == 1) {
					return "Cannot Remove The Only Account";
				}
				c.linked.remove(accountNumber);
			} else if ("transfer".equalsIgnoreCase(flag) || "view".equalsIgnoreCase(flag)) {
				c.linked.put(accountNumber, flag.toLowerCase());
			} else {
				return "Invalid Flag";
			}
			return "SUCCESS";
		}
	}

	public Response isStaffAccount(String accountNumber) {
		Account a = CoreBank.account(accountNumber);
		if (a == null) {
			return response("25", "Account not found");
		}
		return "Y".equals(a.staff) ? response("00", "Staff account") : response("01", "Not a staff account");
	}

	public String getAccountRM(String accountNumber) {
		Account a = CoreBank.account(accountNumber);
		return a == null ? null : a.rm;
	}

	// ---- beneficiaries

	private static String saveBen(String type, SavedBeneficiariesData d) {
		synchronized (CoreBank.class) {
			if (d == null || CoreBank.customerByUserId(d.getUserName()) == null || empty(d.getBeneficiaryAccount())
					|| !d.getBeneficiaryAccount().matches("[0-9A-Za-z]+")) {
				return null;
			}
			if ("UNION".equals(type) && CoreBank.account(d.getBeneficiaryAccount()) == null) {
				return null;
			}
			if ("LOCAL".equals(type) && bankName(d.getDestinationBank()) == null) {
				return null;
			}
			for (Ben b : beneficiaries) {
				if (b.type.equals(type) && b.data.getUserName().equalsIgnoreCase(d.getUserName())
						&& b.data.getBeneficiaryAccount().equals(d.getBeneficiaryAccount())) {
					return null;
				}
			}
			Ben b = new Ben();
			b.type = type;
			b.data = d;
			d.setBeneficiaryId(++benSeq);
			beneficiaries.add(b);
			return "Beneficiary Saved Successfully with id " + benSeq;
		}
	}

	/** types: the beneficiary types to return, null for all. */
	private static List<SavedBeneficiariesData> fetchBen(String userName, Long id, String... types) {
		List<SavedBeneficiariesData> list = new ArrayList<SavedBeneficiariesData>();
		synchronized (CoreBank.class) {
			for (Ben b : beneficiaries) {
				boolean typeOk = types.length == 0;
				for (String t : types) {
					typeOk |= t.equals(b.type);
				}
				if (typeOk && b.data.getUserName().equalsIgnoreCase(userName)
						&& (id == null || b.data.getBeneficiaryId() == id)) {
					list.add(b.data);
				}
			}
		}
		return list;
	}

	private static String deleteBen(long id, String... types) {
		synchronized (CoreBank.class) {
			for (Ben b : beneficiaries) {
				if (b.data.getBeneficiaryId() == id && java.util.Arrays.asList(types).contains(b.type)) {
					beneficiaries.remove(b);
					return "Beneficiary Deleted Successfully";
				}
			}
		}
		return "Beneficiary Not Found";
	}

	public String saveBenefciary(SavedBeneficiariesData beneficiary) {
		return saveBen("LOCAL", beneficiary);
	}

	public String saveUnionBenefciary(SavedBeneficiariesData beneficiary) {
		return saveBen("UNION", beneficiary);
	}

	public String saveFxBenefciary(SavedBeneficiariesData beneficiary) {
		return saveBen("FX", beneficiary);
	}

	public List<SavedBeneficiariesData> fetchSavedBeneficiariesByBeneficiaryId(String userName, long beneficiaryId) {
		return fetchBen(userName, beneficiaryId, "LOCAL", "FX");
	}

	public List<SavedBeneficiariesData> fetchUnionSavedBeneficiariesByBeneficiaryId(String userName, long beneficiaryId) {
		return fetchBen(userName, beneficiaryId, "UNION");
	}

	public List<SavedBeneficiariesData> fetchAllSavedBeneficiariesByUserName(String userName) {
		return fetchBen(userName, null);
	}

	public List<SavedBeneficiariesData> fetchSavedBeneficiariesByUserName(String userName) {
		return fetchBen(userName, null, "LOCAL");
	}

	public List<SavedBeneficiariesData> fetchUnionSavedBeneficiariesByUserName(String userName) {
		return fetchBen(userName, null, "UNION");
	}

	public List<SavedBeneficiariesData> fetchSavedFxBeneficiariesByUserName(String userName) {
		return fetchBen(userName, null, "FX");
	}

	public String deleteBenefciary(long beneficiaryId) {
		return deleteBen(beneficiaryId, "LOCAL", "FX");
	}

	public String deleteUnionBenefciary(long beneficiaryId) {
		return deleteBen(beneficiaryId, "UNION");
	}

	// ---- reference data and bills

	public List<BranchData> loadBranches() {
		List<BranchData> list = new ArrayList<BranchData>();
		for (Object o : CoreBank.data.getJSONArray("branches")) {
			BranchData b = new BranchData();
			b.setBranchCode(((JSONObject) o).getString("code"));
			b.setBranchName(((JSONObject) o).getString("name"));
			list.add(b);
		}
		return list;
	}

	public List<BankData> loadBanks() {
		List<BankData> list = new ArrayList<BankData>();
		for (Object o : CoreBank.data.getJSONArray("banks")) {
			BankData b = new BankData();
			b.setBankCode(((JSONObject) o).getString("code"));
			b.setBankName(((JSONObject) o).getString("name"));
			list.add(b);
		}
		return list;
	}

	public List<QuicktellerCategory> getQuicktellerCategories() {
		List<QuicktellerCategory> list = new ArrayList<QuicktellerCategory>();
		for (Object o : CoreBank.data.getJSONArray("categories")) {
			QuicktellerCategory c = new QuicktellerCategory();
			c.setId(((JSONObject) o).getString("id"));
			c.setName(((JSONObject) o).getString("name"));
			list.add(c);
		}
		return list;
	}

	private static String categoryName(String id) {
		for (Object o : CoreBank.data.getJSONArray("categories")) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return ((JSONObject) o).getString("name");
			}
		}
		return "";
	}

	/** category: "" for every biller, else a category name (any case) or id. */
	public List<QuickTellerBillersData> getBillers(String category) {
		List<QuickTellerBillersData> list = new ArrayList<QuickTellerBillersData>();
		for (Object o : CoreBank.data.getJSONArray("billers")) {
			JSONObject j = (JSONObject) o;
			String name = categoryName(j.getString("category"));
			if (empty(category) || category.equalsIgnoreCase(name) || category.equals(j.getString("category"))) {
				QuickTellerBillersData b = new QuickTellerBillersData();
				b.setBillerId(j.getString("id"));
				b.setBillerName(j.getString("name"));
				b.setCategoryName(name);
				list.add(b);
			}
		}
		return list;
	}

	public List<QuickTellerBillerDetailsData> getBillerDetails(String billerId) {
		List<QuickTellerBillerDetailsData> list = new ArrayList<QuickTellerBillerDetailsData>();
		for (Object o : CoreBank.data.getJSONArray("billers")) {
			JSONObject j = (JSONObject) o;
			if (j.getString("id").equals(billerId)) {
				for (Object i : j.getJSONArray("items")) {
					QuickTellerBillerDetailsData d = new QuickTellerBillerDetailsData();
					d.setBillerId(billerId);
					d.setPaymentCode(((JSONObject) i).getString("code"));
					d.setItemName(((JSONObject) i).getString("name"));
					d.setAmount(((JSONObject) i).getString("amount"));
					list.add(d);
				}
			}
		}
		return list;
	}

	private static boolean paymentCodeExists(String code) {
		for (Object o : CoreBank.data.getJSONArray("billers")) {
			for (Object i : ((JSONObject) o).getJSONArray("items")) {
				if (((JSONObject) i).getString("code").equals(code)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Debits the amount (bill plus fee) from the debit account; "00" approved. */
	public GefuTransactionsResponseData notifyQuickTellerBillsPaymentTransaction(QuickTellerTansRequestData request) {
		GefuTransactionsResponseData r = new GefuTransactionsResponseData();
		BigDecimal amount = request == null || request.getAmount() == null ? null : parseAmount(request.getAmount());
		String code;
		synchronized (CoreBank.class) {
			if (request == null || !paymentCodeExists(request.getPaymentCode())) {
				code = "70";
			} else if (!empty(request.getRequestReference()) && billRefs.contains(request.getRequestReference())) {
				code = "26";
			} else {
				code = CoreBank.post(request.getDebitAccountNumber(), "D", amount, request.getNarration(),
						request.getRequestReference());
				if (CoreBank.OK.equals(code) && !empty(request.getRequestReference())) {
					billRefs.add(request.getRequestReference());
				}
			}
		}
		r.setResponseCode(code);
		r.setResponseMessage(CoreBank.OK.equals(code) ? "Approved" : "70".equals(code) ? "Unknown payment code"
				: "26".equals(code) ? "Duplicate request reference" : CoreBank.NO_ACCOUNT.equals(code) ? "Invalid debit account"
						: CoreBank.NO_FUNDS.equals(code) ? "Insufficient funds" : "Invalid amount");
		return r;
	}

	// ---- scheduled transfers

	private static SchGefuTransactionsRequestData schedule(SchGefuTransactionsRequestData req, boolean union) {
		SchGefuTransactionsRequestData r = req == null ? new SchGefuTransactionsRequestData() : req;
		LocalDate start = empty(r.getStartDate()) ? null : parseDate(r.getStartDate());
		LocalDate end = empty(r.getEndDate()) ? null : parseDate(r.getEndDate());
		Account from = CoreBank.account(r.getOriginatorAccountNumber());
		synchronized (CoreBank.class) {
			String code = "00";
			String msg = "Transfer scheduled successfully";
			if (!owns(r.getUserID(), from)) {
				code = "25";
				msg = "Invalid originator account";
			} else if (r.getAmount() <= 0) {
				code = "13";
				msg = "Invalid amount";
			} else if (union ? CoreBank.account(r.getBeneficiaryAccountNumber()) == null
					: bankName(r.getDestinationBankCode()) == null || empty(r.getBeneficiaryAccountNumber())) {
				code = "25";
				msg = union ? "Invalid beneficiary account" : "Invalid destination bank";
			} else if (start == null || end == null || end.isBefore(start) || empty(r.getFrequency())) {
				code = "12";
				msg = "Invalid schedule dates or frequency";
			} else {
				for (SchGefuTransactionsRequestData s : schedules) {
					if (s.getBatchId() != null && s.getBatchId().equals(r.getBatchId())) {
						code = "26";
						msg = "Duplicate batch id";
					}
				}
			}
			r.setResponseCode(code);
			r.setResponseMessage(msg);
			if ("00".equals(code)) {
				schedules.add(r);
			}
		}
		return r;
	}

	public SchGefuTransactionsRequestData scheduledGefuTransaction(SchGefuTransactionsRequestData request) {
		return schedule(request, true);
	}

	public SchGefuTransactionsRequestData scheduledNipTransfer(SchGefuTransactionsRequestData request) {
		return schedule(request, false);
	}

	public List<SchGefuTransactionsRequestData> fetchscheduledGefuTransactionByUserName(String userName) {
		List<SchGefuTransactionsRequestData> list = new ArrayList<SchGefuTransactionsRequestData>();
		synchronized (CoreBank.class) {
			for (SchGefuTransactionsRequestData s : schedules) {
				if (s.getUserID() != null && s.getUserID().equalsIgnoreCase(userName)) {
					list.add(s);
				}
			}
		}
		return list;
	}

	// ---- term deposits

	private static List<TdDetails> tdList(String accountNumber) {
		List<TdDetails> list = new ArrayList<TdDetails>();
		synchronized (CoreBank.class) {
			for (Td t : tds) {
				if (t.account.equals(accountNumber)) {
					TdDetails d = new TdDetails();
					d.setAccountNumber(t.account);
					d.setContractRefNo(t.ref);
					d.setAmount(amt(t.amount));
					d.setCurrency(t.currency);
					d.setInterestRate(t.rate);
					d.setTenor(String.valueOf(t.tenor));
					d.setMaturityDate(t.start.plusDays(t.tenor).toString());
					list.add(d);
				}
			}
		}
		return list;
	}

	public List<TdDetails> viewTdDetails(String accountNumber) {
		return tdList(accountNumber);
	}

	public List<TdDetails> viewTdDetailsList(String accountNumber) {
		return tdList(accountNumber);
	}

	/** Debits the amount from the counterparty account and books the deposit: "00####..." or "code####reason". */
	public String initiateBookTdRequests(TdBookingCreation request) {
		if (request == null) {
			return "12####Invalid request";
		}
		Account a = CoreBank.account(request.getPCpty());
		BigDecimal amount = request.getPAmt() == null ? null : parseAmount(request.getPAmt());
		int tenor;
		try {
			tenor = Integer.parseInt(request.getPTenor().trim());
		} catch (Exception e) {
			tenor = 0;
		}
		synchronized (CoreBank.class) {
			if (a == null || a.pan != null) {
				return "25####Invalid debit account";
			}
			if (!owns(request.getPUser(), a)) {
				return "01####Account does not belong to user";
			}
			if (amount == null || amount.compareTo(MIN_TD) < 0) {
				return "13####Minimum deposit amount is " + amt(MIN_TD);
			}
			if (tenor < 30) {
				return "12####Minimum tenor is 30 days";
			}
			if (request.getPCcy() != null && !request.getPCcy().equalsIgnoreCase(a.currency)) {
				return "12####Currency does not match the debit account";
			}
			String ref = CoreBank.nextRef("TD" + a.branch);
			String code = CoreBank.post(a.number, "D", amount, "TERM DEPOSIT " + ref, ref);
			if (!CoreBank.OK.equals(code)) {
				return code + "####Insufficient funds";
			}
			Td t = new Td();
			t.account = a.number;
			t.ref = ref;
			t.amount = amount;
			t.currency = a.currency;
			t.rate = tenor < 90 ? "8.00" : tenor < 180 ? "9.50" : "10.50";
			t.tenor = tenor;
			t.start = LocalDate.now();
			tds.add(t);
			return "00####Term deposit booked, contract " + ref;
		}
	}

	// ---- loans

	private static BigDecimal instalmentPrincipal(Loan l) {
		return l.amount.divide(BigDecimal.valueOf(l.months), 2, RoundingMode.HALF_UP);
	}

	/** What the loan account owes: its debit balance, which repayments reduce. */
	private static BigDecimal outstanding(Loan l) {
		return CoreBank.account(l.loanAccount).balance.negate().max(BigDecimal.ZERO);
	}

	public List<LoanData> getLoanDetails(String accountNumber) {
		List<LoanData> list = new ArrayList<LoanData>();
		for (Loan l : loans) {
			if (l.account.equals(accountNumber)) {
				LoanData d = new LoanData();
				d.setAccountNumber(l.account);
				d.setLoanAccountNumber(l.loanAccount);
				d.setLoanAmount(amt(l.amount));
				d.setOutstandingBalance(amt(outstanding(l)));
				d.setMaturityDate(l.start.plusMonths(l.months).toString());
				list.add(d);
			}
		}
		return list;
	}

	/** Equal principal instalments, interest on the reducing balance at rate/12 per month. */
	public List<LoanScheduleData> getLoanSchedule(String accountNumber) {
		List<LoanScheduleData> list = new ArrayList<LoanScheduleData>();
		for (Loan l : loans) {
			if (l.account.equals(accountNumber) || l.loanAccount.equals(accountNumber)) {
				BigDecimal principal = instalmentPrincipal(l);
				for (int k = 0; k < l.months; k++) {
					BigDecimal left = l.amount.subtract(principal.multiply(BigDecimal.valueOf(k)));
					BigDecimal interest = left.multiply(l.rate).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
					LoanScheduleData d = new LoanScheduleData();
					d.setDueDate(l.start.plusMonths(k + 1).toString());
					d.setPrincipalDue(amt(principal));
					d.setInterestDue(amt(interest));
					d.setTotalDue(amt(principal.add(interest)));
					list.add(d);
				}
			}
		}
		return list;
	}

	/**
	 * Eligible when the customer has no running loan and the account holds at least 10,000: up to
	 * three times the balance (at most 1,000,000, in thousands) over 6 months at 2.5% a month flat.
	 */
	public CustomerEligibilityResponse getCustomerLoanEligibility(String accountNumber) {
		CustomerEligibilityResponse r = new CustomerEligibilityResponse();
		Account a = CoreBank.account(accountNumber);
		Customer c = CoreBank.customerByAccount(accountNumber);
		if (a == null || a.pan != null) {
			r.setEligibilityStatusResponse(status("25", "Account not found"));
			r.setEligible("N");
			return r;
		}
		r.setCustomername(c.name());
		r.setCustomerid(c.customerId);
		r.setAccountnumber(a.number);
		boolean running = false;
		for (Account own : CoreBank.accountsOf(c.customerId)) {
			for (Loan l : loans) {
				running |= l.account.equals(own.number) && outstanding(l).signum() > 0;
			}
		}
		if (running || a.balance.compareTo(new BigDecimal("10000")) < 0) {
			r.setEligibilityStatusResponse(status("01", running ? "Customer has a running loan" : "Balance too low"));
			r.setEligible("N");
			return r;
		}
		BigDecimal max = a.balance.multiply(BigDecimal.valueOf(3)).min(new BigDecimal("1000000"))
				.divide(BigDecimal.valueOf(1000), 0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(1000));
		BigDecimal monthly = max.divide(BigDecimal.valueOf(6), 2, RoundingMode.HALF_UP)
				.add(max.multiply(new BigDecimal("0.025")));
		r.setEligibilityStatusResponse(status("00", "Customer is eligible"));
		r.setEligible("Y");
		r.setEligibleloanmaxamount(amt(max));
		r.setEligibleinterstrate("2.5");
		r.setEligibleloantenor("6");
		r.setMonthlyinstaltmentamount(amt(monthly));
		r.setExpirydate(LocalDate.now().plusDays(30).format(DMY));
		return r;
	}

	public RegisterInterestResponse registerForPreApprovedLoan(String accountNumber) {
		RegisterInterestResponse r = new RegisterInterestResponse();
		CustomerEligibilityResponse e = getCustomerLoanEligibility(accountNumber);
		synchronized (CoreBank.class) {
			if (!"Y".equals(e.getEligible())) {
				r.setInterestResponse(status("01", e.getEligibilityStatusResponse().getResponseMessage()));
			} else if (!loanInterests.add(accountNumber)) {
				r.setInterestResponse(status("01", "Interest already registered"));
			} else {
				r.setInterestResponse(status("00", "Interest registered successfully"));
			}
		}
		return r;
	}

	// ---- cards

	/** The customer's debit cards that are not hotlisted. */
	public List<CardAccountDetail> getDebitCardsByUsername2(String userId) {
		List<CardAccountDetail> list = new ArrayList<CardAccountDetail>();
		Customer c = CoreBank.customerByUserId(userId);
		if (c == null) {
			return list;
		}
		for (Card k : CoreBank.debitCardsOf(c.customerId)) {
			if (!k.blocked) {
				CardAccountDetail d = new CardAccountDetail();
				d.setPAN(k.pan);
				d.setExpiryDate(k.expiry);
				d.setType(k.type);
				d.setAccountNumber(k.account);
				list.add(d);
			}
		}
		return list;
	}

	public String hotlistDebitCard(String accountId, String cardNumber, String userId) {
		synchronized (CoreBank.class) {
			Card k = CoreBank.debitCard(cardNumber);
			if (k == null) {
				return "Invalid card number";
			}
			if (!k.account.equals(accountId) || !empty(userId) && !owns(userId, CoreBank.account(accountId))) {
				return "Card does not belong to the account holder";
			}
			if (k.blocked) {
				return "Card already blocked";
			}
			k.blocked = true;
			return "Card blocked successfully";
		}
	}

	public CardServiceRequestData initiateCardRequest(CardServiceRequestData request) {
		CardServiceRequestData r = request == null ? new CardServiceRequestData() : request;
		Account a = CoreBank.account(r.getAccountNo());
		synchronized (CoreBank.class) {
			if (a == null || a.pan != null) {
				r.setResponseCode("25");
				r.setResponseMessage("Invalid account number");
			} else if (empty(r.getCardType())) {
				r.setResponseCode("12");
				r.setResponseMessage("Card type required");
			} else {
				r.setResponseCode("00");
				r.setResponseMessage("Card request logged successfully");
				cardRequests.add(r);
			}
		}
		return r;
	}

	// ---- contact details and BVN (description "label~value" on reads)

	public Response getCurrentBVN(String accountNumber, String bvn) {
		Customer c = CoreBank.customerByAccount(accountNumber);
		if (c == null) {
			return response("25", "Account not found");
		}
		if (c.bvn == null) {
			return response("02", "No BVN on record");
		}
		return c.bvn.equals(bvn) ? response("00", "BVN~" + c.bvn) : response("01", "BVN does not match our record");
	}

	public Response updateBVN(String bvn, String accountNumber, String channel, String userId) {
		synchronized (CoreBank.class) {
			Customer c = CoreBank.customerByAccount(accountNumber);
			if (c == null) {
				return response("25", "Account not found");
			}
			if (bvn == null || !bvn.matches("\\d{11}")) {
				return response("12", "BVN must be 11 digits");
			}
			c.bvn = bvn;
			return response("00", "BVN updated successfully");
		}
	}

	public Response getCurrentPhoneCeva(String accountNumber) {
		Customer c = CoreBank.customerByAccount(accountNumber);
		return c == null ? response("25", "Account not found") : response("00", "Phone number~" + c.mobile);
	}

	public Response updatePhoneNumber(String phoneNumber, String accountNumber, String channel, String userId) {
		synchronized (CoreBank.class) {
			Customer c = CoreBank.customerByAccount(accountNumber);
			if (c == null) {
				return response("25", "Account not found");
			}
			if (phoneNumber == null || !phoneNumber.matches("\\+?\\d{10,14}")) {
				return response("12", "Invalid phone number");
			}
			c.mobile = phoneNumber;
			return response("00", "Phone number updated successfully");
		}
	}

	public Response getCurrentEmailCeva(String accountNumber) {
		Customer c = CoreBank.customerByAccount(accountNumber);
		if (c == null) {
			return response("25", "Account not found");
		}
		return empty(c.email) ? response("01", "No e-mail address on record") : response("00", "Email~" + c.email);
	}

	public Response updateEmailAddress(String accountNumber, String email, String channel, String userId) {
		synchronized (CoreBank.class) {
			Customer c = CoreBank.customerByAccount(accountNumber);
			if (c == null) {
				return response("25", "Account not found");
			}
			if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return response("12", "Invalid e-mail address");
			}
			c.email = email;
			return response("00", "E-mail address updated successfully");
		}
	}

	// ---- cheques

	public StopChequeRequestData initiateStopCheque(StopChequeRequestData request) {
		StopChequeRequestData r = request == null ? new StopChequeRequestData() : request;
		Account a = CoreBank.account(r.getAccountNumber());
		synchronized (CoreBank.class) {
			if (a == null || a.pan != null) {
				r.setResponseCode("25");
				r.setResponseMessage("Invalid account number");
			} else if (empty(r.getXRef())) {
				r.setResponseCode("12");
				r.setResponseMessage("Cheque number required");
			} else if (!stoppedCheques.add(a.number + "/" + r.getXRef())) {
				r.setResponseCode("01");
				r.setResponseMessage("Cheque already stopped");
			} else {
				r.setStopPayNumber(CoreBank.nextRef("SP"));
				r.setResponseCode("00");
				r.setResponseMessage("Stop cheque request successful");
			}
		}
		return r;
	}

	public ChequeData makeChequeBookRequest(ChequeData request) {
		ChequeData r = request == null ? new ChequeData() : request;
		Account a = CoreBank.account(r.getAccountNumber());
		long start = -1;
		long end = -1;
		try {
			start = Long.parseLong(r.getStartRange().trim());
			end = Long.parseLong(r.getEndRange().trim());
		} catch (Exception e) {
			// stays invalid
		}
		if (a == null || a.pan != null) {
			r.setResponseCode("25");
			r.setResponseMessage("Invalid account number");
		} else if (start < 0 || end < start) {
			r.setResponseCode("12");
			r.setResponseMessage("Invalid cheque range");
		} else {
			r.setSercieRequestId(Long.parseLong(CoreBank.nextRef("")));
			r.setServiceTypeId(2);
			r.setResponseCode("00");
			r.setResponseMessage("Cheque book request successful");
		}
		return r;
	}
}
