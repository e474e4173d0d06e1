package com.talreren.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Picture with rounded corners, as on the certification page header; the corners come from
 * RoundImageView's radius attribute.
 */
public class RoundCornerImageView extends RoundImageView {

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
