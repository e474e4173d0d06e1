/*
 * Load-more footer with a 47 dp minimum height that maps state codes to what it shows. Code 0
 * shows a progress spinner with loading text, code 1 hides the footer, and code 2 shows no-data
 * text flanked by a decoration icon. Any other code is only stored.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talreren.base.util.DensityUtils;
import com.talreren.base.widget.recyclerview.xrecylerview.LoadingMoreFooter;
import com.talreren.common.R;

public class RefreshLoadMoreFooter extends LoadingMoreFooter {

    public RefreshLoadMoreFooter(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setMinimumHeight(DensityUtils.dpToPx(getContext(), 47.0F));
        super.initView();
    }

    @Override
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                progressView.setVisibility(View.VISIBLE);
                textView.setText(getContext().getText(com.talreren.base.R.string.loading));
                // Clears the icons that code 2 adds, since the same text view is reused across
                // states.
                textView.setCompoundDrawables(null, null, null, null);

                setVisibility(View.VISIBLE);
                break;
            case 1:
                textView.setText(getContext().getText(com.talreren.base.R.string.loading));
                // GONE, so the footer takes no space while hidden.
                setVisibility(View.GONE);
                break;
            case 2:
                textView.setText(R.string.noData);
                // The spinner is hidden here, and code 0 makes it visible again.
                progressView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                applyIconDrawable();
                break;
        }
    }

    public final void applyIconDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.no_more_data_decoration);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. The same instance is placed on both the left and the right.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 8.0F));
        textView.setCompoundDrawables(drawable, null, drawable, null);
    }

}
