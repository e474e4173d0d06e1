package com.talreren.autotrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talreren.autotrack.core.ZATrack;
import com.talreren.autotrack.core.config.TrackConfiguration;
import com.talreren.autotrack.core.config.bean.IDynamicConfig;
import com.talreren.autotrack.core.server_config.ConfigCacheDealer;
import com.talreren.autotrack.core.server_config.ConfigDataFetcher;
import com.talreren.autotrack.core.server_config.entity.ServerConfig;
import com.talreren.autotrack.core.server_config.entity.ServerConfigResponse;
import com.talreren.autotrack.database.EventDBProxy;
import com.talreren.autotrack.ext_params.EventUrlResponseCache;
import com.talreren.autotrack.ext_params.ExtraParamsPageFinder;
import com.talreren.autotrack.manual.EventReporter;
import com.talreren.network.ZANetwork;
import com.talreren.network.config.DefaultNetworkConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import local.AppHost;
import local.backend.Backend;

/** Auto-tracking set up as ZAApplication.initZATrack does, reporting to the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZATrackTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static void initLikeApp(Application app) {
        // The app's own network config (common) points at near.api.host; this one does the same.
        ZANetwork.init(app, new DefaultNetworkConfig() {
            @Override public boolean isProduction() { return false; }
            @Override public String getBaseUrl() { return System.getProperty("near.api.host"); }
        });
        Set<Class<? extends View>> exposureViewSet = new HashSet<>();
        exposureViewSet.add(TextView.class);
        exposureViewSet.add(RelativeLayout.class);
        TrackConfiguration configuration = new TrackConfiguration.Builder()
                .setBusinessType("kj")
                .setExposureViewSet(exposureViewSet)
                .setEnableLog(false)
                .setDynamicConfig(new IDynamicConfig.EmptyDynamicConfig())
                .build();
        ZATrack.INSTANCE.setConfig(configuration).setDebug(false).init(app);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Room refuses the main thread, so the stored rows are counted on a worker (other tests' rows left aside). */
    private static long storedEvents() {
        try {
            return CompletableFuture.supplyAsync(() -> EventDBProxy.Companion.getInstance().getAll2().stream()
                    .filter(e -> e.getJson() != null && e.getJson().contains("near_test_click")).count()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void manualEventIsStoredThenReportedWhenTheAppGoesToBackground() throws Exception {
        // as AppHost.deviceHost: else an IM manager left by an earlier test loops unbind-then-bind on this main looper
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        initLikeApp(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The first screen makes autotrack fetch its server configs.
        await(() -> !backend.received("log/getClientConfigs").isEmpty());
        assertTrue(backend.received("log/getClientConfigs").get(0).contains("appConfigVersion"));

        EventReporter.create().setActionTypeTwo().setResourceKey("near_test_click")
                .setExtInteger1(1).setExtString1("from_test").flush();
        // Below the batch size the event waits in the Room database, not on the wire.
        await(() -> storedEvents() >= 1);
        assertTrue(backend.received("log/logToReport.do").isEmpty());

        // Last screen stopped: the batch is flushed to log/logToReport.do and then deleted locally.
        screen.pause().stop();
        // (events that earlier tests' app code queued in this process may come in their own batch)
        await(() -> backend.received("log/logToReport.do").stream().anyMatch(r -> r.contains("near_test_click")));
        List<String> reports = backend.received("log/logToReport.do");
        String report = reports.stream().filter(r -> r.contains("near_test_click")).findFirst().get();
        assertTrue(report, report.contains("reportDatas"));
        assertTrue(report, report.contains("from_test"));
        await(() -> storedEvents() == 0);
        assertEquals(1, reports.stream().filter(r -> r.contains("near_test_click")).count());
    }

    /** A page whose view is a frame that can hold child pages. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(android.R.id.widget_frame);
            return frame;
        }
    }

    @Test
    public void childFragmentsPageIdsAreTheKeysTheirResponsesAreCachedUnder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // two shown pages, each holding a child page
        Page[] hosts = {new Page(), new Page()};
        Page[] children = {new Page(), new Page()};
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, hosts[0]).add(android.R.id.content, hosts[1]).commitNow();
        for (int i = 0; i < 2; i++) {
            hosts[i].getChildFragmentManager().beginTransaction().add(android.R.id.widget_frame, children[i]).commitNow();
        }
        // the screen's paths: each page followed by its shown child, then the activity
        List<String> paths = ExtraParamsPageFinder.INSTANCE.getFragmentPaths(activity);
        assertEquals(5, paths.size());
        assertEquals(paths.get(1), ExtraParamsPageFinder.INSTANCE.getPageId(children[0]));
        assertEquals(paths.get(3), ExtraParamsPageFinder.INSTANCE.getPageId(children[1]));
    }

    @Test
    public void topLevelKeyIsFoundInAResponseWithoutData() {
        assertEquals("0", EventUrlResponseCache.getInstance().findResponseValue(
                Arrays.asList("response", "code"), "{\"code\":0}", new HashMap<>(), 0));
    }

    @Test
    public void configStoredAfterAQueryIsFoundByTheNextQuery() {
        // one cache dealer shared by the fetcher and the storing side, as ConfigManager joins them
        ConfigCacheDealer dealer = new ConfigCacheDealer();
        dealer.init(RuntimeEnvironment.getApplication());
        ConfigDataFetcher fetcher = new ConfigDataFetcher(dealer);
        dealer.cacheServerConfig(pageConfig(1, 9001L, "near_test_first"), false);
        assertEquals(1, fetcher.queryWeakConfigs("near.test.Page", "near.test.Page", null).size());

        dealer.cacheServerConfig(pageConfig(2, 9002L, "near_test_second"), true);
        assertEquals(2, fetcher.queryWeakConfigs("near.test.Page", "near.test.Page", null).size());
    }

    /** A server answer of the given version holding one online page config of near.test.Page. */
    private static ServerConfigResponse pageConfig(long version, long id, String key) {
        ServerConfig config = new ServerConfig();
        config.setEventType(1);
        config.setResourceKey(key);
        config.setAccessPointId(id);
        config.setOnline(true);
        config.setExtras("{\"page\":\"near.test.Page\",\"xpath\":\"near.test.Page\"}");
        ServerConfigResponse response = new ServerConfigResponse();
        response.setAppConfigVersion(version);
        response.setConfigs(Arrays.asList(config));
        return response;
    }
}
