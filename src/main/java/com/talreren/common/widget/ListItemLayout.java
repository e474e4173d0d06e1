/*
 * Builds a clickable list row by inflating a fixed layout into this RelativeLayout, binding its
 * child views to public fields, and then styling them from XML attributes. The constructor runs
 * inflate, findViews and applyAttributes in that order, because styling dereferences the bound
 * fields. After construction, callers change the row through setters, most of which forward to one
 * child view, or reach the children directly through the public fields and getters. Setters that
 * assign text, a hint or an icon also force that child VISIBLE, which undoes any GONE chosen by
 * attributes.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.talreren.base.util.DensityUtils;
import com.talreren.common.R;

/**
 * ListItemLayout with icon, title, content, right icon and arrow
 */

public class ListItemLayout extends RelativeLayout {
    /**
     * findViews assigns these fields. They stay null until then, and every setter and getter
     * shares them, so an id missing from the layout makes the matching calls throw
     * NullPointerException.
     */
    public ImageView leftIcon;
    public TextView titleText;
    public ImageView arrowIcon;
    public ImageView rightIcon;
    public View line;
    public TextView contentText;
    public RedDotView redDot;
    public LinearLayout containerLayout;
    public LinearLayout contentRoot;

    public ListItemLayout(Context context) {
        this(context, null);
    }

