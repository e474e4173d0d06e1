/*
 * Keeps device and app attributes in a process-wide singleton and joins them into a
 * slash-separated request header. Most getters are lazy: when their field is empty, or zero for
 * the screen sizes, they read the value from the platform, the BaseApplication context or
 * ChannelUtils and cache it. Setters called beforehand (setChannel, setDeviceToken, setOaid,
 * setIdEnabled) therefore decide what the header carries. buildRequestInfo draws a fresh random
 * request id, places it in the header, passes it into encryptParams, and finishes with
 * buildDeviceTail.
 */
package com.talreren.common.framework.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talreren.base.util.DensityUtils;
import com.talreren.base.util.DeviceUtils;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.utils.ChannelUtils;
import com.talreren.common.utils.ZLibUtils;

import java.util.UUID;

/**
 * 功能: 设备数据管理器(含构建请求头/编码...)
 */
public class DeviceInfoManager {
    public static DeviceInfoManager instance;
    public String mac;
    public String deviceId;
    public String deviceToken;
    public String oaid;
    public String packageName;
    public String sdkVersion;
    public String channelCode;
    public String channelName;
    public String osVersion;
    public String deviceModel;

    public int screenWidth;
    public int screenHeight;
    /**
     * Stays false until setIdEnabled(true) is called, and while false getDeviceId returns an empty
     * string.
     */
    public boolean idEnabled;

    /**
     * Synchronizing makes sure that threads racing on the first call all share one instance.
     */
    public static synchronized DeviceInfoManager getInstance() {
        if (instance == null) {
            instance = new DeviceInfoManager();
        }
        return instance;
    }

    public void setOaid(String oaid) {
        // Null is stored as an empty string, so getOaid and the header tail never carry null.
        this.oaid = oaid == null ? "" : oaid;
    }

    /**
     * 构建request-header
     *
     * @param requestSecKey 加密因子
     * @return request-header
     */
    public String buildRequestInfo(String requestSecKey) {
        // The one-argument form passes debug=true, which only decides whether getExtraPrefix
        // begins the tail; here getExtraPrefix returns an empty string.
        return buildRequestInfo(requestSecKey, true);
    }

    /**
     * 构建request-header
     *
     * @param requestSecKey 加密因子
     * @return request-header
     */
    public String buildRequestInfo(String requestSecKey, boolean debug) {

        // Each header gets its own UUID, and the same id goes into both the plain field and
        // encryptParams, so the two stay tied together.
        String requestId = generateUuid();

        StringBuilder builder = new StringBuilder();
         // Field order is positional: app id, SDK version, platform type, OS version, device
         // model, token, channel code, channel name, package, screen height, screen width, request
         // id, status bar height, device id, encrypted params, then the tail, all separated by
         // "/".
         builder.append(getAppId()).append("/");
        builder.append(getSdkVersion()).append("/");
        builder.append(getPlatformType()).append("/");
        builder.append(getOsVersion()).append("/");
        builder.append(getDeviceModel()).append("/");
        //设备唯一标志
        builder.append(getDeviceToken(debug)).append("/");
        builder.append(getChannelCode()).append("/");
        builder.append(getChannelName()).append("/");
        builder.append(getPackageName2()).append("/");
        builder.append(getScreenHeight()).append("/");
        builder.append(getScreenWidth()).append("/");
        builder.append(requestId).append("/");
        builder.append(getStatusBarHeight()).append("/");
        builder.append(getDeviceId()).append("/");
        //加密参数
        builder.append(encryptParams(requestId, requestSecKey)).append("/");

        // The tail has no trailing "/" and uses commas inside, for example prefix "" with empty
        // oaid and mac "m" gives ",,m".
        builder.append(buildDeviceTail(debug));
        return builder.toString();
    }

    /**
     * 加密参数
     *
     * @param requestId     requestId
     * @param requestSecKey 加密因子
     * @return 加密后的参数
     */
    public String encryptParams(String requestId, String requestSecKey) {
        return ZLibUtils.encrypt(getSdkVersion(), requestId, requestSecKey);
    }

