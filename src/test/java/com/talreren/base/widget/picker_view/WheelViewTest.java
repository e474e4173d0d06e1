/*
 * Drives a WheelOptions wheel with raw touch events and checks the index sent to its listener and
 * the item returned by getSelectedItems. The wheel holds six items, "a" to "f". A slow upward drag
 * of about three rows must land on index 3, "d".
 */
package com.talreren.base.widget.picker_view;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.talreren.base.databinding.TalrerenLibraryPickerviewOptionsBinding;
import com.talreren.base.widget.picker_view.adapter.ArrayWheelAdapter;
import com.talreren.base.widget.picker_view.listener.OnItemSelectedListener;
import com.talreren.base.widget.picker_view.view.WheelOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class WheelViewTest {

    @Test
    public void dragReportsThePickedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The inflated options layout supplies the wheel views that WheelOptions binds to.
        TalrerenLibraryPickerviewOptionsBinding binding = TalrerenLibraryPickerviewOptionsBinding.inflate(LayoutInflater.from(activity));
        activity.setContentView(binding.getRoot());
        WheelOptions<String> options = new WheelOptions<>(binding.getRoot());
        options.wvOption1.setAdapter(new ArrayWheelAdapter<>(Arrays.asList("a", "b", "c", "d", "e", "f")));
        final int[] picked = {-1};
        options.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                picked[0] = index;
            }
        });
        // Runs pending layout work before the row height is read as the drag step.
        shadowOf(Looper.getMainLooper()).idle();

        // Drag up by three rows, slowly enough not to fling.
        float step = options.wvOption1.itemHeight;
        long t = SystemClock.uptimeMillis();
        // Worked drag: down at 4 rows and up at 1.2 rows is a 2.8-row move upward, and the wheel
        // must settle on the nearest row, three past the start at index 0.
        options.wvOption1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 4 * step, 0));
        // The move comes one second after the down, so 2.8 rows take 1000 ms.
        options.wvOption1.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 1.2f * step, 0));
        options.wvOption1.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 1.2f * step, 0));
        // Two seconds of looper time let the wheel settle on a row and call the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(3, picked[0]);
        assertEquals("d", options.getSelectedItems().get(0));
    }
}
