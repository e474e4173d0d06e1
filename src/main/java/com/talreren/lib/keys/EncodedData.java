package com.talreren.lib.keys;

/**
 * Sizes 656 and 728 sum to the 1384 bytes that DataDecoder.decodeAll joins.
 */
public class EncodedData {

    public static byte[] getFirstBytes() {
        // Placeholder for the encoded key material
        return new byte[656];
    }

    public static byte[] getSecondBytes() {
        // Placeholder for the encoded key material
        return new byte[728];
    }
}
