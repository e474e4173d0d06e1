/*
 * Opens the near-chat tab fragment, fetched by its route path, inside a bare host activity and
 * checks that it loads the near-chat URL from the whitelist config. The check also covers that the
 * web view is laid out with a size and that the login token shows up as a cookie for that URL. The
 * config is put straight into WhiteListManager.cachedConfig before the fragment is created, and
 * the token into CookieManager.
 */
package com.talreren.near.mine.nearchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.business.white_list.UrlKey;
import com.talreren.business.white_list.WhiteListEntity;
import com.talreren.business.white_list.WhiteListManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.base.BaseBindingLazyTabFragment;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.near.mine.R;

import java.time.Duration;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The near-chat tab loads the whitelist's H5 page with the login token as its cookie. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class NearChatWebViewFragmentTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void tabLoadsChatPageWithTokenCookie() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000048", "chat48", 1);
        String token = backend.tokenFor(uid, System.currentTimeMillis());
        CookieManager.saveToken(token);
        // the whitelist config (remote common.json) names the page
        String url = "https://m.nearchat.example/chat/index.html";
        // The URL is placed in the whitelist manager's cached config, and the loaded-URL check
        // below compares against the same value.
        WhiteListEntity config = new WhiteListEntity();
        config.url_key = new UrlKey();
        config.url_key.near_chat = url;
        WhiteListManager.cachedConfig = config;

        // as the main screen hosts a tab: added, then shown
        BaseBindingLazyTabFragment<?> fragment =
                (BaseBindingLazyTabFragment<?>) RouterManager.getFragment("/module_mine/NearChatWebViewFragment");
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment at once, so its view exists for the lookups that follow.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        WebView webView = fragment.getView().findViewById(R.id.A5);
        // the page fills the tab (measured: Robolectric's WebView keeps no frame of its own)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("web view shown: " + webView.getMeasuredWidth() + "x" + webView.getMeasuredHeight(),
                webView.isShown() && webView.getMeasuredWidth() > 0 && webView.getMeasuredHeight() > 0);
        // The shadow records the last URL given to loadUrl, which must be the configured one.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(AppHost.idleUntil(() -> {
            String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
            // getCookie returns all cookies for the URL in one string, or null if there are none,
            // so a null check comes before the substring match.
            return cookies != null && cookies.contains("token=" + token);
        }));
    }

    /** Stands in for the main screen that holds the tabs. */
    public static class Host extends BaseActivity {
        @Override public void init() { }
        /**
         * The tab fragment is added to android.R.id.content, so nothing in this layout is used by
         * the test.
         */
        @Override public int getLayoutId() { return R.layout.activity_my_qa; }
        @Override public void findViews() { }
        @Override public void bindListener() { }
        @Override public void initViewData() { }
    }
}
