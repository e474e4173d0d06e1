package com.talreren.module_research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import local.AppHost;
import local.backend.Backend;

/**
 * Job 64: the research tab lists the posts other users saved on the backend, and opening it publishes none; job 65:
 * its header action opens the label picker, and a tapped label opens the editor for that label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ResearchFragmentTest {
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
        AppHost.post(backend, "daily/research/save", backend.tokenFor(other, System.currentTimeMillis()),
                "{\"labelCode\":302,\"text\":\"海边的晚风\",\"userLabelTip\":\"最近单曲循环的歌\"}");
        long me = backend.addUser("13800000065", "reader", 1);
        String token = backend.tokenFor(me, System.currentTimeMillis());
        CookieManager.saveToken(token);

        // as MainActivity adds tab 1 (a BaseActivity host): by its route, then shown
        BaseBindingLazyTabFragment<?> fragment =
                (BaseBindingLazyTabFragment<?>) RouterManager.getFragment("/module_research/ResearchFragment");
        RecommendFragmentTest.TabHost activity = Robolectric.buildActivity(RecommendFragmentTest.TabHost.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        fragment.initData2();
        assertTrue(AppHost.idleUntil(() -> findText(fragment.getView(), "海边的晚风")));
        // the tab's load asks for the share data only (pushFastInfoAll without a label): the reader published nothing
        assertTrue(AppHost.post(backend, "daily/research/join-status", token, "").contains("\"join\":false"));

        // job 65: the header's action opens the label picker; a tapped label opens the editor for it
        View action = fragment.getView().findViewById(com.talreren.module_research.R.id.J);
        assertTrue("action shown", AppHost.idleUntil(() -> AppHost.tappable(action)));
        action.performClick();
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResearchChooseLabelActivity picker = Robolectric.buildActivity(ResearchChooseLabelActivity.class, choose).setup().get();
        RecyclerView labels = picker.findViewById(com.talreren.module_research.R.id.u);
        assertTrue("labels shown", AppHost.idleUntil(() -> labels.getChildCount() == 3 && AppHost.tappable(labels.getChildAt(2))));
        View label = labels.getChildAt(2);
        String name = ((TextView) label.findViewById(com.talreren.module_research.R.id.S)).getText().toString();
        // the picker's own start (ARouter starts it for a result, code -1) is recorded with the results
        while (shadowOf(picker).getNextStartedActivityForResult() != null) { }
        label.performClick();
        assertTrue("editor opened", AppHost.idleUntil(() -> shadowOf(picker).peekNextStartedActivityForResult() != null));
        Intent edit = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(ResearchEditLabelActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(name, ((ResearchLabelEntity) edit.getSerializableExtra("research_label")).getLabelName());
    }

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
