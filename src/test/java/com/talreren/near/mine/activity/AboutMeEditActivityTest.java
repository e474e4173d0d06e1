/*
 * Checks that the about-me editor saves long text and refuses short text. The first test logs a
 * user in and warms the profile cache, then routes from a bare Activity to MyProfileEditActivity.
 * It waits for that page to load and taps its write area, then builds AboutMeEditActivity from the
 * intent found among the started ones. After the text is saved it waits for the backend to store
 * item 8 and for the page to finish. The second test builds the editor directly with page_type 8
 * and expects nothing stored and the page still open.
 */
package com.talreren.near.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talreren.business.account.AccountManager;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.business.router.ZARouter;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.near.mine.R;
import com.talreren.near.mine.profile.MyProfileEditActivity;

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

/** Editing "about me", opened from my profile, saves the text through profile/updateProfileItem.do (itemType 8) and closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class AboutMeEditActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.startBackend();
    }

    @Test
    public void savesAboutMe() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000042", "about42", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));
        AccountManager.getInstance().setLogin(true);
        MyBasicProfileCache.getInstance().fetchEntity(); // as the splash does at the app's start

        // my profile, with no bio yet, offers to write one
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Routing from a bare Activity only records the start, so the intent is taken from the
        // application's shadow and built into a real MyProfileEditActivity.
        assertTrue(ZARouter.getInstance().setRouterType(8).navigate(host));
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MyProfileEditActivity> profileController = Robolectric.buildActivity(MyProfileEditActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MyProfileEditActivity profile = profileController.get();
        View writeBio = profile.getMBinding().aboutMyself.aboutEditArea;
        // Waits until the write area is visible and the about content holds text, which shows the
        // profile data has arrived.
        assertTrue("profile loaded", AppHost.idleUntil(() -> writeBio.getVisibility() == View.VISIBLE
                && profile.getMBinding().aboutMyself.aboutContent.getText().length() > 0));
        AppHost.tapShown(writeBio);
        // (the page may have opened its fill-in window first)
        Intent[] editor = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> {
            // Pops started intents until one targets AboutMeEditActivity, skipping any others, and
            // stops popping once the editor intent is found.
            for (Intent next; editor[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (AboutMeEditActivity.class.getName().equals(next.getComponent().getClassName())) editor[0] = next;
            }
            return editor[0] != null;
        }));
        ActivityController<AboutMeEditActivity> pageController = Robolectric.buildActivity(AboutMeEditActivity.class, editor[0]).setup();
        AboutMeEditActivity page = pageController.get();
        // Waits for the editor's own fetch before typing, so its reply has arrived before the text
        // is set.
        assertTrue(AppHost.idleUntil(() -> backend.received("requested").contains("profile/getBioOrIntroductionInfo")));

        // This text is long enough to be accepted, while the second test shows that the
        // nine-character "too short" is refused.
        String text = "I like hiking on weekends and cooking for friends.";
        ((EditText) page.findViewById(R.id.w0)).setText(text);
        AppHost.tapShown(page.findViewById(R.id.t));

        // profileItem(uid, 8) is null until the backend has stored item 8 for this user, so the
        // wait ends only once the exact text is saved.
        assertTrue("saved", AppHost.idleUntil(() -> text.equals(backend.profileItem(uid, 8))));
        assertTrue("page closed", AppHost.idleUntil(page::isFinishing));
        // as on a device, the pages go: a reply still on its way after the test updates no window of theirs (the next
        // test's start runs the main looper before its application exists)
        pageController.pause().stop().destroy();
        profileController.pause().stop().destroy();
    }

    @Test
    public void shortTextIsNotSent() throws Exception {
        AppHost.deviceHost();
        long uid = backend.addUser("13800000043", "about43", 1);
        CookieManager.saveToken(backend.tokenFor(uid, System.currentTimeMillis()));

        // The editor is built directly with page_type 8, skipping the profile page, and the login
        // flag and profile cache are not set here.
        AboutMeEditActivity page = Robolectric.buildActivity(AboutMeEditActivity.class,
                new Intent().putExtra("page_type", 8)).setup().get();
        ((EditText) page.findViewById(R.id.w0)).setText("too short");
        page.findViewById(R.id.t).performClick();
        // With an already-true condition, this call only lets pending main-looper work run before
        // the checks.
        AppHost.idleUntil(() -> true);

        // Nothing is stored for item 8 and the page is still open, so the short text was refused
        // before any request.
        assertEquals(null, backend.profileItem(uid, 8));
        assertTrue(!page.isFinishing());
    }
}
