/*
 * Keeps the DataSetObserver registrations for wheel adapters in a list created on first
 * registration. It returns no empty-slot view unless a subclass overrides getEmptyItemView.
 */
package com.talreren.common.widget.no_3d_wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract Wheel adapter.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
	
	public List<DataSetObserver> observers;
	
	@Override
	public View getEmptyItemView(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList<>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

}
