/*
 * Declares the preview screen's state that the activity reads and writes: the media list, the
 * selected page position and the view configuration.
 */
package com.talreren.business.media.preview.contract;

import com.talreren.business.media.preview.entity.MediaInfo;
import com.talreren.business.media.preview.entity.ViewConfig;

import java.util.ArrayList;

public interface IMediaPreviewContract {

    interface IModel {
        ArrayList<MediaInfo> getMediaList();

        void setPosition(int position);

        ViewConfig getViewConfig();

        void setMediaList(ArrayList<MediaInfo> mediaList);

        int getPosition();
    }
}
