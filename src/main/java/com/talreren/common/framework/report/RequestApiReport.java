package com.talreren.common.framework.report;

import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;

/**
 * Reports one API call (ZANetworkConfig.logRequest) as a QMS api log.
 */
public class RequestApiReport {

    /**
     * @param count  how many calls this report stands for (the sample rate of sampled successes)
     * @param type   1 success, 2 network/HTTP error, 3 business error
     * @param length content length of the answer
     */
    public static void reportRequestApi(String url, int count, int type, long length, String code, String msg) {
        DataSystem.log(ZAQMSFormat.apiLog(url, type, length, code, msg, "android", Math.max(count, 1)));
    }
}
