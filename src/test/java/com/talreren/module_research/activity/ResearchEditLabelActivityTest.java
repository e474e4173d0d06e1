/*
 * Checks that the research label editor saves written text to the backend and hides its loading
 * indicator on both success and failure. Each test first calls openAsNewUser, which starts a
 * backend, logs a new writer in, and opens the editor from a TabHost. It then rebuilds the
 * recorded intent as the activity. The success test uses label 303 and reads the text back with
 * backend.researchText. The failure test uses label 999 and expects an error toast.
 */
package com.talreren.module_research.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talreren.base.util.LoadingManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.module_research.databinding.ActivityResearchEditLabelBinding;
import com.talreren.module_research.entity.ResearchLabelEntity;
import com.talreren.near.recommend.ui.RecommendFragmentTest.TabHost;

import java.util.ArrayList;
import java.util.List;

import local.AppHost;
import local.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The text written for a research label is saved on the server (daily/research/save). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ResearchEditLabelActivityTest {

    /**
     * Set by openAsNewUser in every test; stopBackend relies on that and does no null check.
     */
    private Backend backend;
    /**
     * Id of the logged-in writer, used to read the saved text back from the backend.
     */
    private long me;

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs a new user in as me and opens the label's edit page from a tab, as the research tab does. */
    private ResearchEditLabelActivity openAsNewUser(String phone, ResearchLabelEntity label) throws Exception {
        AppHost.deviceHost();
        AppHost.initTracking();
        backend = AppHost.startBackend();
        me = backend.addUser(phone, "writer", 2);
        // Saving the token before the activity is built makes the editor's save request run as
        // this user.
        CookieManager.saveToken(backend.tokenFor(me, System.currentTimeMillis()));
        TabHost tab = Robolectric.buildActivity(TabHost.class).setup().get();
        // start records the editor intent on the TabHost's shadow; the next line takes it and
        // builds the editor from it.
        ResearchEditLabelActivity.start(tab, label, null, 1, null);
        Intent started = shadowOf(tab).getNextStartedActivity();
        return Robolectric.buildActivity(ResearchEditLabelActivity.class, started).setup().get();
    }

    @Test
    public void writtenTextIsSaved() throws Exception {
        ResearchEditLabelActivity page = openAsNewUser("13800000066", new ResearchLabelEntity(303, "今天的小确幸", "", new ArrayList<>(List.of("一件小事"))));
        ActivityResearchEditLabelBinding binding = page.getBinding();

        // The bold subtitle shows the label's single tip from the list passed in.
        assertEquals("一件小事", binding.subtitleBold.getText().toString());
        AppHost.shown(AppHost.withText(page.getWindow().getDecorView(), "换一个")); // the another-tip icon's word
        binding.editText.setText("路边的猫冲我眨眼");
        // Polls until the publish control is tappable after the text is set, before clicking it.
        assertTrue("publish shown", AppHost.idleUntil(() -> AppHost.tappable(binding.container)));
        binding.container.performClick();
        // Reads the stored text for this user and label 303 straight from the backend, so a pass
        // means the request reached the server.
        assertTrue(AppHost.idleUntil(() -> "路边的猫冲我眨眼".equals(backend.researchText(me, 303))));
        assertTrue(AppHost.idleUntil(page::isFinishing));
        // Checked after the page finishes, so the loading indicator was hidden on the success
        // path.
        assertFalse("loading hidden", LoadingManager.isShowing(page));
    }

    @Test
    public void failedSaveHidesLoading() throws Exception {
        ResearchEditLabelActivity page = openAsNewUser("13800000067", new ResearchLabelEntity(999, "没有的话题", "", new ArrayList<>(List.of("一件小事"))));
        page.getBinding().editText.setText("路边的猫冲我眨眼");
        assertTrue("publish shown", AppHost.idleUntil(() -> AppHost.tappable(page.getBinding().container)));
        page.getBinding().container.performClick();
        // Saving under label 999 fails, and the test waits for the toast carrying that error text.
        assertTrue("error shown", AppHost.idleUntil(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast())));
        // Loading must be hidden after the failure as well, not only after a successful save.
        assertFalse("loading hidden", LoadingManager.isShowing(page));
    }
}
