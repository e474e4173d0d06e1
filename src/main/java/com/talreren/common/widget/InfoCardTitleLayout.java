/*
 * Title bar for an info card: a main title with an optional icon, an optional subtitle, and an
 * optional image and text on the right. The constructor reads the styled attributes into fields,
 * inflates its layout into itself, and then bindViews finds the child views and applies those
 * fields. The public setters update both the stored field and the matching view afterwards.
 * Resource-id attributes use -1 or 0 to mean not set, and every check tests for a value greater
 * than 0, so either value shows nothing.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talreren.base.util.DensityUtils;
import com.talreren.base.util.ViewsUtil;
import com.talreren.common.R;

public class InfoCardTitleLayout extends RelativeLayout {

    /**
     * Values read from XML attributes in the constructor and applied by bindViews; the setters
     * keep them in step with the views.
     */
    public CharSequence title;
    public int titleIconResId;
    public CharSequence secondTitle;
    public CharSequence rightText;
    public int rightImageResId;
    public int infoCardBgResId;
    public int rightTextColorResId;
    public int rightTextDrawableResId;
    public boolean titleBold;
    /**
     * Holds a color value, unlike the color resource ids above that are resolved through
     * ContextCompat.
     */
    public int titleColor;

    /**
     * Child views of the inflated layout, assigned in bindViews during construction and used by
     * the setters afterwards.
     */
    public TextView titleView;
    public ImageView titleIcon;
    public TextView secondTitleView;
    public ImageView rightImageView;
    public TextView rightTextView;
    public View divider;
    public RelativeLayout infoCardContainer;

    public InfoCardTitleLayout(Context context) {
        this(context, null);
    }

    public InfoCardTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoCardTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取xml布局中设置的属性参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.N);
        title = typedArray.getText(R.styleable.U);
        // -1 as the default keeps the icon hidden, because bindViews tests for a value greater
        // than 0.
        titleIconResId = typedArray.getResourceId(R.styleable.W, -1);
        secondTitle = typedArray.getText(R.styleable.T);
        rightText = typedArray.getText(R.styleable.Q);
        rightImageResId = typedArray.getResourceId(R.styleable.P, -1);
        infoCardBgResId = typedArray.getResourceId(R.styleable.O, 0);
        rightTextColorResId = typedArray.getResourceId(R.styleable.R, 0);
        rightTextDrawableResId = typedArray.getResourceId(R.styleable.S, -1);
        titleBold = typedArray.getBoolean(R.styleable.V, false);
        // When the attribute is absent, the title falls back to a fixed opaque color.
        titleColor = typedArray.getColor(R.styleable.X, 0xff47425c);
        // Attributes are read before inflation because bindViews needs them.
        typedArray.recycle();

        //设置布局
        RelativeLayout.inflate(context, R.layout.u, this);
        // Must run after inflate, since findViewById only finds children once the layout has been
        // added.
        bindViews();
        // These params apply when the view is added from code without params of its own; a parent
        // that passes params on add replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置 UI
     */
    public final void bindViews() {
        titleView = findViewById(R.id.V0);
        titleIcon = findViewById(R.id.S);
        secondTitleView = findViewById(R.id.U0);
        rightImageView = findViewById(R.id.R);
        rightTextView = findViewById(R.id.R0);
        divider = findViewById(R.id.W0);
        infoCardContainer = findViewById(R.id.O);

        if (titleBold) {
            // Real bold typeface only when titleBold is set, but fake bold below is turned on
            // regardless, so the title always renders heavier.
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        titleView.setTextColor(titleColor);
        titleView.setText(title);
        titleView.getPaint().setFakeBoldText(true);
        // 是否现实"子标题"
        if (!TextUtils.isEmpty(secondTitle)) {
            secondTitleView.setVisibility(VISIBLE);
            secondTitleView.setText(secondTitle);
        } else {
            // With no subtitle the view is GONE and takes no space.
            secondTitleView.setVisibility(GONE);
        }
        //是否设置主标题前面的图标
        if (titleIconResId > 0) {
            titleIcon.setVisibility(VISIBLE);
            titleIcon.setImageResource(titleIconResId);
        } else {
            titleIcon.setVisibility(GONE);
        }
        //是否设置右侧图片
        if (rightImageResId > 0) {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(rightImageResId);
        } else {
            // INVISIBLE keeps the image's space here, while setRightImgResId uses GONE for the
            // same case.
            rightImageView.setVisibility(INVISIBLE);
        }
        //是否设置右侧文字
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        } else {
            rightTextView.setVisibility(GONE);
        }
        // Fake bold is set for every right text and is turned off again below only when a custom
        // color is given.
        rightTextView.getPaint().setFakeBoldText(true);//强制字加粗
        //是否给右侧文字添加图片
        setRightTextDrawableLeft(rightTextDrawableResId);
        //是否自定义卡片背景色
        if (infoCardBgResId > 0) {
            // The id is treated as a color resource and set as a plain background color; 0 keeps
            // the layout's own background.
            infoCardContainer.setBackgroundColor(ContextCompat.getColor(getContext(), infoCardBgResId));
        }
        //是否设置右侧文字颜色
        if (rightTextColorResId > 0) {
            // A custom right-text color also drops the forced bold set above.
            rightTextView.getPaint().setFakeBoldText(false);
            rightTextView.setTextColor(ContextCompat.getColor(getContext(), rightTextColorResId));
        }
    }

    /**
     * 获取右侧文本View
     */
    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * 设置右侧文本图标与文本间距
     */
    public void setDrawablePadding(int padding) {
        if (rightTextView != null) {
            // The value is taken as dp and converted to pixels through DensityUtils.
            rightTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), padding));
        }
    }

    /**
     * 设置 卡片背景
     */
    public void setInfoCardBgColor(int resId) {
        if (infoCardContainer != null) {
            // Takes a color resource, while setInfoCardBgResource takes a drawable.
            infoCardContainer.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
        }
    }

    /**
     * 设置 卡片背景资源
     */
    public void setInfoCardBgResource(@DrawableRes int infoCardBgResId) {
        if (infoCardContainer != null) {
            infoCardContainer.setBackgroundResource(infoCardBgResId);
        }
    }

    /**
     * 设置标题下边距
     */
    public void setPaddingBottom(int bottom) {
        // Left, top and right padding are reset to 0 along with setting the bottom.
        infoCardContainer.setPadding(0, 0, 0, bottom);
    }

    /**
     * 设置右侧图片 点击事件
     */
    public void setRightImgClickListener(View.OnClickListener listener) {
        if (listener != null) {
            // A null listener is ignored, so passing null does not remove an existing listener.
            rightImageView.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧图片
     */
    public void setRightImgResId(int resId) {
        rightImageResId = resId;
        if (resId > 0) {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(resId);
        } else {
            // Ids of 0 or less hide the image with GONE, so it releases its space.
            rightImageView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧文本
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
        //是否设置右侧文字
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧文字 点击事件
     */
    public void setRightTextClickListener(View.OnClickListener listener) {
        if (listener != null) {
            // The right text's clicks go through the throttled wrapper from ViewsUtil rather than
            // a direct setOnClickListener.
            ViewsUtil.setOnThrottledClickListener(rightTextView, listener);
        }
    }

    /**
     * 设置右侧文字图标
     */
    public void setRightTextDrawableLeft(int resId) {
        // Ids of 0 or less leave the current drawable unchanged instead of clearing it.
        if (resId > 0) {
            Drawable drawable = getResources().getDrawable(resId);
            //这一步分必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws with the drawable's existing bounds, which were set just
            // above from its minimum size; the top, right and bottom slots are cleared.
            rightTextView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置副标题
     */
    public void setSecondTitle(CharSequence secondTitle) {
        this.secondTitle = secondTitle;
        // The text is set even when empty, and the view is then hidden.
        secondTitleView.setText(secondTitle);
        if (!TextUtils.isEmpty(secondTitle)) {
            secondTitleView.setVisibility(VISIBLE);
        } else {
            secondTitleView.setVisibility(GONE);
        }
    }

    /**
     * 设置副标题颜色
     */
    public void setSecondTitleColor(int color) {
        secondTitleView.setTextColor(color);
    }

    /**
     * 设置副标题显示的边距
     */
    public void setSecondTitlePadding(int padding) {
        // Sets only the left padding and zeroes the others, including a top set earlier by
        // setSecondTitlePaddingTop.
        secondTitleView.setPadding(padding, 0, 0, 0);
    }

    /**
     * 设置副标题距离顶部距离
     */
    public void setSecondTitlePaddingTop(int top) {
        // Only the top padding changes; left, right and bottom padding are kept.
        secondTitleView.setPadding(secondTitleView.getPaddingLeft(), top,
                secondTitleView.getPaddingRight(), secondTitleView.getPaddingBottom());
    }

    /**
     * 设置副标题显示的字体大小
     */
    public void setSecondTitleSize(int size) {
        // TextView.setTextSize(float) reads the value as sp.
        secondTitleView.setTextSize(size);
    }

    /**
     * 设置标题
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        // Only the text changes; the color and boldness set in bindViews stay.
        titleView.setText(title);
    }

    /**
     * 设置 标题 点击事件
     */
    public void setTitleClickListener(View.OnClickListener listener) {
        if (listener != null) {
            // Null is ignored, as with the other listener setters.
            titleView.setOnClickListener(listener);
        }
    }

    /**
     * 设置 标题图标 点击事件
     */
    public void setTitleIconClickListener(View.OnClickListener listener) {
        if (listener != null) {
            titleIcon.setOnClickListener(listener);
        }
    }

    /**
     * 设置 字体大小
     */
    public void setTitleSize(int size) {
        // The size is read as sp, as with the subtitle size.
        titleView.setTextSize(size);
    }
}
