/*
 * Mutable data for one bubble, which BubblePicker reads each time it redraws that bubble. The
 * picker uses the selected text appearance only while the bubble is selected and that appearance
 * is set; otherwise it uses the plain one. Nothing here checks its values, so null appearances and
 * a null background are allowed.
 */
package com.talreren.common.widget.bubblepicker.model;

import android.graphics.drawable.Drawable;

/**
 * One bubble: its title, whether it is selected, the text looks for both states, the fill colour
 * of an unselected bubble and the background a selected one shows.
 */
public class PickerItem {
    private String title;
    /**
     * BubblePicker flips this on taps and in deselectItem. Calling the setter directly does not
     * redraw a bubble that is already shown.
     */
    private boolean selected;
    private TextAppearance textAppearance;
    private TextAppearance selectedTextAppearance;
    /**
     * Used only while the bubble is selected; when it is null, a selected bubble gets a light grey
     * oval instead.
     */
    private Drawable backgroundImage;
    /**
     * ARGB fill of the oval while the bubble is unselected; the default 0 is fully transparent.
     */
    private int color;
    /**
     * Adds a 1 dp grey stroke to the oval; it has no effect while a selected bubble shows
     * backgroundImage.
     */
    private boolean showBorder;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TextAppearance getTextAppearance() {
        return textAppearance;
    }

    public void setTextAppearance(TextAppearance textAppearance) {
        this.textAppearance = textAppearance;
    }

    public TextAppearance getSelectedTextAppearance() {
        return selectedTextAppearance;
    }

    public void setSelectedTextAppearance(TextAppearance selectedTextAppearance) {
        this.selectedTextAppearance = selectedTextAppearance;
    }

    public Drawable getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Drawable backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean getShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }
}
