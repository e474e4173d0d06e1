/*
 * Rebuilds stored bytes by joining two arrays and adding a position-based offset to each byte. It
 * then cuts fixed windows out of the result as strings.
 */
package com.talreren.lib.keys;

public class DataDecoder {

    /**
     * Indexes 32 to 63 lie in the first band, so each byte is shifted up by 8.
     */
    public static String getFirstKey() {
        byte[] bytes = new byte[32];
        System.arraycopy(decodeAll(), 32, bytes, 0, bytes.length);
        // Decoding uses the platform default charset, and each getter calls decodeAll again.
        return new String(bytes);
    }

    public static String getSecondKey() {
        byte[] bytes = new byte[32];
        System.arraycopy(decodeAll(), 96, bytes, 0, bytes.length);
        return new String(bytes);
    }

    public static String getThirdBlock() {
        byte[] bytes = new byte[216];
        System.arraycopy(decodeAll(), 160, bytes, 0, bytes.length);
        return new String(bytes);
    }

    /**
     * Indexes 408 to 1255 end at the 1256 limit, so each byte gets 10 added.
     */
    public static String getFourthBlock() {
        byte[] bytes = new byte[848];
        System.arraycopy(decodeAll(), 408, bytes, 0, bytes.length);
        return new String(bytes);
    }

    public static byte[] decodeAll() {
        byte[] bytes0 = EncodedData.getFirstBytes();
        byte[] bytes1 = EncodedData.getSecondBytes();

        // The second array follows the first, so band indexes count across both arrays.
        byte[] allBytes = new byte[bytes0.length + bytes1.length];
        System.arraycopy(bytes0, 0, allBytes, 0, bytes0.length);
        System.arraycopy(bytes1, 0, allBytes, bytes0.length, bytes1.length);

        // Undo the per-range offsets applied to the stored bytes
        for (int i = 0; i < allBytes.length; i++) {
            if (i < 64) {
                allBytes[i] += 7;
            } else if (i < 128) {
                allBytes[i] += 3;
            } else if (i < 376) {
                allBytes[i] += 5;
            } else if (i < 1256) {
                allBytes[i] += 9;
            }
            // Applied at every index, including 1256 and beyond. Byte addition wraps, so a stored
            // 120 plus 8 becomes -128.
            allBytes[i] += 1;
        }

        return allBytes;
    }
}
