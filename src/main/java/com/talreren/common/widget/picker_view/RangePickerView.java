/*
 * Shows a two-wheel picker of DictionaryBean entries in which each first-wheel entry has its own
 * list of second-wheel entries. It hands entries 0 and 1 of the wheels' selection to
 * onItemSelectListener when the view with id d is clicked. The caller fills items and
 * secondLevelItems as parallel lists, where secondLevelItems.get(i) holds the choices for
 * items.get(i), and then calls updateSecondLevel. Moving the first wheel rebuilds the second wheel
 * from the matching sub-list and tries to keep the entry last picked on the second wheel, which
 * the second-wheel listener records in selectedItem.
 */
package com.talreren.common.widget.picker_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talreren.base.R;
import com.talreren.base.widget.picker_view.adapter.ArrayWheelAdapter;
import com.talreren.base.widget.picker_view.lib.WheelView;
import com.talreren.base.widget.picker_view.listener.OnItemSelectedListener;
import com.talreren.base.widget.picker_view.view.BasePickerView;
import com.talreren.base.widget.picker_view.view.WheelOptions;

import java.util.ArrayList;

public class RangePickerView extends BasePickerView implements View.OnClickListener {

    public OnItemSelectListener<DictionaryBean> onItemSelectListener;
    public WheelOptions<DictionaryBean> wheelOptions;
    public ArrayList<DictionaryBean> items;
    public ArrayList<ArrayList<DictionaryBean>> secondLevelItems;

    /**
     * Entry at index 1 of getSelectedItems, recorded by the second-wheel listener. While it is
     * null, moves of the first wheel do not rebuild the second wheel.
     */
    public DictionaryBean selectedItem;
    /**
     * Starts true and is only ever set to false, so every first-wheel callback after the first one
     * goes to updateSecondLevel.
     */
    public boolean firstTime = true;

    /**
     * Receives entries 0 and 1 of getSelectedItems as startItem and endItem.
     */
    public interface OnItemSelectListener<T> {
        void onItemSelected(T startItem, T endItem);
    }

    public RangePickerView(Context context) {
        super(context);
        // The views with ids d and c are dereferenced below without null checks, so the inflated
        // layout must contain them.
        LayoutInflater.from(context).inflate(R.layout.l, contentContainer);

        View btnSubmit = findViewById(R.id.d);
        View btnCancel = findViewById(R.id.c);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.i0);
        
        // 左右联动
        View optionspicker = findViewById(R.id.S);
        wheelOptions = new WheelOptions<>(optionspicker);

        wheelOptions.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // 首次回调只清除标记，不联动
                if (firstTime) {
                    firstTime = false;
                } else {
                    if (selectedItem != null) {
                        // Passes the newly chosen first-wheel key together with the key last
                        // picked on the second wheel. The rebuilt second wheel lands on that key
                        // if the new sub-list has it, and on position 0 otherwise.
                        updateSecondLevel(items.get(index).key, selectedItem.key, true);
                    }
                }
            }
        });

        wheelOptions.setOnSecondItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int thirdIndex) {
                // Only the second selected entry is kept; a selection with fewer than two items
                // leaves selectedItem unchanged.
                ArrayList<DictionaryBean> thirdItems = wheelOptions.getSelectedItems();
                if (thirdItems == null || thirdItems.size() < 2) {
                    return;
                }

                selectedItem = thirdItems.get(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.c) {
            dismiss();
        } else if (v.getId() == R.id.d) {
            if (onItemSelectListener != null) {
                ArrayList<DictionaryBean> thirdItems = wheelOptions.getSelectedItems();
                // Delivers the selection in wheel order; dismiss runs afterwards whether or not a
                // listener is set.
                onItemSelectListener.onItemSelected(thirdItems.get(0), thirdItems.get(1));
            }
            dismiss();
        }
    }

    /**
     * 设置选中的item位置
     *
     * @param option1 位置
     */
    public void setWheelIndexes(int option1, int option2) {
        wheelOptions.setCurrentItems(option1, option2);
    }

    public final void setFirstWheelIndex(int option1) {
        wheelOptions.setSecondCurrentItem(option1);
    }

    /**
     * Maps keys to positions by linear search. The first entry of items whose key equals firstItem
     * gives first, and the first entry of secondLevelItems.get(first) whose key equals secondItem
     * gives second; a key that is not found leaves its position at 0. Example: items keys
     * [10,20,30] and firstItem 20 give first 1; sub-list keys [5,7] and secondItem 7 then give
     * second 1. Nothing happens unless both lists are set.
     */
    public final void updateSecondLevel(int firstItem, int secondItem, boolean isUpdateFirstWheel) {
        if (items != null && secondLevelItems != null) {

            int first = 0, second = 0;

            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (firstItem == items.get(i).key) {
                    first = i;
                    break;
                }
            }
            
            int secondSize = secondLevelItems.size();

            // Only index first is searched; a null sub-list there leaves second at 0.
            for (int i = 0; i < secondSize; i++) {
                if (secondLevelItems.get(i) != null) {
                    if (i == first) {
                        int thirdSize = secondLevelItems.get(i).size();
                        for (int j = 0; j < thirdSize; j++) {
                            if (secondItem == secondLevelItems.get(i).get(j).key) {
                                second = j;
                                break;
                            }
                        }

                        break;
                    }
                }
            }
            WheelView wheelView = wheelOptions.getSecondWheelView();
            // The second wheel gets the sub-list for first as its data before it is positioned, so
            // second indexes into the new entries.
            if (wheelView != null) wheelView.setAdapter(new ArrayWheelAdapter<>(secondLevelItems.get(first)));

            // Called with true from the first-wheel listener, which has just reported that entry,
            // so only the second wheel's position is set through setSecondCurrentItem. Otherwise
            // both wheels are set to first and second.
            if (isUpdateFirstWheel) {
                setFirstWheelIndex(second);
            } else {
                setWheelIndexes(first, second);
            }
        }
    }
}
