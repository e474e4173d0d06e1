/*
 * Turns a tracked download request into a resumed one whose body reports progress. intercept asks
 * getDownloadInfo for the URL's DownloadInfo and, when it gets one, may add a Range header. It
 * then replaces a non-null body with the wrapper that createDownLoadResponseBody builds, using
 * getListener's listener.
 */
package com.talreren.network.fileLoad.download;

import com.talreren.network.fileLoad.download.entity.DownLoadResponseBody;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * For a URL with a known DownloadInfo: asks only for the bytes after its break point (Range) and
 * wraps the body so reading reports progress. Other requests pass through unchanged.
 */
public class DownloadInterceptor implements Interceptor {

    public DownLoadResponseBody.DownLoadBodyListener getListener(String url) {
        return null;
    }

    /**
     * Returning null marks no URL as a download, so intercept forwards every request unchanged
     * unless a subclass returns info here.
     */
    public DownloadInfo getDownloadInfo(String url) {
        return null;
    }

    public DownLoadResponseBody createDownLoadResponseBody(DownloadInfo downloadInfo, ResponseBody responseBody,
                                                           DownLoadResponseBody.DownLoadBodyListener listener) {
        return new DownLoadResponseBody(downloadInfo, responseBody, listener);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        DownloadInfo info = getDownloadInfo(url);
        if (info == null) {
            return chain.proceed(request);
        }
        // Example: breakLength 1048576 sends "Range: bytes=1048576-", an open range to the end of
        // the file; 0 sends no header, so the whole file is fetched.
        if (info.isBreakPointEnabled() && info.breakLength > 0L) {
            request = request.newBuilder().header("Range", "bytes=" + info.breakLength + "-").build();
        }
        Response response = chain.proceed(request);
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(createDownLoadResponseBody(info, response.body(), getListener(url)))
                .build();
    }
}
