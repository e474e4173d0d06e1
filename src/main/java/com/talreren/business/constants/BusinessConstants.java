/*
 * Holds shared business values: a media share key and the FileProvider authority, chosen by build
 * mode.
 */
package com.talreren.business.constants;

import com.talreren.common.application.BaseApplication;

/**
 * @desc : Business常量配置
 */
public class BusinessConstants {

    /**
     *  分享
     */
    public static String mediaPreviewShare = "media_preview_share";

    /**
     * 文件分享Provider
     */
    public static String getFileProviderAuthority() {
        // Release builds use a fixed authority; debug builds derive it from the running package
        // name so that it matches the installed package.
        if (!BaseApplication.getInstance().isDebug()) {
            return "com.talreren.near.fileprovider";
        } else {
            return BaseApplication.getContext().getPackageName() + ".fileprovider";
        }
    }

}
