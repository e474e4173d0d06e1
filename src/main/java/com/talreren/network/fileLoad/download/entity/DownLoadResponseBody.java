/*
 * Wraps a download body so that reading it reports progress. source() wraps the real source once
 * in a ForwardingSource. Each read adds to a running count, stores start plus that count in the
 * DownloadInfo's currentLength, and reports the same figure to the listener against a total that
 * also includes start. Any exception from the read or from onRead goes to onFailed and is rethrown
 * as an IOException.
 */
package com.talreren.network.fileLoad.download.entity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a download's body: as bytes are read, the DownloadInfo's currentLength grows (so a break
 * point can be recorded) and the listener hears the progress of the whole file.
 */
public class DownLoadResponseBody extends ResponseBody {

    public interface DownLoadBodyListener {
        void onProgress(long downloadedBytes, long contentLength, boolean done);

        void onFailed(String message);
    }

    public final DownloadInfo downloadInfo;
    public final ResponseBody responseBody;
    public final DownLoadBodyListener listener;
    /**
     * Cached so that repeated source() calls share one wrapper and its byte count.
     */
    public BufferedSource bufferedSource;

    public DownLoadResponseBody(DownloadInfo downloadInfo, ResponseBody responseBody, DownLoadBodyListener listener) {
        this.downloadInfo = downloadInfo;
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * Called after each read; subclasses may throw to stop the download.
     */
    public void onRead(Buffer buffer, long bytesRead) throws Exception {
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        // Captured once when the source is wrapped, so progress counts on from the bytes already
        // saved instead of from zero.
        final long start = downloadInfo != null ? downloadInfo.currentLength : 0L;
        return new ForwardingSource(source) {
            long totalRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    bytesRead = super.read(sink, byteCount);
                    onRead(sink, bytesRead);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailed(e.getMessage() == null ? e.toString() : e.getMessage());
                    }
                    // Other exceptions, which onRead may throw, are wrapped so that read keeps its
                    // IOException signature.
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }
                // -1 marks the end of the stream; it is not counted, and below it becomes done =
                // true.
                if (bytesRead != -1) {
                    totalRead += bytesRead;
                }
                if (downloadInfo != null) {
                    downloadInfo.currentLength = start + totalRead;
                }
                if (listener != null) {
                    long length = responseBody.contentLength();
                    // Example: start 1000 and a body length of 4000 give a total of 5000; an
                    // unknown length (-1) stays -1.
                    long total = length < 0 ? -1 : start + length;
                    listener.onProgress(start + totalRead, total, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
