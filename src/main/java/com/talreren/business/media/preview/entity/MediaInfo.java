/*
 * One album item as returned by the photo list service; uniqueKey reduces its identity to the
 * photo ID, so photoID 42 gives the key {"42"}.
 */
package com.talreren.business.media.preview.entity;

import androidx.annotation.DrawableRes;

import com.talreren.network.entity.BaseEntity;

/**
 * 媒体资料
 **/
public class MediaInfo extends BaseEntity {

    public String photoURL;
    public String videoURL;
    public long photoID;
    public boolean verified;
    public int photoType;
    @DrawableRes
    public int defaultDrawableRes;

    @Override
    public String[] uniqueKey() {
        return new String[]{String.valueOf(photoID)};
    }
}
