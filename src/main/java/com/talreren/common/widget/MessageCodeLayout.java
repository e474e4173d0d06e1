/*
 * Wraps an inflated layout that holds a text field, a progress bar and a button in a FrameLayout,
 * and exposes them as public fields. Once initView has inflated and bound the views, edits and
 * focus changes in the field go to whichever listener is set when the event happens, so listeners
 * can be set or replaced at any time. The finished flag picks the button label in getBtnContent,
 * which also tells the button-state listener which state it picked.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.talreren.common.R;

public class MessageCodeLayout extends FrameLayout {

    public EditText editText;
    public ProgressBar progressBar;
    public Button button;

    /**
     * Starts true, so until it is changed getBtnContent picks the finished label and reports
     * onFinish.
     */
    public boolean finished = true;

    public OnEditFocusChangeListener focusChangeListener;
    public OnButtonStateListener buttonStateListener;
    public OnEditContentListener contentListener;

    public MessageCodeLayout(Context context) {
        super(context);
        initView();
    }

    /**
     * No parent is passed to inflate, so the root's own layout_ attributes are not applied, and
     * addView gives it this FrameLayout's default layout parameters. Binding must come after
     * inflation because it looks the views up in that tree.
     */
    public final void initView() {
        View rootLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_verify_code, null);
        addView(rootLayout);
        bindViews(rootLayout);
    }

    public final void bindViews(View rootLayout) {
        editText = rootLayout.findViewById(R.id.et_phone);
        progressBar = rootLayout.findViewById(R.id.pb_progress);
        button = rootLayout.findViewById(R.id.btn_send_message_code);

        // Each finished edit passes the whole current text to the content listener, not just the
        // changed range; the other two callbacks do nothing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentListener != null) {
                    contentListener.onContentChanged(s.toString());
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChanged(hasFocus);
                }
            }
        });
    }

    public void setBtnListener(OnClickListener btnListener) {
        button.setOnClickListener(btnListener);
    }

    private void setBtnEnable(boolean enable) {
        button.setEnabled(enable);
    }

    private void setProgressBarVisibility(boolean visibility) {
        progressBar.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setEditText(String text) {
        editText.setText(text);
    }

    public void setEditTextHideTxt(int resId) {
        editText.setHint(resId);
    }

    public void setFocusChangeListener(OnEditFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setOnButtonStateListener(OnButtonStateListener buttonStateListener) {
        this.buttonStateListener = buttonStateListener;
    }

    public void setOnEditContentListener(OnEditContentListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Picks one of two string resources by the finished flag. As a side effect it calls onFinish
     * or onStart on the state listener, if one is set, so every call notifies again even when the
     * state has not changed.
     */
    private String getBtnContent() {
        String btnText;
        if (finished) {
            btnText = getResources().getString(R.string.message_code_btn_finished);
            if (buttonStateListener != null) {
                buttonStateListener.onFinish();
            }
        } else {
            btnText = getResources().getString(R.string.message_code_btn_started);
            if (buttonStateListener != null) {
                buttonStateListener.onStart();
            }
        }
        return btnText;
    }

    public interface OnButtonStateListener {
        void onStart();
        void onFinish();
    }

    public interface OnEditContentListener {
        void onContentChanged(String text);
    }

    public interface OnEditFocusChangeListener {
        void onFocusChanged(boolean focused);
    }
}
