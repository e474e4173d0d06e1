/*
 * Pairs the callbacks that a photo-loading view receives (new media with a has-more flag, toasts,
 * a loading-finished notice) with a model that extends IBaseModel and can target the viewer's own
 * album or another user's album by ID.
 */
package com.talreren.business.media.preview.contract;

import com.talreren.base.frame.view.BaseView;
import com.talreren.common.widget.linear_view.IBaseModel;
import com.talreren.network.entity.BaseEntity;

import java.util.List;

public interface IPhotoPreviewContract {

    interface IView<E> extends BaseView {
        void appendMedia(List<E> list, boolean hasNext);

        void showToast(String tips, int duration);

        void onLoadingFinished();
    }

    interface IModel<T extends BaseEntity> extends IBaseModel<T> {
        /**
         * 是否是相冊持有人本人
         * **/
        void setMySelf(boolean isMySelf);

        /**
         * 设置获取相册指定ID
         * **/
        void setObjectId(long objectId);
    }


}
