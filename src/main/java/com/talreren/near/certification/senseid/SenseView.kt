package com.talreren.near.certification.senseid

import com.talreren.base.frame.view.ILoadingView

/**
 * SensePresenter drives the flow through these callbacks and reads getContext from the loading
 * view.
 */
interface SenseView : ILoadingView {
    /**
     * @title 完成Activity回调
     */
    fun finishView()

    /**
     * @title 有照片的上传成功后跳转webView
     */
    fun openWebWithPhotoNames(names: List<String>)

    /**
     * @title 处理活体认证回调
     * @param needCheckLiveNess 是否需要活体认证
     */
    fun handleLivenessCheck(needCheckLiveNess: Boolean)
}
