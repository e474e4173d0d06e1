/*
 * Edit text that groups a card number as it is typed into blocks of 6, 8 and the remaining digits,
 * separated by single spaces, for example 12345678901234567 becomes 123456 78901234 567. A watcher
 * installed in each constructor routes every text change through dispatchTextChange into
 * formatInput, which rebuilds the grouped text for one-character inserts and deletes, places the
 * cursor, and reports the digits without spaces to the optional CardNoChangeListener. setCardNo
 * applies the same grouping to a whole number at once.
 */
package com.talreren.business.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CardEditText extends AppCompatEditText {

    public CardEditText(Context context) {
        super(context);
        initTextWatcher();
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher();
    }

    public final void formatInput(CharSequence s, int start, int before, int count, TextWatcher watcher) {
        // One character typed: strip spaces and regroup; other edits such as a paste skip
        // formatting here and only reach the listener.
        if (before == 0 && count == 1) {
            String text = s.toString();
            if (text.length() > 0) {
                String textNospace = text.replace(" ", "");
                String section1;
                String section2 = "";
                String section3 = "";
                if (textNospace.length() >= 6) {
                    section1 = textNospace.substring(0, 6);
                } else {
                    section1 = textNospace;
                }
                if (textNospace.length() >= 14) {
                    section2 = textNospace.substring(6, 14);
                    section3 = textNospace.substring(14);
                } else if (textNospace.length() > 6) {
                    section2 = textNospace.substring(6);
                }
                StringBuffer stringBuffer = new StringBuffer();
                if (section1.length() > 0) {
                    stringBuffer.append(section1);
                }
                if (section2.length() > 0) {
                    stringBuffer.append(" ").append(section2);
                }
                if (section3.length() > 0) {
                    stringBuffer.append(" ").append(section3);
                }
                // The watcher is detached while the text is replaced, since setEditText would
                // otherwise fire onTextChanged again and re-enter this method.
                removeTextChangedListener(watcher);
                setEditText(stringBuffer.toString());
                // Typing at index 6 or 15 also puts a space before the new digit, so the cursor
                // moves by 2: typing 7 after 123456 yields 123456 7 with the cursor at 8, after
                // the 7; the next lines clamp it to the text length.
                start+=start == 6 || start == 15 ? 2 : 1;
                if (start <= getText().toString().length())
                    setSelection(start);
                else
                    setSelection(getText().toString().length());
                addTextChangedListener(watcher);
            } else {
                removeTextChangedListener(watcher);
                setEditText("");
                addTextChangedListener(watcher);
            }
        }
        // One character deleted; start is its index in the text before the delete.
        if (before == 1 && count == 0) {
            String text = s.toString();
            if (text.length() > 0) {
                String textNospace = text.replace(" ", "");
                // Index 6 and 15 hold the separating spaces, so deleting one also removes the
                // digit in front of it: backspacing the space in 123456 7 leaves 1234567, the
                // digit at 5 is dropped, the text becomes 123457 and the cursor lands at 5. Index
                // 15 maps to 13 in the spaceless text because one space comes before it.
                if (start == 6) {
                    textNospace = removeCharAt(textNospace, start - 1, s.toString().length() - 1);
                } else if (start == 15) {
                    textNospace = removeCharAt(textNospace, start - 2, s.toString().length() - 2);
                }
                String section1;
                String section2 = "";
                String section3 = "";
                if (textNospace.length() >= 6) {
                    section1 = textNospace.substring(0, 6);
                } else {
                    section1 = textNospace;
                }
                if (textNospace.length() >= 14) {
                    section2 = textNospace.substring(6, 14);
                    section3 = textNospace.substring(14);
                } else if (textNospace.length() > 6) {
                    section2 = textNospace.substring(6);
                }
                StringBuffer stringBuffer = new StringBuffer();
                if (section1.length() > 0) {
                    stringBuffer.append(section1);
                }
                if (section2.length() > 0) {
                    stringBuffer.append(" ").append(section2);
                }
                if (section3.length() > 0) {
                    stringBuffer.append(" ").append(section3);
                }
                removeTextChangedListener(watcher);
                setEditText(stringBuffer.toString());

                start = start == 6 || start == 15 ? start - 1 : start;
                if (getText().toString().length() >= start)
                    setSelection(start);
                else
                    setSelection(getText().toString().length());
                addTextChangedListener(watcher);
            } else {
                removeTextChangedListener(watcher);
                setEditText("");
                addTextChangedListener(watcher);
            }
        }

        // Fires after every text change, formatted or not, with spaces removed.
        if (changeListener != null) {
            changeListener.onCardNoChanged(getText().toString().replace(" ", ""));
        }
    }

    /**
     * 删除字符串中指定下标的字符
     */
    public static String removeCharAt(String text, int position, int start) {
        // Keeps the text before position and, only when start is greater than position, the text
        // after it; otherwise everything from position on is dropped. Example: (abcd, 1, 3) gives
        // acd, while (abcd, 1, 1) gives a.
        String nextStr = start > position ? text.substring(position + 1) : "";
        return text.substring(0, position) + nextStr;
    }

    /**
     * 设置编辑框文本
     */
    private void setEditText(String text) {
        // Clearing and appending fire the watcher as well, which is why callers inside formatInput
        // detach it first.
        if (getText() != null)
            getText().clear();
        append(text);
    }

    public final void initTextWatcher() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dispatchTextChange(CardEditText.this, s, start, before, count, this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static void dispatchTextChange(CardEditText context, CharSequence s, int start, int before, int count,
                                          TextWatcher watcher) {
        context.formatInput(s, start, before, count, watcher);
    }

    /**
     * 设置文本
     */
    public void setCardNo(String text) {
        // Null or empty input leaves the current text unchanged.
        if (text == null || text.isEmpty()) {
            return;
        }
        String section1 = "";
        String section2 = "";
        String section3 = "";
        StringBuilder stringBuffer = new StringBuilder();

        // Existing spaces are not stripped here, so the input is taken as digits only. Lengths 7
        // to 14 split into two groups and 15 or more into three; 14 digits give 123456 78901234
        // with no third group.
        if (text.length() > 6 && text.length() < 15) {
            section1 = text.substring(0, 6);
            section2 = text.substring(6);
        } else if (text.length() >= 15) {
            section1 = text.substring(0, 6);
            section2 = text.substring(6, 14);
            section3 = text.substring(14);
        } else {
            section1 = text;
        }
        stringBuffer.append(section1);
        if (section2.length() > 0) {
            stringBuffer.append(" ").append(section2);
        }
        if (section3.length() > 0) {
            stringBuffer.append(" ").append(section3);
        }
        // This goes through the installed watcher; multi-character text matches neither formatting
        // branch, so it only notifies the listener.
        setEditText(stringBuffer.toString());
    }

    public void setChangeListener(CardNoChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public CardNoChangeListener changeListener;

    public interface CardNoChangeListener {
        void onCardNoChanged(String cardNo);
    }
}
