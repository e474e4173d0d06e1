/*
 * Keeps account state for the whole process in one lazily created instance: app config, switch
 * entity, intercept URLs, push ID and the login flag. Reads are lazy. loadAppConfig and
 * ensureInterceptUrlList parse stored JSON on first use and fall back to empty objects. Writes of
 * config, switch and login state change the field at once, but the disk write is posted to the
 * main-thread Handler and runs later. clear wipes memory and stored config and switch data, then
 * marks the user logged out.
 */
package com.talreren.business.account;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.base.util.StringUtils;
import com.talreren.business.account.entity.RegisterPhone;
import com.talreren.business.account.switch_entity.SwitchEntity;
import com.talreren.business.push.PushDataEntity;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.cache.DataCacheManager;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;

import java.util.ArrayList;

public class AccountManager {

    public static AccountManager instance;
    public AppConfigEntity appConfig;
    public SwitchEntity switchEntity;
    public ArrayList<String> interceptUrlList;
    public String pushId;
    /**
     * Null means the flag has not yet been read from preferences; isLogin fills it once.
     */
    public Boolean loginCache = null;
    /**
     * Bound to the main looper, so posted preference writes run on the main thread in the order
     * they were posted.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public static void saveLoginState(boolean login){
        AccountTool.setLoggedIn(login);
    }

    private void saveSwitchEntity(){
        AccountTool.setSwitchData(new Gson().toJson(switchEntity));
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setSwitchEntity(SwitchEntity switchEntity) {
        this.switchEntity = switchEntity;
        if (switchEntity !=null){
            // The posted task serialises the field as it is when the task runs, not this argument.
            mainHandler.post(()-> saveSwitchEntity());
        }
    }

    public final void saveInterceptUrl(String interceptUrl) {
        PreferenceUtil.putValue(BaseApplication.getContext(),
                "intercept_url", interceptUrl);
    }

    public void addInterceptUrl(String url) {
        // Duplicates are ignored, so adding an existing URL writes nothing to preferences.
        if (ensureInterceptUrlList().contains(url)) {
            return;
        }

        ensureInterceptUrlList().add(url);
        saveInterceptUrls();
    }

    public void setLatitude(double latitude) {

    }

    public void setLongitude(double longitude) {

    }

    /**
     * Gson returns null for a null or empty string, such as the "" left by clear, and a default
     * entity is used then. A parse exception also falls back to that default.
     */
    public synchronized AppConfigEntity loadAppConfig() {
        if (appConfig == null) {
            String data = AccountTool.getAppConfigData();
            try {
                Gson gson = new Gson();
                appConfig = gson.fromJson(data, AppConfigEntity.class);
                if (appConfig == null) {
                    appConfig = new AppConfigEntity();
                }
            } catch (Exception e) {
                e.printStackTrace();
                appConfig = new AppConfigEntity();
            }
        }
        return appConfig;
    }

    public final boolean isSwitchOn(String key) {
        // A Boolean wrapper is used because a missing key gives null. For example, with switches
        // {"researchShow": true} the result is true, and with the key absent it is false.
        Boolean s = false;
        if (loadAppConfig() != null && loadAppConfig().switches != null) {
            s = appConfig.switches.get(key);
        }
        return s != null && s;
    }

    public int getAshStatus() {
        if (loadAppConfig() != null) {
            // Reads the field loadAppConfig has just filled; a default entity gives 0 here.
            return appConfig.ashStatus;
        }
        return 1;
    }

    public AppConfigEntity getAppConfig() {
        return appConfig;
    }

    public final ArrayList<String> ensureInterceptUrlList() {
        // Tries memory first, then preferences, then a new empty list, so the result is non-null
        // whenever this method returns.
        if (interceptUrlList == null && (interceptUrlList = readInterceptUrls()) == null) {
            interceptUrlList = new ArrayList<>();
        }
        return interceptUrlList;
    }

    public ArrayList<String> getInterceptUrlList() {
        return ensureInterceptUrlList();
    }

    public int getPsychExamPopWindowSwipeCount() {
        if (loadAppConfig() != null) {
            // A default entity also carries 10, matching the fallback below.
            return appConfig.psychExamPopWindowSwipeCount;
        }
        return 10;
    }

    public PushDataEntity getPushData() {
        return PushDataEntity.fromJson(pushId);
    }

    public String getPushId() {
        return pushId;
    }

    public String getRegisterPhone() {
        RegisterPhone result = DataCacheManager.getInstance().get(RegisterPhone.class);
        // Returns an empty string when no RegisterPhone is cached.
        if (result == null) {
            return "";
        } else {
            return result.getRegisterPhone();
        }
    }

    public final synchronized ArrayList<String> readInterceptUrls() {
        String interceptUrlValue = PreferenceUtil.getString(
                BaseApplication.getContext(), "intercept_url", null);
        ArrayList<String> result = null;

        try {
            if (!StringUtils.isBlank(interceptUrlValue)) {
                // Uses the raw ArrayList.class, so the element types are whatever Gson builds from
                // the JSON; saveInterceptUrls writes an array of strings. Blank or unparsable text
                // leaves the result null.
                result = new Gson().fromJson(interceptUrlValue, ArrayList.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public long getUserId() {
        if (loadAppConfig() != null) {
            return appConfig.userId;
        }
        return 0;
    }

    public boolean isLogin() {
        if (loginCache == null) {
            // Reads preferences only on the first call; setLogin later updates the cache directly.
            LogUtils.info("isLogin", loginCache = AccountTool.isLoggedIn());
            DataSystem.newNamedCodeBuilder("profile").record("isLogin memory and disk are null, get from local is:" + loginCache);
        }
        return loginCache;
    }

    public boolean isCurrentUser(long userId) {
        // 0 is treated as no user, so isCurrentUser(0) is false even when the config's userId is
        // 0.
        return userId != 0 && userId == getUserId();
    }

    public boolean isResearchShow() {
        return isSwitchOn("researchShow");
    }

    /**
     * Stored switch and config data are blanked right away, while the logged-out flag reaches disk
     * through a posted task; the intercept URL list is left as it is.
     */
    public void clear() {
        pushId = null;
        switchEntity = null;
        AccountTool.setSwitchData("");
        AccountTool.setAppConfigData("");
        appConfig = null;
        setLogin(false);
    }

    public synchronized void removeIntercept(int interceptItem) {
        if (appConfig != null && appConfig.interceptList != null) {
            // Integer.valueOf selects remove(Object), which drops the value. For example,
            // remove(3) on [5, 3] leaves [5] instead of removing index 3.
            appConfig.interceptList.remove(Integer.valueOf(interceptItem));
            setAppConfig(appConfig, true);
        }
    }

    public final synchronized void saveInterceptUrls() {
        // An empty list is not written, so the previously stored value stays in preferences.
        if (ensureInterceptUrlList().isEmpty()) {
            return;
        }

        saveInterceptUrl(new Gson().toJson(ensureInterceptUrlList()));
    }

    public synchronized void setAppConfig(AppConfigEntity appConfig, boolean save) {
        this.appConfig = appConfig;
        if (appConfig != null && save) {
            // The Runnable captures the appConfig parameter, not the field, so a later
            // setAppConfig does not change what this task writes.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AccountTool.setAppConfigData(new Gson().toJson(appConfig));
                }
            });
        }
    }

    public void setLogin(final boolean login) {
        // The cache is set before the disk write is posted, so isLogin sees the new value
        // immediately.
        loginCache = login;
        mainHandler.post(() -> saveLoginState(login));
    }
}
