package com.talreren.common.web.httpdns;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.framework.use_case.UseCase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * Resolves a fixed host through the system resolver. It logs at level 3 when the lookup throws or
 * returns nothing, and always returns null.
 */
public class HttpDnsWebViewManager$2 extends UseCase<String> {
    public HttpDnsWebViewManager$2() {
    }
      @Override
      public String exe() {
        try {
          List<InetAddress> myDns = Dns.SYSTEM.lookup("i.service.example");
          if(CollectionUtils.isEmpty(myDns)){
            HttpDnsWebViewManager.logWithLevel("i.service.example UnknownHostException:get host ip is null", 3);
          }
        } catch (UnknownHostException e) {
          e.printStackTrace();
          HttpDnsWebViewManager.logWithLevel("i.service.example UnknownHostException:" + e.toString(), 3);
        }
        return null;
      }
}
