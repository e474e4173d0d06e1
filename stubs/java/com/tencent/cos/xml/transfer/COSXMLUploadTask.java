// Stand-in for the COS SDK's COSXMLUploadTask (com.tencent.cos.xml, not served here). On a worker
// thread it sends the file in one HTTP PUT to the object URL (CosXmlServiceConfig.getObjectUrl),
// with the session token of the service's credentials in the x-cos-security-token header, reporting
// progress as it writes. A 2xx answer is a success whose accessUrl is that URL and eTag the ETag
// header; other answers fail with CosXmlServiceException, local errors with CosXmlClientException.
// Listeners are called on the worker thread; a result listener set after the end gets the result
// at once.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class COSXMLUploadTask {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "COSXMLUploadTask");
        t.setDaemon(true);
        return t;
    });

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientError;
    private CosXmlServiceException serviceError;
    private boolean done, delivered;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
        POOL.execute(this::run);
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        deliver();
    }

    public synchronized void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    private void state(TransferState state) {
        TransferStateListener l;
        synchronized (this) {
            l = stateListener;
        }
        if (l != null) l.onStateChanged(state);
    }

    private void run() {
        state(TransferState.IN_PROGRESS);
        try {
            result = put();
        } catch (CosXmlServiceException e) {
            serviceError = e;
        } catch (Exception e) {
            clientError = new CosXmlClientException(String.valueOf(e.getMessage()), e);
        }
        synchronized (this) {
            done = true;
        }
        state(result != null ? TransferState.COMPLETED : TransferState.FAILED);
        deliver();
    }

    private void deliver() {
        CosXmlResultListener l;
        synchronized (this) {
            if (!done || delivered || resultListener == null) return;
            delivered = true;
            l = resultListener;
        }
        if (result != null) l.onSuccess(request, result);
        else l.onFail(request, clientError, serviceError);
    }

    /**
     * This sends the whole file in one PUT whatever its size, while the COS SDK's upload task
     * switches to a multipart upload in slices once a file passes the size threshold set in
     * TransferConfig.
     */
    private COSXMLUploadTaskResult put() throws Exception {
        File file = new File(srcPath);
        if (!file.isFile()) throw new java.io.FileNotFoundException("no file " + srcPath);
        String url = service.getConfig().getObjectUrl(request.bucket, request.cosPath);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setConnectTimeout(15_000);
            c.setReadTimeout(30_000);
            long total = file.length();
            c.setFixedLengthStreamingMode(total);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            // The credentials only add the session token header here: no Authorization signature
            // is computed from the secret key, whereas the COS SDK signs every request with the
            // credentials it gets from the provider.
            QCloudCredentials cred = service.getCredentialProvider() == null ? null : service.getCredentialProvider().getCredentials();
            if (cred instanceof SessionQCloudCredentials) {
                c.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) cred).getToken());
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                byte[] buf = new byte[16 * 1024];
                long sent = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    sent += n;
                    CosXmlProgressListener l;
                    synchronized (this) {
                        l = progressListener;
                    }
                    if (l != null) l.onProgress(sent, total);
                }
            }
            int code = c.getResponseCode();
            if (code / 100 != 2) {
                InputStream err = c.getErrorStream();
                String body = "";
                if (err != null) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = err.read(buf)) > 0; ) b.write(buf, 0, n);
                    body = b.toString("UTF-8");
                }
                throw new CosXmlServiceException(code, "HTTP " + code + " " + body);
            }
            COSXMLUploadTaskResult r = new COSXMLUploadTaskResult();
            r.httpCode = code;
            r.accessUrl = url;
            r.eTag = c.getHeaderField("ETag");
            return r;
        } finally {
            c.disconnect();
        }
    }
}
