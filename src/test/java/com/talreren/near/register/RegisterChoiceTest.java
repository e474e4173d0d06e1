/*
 * Checks that RegisterSingleItemAdapter, shown in a real RecyclerView inside a bare Robolectric
 * activity, reports each tapped row's key to its click listener and keeps the selection on the
 * last tapped row.
 */
package com.talreren.near.register;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.common.widget.picker_view.DictionaryBean;
import com.talreren.near.register.widget.RegisterSingleItemAdapter;

import local.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A register step's single-choice list (marriage, education, purpose): a tap keeps one row chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterChoiceTest {

    @Test
    public void tappingARowChoosesOnlyThatRowAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list needs a layout manager, or RecyclerView lays out no rows and getChildAt finds
        // nothing to tap.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RegisterSingleItemAdapter adapter = new RegisterSingleItemAdapter();
        List<Integer> reported = new ArrayList<>();
        // The listener records item.key rather than the position, so tapping A and then C yields
        // the keys 1 and 3.
        adapter.setOnItemClickListener((position, item) -> reported.add(item.key));
        list.setAdapter(adapter);
        adapter.addItems(Arrays.asList(new DictionaryBean("A", 1), new DictionaryBean("B", 2), new DictionaryBean("C", 3)));
        activity.setContentView(list);
        // Idling after setContentView lets the layout pass run, so the three rows exist with a
        // size before tapShown is called.
        shadowOf(Looper.getMainLooper()).idle();

        AppHost.tapShown(list.getChildAt(0));
        // Idling between taps lets the first tap's update settle before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tapShown(list.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1, 3), reported);
        // Row 0 was chosen first, so this shows the tap on row 2 cleared its mark.
        assertFalse(adapter.getItems().get(0).isSelected);
        assertTrue(adapter.getItems().get(2).isSelected);
        assertFalse(adapter.getItems().get(1).isSelected);
        // The row view is itself the TextView, and it shows the bean's label.
        assertEquals("C", ((TextView) list.getChildAt(2)).getText().toString());
    }
}
