/*
 * Each limit or state request first resolves the user's card through findCard, and a failed step
 * there returns its own answer. findCard turns the user id into a customer id, fetches that
 * customer's cards and matches the request pan to a full card number. The chosen FEPConsume call
 * then returns a "code|description" text, which fepResult turns into respcode and respdesc. Card
 * lists come from ForgetpinDebitCardService and are filtered by account when an account number is
 * given.
 */
package com.dorvenex.tortaza.cardservice;

import com.dorvenex.tortaza.dbcardvalidation.commonserv.DbCardValForServices;
import com.dorvenex.tortaza.debitcard.FEPConsume;
import com.dorvenex.tortaza.debitcard.forgetpin.service.ForgetPinDebitCardValDao;
import com.dorvenex.tortaza.debitcard.forgetpin.service.ForgetpinDebitCardService;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Debit-card limits, lists and activation, through the card management service (FEPConsume).
 * A card is named by "pan" (its last four digits, as in DBCARDVAL_FORALLSERV) among the cards of
 * the user's customer id. The card service keeps one limit of each kind, so the _DAILY request
 * types update the same limit as the plain ones.
 */
public class DebitCardServices {
	static Logger log = Logger.getLogger(DebitCardServices.class);

	private static final String MODULE_ID = "UnionMobile";

	public JSONObject updateATMWithdrawalLimit(JSONObject request) {
		return updateLimit(request, "ATM");
	}

	public JSONObject updatePOSPurchaseLimit(JSONObject request) {
		return updateLimit(request, "POS");
	}

	public JSONObject updateATMCardWebLimit(JSONObject request) {
		return updateLimit(request, "WEB");
	}

	public JSONObject updateATMWithdrawalLimitDaily(JSONObject request) {
		return updateLimit(request, "ATM");
	}

	public JSONObject updatePOSPurchaseLimitDaily(JSONObject request) {
		return updateLimit(request, "POS");
	}

	public JSONObject updateATMCardWebLimitDaily(JSONObject request) {
		return updateLimit(request, "WEB");
	}

	public JSONObject getFullDebitCardsByUsername(JSONObject request) {
		// The card list is looked up under the key "username", which is filled from the request's
		// userid.
		return ForgetpinDebitCardService.getDebitCards(new JSONObject().put("username", request.getString("userid")));
	}

	/** The cards of the account's owner that are linked to that account. */
	public JSONObject getFullDebitCardsByAccountNo(JSONObject request) {
		String accountno = request.getString("accountno");
		// This lookup comes from the commonserv DAO. It is named in full because another class
		// with the same simple name is imported. A "-" means no owner was found.
		String userid = com.dorvenex.tortaza.dbcardvalidation.commonserv.ForgetPinDebitCardValDao.getUseridByActNo(accountno);
		if ("-".equals(userid)) {
			return new JSONObject().put("respcode", "05").put("respdesc", "Account does not exists");
		}
		JSONObject response = ForgetpinDebitCardService.getDebitCards(new JSONObject().put("username", userid));
		if (response.has("pandet")) {
			JSONArray cards = new JSONArray();
			for (Object card : response.getJSONArray("pandet")) {
				// opt gives null for a card without the account field, and String.valueOf turns
				// that into "null". Such cards therefore drop out, unless the account number is
				// literally "null".
				if (accountno.equals(String.valueOf(((JSONObject) card).opt("d1p1:AccountNumber")))) {
					cards.put(card);
				}
			}
			// The filtered list replaces pandet in the same response, so any other keys from the
			// card lookup pass through unchanged.
			response.put("pandet", cards);
		}
		return response;
	}

	public JSONObject activateDebitCard(JSONObject request) {
		return changeCardState(request, true);
	}

	public JSONObject deactivateDebitCard(JSONObject request) {
		return changeCardState(request, false);
	}

