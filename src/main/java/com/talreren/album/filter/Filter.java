package com.talreren.album.filter;

import android.content.Context;

import com.talreren.album.internal.entity.IncapableCause;
import com.talreren.album.internal.entity.Item;

/**
 * A rule a picked item must pass; SelectedItemCollection asks each filter of the spec before it
 * takes an item.
 */
public abstract class Filter {

    /**
     * Null when the item may be picked, else why not.
     */
    public abstract IncapableCause filter(Context context, Item item);
}
