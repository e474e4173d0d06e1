/*
 * Wraps another OkHttp request body so that writing it reports upload progress to a listener.
 * writeTo puts a counting ForwardingSink between the wrapped body and the real sink. Each chunk
 * that passes through adds its byte count and calls onProgress with the running total, the total
 * length and a done flag. Content type and length come straight from the wrapped body, and the
 * most recent buffered sink is kept in a public field.
 */
package com.talreren.network.fileLoad.upload.entity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadRequestBody extends RequestBody {

    public RequestBody requestBody;
    public UploadBodyListener listener;
    public BufferedSink bufferedSink;

    public UploadRequestBody(RequestBody requestBody, UploadBodyListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    public static UploadBodyListener getListener(UploadRequestBody uploadRequestBody) {
        return uploadRequestBody.listener;
    }

    public interface UploadBodyListener {
        void onProgress(long writeByteLength, long totalByteLength, boolean done);
    }

    public final Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            // The counters belong to this wrapping sink, so every writeTo starts again from zero.
            public long bytesWritten = 0L;
            public long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                // A contentLength() of -1 (unknown) is cached like any other value, but a length
                // of 0 is queried again on each write.
                if (totalBytes == 0) {
                    //避免多次调用contentLength()方法
                    totalBytes = contentLength();
                }
                bytesWritten += byteCount;
                // The listener must be non-null. done turns true only when the count reaches the
                // total exactly: a 20000-byte body written as 8192, 8192 and 3616 bytes reports
                // done on the third call, while an unknown length of -1 never reports done.
                listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapping sink is built around the sink of each call, since a body may be written
        // more than once (e.g. logged first, then sent).
        bufferedSink = Okio.buffer(wrapSink(sink));
        requestBody.writeTo(bufferedSink);

        //必须flush，否则最后数据可能不会提交
        bufferedSink.flush();
    }
}
