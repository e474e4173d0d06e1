/*
 * Does the network work for the liveness flow and reports back through SenseView. checkLiveness
 * fetches the liveness switch and passes its flag to the view. uploadPhotos uploads the captured
 * local files and gives the view the uploaded paths, or closes the view on error. Both calls
 * finish asynchronously through callbacks that use the view they were constructed with.
 */
package com.talreren.near.certification.senseid

import android.text.TextUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.media_upload.UploadCaller
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl
import com.talreren.common.media_upload.util.UploadUtil
import com.talreren.lib.datasystem.DataSystem
import com.talreren.log.LogUtils
import com.talreren.near.certification.CertificateService
import com.talreren.near.certification.entity.LiveNessCheckEntity
import com.talreren.network.ZANetwork

class SensePresenter(val mView: SenseView) {
    /**
     * @title 判断是否需要检测活体
     */
    fun checkLiveness() {
        //获取活体开关
        ZANetwork.createLifecycleRequestManager(null)
            .api(ZANetwork.createApi(CertificateService::class.java).liveNessInfo)
            .callback(object : ZANetworkCallback<ZAResponse<LiveNessCheckEntity>>(){
                /**
                 * 收到请求成功
                 * @param response
                 */
                override fun onBusinessSuccess(response: ZAResponse<LiveNessCheckEntity>?) {
                    // If the response or its data is null, the view is not called.
                    response?.data?.let {
                        //是否需要活体检测
                        mView.handleLivenessCheck(it.needCheckLiveNess)
                    }
                }
            })
    }

    /**
     * Writes the message to the local log and to the verify data channel.
     */
    fun logFaceSwitch(s: String) {
        LogUtils.info("devuser", "$s")
        DataSystem.newNamedCodeBuilder("verify").info("人脸开关switch = $s")
    }

    fun uploadPhotos(photoPath: List<String>) {
        UploadCaller.create().uploadFileListWithFlag(photoPath, object : UploadListenerImpl() {
            override fun onComplete(successTasks: List<UploadTask>, failTasks: List<UploadTask>) {
                val urlUploaded = mutableListOf<String>()
                // Walks the original paths in order, so the result keeps capture order and drops
                // failed or blank uploads; e.g. three paths with the second failing give two
                // entries.
                photoPath.forEach { localUrl ->
                    //获取上传成功的任务,如果能取得就放在list中
                    UploadUtil.findTaskByPath(successTasks, localUrl)?.let { uploadedSuccess ->
                        if (!TextUtils.isEmpty(uploadedSuccess.filePath)) {
                            //添加至数组
                            urlUploaded.add(uploadedSuccess.filePath!!)
                        }
                    }
                }

                logFaceSwitch("[onSuccess] upload image success")
                //成功回调
                mView.openWebWithPhotoNames(urlUploaded)
                // Runs after the view has already called finish, and clears the loading shown
                // before the upload.
                LoadingManager.dismissLoading(mView.getContext())
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                //发送出错
                ToastUtils.showToastText(mView.getContext(), errorMsg)
                // On error the view shows the message and closes without setting a result.
                mView.finishView()
                LoadingManager.dismissLoading(mView.getContext())
            }
        })
    }


}
