/*
 * Wraps a SOAP card service: each public instance method encrypts its string arguments, calls one
 * CardServiceSoap operation and returns the raw reply string, or "" or null when anything throws.
 * Most of these methods encrypt with OpsEncDec under the configured SecretKey.
 * disableCustomersNairaCard and the three limit updates instead use EncryptValueData, which
 * RSA-encrypts against the Modulus and Exponent from Settings. The static getCustomerId and
 * getCardsInfo turn FEPConsume replies into JSON objects carrying respcode and respdesc,
 * decrypting the returned customer id or card fields with the same secret key. Configuration is
 * read into static fields when the class loads, and getModulusFromPublicKey writes generated key
 * material into static fields shared by all instances.
 */
package com.dorvenex.tortaza.debitcard.forgetpin.service;

import com.dorvenex.tortaza.debitcard.FEPConsume;
import com.tortaza.unioncms.api.CardService;
import com.tortaza.unioncms.api.CardServiceSoap;

import fepwebserviceconsumertest.OpsEncDec;
import fepwebserviceconsumertest.Settings;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

public class ForgetPinFEPConsume {
	/**
	 * Static initializers run in textual order, so this must stay above every field that reads a
	 * property from it; all these values are fixed once, at class load.
	 */
	private static Settings settings = Settings.getInstance("");
	private static String keyPub=settings.getProperty("myPublicKey");
	/**
	 * Base64 modulus and exponent that EncryptValueData reads as unsigned numbers, so a leading
	 * zero byte in either encoding does not change the key.
	 */
	private static String exp=settings.getProperty("Exponent");
	private static String mod=settings.getProperty("Modulus");
	private static String ALGORITHM = "RSA";
	private static String url1 = settings.getProperty("URL");
	private static String ipAdd = settings.getProperty("IPAddress");
	
	/**
	 * Holds the private key from the most recent getModulusFromPublicKey call on this instance;
	 * null until that method runs.
	 */
	RSAPrivateKey privKey=null;
	/**
	 * This and the next three strings are written by getModulusFromPublicKey as Base64 of the
	 * key's BigInteger bytes; being static, a call on any instance overwrites them for all.
	 */
	private static String publicKeyMod = "";

	private static String publicKeyExp = "";

	private static String privateKeyMod = "";
	
