/*
 * Caches a BasicProfileEntity in a process-wide singleton with a three-level lookup: the in-memory
 * entity field, a JSON copy stored through AccountTool, and finally a network request. Every
 * getter except getEntity first calls ensureLoaded, which fills memory from the disk copy or
 * starts fetchFromNet. The getter then answers from entity, with a default when entity is still
 * null. Successful responses flow through saveEntity, which updates memory and disk together.
 * clear wipes both, so the next lookup falls through to the network.
 */
package com.talreren.business.account.cache;

import android.text.TextUtils;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.annotation.BroadcastUtil;
import com.talreren.business.account.AccountTool;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.iprovider.profile.BasicProfileEntity;
import com.talreren.common.utils.ext.IntExtKt;
import com.talreren.common.utils.ext.StringExtKt;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.StackTraceUtils;
import com.talreren.network.ZANetwork;
import com.talreren.zaloggo.utils.JsonUtils;

import io.reactivex.Observable;

/**
 * @Description 获取我的基础资料管理类
 */
public class MyBasicProfileCache implements IMemoryCache<BasicProfileEntity> {
    /**
     * Built once in the constructor and handed to every fetchFromNet call, so each refresh reuses
     * the same request Observable.
     */
    public Observable<ZAResponse<BasicProfileEntity>> basicProfileRequest;
    /**
     * Memory copy; null means nothing was loaded from disk or received from the network since
     * start or the last clear.
     */
    public BasicProfileEntity entity;
    /**
     * Set by the callback's onBegin and reset in onEnd; fetchFromNet returns early while it is
     * true, so overlapping calls do not start a second request.
     */
    public boolean requesting = false;
    /**
     * Created lazily by getInstance; the constructor is public, but the network callback and clear
     * always act on this shared object.
     */
    public static MyBasicProfileCache instance = null;

    public MyBasicProfileCache() {
        basicProfileRequest = ZANetwork.createApi(MyBasicProfileApi.class).getMyBasicProfile();
    }

    /**
     * Synchronized so that concurrent first calls end up sharing a single instance.
     */
    public static synchronized MyBasicProfileCache getInstance() {
        if (null == instance) {
            instance = new MyBasicProfileCache();
        }
        return instance;
    }

    /**
     * Empties the singleton's memory copy, if one exists, and writes an empty string as the disk
     * copy. ensureLoaded treats that empty string as absent and falls through to the network.
     */
    public static synchronized void clear() {
        if (null != instance) {
            instance.entity = null;
        }
        AccountTool.setMyBasicFile("");
        DataSystem.newNamedCodeBuilder("profile").printLog("MyBasicProfileCache clear entity from cache and disk.\ntrace:" + StackTraceUtils.getFullStackTrace());
    }

    /**
     * Synchronized on the instance and does nothing once memory is filled. Example: after clear,
     * entity is null and the disk string is empty, so parsing is skipped and fetchEntity is
     * called.
     */
    public final synchronized void ensureLoaded() {
        if (entity == null) {
            DataSystem.newNamedCodeBuilder("profile").printLog("MyBasicProfileCache entity memory cache is null, get from disk. trace:\n" + StackTraceUtils.getFullStackTrace());
            String file = AccountTool.getMyBasicFile();
            if (!TextUtils.isEmpty(file)) {
                BasicProfileEntity entity = JsonUtils.fromJson(file, BasicProfileEntity.class);
                if (entity != null) {
                    this.entity = entity;
                    DataSystem.newNamedCodeBuilder("profile").printLog("MyBasicProfileCache entity disk cache is not null, entity:" + file);
                }
            }
            // Reached when the disk string was empty or parsed to null.
            if (entity == null) {
                DataSystem.newNamedCodeBuilder("profile").printLog("MyBasicProfileCache entity memory and disk are null, get from net");
                fetchEntity();
            }
        }
    }

    public String getAvatar() {
        ensureLoaded();
        return entity == null ? "" : StringExtKt.orDefault(entity.avatar);
    }

    /**
     * 自己还没有头像
     */
    public boolean notHaveAvatar() {
        return getAvatar().isEmpty();
    }

    /**
     * Unlike the other getters it never triggers loading, so it returns null until something else
     * has filled the cache.
     */
    public BasicProfileEntity getEntity() {
        return entity;
    }

    /**
     * Returns 0 when no profile is available after the load attempt.
     */
    public int getGender() {
        ensureLoaded();
        return entity == null ? 0 : IntExtKt.toIntOrDefault(entity.gender);
    }

