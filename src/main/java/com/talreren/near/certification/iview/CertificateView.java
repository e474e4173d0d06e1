/*
 * Declares the BaseView-based callbacks for committing user data and for an upload: the commit
 * side receives loaded base data, success, a failure code and message, and a callback-parameter
 * entity; the upload side receives success or failure.
 */
package com.talreren.near.certification.iview;

import com.talreren.base.frame.view.BaseView;
import com.talreren.near.certification.entity.CertifyBaseDataEntity;
import com.talreren.near.certification.entity.CertifyCallBackParamsEntity;

public interface CertificateView {

    // 用户资料提交认证
    interface CommitUserInfoView extends BaseView {
        void onBaseDataLoaded(CertifyBaseDataEntity data);

        void onCommitSucceeded();

        void onCommitFailed(String errorCode, String errorMessage);

        void onCommitCallback(CertifyCallBackParamsEntity certifyCallBackParamsEntity);
    }

    // 认证上传
    interface CertificationUploadView extends BaseView {
        void onUploadSucceeded();

        void onUploadFailed(String errorCode, String errorMessage);
    }

}
