/*
 * Defines the base for the refresh headers passed to setRefreshHeaderView, as a LinearLayout
 * implementing BaseRefreshHeader. Subclasses supply height, state, progress style, arrow and
 * release handling, while onMove and onReset do nothing and isAtTop returns false unless
 * overridden.
 */
package com.talreren.base.widget.recyclerview.xrecylerview;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseHeaderView extends LinearLayout implements BaseRefreshHeader{
    abstract public void setProgressStyle(int style);

    abstract public void setArrowImageView(int resid);

    abstract public void setVisibleHeight(int height);

    abstract public int getVisibleHeight();

    public BaseHeaderView(Context context) {
        super(context);
    }

    public void onMove(float delta) {
    }

    abstract public void onRelease();

    public boolean isAtTop() {
        return false;
    }

    abstract public int getExpandedHeight();

    abstract public int getState();
    abstract public void setState(int state);

    public void onReset() {
    }
}
