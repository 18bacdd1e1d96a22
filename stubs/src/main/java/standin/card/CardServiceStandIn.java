// Stand-in for the bank's card management service (FEP CardService.asmx, port CardServiceSoap;
// setting service.fep.url), reached through the FEP consumer library.
package standin.card;

import com.tortaza.unioncms.api.CardServiceSoap;

import fepwebserviceconsumertest.OpsEncDec;
import fepwebserviceconsumertest.Settings;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.crypto.Cipher;
import javax.jws.WebService;

import standin.corebanking.CoreBank;

/**
 * The card management service over the debit cards of the core-banking stand-in (CoreBank).
 * Arguments come encrypted: OpsEncDec with the FEP settings' SecretKey, or (card disabling and
 * limit updates) RSA with the FEP settings' public key, decrypted here with the matching private
 * key. Answers: "0|..." on success, "!<CardDetailList>..." for card lists, otherwise
 * "code|description". Disabled cards and the three limits of each card are kept here; hotlisting
 * blocks the card in CoreBank.
 */
@WebService(endpointInterface = "com.tortaza.unioncms.api.CardServiceSoap", targetNamespace = "http://tortaza.com/unioncms/api/",
		serviceName = "CardService", portName = "CardServiceSoap")
public class CardServiceStandIn implements CardServiceSoap {

	private static final String MODULE_ID = "UnionMobile";
	private static final int POS = 0, WEB = 1, ATM = 2;
	private static final String[] LIMIT_NAMES = { "POSPurchaseLimit", "ATMCardWebLimit", "ATMWithdrawalLimit" };
	private static final BigDecimal[] DEFAULT_LIMITS = { new BigDecimal("500000"), new BigDecimal("200000"), new BigDecimal("150000") };

	private static final Map<String, BigDecimal[]> limits = new HashMap<String, BigDecimal[]>();
	private static final Set<String> disabled = new HashSet<String>();

	private final String secretKey = Settings.getInstance("").getProperty("SecretKey");
	private final PrivateKey privateKey;

