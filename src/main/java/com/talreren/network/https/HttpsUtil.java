package com.talreren.network.https;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for https clients built with retry disabled: TLS with the platform's trusted
 * certificates. Returns null when no TLS context can be made, and the client keeps its default.
 */
public class HttpsUtil {

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
