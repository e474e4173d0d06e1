// Stand-in for the COS SDK's CosXmlServiceConfig (com.tencent.cos.xml, not served here). Besides a
// COS region (object URL https://<bucket>.cos.<region>.myqcloud.com/<key>), the region may name a
// storage server as host[:port] (e.g. the backend replacement's "127.0.0.1:8080", as its
// cos/getCosInfo.do answer says): the object URL is then http://<host>/<bucket>/<key>.
package com.tencent.cos.xml;

import java.net.URI;

public class CosXmlServiceConfig {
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
        boolean host = region != null && (region.contains(":") || region.contains(".") || region.equals("localhost"));
        URI uri = host ? new URI("http", region, "/" + bucket + path, null, null)
                : new URI(https ? "https" : "http", bucket + ".cos." + region + ".myqcloud.com", path, null, null);
        return uri.toASCIIString();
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
