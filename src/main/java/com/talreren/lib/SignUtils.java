/*
 * Signs a parameter string with an HMAC and returns it as lowercase hex, left-padded to at least
 * 32 characters. The HMAC key bytes are the token, or AppConfig's app id when the token is empty,
 * with secretKey appended. AppConfig's app secret supplies the algorithm name that hmac uses for
 * the Mac.
 */
package com.talreren.lib;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

	public static String signParams(String paramString, String token, String secretKey) {
		String key = "";
		if (TextUtils.isEmpty(token)) {
			String appId = AppConfig.getInstance().getAppId();
			key = appId + secretKey;
		} else {
			key = token + secretKey;
		}

		String secret = AppConfig.getInstance().getAppSecret();

		String k = null;
		String result = null;
		try {
			byte[] kb = key.getBytes("UTF-8");
			BigInteger b = new BigInteger(1, hmac(kb, paramString.getBytes("UTF-8"), secret));
			result = b.toString(16);
			int length = result.length();
			// Padding restores leading zeros that BigInteger drops; a 30-digit hex result gets two
			// zeros in front, and longer results are left as they are.
			if (length < 32) {
				k = "";
				for (int i = 0; i < 32 - length; i++) {
					k += "0";
				}
				result = k + result;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static byte[] hmac(byte[] key, byte[] source, String secret) {
		SecretKeySpec signingKey = new SecretKeySpec(key, secret);
		Mac mac;
		try {
			mac = Mac.getInstance(signingKey.getAlgorithm());
			mac.init(signingKey);
			return mac.doFinal(source);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		// An unknown algorithm or rejected key gives null here, and signParams does not catch the
		// exception that new BigInteger then throws on it.
		return null;
	}
}
