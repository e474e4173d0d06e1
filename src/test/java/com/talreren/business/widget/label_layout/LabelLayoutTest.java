package com.talreren.business.widget.label_layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LabelLayoutTest {

    /** Single-select labels whose preselected position is past the items: tapping a label selects it. */
    @Test
    public void singleSelectTapWithPreselectedPositionPastTheItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LabelLayout labels = new LabelLayout(activity);
        labels.setMaxSelectCount(1);
        LabelAdapter<String> adapter = new LabelAdapter<String>(Arrays.asList("a", "b")) {
            @Override
            public View getView(LabelLayout parent, int position, String data) {
                TextView label = new TextView(parent.getContext());
                label.setText(data);
                label.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return label;
            }
        };
        adapter.selectedPositions.add(2);
        labels.setAdapter(adapter);
        activity.setContentView(labels);
        shadowOf(Looper.getMainLooper()).idle();
        LabelView first = (LabelView) labels.getChildAt(0);
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        labels.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        labels.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isChecked());
        assertEquals(Collections.singleton(0), labels.getSelectedList());
    }
}
