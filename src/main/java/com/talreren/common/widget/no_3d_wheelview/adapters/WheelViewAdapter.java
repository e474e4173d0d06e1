package com.talreren.common.widget.no_3d_wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter
 */
public interface WheelViewAdapter {

	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemCount();

	/**
	 * Gets a view that corresponds to the specified data
	 * set position.
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the item view
	 */
	View getItemView(int index, View convertView, ViewGroup parent);

	/**
	 * Gets a view that corresponds to the outer/empty items.
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item view
	  */
	View getEmptyItemView(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the observer
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * @param observer the observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
