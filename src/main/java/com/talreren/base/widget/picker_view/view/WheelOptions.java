/*
 * Finds the three wheels by id in the given picker layout and passes calls through to them; the
 * listener and index setters reach only the first two wheels, while getSelectedItems reads all
 * three.
 */
package com.talreren.base.widget.picker_view.view;

import android.view.View;

import com.talreren.base.R;
import com.talreren.base.widget.picker_view.adapter.WheelAdapter;
import com.talreren.base.widget.picker_view.lib.WheelView;
import com.talreren.base.widget.picker_view.listener.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * The three wheels options1..options3 of an options picker layout.
 */
public class WheelOptions<T> {
    public View view;
    public WheelView wvOption1;
    public WheelView wvOption2;
    public WheelView wvOption3;

    public WheelOptions(View view) {
        this.view = view;
        wvOption1 = view.findViewById(R.id.options1);
        wvOption2 = view.findViewById(R.id.options2);
        wvOption3 = view.findViewById(R.id.options3);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        wvOption1.setOnItemSelectedListener(listener);
    }

    public void setOnSecondItemSelectedListener(OnItemSelectedListener listener) {
        wvOption2.setOnItemSelectedListener(listener);
    }

    public WheelView getSecondWheelView() {
        return wvOption2;
    }

    public void setCurrentItems(int option1, int option2) {
        // Each setCurrentItem reports to its wheel's listener; the first wheel is set first, so if
        // its listener replaces the second wheel's adapter, option2 is then applied to the new
        // items.
        wvOption1.setCurrentItem(option1);
        wvOption2.setCurrentItem(option2);
    }

    public void setSecondCurrentItem(int option2) {
        wvOption2.setCurrentItem(option2);
    }

    /**
     * The item under the middle of each wheel, in wheel order; wheels without items are left out.
     */
    public ArrayList<T> getSelectedItems() {
        ArrayList<T> selected = new ArrayList<>();
        for (WheelView wheel : new WheelView[]{wvOption1, wvOption2, wvOption3}) {
            // A wheel missing from the layout is null and skipped; the adapter comes back raw and
            // is used as WheelAdapter<T> unchecked.
            WheelAdapter<T> adapter = wheel == null ? null : wheel.getAdapter();
            if (adapter != null && adapter.getItemsCount() > 0) {
                // getCurrentItem is the index the wheel last settled on, not a row passed
                // mid-scroll.
                selected.add(adapter.getItem(wheel.getCurrentItem()));
            }
        }
        return selected;
    }
}
