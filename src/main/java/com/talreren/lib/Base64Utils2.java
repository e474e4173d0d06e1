/*
 * Decodes Base64 text to bytes by delegating to Base64Codec; RsaUtils inherits this method.
 */
package com.talreren.lib;

public class Base64Utils2 {
	public static byte[] decodeBase64(String content) {
		return Base64Codec.decode(content);
	}
}
