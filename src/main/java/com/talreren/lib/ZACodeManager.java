/*
 * Puts code generation, key release and RSA encryption behind a check of the app's signing
 * fingerprint. isVerified rereads the fingerprint at most every ten minutes and compares it
 * through KeyChecker. When the check fails, getCode signs random input instead of the platform and
 * version, and getR and the key getters return empty strings. InstanceHolder keeps one shared
 * instance whose time and id every caller shares, and only getCode and getCode1 hold its lock.
 */
package com.talreren.lib;

import android.content.Context;

import com.talreren.lib.keys.DataDecoder;

import java.util.UUID;

public class ZACodeManager {

    /**
     * Millisecond time of the last fingerprint read; its initial 0 makes the first isVerified call
     * read the fingerprint.
     */
    private long time;
    private String id;
    private Callback callback;

    private ZACodeManager() {
    }

    private String getSensetimeKeyValue() {
        return DataDecoder.getFirstKey();
    }

    private String getSensetimeSeValue() {
        return DataDecoder.getSecondKey();
    }

    private String getPublicKey() {
        return DataDecoder.getThirdBlock();
    }

    private String getPrivateKey() {
        return DataDecoder.getFourthBlock();
    }

    public static ZACodeManager getInstance() {
        return InstanceHolder.getInstance2();
    }

    // 目前返回空字符串
    private String getPlatform() {
        return "";
    }

    public static String getVersion() {
        return "";
    }

    // 每10分钟重新读取应用签名，并校验是否为已知签名；签名为空时通知回调
    private boolean isVerified(Context context) {
        // Math.abs makes a clock set backwards also trigger a reread.
        if (Math.abs(time - System.currentTimeMillis()) > 1000 * 60 * 10) {
            time = System.currentTimeMillis();
            id = SignatureUtils.getAppSignature(context);
        }
        // A missing fingerprint is read again right away instead of waiting out the ten minutes.
        if (id == null || id.trim().length() == 0) {
            id = SignatureUtils.getAppSignature(context);
        }
        if (id == null || id.trim().length() == 0) {
            if (null != callback) {
                callback.hit();
            }
            return false;
        }
        return KeyChecker.matchesAny(id);
    }

    public synchronized String getCode(Context context, String version, String platform, String appSecret) {
        if (isVerified(context)) {
            String params = getPlatform() + platform + version;
            // appSecret is passed as the token with no secretKey suffix, so the HMAC key is
            // appSecret's bytes, or AppConfig's app id when appSecret is empty.
            String code = SignUtils.signParams(params, appSecret, "") + "";
            return code;
        }
        // A random UUID makes each unverified call return a different code that cannot be
        // reproduced.
        String params = UUID.randomUUID().toString() + getPlatform();
        String code = SignUtils.signParams(params, appSecret, "") + "";
        return code;
    }

    /**
     * Skips the signature check and always signs random input, like the unverified branch of
     * getCode.
     */
    public synchronized String getCode1(Context context, String version, String platform, String appSecret) {
        String params = UUID.randomUUID().toString() + getPlatform();
        String code = SignUtils.signParams(params, appSecret, "") + "";
        return code;
    }

    /**
     * 使用RSA2048私钥解密，失败时返回原字符串
     */
    public String getPhotoToken(String photoToken) {
        // Unlike the other accessors, this method does not call isVerified.
        return RsaUtils.decryptString(photoToken, getPrivateKey());
    }

    /**
     * 使用RSA公钥加密参数，并进行Base64编码
     */
    public String getR(Context ct, String param) {
        if (!isVerified(ct))
            return "";
        if (param == null) {
            return "";
        }
        byte[] keyBytes;
        String encodedKey = null;
        try {
            keyBytes = RsaUtils.encryptWithPublicKey(param.getBytes("UTF-8"), getPublicKey());
            encodedKey = Base64Codec.encode(keyBytes);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // null is returned when encryption fails, for example when the public key text does not
        // parse.
        return encodedKey == null ? null : encodedKey;
    }

    public String getSensetimeKey(Context ct) {
        if (isVerified(ct))
            return getSensetimeKeyValue();
        return "";
    }

    public String getSensetimeSe(Context ct) {
        if (isVerified(ct))
            return getSensetimeSeValue();
        return "";
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    public static class InstanceHolder {
        public static final ZACodeManager instance = new ZACodeManager();

        public static ZACodeManager getInstance2() {
            return instance;
        }
    }
}
