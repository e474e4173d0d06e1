/*
 * Fetches a page of album photos and uses the mySelf flag to choose between the viewer's own album
 * and another user's album. Requests are bound to the view's lifecycle provider, and the caller's
 * callback subscribes to the result. Call setMySelf and setObjectId before requestData, because
 * the defaults are false and 0.
 */
package com.talreren.business.media.preview.model;

import android.content.Context;

import com.talreren.business.media.preview.api_service.MediaService;
import com.talreren.business.media.preview.contract.IPhotoPreviewContract;
import com.talreren.business.media.preview.entity.MediaInfo;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.widget.linear_view.entity.ResultEntity;
import com.talreren.network.ZANetwork;

public class PhotoPreviewModel<E> implements IPhotoPreviewContract.IModel<MediaInfo> {
// ------------------------- 成员变量定义 -------------------------

    public IPhotoPreviewContract.IView<E> view;
    /** 是否是自己 **/
    public boolean mySelf = false;
    /** 相冊所属的用户id **/
    public long objectId;

// ------------------------- 构造方法定义 -------------------------

    public PhotoPreviewModel(IPhotoPreviewContract.IView<E> view) {
        // The view is used only for its lifecycle provider when requests are built.
        this.view = view;
    }

// ------------------------- 方法定义 -------------------------

    @Override
    public void setMySelf(boolean isMySelf) {
        mySelf = isMySelf;
    }

    @Override
    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    @Override
    public void requestData(Context context, int page, int pageSize, ZANetworkCallback<ZAResponse<ResultEntity<MediaInfo>>> callback) {
        // The own-album endpoint sends no objectID, so objectId has no effect while mySelf is
        // true.
        if (mySelf) {
            ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider()).api(ZANetwork.createApi(MediaService.class).getMyselfPhotoAlbum(page, pageSize))
                    .subscribe(callback);
        } else {
            ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider()).api(ZANetwork.createApi(MediaService.class).getPhotoAlbum(objectId, page, pageSize))
                    .subscribe(callback);
        }
    }
}