	private static String privateKeyExp = "";
	/**
	 * Shared by every OpsEncDec Encrypt and Decrypt call here, both for outgoing arguments and for
	 * values taken from replies.
	 */
	private static String secretKey = settings.getProperty("SecretKey");
	/**
	 * Endpoint used only by getBankCustomerIdByPAN and getCardDetailsByCustomerIDMeth; the other
	 * calls build CardService with its no-argument constructor.
	 */
	private static String FEP_URL = com.dorvenex.tortaza.services.utils.PropertyReader.read().get("service.fep.url");
	
	
	/**
	 * Encrypts the PAN and module id with OpsEncDec and returns the service reply unchanged; a
	 * failure inside the try is printed and leaves the result as the empty string.
	 */
	public String getBankCustomerIdByPAN(String pan, String moduleId) throws MalformedURLException {
		// The URL is built outside the try, so a malformed FEP_URL throws MalformedURLException to
		// the caller instead of yielding an empty string.
		CardService service = new CardService(new URL(FEP_URL));
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String decrypt = "";
		String PAN=null;
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;

		try{

			OpsEncDec enc =new OpsEncDec();

			PAN=enc.Encrypt(pan, secretKey);
			ModuleID=enc.Encrypt(moduleId, secretKey);

			System.out.println("PAN is>>>>>> "+PAN);
			result=port.getBankCustomerIdByPAN(PAN,ModuleID);
			System.out.println("The Result is>>>>> "+result);

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}
	/**
	 * Same flow as getBankCustomerIdByPAN for the customer id list, returning "" when encryption
	 * or the call throws.
	 */
	public String getCardDetailsByCustomerIDMeth(String customerIDStringArray, String moduleId) throws MalformedURLException {
		CardService service = new CardService(new URL(FEP_URL));
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;
		String customerIds ="";
		String erroresponse="errors";

		try{

			OpsEncDec enc =new OpsEncDec();

			System.out.println("Customer ID raw === "+customerIDStringArray);
			System.out.println("ModuleID  raw === "+moduleId);

			customerIds=enc.Encrypt(customerIDStringArray, secretKey);
			ModuleID=enc.Encrypt(moduleId, secretKey);

			System.out.println("ModuleID encrypt is>>>>>> "+ModuleID);
			System.out.println("customerIDStringArray encrypt is>>>>>> "+customerIds);

			// Both encrypted values are decrypted again only to be printed; the port still
			// receives the encrypted forms.
			String decAns=enc.Decrypt(ModuleID, secretKey);
			System.out.println("decrypt Module id==== "+decAns);

			String decAns2=enc.Decrypt(customerIds, secretKey);
			System.out.println("decrypt customerID id==== "+decAns2);

			result=port.getCardDetailsByCustomerID(customerIds,ModuleID);
			System.out.println("The Result is>>>>> "+result);

		}catch(Exception ex){
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Uses the no-argument CardService constructor, so FEP_URL is not applied here; the abridged
	 * PAN is encrypted like the other two arguments.
	 */
	public String getCardDetailsByCustomerIDAndAbridgedPANMeth(String customerIDStringArray,String abridgedPAN, String moduleId) throws MalformedURLException {
		CardService service = new CardService();
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;
		String customerIds ="";
		String erroresponse="errors";
		String getCardDetailsByCustomerIDResult = "errors";
		String lastDigitPAN = "";

		try{
			OpsEncDec enc =new OpsEncDec();

			lastDigitPAN=enc.Encrypt(abridgedPAN, secretKey);
			customerIds=enc.Encrypt(customerIDStringArray, secretKey);
			ModuleID=enc.Encrypt(moduleId, secretKey);

			System.out.println("ModuleID is>>>>>> "+ModuleID);
			System.out.println("customerIDStringArray is>>>>>> "+customerIds);

			result=port.getCardDetailsByCustomerIDAndAbridgedPAN(customerIds,lastDigitPAN, ModuleID);
			System.out.println("The Result is>>>>> "+result);

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return result;

	}

	/**
	 * Unlike the lookups, a failure here sets the result to null, so callers must tell null (an
	 * exception) apart from whatever string the service returns.
	 */
	public String hotlistCustomersCard(String customerId, String abridgedPAN, String moduleId) throws MalformedURLException {
		CardService service = new CardService();
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;
		String customerID=null;
		String erroresponse="errors";
		String getCardDetailsByCustomerIDResult = "errors";
		String lastDigitPAN = null;

		try{
			OpsEncDec enc =new OpsEncDec();

			lastDigitPAN=enc.Encrypt(abridgedPAN, secretKey);
			customerID=enc.Encrypt(customerId, secretKey);
			ModuleID=enc.Encrypt(moduleId, secretKey);

			System.out.println("ModuleID is>>>>>> "+ModuleID);
			System.out.println("customerID is>>>>>> "+customerID);
			System.out.println("lastDigitPAN is>>>>>> "+lastDigitPAN);

			result=port.hotListCustomersCard(customerID, lastDigitPAN, ModuleID);
			System.out.println("The Result is>>>>> "+result);

		}catch(Exception ex){
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Same shape as hotlistCustomersCard: OpsEncDec encryption of all three arguments, and null on
	 * any exception.
	 */
	public String enableCustomersNairaCard(String customerId, String abridgedPAN, String moduleId) throws MalformedURLException {

		CardService service = new CardService();
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;
		String customerID="";
		String lastDigitPAN = "";

		try{

			OpsEncDec enc =new OpsEncDec();

			lastDigitPAN=enc.Encrypt(abridgedPAN, secretKey);
			customerID=enc.Encrypt(customerId, secretKey);
			ModuleID=enc.Encrypt(moduleId, secretKey);

			System.out.println("ModuleID is>>>>>> "+ModuleID);
			System.out.println("customerID is>>>>>> "+customerID);
			System.out.println("lastDigitPAN is>>>>>> "+lastDigitPAN);

			result=port.enableCustomerNairaCard(customerID, lastDigitPAN, ModuleID);
			System.out.println("The Result is>>>>> "+result);

		}catch(Exception ex){
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	public String disableCustomersNairaCard(String customerId, String abridgedPAN, String moduleId) throws MalformedURLException {
		CardService service = new CardService();
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;
		String customerID="";
		String lastDigitPAN = "";

		try{
			// These three go through EncryptValueData rather than OpsEncDec, so the service
			// receives Base64 RSA ciphertext built from the configured Modulus and Exponent, with
			// the key rebuilt on each call.
			lastDigitPAN=EncryptValueData(abridgedPAN);
			customerID=EncryptValueData(customerId);
			ModuleID=EncryptValueData(moduleId);

			System.out.println("ModuleID is>>>>>> "+ModuleID);
			System.out.println("customerID is>>>>>> "+customerID);
			System.out.println("lastDigitPAN is>>>>>> "+lastDigitPAN);

			result=port.disableCustomerNairaCard(customerID, lastDigitPAN, ModuleID);
			System.out.println("The Result is>>>>> "+result);

		}catch(Exception ex){
			ex.printStackTrace();
			result = null;
		}
		return result;

	}

	/**
	 * Overwrites the fullPAN and customerID parameters with their RSA-encrypted forms before the
	 * call; the port gets amount, PAN, module id, customer id in that order. Any failure,
	 * including a value too long for one RSA block, returns null.
	 */
	public String UpdatePOSPurchaseLimit(String amountLimit, String fullPAN, String moduleId, String customerID) throws MalformedURLException {
		CardService service = new CardService();
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;
		String customerid="";
		String amount="";
		String fullPan="";

		try{
			amount=EncryptValueData(amountLimit);
			fullPAN=EncryptValueData(fullPAN);
			customerID=EncryptValueData(customerID);
			ModuleID=EncryptValueData(moduleId);

			System.out.println("ModuleID is>>>>>> "+ModuleID);
			System.out.println("customerID is>>>>>> "+customerID);
			System.out.println("lastDigitPAN is>>>>>> "+fullPAN);

			result=port.updatePOSPurchaseLimit(amount, fullPAN, ModuleID, customerID);
			System.out.println("The Result is>>>>> "+result);

		}catch(Exception ex){
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Same sequence as UpdatePOSPurchaseLimit, sent to updateATMCardWebLimit with the same
	 * argument order.
	 */
	public String UpdateATMandCardWebLimit(String amountLimit, String fullPAN, String moduleId, String customerID) throws MalformedURLException {
		CardService service = new CardService();
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;
		String customerid="";
		String amount="";
		String fullPan="";

		try{
			amount=EncryptValueData(amountLimit);
			fullPAN=EncryptValueData(fullPAN);
			customerID=EncryptValueData(customerID);
			ModuleID=EncryptValueData(moduleId);

			System.out.println("ModuleID is>>>>>> "+ModuleID);
			System.out.println("customerID is>>>>>> "+customerID);
			System.out.println("lastDigitPAN is>>>>>> "+fullPAN);

			result=port.updateATMCardWebLimit(amount, fullPAN, ModuleID, customerID);
			System.out.println("The Result is>>>>> "+result);

		}catch(Exception ex){
			ex.printStackTrace();
			result = null;
		}
		return result;

	}

	/**
	 * Same sequence again, sent to updateATMWithdrawalLimit.
	 */
	public String UpdateATMWithdrawalLimit(String amountLimit, String fullPAN, String moduleId, String customerID) throws MalformedURLException {
		CardService service = new CardService();
		CardServiceSoap port = service.getCardServiceSoap();
		String result = "";
		String ModuleID = null;
		String modulusValue="";
		String encSrc = "";
		String responseString=null;
		String outputString=null;
		String customerid="";
		String amount="";
		String fullPan="";

		try{
			amount=EncryptValueData(amountLimit);
			fullPAN=EncryptValueData(fullPAN);
			customerID=EncryptValueData(customerID);
			ModuleID=EncryptValueData(moduleId);


			System.out.println("ModuleID is>>>>>> "+ModuleID);
			System.out.println("customerID is>>>>>> "+customerID);
			System.out.println("lastDigitPAN is>>>>>> "+fullPAN);

			result=port.updateATMWithdrawalLimit(amount, fullPAN, ModuleID, customerID);
			System.out.println("The Result is>>>>> "+result);


		}catch(Exception ex){
			ex.printStackTrace();
			result = null;
		}
		return result;

	}

	//    ************************************************ ENCRYPTION OF DATA ****************************************************
	public static byte[] encrypt(String text, PublicKey key) {
		// Encrypts the default-charset bytes of text in a single doFinal, so the text must fit in
		// one RSA block; the bare "RSA" name leaves mode and padding to the provider's defaults.
		// Any failure is printed and null is returned.
		byte[] cipherText = null;

		try {
			// get an RSA cipher object
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			// encrypt the plain text using the public key
			cipher.init(Cipher.ENCRYPT_MODE, key);            
			cipherText = cipher.doFinal(text.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cipherText;           
	}   
	//    ************************************************ DECRYPTON OF DATA ****************************************************
	public static String decrypt(byte[] text, PrivateKey key) {
		// Inverse of encrypt: decrypts with the private key and builds a String in the platform
		// default charset; if decryption throws, the ternary below returns null instead of raising
		// a NullPointerException.
		byte[] dectyptedText = null;

		try {
			// get an RSA cipher object
			Cipher cipher = Cipher.getInstance(ALGORITHM);           
			// decrypt the text using the private key
			cipher.init(Cipher.DECRYPT_MODE, key);
			dectyptedText = cipher.doFinal(text); 

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return dectyptedText == null ? null : new String(dectyptedText);
	} 
	//    **************************************************** PUBLIC AND PRIVATE KEY**************************************
	public String getModulusFromPublicKey ()throws NoSuchAlgorithmException  {

		// A fresh 1024-bit pair is generated on every call, so moduli returned by earlier calls no
		// longer match the privKey stored afterwards.
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(1024);
		KeyPair keyPair = kpg.genKeyPair();

		RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
		System.out.println("Modulus Public");
		System.out.println (rsaPublicKey.getModulus());

		RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
		System.out.println("Modulus Private");
		System.out.println (rsaPrivateKey.getModulus());
		privKey = rsaPrivateKey;

		// toByteArray is two's-complement, so a 1024-bit modulus with its top bit set yields 129
		// bytes with a leading zero; new BigInteger(1, ...), as in EncryptValueData, reads it back
		// unchanged.
		publicKeyMod= new String(Base64.encode(rsaPublicKey.getModulus().toByteArray()));
		privateKeyMod = new String(Base64.encode(privKey.getModulus().toByteArray()));
		System.out.println("modulus(Public) ============ " + publicKeyMod);
		publicKeyExp= new String(Base64.encode(rsaPublicKey.getPublicExponent().toByteArray()));
		System.out.println("Exponent(Public) ========== " + publicKeyExp);
		System.out.println("modulus(Private) ============ " + privateKeyMod);
		privateKeyExp= new String(Base64.encode(privKey.getPrivateExponent().toByteArray()));

		// Only the public modulus is returned; the exponents and the private modulus remain in the
		// static fields.
		return publicKeyMod;


	}
	//    **************************************************** ENCRYPTION METHOD****************************************************
	public String EncryptValueData(String data) throws NoSuchAlgorithmException, 
	InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, 
	IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, SignatureException {

		// Builds an RSA public key from the Modulus and Exponent settings and encrypts the
		// default-charset bytes of data in one block, returning the ciphertext as Base64. Unlike
		// encrypt, every failure propagates, so the calling methods' catch blocks turn it into a
		// null result.
		String encryptedData = "";

		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
				new RSAPublicKeySpec(new BigInteger(1, Base64.decode(mod)), new BigInteger(1, Base64.decode(exp)))));
		byte[] cipherData = cipher.doFinal(data.getBytes());
		encryptedData= new String(Base64.encode(cipherData));

		System.out.println("The encrypted data is====== "+encryptedData);

		return encryptedData;
	}


	//    **************************************************** GET MODULUS NUMBER***********************************************

	public String getModulus() {

		// Returns the decimal string of the fixed Base64 bytes below, read as an unsigned
		// big-endian number; it ignores both the settings and any generated key.
		String resultOfModulus = "";
		byte[] modulusBytes= Base64.decode("xTSiS4+I/x9awUXcF66Ffw7tracsQfGCn6g6k/hGkLquHYMFTCYk4mOB5NwLwqczwvl8HkQfDShGcvrm47XHKUzA8iadWdA5n4toBECzRxiCWCHm1KEg59LUD3fxTG5ogGiNxDj9wSguCIzFdUxBYq5ot2J4iLgGu0qShml5vwk=");
		BigInteger modulus = new BigInteger(1,modulusBytes);

		resultOfModulus = modulus.toString();

		System.out.println("The modulus is=========>> "+resultOfModulus);

		return resultOfModulus;


	}

	
	/**
	 * Looks up a customer id through FEPConsume for the PAN in jrequest, with the module id fixed
	 * as UnionMobile. A missing userid or channel key throws before the defaults are set, so the
	 * caught exception then leaves an empty object.
	 */
	public static JSONObject getCustomerId(JSONObject jrequest) {
		JSONObject jresponse = new JSONObject();
		OpsEncDec enc = new OpsEncDec();

		try {
			String userid = jrequest.getString("userid");
			String channel = jrequest.getString("channel");
			
			// These defaults stand if anything below them throws.
			jresponse.put("respcode", "99");
			jresponse.put("respdesc", "Check with Server");
			
			FEPConsume fep = new FEPConsume();
			String resp = fep.getBankCustomerIdByPAN(jrequest.getString("pan"), "UnionMobile");
			System.out.println("userid ["+userid+"] channel ["+channel+"] REsponse ["+resp+"]");
			
			// The reply is parsed as code|payload; indexOf must be above zero, so a reply with no
			// pipe or with a leading pipe both give respcode 77.
			if(resp.indexOf("|")>0){
				String custRespCode = resp.split("\\|")[0];
				if("0".equals(custRespCode)){
					// Skips two characters, which assumes a one-character code: for "0|abc" the
					// text decrypted is "abc".
					String data = resp.substring(2, resp.length());
	
					String decrypt=enc.Decrypt(data, secretKey);
					jresponse.put("respcode", "00");
					jresponse.put("respdesc", "SUCCESS");
					jresponse.put("custid", decrypt);
				} else {
					jresponse.put("respcode", custRespCode);
					jresponse.put("respdesc", "Something went wrong. Please try again later");
				}
			} else {
				jresponse.put("respcode", "77");
				jresponse.put("respdesc", "Something went wrong. Please try again later");
			}

			// The raw reply is returned alongside, on success and failure alike.
			jresponse.put("custidresp", resp);
			System.out.println("userid ["+userid+"] channel ["+channel+"] Final Responsse "+jresponse);
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return jresponse;
	}
	
	/**
	 * Fetches card details through FEPConsume for jrequest's custids and returns them with PAN and
	 * expiry date decrypted; a reply starting with "!" is treated as XML, anything else as
	 * code|description.
	 */
	public static JSONObject getCardsInfo(JSONObject jrequest) {
		JSONObject jresponse = new JSONObject();

		try {
			jresponse.put("respcode", "99");
			jresponse.put("respdesc", "Check with Server");
			
			FEPConsume fep = new FEPConsume();
			String resp = fep.getCardDetailsByCustomerIDMeth(jrequest.getString("custids"), "UnionMobile");
			System.out.println("Response |"+resp);
			if(resp.startsWith("!")) {
				OpsEncDec encdec = new OpsEncDec();
				JSONObject jcardinfo = XML.toJSONObject(resp);
				System.out.println(jcardinfo);
				// org.json's XML conversion gives a single CardDetails element as a JSONObject and
				// repeated ones as a JSONArray, so both shapes are normalised into cardlist; any
				// other type leaves it empty and the result is 00 with no cards.
				Object finalObj = jcardinfo.getJSONObject("CardDetailList").get("CardDetails");
				JSONArray cardlist = new JSONArray();
				if(finalObj instanceof JSONArray) {
					cardlist = jcardinfo.getJSONObject("CardDetailList").getJSONArray("CardDetails");
				} else if(finalObj instanceof JSONObject) {
					cardlist.put(jcardinfo.getJSONObject("CardDetailList").getJSONObject("CardDetails"));
				}
				System.out.println("original :"+cardlist);
				JSONArray jcardlist = new JSONArray();
				
				for(int i=0;i<cardlist.length();i++) {
					JSONObject cardinfo = cardlist.getJSONObject(i);
					// Decrypted values go under new keys while the encrypted d1p1 fields stay in
					// each card; a card missing either field throws, and the whole call falls back
					// to respcode 99.
					cardinfo.put("pan", encdec.Decrypt(cardinfo.getString("d1p1:PAN"), secretKey));
					cardinfo.put("expiry-date", encdec.Decrypt(cardinfo.getString("d1p1:ExpiryDate"), secretKey));
					jcardlist.put(cardinfo);
				}
				System.out.println("Next original :"+jcardlist.length()+" card(s)");
				//The card details now carry the decrypted PAN and expiry date
				
				jcardinfo.put("CardDetails", jcardlist);
				jresponse.put("respcode", "00");
				jresponse.put("respdesc", "success");
				// Only the card array is returned, not the rest of the converted XML.
				jresponse.put("pandet", jcardlist); //this will return only the card details

				return jresponse;
			} else {
				// A reply with no pipe throws at the second index, and the catch then leaves
				// respcode 99.
				jresponse.put("respcode", resp.split("\\|")[0]);
				jresponse.put("respdesc", resp.split("\\|")[1]);
			}
			
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return jresponse;
	}

	
	/**
	 * Runs getCardsInfo once for a sample customer id and prints the resulting JSON.
	 */
	public static void main(String[] args) {
		
		try {
			System.out.println("Wlecome to my program");
			JSONObject reqObj = new JSONObject();
			reqObj.put("custids", "005508294");
		
			FEPConsume fep = new FEPConsume();
			JSONObject respJson = getCardsInfo(reqObj);

			System.out.println("Final Response - "+respJson);
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	//======================  ENABLE CUSTOMER'S NAIRA CARD ==============================================
	private static String enableCustomerNairaCard(String customerId, String abridgedPAN, String moduleID) {
		// These private helpers pass their arguments to the port as given, with no encryption,
		// printing or catch, so any service exception reaches the caller.
		com.tortaza.unioncms.api.CardService service = new com.tortaza.unioncms.api.CardService();
		com.tortaza.unioncms.api.CardServiceSoap port = service.getCardServiceSoap();
		return port.enableCustomerNairaCard(customerId, abridgedPAN, moduleID);
	}
	//======================  DISABLE CUSTOMER'S NAIRA CARD ==============================================
	private static String disableCustomerNairaCard(String customerId, String abridgedPAN, String moduleID) {
		com.tortaza.unioncms.api.CardService service = new com.tortaza.unioncms.api.CardService();
		com.tortaza.unioncms.api.CardServiceSoap port = service.getCardServiceSoap();
		return port.disableCustomerNairaCard(customerId, abridgedPAN, moduleID);
	}
	//======================  UPDATE POS PURCHASE LIMIT ==============================================
	private static String updatePOSPurchaseLimit(String amountLimit, String fullPAN, String moduleID, String customerID) {
		com.tortaza.unioncms.api.CardService service = new com.tortaza.unioncms.api.CardService();
		com.tortaza.unioncms.api.CardServiceSoap port = service.getCardServiceSoap();
		return port.updatePOSPurchaseLimit(amountLimit, fullPAN, moduleID, customerID);
	}
	//======================  UPDATE ATM AND CARD WEB LIMIT ==============================================
	private static String updateATMCardWebLimit(String amountLimit, String moduleID, String fullPAN, String customerID) {
		// Takes moduleID before fullPAN, unlike the public UpdateATMandCardWebLimit, and passes
		// them to the port in that same order.
		com.tortaza.unioncms.api.CardService service = new com.tortaza.unioncms.api.CardService();
		com.tortaza.unioncms.api.CardServiceSoap port = service.getCardServiceSoap();
		return port.updateATMCardWebLimit(amountLimit, moduleID, fullPAN, customerID);
	}
	//======================  UPDATE ATM WITHDRAWAL LIMIT ==============================================
	private static String updateATMWithdrawalLimit(String amountLimit, String moduleID, String fullPAN, String customerID) {
		// Same moduleID-before-fullPAN order as the helper above.
		com.tortaza.unioncms.api.CardService service = new com.tortaza.unioncms.api.CardService();
		com.tortaza.unioncms.api.CardServiceSoap port = service.getCardServiceSoap();
		return port.updateATMWithdrawalLimit(amountLimit, moduleID, fullPAN, customerID);
	}
}
