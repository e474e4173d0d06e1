/*
 * Lists the key algorithms RsaUtils can be told to use. RsaUtils compares the constants by
 * identity to pick a block size, and no shown code reads key or description.
 */
package com.talreren.lib;

// 密钥算法
public enum KeyAlgorithm {
    RSA1024("rsa1024", ""),
    RSA2048("rsa2048", ""),
    AES("aes", "AES对称加密算法");

    private String key;
    private String description;

    KeyAlgorithm(String key, String description) {
        this.key = key;
        this.description = description;
    }
}
