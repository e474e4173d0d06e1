/*
 * Immutable look of a bubble's title. BubblePicker applies textSize in sp units, the typeface and
 * the colour to the bubble's TextView; a null typeface is passed on as it is.
 */
package com.talreren.common.widget.bubblepicker.model;

import android.graphics.Typeface;

/**
 * Text size (sp), typeface and colour of a bubble's title.
 */
public class TextAppearance {
    private final float textSize;
    private final Typeface typeface;
    private final int textColor;

    public TextAppearance(float textSize, Typeface typeface, int textColor) {
        this.textSize = textSize;
        this.typeface = typeface;
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTextColor() {
        return textColor;
    }
}
