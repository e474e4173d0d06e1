/*
 * Formats a phone-number field while the user types, as space-separated groups of 3, 4 and 4
 * characters, and hands the change listener the text without spaces. The formatting watcher is
 * added before the inherited listeners, and the override of transformContent strips the spaces.
 * Only a constructor for code is provided, so styled attributes take their defaults.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

public class InputItemLayoutForPhoneNum extends InputItemLayout {

    public InputItemLayoutForPhoneNum(Context context) {
        super(context);
    }

    @Override
    public String transformContent(String contentText) {
        // For example, "138 1234 5678" reaches the change listener as "13812345678".
        return contentText.replace(" ", "");
    }

    @Override
    public void bindListeners() {
        // Runs during the inherited constructor, and registers this watcher ahead of the inherited
        // one because super.bindListeners is called afterwards.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //对手机格式进行处理 EditText添加空格
                if (editable != null) {
                    onPhoneTextChanged(editable.toString());
                }
            }
        });
        super.bindListeners();
    }


    /**
     * EditText添加空格
     *
     * @param content 输入的电话内容
     */
    public final void onPhoneTextChanged(String content) {
        // Empty or null text needs no formatting, which also leaves a field that was just cleared
        // alone.
        if (content == null || content.length() == 0) {
            return;
        }

        // Only spaces are removed; other characters are grouped just as digits are.
        String resultPhoneNum = content.replace(" ", "");
        int lenght = resultPhoneNum.length();
        // Groups by length without spaces: "138" stays as it is, "13812" becomes "138 12",
        // "13812345678" becomes "138 1234 5678", and anything past 11 characters is dropped.
        if (lenght <= 3) {
            resultPhoneNum = resultPhoneNum.substring(0, lenght);
        } else if (lenght <= 7) {
            resultPhoneNum = resultPhoneNum.substring(0, 3) + " "
                    + resultPhoneNum.substring(3, lenght);
        } else if (lenght <= 11) {
            resultPhoneNum = resultPhoneNum.substring(0, 3) + " "
                    + resultPhoneNum.substring(3, 7) + " "
                    + resultPhoneNum.substring(7, lenght);
        } else {
            resultPhoneNum = resultPhoneNum.substring(0, 3) + " "
                    + resultPhoneNum.substring(3, 7) + " "
                    + resultPhoneNum.substring(7, 11);
        }
        // Setting the text re-enters this watcher. The second pass finds the text already
        // formatted and stops, which ends the recursion, and the cursor jumps to the end even
        // after an edit in the middle.
        if (!content.equals(resultPhoneNum)) {
            //光标位于末尾
            editText.setText(resultPhoneNum);
            editText.setSelection(resultPhoneNum.length());
        }
    }

}
