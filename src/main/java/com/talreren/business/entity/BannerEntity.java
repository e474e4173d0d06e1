package com.talreren.business.entity;

import com.talreren.network.entity.BaseEntity;

/**
 * One banner of a member-centre page: picTypeId 1 is an SVGA animation, anything else a plain image.
 */
public class BannerEntity extends BaseEntity {

    public int picTypeId;

    public String bannerImgURL;

    /** The page colour while this banner shows ("#RRGGBB"), or null to keep it. */
    public String themeColor;

    /** Which banner this is; a page can open on the banner of a given flag. */
    public int bannerFlag;

    @Override
    public String[] uniqueKey() {
        return new String[]{String.valueOf(picTypeId), String.valueOf(bannerImgURL)};
    }
}
