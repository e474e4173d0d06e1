/*
 * Builds a title bar from an inflated layout with left, title and right slots plus a shadow view.
 * Construction inflates and binds the child views, sizes the bar to the title-bar height with a
 * status-bar top padding, and then applies the global TitleBarConfig from ConfigManager.
 * Afterwards, the setters show a slot, set its image, text or colors, and attach click listeners
 * to the slot layouts instead of to the inner image or text views.
 */
package com.talreren.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.talreren.base.R;
import com.talreren.base.config.ConfigManager;
import com.talreren.base.config.entity.TitleBarConfig;
import com.talreren.base.util.DensityUtils;

public class BaseTitleBar extends FrameLayout {
    /**
     * Public view references filled in by bindViews; each is null until then, and stays null if
     * its id is absent from the layout.
     */
    public RelativeLayout leftLayout;
    public RelativeLayout rightLayout;
    public RelativeLayout titleLayout;
    public TextView titleTv;
    public TextView rightTv;
    public TextView leftTv;
    public ImageView leftImage;
    public ImageView rightImage;
    public View titleBar;
    public View shadowView;

    public BaseTitleBar(Context context) {
        super(context);
        // Both constructors inflate and configure the bar at once, so the fields can be used right
        // after construction.
        initView();
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setTitleView(View titleView) {
        // Removes all current children of the title slot and adds the given view in their place.
        replaceChildView(titleLayout, titleView);
    }

    /** The H5 containers' names: show or hide the left (back) slot, or set its image and listener. */
    public void showLeftButton() {
        // Shows the slot and its image but leaves leftTv's visibility unchanged, unlike
        // setLeftImage.
        leftLayout.setVisibility(VISIBLE);
        leftImage.setVisibility(VISIBLE);
    }

    public void hideLeftButton() {
        // Hides the whole left slot, image and text together; hideLeftView does the same.
        leftLayout.setVisibility(GONE);
    }

    public void setLeftButton(int resId, OnClickListener listener) {
        setLeftImage(resId, listener);
    }

    public void hideLeftView() {
        leftLayout.setVisibility(GONE);
    }

    public void hideShadow() {
        shadowView.setVisibility(GONE);
    }

    public final void initView() {
        // Inflating with a null root drops the root's XML layout params, so addView gives it
        // FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.b, null);
        addView(view);
        bindViews(view);
    }

    public final void bindViews(View view) {
        leftLayout = view.findViewById(R.id.Y);
        rightLayout = view.findViewById(R.id.Z);
        titleLayout = view.findViewById(R.id.g0);
        titleTv = view.findViewById(R.id.o0);
        leftImage = view.findViewById(R.id.C);
        rightImage = view.findViewById(R.id.F);
        titleBar = view.findViewById(R.id.f0);
        shadowView = view.findViewById(R.id.c0);
        rightTv = view.findViewById(R.id.k0);
        leftTv = view.findViewById(R.id.j0);
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getTitleBarHeight(getContext())));
        // The status-bar top padding lies inside the title-bar height, so the slots get only the
        // height left after that padding.
        titleBar.setPadding(0, DensityUtils.getStatusBarHeight(getContext()), 0, 0);
        TitleBarConfig titleBarConfig = ConfigManager.getInstance().getTitleBarConfig();
        if (titleBarConfig != null) {
            // A zero field counts as unset. titleColor wins over backgroundColor and is used as a
            // background resource, while backgroundColor is resolved as a color resource id.
            if (titleBarConfig.titleColor != 0) {
                titleBar.setBackgroundResource(titleBarConfig.titleColor);
            } else if (titleBarConfig.backgroundColor != 0) {
                titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), titleBarConfig.backgroundColor));
            }
            if (titleBarConfig.leftIconRes != 0) {
                leftImage.setBackgroundResource(titleBarConfig.leftIconRes);
            }
            if (titleBarConfig.shadowRes != 0) {
                shadowView.setBackgroundResource(titleBarConfig.shadowRes);
            }
            if (titleBarConfig.titleTextSize != 0) {
                titleTv.setTextColor(titleBarConfig.titleTextSize);
                rightTv.setTextColor(titleBarConfig.titleTextSize);
                leftTv.setTextColor(titleBarConfig.titleTextSize);
            }
            // The shadow is hidden unless showShadow is true; with no config at all, it keeps the
            // visibility the layout gives it.
            if (!titleBarConfig.showShadow) {
                hideShadow();
            }
        }
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        leftImage.setVisibility(VISIBLE);
        leftTv.setVisibility(VISIBLE); // its word (返回) beside the image
        leftLayout.setVisibility(VISIBLE);
        leftImage.setBackgroundResource(resId);
        // A null listener leaves any earlier listener on the slot in place instead of clearing it;
        // the same holds for every setter here that takes one.
        if (listener != null) {
            leftLayout.setOnClickListener(listener);
        }
    }

    public void setRightImage(int resId, OnClickListener listener) {
        rightImage.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
        rightImage.setBackgroundResource(resId);
        if (listener != null) {
            rightLayout.setOnClickListener(listener);
        }
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public View getRightView() {
        return rightLayout;
    }


    public View getTitleBar() {
        return titleBar;
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public void setRightTextResWithListener(@StringRes int resId, OnClickListener listener) {
        String rightText = getContext().getResources().getString(resId);
        setRightTextAndListener(rightText, listener);
    }

    public void setRightTextAndListener(String text, OnClickListener listener) {
        // Shows the right slot and its text without touching rightImage, so an image set earlier
        // stays visible.
        rightLayout.setVisibility(VISIBLE);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(text);
        if (listener != null) {
            rightLayout.setOnClickListener(listener);
        }
    }

    public final void replaceChildView(ViewGroup parentView, View childView) {
        // The child is added with WRAP_CONTENT width and MATCH_PARENT height, replacing any params
        // it already had.
        parentView.removeAllViews();
        ViewGroup.LayoutParams childLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentView.addView(childView, childLp);
    }

    public void setLeftBackListener(OnClickListener listener) {
        TitleBarConfig titleBarConfig = ConfigManager.getInstance().getTitleBarConfig();
        // A configured left icon takes precedence; R.drawable.b is the fallback.
        if (titleBarConfig != null && titleBarConfig.leftIconRes != 0) {
            setLeftImage(titleBarConfig.leftIconRes, listener);
        } else {
            setLeftImage(R.drawable.b, listener);
        }
    }

    public void setLeftListener(OnClickListener listener) {
        // Only the slot is made visible; its image and text keep their current visibility.
        leftLayout.setVisibility(VISIBLE);
        if (listener != null) {
            leftLayout.setOnClickListener(listener);
        }
    }

    public void setLeftTextColor(@ColorInt int color) {
        leftTv.setTextColor(color);
    }

    public void setLeftTextLP(RelativeLayout.LayoutParams lp) {
        leftTv.setLayoutParams(lp);
    }

    public void setLeftTextState(boolean enable) {
        leftTv.setEnabled(enable);
    }

    public void setRightListener(OnClickListener listener) {
        rightLayout.setVisibility(VISIBLE);
        if (listener != null) {
            rightLayout.setOnClickListener(listener);
        }
    }

    public void setRightText(@StringRes int textRes) {
        setRightTextResWithListener(textRes, null);
    }

    public void setRightTextColor(@ColorInt int color) {
        rightTv.setTextColor(color);
    }

    public void setRightTextLP(RelativeLayout.LayoutParams lp) {
        rightTv.setLayoutParams(lp);
    }

    public void setRightTextState(boolean enable) {
        rightTv.setEnabled(enable);
    }

    public void setShadowBackground(int resId) {
        shadowView.setBackgroundResource(resId);
    }

    public void setTitleBarBackground(int resId) {
        titleBar.setBackgroundResource(resId);
    }

    public void setTitleBarBackgroundColor(int color) {
        // color is a color resource id resolved through ContextCompat, unlike the @ColorInt values
        // taken by setLeftTextColor and setRightTextColor.
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleText(int resId) {
        String titleText = getResources().getString(resId);
        setTitleText(titleText);
    }

    public void setTitleTextColor(int color) {
        // Also takes a color resource id, not an ARGB value.
        titleTv.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightText(String rightText) {
        setRightTextAndListener(rightText, null);
    }

    public void setTitleBarBackground(Drawable drawable) {
        titleBar.setBackground(drawable);
    }

    public void setTitleText(String text) {
        // Makes the title visible each time, so text set here shows even if titleTv was hidden.
        titleTv.setVisibility(VISIBLE);
        titleTv.setText(text);
    }
}
