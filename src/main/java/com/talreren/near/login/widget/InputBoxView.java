/*
 * Renders a fixed number of input slots itself instead of the EditText's text: slot backgrounds,
 * then each typed character as a dot or a glyph, then a blinking bar in the next empty slot.
 * Styled attributes fix the slot count, width and spacing in the constructor, and onMeasure sizes
 * the view and the slot drawable from them. The blink comes from each draw toggling the bar and
 * posting a delayed partial redraw. When every slot is filled the listener fires once, until clear
 * or the delete key resets the flag.
 */
package com.talreren.near.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.talreren.base.util.DensityUtils;
import com.talreren.common.application.BaseApplication;
import com.talreren.lib.image.loader.utils.LogUtil;
import com.talreren.near.login.R;

/**
 * 自定义 EditText 作为密码输入框
 * 支持圆点和文本两种展示模式,带闪动的光标
 */
public class InputBoxView extends AppCompatEditText implements View.OnKeyListener {
    public int passwordLength = 6;//设定密码框的长度 默认6个
    public Drawable itemDrawable;//每个item的背景resource
    public Drawable cursorDrawable;//光标的drawable
    public int textColor = Color.BLACK;//文字或圆点的颜色
    public int circleRadius = 4;//圆点模式下圆点的半径
    public int itemWidth;//item的宽度
    public int itemSpacing = 0;//item之间的距离
    /**
     * When true, spacing is derived from the screen width in readAttributes, and itemStartPadding
     * shifts every slot to the right.
     */
    public boolean autoItemDistance = false; //item之间的距离是否自动计算
    public float itemStartPadding = 0;
    /**
     * Used only in the spacing calculation; onMeasure adds no end padding to the width.
     */
    public float itemEndPadding = 0;

    public Paint paint;
    public int cursorColor = Color.parseColor("#00DBCE");
    public int cursorWidth;//光标的宽度
    /**
     * Read from the cursorHeight attribute; the bar is centred vertically by leaving (height -
     * this) / 2 above and below it.
     */
    public int verticalPadding;//光标的高度
    public boolean circleMode = true;//默认展示小个点
    /**
     * Trimmed text length, refreshed on every draw and read by blinkRunnable to place the cursor.
     */
    public int inputLength;
    public int textSize = 14;
    /**
     * Guards onInputComplete so it fires once per fill; cleared by clear and by the delete key.
     */
    public boolean inputCompleted = false;
    public OnInputBoxListener inputBoxListener;
    public String fontPath;

    /**
     * Resetting the flag lets the listener fire again after the next full entry.
     */
    public void clear() {
        setText("");
        inputCompleted = false;
    }

