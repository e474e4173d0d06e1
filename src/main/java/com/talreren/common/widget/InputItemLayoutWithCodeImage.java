/*
 * Adds a tappable code image with a loading indicator to the right area of the input row. A tap
 * asks the refresh listener for a new image and shows the indicator. While the indicator is
 * visible, further taps are ignored until hideLoading hides it again, for example from
 * CodeImageLoaderListener once a load ends.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.talreren.common.R;

public class InputItemLayoutWithCodeImage extends InputItemLayout {
    public View loadingView;
    public OnRefreshListener refreshListener;

    public InputItemLayoutWithCodeImage(Context context) {
        super(context);
        // Runs after the inherited constructor, so the inflated container replaces whatever the
        // right area held.
        initCodeView();
    }

    public final void initCodeView() {
        // Inflated without a parent, so layout attributes on the container's root are not applied.
        View container = LayoutInflater.from(getContext()).inflate(R.layout.m, null);

        setRightLayoutView(container);

        ImageView codeImage = container.findViewById(R.id.q);

        loadingView = container.findViewById(R.id.r0);
        // The refresh callback runs before showLoading, so a hideLoading called synchronously
        // inside that callback is overridden.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }

                showLoading();
            }
        });
    }

    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
