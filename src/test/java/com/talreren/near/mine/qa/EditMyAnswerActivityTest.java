/*
 * Two Robolectric tests of My Q&A against the local backend started once for the class. One
 * follows a question row into the answer editor and waits until the server holds the typed answer.
 * The other records the tab layout's callbacks for two taps. Because the backend instance is
 * shared between the tests, each registers its own phone number, and each saves a token and marks
 * the account logged in before building any page.
 */
package com.talreren.near.mine.qa;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.lib.zaui.tablayout.ZTabLayout;
import com.talreren.lib.zaui.tablayout.tab.OnTabSelectListener;
import com.talreren.near.mine.R;
import com.talreren.near.mine.qa.edit.EditMyAnswerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import local.AppHost;
import local.backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A question opened from My Q&A is answered in the editor; user/qa/answer.do keeps the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class EditMyAnswerActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void submittedAnswerIsSavedOnServer() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000044", "qa44", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        // My Q&A lists the questions not yet answered; tapping one opens the answer editor
        MyQAActivity qa = Robolectric.buildActivity(MyQAActivity.class).setup().get();
        // questionRow returns null until the list has a child, so this waits for the unanswered
        // questions to load.
        assertTrue(AppHost.idleUntil(() -> questionRow(qa) != null));
        AppHost.tapShown(questionRow(qa));
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The editor is built from the intent My Q&A started, so it opens on the tapped question.
        ActivityController<EditMyAnswerActivity> controller = Robolectric.buildActivity(EditMyAnswerActivity.class, intent).setup();
        EditMyAnswerActivity activity = controller.get();

        EditText edit = activity.findViewById(R.id.r0);
        edit.setText("a new answer");
        // The right-hand title-bar action submits the text.
        activity.findViewById(R.id.tv_operation_right).performClick();

        // Polls the backend's stored answer for this user and 1 until it equals the typed text
        // exactly.
        assertTrue("answer saved", AppHost.idleUntil(() -> "a new answer".equals(backend.qaAnswer(uid, 1))));
        // Once the answer is saved, the editor must finish itself.
        assertTrue(AppHost.idleUntil(activity::isFinishing));
    }

    @Test
    public void tabTapsTellSelectedAndReselected() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000045", "qa45", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);

        MyQAActivity qa = Robolectric.buildActivity(MyQAActivity.class).setup().get();
        ZTabLayout tabs = AppHost.ofType(qa.getWindow().getDecorView(), ZTabLayout.class);
        List<String> events = new ArrayList<>();
        // The listener is set only after setup, so no selection made while the page opened is
        // recorded.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelected(int position) { events.add("selected " + position); }
            @Override public void onTabReselected(int position) { events.add("reselected " + position); }
            @Override public void onTabUnselected(int position) { events.add("unselected " + position); }
        });
        // Tab items are taken by index from the layout's first child: 0 is questions, 1 is
        // answers.
        ViewGroup items = (ViewGroup) tabs.getChildAt(0);
        // the questions tab is current; then the answers tab is tapped
        AppHost.tapShown(items.getChildAt(0));
        AppHost.tapShown(items.getChildAt(1));
        // The list must match exactly: tapping the current tab may give only a reselect, and
        // moving to tab 1 one selected event, with no unselected event for tab 0.
        assertEquals(Arrays.asList("reselected 0", "selected 1"), events);
    }

    private static View questionRow(MyQAActivity qa) {
        RecyclerView list = qa.findViewById(R.id.r3);
        // Returns null both before the list exists and while it is empty, so the wait above keeps
        // going in either case.
        return list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
    }
}
