/*
 * Web page activity reachable through the ARouter path below; its title-bar left button goes
 * through onBackPressed. syncCookies copies the network layer's cookies for the API cookie domain
 * into the WebView cookie store for the given URL.
 */
package com.talreren.near.certification;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.base.util.CollectionUtils;
import com.talreren.common.framework.network.ZANetworkConfig;
import com.talreren.common.web.h5.BaseHtmlActivity;
import com.talreren.network.ZANetwork;

import java.util.List;

@Route(path = "/module_certification/CertificationUploadCardsHtmlActivity")
public class CertificationUploadCardsHtmlActivity extends BaseHtmlActivity {

  @Override public void initViewData() {
    this.getBaseTitleBar().setLeftListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        CertificationUploadCardsHtmlActivity.this.onBackPressed();
      }
    });
    super.initViewData();
  }

  @Override public boolean syncCookies(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    } else {
      // Before API 21, the WebView cookie store needs a CookieSyncManager instance to exist.
      if (Build.VERSION.SDK_INT < 21) {
        CookieSyncManager.createInstance(this);
      }

      CookieManager cookieManager = CookieManager.getInstance();
      // Session cookies are cleared first, so old session cookies do not mix with the copied ones.
      cookieManager.removeSessionCookie();
      List<String> cookiesList = ZANetwork.getCookieStrings(ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));
      if (!CollectionUtils.isEmpty(cookiesList)) {
        for (String cookie : cookiesList) {
          cookieManager.setCookie(url, cookie);
        }
      }

      // Reports success when any cookie is now stored for the URL. An empty URL returns false
      // without touching the store.
      return !TextUtils.isEmpty(cookieManager.getCookie(url));
    }
  }
}
