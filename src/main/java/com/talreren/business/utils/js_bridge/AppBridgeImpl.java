/*
 * Native handlers for calls made from H5 pages through the JS bridge: each static method takes the
 * WebView, the page's JSON arguments, a Callback and the hosting container, then does one task
 * such as checking permissions, saving an image, routing to an app page, starting a payment or
 * sending a broadcast. Most replies go through callback.apply with the envelope built by
 * getJSONObject, which holds code, msg and data. Code 0 means success, and 1 or -1 means failure.
 * Handlers that answer later, or from other code, return the Callback instead of null. Some
 * handlers never reply at all.
 */
package com.talreren.business.utils.js_bridge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.talreren.annotation.BroadcastUtil;
import com.talreren.base.dialog.DialogUtil;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.frame.view.IResultListenerView;
import com.talreren.base.util.FilePathUtils;
import com.talreren.base.util.FileUtils;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.R;
import com.talreren.business.account.AccountTool;
import com.talreren.business.framework.download.DownloadNotificationHelper;
import com.talreren.business.media.upload.NearUploadMediaView;
import com.talreren.business.router.ZARouter;
import com.talreren.business.router.constants.RouterFromType;
import com.talreren.business.utils.apk.ApkHelper;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.device.DeviceUtilsExt;
import com.talreren.common.framework.router.SystemRouter;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.common.framework.use_case.UseCaseUtil;
import com.talreren.common.utils.PermissionUtil;
import com.talreren.common.utils.WechatMiniProgramShare;
import com.talreren.common.utils.ZADialogUtils;
import com.talreren.common.web.h5.BaseHtmlActivity;
import com.talreren.common.web.h5.js_bridge.BridgeImpl;
import com.talreren.common.web.h5.js_bridge.Callback;
import com.talreren.common.web.h5.js_bridge.IBridge;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.log.LogUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state: every handler is static and independent, so they can be called in any order.
 */
public class AppBridgeImpl implements IBridge {
    public static final String TAG = "AppBridgeImpl";

