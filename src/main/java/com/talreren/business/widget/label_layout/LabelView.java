package com.talreren.business.widget.label_layout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

/**
 * The checked state is published as android state_checked, so selectors on this wrapper and on the
 * child that duplicates its state react.
 */
public class LabelView extends FrameLayout implements Checkable {

    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public LabelView(Context context) {
        super(context);
    }

    public View getLabelView() {
        return getChildAt(0);
    }

    public boolean checked = false;

    /**
     * Indicates whether the widget is currently checked.
     *
     * @return The checked state of the widget
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Change the checked state of the widget
     *
     * @param checked The checked state to set
     */
    @Override
    public void setChecked(boolean checked) {
        // Setting the same value is a no-op, so no drawable refresh is triggered.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            // A CompoundButton child is kept in step with the wrapper's checked state.
            if (getChildCount() > 0 &&  getChildAt(0) instanceof CompoundButton) {
                ((CompoundButton) getChildAt(0)).setChecked(this.checked);
            }
        }
    }

    /**
     * Change the checked state of the widget to the inverse of its current state
     */
    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
