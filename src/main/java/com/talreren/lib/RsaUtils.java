/*
 * Encrypts and decrypts byte arrays with RSA in ECB mode with PKCS#1 padding, splitting the data
 * into blocks because each RSA operation handles at most one key-sized block. Keys arrive as
 * Base64 text, are decoded through the inherited decodeBase64 and are parsed as X.509 public or
 * PKCS#8 private keys. Encrypted blocks are joined with concatBytes, while decrypted blocks are
 * collected in a stream. decryptString wraps Base64 decoding and 2048-bit private-key decryption
 * for text, and returns its input unchanged on any failure.
 */
package com.talreren.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils extends Base64Utils2 {

    public static int getBlockSize(KeyAlgorithm ka) {
        // Maps the algorithm to bytes per RSA block: 128 for RSA1024, 256 for RSA2048, and 128 for
        // anything else, including AES and null.
        return (ka == KeyAlgorithm.RSA1024) ? 1024 / 8 : (ka == KeyAlgorithm.RSA2048) ? 2048 / 8 : 1024 / 8;
    }

    public static int getModulusSize(KeyFactory kf, Key key) {
        try {
            // The modulus length in bits divided by 8 gives the block size, so a 2048-bit key
            // gives 256; if the key spec cannot be read, the fallback is 128.
            String dataStr = kf.getKeySpec(key, RSAPrivateKeySpec.class).getModulus().bitLength() / 8 + "";
            return Integer.parseInt(dataStr);
        } catch (Exception e) {
        }
        return (1024 / 8);
    }

    public static String decryptString(String string, String privateKey) {
        try {
            byte[] keyBytes = Base64Codec.decode(string);
            // The block size is fixed at 256 bytes, which fits a 2048-bit private key.
            keyBytes = RsaUtils.decryptWithPrivateKey(keyBytes, privateKey, KeyAlgorithm.RSA2048);
            return new String(keyBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning the input on failure means a caller cannot tell a failed decryption from a
        // decrypted value.
        return string;
    }

    public static byte[] copyBytes(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    public static byte[] copyRange(byte[] data, int from, int toExclusive) {
        if (data == null) {
            return null;
        }
        // Bounds are clamped. For example, copyRange on 300 bytes from 234 to 351 copies the last
        // 66 bytes, and an empty or inverted range yields an empty array.
        if (from < 0) {
            from = 0;
        }
        if (toExclusive > data.length) {
            toExclusive = data.length;
        }
        int copyLength = toExclusive - from;
        if (copyLength <= 0) {
            return new byte[0];
        }
        byte[] ret = new byte[copyLength];
        System.arraycopy(data, from, ret, 0, copyLength);
        return ret;
    }

    public static byte[] encryptWithPublicKey(byte[] content, String publicKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes;
        keyBytes = decodeBase64(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Key key = keyFactory.generatePublic(keySpec);
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.ENCRYPT_MODE, key);
        int block_size = getBlockSize(KeyAlgorithm.RSA1024);
        // PKCS#1 padding takes 11 bytes of a 128-byte block, leaving 117 bytes of input per chunk.
        // So 300 bytes of content become chunks of 117, 117 and 66, and each chunk produces one
        // ciphertext block as long as the key's modulus.
        block_size = block_size - 11;
        byte[] wholeBytes = null;
        for (int i = 0; i < content.length; i += block_size) {
            byte[] inputBytes = copyRange(content, i, i + block_size);
            wholeBytes = concatBytes(wholeBytes, cp.doFinal(inputBytes));
        }
        // wholeBytes stays null when content is empty, so empty input returns null rather than an
        // empty array.
        return wholeBytes;
    }

    public static byte[] decryptWithPrivateKey(byte[] content, String privateKey, KeyAlgorithm ka) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes;
        keyBytes = decodeBase64(privateKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Key key = keyFactory.generatePrivate(keySpec);
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.DECRYPT_MODE, key);
        // The ciphertext is cut into key-sized blocks. With ka null the size is read from the key
        // itself; otherwise it comes from ka, which must match the key or the blocks misalign and
        // doFinal throws.
        int block_size = ka ==
                null ? getModulusSize(keyFactory, key) : getBlockSize(ka);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            int inputLength = content.length;
            for (int offSet = 0; offSet < inputLength; offSet += block_size) {
                int inputLen = (inputLength - offSet);
                byte[] cache;
                // Full blocks are decrypted one per call, and a shorter tail is passed as it is
                // and ends the loop. For example, 512 bytes with a block size of 256 gives two
                // full calls and no tail.
                if (inputLen >= block_size) {
                    cache = cp.doFinal(content, offSet, block_size);
                    out.write(cache);
                } else {
                    cache = cp.doFinal(content, offSet, inputLength - offSet);
                    out.write(cache);
                    break;
                }
            }
            return out.toByteArray();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, and the result array was already
            // taken.
            out.close();
        }
    }

    public static byte[] concatBytes(byte[] bytes1, byte[] bytes2) {
        byte[] ret = null;
        // If one side is null the result is a copy of the other, which lets the encrypt loop start
        // from a null accumulator; both null gives null.
        if (bytes1 == null) {
            return copyBytes(bytes2);
        }
        if (bytes2 == null) {
            return copyBytes(bytes1);
        }
        int length1 = bytes1.length;
        int length2 = bytes2.length;
        ret = new byte[length1 + length2];
        System.arraycopy(bytes1, 0, ret, 0, length1);
        System.arraycopy(bytes2, 0, ret, length1, length2);

        return ret;
    }

}