    public long getUserId() {
        ensureLoaded();
        return entity == null ? 0 : entity.userId;
    }

    /**
     * 是否 购买过VIP
     */
    public boolean isHadPaidVip() {
        ensureLoaded();
        DataSystem.newNamedCodeBuilder("account").printLog((entity != null && entity.hadPaidVip) + "");
        return entity != null && entity.hadPaidVip;
    }

    /**
     * 是否显示性格图标或设置图标变化的接口
     */
    public void setPsychExamResult(boolean status) {
        if (entity != null) {
            BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext()
                    , "psy_test_status_change");
            if (status && !entity.hasPsychExamResultHistory) {
                entity.hasPsychExamResultHistory = true;
            }
            entity.hasPsychExamResult = status;
        }
    }

    /**
     * 是否显示性格图标
     */
    public boolean hasPsychExamResult() {
        ensureLoaded();
        DataSystem.newNamedCodeBuilder("account").printLog((entity != null && entity.hasPsychExamResult) + "");
        return entity != null && entity.hasPsychExamResult;
    }

    public boolean hasPsychExamResultHistory() {
        ensureLoaded();
        DataSystem.newNamedCodeBuilder("account").printLog((entity != null && entity.hasPsychExamResultHistory) + "");
        return entity != null && entity.hasPsychExamResultHistory;
    }

    /**
     * 是否是喜欢会员
     */
    public boolean isLikeVip() {
        ensureLoaded();
        DataSystem.newNamedCodeBuilder("account").printLog((entity != null && entity.likeVip) + "");
        return entity != null && entity.likeVip;
    }

    /**
     * 是否VIP
     */
    public boolean isVip() {
        ensureLoaded();
        DataSystem.newNamedCodeBuilder("account").printLog((entity != null && entity.vip) + "");
        return entity != null && entity.vip;
    }

    /**
     * 真人认证
     */
    public Boolean isAvatarUnverified() {
        // Boxed Boolean that is true when no profile is available or avatarStatus still equals
        // DEFAULT_STATUS, making it the exact negation of isAvatarVerified.
        ensureLoaded();
        return entity == null || entity.avatarStatus == BasicProfileEntity.DEFAULT_STATUS;
    }

    public boolean isAvatarVerified() {
        ensureLoaded();
        return entity != null && entity.avatarStatus != BasicProfileEntity.DEFAULT_STATUS;
    }

    public void fetchEntity() {
        fetchFromNet(null);
    }

    /**
     * A null provider, as fetchEntity passes, goes straight to the request manager.
     */
    public void fetchFromNet(LifecycleProvider provider) {
        if (requesting) return;
        DataSystem.newNamedCodeBuilder("profile").printLog("MyBasicProfileCache request data from net.\ntrace:" + StackTraceUtils.getFullStackTrace());
        ZANetwork.createLifecycleRequestManager(provider)
                .api(basicProfileRequest)
                .callback(new ZANetworkCallback<ZAResponse<BasicProfileEntity>>() {

                    @Override
                    public void onBegin() {
                        requesting = true;
                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<BasicProfileEntity> response) {
                        // Writes through the singleton rather than this object; saveEntity ignores
                        // null data, so an empty success keeps the old cache.
                        MyBasicProfileCache.getInstance().saveEntity(response.data);
                    }

                    // Business and transport errors are ignored, leaving memory and disk as they
                    // were.
                    @Override
                    public void onBusinessError(String code, String message) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onEnd() {
                        requesting = false;
                    }
                });
    }

    /**
     * Memory-only update like setPsychExamResult; the disk JSON keeps the old value until
     * saveEntity runs again.
     */
    public void setLikeVip(boolean likeVip) {
        if (null != entity)
            entity.likeVip = likeVip;
    }

    /**
     * Keeps memory and disk in step by storing the same entity in the field and serializing it to
     * JSON for AccountTool.
     */
    public void saveEntity(BasicProfileEntity entity) {
        if (null == entity) return;
        this.entity = entity;
        String file = JsonUtils.toJson(entity);
        AccountTool.setMyBasicFile(file);
        DataSystem.newNamedCodeBuilder("profile").printLog("MyBasicProfileCache save entity to cache and disk.\nentity: " + file + "\ntrace: " + StackTraceUtils.getFullStackTrace());
    }

}
