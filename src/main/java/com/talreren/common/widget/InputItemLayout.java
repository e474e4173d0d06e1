/*
 * Builds one input row from an inflated layout that holds an edit text, left and right areas with
 * icons, a divider and a background view. The constructor runs findViews, applyAttributes and
 * bindListeners in that order, because attribute handling and listeners both use the view fields
 * that findViews fills. Styled attributes set the text, hint, colours, size, icons, length limit,
 * input type and visibility. While keepRightVisible is false, the right area acts as a clear
 * control that shows only when the field has focus and holds text, and a click on it empties the
 * field. Text changes reach the change listener after passing through transformContent, a hook
 * that subclasses override.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.talreren.base.util.DensityUtils;
import com.talreren.common.R;

public class InputItemLayout extends RelativeLayout {
    // view
    public EditText editText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public FrameLayout leftLayout;
    public ViewGroup rightLayout;
    public View divider;
    public View contentBackground;

    // configure
    public OnEditTextChangeListener changeListener;
    // monitor
    public OnEditTextFocusChangeListener focusChangeListener;

    /**
     * Hook applied to the text before it reaches changeListener. The base returns the text
     * unchanged, and a subclass can return a normalised form, for example one without separators.
     */
    public String transformContent(String content) {
        return content;
    }

    /**
     * Receives the field's text after each change, already passed through transformContent;
     * setListener installs it.
     */
    public interface OnEditTextChangeListener {
        void onTextChange(String content);
    }

    /**
     * Receives the edit text's focus changes after this class has updated the right area's
     * visibility.
     */
    public interface OnEditTextFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    // status
    public boolean keepRightVisible;

    /**
     * Construction from code passes null attributes, so applyAttributes only ever sees default
     * values.
     */
    public InputItemLayout(Context context) {
        this(context, null);
    }

    public InputItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout with the row as parent and attaches it, so the lookups in findViews
        // search this view's own children.
        LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this, true);
        // Order matters here: applyAttributes uses the fields that findViews sets, and because
        // listeners are bound last, the text and hint set from attributes fire none of this
        // class's watchers. Subclass overrides of these methods run before the subclass's own
        // constructor body.
        findViews(); // find out all views
        applyAttributes(attrs); // apply all view configures
        bindListeners(); // bind all view listeners
    }

    // find views
    public void findViews() {
        // Overridable so that a subclass can look up extra views. An id missing from the inflated
        // layout leaves its field null, and later calls on that field throw.
        leftIcon = findViewById(R.id.U);
        rightIcon = findViewById(R.id.y0);

        leftLayout = findViewById(R.id.V);
        rightLayout = findViewById(R.id.z0);

        ViewGroup editWrapper = findViewById(R.id.o0);
        editText = findViewById(R.id.A);

        divider = findViewById(R.id.Y0);
        contentBackground = findViewById(R.id.y);
    }

    // apply all view's attributes: background, text, etc.
    public final void applyAttributes(AttributeSet attrs) {
        // Attributes absent from XML take the default passed to each getter below. The array is
        // recycled at the end and must not be read after that.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Y);

        // A null result means the attribute is absent, so the inflated text stays as it is.
        CharSequence contentStr = typedArray.getText(R.styleable.c0);
        if (contentStr != null) {
            setContentText(contentStr);
        }

        // Read here, but checked only at the end of this method and in the focus and text
        // listeners.
        keepRightVisible = typedArray.getBoolean(R.styleable.k0, false);

        CharSequence contentHint = typedArray.getText(R.styleable.a0);
        if (contentHint != null) {
            setContentTextHint(contentHint);
        }

        int colorContentHint = typedArray.getColor(R.styleable.d0, ContextCompat.getColor(getContext(), R.color.m));
        setContentTextHintColor(colorContentHint);

        // The dimension is passed through DensityUtils.pxToSp before setTextSize, which reads its
        // argument in sp.
        float titleSize = typedArray.getDimension(R.styleable.b0, DensityUtils.spToPx(getContext(), 14.0F));
        editText.setTextSize(DensityUtils.pxToSp(getContext(), titleSize));

        int titleColor = typedArray.getColor(R.styleable.Z, ContextCompat.getColor(getContext(), R.color.l));
        editText.setTextColor(titleColor);

        Drawable leftDrawable = typedArray.getDrawable(R.styleable.e0);
        if (leftDrawable != null) {
            setLeftIcon(leftDrawable);
        }

        Drawable rightDrawable = typedArray.getDrawable(R.styleable.i0);
        if (rightDrawable != null) {
            setRightIcon(rightDrawable);
        }
        // Defaults to true. Only a false value hides the icon itself; the surrounding right area
        // is handled at the end of this method.
        if (!typedArray.getBoolean(R.styleable.j0, true)) {
            rightIcon.setVisibility(View.GONE);
        }

        // The default of -1 means no limit. Any value from 0 up installs a length filter that
        // replaces the filters the edit text already had, and a value of 0 blocks all input.
        int contentMaxLength = typedArray.getInteger(R.styleable.h0, -1);
        if (contentMaxLength > -1) {
            InputFilter[] filtes = {new InputFilter.LengthFilter(contentMaxLength)};
            editText.setFilters(filtes);
        }

        // The default of -1 matches no case, so the inflated input type stays.
        int inputTypeCode = typedArray.getInteger(R.styleable.m0, -1);
        setEditTextType(inputTypeCode);

        boolean isShowLine = typedArray.getBoolean(R.styleable.g0, true);
        if (!isShowLine) {
            divider.setVisibility(View.GONE);
        }

        int backgroundColor =
                typedArray.getColor(R.styleable.f0, getContext().getResources().getColor(R.color.h));
        contentBackground.setBackgroundColor(backgroundColor);

        // Consulted only when keepRightVisible is false.
        boolean showRightImage = typedArray.getBoolean(R.styleable.l0, true);

        // There are three outcomes: keepRightVisible forces the right area visible, a false
        // right-image flag hides it, and otherwise it keeps the inflated visibility until the
        // focus listener changes it.
        if (keepRightVisible) {
            rightLayout.setVisibility(VISIBLE);
        } else if (!showRightImage) {
            rightLayout.setVisibility(GONE);
        }

        typedArray.recycle();
    }

    // input type code from the layout attribute: 1 number, 2 password, 3 text, 4 e-mail
    private void setEditTextType(int inputTypeCode) {
        // Any other code, such as the -1 default, leaves the input type unchanged. Case 2 also
        // applies a password transformation so that the characters are masked.
        switch (inputTypeCode) {
            default:
                break;
            case 2:
                editText.setTypeface(Typeface.DEFAULT);
                editText.setTransformationMethod(new PasswordTransformationMethod());
                editText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 4:
                editText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
        }
    }

    /**
     * Called from the constructor before a subclass's fields are initialised, so an override must
     * return a value that needs no instance state.
     */
    public int getLayoutResourceId() {
        return R.layout.v;
    }

    // bind all view listeners
    public void bindListeners() {
        // With keepRightVisible false, gaining focus shows the right area only if the field holds
        // text, and losing focus always hides it. For example, focusing a field that contains "ab"
        // shows the area, while focusing an empty field keeps it gone.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!keepRightVisible) {
                    if (hasFocus) {
                        rightLayout.setVisibility(
                                editText.getText().toString().length() > 0 ? VISIBLE : GONE);
                    } else {
                        rightLayout.setVisibility(GONE);
                    }
                }

                // The outside listener runs after the visibility update, whether or not
                // keepRightVisible is set.
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only while the field is focused, so text set from code on an unfocused
                // field leaves the right area alone. Typing the first character shows the area and
                // deleting the last one hides it.
                if (!keepRightVisible && editText.hasFocus() && editable != null) {
                    rightLayout.setVisibility(editable.toString().length() > 0 ? VISIBLE : GONE);
                }

                if (changeListener != null && editable != null) {
                    // Subclasses change what the listener receives through transformContent,
                    // without changing the field's own text.
                    changeListener.onTextChange(transformContent(editable.toString()));
                }
            }
        });

        // Clearing goes through setText, so the text watcher fires with empty text: it hides the
        // right area if the field is focused and reports an empty string to changeListener.
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * 设置左侧自定义布局
     */
    public void setLeftLayoutView(View view) {
        // Removes any views already in the left area, so the given view becomes its only child.
        leftLayout.removeAllViews();
        leftLayout.addView(view);
    }

    /**
     * 设置右侧内容布局
     */
    public void setRightLayoutView(View view) {
        // Replaces every child of the right area, including views from the inflated layout, with
        // the given view.
        rightLayout.removeAllViews();
        rightLayout.addView(view);
    }

    /**
     * get content text
     */
    public CharSequence getContentText() {
        // Returns the field's live Editable, so the result keeps reflecting later edits unless the
        // caller copies it.
        return editText.getText();
    }

    /**
     * set content text
     */
    public void setContentText(CharSequence content) {
        editText.setText(content);
    }

    /**
     * set edittext textcolor
     */
    public void setContentTextColor(@ColorRes int color) {
        // Expects a colour resource id rather than a colour value, and resolves it to a colour
        // here.
        editText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * set content hint
     */
    public void setContentTextHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /**
     * set content hint by res
     */
    public void setContentTextHint(@StringRes int hint) {
        editText.setHint(getResources().getString(hint));
    }

    /**
     * set hint color
     */
    public void setContentTextHintColor(int color) {
        // Takes a colour value, unlike setContentTextColor, which takes a resource id.
        editText.setHintTextColor(color);
    }

    /**
     * set content input type, like {@link InputType#TYPE_CLASS_PHONE}
     */
    public void setInputType(int type) {
        // Replaces the whole input type, including any type set from the attribute code.
        editText.setInputType(type);
    }

    /**
     * set left icon
     */
    public void setLeftIcon(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
    }

    /**
     * See {@link InputItemLayout#setLeftIcon(Drawable)}
     */
    public void setLeftIcon(@DrawableRes int resId) {
        leftIcon.setImageResource(resId);
    }

    /**
     * set left icon visibility, like {@link View#VISIBLE}, {@link View#GONE}
     */
    public void setLeftIconVisible(int visible) {
        leftIcon.setVisibility(visible);
    }

    /**
     * set whole left layout visibility
     */
    public void setLeftLayoutVisible(int visible) {
        leftLayout.setVisibility(visible);
    }

    /**
     * set content text changed listener
     */
    public void setListener(OnEditTextChangeListener listener) {
        changeListener = listener;
    }

    /**
     * set content focus changed listener
     */
    public void setOnEditTextFocusChangeListener(OnEditTextFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    /**
     * set right icon as background
     */
    public void setRightIcon(Drawable drawable) {
        // The drawable from the layout attributes also arrives here and becomes the background,
        // while the resource overload sets the image, so both can show at once.
        rightIcon.setBackground(drawable);
    }

    /**
     * set right icon by res
     */
    public void setRightIcon(@DrawableRes int resId) {
        rightIcon.setImageResource(resId);
    }

    /**
     * set right icon visibility, like {@link View#VISIBLE}, {@link View#GONE}
     */
    public void setRightIconVisible(int visible) {
        rightIcon.setVisibility(visible);
    }

    /**
     * set whole right layout visibility
     */
    public void setRightLayoutVisible(int visible) {
        // Whenever keepRightVisible is false, the focus and text listeners later override a
        // visibility set here.
        rightLayout.setVisibility(visible);
    }

    public void setSelection(int start) {
        // The position must lie within the current text length, or EditText throws an
        // IndexOutOfBoundsException.
        editText.setSelection(start);
    }

    public void setTitleTextColor(@ColorRes int color) {
        editText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleTextSize(int size) {
        // The integer is read as a size in scaled pixels, the unit that TextView.setTextSize uses
        // by default.
        editText.setTextSize(size);
    }
}
