/*
 * Static checks that decide whether an HTTP body may be logged as text, based on its content
 * encoding, its content type and a sample of its bytes.
 */
package com.talreren.network.log;

import java.io.EOFException;

import okhttp3.Headers;

import okio.Buffer;

public class HttpLogUtils {

    /**
     * True only for an encoding other than identity or gzip, such as "br" or "deflate". Gzip
     * counts as loggable because LogResponse decompresses it. A missing header gives false.
     */
    public static boolean hasEncodedContent(Headers headers) {
        if (headers == null) {
            return false;
        }
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null &&
                !contentEncoding.equalsIgnoreCase("identity") &&
                !contentEncoding.equalsIgnoreCase("gzip");
    }


    /**
     * Matching is by case-sensitive prefix, so "application/json; charset=utf-8" passes but
     * "Application/JSON" does not.
     */
    public static boolean isTextContentType(String contentType) {
        return contentType != null &&
                (contentType.startsWith("text/") ||
                        contentType.startsWith("application/x-javascript") ||
                        contentType.startsWith("application/javascript") ||
                        contentType.startsWith("application/json") ||
                        contentType.startsWith("application/xml") ||
                        contentType.startsWith("application/xhtml+xml") ||
                        contentType.startsWith("application/x-www-form-urlencoded")
                );

    }

    public static boolean isPrintable(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Copies at most the first 64 bytes without consuming the buffer, then checks up to 16
            // code points. Any control character other than whitespace, such as tab or newline,
            // marks the data as binary.
            long len = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, len);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }


}
