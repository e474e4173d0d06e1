/*
 * Serializable snapshot of an OkHttp response for JSON logging: protocol, status, message,
 * headers, a body description, and a duration taken from the sent and received timestamps. LogBody
 * reads the body without consuming it. It buffers the whole source, decompresses a copy when
 * Content-Encoding is gzip, and stores the text if the sample looks printable, so the caller can
 * still read the original body.
 */
package com.talreren.network.log;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class LogResponse implements Serializable {

    public String protocol;
    public int code;
    public String message;
    public LogHeader header;
    public LogBody body;
    public long duration;

    public LogResponse(Response response) {
        if (response != null) {
            protocol = response.protocol().toString();
            code = response.code();
            message = response.message();
            header = new LogHeader(response.headers());
            body = new LogBody(response);
            // Received minus sent time, for example 1500 − 1200 = 300 ms; body is always set on
            // the line above.
            duration = body.responseTime - body.requestTime;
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

        public long requestTime;
        public long responseTime;
        public Long contentLength;
        public String contentType;
        public Long gzippedLength;
        public String content;
        public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

        public LogBody(Response response) {
            this.requestTime = response.sentRequestAtMillis();
            this.responseTime = response.receivedResponseAtMillis();
            final Headers headers = response.headers();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                long contentLength = responseBody.contentLength();
                if (contentLength != -1) {
                    // An unknown length of -1 leaves the field null.
                    this.contentLength = contentLength;
                }
                MediaType contentType = responseBody.contentType();
                if (null != contentType) {
                    this.contentType = contentType.toString();
                }
                // HttpHeaders.hasBody filters out responses that carry no body, such as replies to
                // HEAD requests.
                if (HttpHeaders.hasBody(response) && !HttpLogUtils.hasEncodedContent(response.headers())) {
                    BufferedSource source = responseBody.source();
                    try {
                        // Pulls the entire body into the source's buffer without consuming it, so
                        // the body stays readable downstream but is held in memory in full.
                        source.request(Long.MAX_VALUE);
                        Buffer buffer = source.buffer();
                        if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                            // Records the compressed size. Decompression reads from a clone so the
                            // source's buffer is not drained, and the decompressed copy then
                            // replaces buffer.
                            gzippedLength = buffer.size();
                            GzipSource gzippedResponseBody = null;
                            try {
                                gzippedResponseBody = new GzipSource(buffer.clone());
                                buffer = new Buffer();
                                buffer.writeAll(gzippedResponseBody);
                            } finally {
                                if (gzippedResponseBody != null) {
                                    gzippedResponseBody.close();
                                }
                            }
                        }
                        Charset charset = DEFAULT_CHARSET;
                        MediaType bodyContentType = responseBody.contentType();
                        if (bodyContentType != null) {
                            charset = bodyContentType.charset(charset);
                        }

                        if (HttpLogUtils.isPrintable(buffer)) {
                            // Cloned again because, without gzip, buffer is the source's own
                            // buffer and reading it directly would consume the body.
                            this.content = buffer.clone().readString(charset);
                            if ((this.contentLength == null || this.contentLength == 0) && content.length() > 0) {
                                // The fallback counts decoded characters, not bytes: "héllo" with
                                // no length gives 5, although it is 6 bytes in UTF-8.
                                this.contentLength = new Long(content.length());
                            }
                        }
                    } catch (IOException e) {
                        // After an IOException, content stays null and the rest of the snapshot is
                        // kept.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
