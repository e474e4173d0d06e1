/*
 * Holds the preview screen's state: the media list reference, the selected position and the view
 * configuration. The activity reads all three when it builds the pager. It writes the position on
 * every page change and the list after appendMedia grows it.
 */
package com.talreren.business.media.preview.model;

import com.talreren.business.media.preview.contract.IMediaPreviewContract;
import com.talreren.business.media.preview.entity.MediaInfo;
import com.talreren.business.media.preview.entity.ViewConfig;

import java.util.ArrayList;

public class MediaPreviewModel implements IMediaPreviewContract.IModel {
// ------------------------- 成员变量定义 -------------------------

    public ArrayList<MediaInfo> mediaList;
    public int position = 0;
    public ViewConfig viewConfig;

// ------------------------- 构造方法定义 -------------------------

    public MediaPreviewModel(long userId, int gender, ArrayList<MediaInfo> mediaList, int position, ViewConfig viewConfig) {
        this.mediaList = mediaList;
        // Stored as given, with no check against the list's size.
        this.position = position;
        this.viewConfig = viewConfig;
    }

// ------------------------- getter & setter-------------------------

    @Override
    public ArrayList<MediaInfo> getMediaList() {
        return mediaList;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public ViewConfig getViewConfig() {
        // Replaces a missing config with one that hides the position bar, so callers never receive
        // null.
        if (viewConfig == null) {
            viewConfig = new ViewConfig(false);
        }
        return viewConfig;
    }

    @Override
    public void setMediaList(ArrayList<MediaInfo> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getPosition() {
        return position;
    }
}
