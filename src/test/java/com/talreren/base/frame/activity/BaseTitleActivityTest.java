/*
 * Builds two small BaseTitleActivity subclasses with Robolectric and checks two behaviours. A page
 * that calls finishAndToast from its init hook is already finishing once setup returns. A normal
 * page shows its layout under a title bar whose title follows setTitle and whose back button
 * finishes the page.
 */
package com.talreren.base.frame.activity;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talreren.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTitleActivityTest {

    /**
     * Smallest concrete BaseTitleActivity: every hook is empty and the content is the
     * default_footer layout, so its default_footer_title view can be looked up after the base
     * class wraps it.
     */
    public static class TitledActivity extends BaseTitleActivity {
        @Override public void init() { }
        @Override public int getLayoutId() { return R.layout.default_footer; }
        @Override public void findViews() { }
        @Override public void bindListener() { }
        @Override public void initViewData() { }
    }

    /**
     * Calls finishAndToast from init, and the test expects the page to be finishing by the time
     * setup() returns.
     */
    public static class NoDataActivity extends TitledActivity {
        @Override public void init() { finishAndToast("no data"); }
    }

    @Test
    public void finishAndToastDuringInitClosesThePage() {
        NoDataActivity activity = Robolectric.buildActivity(NoDataActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrapsContentUnderTitleBarAndBackFinishes() {
        ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class).setup();
        TitledActivity activity = controller.get();
        activity.setTitle("Settings");

        // The view under R.id.o0 must show the exact text passed to setTitle.
        TextView title = activity.findViewById(R.id.o0);
        assertEquals("Settings", title.getText().toString());
        assertNotNull(activity.findViewById(R.id.default_footer_title));

        // the back button shows its word beside its image; tapped, it closes the page
        TextView back = local.AppHost.withText(activity.getWindow().getDecorView(), "返回");
        assertNotNull(back);
        // The word is a TextView inside the button, so the tap goes to its parent, the button
        // itself.
        local.AppHost.tapShown((android.view.View) back.getParent());
        assertTrue(activity.isFinishing());
    }
}
