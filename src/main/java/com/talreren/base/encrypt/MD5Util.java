/*
 * Returns the MD5 digest of a string's bytes as text in a chosen radix. It returns null for null
 * input or when MD5 is unavailable.
 */
package com.talreren.base.encrypt;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String md5(String string) {
        return md5WithRadix(string, 16);
    }

    public static String md5WithRadix(String string, int radix) {
        if (string == null) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            // Signum 1 reads the digest as a non-negative number, so leading zero bytes vanish.
            // For radix 16, or any radix of 0 or below, the text is left-padded to 32 digits: a
            // 31-digit result gains one "0". Other radixes stay unpadded.
            BigInteger bi = new BigInteger(1, md5.digest());
            String md5Str = bi.toString(radix <= 0 ? 16 : radix);
            int md5Length = md5Str.length();
            if ((radix == 16 || radix <= 0) && md5Length < 32) {
                for (int i = 0; i < (32 - md5Length); i++) {
                    md5Str = "0" + md5Str;
                }
            }
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
