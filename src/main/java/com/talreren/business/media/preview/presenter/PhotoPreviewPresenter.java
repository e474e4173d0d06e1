/*
 * Loads preview media page by page for a view and hands the results back to it. The constructor
 * builds a PhotoPreviewModel around the view, gives it the object id and own-profile flag, and
 * starts the page counter at 1. Each loadPhotos call asks the model for the current page. A
 * non-empty list is appended to the view and advances the counter, while an empty one can show a
 * hint. Success, business error and failure all end with onLoadingFinished.
 */
package com.talreren.business.media.preview.presenter;

import android.content.Context;

import com.talreren.business.R;
import com.talreren.business.media.preview.contract.IPhotoPreviewContract;
import com.talreren.business.media.preview.model.PhotoPreviewModel;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.widget.linear_view.entity.ResultEntity;
import com.talreren.log.LogUtils;
import com.talreren.network.entity.BaseEntity;
import com.talreren.zaloggo.utils.JsonUtils;

/**
 * 功能模块：图片预览页面
 */

public class PhotoPreviewPresenter<E extends BaseEntity> {

    /**
     * Next page to request. It only advances after a non-empty list arrives, so an empty, errored
     * or failed load leaves it unchanged and the next call asks for the same page again.
     */
    public int page;
    public IPhotoPreviewContract.IModel<E> model;
    public IPhotoPreviewContract.IView<E> view;

    public PhotoPreviewPresenter(IPhotoPreviewContract.IView view, long objectId, boolean mySelf) {
        page = 1;
        this.view = view;
        model = new PhotoPreviewModel<>(view);
        model.setObjectId(objectId);
        model.setMySelf(mySelf);
    }

    public void loadPhotos(final Context context, int type,final boolean showEmptyHint) {
        // The model field is public and may have been cleared after construction; the call then
        // does nothing, and onLoadingFinished is never reached.
        if (model == null) {
            return;
        }
        model.requestData(context, page, type, new ZANetworkCallback<ZAResponse<ResultEntity<E>>>() {
            @Override
            public void onBusinessSuccess(ZAResponse<ResultEntity<E>> response) {
                // Null data, a null list and an empty list all take the hint branch. For example,
                // with page at 3 and an empty list, page stays 3 and 3 is passed to showToast.
                if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                    page++;
                    LogUtils.debug(JsonUtils.toJson(response.data));
                    view.appendMedia(response.data.list,response.data.hasNext);
                } else {
                    if (showEmptyHint) {
                        view.showToast(context.getResources().getString(R.string.l), page);
                    }
                }
                view.onLoadingFinished();
            }

            @Override
            public void onBusinessError(String code, String msg) {
                super.onBusinessError(code, msg);
                LogUtils.debug(String.format("code: %1$s, msg: %2$s", code, msg));
                view.onLoadingFinished();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.error(e);
                view.onLoadingFinished();
            }
        });
    }
}
