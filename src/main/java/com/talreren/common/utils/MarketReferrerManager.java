/*
 * Determines the app's install channel from an app-market content provider or from HumeSDK and
 * passes it to DeviceInfoManager, and reports a market callback string to the backend.
 * saveHuaweiReferrer queries the provider once, stores the channel and callback in preferences,
 * and on later calls restores them from there instead. It leaves the callback in the static
 * callbackData, which reportHuaweiCallback reads, so in each process the save must run before the
 * report. A preference flag limits the report to one successful send and is re-armed when the
 * request fails.
 */
package com.talreren.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.device.DeviceInfoManager;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.log.LogUtils;
import com.talreren.network.ZANetwork;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述 华为应用集市渠道上报
 */
public class MarketReferrerManager {

    private static final String TAG = "HWMarketReferrerManager";
    private static final String HW_APP_MARKET_URI = "content://com.huawei.appmarket.commondata/item/5";

    /**
     * Stays true until a report starts and is set back to true when the request fails, so only a
     * successful send stops further reports.
     */
    private static final String KEY_SHOULD_REPORT = "should_report_hw_callback";
    public static final String KEY_QUERY_FROM_HW_APP_MARKET = "query_from_hw_app_market";
    public static final String KEY_HW_CHANNEL_ID = "hw_channel_id";
    public static final String KEY_HW_SUB_CHANNEL_ID = "hw_sub_channel_id";
    public static final String KEY_HW_CALLBACK_DATA = "hw_callback_data";

    /**
     * Callback string for the current process, filled by saveHuaweiReferrer from the provider or
     * from preferences; while it is empty reportHuaweiCallback does nothing.
     */
    public static String callbackData;

