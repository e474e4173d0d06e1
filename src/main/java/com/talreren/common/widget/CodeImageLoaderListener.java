/*
 * Hides the code-image row's loading indicator when an image load ends, whether it succeeds or
 * fails. The row field must be set before either callback runs.
 */
package com.talreren.common.widget;

import com.talreren.lib.image.loader.base.ImageLoaderListener;

public class CodeImageLoaderListener implements ImageLoaderListener {
    public InputItemLayoutWithCodeImage mInputItemLayoutWithCodeImage;

    @Override
    public void onSuccess() {
        mInputItemLayoutWithCodeImage.hideLoading();
    }

    @Override
    public void onError(Exception cause) {
        mInputItemLayoutWithCodeImage.hideLoading();
    }
}