    /**
     * Flipped on each draw that has a free slot; the bar is painted only on draws where it becomes
     * true.
     */
    public boolean cursorVisibleToggle = false;
    public Handler handler = new Handler();
    /**
     * Invalidates only the cursor's rectangle, using the same x as drawContent; e.g. inputLength
     * 2, itemWidth 60, itemSpacing 20 give startX 120 + 30 + 40 = 190.
     */
    public Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            int startX = inputLength * itemWidth + itemWidth / 2 + inputLength * itemSpacing;
            if (autoItemDistance) {
                startX = (int) (startX + itemStartPadding);
            }
            postInvalidate(startX, (getHeight() - verticalPadding) / 2, startX + cursorWidth, getHeight() - (getHeight() - verticalPadding) / 2);
        }
    };

    public InputBoxView(Context context) {
        this(context, null);
    }

    public InputBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read first because circleMode picks the input type: dot mode uses a text
     * password type, otherwise a numeric keyboard. The built-in cursor is hidden because
     * drawContent paints its own.
     */
    public InputBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
        if (circleMode) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setCursorVisible(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Listening for keys lets the delete key reset the completion flag.
        setOnKeyListener(this);
    }

    public void requestInputFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * passwordLength and itemWidth are read before the spacing, since the automatic case divides
     * with them.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputBoxView);
        passwordLength = a.getInteger(R.styleable.InputBoxView_passwordNumber, 6);
        circleRadius = a.getDimensionPixelSize(R.styleable.InputBoxView_circleRadius, DensityUtils.dpToPx(context, 4.0F));
        textColor = a.getColor(R.styleable.InputBoxView_textColor, Color.BLACK);
        autoItemDistance = a.getBoolean(R.styleable.InputBoxView_autoItemDistance, false);
        itemStartPadding = a.getDimension(R.styleable.InputBoxView_itemStartPadding, 0);
        itemEndPadding = a.getDimension(R.styleable.InputBoxView_itemEndPadding, 0);
        itemWidth = a.getDimensionPixelOffset(R.styleable.InputBoxView_passwordItemWidth, DensityUtils.dpToPx(context, 20.0F));
        if (autoItemDistance) {
            int screenWidth = DensityUtils.getScreenWidth(getContext());
            // Spreads the slots across the full screen width, not the view's width; e.g. screen
            // 1080, paddings 40 and 40, six slots of 120 give (1080 - 80 - 720) / 5 = 56.
            // passwordLength must be above 1, as the divisor is passwordLength - 1.
            itemSpacing = (int) ((screenWidth - itemStartPadding - itemEndPadding - passwordLength * itemWidth) / (passwordLength - 1));
            LogUtil.logTagged("InputBoxView", "screenWidth=" + screenWidth
                    + "  mItemStartPadding=" + itemStartPadding + "  mItemEndPadding=" + itemEndPadding
                    + " mPasswordNumber=" + passwordLength + "  mPasswordItemWidth=" + itemWidth
                    + "  mItemDistance=" + itemSpacing
            );
        } else {
            itemSpacing = a.getDimensionPixelSize(R.styleable.InputBoxView_itemDistance, DensityUtils.dpToPx(context, 7.0F));
        }

        itemDrawable = a.getDrawable(R.styleable.InputBoxView_itemBackground);
        cursorDrawable = a.getDrawable(R.styleable.InputBoxView_cursorDrawable);
        circleMode = a.getBoolean(R.styleable.InputBoxView_circleMode, true);
        textSize = a.getDimensionPixelSize(R.styleable.InputBoxView_textSize, DensityUtils.spToPx(context, 16.0F));
        cursorColor = a.getColor(R.styleable.InputBoxView_cursorColor, cursorColor);
        cursorWidth = a.getDimensionPixelSize(R.styleable.InputBoxView_cursorWidth, DensityUtils.dpToPx(context, 2.0F));
        verticalPadding = a.getDimensionPixelSize(R.styleable.InputBoxView_cursorHeight, DensityUtils.dpToPx(context, 20.0F));
        fontPath = a.getString(R.styleable.InputBoxView_fontPath);
        a.recycle();
        // Caps the text at the slot count, so typing cannot push inputLength past passwordLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending blink so no redraw is posted after the view leaves the window.
        handler.removeCallbacks(blinkRunnable);
    }

    /**
     * super.onDraw is not called, so the EditText's own text and cursor are not drawn; only the
     * slots are.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawItemDrawables(canvas);
        drawContent(canvas);
    }

    /**
     * Every slot reuses the one drawable, whose bounds onMeasure sets to (0, 0, itemWidth,
     * height), and the canvas is translated to move it; with start padding 10, width 60 and
     * spacing 20 the slots begin at 10, 90 and 170.
     */
    public final void drawItemDrawables(Canvas canvas) {
        if (itemDrawable == null) {
            return;
        }
        int startLeft = 0;
        if (autoItemDistance) {
            startLeft = (int) (startLeft + itemStartPadding);
        }
        for (int i = 0; i < passwordLength; i++) {
            canvas.translate(startLeft, 0);
            itemDrawable.draw(canvas);
            // startLeft is an absolute offset, so each translation is undone before the next one
            // is applied.
            canvas.translate(-startLeft, 0);
            startLeft += itemWidth + itemSpacing;
        }
    }

    public final void drawContent(Canvas canvas) {
        // The trimmed length decides how many slots are filled and where the cursor goes.
        inputLength = getText().toString().trim().length();
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        if (!circleMode) {
            paint.setTextSize(textSize);
            // When fontPath is set, a typeface is loaded from the app's assets on every draw.
            if (!TextUtils.isEmpty(fontPath)) {
                Typeface typeface = Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), fontPath);
                paint.setTypeface(typeface);
            }
            String content = getText().toString();
            for (int i = 0; i < inputLength; i++) {
                // Slot centre is i slots and i gaps plus half a slot; e.g. i 1, width 60, spacing
                // 20 give 60 + 30 + 20 = 110.
                int startX = i * itemWidth + (itemWidth / 2) + (itemSpacing * i);
                if (autoItemDistance) {
                    startX = (int) (startX + itemStartPadding);
                }
                String character = content.substring(i, i + 1);
                TextPaint textPaint = getPaint();
                // The baseline uses the view's own TextPaint metrics: half the measured height
                // plus half the font's top-to-bottom span.
                float baseline = getMeasuredHeight() / 2 + (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2;
                // Moving left by half the glyph width centres the character on the slot.
                canvas.drawText(character, startX - (int) paint.measureText(character) / 2, (int) baseline, paint);
            }
        } else {
            for (int i = 0; i < inputLength; i++) {
                int startX = i * itemWidth + (itemWidth / 2) + (itemSpacing * i);
                if (autoItemDistance) {
                    startX = (int) (startX + itemStartPadding);
                }
                // Dots sit on the vertical centre of the view at each slot centre.
                canvas.drawCircle(startX, getHeight() / 2, circleRadius, paint);
            }
        }

        // The cursor is drawn only while the view has focus and a slot is still free.
        if (inputLength < passwordLength && hasFocus()) {
            cursorVisibleToggle = !cursorVisibleToggle;
            int startX = inputLength * itemWidth + itemWidth / 2 + inputLength * itemSpacing;
            if (autoItemDistance) {
                startX = (int) (startX + itemStartPadding);
            }
            RectF rectF = new RectF(startX, (getHeight() - verticalPadding) / 2, startX + cursorWidth, getHeight() - (getHeight() - verticalPadding) / 2);
            if (cursorVisibleToggle) {
                paint.setColor(cursorColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(rectF, paint);
            }
            // Removing before posting keeps a single pending blink; each run redraws and so
            // toggles again, showing or hiding the bar every 600 ms.
            handler.removeCallbacks(blinkRunnable);
            handler.postDelayed(blinkRunnable, 600);
        }

        // The flag is set only when a listener exists, so a listener attached later still gets the
        // call on the next draw.
        if (inputLength == passwordLength && !inputCompleted) {
            if (inputBoxListener != null) {
                inputBoxListener.onInputComplete();
                inputCompleted = true;
            }
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves the key to normal handling, so delete still removes the character
        // after the flag is reset.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            inputCompleted = false;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from super; the width below overrides the measured width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        if (autoItemDistance) {
            width = (int) (width + itemStartPadding);
        }
        // Width is the start padding plus one slot and one gap per item, trailing gap included;
        // six slots of 60 with spacing 20 give 480.
        for (int i = 0; i < passwordLength; i++) {
            width += itemWidth + itemSpacing;
        }
        setMeasuredDimension(width, getMeasuredHeight());
        if (itemDrawable != null) {
            // drawItemDrawables relies on these bounds when it translates the drawable into each
            // slot.
            itemDrawable.setBounds(0, 0, itemWidth, getMeasuredHeight());
            LogUtil.log("InputBoxView mPasswordItemWidth=" + itemWidth + "  getMeasuredHeight()=" + getMeasuredHeight());
        }
        if (cursorDrawable != null) {
            cursorDrawable.setBounds(0, 0, itemWidth, getMeasuredHeight());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnInputBoxListener(OnInputBoxListener onInputBoxListener) {
        this.inputBoxListener = onInputBoxListener;
    }

    /**
     * Called from drawContent once the text length reaches passwordLength.
     */
    public interface OnInputBoxListener {
        void onInputComplete();
    }
}
