/*
 * Encrypts a string with an RSA public key chosen by a test flag and returns the ciphertext as
 * unwrapped Base64. Each key constant is a Base64-encoded X.509 public key; encrypt decodes it,
 * builds the key, encrypts the UTF-8 bytes and encodes the result. encryptString wraps this and
 * returns an empty string when any step fails.
 */
package com.sina.ggt.httpprovider.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncryptUtils {
	public static  final  String TEST_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDM1M9zQeOS4ZosYz+Qcyrt7gvS5u7WjwON4ssdwJwl0eou6kElPZzv3E4twWioPk12eSkzQAMlPsqlpHhHtsEMGhyfZPZlFsODfoA4UckNuDUXZbhP7PweeBQxCGZsn/aZE6/VRBfoVjJBU+3Lc3IanyQipyHPcModo+x2ExIghwIDAQAB";
	public static  final  String UAT_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCZLU96Vk6qTPmQqhwPVFBpZrurp+GJqg0srwlTH6sGscxl1XFQo4g5rdK0d6Xlq29p3VSWy3lNp977bWxHsq30dTyhXDB+SbTn88r3VQ5ktTshtmAzLrUDS2djMzdxDdDVHdRNrx9XU5M+bIRDxx4jG5YTrpTPx6GfGl6krTIg5QIDAQAB";
	public static  final  String RELEASE_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCIsKys+NyqxVYhmwfHnCtN9EEGYGU0U3bLqL7nADc4eAgUKtj17szSPQFgEOI2haFt5LSOKlPhyzOi4Qs7n2Yr5OUYKsBsh1Syk7o+XPxSJyHLKR9pE52sqhY36E4/yZVDfin5FALMn+Fy1OM38ooFHmaESIpKxu5uanrkOHwD6QIDAQAB";


	private static String encrypt(String content, String key) throws Exception {
		byte[] bytes = Base64.decode(key, Base64.NO_WRAP);
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
		// 加密
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	/**
	 * A null content throws inside encrypt and so also yields an empty string.
	 */
	public static String encryptString(String content, boolean isTest) {
		String  encrypt = "";
		try {
			encrypt = encrypt(content, getKey(isTest));
		} catch (Exception e) {
		}

		return  encrypt;
	}

	public static String getKey(boolean isTest) {
		// True picks TEST_KEY, false picks RELEASE_KEY.
		return  isTest ? TEST_KEY: RELEASE_KEY;
	}
}
