/*
 * Stand-in for the OpsEncDec class of the outside FEP web service consumer library
 * (fepwebserviceconsumertest), which is not available. The program and the card service stand-in
 * share this scheme: AES/CBC/PKCS5Padding, the AES key is SHA-256 of the key string and the IV
 * is the first 16 bytes of SHA-256 of that AES key; the cipher text travels as Base64 text.
 */
package fepwebserviceconsumertest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OpsEncDec {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /** Encrypts text (UTF-8) under key; returns Base64 text. */
    public String Encrypt(String text, String key) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    /** Decrypts Base64 text made by Encrypt with the same key. */
    public String Decrypt(String text, String key) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text.trim()));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] aesKey = sha.digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] iv = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(aesKey), 16);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

}
