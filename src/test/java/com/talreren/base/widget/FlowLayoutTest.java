package com.talreren.base.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FlowLayoutTest {

    /** A FlowLayout as wide as its content (wrap_content) keeps two small tags side by side on one row. */
    @Test
    public void wrapContentWidthKeepsTagsThatFitOnOneRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        FlowLayout flow = new FlowLayout(activity);
        flow.addView(new View(activity), new ViewGroup.LayoutParams(100, 40));
        flow.addView(new View(activity), new ViewGroup.LayoutParams(100, 40));
        page.addView(flow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second tag's row", flow.getChildAt(0).getTop(), flow.getChildAt(1).getTop());
    }
}
