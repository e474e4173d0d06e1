/*
 * The selection lives in a LinkedHashSet, so an item picked twice counts once and iteration keeps
 * picking order. That order numbers the check marks and is the order saved in the bundle. onCreate
 * creates the set and must run before any other method. add and remove check neither the maximum
 * nor the filters, so callers ask isAcceptable first. The maximum is read from the current
 * SelectionSpec on every check.
 */
package com.talreren.album.internal.model;

import android.content.Context;
import android.os.Bundle;

import com.talreren.album.R;
import com.talreren.album.filter.Filter;
import com.talreren.album.internal.entity.IncapableCause;
import com.talreren.album.internal.entity.Item;
import com.talreren.album.internal.entity.SelectionSpec;
import com.talreren.album.internal.ui.widget.CheckView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The items picked so far, in picking order, within the spec's maxSelectable and filters.
 */
public class SelectedItemCollection {

    private static final String STATE_SELECTION = "state_selection";

    private final Context context;
    private Set<Item> items;

    public SelectedItemCollection(Context context) {
        this.context = context;
    }

    public void onCreate(Bundle bundle) {
        // Each onCreate starts over; saved items come back in their saved order.
        items = new LinkedHashSet<>();
        if (bundle != null) {
            List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                items.addAll(saved);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
    }

    public boolean add(Item item) {
        // Returns false when an equal item is already in; it does not check limits.
        return items.add(item);
    }

    public boolean remove(Item item) {
        return items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public boolean isSelected(Item item) {
        return items.contains(item);
    }

    public int count() {
        return items.size();
    }

    public List<Item> asList() {
        return new ArrayList<>(items);
    }

    public boolean maxSelectableReached() {
        // With maxSelectable 9, the ninth pick reaches the limit and a tenth is refused.
        return items.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /**
     * Null when the item may be added: the maximum is not reached and every filter lets it pass.
     */
    public IncapableCause isAcceptable(Item item) {
        SelectionSpec spec = SelectionSpec.getInstance();
        // The count comes first, so when the selection is full no filter runs.
        if (maxSelectableReached()) {
            return new IncapableCause(context.getString(R.string.album_error_over_count, spec.maxSelectable));
        }
        if (spec.filters != null) {
            for (Filter filter : spec.filters) {
                // The first filter that refuses wins; later filters are not asked.
                IncapableCause cause = filter.filter(context, item);
                if (cause != null) {
                    return cause;
                }
            }
        }
        return null;
    }

    /**
     * 1-based place of the item in picking order, or CheckView.UNCHECKED when it is not picked.
     */
    public int checkedNumOf(Item item) {
        // Walks the set in picking order: with picks A, B, C, asking for B gives 2. The cost grows
        // with the selection.
        int index = 0;
        for (Item selected : items) {
            index++;
            if (selected.equals(item)) {
                return index;
            }
        }
        return CheckView.UNCHECKED;
    }
}