    /**
     * H5:获取app的版本号
     */
    public static void getAppInfo(WebView webView, JSONObject jsonObject, Callback callback, BaseHtmlActivity baseActivity) {
        JSONObject resultData = new JSONObject();
        try {
            // The version is a fixed literal, not read from the installed package.
            resultData.put("version", "3.9.7");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page receives {"code":0,"msg":"ok","data":{"version":"3.9.7"}}.
        callback.apply(getJSONObject(0, "ok", resultData));
    }

    /**
     * 是否有推送权限
     */
    public static void areNotificationsEnabled(WebView webView, JSONObject jsonObject, Callback callback, BaseHtmlActivity baseActivity) {
        JSONObject resultData = new JSONObject();
        // Checks the app-level notification switch; data stays empty and only the code and message
        // change, 0 when enabled and 1 when disabled.
        boolean isEnabled = NotificationManagerCompat.from(baseActivity.getContext()).areNotificationsEnabled();
        if (isEnabled) {
            callback.apply(getJSONObject(0, "ok", resultData));
        } else {
            callback.apply(getJSONObject(1, "没有push权限", resultData));
        }
    }

    /**
     * 关闭webView的滚动显示
     */
    public static void closeScrollbar(WebView webView, JSONObject jsonObject, Callback callback, BaseActivity baseActivity) {
        // Null arguments return silently, and this handler never calls the callback on any path.
        if (jsonObject == null) {
            return;
        }
        try {
            // Missing keys default to false, so {} hides both scrollbars, while {"vertical":true}
            // keeps only the vertical one.
            boolean horizontal = jsonObject.optBoolean("horizontal", false);
            boolean vertical = jsonObject.optBoolean("vertical", false);
            webView.setHorizontalScrollBarEnabled(horizontal);
            webView.setVerticalScrollBarEnabled(vertical);
        } catch (Exception e) {
            DataSystem.getInstance().report(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
        }
    }

    /**
     * 关闭当前页面H5
     */
    public static void closeWebView(WebView webView, JSONObject jsonObject, Callback callback, Object container) {
        // The container is checked against Dialog, PopupWindow, DialogFragment and BaseActivity in
        // that order; any other type is ignored, and no reply is sent.
        if (container == null) {
            return;
        }

        if (container instanceof Dialog) {
            ((Dialog) container).dismiss();
        } else if (container instanceof PopupWindow) {
            ((PopupWindow) container).dismiss();
        } else if (container instanceof DialogFragment) {
            ((DialogFragment) container).dismiss();
        } else if (container instanceof BaseActivity) {
            ((BaseActivity) container).finish(R.anim.finish_enter_anim, R.anim.finish_exit_anim);
        }
    }

    /**
     * 获取Apk安装包
     */
    public static void downloadPackage(WebView webView, JSONObject jsonObject, Callback callback, BaseActivity baseActivity) {
        // The permission request is not awaited; the download below starts in the same call
        // whatever the user later decides.
        if (!PermissionUtil.hasStoragePermission(baseActivity)) {
            PermissionUtil.requestStoragePermission(baseActivity, "存储权限获取失败", "“靠近”需要获取设备的存储权限，用于存储文件。因未能获取相应权限，该功能无法正常使用，你可以在手机设置中再次开启。", null);
        }
        String url = jsonObject.optString("adsDownloadURL", "");
        jsonObject.optString("packageName", "");
        String title = jsonObject.optString("adsTitle", "");
        // Absent keys reach startDownload as empty strings, and the page gets no reply from this
        // handler.
        DownloadNotificationHelper.startDownload(url, title);
    }

    /**
     * 获取相册图片
     */
    public static Object getAppImage(WebView webView, JSONObject jsonObject, Callback callback, Object object) {
        // The host object is cast to IResultListenerView, so it must implement that interface; the
        // callback is returned without being applied here.
        showFileChooseOrTakePhoto((IResultListenerView) object, jsonObject);
        return callback;
    }

    private static void showFileChooseOrTakePhoto(IResultListenerView iResultListenerView, JSONObject jsonObject) {
        // The media view is bound to the listener, so picked media is delivered to that listener
        // rather than through this method.
        final NearUploadMediaView nearUploadMediaView = new NearUploadMediaView(iResultListenerView);
        nearUploadMediaView.showPhotoPopupMinimal(null, 9, false, true, 19);
    }

    /**
     * 获取系统权限
     */
    public static void getPermission(WebView webView, JSONObject jsonObject, final Callback callback, BaseHtmlActivity baseHtmlActivity) {
        // One empty data object is shared by every reply, including the ones sent later from the
        // permission callbacks.
        final JSONObject resultData = new JSONObject();
        String[] authorities = null;
        // Null arguments produce no reply at all.
        if (jsonObject != null) {
            try {
                // Expects {"permissionList":["android.permission.CAMERA"],"text":"..."}; a missing
                // or non-array permissionList throws, and the catch answers code 1.
                JSONArray permissions = jsonObject.getJSONArray("permissionList");
                authorities = new String[permissions.length()];
                for (int i = 0, size = permissions.length(); i < size; i++) {
                    authorities[i] = permissions.getString(i);
                }
                // When every permission is already held, the handler answers 0 at once without
                // reading "text"; otherwise "text" is required, and getString throws into the
                // catch when it is absent.
                if (PermissionUtil.hasPermissions(baseHtmlActivity, authorities)) {
                    callback.apply(getJSONObject(0, "ok", resultData));
                } else {
                    String text = jsonObject.getString("text");
                    // The reply is sent after the user decides: onGranted answers 0 and onDenied
                    // answers -1.
                    PermissionUtil.requestPermissionWithTitle(baseHtmlActivity, text, new PermissionUtil.PermissionCallBack() {
                        @Override
                        public void onGranted() {
                            callback.apply(getJSONObject(0, "ok", resultData));
                        }

                        @Override
                        public void onDenied() {
                            callback.apply(getJSONObject(-1, "权限获取失败", resultData));
                        }
                    }, "“靠近”申请获取权限", "请打开相应的权限，确保功能正常使用", authorities);
                }
            } catch (Exception e) {
                DataSystem.reportError(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
                callback.apply(getJSONObject(1, "参数错误", resultData));
            }
        }
    }

    //保存图片
    //android调用（h5传的是base64）
    public static void saveImageWithBase64String(WebView webView, final JSONObject param, final Callback callback, final BaseActivity baseActivity) {
        //保存图片权限的获取
        if (!PermissionUtil.hasStoragePermission(baseActivity)) {
            // As in downloadPackage, the request is not awaited and saving proceeds immediately.
            PermissionUtil.requestStoragePermission(baseActivity, "存储权限获取失败", "“靠近”需要获取设备的存储权限，用于存储文件。因未能获取相应权限，该功能无法正常使用，你可以在手机设置中再次开启。", null);
        }

        // Null arguments show the failure toast but send no reply to the page.
        if (param == null) {
            ToastUtils.showToastRes(baseActivity, R.string.save_image_failed);
            return;
        }
        // The File returned by exe() goes to onNext, and a thrown error goes to onError; the use
        // case is tied to the activity's lifecycle provider.
        UseCaseUtil.with(baseActivity.getLifecycleProvider())
                .useCase(new UseCase<File>() {
                    @Override
                    public File exe() {
                        long startTime = System.currentTimeMillis();
                        String base64String = param.optString("base64String");
                        // The file name is the current time in milliseconds plus ".jpg".
                        String fileName = System.currentTimeMillis() + ".jpg";
                        // An empty or missing string returns null, which onNext treats as a failed
                        // save.
                        if (TextUtils.isEmpty(base64String)) {
                            return null;
                        }
                        // Only the JPEG data-URL prefix is stripped; any other prefix is left in
                        // place and reaches the decoder as part of the string.
                        base64String = base64String.replaceFirst("data:image/jpeg;base64,", "");
                        String savePath = FilePathUtils.getImageDir(BaseApplication.getContext()) + File.separator + fileName;
                        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
                        // The written File is returned; onNext checks that it exists before
                        // reporting success.
                        File file = FileUtils.writeBytes(bytes, savePath);
                        LogUtils.info("saveImage", "time" + (System.currentTimeMillis() - startTime));
                        return file;
                    }
                })
                .execute(new com.talreren.common.framework.use_case.Callback<File>() {
                    @Override
                    public void onNext(File file) {
                        // A null result or a file that does not exist takes the failure branch,
                        // with toast and code 1.
                        if (file != null && file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            String action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
                            Intent mediaIntent = new Intent(action, uri);
                            // The media-scanner broadcast asks the system to index the new file so
                            // it shows up in the gallery.
                            BaseApplication.getContext().sendBroadcast(mediaIntent);
                            //提示“保存成功”
                            ToastUtils.showToastRes(baseActivity, R.string.save_image_success);
                            //保存成功并返回js
                            if (callback != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject();

                                    callback.apply(BridgeImpl.getJSONObject(0, "保存成功", jsonObject));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            //提示“保存失败”
                            ToastUtils.showToastRes(baseActivity, R.string.save_image_failed);
                            //保存失败并返回js
                            if (callback != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject();

                                    callback.apply(BridgeImpl.getJSONObject(1, "保存失败", jsonObject));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Unlike the onNext failure branch, no toast is shown here; only code 1
                        // goes back to the page.
                        super.onError(error);
                        //保存失败并返回js
                        if (callback != null) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                callback.apply(BridgeImpl.getJSONObject(1, "保存失败", jsonObject));
                            } catch (Exception e) {
                                // If building or sending the reply fails, the save error itself is
                                // reported, not the exception from the reply.
                                DataSystem.reportError(ZAQMSFormat.throwableLogWithMessage(error, "JSBridge异常"));
                            }
                        }
                    }
                });
    }

    //h5调用打开APP的activity方法
    public static Object openAppView(WebView webView, JSONObject jsonObject, final Callback callback, BaseActivity baseActivity) {
        // Null arguments return null with no reply.
        if (jsonObject == null) {
            return null;
        }
        // The raw "params" JSON text is kept and passed to the router untouched, even though it is
        // parsed below as well.
        String paramsStr = jsonObject.optString("params");
        OpenAppViewParamEntity openAppViewParamEntity = null;
        try {
            Gson gson = new Gson();
            // The whole argument object is mapped by Gson, e.g.
            // {"page":5,"params":{"title":"A","urlString":"..."}}; missing fields keep their
            // defaults, and a parse failure leaves the entity null.
            openAppViewParamEntity = gson.fromJson(jsonObject.toString(), OpenAppViewParamEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean result = false;
        // A null entity or a page left at PAGE_UNDEFINED skips navigation, so result stays false.
        if (openAppViewParamEntity != null && openAppViewParamEntity.page != OpenAppViewParamEntity.PAGE_UNDEFINED) {
            ZARouter builder = ZARouter.getInstance()
                    .setFromType(RouterFromType.HTML)
                    .setRouterType(openAppViewParamEntity.page);
            // Without params only the page type is routed, and title, url, source, object id and
            // extras stay unset.
            if (openAppViewParamEntity.params != null) {
                builder.setTitle(openAppViewParamEntity.params.title)
                        .setUrl(openAppViewParamEntity.params.urlString)
                        .setSource(openAppViewParamEntity.params.source)
                        .setObjectId(openAppViewParamEntity.params.objectID)
                        .setExtraParams(paramsStr);
            }
            // navigate reports whether routing succeeded, and that flag picks the sync reply
            // below.
            result = builder.navigate(baseActivity);
        }

        if (callback != null) {
            // For the async page the page value is stored on the callback and returned unanswered,
            // whatever navigate returned.
            if (needAsyncCallback(openAppViewParamEntity)) {
                callback.setAsyncCallbackPage(String.valueOf(openAppViewParamEntity.page));
                return callback;
            }
            // The sync path answers 0 on success and 1 otherwise, which also covers bad JSON and
            // an undefined page.
            JSONObject resultData = new JSONObject();
            try {
                if (result) {
                    callback.apply(BridgeImpl.getJSONObject(0, "操作成功", resultData));
                } else {
                    callback.apply(BridgeImpl.getJSONObject(1, "参数错误", resultData));
                }
            } catch (Exception e) {
                DataSystem.reportError(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
            }
        }
        return null;
    }

    /**
     * 是否需要异步回调
     *
     * @param entity 参数
     * @return true异步回调 false不需要回调
     */
    private static boolean needAsyncCallback(OpenAppViewParamEntity entity) {
        // Only page 22 is answered asynchronously; a null entity always gets the sync path.
        if (entity != null && entity.page == 22) {
            return true;
        }
        return false;
    }

    //h5调用打开小程序
    public static void openMiniProgram(WebView webView, JSONObject jsonObject, Callback callback, BaseActivity baseHtmlActivity) {
        // Null arguments do nothing, and this handler never replies to the page.
        if (jsonObject == null) {
            return;
        }
        // Missing ids or paths become empty strings and are passed on unchanged after the user
        // confirms.
        final String miniProgramUserId = jsonObject.optString("miniProgramUserId", "");
        final String miniProgramPath = jsonObject.optString("miniProgramPath", "");
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick cancel
        // or confirm.
        ZADialogUtils.create(baseHtmlActivity)
                .setMessage(R.string.open_mini_program_tip)
                .setPadding(0.0F, 0.0F, 0.0F, 0.0F)
                .setNegativeText(R.string.cancel)
                .setNegativeListener((dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveText(R.string.confirm)
                .setPositiveListener((dialogInterface, which) -> {
                    WechatMiniProgramShare
                            .getInstance()
                            .openMiniProgram(miniProgramUserId, miniProgramPath);
                    dialogInterface.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * H5调用原生打开充值中心
     */
    public static Object openPayEmpty(WebView webView, JSONObject jsonObject, final Callback callback, BaseHtmlActivity baseHtmlActivity) {
        // Both missing-argument cases answer -1 right away and return null.
        if (jsonObject == null) {
            if (callback != null) {
                callback.apply(getJSONObject(-1, "参数错误", new JSONObject()));
            }
            return null;
        }

        // A missing payWay falls back to 13.
        int payWay = jsonObject.optInt("payWay", 13);
        JSONObject productExtra = jsonObject.optJSONObject("productExtra");
        // Expects a nested object such as {"payWay":13,"productExtra":{"orderInfo":"..."}}; a
        // missing or non-object productExtra fails with -1.
        if (productExtra == null) {
            if (callback != null) {
                callback.apply(getJSONObject(-1, "订单信息缺失", new JSONObject()));
            }
            return null;
        }
        // A missing orderInfo is passed on as an empty string.
        String orderInfo = productExtra.optString("orderInfo", "");

        // Only the length of orderInfo is logged, never its content.
        LogUtils.info(TAG, "openPayEmpty: payWay=" + payWay + ", orderInfo length=" + orderInfo.length());
        // The payment helper receives the callback and answers the page itself; returning the
        // callback marks the reply as pending.
        RoseCoinPayHelper.startPay(baseHtmlActivity, payWay, orderInfo, callback);
        return callback;
    }

    //H5 通知原生 消息
    public static Object notify(WebView webView, JSONObject jsonObject, final Callback callback, BaseHtmlActivity baseHtmlActivity) {
        // Null arguments return null with no reply.
        if (jsonObject != null) {
            // A missing type reads as 0, which matches no branch, so nothing happens.
            int type = jsonObject.optInt("type");
            if (type == 1) {
                // 关闭截屏弹窗
                BroadcastUtil.send(baseHtmlActivity, "action_close_screen_shot_feedback_dialog");

                // The callback is not null-checked; with a null callback the call throws inside
                // this try and is only printed.
                try {
                    callback.apply(getJSONObject(0, "ok", new JSONObject()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 2) {
                // 清空登录账号数据
                BroadcastUtil.send(baseHtmlActivity, "action_clean_login_account_data");

                try {
                    callback.apply(getJSONObject(0, "ok", new JSONObject()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 3) {
                // Missing tips become "" and travel in the bundle under "data".
                String tips = jsonObject.optString("tips");
                Bundle bundle = new Bundle();
                bundle.putString("data", tips);
                BroadcastUtil.sendWithBundle(baseHtmlActivity, bundle, "action_go_to_login_page");

                try {
                    callback.apply(getJSONObject(0, "ok", new JSONObject()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 4) {
                //跳转至设置页面
                BroadcastUtil.send(baseHtmlActivity, "action_go_to_setting_page");
                try {
                    callback.apply(getJSONObject(0, "ok", new JSONObject()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 5) {
                //跳转至资料隐藏页面
                BroadcastUtil.send(baseHtmlActivity, "action_go_to_profile_hide_page");
                try {
                    callback.apply(getJSONObject(0, "ok", new JSONObject()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 19) {
                // Types 19 and 20 send no reply to the page.
                AccountTool.refresh();
            } else if (type == 20) {
                //举报成功通知
                long objectId = 0;
                try {
                    // optLong does not throw; a missing or non-numeric objectId yields 0, which
                    // skips the broadcast.
                    objectId = jsonObject.optLong("objectId");
                } catch (Exception e) {
                    DataSystem.getInstance().report(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
                }
                if (objectId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("object_id", objectId);
                    BroadcastUtil.sendWithBundle(baseHtmlActivity, bundle, "action_report_sb_success");
                }
            }
        }
        return null;
    }

    //用于检测nfc功能
    public static void hasNfcAndDisable(WebView webView, JSONObject jsonObject, Callback callback, BaseHtmlActivity baseHtmlActivity) {
        JSONObject resultData = new JSONObject();
        // The codes run against intuition: only an NFC-capable, permitted device with NFC switched
        // off answers 0, and every other state answers -1.
        if (DeviceUtilsExt.hasNfcFeature(baseHtmlActivity)) {
            LogUtils.info(TAG, "has nfc");
            if (PermissionUtil.hasPermissions(baseHtmlActivity, "android.permission.NFC")) {
                LogUtils.info(TAG, "has nfc permission");
                if (DeviceUtilsExt.isNfcEnabled(baseHtmlActivity)) {
                    LogUtils.info(TAG, "nfc is enable");
                    callback.apply(getJSONObject(-1, "有nfc功能且开关打开", resultData));
                } else {
                    LogUtils.info(TAG, "nfc is disable");
                    // The reply goes out before the settings dialog opens, so the page does not
                    // learn what the user picks there.
                    callback.apply(getJSONObject(0, "有nfc功能且开关没有打开", resultData));
                    String text = "靠近需要获取NFC，用于完成网证认证。因未能获取相应权限，该功能无法正常使用，你可以在手机设置中开启";
                    // The built-in prompt is replaced only when "text" is present; a missing key
                    // throws, is reported, and the default stays.
                    if (jsonObject != null) {
                        try {
                            text = jsonObject.getString("text");
                        } catch (JSONException e) {
                            DataSystem.reportError(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
                        }
                    }
                    showSettingNfcDialog(baseHtmlActivity, text);
                }
            } else {
                LogUtils.info(TAG, "has not nfc permission");
                callback.apply(getJSONObject(-1, "有nfc功能且没有权限", resultData));
            }
        } else {
            LogUtils.info(TAG, "has not nfc");
            callback.apply(BridgeImpl.getJSONObject(-1, "没有nfc功能", resultData));
        }
    }

    public static void showSettingNfcDialog(final BaseHtmlActivity baseHtmlActivity, String text) {
        // The positive button opens the system NFC settings and dismisses; the negative button
        // only closes the dialog.
        DialogUtil.createBuilder(baseHtmlActivity)
                .setMessage(text)
                .setPositiveButton(R.string.go_to_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SystemRouter.openNfcSettings(baseHtmlActivity);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void isApkInstalled(WebView webView, JSONObject jsonObject, Callback callback, BaseHtmlActivity baseHtmlActivity) {
        // The answer is carried in msg, not code: code is always 0 and msg is "true", "false", or
        // "null" when no package name was given.
        String name = jsonObject.optString("packageName");
        JSONObject jsonObject2 = new JSONObject();
        if (TextUtils.isEmpty(name)) {
            LogUtils.info(TAG, "packageName is null");
            callback.apply(getJSONObject(0, "null", jsonObject2));
            return;
        }
        boolean isInstall = ApkHelper.isAppInstalled(name);
        LogUtils.info(TAG, "packageName is install:" + isInstall);
        callback.apply(getJSONObject(0, isInstall + "", jsonObject2));
    }

    /**
     * 启动应用
     */
    public static void startAppByPackage(WebView webView, JSONObject jsonObject, Callback callback, BaseHtmlActivity baseHtmlActivity) {
        // An empty name answers -1; otherwise the launch outcome is not checked and the reply is
        // always 0.
        String name = jsonObject.optString("packageName");
        JSONObject jsonObject2 = new JSONObject();
        if (TextUtils.isEmpty(name)) {
            LogUtils.info(TAG, "packageName is null");
            callback.apply(getJSONObject(-1, "packageName is null", jsonObject2));
            return;
        }
        ApkHelper.launchApp(name);
        LogUtils.info(TAG, "packageName is open");
        callback.apply(getJSONObject(0, "packageName is open", jsonObject2));
    }

    public static JSONObject getJSONObject(int code, String msg, JSONObject jsonObject) {
        // Builds the reply envelope, e.g. getJSONObject(1, "参数错误", {}) gives
        // {"code":1,"msg":"参数错误","data":{}}; putOpt leaves "data" out when it is null.
        JSONObject resultData = new JSONObject();
        try {
            resultData.put("code", code);
            resultData.put("msg", msg);
            resultData.putOpt("data", jsonObject);
        } catch (JSONException e) {
            DataSystem.reportError(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
            // On failure null is returned, and callers pass that null on to callback.apply
            // unchanged.
            return null;
        }
        return resultData;
    }
}
