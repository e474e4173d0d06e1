/*
 * Flex layout that shows a list of flag images in a row. setData only stores the list;
 * rebuildViews must be called afterwards to drop the current children and add one ImageView per
 * usable flag through addFlagView. Each image is loaded from the flag's URL, and clicks are
 * forwarded to the OnFlagClickListener with that flag.
 */
package com.talreren.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.util.ViewsUtil;
import com.talreren.business.account.entity.FlagEntity;
import com.talreren.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示标签图片
 */

public class FlagLayout extends FlexboxLayout {
    /**
     * 4 dp converted to pixels for the context's display density; used as the right margin between
     * images.
     */
    public final int itemSpacing = DensityUtils.dpToPx(getContext(), 4);
    public List<FlagEntity> flags = new ArrayList<>();
    public LayoutParams childLayoutParams;
    public OnFlagClickListener clickListener;
    /**
     * When set, flags whose type equals either excluded id are left out.
     */
    public boolean filterExcluded = false;
    public int excludedFlagId1, excludedFlagId2;

    public FlagLayout(Context context) {
        this(context, null);
    }

    public FlagLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void dispatchFlagClick(FlagEntity flag, View view) {
        if (clickListener != null) {
            clickListener.onFlagClick(flag);
        }
    }

    /**
     * Relies on childLayoutParams, which rebuildViews creates before calling this. Flags without
     * an image URL or with an excluded type add no view.
     */
    public final void addFlagView(final FlagEntity flag, boolean isLast) {
        if (flag == null || TextUtils.isEmpty(flag.getImageUrl())) {
            return;
        }

        if (filterExcluded && (flag.getType() == excludedFlagId1 || flag.getType() == excludedFlagId2)) {
            return;
        }

        ImageView ivFlag = new ImageView(getContext());
        ivFlag.setAdjustViewBounds(true);
        ivFlag.setScaleType(ImageView.ScaleType.FIT_CENTER);

        LayoutParams params = new LayoutParams(childLayoutParams);
        if (!isLast) {
            // Only the flag at the last list index goes without the right gap.
            params.rightMargin = itemSpacing;
        }
        ivFlag.setLayoutParams(params);
        ImageLoaderUtil.loadImage(ivFlag, flag.getImageUrl());
        // The click listener is registered through ViewsUtil and hands the flag captured here to
        // dispatchFlagClick.
        ViewsUtil.setOnThrottledClickListener(ivFlag, v -> dispatchFlagClick(flag, v));
        addView(ivFlag);
    }

    public FlagLayout setData(List<FlagEntity> flags) {
        this.flags = flags;
        return this;
    }

    public void rebuildViews() {
        // A null list leaves the current children in place; an empty list clears them.
        if (flags == null) {
            return;
        }
        childLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        removeAllViews();
        for (int i = 0; i < flags.size(); i++) {
            FlagEntity flagEntity = flags.get(i);
            addFlagView(flagEntity, i == flags.size() - 1);
        }
    }

    public List<FlagEntity> getData() {
        return flags;
    }

    public void setOnFlagClickListener(OnFlagClickListener listener) {
        clickListener = listener;
    }

    public interface OnFlagClickListener {
        void onFlagClick(FlagEntity flag);
    }
}
