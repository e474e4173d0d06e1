package com.talreren.common.utils;

import android.util.Base64;

import com.talreren.base.encrypt.MD5Util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

/**
 * Packs the request parameters for the ua header: version, requestId and the md5 of requestId
 * with the request key, zlib-deflated and Base64-encoded (URL-safe, no '/', so the header's
 * slash-separated segments stay in place).
 */
public class ZLibUtils {

    public static String encrypt(String version, String requestId, String requestSecKey) {
        String sign = MD5Util.md5(requestId + (requestSecKey == null ? "" : requestSecKey));
        String plain = version + "," + requestId + "," + sign;
        return Base64.encodeToString(compress(plain.getBytes(StandardCharsets.UTF_8)),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            out.write(buffer, 0, count);
        }
        deflater.end();
        return out.toByteArray();
    }
}
