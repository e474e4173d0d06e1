/*
 * Exercises the research tab fragment end to end, with a fresh local backend in each test. Tests
 * seed posts by sending daily/research/save through AppHost.post with other users' tokens. openTab
 * then logs the reader in, resolves the fragment by route, attaches it to a TabHost and triggers
 * its lazy load. Assertions poll the view tree with idleUntil or animateUntil. The tests follow
 * the label picker into the editor, pull to refresh, and publish from the editor into the
 * still-attached tab.
 */
package com.talreren.module_research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.base.BaseBindingLazyTabFragment;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.module_research.activity.ResearchChooseLabelActivity;
import com.talreren.module_research.activity.ResearchEditLabelActivity;
import com.talreren.module_research.entity.ResearchLabelEntity;
import com.talreren.near.recommend.ui.RecommendFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import local.AppHost;
import local.backend.Backend;

/**
 * The research tab lists the posts other users saved on the backend, and opening it publishes none;
 * its header action opens the label picker, and a tapped label opens the editor for that label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ResearchFragmentTest {
    /**
     * Assigned inside each test, so tearDown hands whichever backend that test started to
     * AppHost.stopBackend.
     */
    private Backend backend;

    @After
    public void tearDown() {
        AppHost.stopBackend(backend);
    }

    @Test
    public void tabShowsAnotherUsersPost() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        AppHost.initTracking();
        long other = backend.addUser("13800000064", "poster", 2);
        // Saved as another user, so the reader's tab shows someone else's post on an otherwise
        // empty backend.
        AppHost.post(backend, "daily/research/save", backend.tokenFor(other, System.currentTimeMillis()),
                "{\"labelCode\":302,\"text\":\"海边的晚风\",\"userLabelTip\":\"最近单曲循环的歌\"}");
        long me = backend.addUser("13800000065", "reader", 1);
        BaseBindingLazyTabFragment<?> fragment = openTab(me);
        // findText matches by substring anywhere in the tree, so this passes once any TextView
        // holds the post text.
        assertTrue(AppHost.idleUntil(() -> findText(fragment.getView(), "海边的晚风")));
        // the tab's load asks for the share data only (pushFastInfoAll without a label): the reader published nothing
        String token = backend.tokenFor(me, System.currentTimeMillis());
        // Asked with the reader's token and an empty body; "join":false confirms that opening the
        // tab saved no post for the reader.
        assertTrue(AppHost.post(backend, "daily/research/join-status", token, "").contains("\"join\":false"));

        // the header's action opens the label picker; a tapped label opens the editor for it
        View action = fragment.getView().findViewById(com.talreren.module_research.R.id.J);
        // Polled until tappable rather than clicked at once, so the click only lands on a shown
        // view.
        assertTrue("action shown", AppHost.idleUntil(() -> AppHost.tappable(action)));
        action.performClick();
        // peek leaves the intent queued, so the following getNextStartedActivity still returns it.
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResearchChooseLabelActivity picker = Robolectric.buildActivity(ResearchChooseLabelActivity.class, choose).setup().get();
        RecyclerView labels = picker.findViewById(com.talreren.module_research.R.id.u);
        // Expects exactly three label rows and waits for the third to be tappable. The label is
        // picked by index, so its name is read from the row, not assumed.
        assertTrue("labels shown", AppHost.idleUntil(() -> labels.getChildCount() == 3 && AppHost.tappable(labels.getChildAt(2))));
        View label = labels.getChildAt(2);
        String name = ((TextView) label.findViewById(com.talreren.module_research.R.id.S)).getText().toString();
        // the picker's own start (ARouter starts it for a result, code -1) is recorded with the results
        while (shadowOf(picker).getNextStartedActivityForResult() != null) { }
        label.performClick();
        assertTrue("editor opened", AppHost.idleUntil(() -> shadowOf(picker).peekNextStartedActivityForResult() != null));
        // Starts for a result are recorded as wrappers, so the intent is read from the wrapper's
        // field.
        Intent edit = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(ResearchEditLabelActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the label as a Serializable under "research_label", and its name must
        // equal the one shown in the tapped row.
        assertEquals(name, ((ResearchLabelEntity) edit.getSerializableExtra("research_label")).getLabelName());
    }

    @Test
    public void refreshShowsTheFirstPageAgain() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        AppHost.initTracking();
        // Builds eleven posters, with phones 13800000101 to 13800000111 and texts 晚风1 to 晚风11.
        for (int i = 1; i <= 11; i++) { // a page of 10 and one more
            long poster = backend.addUser(String.valueOf(13800000100L + i), "poster" + i, 2);
            AppHost.post(backend, "daily/research/save", backend.tokenFor(poster, System.currentTimeMillis()),
                    "{\"labelCode\":302,\"text\":\"晚风" + i + "\",\"userLabelTip\":\"最近单曲循环的歌\"}");
        }
        BaseBindingLazyTabFragment<?> fragment = openTab(backend.addUser("13800000099", "reader", 1));
        // The substring 晚风 matches any of the eleven texts, so this only waits for the first page
        // to appear.
        assertTrue(AppHost.idleUntil(() -> findText(fragment.getView(), "晚风")));

        // a post saved since the tab opened is the newest: a pull-to-refresh shows it on top
        Thread.sleep(5);
        long later = backend.addUser("13800000098", "later", 2);
        AppHost.post(backend, "daily/research/save", backend.tokenFor(later, System.currentTimeMillis()),
                "{\"labelCode\":302,\"text\":\"新的一条\",\"userLabelTip\":\"最近单曲循环的歌\"}");
        SmartRefreshLayout refresh = fragment.getView().findViewById(com.talreren.module_research.R.id.x);
        // A one-element array, because the lambda may only capture effectively final locals yet
        // must remember a successful pull.
        boolean[] pulled = {false}; // pulled down and released once the first load has settled
        // autoRefresh is retried on each animation step until it returns true; after that the
        // short-circuit stops further calls, so only one refresh is triggered.
        assertTrue(AppHost.animateUntil(() -> pulled[0] || (pulled[0] = refresh.autoRefresh())));
        assertTrue(AppHost.idleUntil(() -> AppHost.withText(fragment.getView(), "新的一条") != null));
    }

    @Test
    public void postWrittenOnTheEmptyTabShowsInIt() throws Exception {
        AppHost.deviceHost();
        backend = AppHost.startBackend();
        AppHost.initTracking();
        BaseBindingLazyTabFragment<?> fragment = openTab(backend.addUser("13800000097", "first", 1));
        // The empty view must be tappable first, which shows that the backend had no posts before
        // this user publishes.
        View empty = fragment.getView().findViewById(com.talreren.module_research.R.id.v);
        assertTrue("empty view shown", AppHost.idleUntil(() -> AppHost.tappable(empty)));

        // Opens the editor from the tab's own activity with label 303 and one tip. The recorded
        // intent is then built into a real activity.
        ResearchEditLabelActivity.start(fragment.getActivity(), new ResearchLabelEntity(303, "今天的小确幸", "",
                new ArrayList<>(List.of("一件小事"))), null, 1, null);
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        ResearchEditLabelActivity page = Robolectric.buildActivity(ResearchEditLabelActivity.class, started).setup().get();
        page.getBinding().editText.setText("路边的猫冲我眨眼");
        assertTrue("publish shown", AppHost.idleUntil(() -> AppHost.tappable(page.getBinding().container)));
        page.getBinding().container.performClick();
        // The tab is not reloaded by hand, so this checks that publishing updates the tab that is
        // already open.
        assertTrue(AppHost.idleUntil(() -> AppHost.withText(fragment.getView(), "路边的猫冲我眨眼") != null));
    }

    /** The research tab for the user, as MainActivity adds tab 1 (a BaseActivity host): by its route, then shown. */
    private BaseBindingLazyTabFragment<?> openTab(long me) throws Exception {
        // Saved before the fragment is created, so every request it makes carries the reader's
        // login.
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        BaseBindingLazyTabFragment<?> fragment =
                (BaseBindingLazyTabFragment<?>) RouterManager.getFragment("/module_research/ResearchFragment");
        RecommendFragmentTest.TabHost activity = Robolectric.buildActivity(RecommendFragmentTest.TabHost.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null as soon as this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marking the lazy fragment user-visible and calling initData2 directly starts its load
        // without any tab switch.
        fragment.setUserVisibleHint(true);
        fragment.initData2();
        return fragment;
    }

    /**
     * Walks the tree depth first and returns at the first TextView whose text contains the string.
     * Visibility is not checked, so hidden views also match.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
