/*
 * Wraps one label view and caches its children by id. getView looks up a child with findViewById
 * the first time and reuses it after that. Each setter goes through getView, silently skips an id
 * that isn't found, and returns this so calls can be chained.
 */
package com.talreren.business.widget.label_layout;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one label view of a LabelLayout and sets its children by id.
 */
public class LabelHolder {

    public final View itemView;

    private final SparseArray<View> views = new SparseArray<>();

    public LabelHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A null result is stored too, but SparseArray.get returns null for it just as for a
            // missing key, so an id that isn't found is searched again on every call.
            views.put(id, view);
        }
        // Unchecked cast: a wrong expected type fails with ClassCastException at the caller's
        // assignment, for example setText on the id of an ImageView.
        return (V) view;
    }

    public LabelHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public LabelHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    public LabelHolder setViewsVisibility(int id, int visibility) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public LabelHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
