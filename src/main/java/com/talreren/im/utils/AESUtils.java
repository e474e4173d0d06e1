/*
 * Encrypts a string and decrypts bytes with AES in CBC mode with PKCS5 padding. Each direction
 * builds its key by zero-padding the key string's bytes to the block size and uses an IV of
 * block-size zero bytes, so decrypt only inverts encrypt when given the same key string. Any
 * failure prints the stack trace and returns null.
 */
package com.talreren.im.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static String secretKey;
    public static boolean enabled = true;
    public static boolean verbose = true;

    public static byte[] encrypt(String data, String aesKey) {
        try {
            // 1. 创建密码器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            int cipherBlockSize = cipher.getBlockSize();
            // The key is the key string's bytes zero-padded to a multiple of 16, so a 10-byte
            // string gives a 16-byte AES-128 key and a 20-byte string gives a 32-byte key.
            SecretKey key = new SecretKeySpec(padToBlockSize(aesKey, cipherBlockSize), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipherBlockSize]);
            // 2. 初始化密码器（加密模式）
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            // 3. 加密
            byte[] dataBytes = padToBlockSize(data, cipherBlockSize);
            // The data is zero-padded before PKCS5 padding is added, so 16 input bytes give 32
            // bytes of ciphertext, and decrypt returns the data with its trailing zero bytes still
            // attached.
            byte[] xx = cipher.doFinal(dataBytes);
            return xx;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(byte[] encryptedData, String aesKey) {
        try {
            // 1. 创建密码器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            int cipherBlockSize = cipher.getBlockSize();
            SecretKey key = new SecretKeySpec(padToBlockSize(aesKey, cipherBlockSize), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipherBlockSize]);
            // 2. 初始化密码器（解密模式）
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
            // 3. 解密
            byte[] xx = cipher.doFinal(encryptedData);
            return xx;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Zero-pad to a multiple of blockSize
    public static byte[] padToBlockSize(String data, int blockSize) {
        // Uses the platform default charset, so the byte count depends on it.
        byte[] dataBytes = data.getBytes();
        int totalBytes = dataBytes.length;
        // Example: 20 bytes with blockSize 16 gives 20 + (16 - 4) = 32; an exact multiple keeps
        // its length.
        int paddedLength = totalBytes % blockSize == 0 ? totalBytes : totalBytes + (blockSize - totalBytes % blockSize);
        byte[] paddedDataBytes = new byte[paddedLength];
        System.arraycopy(dataBytes, 0, paddedDataBytes, 0, dataBytes.length);
        return paddedDataBytes;
    }
}
