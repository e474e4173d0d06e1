/*
 * ARouter resolves this implementation by the path in @Route; init does nothing, and showPreview
 * hands the context and info unchanged to the preview activity's start method.
 */
package com.talreren.near.mine.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.business.entity.profile.MultiAspectPhotoPreviewInfo
import com.talreren.business.iprovider.IMultiAspectPhotoPreViewProvider
import com.talreren.near.mine.multiaspect.MultiaspectPhotoPreviewActivity

@Route(path = "/provider/IMultiAspectPhotoPreViewProvider")
class MultiAspectPhotoPreViewProvider : IMultiAspectPhotoPreViewProvider {
    override fun init(context: Context?) {
    }

    override fun showPreview(context: Context?, info: MultiAspectPhotoPreviewInfo?) {
        MultiaspectPhotoPreviewActivity.startActivity(context, info)
    }
}
