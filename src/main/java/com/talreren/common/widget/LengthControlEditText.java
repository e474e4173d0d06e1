/*
 * Limits an edit text by a weighted width, in which each character that StringUtils.isChinese
 * accepts counts 2 and every other character counts 1, with a default limit of 16. After any
 * change that exceeds the limit, characters are cut from the end and the text is set again.
 * Changes within the limit go to the content listener.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talreren.base.util.StringUtils;

/**
 * desc: 控制长度的EditText(1个中文按照两个英文字符的长度算)
 */
public class LengthControlEditText extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * Measured in width units rather than characters: 16 allows 8 characters counted as Chinese,
     * or 16 others.
     */
    public int maxLength = 16;
    public OnEditTextContentChangeListener contentChangeListener;

    public LengthControlEditText(Context context) {
        super(context);
        initListeners();
    }

    public LengthControlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public final void initListeners() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int textLength = getTextWidth(getText().toString());
                // Replacing the text runs this watcher again with the shorter text, and that pass
                // notifies the listener, so the listener only sees text within the limit. For
                // example, with a limit of 16, typing a 17th plain character gives an excess of 1,
                // and that character is dropped.
                if (textLength > maxLength) {
                    String intercepted =
                        truncateToLength(getText().toString(), textLength - maxLength);
                    setText(intercepted);
                    setSelection(intercepted.length());
                } else if (contentChangeListener != null) {
                    contentChangeListener.onContentChanged(getText().toString());
                }
            }
        });

        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reports every editor action as handled, so the framework's default response to
                // the action key is skipped.
                return true;
            }
        });
    }

    /**
     * Does not re-check the current text; the new limit applies from the next change.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setOnEditTextContentChangeListener(OnEditTextContentChangeListener listener) {
        contentChangeListener = listener;
    }

    /**
     * Counts each UTF-16 char on its own. For example, two chars counted as Chinese plus "ab" give
     * a width of 2+2+1+1 = 6.
     */
    public static int getTextWidth(String content) {
        int textWidth = 0;
        int contentLength = content.length();
        for (int i = 0; i < contentLength; i++) {
            boolean isChinese = StringUtils.isChinese(String.valueOf(content.charAt(i)));
            if (isChinese) {
                textWidth += 2;
            } else {
                textWidth += 1;
            }
        }

        return textWidth;
    }

    /**
     * Walks back from the end, summing the widths of the chars it passes until that sum reaches
     * length, then cuts before that char. For example, with an excess of 1 and a final char
     * counted as Chinese, that char goes and the result ends one unit under the limit. Returns
     * null for null content, or when length exceeds the whole width.
     */
    public static String truncateToLength(String content, int length) {
        if (content == null) {
            return null;
        }
        int usedLength = 0;
        for (int i = content.length(); i > 0; i--) {
            boolean isChinese = StringUtils.isChinese(String.valueOf(content.charAt(i - 1)));
            if (isChinese) {
                usedLength = usedLength + 2;
            } else {
                usedLength += 1;
            }

            if (usedLength == length || usedLength > length) {
                return content.substring(0, i - 1);
            }
        }
        return null;
    }

    // **********
    // 接口回调
    // **********

    public interface OnEditTextContentChangeListener {
        void onContentChanged(String content);
    }
}
