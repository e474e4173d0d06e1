/*
 * Computes a hex fingerprint of the calling app's signing certificate through PackageManager.
 * getAppSignature looks up the app's own package, getSignatureDigest takes the first signature and
 * digest hashes its encoded bytes into lowercase hex. A failed package lookup gives null, and
 * ZACodeManager compares the result with known values.
 */
package com.talreren.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {

    public static String getAppSignature(Context context) {
        String result;
        result = getSignatureDigest(context, context.getPackageName(), "SHA1");
        return result;
    }

    public static String getSignatureDigest(Context context, String packageName, String algorithm) {
        String content = null;
        Signature[] signs = getSignatures(context, packageName);
        if (signs == null) {
            return null;
        }
        for (Signature sign : signs) {
            // Only "SHA1" produces a result, and any other algorithm name leaves content null; the
            // break means only the first signature is hashed.
            if ("SHA1".equals(algorithm)) {
                content = digest(sign, "SHA1");
                break;
            }
        }
        return content;
    }

    public static String digest(Signature sign, String algorithm) {
        byte[] signature = sign.toByteArray();
        // "error!" is returned when the digest algorithm is unavailable.
        String digest = "error!";
        try {
            MessageDigest digestUtil = MessageDigest.getInstance(algorithm);
            if (digestUtil != null) {
                signature = digestUtil.digest(signature);
                StringBuilder fingerprint = new StringBuilder();
                for (byte element : signature) {
                    // Adding 0x100 forces three hex digits so substring(1, 3) keeps exactly two;
                    // byte 0x0A gives "10a", then "0a". A SHA1 digest thus yields 40 characters.
                    fingerprint.append(Integer.toHexString(0x0100 + (element & 0x00FF)).substring(1, 3));
                }
                digest = fingerprint.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
