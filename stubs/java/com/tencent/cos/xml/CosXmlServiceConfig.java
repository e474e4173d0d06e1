// Stand-in for the COS SDK's CosXmlServiceConfig (com.tencent.cos.xml, not served here). For a COS
// region the object URL is https://<bucket>.cos.<region>.myqcloud.com/<key>. Region "local" (what the
// backend replacement's cos/getCosInfo.do answers) is its file store: http://<near.api.host>/cos/
// <bucket>/<key>, with the host:port of the system property near.api.host that points the app at it.
package com.tencent.cos.xml;

import java.net.URI;

public class CosXmlServiceConfig {
    static final String LOCAL = "local";
    private final String region;
    private final boolean https;

    CosXmlServiceConfig(Builder b) {
        region = b.region;
        https = b.https;
    }

    public String getRegion() { return region; }

    public boolean isHttps() { return https; }

    /** The URL the object is put to. */
    public String getObjectUrl(String bucket, String key) throws Exception {
        String path = key.startsWith("/") ? key : "/" + key;
        if (LOCAL.equals(region)) {
            String host = System.getProperty("near.api.host");
            if (host == null || host.isEmpty()) throw new IllegalStateException("region local but near.api.host not set");
            return new URI("http", host, "/cos/" + bucket + path, null, null).toASCIIString();
        }
        return new URI(https ? "https" : "http", bucket + ".cos." + region + ".myqcloud.com", path, null, null).toASCIIString();
    }

    public static class Builder {
        String region;
        boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
