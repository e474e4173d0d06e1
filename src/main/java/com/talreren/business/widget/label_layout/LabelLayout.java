/*
 * Lays out adapter items as wrapping labels and keeps a set of selected child indices in step with
 * each label's checked state. rebuildLabels wraps every item view in a LabelView and marks
 * preselected ones; clicks are located by saving the coordinates of the last touch release and
 * hit-testing them in performClick, which then toggles selection under the maxSelectCount limit
 * and notifies listeners with copies of the set. The selection survives recreation as a
 * pipe-joined string in the saved state bundle. Adapters report data changes through
 * notifyDataChanged, which rebuilds every label.
 */
package com.talreren.business.widget.label_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.talreren.business.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LabelLayout extends FlexboxLayout implements LabelAdapter.OnDataChangedListener {
    public LabelAdapter adapter;
    /**
     * When false, label clicks still reach labelClickListener but toggleSelection does nothing.
     */
    public boolean selectable = true;
    /**
     * Zero or negative means no limit; 1 switches toggleSelection to single-choice swapping.
     */
    public int maxSelectCount = -1;
    public OnLabelClickListener labelClickListener;
    public OnSelectListener selectListener;
    /**
     * Indices are child positions, which match adapter positions because rebuildLabels adds one
     * child per item in order.
     */
    public Set<Integer> selectedSet = new HashSet<>();
    /**
     * Copy of the last ACTION_UP event, consumed by the next performClick.
     */
    public MotionEvent lastTouchEvent;


    public LabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelLayout);
        selectable = ta.getBoolean(R.styleable.LabelLayout_selectable, true);
        maxSelectCount = ta.getInt(R.styleable.LabelLayout_maxSelectCount, -1);
        ta.recycle();
        // Being clickable lets touches reach onTouchEvent and trigger performClick.
        if (selectable) {
            setClickable(true);
        }
        initFlexLayout();
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelLayout(Context context) {
        this(context, null);
    }

    /**
     * Needs a non-null adapter. selectedSet is cleared with the old labels, so after a data change
     * it holds only the preselected positions.
     */
    public void rebuildLabels(){
        removeAllViews();
        selectedSet.clear();
        LabelAdapter labelAdapter = adapter;
        HashSet<Integer> preChecked = labelAdapter.getSelectedPositions();
        LabelView labelView;
        View itemView;

        for (int i = 0; i < labelAdapter.getItemCount(); i++) {
            // create label
            itemView = labelAdapter.getView(this, i, labelAdapter.getItem(i));
            labelView = new LabelView(getContext());
            // The item view takes its drawable state from its LabelView, so state_checked on the
            // wrapper reaches the item's selectors.
            itemView.setDuplicateParentStateEnabled(true);
            if (itemView.getLayoutParams() != null && itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                // Item margins move to wrapper padding, keeping the spacing while the wrapper is
                // the flex child; with leftMargin 8 and marginStart 12 the left padding is 12.
                labelView.setPadding(Math.max(lp.leftMargin, lp.getMarginStart()), lp.topMargin,
                        Math.max(lp.rightMargin, lp.getMarginEnd()), lp.bottomMargin);
                lp.setMargins(0,0,0,0);
                lp.setMarginEnd(0);
                lp.setMarginStart(0);
                itemView.setLayoutParams(lp);
            }
            labelView.addView(itemView);
            addView(labelView);
            // Adapter-held positions are checked now but only join selectedSet after the loop.
            if (preChecked.contains(i)) {
                labelView.setChecked(true);
            }
            if (adapter.isPreChecked( i, labelAdapter.getItem(i))) {
                selectedSet.add(i);
                labelView.setChecked(true);
            }
        }
        selectedSet.addAll(preChecked);
    }

    public void initFlexLayout() {
        // Flexbox constants: wrap 1 is FlexWrap.WRAP and direction 0 is FlexDirection.ROW, so
        // labels flow along a row and wrap onto new lines.
        setFlexWrap(1);
        setFlexDirection(0);
    }

    public void setOnLabelClickListener(OnLabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
        if (labelClickListener != null) {
            setClickable(true);
        }
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        if (selectListener != null) {
            setClickable(true);
        }
    }

    public final void toggleSelection(LabelView labelView, int index) {
        if (selectable) {
            if (!labelView.isChecked()) {
                // select one
                if (maxSelectCount == 1 && selectedSet.size() == 1) {
                    Iterator<Integer> iterator = selectedSet.iterator();
                    Integer preIndex = iterator.next();
                    LabelView pre = (LabelView) getChildAt(preIndex);
                    if (pre != null) {
                        pre.setChecked(false);
                    }
                    labelView.setChecked(true);
                    selectedSet.remove(preIndex);
                    selectedSet.add(index);
                } else {
                    // not select max
                    if (maxSelectCount <= 0 || selectedSet.size() < maxSelectCount) {
                        labelView.setChecked(true);
                        selectedSet.add(index);
                    } else {
                        // reach max
                        return;
                    }
                }
            } else {
                // unselect one
                labelView.setChecked(false);
                selectedSet.remove(index);
            }
            if (selectListener != null) {
                // The listener gets a copy, so it cannot alter the internal set.
                selectListener.onSelected(new HashSet<>(selectedSet));
            }
        }
    }

    public final LabelView findLabelAt(int x, int y) {
        int childSize = getChildCount();
        for (int i = 0; i < childSize; i++) {
            LabelView v = (LabelView) getChildAt(i);
            // Hidden labels are skipped so a tap cannot hit them; hit rects are in this layout's
            // coordinates, matching the event's.
            if (v.getVisibility() == View.GONE) {
                continue;
            }
            Rect outRect = new Rect();
            v.getHitRect(outRect);
            if (outRect.contains(x, y)) {
                return v;
            }
        }
        return null;
    }

    public final int indexOfLabel(View view) {
        int childSize = getChildCount();
        // Stays -1 when the view is not a child, including null.
        int index = -1;
        for (int i = 0; i < childSize; i++) {
            if (getChildAt(i) == view) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onDataChanged() {
        rebuildLabels();
    }

    public LabelAdapter getAdapter() {
        return adapter;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedSet);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            String posStr = bundle.getString("key_choose_pos");
            if (!TextUtils.isEmpty(posStr)) {
                // A string such as "0|3|5" written by onSaveInstanceState restores positions 0, 3
                // and 5, added to any already selected.
                String[] split = posStr.split("\\|");
                for (String p : split) {
                    final int position = Integer.parseInt(p);
                    selectedSet.add(position);
                    // Children exist only if the adapter was set before restoration; otherwise
                    // only the set is updated.
                    LabelView child = (LabelView) getChildAt(position);
                    if (child != null) {
                        child.setChecked(true);
                    }
                }
            }
            // The wrapped framework state is restored from inside the bundle, not the bundle
            // itself.
            super.onRestoreInstanceState(bundle.getParcelable("key_default"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_default", super.onSaveInstanceState());
        String posStr = "";
        if (selectedSet.size() > 0) {
            for (Integer integer : selectedSet) {
                posStr += integer + "|";
            }
            // Drops the trailing separator; an empty set stores "", which restore skips.
            posStr = posStr.substring(0, posStr.length() - 1);
        }
        bundle.putString("key_choose_pos", posStr);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // obtain makes a copy, since the framework may reuse the event after dispatch.
            lastTouchEvent = MotionEvent.obtain(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (lastTouchEvent == null) {
            return super.performClick();
        }
        final int x = (int) lastTouchEvent.getX();
        final int y = (int) lastTouchEvent.getY();
        // Cleared so a later click without a new touch, such as from accessibility, falls back to
        // super.performClick.
        lastTouchEvent = null;
        final LabelView labelView = findLabelAt(x, y);
        // if clicks blank space, index will be -1
        final int index = indexOfLabel(labelView);
        if (labelView != null) {
            // Selection is toggled before the click listener runs, so the listener sees the
            // updated state.
            toggleSelection(labelView, index);
            if (labelClickListener != null) {
                // The listener's result becomes performClick's return; without a listener both a
                // hit and a miss return true.
                return labelClickListener.onLabelClick(labelView.getLabelView(), index, this);
            }
        }
        return true;
    }

    public void setAdapter(LabelAdapter adapter) {
        if (adapter == null) {
            this.adapter = null;
            selectedSet.clear();
            removeAllViews();
        } else {
            this.adapter = adapter;
            // Registers this layout so the adapter's notifyDataChanged calls rebuildLabels.
            this.adapter.setDataChangedListener(this);
            selectedSet.clear();
            rebuildLabels();
        }
    }

    public void setMaxSelectCount(int maxSelectCount) {
        // A selection larger than the new limit is emptied, not trimmed: three selected with a new
        // max of 2 leaves none in the set.
        if (selectedSet.size() > maxSelectCount) {
            selectedSet.clear();
        }
        this.maxSelectCount = maxSelectCount;
    }

    public interface OnLabelClickListener {
        /**
         * position is the child index of the tapped label; labelView is the item view inside its
         * LabelView.
         */
        boolean onLabelClick(View labelView, int position, LabelLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectList);
    }
}
