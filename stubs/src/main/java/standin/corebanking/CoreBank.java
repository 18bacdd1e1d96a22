// Stand-in for the bank's core-banking system: the in-memory bank behind the core-banking channel
// SOAP stand-in and the other bank stand-ins (REST gateway, card service, account opening, wallet).
package standin.corebanking;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * In-memory bank seeded from standin/corebank.json (customers, accounts with transactions, cards,
 * term deposits, loans, billers, branches, banks). Static API for the stand-ins in this JVM:
 * look-ups, postings (balances move, insufficient funds refused), new customers and accounts.
 */
public final class CoreBank {

	public static final String OK = "00";
	public static final String NO_ACCOUNT = "25";
	public static final String BAD_AMOUNT = "13";
	public static final String NO_FUNDS = "51";

	public static class Customer {
		public String customerId, userId, password, firstName, lastName, mobile, email, dob, bvn, segment;
		public boolean blocked;
		public int failedLogins;
		/** Accounts on the user's channel profile, with their access right ("transfer" or "view"). */
		public final Map<String, String> linked = new LinkedHashMap<String, String>();

		public String name() {
			return firstName + " " + lastName;
		}
	}

	public static class Account {
		public String number, customerId, product, currency = "NGN", branch, rm, staff = "N", status = "ACCOUNT OPEN REGULAR";
		public String pan, expiry;
		public BigDecimal balance = BigDecimal.ZERO, limit = BigDecimal.ZERO;
		public final List<Txn> txns = new ArrayList<Txn>();

		public BigDecimal available() {
			return balance.add(limit);
		}
	}

	public static class Txn {
		public LocalDate date;
		public String drCr, narration, ref;
		public BigDecimal amount, balanceAfter;
	}

	public static class Card {
		public String pan, expiry, type, account;
		public boolean blocked;
	}

	static final List<Card> debitCards = new ArrayList<Card>();
	static final Map<String, Customer> customers = new LinkedHashMap<String, Customer>();
	static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	static JSONObject data;
	private static long seq = 1000;

	static {
		load();
	}

	private CoreBank() {
	}

