/*
 * Extends a list row so it can switch between showing its content as plain text and editing it in
 * a LengthControlEditText with an edit button. The editMode flag, read from attributes or set
 * through setEditMode, decides which view each content setter and getContentText use. Editing
 * starts from the button or from focus: it notifies onEditStart, hides the button, strips a
 * pending suffix, moves the cursor to the end and toggles the keyboard. Losing focus brings back
 * the button, hides the keyboard and notifies onEditEnd, and text changes within the length limit
 * reach onEditChanged.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.talreren.common.R;

public class ListEditItemLayout extends ListItemLayout {
    // view
    public LengthControlEditText editText;
    public View editButton;

    /**
     * Callbacks for one editing session: onEditStart when the field takes focus, onEditChanged for
     * each change within the length limit, and onEditEnd when focus leaves.
     */
    public interface EditTextChangeListener {
        void onEditStart();

        void onEditChanged(View view, String content);

        void onEditEnd();
    }
    public EditTextChangeListener editChangeListener;

    // status
    public boolean editMode; // no initializer: it would run after super() and undo the XML value
    /**
     * Text to strip from the end when editing starts. It is cleared after the first edit start in
     * edit mode, so it is stripped at most once per setEdtSuffix call.
     */
    public String suffix = null;

    public ListEditItemLayout(Context context) {
        this(context, null);
    }

    public ListEditItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListEditItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the inherited constructor, by which point findViews has set editText.
        initEditTextListener();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.w;
    }

    @Override
    public void applyAttributes(AttributeSet attrs) {
        // The flag is set before the inherited attribute handling, so the setters overridden here
        // already route by mode if that handling calls them. setEditMode needs findViews to have
        // run.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.n0);
        editMode = typedArray.getBoolean(R.styleable.o0, false);
        setEditMode(editMode);
        typedArray.recycle();

        super.applyAttributes(attrs);
    }

    @Override
    public void findViews() {
        super.findViews();

        editText = findViewById(R.id.B);
        editButton = findViewById(R.id.z);
    }

    public LengthControlEditText getEditText() {
        return editText;
    }

    @Override
    public CharSequence getContentText() {
        // In edit mode this returns the field's live Editable; otherwise it returns the plain
        // view's text.
        return editMode ? editText.getText() : contentText.getText();
    }

    @Override
    public void setContentText(CharSequence content) {
        if (editMode) {
            editText.setText(content);
        } else {
            contentText.setText(content);
        }
    }

    @Override
    public void setContentText(@StringRes int content) {
        if (editMode) {
            editText.setText(getResources().getString(content));
        } else {
            contentText.setText(getResources().getString(content));
        }
    }

    @Override
    public void setContentTextColor(@ColorInt int color) {
        // The inherited colour change always runs, and in edit mode the field gets the same colour
        // as well; the resource-id variant below works the same way.
        super.setContentTextColor(color);
        if (editMode) {
            editText.setTextColor(color);
        }
    }

    @Override
    public void setContentTextColorRes(@ColorRes int color) {
        super.setContentTextColorRes(color);
        if (editMode) {
            editText.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    @Override
    public void setContentTextHint(CharSequence hint) {
        if (editMode) {
            editText.setHint(hint);
        } else {
            contentText.setHint(hint);
        }
    }

    @Override
    public void setContentTextHint(@StringRes int hint) {
        if (editMode) {
            editText.setHint(getResources().getString(hint));
        } else {
            contentText.setHint(getResources().getString(hint));
        }
    }

    @Override
    public void setContentTextHintColor(int color) {
        if (editMode) {
            editText.setHintTextColor(color);
        } else {
            contentText.setHintTextColor(color);
        }
    }

    @Override
    public void setContentTextLayoutParams(LinearLayout.LayoutParams params) {
        super.setContentTextLayoutParams(params);
        if (editMode) {
            // In edit mode the field takes the same params object as the inherited content view.
            editText.setLayoutParams(params);
        }
    }

    @Override
    public void setContentTextSize(int size) {
        super.setContentTextSize(size);
        if (editMode) {
            editText.setTextSize(size);
        }
    }

    @Override
    public void setContentTextVisible(int visible) {
        super.setContentTextVisible(visible);
        if (editMode) {
            editText.setVisibility(visible);
        }
    }

    /**
     * Each call with true installs fresh click and focus listeners and resets the length limit to
     * 16, dropping any value set through setEdtMaxLength. A call with false only swaps visibility
     * and leaves those listeners in place.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            contentText.setVisibility(View.GONE);
            editText.setVisibility(VISIBLE);
            editButton.setVisibility(VISIBLE);
            // A click starts editing: it reports onEditStart, hides the button, strips the suffix,
            // focuses the field, moves the cursor to the end and toggles the keyboard. An unfocused
            // field only takes focus here, and its focus listener below takes those steps once.
            editButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editText.hasFocus()) {
                        focusView(editText);
                        return;
                    }
                    if (editChangeListener != null) {
                        editChangeListener.onEditStart();
                    }
                    editButton.setVisibility(View.GONE);
                    removeSuffix();
                    focusView(editText);
                    moveCursorToEnd();
                    toggleKeyboard();
                }
            });

            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus shows the button again, hides the keyboard and reports
                    // onEditEnd.
                    if (!hasFocus) {
                        editButton.setVisibility(VISIBLE);
                        hideKeyboard();
                        if (editChangeListener != null) {
                            editChangeListener.onEditEnd();
                        }
                    } else {
                        if (editChangeListener != null) {
                            editChangeListener.onEditStart();
                        }
                        editButton.setVisibility(View.GONE);
                        removeSuffix();
                        focusView(editText);
                        moveCursorToEnd();
                        toggleKeyboard();
                    }
                }
            });
            setEdtMaxLength(16);
        } else {
            editButton.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
        }
    }

    public void setEditTextChangeListener(EditTextChangeListener changeListener) {
        this.editChangeListener = changeListener;
    }

    public final void initEditTextListener() {
        // Becomes the field's only content listener, replacing any set earlier. It fires only for
        // text within the length limit, and passes this row rather than the edit text as the view.
        editText.setOnEditTextContentChangeListener(
            new LengthControlEditText.OnEditTextContentChangeListener() {
                @Override
                public void onContentChanged(String content) {
                    if (editChangeListener != null) {
                        editChangeListener.onEditChanged(ListEditItemLayout.this, content);
                    }
                }
            });
    }

    public void setEdtMaxLength(int maxLength) {
        // Takes effect from the next text change; a later setEditMode(true) or suffix removal
        // resets the limit to 16.
        editText.setMaxLength(maxLength);
    }

    public void setEdtSuffix(String suffix) {
        // Only stored here; the suffix is stripped the next time editing starts in edit mode.
        this.suffix = suffix;
    }

    public final void removeSuffix() {
        // For example, with suffix " cm" and text "170 cm", the field becomes "170". The limit is
        // reset to 16 before setText, so the watcher checks the stripped text against it. The
        // suffix is dropped even when the text did not end with it.
        if (editMode && suffix != null) {
            String content = editText.getText().toString();
            if (!TextUtils.isEmpty(content) && content.endsWith(suffix)) {
                content = content.replace(suffix, "");
                editText.setMaxLength(16);
                editText.setText(content);
            }
            suffix = null;
        }
    }

    public final void focusView(View view) {
        // Making the view focusable in touch mode lets requestFocus succeed while the device is in
        // touch mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.findFocus();
    }

    public final void moveCursorToEnd() {
        if (editText != null && editText.getText() != null) {
            // Setting the selection to the text's own length places the cursor after the last
            // character.
            editText.setSelection(editText.getText().toString().length());
        }
    }

    public final void toggleKeyboard() {
        if (null == getContext()) {
            return;
        }
        InputMethodManager imm =
            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than shows, so if the keyboard is already up, the call hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public final void hideKeyboard() {
        if (null == getContext() || null == editText) {
            return;
        }
        InputMethodManager imm =
            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, and with flag 0 it hides the keyboard even when it was
        // shown explicitly.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
