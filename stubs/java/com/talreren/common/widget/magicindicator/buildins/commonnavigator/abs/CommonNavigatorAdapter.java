// Replacement for the pager-tab indicator library that the app keeps repackaged under
// com.talreren.common.widget.magicindicator (no registry here serves it): the types that
// MagicIndicator, FragmentContainerHelper and ScaledAnimationTitleIndicator use, members they call.
package com.talreren.common.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Gives a CommonNavigator its tabs (count, a title view per tab) and its indicator; the navigator
 * rebuilds its tabs on notifyDataSetChanged.
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