    /**
     * 华为应用集市渠道保存
     */
    public static void saveHuaweiReferrer(Context context) {
        String referrer = null;
        boolean queryFromHWAppMarket = PreferenceUtil.getBoolean(BaseApplication.getContext(), KEY_QUERY_FROM_HW_APP_MARKET, false);
        // Once a query has been attempted, stored values are used instead; "0" for both ids is the
        // default meaning no channel was saved, and setChannel is skipped then.
        if (queryFromHWAppMarket) {
            LogUtils.info(TAG, "has query data from huawei app market");
            String channelId = PreferenceUtil.getString(BaseApplication.getContext(), KEY_HW_CHANNEL_ID, "0");
            String subChannelId = PreferenceUtil.getString(BaseApplication.getContext(), KEY_HW_SUB_CHANNEL_ID, "0");
            if (!channelId.equals("0") || !subChannelId.equals("0")) {
                LogUtils.info(TAG, "get channel from local, channelId: " + channelId + " subChannelId:" + subChannelId);
                DeviceInfoManager.getInstance().setChannel(channelId, subChannelId);
            }
            String callback = PreferenceUtil.getString(BaseApplication.getContext(), KEY_HW_CALLBACK_DATA, null);
            if (!TextUtils.isEmpty(callback)) {
                callbackData = callback;
                LogUtils.info(TAG, "get callback from local, callback: " + callback);
            }
            return;
        }
        Uri uri = Uri.parse(HW_APP_MARKET_URI);
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The package name is passed as the selection argument so the provider answers for
            // this app.
            cursor = contentResolver.query(uri, null, null, new String[] { context.getPackageName() }, null);
            LogUtils.info(TAG, "start query referrer from huawei app market");
            if (null != cursor) {
                LogUtils.info(TAG, "cursor is not null");
                cursor.moveToFirst();
                // With more than four columns, column 4 holds JSON with channel and callback
                // fields; with three or four, column 0 is the plain referrer. getString throws
                // when a field is missing, but channel is read first, so JSON without callback
                // still yields a channel that the finally block saves.
                if (cursor.getColumnCount() > 4) {
                    String referrerStr = cursor.getString(4);
                    if (!TextUtils.isEmpty(referrerStr)) {
                        JSONObject json = new JSONObject(referrerStr);
                        referrer = json.getString("channel");
                        String callback = json.getString("callback");
                        callbackData = callback;
                        PreferenceUtil.putValue(BaseApplication.getContext(), KEY_HW_CALLBACK_DATA, callback);
                        LogUtils.info(TAG, "get success! referrer:" + referrer + "   callback:" + callback);
                    }
                } else if (cursor.getColumnCount() > 2){
                    referrer = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The flag is set even when the query failed or returned nothing, so the provider is
            // asked only once while this preference remains.
            PreferenceUtil.putValue(BaseApplication.getContext(), KEY_QUERY_FROM_HW_APP_MARKET, true);
            if (null != cursor) {
                cursor.close();
            }
            if (!TextUtils.isEmpty(referrer)) {
                // Only the first two parts of the split referrer are used, and the pair is applied
                // and stored only when at least one of them is not "0".
                String[] channel = ChannelUtils.splitChannel(referrer);
                String channelId = channel[0];
                String subChannelId = channel[1];
                if (!channelId.equals("0") || !subChannelId.equals("0")) {
                    DeviceInfoManager.getInstance().setChannel(channelId, subChannelId);
                    PreferenceUtil.putValue(BaseApplication.getContext(), KEY_HW_CHANNEL_ID , channelId);
                    PreferenceUtil.putValue(BaseApplication.getContext(), KEY_HW_SUB_CHANNEL_ID , subChannelId);
                    LogUtils.info(TAG, "save channel to local, channelId: " + channelId + " subChannelId:" + subChannelId);
                }
            }
        }
    }

    /**
     * 上报华为集市渠道
     */
    public static void reportHuaweiCallback(boolean isForce) {
        if (TextUtils.isEmpty(callbackData)) {
            return;
        }
        boolean shouldReport = PreferenceUtil.getBoolean(BaseApplication.getContext(), KEY_SHOULD_REPORT, true);
        // Reports only while still pending, and only when forced or when an OAID is already
        // available.
        if (shouldReport && (isForce || !TextUtils.isEmpty(DeviceInfoManager.getInstance().getOaid()))) {
            // Clearing the flag before sending stops repeated calls from sending again during the
            // request; the error callbacks re-arm it, while success leaves it cleared.
            PreferenceUtil.putValue(BaseApplication.getContext(), KEY_SHOULD_REPORT, false);
            ZANetwork.createLifecycleRequestManager(null)
                    .api(ZANetwork.createApi(HWReferrerService.class).uploadHWCallback(callbackData))
                    .callback(new ZANetworkCallback<ZAResponse<ZAResponse.Data>>() {
                        @Override
                        public void onBusinessSuccess(ZAResponse<ZAResponse.Data> data) {
                        }

                        @Override
                        public void onBusinessError(String errorCode, String errorMessage) {
                            super.onBusinessError(errorCode, errorMessage);
                            PreferenceUtil.putValue(BaseApplication.getContext(), KEY_SHOULD_REPORT, true);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            PreferenceUtil.putValue(BaseApplication.getContext(), KEY_SHOULD_REPORT, true);
                        }
                    });
        }
    }

    /**
     * 字节跳动渠道保存
     */
    public static void saveByteDanceReferrer(Context context) {
        String referrer = HumeSDK.getChannel(context);
        LogUtils.info(TAG, "ByteDance referrer=" + referrer);
        if (!TextUtils.isEmpty(referrer)) {
            String[] channel = ChannelUtils.splitChannel(referrer);
            // Prefers the sub-channel unless it is "0", then falls back to the main part, always
            // with sub-channel "1"; e.g. parts 12 and 34 give 34, parts 12 and 0 give 12. Unlike
            // the market path, nothing is stored in preferences.
            referrer = "0".equals(channel[1]) ? channel[0] : channel[1];
            DeviceInfoManager.getInstance().setChannel(referrer, "1");
        }
    }

    /**
     * Retrofit service for the callback report: a form-encoded POST with a single callback field.
     */
    public interface HWReferrerService {
        @FormUrlEncoded
        @POST("/advertising/feedbackurl/saveNearHuaweiMallCallback.do")
        Observable<ZAResponse<ZAResponse.Data>> uploadHWCallback(@Field("callback") String callback);
    }
}