	public CardServiceStandIn() {
		try (InputStream in = CardServiceStandIn.class.getResourceAsStream("/standin/card-service.properties")) {
			Properties p = new Properties();
			p.load(in);
			privateKey = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(p.getProperty("privateKey"))));
		} catch (Exception e) {
			throw new IllegalStateException("standin/card-service.properties unreadable", e);
		}
	}

	/** A card service answer made of plain values, each decrypted from an argument. */
	private interface Op {
		String run(String[] v);
	}

	private String call(boolean rsa, Op op, String... args) {
		String[] v = new String[args.length];
		try {
			for (int i = 0; i < args.length; i++) {
				v[i] = rsa ? rsaDecrypt(args[i]) : new OpsEncDec().Decrypt(args[i], secretKey);
			}
		} catch (Exception e) {
			return "96|Data could not be decrypted";
		}
		if (!MODULE_ID.equals(v[v.length - 1])) {
			return "91|Unknown module";
		}
		synchronized (CardServiceStandIn.class) {
			return op.run(v);
		}
	}

	private String rsaDecrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private String enc(String text) {
		try {
			return new OpsEncDec().Encrypt(text, secretKey);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The customer's card whose PAN ends with pan (a full PAN or its last four digits), or null. */
	private static CoreBank.Card card(String customerId, String pan) {
		if (pan.length() < 4) {
			return null;
		}
		for (CoreBank.Card k : CoreBank.debitCardsOf(customerId)) {
			if (k.pan.endsWith(pan)) {
				return k;
			}
		}
		return null;
	}

	private static BigDecimal[] limitsOf(String pan) {
		return limits.computeIfAbsent(pan, p -> DEFAULT_LIMITS.clone());
	}

	/** The card's status as listed: HOTLISTED, DISABLED or ACTIVE. */
	private static String status(CoreBank.Card k) {
		return k.blocked ? "HOTLISTED" : disabled.contains(k.pan) ? "DISABLED" : "ACTIVE";
	}

	private String cardList(String customerIds, String abridgedPAN) {
		StringBuilder xml = new StringBuilder("!<CardDetailList xmlns:d1p1=\"http://tortaza.com/unioncms/api/card\">");
		int count = 0;
		for (String customerId : customerIds.split("[,;| ]+")) {
			if (CoreBank.customerById(customerId) == null) {
				continue;
			}
			for (CoreBank.Card k : CoreBank.debitCardsOf(customerId)) {
				if (abridgedPAN != null && !k.pan.endsWith(abridgedPAN)) {
					continue;
				}
				xml.append("<CardDetails><d1p1:PAN>").append(enc(k.pan)).append("</d1p1:PAN><d1p1:ExpiryDate>")
						.append(enc(k.expiry)).append("</d1p1:ExpiryDate><d1p1:CardType>").append(k.type)
						.append("</d1p1:CardType><d1p1:AccountNumber>").append(k.account).append("</d1p1:AccountNumber><d1p1:CustomerID>")
						.append(customerId).append("</d1p1:CustomerID><d1p1:Status>").append(status(k)).append("</d1p1:Status>");
				for (int i = 0; i < LIMIT_NAMES.length; i++) {
					xml.append("<d1p1:").append(LIMIT_NAMES[i]).append('>').append(limitsOf(k.pan)[i].toPlainString())
							.append("</d1p1:").append(LIMIT_NAMES[i]).append('>');
				}
				xml.append("</CardDetails>");
				count++;
			}
		}
		return count == 0 ? "01|No card found for the customer" : xml.append("</CardDetailList>").toString();
	}

	@Override
	public String getBankCustomerIdByPAN(String pan, String moduleID) {
		return call(false, v -> {
			CoreBank.Card k = CoreBank.debitCard(v[0]);
			return k == null ? "01|Card not found" : "0|" + enc(CoreBank.account(k.account).customerId);
		}, pan, moduleID);
	}

	@Override
	public String getCardDetailsByCustomerID(String customerIds, String moduleID) {
		return call(false, v -> cardList(v[0], null), customerIds, moduleID);
	}

	@Override
	public String getCardDetailsByCustomerIDAndAbridgedPAN(String customerIds, String abridgedPAN, String moduleID) {
		return call(false, v -> cardList(v[0], v[1]), customerIds, abridgedPAN, moduleID);
	}

	@Override
	public String hotListCustomersCard(String customerId, String abridgedPAN, String moduleID) {
		return call(false, v -> {
			CoreBank.Card k = card(v[0], v[1]);
			if (k == null) {
				return "01|Card not found";
			}
			k.blocked = true;
			return "0|Card hotlisted";
		}, customerId, abridgedPAN, moduleID);
	}

	@Override
	public String enableCustomerNairaCard(String customerId, String abridgedPAN, String moduleID) {
		return call(false, v -> setEnabled(v[0], v[1], true), customerId, abridgedPAN, moduleID);
	}

	@Override
	public String disableCustomerNairaCard(String customerId, String abridgedPAN, String moduleID) {
		return call(true, v -> setEnabled(v[0], v[1], false), customerId, abridgedPAN, moduleID);
	}

	private static String setEnabled(String customerId, String abridgedPAN, boolean enable) {
		CoreBank.Card k = card(customerId, abridgedPAN);
		if (k == null) {
			return "01|Card not found";
		}
		if (k.blocked) {
			return "02|Card is hotlisted";
		}
		if (enable) {
			disabled.remove(k.pan);
			return "0|Card enabled";
		}
		disabled.add(k.pan);
		return "0|Card disabled";
	}

	@Override
	public String updatePOSPurchaseLimit(String amountLimit, String fullPAN, String moduleID, String customerID) {
		return call(true, v -> setLimit(v[0], v[1], v[2], POS), amountLimit, fullPAN, customerID, moduleID);
	}

	@Override
	public String updateATMCardWebLimit(String amountLimit, String fullPAN, String moduleID, String customerID) {
		return call(true, v -> setLimit(v[0], v[1], v[2], WEB), amountLimit, fullPAN, customerID, moduleID);
	}

	@Override
	public String updateATMWithdrawalLimit(String amountLimit, String fullPAN, String moduleID, String customerID) {
		return call(true, v -> setLimit(v[0], v[1], v[2], ATM), amountLimit, fullPAN, customerID, moduleID);
	}

	private static String setLimit(String amount, String fullPAN, String customerId, int kind) {
		BigDecimal value;
		try {
			value = new BigDecimal(amount.trim());
		} catch (NumberFormatException e) {
			return "13|Invalid amount";
		}
		if (value.signum() < 0) {
			return "13|Invalid amount";
		}
		CoreBank.Card k = card(customerId, fullPAN);
		if (k == null || !k.pan.equals(fullPAN)) {
			return "01|Card not found";
		}
		limitsOf(k.pan)[kind] = value;
		return "0|" + LIMIT_NAMES[kind] + " updated to " + value.toPlainString();
	}
}