	private static void load() {
		try (InputStream in = CoreBank.class.getResourceAsStream("/standin/corebank.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("standin/corebank.json unreadable", e);
		}
		for (Object o : data.getJSONArray("customers")) {
			JSONObject j = (JSONObject) o;
			Customer c = new Customer();
			c.customerId = j.getString("customerId");
			c.userId = j.optString("userId", null);
			c.password = j.optString("password", null);
			c.firstName = j.getString("firstName");
			c.lastName = j.getString("lastName");
			c.mobile = j.getString("mobile");
			c.email = j.optString("email", null);
			c.dob = j.getString("dob");
			c.bvn = j.optString("bvn", null);
			c.segment = j.optString("segment", null);
			customers.put(c.customerId, c);
		}
		for (Object o : data.getJSONArray("accounts")) {
			JSONObject j = (JSONObject) o;
			Account a = new Account();
			a.number = j.getString("number");
			a.customerId = j.getString("customerId");
			a.product = j.getString("product");
			a.branch = j.getString("branch");
			a.balance = new BigDecimal(j.getString("openingBalance"));
			a.rm = j.getString("rm");
			a.staff = j.getString("staff");
			a.pan = j.optString("pan", null);
			a.expiry = j.optString("expiry", null);
			a.limit = new BigDecimal(j.optString("limit", "0"));
			accounts.put(a.number, a);
			Customer c = customers.get(a.customerId);
			if (c.userId != null && a.pan == null && j.optBoolean("linked", true)) {
				c.linked.put(a.number, "transfer");
			}
		}
		for (Object o : data.getJSONArray("debitCards")) {
			JSONObject j = (JSONObject) o;
			Card k = new Card();
			k.pan = j.getString("pan");
			k.expiry = j.getString("expiry");
			k.type = j.getString("type");
			k.account = j.getString("account");
			debitCards.add(k);
		}
		for (Object o : data.getJSONArray("transactions")) {
			JSONObject j = (JSONObject) o;
			addTxn(accounts.get(j.getString("account")), LocalDate.parse(j.getString("date")), j.getString("drcr"),
					new BigDecimal(j.getString("amount")), j.getString("narration"), null);
		}
	}

	public static synchronized String nextRef(String prefix) {
		return prefix + (++seq);
	}

	private static Txn addTxn(Account a, LocalDate date, String drCr, BigDecimal amount, String narration, String ref) {
		Txn t = new Txn();
		t.date = date;
		t.drCr = drCr;
		t.amount = amount;
		t.narration = narration;
		t.ref = ref != null ? ref : nextRef("FT");
		a.balance = "D".equals(drCr) ? a.balance.subtract(amount) : a.balance.add(amount);
		t.balanceAfter = a.balance;
		a.txns.add(t);
		return t;
	}

	public static synchronized Customer customerByUserId(String userId) {
		for (Customer c : customers.values()) {
			if (c.userId != null && c.userId.equalsIgnoreCase(userId)) {
				return c;
			}
		}
		return null;
	}

	public static synchronized Customer customerById(String customerId) {
		return customers.get(customerId);
	}

	public static synchronized Customer customerByAccount(String accountNo) {
		Account a = account(accountNo);
		return a == null ? null : customers.get(a.customerId);
	}

	/** Matches on the last 10 digits, so 0803..., 234803... and +234803... find the same customer. */
	public static synchronized Customer customerByMobile(String mobile) {
		String tail = lastTen(mobile);
		for (Customer c : customers.values()) {
			if (!tail.isEmpty() && tail.equals(lastTen(c.mobile))) {
				return c;
			}
		}
		return null;
	}

	private static String lastTen(String mobile) {
		String d = mobile == null ? "" : mobile.replaceAll("\\D", "");
		return d.length() > 10 ? d.substring(d.length() - 10) : d;
	}

	public static synchronized Account account(String accountNo) {
		return accountNo == null ? null : accounts.get(accountNo.trim());
	}

	public static synchronized List<Account> accountsOf(String customerId) {
		List<Account> list = new ArrayList<Account>();
		for (Account a : accounts.values()) {
			if (a.customerId.equals(customerId)) {
				list.add(a);
			}
		}
		return list;
	}

	public static synchronized Card debitCard(String pan) {
		for (Card k : debitCards) {
			if (k.pan.equals(pan)) {
				return k;
			}
		}
		return null;
	}

	/** The debit cards on the customer's accounts, hotlisted ones included. */
	public static synchronized List<Card> debitCardsOf(String customerId) {
		List<Card> list = new ArrayList<Card>();
		for (Card k : debitCards) {
			if (customerId.equals(accounts.get(k.account).customerId)) {
				list.add(k);
			}
		}
		return list;
	}

	/**
	 * Debits ("D") or credits ("C") an account and records the line. Returns OK, NO_ACCOUNT,
	 * BAD_AMOUNT, or NO_FUNDS when a debit exceeds the available balance (balance plus limit).
	 */
	public static synchronized String post(String accountNo, String drCr, BigDecimal amount, String narration, String ref) {
		Account a = account(accountNo);
		if (a == null) {
			return NO_ACCOUNT;
		}
		if (amount == null || amount.signum() <= 0 || !("D".equals(drCr) || "C".equals(drCr))) {
			return BAD_AMOUNT;
		}
		if ("D".equals(drCr) && a.available().compareTo(amount) < 0) {
			return NO_FUNDS;
		}
		addTxn(a, LocalDate.now(), drCr, amount, narration, ref);
		return OK;
	}

	/** Debits one account and credits the other, both or neither; codes as post. */
	public static synchronized String transfer(String from, String to, BigDecimal amount, String narration, String ref) {
		if (account(to) == null) {
			return NO_ACCOUNT;
		}
		String code = post(from, "D", amount, narration, ref);
		if (OK.equals(code)) {
			post(to, "C", amount, narration, ref);
		}
		return code;
	}

	/** A new customer without channel profile; returns it with its new customer id. */
	public static synchronized Customer newCustomer(String firstName, String lastName, String mobile, String email, String dob, String bvn) {
		Customer c = new Customer();
		long id = 100000 + customers.size();
		do {
			c.customerId = String.valueOf(++id);
		} while (customers.containsKey(c.customerId));
		c.firstName = firstName;
		c.lastName = lastName;
		c.mobile = mobile;
		c.email = email;
		c.dob = dob;
		c.bvn = bvn;
		c.segment = "RETAIL";
		customers.put(c.customerId, c);
		return c;
	}

	/** Opens a zero-balance account for an existing customer; null if the customer is unknown. */
	public static synchronized Account openAccount(String customerId, String product, String branch) {
		if (!customers.containsKey(customerId)) {
			return null;
		}
		Account a = new Account();
		String b = branch == null || branch.isEmpty() ? "001" : branch;
		String num;
		do {
			num = b.substring(Math.max(0, b.length() - 3)) + String.format("%07d", ++seq % 10000000);
		} while (accounts.containsKey(num));
		a.number = num;
		a.customerId = customerId;
		a.product = product;
		a.branch = b;
		a.rm = "BELLO MUSA";
		accounts.put(num, a);
		return a;
	}
}
