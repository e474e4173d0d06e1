/*
 * Serializable so it can be sent as an intent extra; its flag makes the activity show the position
 * bar above the pager.
 */
package com.talreren.business.media.preview.entity;

import java.io.Serializable;

public class ViewConfig implements Serializable {

    public boolean showPhotoPositionInList;

    public ViewConfig(boolean showPhotoPositionInList) {
        this.showPhotoPositionInList = showPhotoPositionInList;
    }
}
