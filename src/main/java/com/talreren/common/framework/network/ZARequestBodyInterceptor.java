/*
 * Adds a "data" parameter carrying the value from getBlackBox to requests whose encoded path
 * contains an entry from the login provider's or the account provider's list. GET requests get it
 * as a query parameter; any other request is rebuilt as a form POST with it appended. When
 * getBlackBox gives null, every request passes through unchanged and no provider is looked up.
 */
package com.talreren.common.framework.network;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.base.util.StringUtils;
import com.talreren.common.iprovider.ILoginProvider;
import com.talreren.common.iprovider.account.IAccountProvider;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * description : 对需拦截的接口追加黑盒数据参数 "data"
 */

public class ZARequestBodyInterceptor implements Interceptor {
    private static final String SKIP_LOG_TO_REPORT = "logToReport";
    private static final String NEAR_PATH = "/near";
    private static final String NEAR_PATH_WITH_SLASH = "/near/";

    /**
     * 一些关键操作黑盒处理
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        HttpUrl httpUrl = originRequest.url();

        // Checked before the path lookup, so a null value skips both provider calls.
        String blackBox = getBlackBox();
        /** 如果黑盒数据为null不做改变 */
        if (null == blackBox) {
            return chain.proceed(originRequest);
        }
        Request updateRequest = null;
        // Matching uses the encoded path only, so query parameters never affect which requests are
        // changed.
        if (isInterceptPath(originRequest.url().encodedPath())) {
            // Any method other than GET takes the form-body path below, where post() sets the
            // method to POST whatever it was before.
            if (originRequest.method().equals("GET")) {
                // setQueryParameter replaces any existing "data" values, so a GET ends up with
                // exactly one.
                HttpUrl newHttpUrl = originRequest.url().newBuilder()
                        .setQueryParameter("data", blackBox)
                        .build();
                updateRequest = originRequest.newBuilder().method(originRequest.method(), originRequest.body())
                        .url(newHttpUrl)
                        .build();
            }else {
                RequestBody requestBody = originRequest.body();
                // Only a FormBody can be read field by field; its fields are copied in order and
                // "data" is added last, so an existing "data" field is kept alongside the new one.
                if (requestBody instanceof FormBody) {
                    FormBody formBody = (FormBody) requestBody;
                    FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
                    /* 1.将旧参数添加到新结构中 */
                    if (null != formBody) {
                        int originSize = formBody.size();
                        for (int i = 0; i < originSize; i++) {
                            newFormBodyBuilder.add(formBody.name(i), formBody.value(i));
                        }
                    }
                    /* 2.添加最新参数到新结构中*/
                    newFormBodyBuilder.add("data", blackBox);

                    /* 3. 创建更新过的请求 */
                    updateRequest = originRequest.newBuilder().post(newFormBodyBuilder.build()).build();
                } else {
                    // Any other body, or no body, is replaced by a form body holding only "data";
                    // the original body content is not carried over.
                    FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
                    /* 2.添加最新参数到新结构中*/
                    newFormBodyBuilder.add("data", blackBox);

                    FormBody newFormBody = newFormBodyBuilder.build();

                    /* 3. 创建更新过的请求 */
                    updateRequest = originRequest.newBuilder().post(newFormBody).build();
                }
            }

        }
        // Requests that did not match are sent as the original object, untouched.
        return chain.proceed(updateRequest != null ? updateRequest : originRequest);

    }

    /**
     * Login provider entries are checked first, then account provider entries; a blank path never
     * matches, and the first substring hit wins.
     */
    private boolean isInterceptPath(String encodedPath) {
        if (StringUtils.isBlank(encodedPath)) {
            return false;
        }

        // 登录模块提供的需拦截接口列表
        if (null != getConfirmInterceptList()) {
            for (String string : getConfirmInterceptList()) {
                if (encodedPath.contains(string)) {
                    return true;
                }
            }
        }

        if (null != getInterceptUrlList()) {
            // 账号模块提供的需拦截接口列表
            for (String string : getInterceptUrlList()) {
                if (encodedPath.contains(string)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * value:
     * 从/business/provider/AccountProvider 获取
     */
    private List<String> getInterceptUrlList() {
        // Returns null when the account provider cannot be resolved, which isInterceptPath treats
        // like an empty list.
        IAccountProvider accountProvider = (IAccountProvider) ARouter.getInstance()
                .build("/business/provider/AccountProvider").navigation();
        if (null != accountProvider) {
            return accountProvider.getTags();
        }
        return null;
    }

    /**
     * value:
     * 从/module_login/provider/LoginProvider 获取
     */
    private List<String> getConfirmInterceptList() {
        // Uses the login provider's getLoginHistory entries as path fragments; null when the
        // provider cannot be resolved.
        ILoginProvider provider = (ILoginProvider) ARouter.getInstance()
                .build("/module_login/provider/LoginProvider").navigation();
        if (null != provider) {
            return provider.getLoginHistory();
        }
        return null;
    }


    private String getBlackBox() {
        return null;
    }
}
