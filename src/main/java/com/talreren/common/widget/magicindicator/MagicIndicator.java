/*
 * A FrameLayout that hosts one navigator and relays pager events to it. Each relay method does
 * nothing while no navigator is set. setNavigator detaches the old navigator, clears the children,
 * and adds the new one at full size when it is a View.
 */
package com.talreren.common.widget.magicindicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.talreren.common.widget.magicindicator.abs.IPagerNavigator;

/**
 * Magic指示器主框架
 */
public class MagicIndicator extends FrameLayout {

    public IPagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public IPagerNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same instance again returns at once, so the navigator is not detached and
        // added a second time.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            // The outgoing navigator is told first, before the reference and the child views are
            // replaced.
            this.navigator.onDetachFromMagicIndicator();
        }
        this.navigator = navigator;
        // This removes every child, not only the previous navigator's view.
        this.removeAllViews();
        // A navigator that is not a View is still stored and receives events, but it is never
        // added as a child and never gets onAttachToMagicIndicator.
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) this.navigator, lp);
            this.navigator.onAttachToMagicIndicator();
        }
    }
}
