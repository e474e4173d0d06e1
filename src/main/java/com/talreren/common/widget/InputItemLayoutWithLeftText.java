/*
 * Puts a title text view in the left area of the input row, with its width taken from a dimension
 * resource and the full height, and exposes setters for its text and colour.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.talreren.common.R;

public class InputItemLayoutWithLeftText extends InputItemLayout {
    public TextView nameView;

    public InputItemLayoutWithLeftText(Context context) {
        super(context);
        initLeftText();
    }

    public final void initLeftText() {
        View leftLayout = LayoutInflater.from(getContext()).inflate(R.layout.F, null);
        leftLayout.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.d), ViewGroup.LayoutParams.MATCH_PARENT));
        setLeftLayoutView(leftLayout);

        nameView = leftLayout.findViewById(R.id.q0);
    }

    /**
     * Takes a string resource id, not the text itself.
     */
    public void setTitleName(int titleId) {
        nameView.setText(titleId);
    }

    /**
     * Takes a resolved colour value.
     */
    public void setNameTVColor(@ColorInt int nameColor) {
        nameView.setTextColor(nameColor);
    }
}
