/*
 * Tests dialog behaviour under Robolectric. A CommonDialog made through the ZAUIDialogUtil builder
 * must show its title and pass itself to the positive listener. A ZaSystemDialog must close both
 * from its cancel control and from a confirm listener that dismisses it. Each test builds its own
 * Activity, so no state is shared between tests.
 */
package com.talreren.lib.zaui.dialog;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.talreren.common.utils.ZAUIDialogUtil;
import com.talreren.lib.zaui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import local.AppHost;

/** A confirm dialog made the way UpdateAppUtil.showConfirmDialog makes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZAUIDialogTest {

    @Test
    public void builderDialogShowsTitleAndRunsPositiveListener() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so it can host a shown
        // dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Holds whatever DialogInterface the positive listener receives, so the check after the
        // click can compare it with the dialog itself.
        AtomicReference<DialogInterface> confirmed = new AtomicReference<>();

        CommonDialog dialog = ZAUIDialogUtil.builder(activity)
                .setMessage(com.talreren.near.mine.R.string.update_confirm_message)
                .setTitle(com.talreren.near.mine.R.string.update_confirm_title)
                .setNegativeText(com.talreren.near.mine.R.string.update_confirm_cancel)
                .setNegativeListener((di, which) -> di.dismiss())
                .setPositiveText(com.talreren.near.mine.R.string.update_confirm_ok)
                .setPositiveListener((di, which) -> confirmed.set(di))
                .show();

        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.r);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(activity.getString(com.talreren.near.mine.R.string.update_confirm_title), title.getText().toString());

        // The click waits until AppHost reports the positive control tappable, and the assertion
        // message names this step if the wait fails.
        assertTrue("positive button shown", AppHost.idleUntil(() -> AppHost.tappable(dialog.findViewById(R.id.d))));
        dialog.findViewById(R.id.d).performClick();
        // assertSame, not assertEquals: the listener must get this dialog instance.
        assertSame(dialog, confirmed.get());
    }

    @Test
    public void systemDialogShowsAndCancelDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZaSystemDialog dialog = new ZaSystemDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        // No listener is set in this test, so the dismissal checked next comes from the dialog's
        // own cancel handling.
        dialog.findViewById(R.id.tv_system_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void systemDialogConfirmRunsTheOpenersListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setConfirmListener returns the dialog, so it chains on the constructor; the listener's
        // dismiss call is what makes isShowing false at the end.
        ZaSystemDialog dialog = new ZaSystemDialog(activity).setConfirmListener((di, which) -> di.dismiss());
        dialog.show();
        dialog.findViewById(R.id.tv_system_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
