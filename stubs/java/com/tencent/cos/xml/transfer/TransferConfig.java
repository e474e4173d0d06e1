// Stand-in for the COS SDK's TransferConfig (com.tencent.cos.xml, not served here): the app uses the
// defaults; every file goes up in one request.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