	private JSONObject updateLimit(JSONObject request, String kind) {
		JSONObject response = new JSONObject();
		try {
			response.put("respcode", "99");
			response.put("respdesc", "Check with Server");
			String amount = request.getString("amount");
			JSONObject card = findCard(request);
			// A result without fullpan is the failure answer from findCard, and it is returned as
			// it is.
			if (!card.has("fullpan")) {
				return card;
			}
			String pan = card.getString("fullpan");
			String custid = card.getString("custid");
			FEPConsume fep = new FEPConsume();
			String resp;
			if ("POS".equals(kind)) {
				resp = fep.UpdatePOSPurchaseLimit(amount, pan, MODULE_ID, custid);
			} else if ("WEB".equals(kind)) {
				resp = fep.UpdateATMandCardWebLimit(amount, pan, MODULE_ID, custid);
			} else {
				// Any kind other than POS or WEB, which here means ATM, goes to the withdrawal
				// limit.
				resp = fep.UpdateATMWithdrawalLimit(amount, pan, MODULE_ID, custid);
			}
			// The defaults are dropped here; an exception before this line leaves code 99 in
			// place.
			response = fepResult(resp);
			log.info("userid|" + request.getString("userid") + "|limit|" + kind + "|amount|" + amount + "|response|" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	private JSONObject changeCardState(JSONObject request, boolean enable) {
		JSONObject response = new JSONObject();
		try {
			response.put("respcode", "99");
			response.put("respdesc", "Check with Server");
			JSONObject card = findCard(request);
			if (!card.has("fullpan")) {
				return card;
			}
			String pan = card.getString("fullpan");
			// The enable and disable calls take the last four digits together with the customer
			// id, for example "7890" from a pan ending in 7890.
			String lastFour = pan.substring(pan.length() - 4);
			FEPConsume fep = new FEPConsume();
			String resp = enable ? fep.enableCustomersNairaCard(card.getString("custid"), lastFour, MODULE_ID)
					: fep.disableCustomersNairaCard(card.getString("custid"), lastFour, MODULE_ID);
			response = fepResult(resp);
			log.info("userid|" + request.getString("userid") + "|enable|" + enable + "|response|" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/** The user's card ending in request "pan": custid and fullpan, or the failure answer. */
	private static JSONObject findCard(JSONObject request) throws Exception {
		String custid = ForgetPinDebitCardValDao.getCustomerId(request.getString("userid"));
		if ("-".equals(custid)) {
			return new JSONObject().put("respcode", "04").put("respdesc", "Customerid does not exists");
		}
		JSONObject cards = FEPConsume.getCardsInfo(new JSONObject().put("custids", custid));
		// A failed card lookup is passed up with its own codes. It lacks fullpan, so the callers
		// return it unchanged.
		if (!"00".equals(cards.getString("respcode"))) {
			return cards;
		}
		JSONObject match = DbCardValForServices.validateDbCardExpDate(cards, request.getString("pan"));
		// The pan match must report status "00". Its fullpan is then the full card number that the
		// card service calls use.
		if (!"00".equals(match.getString("status"))) {
			return new JSONObject().put("respcode", "01").put("respdesc", "Card Validation Fail");
		}
		return new JSONObject().put("custid", custid).put("fullpan", match.getString("fullpan"));
	}

	/** A card service answer "code|description": code 0 is success. */
	static JSONObject fepResult(String resp) {
		JSONObject response = new JSONObject();
		// indexOf above 0 needs a pipe after at least one character, so "|Done", or text with no
		// pipe at all, gives 77.
		if (resp.indexOf("|") > 0) {
			String code = resp.substring(0, resp.indexOf("|"));
			// "0|Approved" becomes 00 with "Approved", and "51|Limit exceeded" keeps 51. Only the
			// first pipe splits the text; any later pipes stay in the description.
			response.put("respcode", "0".equals(code) ? "00" : code);
			response.put("respdesc", resp.substring(resp.indexOf("|") + 1));
		} else {
			response.put("respcode", "77");
			response.put("respdesc", "Something went wrong. Please try again later");
		}
		return response;
	}
}
