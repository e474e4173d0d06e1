/*
 * Serializable snapshot of an OkHttp request for JSON logging: protocol, URL, method, headers as a
 * map, and a body description. LogBody copies the body's length and type. When the body is
 * unencoded, has a text type and its first bytes look printable, it writes the body into a buffer
 * and stores it as a string.
 */
package com.talreren.network.log;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class LogRequest implements Serializable {
    public String protocol;
    public String url;
    public String method;
    public LogHeader header;
    public LogBody body;

    public LogRequest(Request request, Connection connection) {
        // Concatenating with "" yields the protocol's text, such as "http/1.1"; a null connection
        // leaves it null.
        protocol = connection != null ? "" + connection.protocol() : null;

        if (request != null) {
            url = request.url().toString();
            method = request.method();
            header = new LogHeader(request.headers());
            body = new LogBody(request.headers(), request.body());
        }
    }

    /**
     * Repeated header names keep only the last value, since each put overwrites the one before.
     */
    public static class LogHeader extends HashMap<String, String> {
        public LogHeader(Headers headers) {
            if (null != headers) {
                int size = headers.size();
                for (int i = 0; i < size; i++) {
                    this.put(headers.name(i), headers.value(i));
                }
            }
        }
    }

    public static class LogBody implements Serializable {

        public Long contentLength;
        public String contentType;
        public String content;
        public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

        public LogBody(Headers headers, RequestBody requestBody) {
            if (requestBody != null) {
                try {
                    long contentLength = requestBody.contentLength();
                    // An unknown length of -1 leaves the field null, so it is omitted from the
                    // JSON.
                    if (contentLength != -1) {
                        this.contentLength = contentLength;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaType contentType = requestBody.contentType();
                if (null != contentType) {
                    this.contentType = contentType.toString();
                    // The encoding check reads the request headers, and no content is captured
                    // unless the body has a content type.
                    if (!HttpLogUtils.hasEncodedContent(headers) && HttpLogUtils.isTextContentType(this.contentType)) {
                        Buffer requestBuffer = new Buffer();
                        try {
                            // Writes the body an extra time, into memory; an UploadRequestBody
                            // reports progress to its listener for this copy too.
                            requestBody.writeTo(requestBuffer);
                            Charset charset = DEFAULT_CHARSET;
                            MediaType bodyContentType = requestBody.contentType();
                            if (bodyContentType != null) {
                                charset = bodyContentType.charset(charset);
                            }
                            if (HttpLogUtils.isPrintable(requestBuffer)) {
                                // Reads the whole body, not only the 64-byte sample that
                                // isPrintable checked.
                                content = requestBuffer.readString(charset);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