    /**
     * 后面添加的额外的加密参数
     */
    public final String buildDeviceTail(boolean debug) {
        // The prefix appears only when debug is true; otherwise the tail starts with the comma.
        String prefix = debug ? getExtraPrefix() : "";
        return new StringBuilder().append(prefix).append(",").append(getOaid()).append(",").append(getMac()).toString();
    }

    public String getDeviceToken(boolean debug) {
        // A null or empty token becomes an empty string; the debug argument plays no part here.
        if (TextUtils.isEmpty(deviceToken)) {
            return "";
        }
        return deviceToken;
    }

    public String getChannelCode() {
        if (TextUtils.isEmpty(channelCode)) {
            channelCode = ChannelUtils.getChannelCode(BaseApplication.getContext());
        }
        return channelCode;
    }

    /**
     * 获取oaid
     *
     * @return oaid
     */
    @SuppressWarnings("WeakerAccess")
    public String getOaid() {
        // This covers the case where setOaid was never called, leaving the field null.
        if (oaid == null) oaid = "";
        return oaid;
    }

    public void setDeviceToken(String token) {
        this.deviceToken = token;
    }

    public String getAppId() {
        return "near";
    }

    public String getPackageName2() {
        if (TextUtils.isEmpty(packageName)) {
            packageName = BaseApplication.getContext().getPackageName();
        }
        return packageName;
    }

    public String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.BRAND + "_" + Build.MODEL;
        }
        return deviceModel;
    }

    public String getDeviceId() {
        // Until setIdEnabled(true) is called, no phone id is read.
        if (!idEnabled) {
            return "";
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getPhoneId(BaseApplication.getContext());
            if (!TextUtils.isEmpty(deviceId)) {
                // The cached value is the encrypted id. An empty phone id is kept as empty, so it
                // is looked up again on the next call.
                deviceId = SimpleShiftEncryptUtil.encrypt(deviceId);
            }
        }
        return deviceId;
    }

    @SuppressWarnings("WeakerAccess")
    public final String getMac() {
        if (TextUtils.isEmpty(mac)) {
            mac = DeviceUtils.getMacAddress();
        }
        return mac;
    }

    public int getPlatformType() {
        return 17;
    }

    public String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public int getScreenHeight() {
        // Zero marks the value as unread; it is measured once from the display metrics and then
        // cached, so later size changes are not picked up.
        if (screenHeight == 0) {
            DisplayMetrics dm = DeviceUtils.getDisplayMetrics(BaseApplication.getContext());
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }

    public int getScreenWidth() {
        if (screenWidth == 0) {
            DisplayMetrics dm = DeviceUtils.getDisplayMetrics(BaseApplication.getContext());
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    public String getChannelName() {
        if (TextUtils.isEmpty(channelName)) {
            channelName = ChannelUtils.getChannelName(BaseApplication.getContext());
        }
        return channelName;
    }

    public String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = android.os.Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public String getSdkVersion() {
        if (TextUtils.isEmpty(sdkVersion)) {
            sdkVersion = "3.9.7";
        }
        return sdkVersion;
    }

    /**
     * 设置渠道如渠道码和渠道名
     *
     * @param channelCode 渠道码
     * @param channelName 渠道名
     */
    public void setChannel(String channelCode, String channelName) {
        // Null or empty arguments keep the current value, so the getter can still fill it later
        // from ChannelUtils.
        if (!TextUtils.isEmpty(channelCode)) {
            this.channelCode = channelCode;
        }

        if (!TextUtils.isEmpty(channelName)) {
            this.channelName = channelName;
        }
    }


    public int getStatusBarHeight() {
        // Unlike most getters here, this value is not cached and is measured on every call.
        return DensityUtils.getStatusBarHeight(BaseApplication.getContext());
    }

    /**
     * 获取某个context对应的状态栏高度
     */
    public int getStatusBarHeightFor(Context applicationContext) {
        return DensityUtils.getStatusBarHeight(applicationContext);
    }

    public String getExtraPrefix() {
        return "";
    }

    public void setIdEnabled(boolean storagePermission) {
        this.idEnabled = storagePermission;
    }
}
