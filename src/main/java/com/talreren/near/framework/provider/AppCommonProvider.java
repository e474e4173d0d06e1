/*
 * Implements the common provider routed at "/app/provider/CommonProvider", which gives other
 * modules access to app-level actions: opening a page from push JSON, logout, IM reset, tab
 * switching and install-report flags. Push data passes from openPage, after parsing and an
 * optional de-duplication by trace id, into the ZAPushHandler singleton. openPage also uploads one
 * statistics event for each push it parses.
 */
package com.talreren.near.framework.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.base.ActivityManager;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.util.StringUtils;
import com.talreren.business.account.AccountTool;
import com.talreren.business.push.PushDataEntity;
import com.talreren.common.db.dao.PushRecordDao;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.iprovider.ICommonProvider;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.log.LogUtils;
import com.talreren.near.MainActivity;
import com.talreren.near.framework.push.RouterFilter;
import com.talreren.near.framework.push.ZAPushHandler;

import io.reactivex.functions.Consumer;

@Route(path = "/app/provider/CommonProvider")
public class AppCommonProvider implements ICommonProvider {
    public static final String TAG = AppCommonProvider.class.getSimpleName();

    @Override
    public void init(Context context) {

    }

    @Override
    public void logout() {
        AccountTool.logout();
    }

    @Override
    public void openPage(final Context context, final String pushData) {

        // If parsing yields null, the push is dropped without any logging or reporting.
        final PushDataEntity entity = PushDataEntity.fromJson(pushData);
        if (entity == null) {
            return;
        }
        // Without a trace id there is nothing to de-duplicate against, so the push is handled at
        // once.
        if (StringUtils.isBlank(entity._pushTraceId)) {
            ZAPushHandler.getInstance().handlePushData(context, pushData, entity);
        } else {
            // addIfAbsent emits true only when the trace id is newly recorded, and a repeated
            // delivery emits false and is only logged. The result comes through the subscription,
            // so handling may run after this method returns.
            PushRecordDao.INSTANCE.addIfAbsent(entity._pushTraceId).subscribe(
                    new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean succ) throws Exception {
                            if (succ) {
                                ZAPushHandler.getInstance().handlePushData(context, pushData, entity);
                                // The static getTag is used because this code runs inside an
                                // anonymous Consumer.
                                LogUtils.info(getTag(), "handle push data : " + pushData);
                            } else {
                                LogUtils.info(getTag(), "discard duplicate data: " + pushData);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A storage error is only logged, and the push is not handled in that
                            // case.
                            LogUtils.error(getTag(), "onReceive error: " + throwable);
                        }
                    }
            );
        }

        LogUtils.info(TAG, "push data: " + pushData);
        // This sits outside the subscription callbacks, so it also reports pushes that are later
        // discarded as duplicates, and pushes with a blank trace id.
        UnifiedStatisticsReporter.obtain().withResourceKey("near_push_client")
                .withAccessPoint(1)
                .withReportType(0)
                .withPageAction(0)
                .withExtInt1(0)
                .withExtString1(entity._pushTraceId)
                .withExtString2(entity.firstType)
                .withExtString3(entity.secondType)
                .uploadNow();
    }

    @Override
    public void clearData() {
        IMManager.getInstance().reset();
    }

    @Override
    public void setStatusBarMode(int pageIndex) {
        //设置tab选中
        BaseActivity baseActivity = ActivityManager.getInstance().getTopBaseActivity();
        // If MainActivity is already on top, the tab switches in place. Otherwise MainActivity is
        // started with the requested index.
        if (baseActivity instanceof MainActivity) {
            ((MainActivity) baseActivity).switchTab(pageIndex);
        } else {
            MainActivity.start(baseActivity, pageIndex);
        }
    }

    @Override
    public void showDialog(Context context, String pushData, boolean dialog) {
        // The dialog flag is passed on as the broadcast flag, so it decides whether listeners
        // receive the push before the notification is built.
        ZAPushHandler.getInstance().handleRawPush(context, pushData, dialog);
    }

    @Override
    public boolean isDebugMode() {
        return AccountTool.isInstallReported();
    }

    @Override
    public void markInstallReported() {
        AccountTool.markInstallReported();
    }

    /**
     * 特性业务过滤器
     */
    @Override
    public boolean isFeatureEnabled(int busType) {
        // A business type is enabled unless RouterFilter filters it (it filters none).
        return !RouterFilter.shouldFilter(busType);
    }

    public static String getTag() {
        return TAG;
    }
}