    public ListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: findViews needs the inflated children, and applyAttributes needs the
     * bound fields. All three are public, overridable methods called during construction, so a
     * subclass override runs before that subclass's own field initializers.
     */
    public ListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Passing true attaches the inflated views to this view, which lets findViewById in
        // findViews reach them.
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, true);
        findViews();
        applyAttributes(attrs);
    }

    public void findViews() {
        containerLayout = findViewById(R.id.Z);
        leftIcon = findViewById(R.id.b0);
        titleText = findViewById(R.id.e0);
        arrowIcon = findViewById(R.id.Y);
        contentText = findViewById(R.id.a0);
        rightIcon = findViewById(R.id.d0);
        redDot = findViewById(R.id.c0);
        line = findViewById(R.id.X);
        contentRoot = findViewById(R.id.v);
    }

    /**
     * An override may swap the inflated layout, but the replacement must still contain every id
     * findViews looks up, with compatible view types.
     */
    public int getLayoutResId() {
        return R.layout.x;
    }

    public void applyAttributes(AttributeSet attrs) {
        // With the one-argument constructor, attrs is null, so every read below falls back to its
        // coded default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.p0);

        // The padding goes on the inner container, not on this view. Each side defaults to 0, and
        // getDimensionPixelOffset truncates it to whole pixels, so 10.7px becomes 10.
        int paddingLeft = typedArray.getDimensionPixelOffset(R.styleable.H0, 0);
        int paddingTop = typedArray.getDimensionPixelOffset(R.styleable.J0, 0);
        int paddingRight = typedArray.getDimensionPixelOffset(R.styleable.I0, 0);
        int paddingBottom = typedArray.getDimensionPixelOffset(R.styleable.G0, 0);
        containerLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Visibility flags here can only hide a view: true, the default, keeps whatever visibility
        // the inflated layout gave it.
        boolean leftIconVisible = typedArray.getBoolean(R.styleable.A0, true);
        if (!leftIconVisible) {
            leftIcon.setVisibility(GONE);
        }
        // A missing drawable keeps the layout's own image rather than clearing it.
        Drawable leftAssets = typedArray.getDrawable(R.styleable.z0);
        if (leftAssets != null) {
            leftIcon.setImageDrawable(leftAssets);
        }

        CharSequence titleString = typedArray.getText(R.styleable.R0);
        if (titleString != null) {
            titleText.setText(titleString);
        }
        // Both the XML value and the 17 default pass through DensityUtils.pxToSp before setTextSize,
        // whose float argument is read in sp.
        float titleSize = typedArray.getDimension(R.styleable.Q0, DensityUtils.spToPx(getContext(), 17.0F));
        titleText.setTextSize(DensityUtils.pxToSp(getContext(), titleSize));
        // When the attribute is absent, the color comes from a color resource.
        int titleColor = typedArray.getColor(R.styleable.O0, ContextCompat.getColor(getContext(), R.color.n));
        titleText.setTextColor(titleColor);
        // The cast truncates the float margin, so 12.9px gives 12. The content and right-icon
        // margins below are cast the same way.
        int titleMarginLeft = (int) typedArray.getDimension(R.styleable.P0, 0);
        // This cast requires the title's parent in the inflated layout to be a LinearLayout. Any
        // other parent type throws ClassCastException, and the same holds for the content text and
        // right icon below.
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        titleLayoutParams.leftMargin = titleMarginLeft;
        setTitleTextLayoutParams(titleLayoutParams);

        // Setting the content text or hint forces the content view VISIBLE.
        CharSequence contentString = typedArray.getText(R.styleable.w0);
        if (contentString != null) {
            setContentText(contentString);
        }
        CharSequence contentHintString = typedArray.getText(R.styleable.t0);
        if (contentHintString != null) {
            setContentTextHint(contentHintString);
        }
        int contentHintTextColor = typedArray.getColor(R.styleable.y0,
            ContextCompat.getColor(getContext(), R.color.m));
        setContentTextHintColor(contentHintTextColor);
        float contentSize = typedArray.getDimension(R.styleable.v0, DensityUtils.spToPx(getContext(), 14.0F));
        // setContentTextSize takes an int, so pxToSp's result here is a whole number of sp.
        setContentTextSize(DensityUtils.pxToSp(getContext(), contentSize));
        int contentColor = typedArray.getColor(R.styleable.s0, ContextCompat.getColor(getContext(), R.color.l));
        setContentTextColor(contentColor);

        // This flag is read after the text and hint so that false wins. With a content string and
        // the flag false, setContentText first shows the view, and this check then hides it.
        boolean contentVisible = typedArray.getBoolean(R.styleable.x0, true);
        if (!contentVisible) {
            setContentTextVisible(GONE);
        }
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        int contentMarginRight = (int) typedArray.getDimension(R.styleable.u0, 0);
        contentLayoutParams.rightMargin = contentMarginRight;
        setContentTextLayoutParams(contentLayoutParams);

        boolean arrowVisible = typedArray.getBoolean(R.styleable.r0, true);
        if (!arrowVisible) {
            arrowIcon.setVisibility(GONE);
        }
        Drawable arrowAssets = typedArray.getDrawable(R.styleable.q0);
        if (arrowAssets != null) {
            arrowIcon.setImageDrawable(arrowAssets);
        }

        Drawable rightAssets = typedArray.getDrawable(R.styleable.K0);
        if (rightAssets != null) {
            rightIcon.setImageDrawable(rightAssets);
        }
        // Unlike the title and content, the right icon gets its params directly rather than
        // through an overridable setter.
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightIcon.getLayoutParams();
        int rightMarginRight = (int) typedArray.getDimension(R.styleable.L0, 0);
        rightLayoutParams.rightMargin = rightMarginRight;
        rightIcon.setLayoutParams(rightLayoutParams);
        // This check runs after the drawable is set, so false hides the icon even when a drawable
        // was supplied.
        boolean rightVisible = typedArray.getBoolean(R.styleable.M0, true);
        if (!rightVisible) {
            rightIcon.setVisibility(GONE);
        }
        boolean lineVisible = typedArray.getBoolean(R.styleable.F0, true);
        if (!lineVisible) {
            line.setVisibility(GONE);
        }
        // LayoutParams here resolves to RelativeLayout.LayoutParams, so the divider's parent must
        // be a RelativeLayout.
        RelativeLayout.LayoutParams lineLayoutParams = (LayoutParams) line.getLayoutParams();
        int lineSize = typedArray.getDimensionPixelOffset(R.styleable.C0, 0);
        lineLayoutParams.leftMargin = typedArray.getDimensionPixelOffset(R.styleable.D0, 0);
        lineLayoutParams.rightMargin = typedArray.getDimensionPixelOffset(R.styleable.E0, 0);
        // The default size of 0 keeps the layout's height, and only a positive value overrides it:
        // 2px gives a 2-pixel divider.
        if (lineSize > 0) {
            lineLayoutParams.height = lineSize;
        }
        line.setLayoutParams(lineLayoutParams);
        int lineColor = typedArray.getColor(R.styleable.B0, ContextCompat.getColor(getContext(), R.color.k));
        // The color is applied even without the attribute, so the default color resource replaces
        // any background the layout gave the divider.
        line.setBackgroundColor(lineColor);
        boolean setStrokeStyle = typedArray.getBoolean(R.styleable.N0, false);
        // Fake bold thickens the glyph strokes through the Paint instead of switching typeface. It
        // is off by default.
        titleText.getPaint().setFakeBoldText(setStrokeStyle);

        // This returns the array for reuse, so no attribute read may follow it.
        typedArray.recycle();
    }

    /**
     * Unlike the attribute path, this also forces the title VISIBLE.
     */
    public void setTitleText(CharSequence text) {
        titleText.setVisibility(VISIBLE);
        titleText.setText(text);
    }

    /**
     * This resolves the string resource and delegates, so it shares the VISIBLE side effect.
     */
    public void setContentText(@StringRes int text) {
        setContentText(getResources().getString(text));
    }

    public void setContentText(CharSequence text) {
        contentText.setVisibility(VISIBLE);
        contentText.setText(text);
    }

    public void setContentTextColor(@ColorInt int color) {
        contentText.setTextColor(color);
    }

    /**
     * This overload takes a color resource id; setContentTextColor takes a packed ARGB value.
     */
    public void setContentTextColorRes(@ColorRes int res) {
        contentText.setTextColor(ContextCompat.getColor(getContext(), res));
    }

    public void setTitleText(@StringRes int text) {
        setTitleText(getResources().getString(text));
    }

    /**
     * Whatever the parameter name suggests, this expects a color resource id, not a packed color,
     * and resolves it through ContextCompat.
     */
    public void setTitleTextColor(@ColorRes int color) {
        titleText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * The resource is resolved against this view's context. The Drawable overload then makes the
     * icon VISIBLE.
     */
    public void setLeftIcon(@DrawableRes int res) {
        setLeftIcon(ContextCompat.getDrawable(getContext(), res));
    }

    /**
     * Passing null still leaves the icon VISIBLE, because the visibility is set independently of
     * the drawable.
     */
    public void setLeftIcon(Drawable drawable) {
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setImageDrawable(drawable);
    }

    public void setRightIcon(@DrawableRes int res) {
        setRightIcon(ContextCompat.getDrawable(getContext(), res));
    }

    public void setRightIcon(Drawable drawable) {
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageDrawable(drawable);
    }

    public void setArrowIcon(@DrawableRes int res) {
        setArrowIcon(ContextCompat.getDrawable(getContext(), res));
    }

    public void setArrowIcon(Drawable drawable) {
        arrowIcon.setVisibility(VISIBLE);
        arrowIcon.setImageDrawable(drawable);
    }

    /**
     * This and the other visibility setters take View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLeftIconVisible(int visible) {
        leftIcon.setVisibility(visible);
    }

    /**
     * TextView.setTextSize(float) reads the value in sp, so 16 gives 16sp on any screen density.
     */
    public void setTitleTextSize(int size) {
        titleText.setTextSize(size);
    }

    public void setContentTextSize(int size) {
        contentText.setTextSize(size);
    }

    public void setArrowIconVisible(int visible) {
        arrowIcon.setVisibility(visible);
    }

    /**
     * The arrow's params are replaced wholesale, which drops any margins or size set earlier.
     */
    public void setArrowLayoutParams(LinearLayout.LayoutParams params) {
        arrowIcon.setLayoutParams(params);
    }

    public void setRightIconVisible(int visible) {
        rightIcon.setVisibility(visible);
    }

    public void setLineVisibility(int visible) {
        line.setVisibility(visible);
    }

    public void setContentTextVisible(int visible) {
        contentText.setVisibility(visible);
    }

    public void setContentTextLayoutParams(LinearLayout.LayoutParams layoutParams) {
        contentText.setLayoutParams(layoutParams);
    }

    public void setTitleTextLayoutParams(LinearLayout.LayoutParams layoutParams) {
        titleText.setLayoutParams(layoutParams);
    }

    /**
     * The getters return the live child views, so changes made through them act on this row
     * directly.
     */
    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public RedDotView getRedDot() {
        return redDot;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public ImageView getListItemArrow() {
        return arrowIcon;
    }

    /**
     * This returns the displayed text, not the hint.
     */
    public CharSequence getTitleText() {
        return titleText.getText();
    }

    public CharSequence getContentText() {
        return contentText.getText();
    }

    public TextView getmListItemTitle() {
        return titleText;
    }

    public TextView getmListItemContent() {
        return contentText;
    }

    public LinearLayout getmContainerLayout() {
        return containerLayout;
    }

    /**
     * This colors only the hint, which shows while the content text is empty.
     */
    public void setContentTextHintColor(int color) {
        contentText.setHintTextColor(color);
    }

    public void setContentTextHint(@StringRes int text) {
        setContentTextHint(getResources().getString(text));
    }

    /**
     * The content view is forced VISIBLE so the hint can be seen.
     */
    public void setContentTextHint(CharSequence text) {
        contentText.setVisibility(VISIBLE);
        contentText.setHint(text);
    }

    /**
     * No setter or attribute touches this container; callers reach it only through this getter or
     * the field.
     */
    public LinearLayout getContentRoot() {
        return contentRoot;
    }
}
