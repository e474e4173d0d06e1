/*
 * Submits a user's certification (name, ID card number and an int flag) and loads the base
 * certification data, passing results to a CertificateView.CommitUserInfoView. Both requests go
 * through a service that ZANetwork creates once in the constructor. Each request is sent through a
 * lifecycle request manager built from the view's lifecycle provider. For a commit, a per-request
 * flag makes sure the success callback is reported at most once. Any completion hook that runs
 * after a business error was reported does not report success.
 */
package com.talreren.near.certification.presenter;

import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.near.certification.CertificateService;
import com.talreren.near.certification.entity.CertifyBaseDataEntity;
import com.talreren.near.certification.entity.CertifyCallBackParamsEntity;
import com.talreren.near.certification.iview.CertificateView;
import com.talreren.network.ZANetwork;

public class CertificatePresenter {
    /**
     * Callbacks use this view directly, so it must be non-null before either request method is
     * called.
     */
    public CertificateView.CommitUserInfoView view;
    public CertificateService service;

    public CertificatePresenter(CertificateView.CommitUserInfoView view) {
        // The API proxy is built once per presenter and reused by every commit and data load.
        service = ZANetwork.createApi(CertificateService.class);
        this.view = view;
    }

    public void commitCertification(String name, String idCard, int isFull) {
        ZANetworkCallback<ZAResponse<CertifyCallBackParamsEntity>> callback = new
                ZANetworkCallback<ZAResponse<CertifyCallBackParamsEntity>>() {
                    // Each commit request gets its own flag, so an earlier request cannot stop a
                    // later one from reporting. Once a business error or either completion hook
                    // has run, later completion hooks report nothing.
                    private boolean reported = false;

                    @Override
                    public void onBusinessError(String code, String errorHint) {
                        super.onBusinessError(code, errorHint);
                        reported = true;
                        view.onCommitFailed(code, errorHint);
                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<CertifyCallBackParamsEntity> response) {
                        // Success does not set the flag, so onCommitSucceeded still follows from
                        // onCompleted or onEnd after onCommitCallback.
                        view.onCommitCallback(response.data);

                    }

                    // Both completion hooks share the same guard, so whichever the framework calls
                    // first reports success and the other does nothing.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!reported) {
                            reported = true;
                            view.onCommitSucceeded();
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        if (!reported) {
                            reported = true;
                            view.onCommitSucceeded();
                        }
                    }
                };
        // The request is bound to the view's lifecycle provider before the callback is attached.
        ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider())
                .api(service.certificationCommit(name, idCard, isFull))
                .callback(callback);
    }

    public void loadCertificateData() {
        ZANetworkCallback<ZAResponse<CertifyBaseDataEntity>> callback = new
                ZANetworkCallback<ZAResponse<CertifyBaseDataEntity>>() {
                    // Business errors on the data load go only to the base callback and are not
                    // forwarded to the view.
                    @Override
                    public void onBusinessError(String code, String errorHint) {
                        super.onBusinessError(code, errorHint);
                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<CertifyBaseDataEntity> response) {
                        // A response with null data is dropped, so onBaseDataLoaded only ever
                        // receives a non-null entity.
                        if (response.data != null) {
                            view.onBaseDataLoaded(response.data);
                        }
                    }
                };

        ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider())
                .api(service.getCertificateData())
                .callback(callback);
    }

}
