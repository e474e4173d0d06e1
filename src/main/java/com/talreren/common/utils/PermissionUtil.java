/*
 * Wraps ZAPermission runtime permission requests with two optional dialogs: an explain dialog
 * before asking and a settings dialog after a denial. Public request methods resolve resource ids
 * or fixed texts, then pass into requestPermissionsWithExplain or
 * requestPermissionsWithExplainFlag. Those decide whether the explain dialog comes first, then
 * call doRequestPermissions, which builds the request and routes the result to a
 * PermissionCallBack. Every dialog display and button press is reported under one statistics
 * resource key, with access point 1 for a display and 2 for a click. ExplainDialogRequestCallBack
 * carries a request's arguments in public fields so a confirm can replay the request.
 */
package com.talreren.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talreren.common.R;
import com.talreren.common.framework.permission.PermissionSettingDialog;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.common.utils.ext.StringExtKt;
import com.talreren.permission.lib.PermissionGroup;
import com.talreren.permission.lib.ZAPermission;

/**
 * 权限申请工具类
 */
public class PermissionUtil {

    public interface DialogCallBack {
        // 空接口
    }

    /**
     * 权限申请结果回调
     */
    public interface PermissionCallBack {
        /**
         * Called from the request's granted handler. It is not called when the request is skipped
         * because the target is detached or of another type.
         */
        void onGranted();  // 授予权限

        /**
         * When the settings dialog is enabled, this is called right after the dialog is shown,
         * without waiting for the user to press either of its buttons.
         */
        void onDenied();    // 拒绝权限
    }

    /**
     * 权限说明Dialog回调
     */
    public interface ExplainDialogCallBack {

        /**
         * 授予权限
         */
        void onConfirm();

        /**
         * 取消权限申请
         */
        void onCancel();
    }

    /**
     * Activity的请求相机权限（需要添加部分文字描述）
     *
     * @param activity            Activity页面
     * @param permissionTitle     权限申述标题
     * @param permissionMsg       权限描述信息
     * @param permissionCallBack  权限申请结果回调
     */
    public static void requestCameraPermission(Activity activity, final String permissionTitle, String permissionMsg,
                                               final PermissionCallBack permissionCallBack) {
        // The explain title and message are null, so the explain dialog is always skipped and the
        // request runs at once with clickShowDialog true. permissionTitle and permissionMsg only
        // reach the settings dialog shown after a denial.
        requestPermissionsWithExplain(activity, activity, permissionTitle, permissionMsg, null, permissionCallBack,
                null, null, PermissionGroup.CAMERA);
    }

    /**
     * Activity的请求定位权限
     *
     * @param activity Activity页面
     * @param permissionCallBack 权限申请结果回调
     */
    public static void requestLocationPermission(Activity activity, PermissionCallBack permissionCallBack) {
        // Delegates with clickShowDialog true, two resource ids for the settings dialog, and a
        // fixed explain message.
        requestLocationPermissionWithText(activity, true, R.string.v, R.string.u,
                "\"靠近\"需要使用位置信息权限，你是否允许？", permissionCallBack);
    }

    /**
     * Activity的请求定位权限
     *
     * @param activity Activity页面
     * @param clickShowDialog 是否显示提示弹框
     * @param permissionTitle 权限申述标题
     * @param permissionMsg 权限描述信息
     * @param explainMsg 权限说明弹层提示消息
     * @param permissionCallBack 权限申请结果回调
     */
    public static void requestLocationPermissionWithText(Activity activity, boolean clickShowDialog, int permissionTitle,
                                                         int permissionMsg, String explainMsg,
                                                         PermissionCallBack permissionCallBack) {
        // The explain title is fixed here, while the explain message comes from the caller. An
        // empty explainMsg makes the explain step be skipped.
        requestPermissionWithText(activity, clickShowDialog, permissionTitle, permissionMsg,
                null, permissionCallBack, "“靠近”想要获取位置信息", explainMsg,
                PermissionGroup.LOCATION);
    }

    /**
     * 请求SD卡读写权限（需要添加部分文字描述）
     *
     * @param activity Activity页面
     * @param permissionTitle 权限申述标题
     * @param permissionMsg 权限描述信息
     * @param permissionCallBack 权限申请结果回调
     */
    public static void requestSdCardPermission(Activity activity, String permissionTitle, String permissionMsg,
                                               PermissionCallBack permissionCallBack) {
        // Both explain texts are fixed and non-empty, so while storage is not yet granted the
        // explain dialog is shown before the request.
        requestPermissionsWithExplain(activity, activity, permissionTitle, permissionMsg, null,
                permissionCallBack, "“靠近”想要获取SD卡读写权限", "请打开SD卡读写权限，以便存取图片、视频或数据", PermissionGroup.STORAGE);
    }

    public static void requestStoragePermission(Activity activity, String permissionTitle, String permissionMsg,
                                                PermissionCallBack permissionCallBack) {
        // Makes the same storage request as requestSdCardPermission but with null explain texts,
        // so it goes straight to the request.
        requestPermissionsWithExplain(activity, activity, permissionTitle, permissionMsg, null,
                permissionCallBack, null, null, PermissionGroup.STORAGE);
    }

    /**
     * Activity 申请权限(无标题)
     *
     * @param activity                Activity
     * @param permissionMessageResID  权限描述信息
     * @param permissionCallBack      权限申请结果回调
     * @param permissionTitle         权限说明弹层标题
     * @param permissionMsg           权限说明弹层提示消息
     * @param permissions             需要申请的权限
     */
    public static void requestPermissionWithMessage(Activity activity, int permissionMessageResID,
                                                    PermissionCallBack permissionCallBack,
                                                    String permissionTitle, String permissionMsg,
                                                    String... permissions) {
        // Delegates with a null dialog listener, so settings-dialog clicks reach only the
        // statistics report.
        requestPermissionWithMessageAndListener(activity, permissionMessageResID, null,
                permissionCallBack, permissionTitle, permissionMsg, permissions);
    }

    /**
     * Activity 申请权限(无标题)
     *
     * @param activity                Activity
     * @param permissionMessageResID  权限描述信息
     * @param dialogOnClickListener   弹框点击事件监听
     * @param permissionCallBack      权限申请结果回调
     * @param permissionTitle         权限说明弹层标题
     * @param permissionMsg           权限说明弹层提示消息
     * @param permissions             需要申请的权限
     */
    public static void requestPermissionWithMessageAndListener(Activity activity, int permissionMessageResID,
                                                               DialogInterface.OnClickListener dialogOnClickListener,
                                                               PermissionCallBack permissionCallBack,
                                                               String permissionTitle, String permissionMsg,
                                                               String... permissions) {
        // The resolved text becomes the settings dialog message, and that dialog's title is null.
        String dialogMessage = activity.getString(permissionMessageResID);
        requestPermissionsWithExplain(activity, activity,
                null, dialogMessage, dialogOnClickListener, permissionCallBack, permissionTitle, permissionMsg, permissions);
    }

    /**
     * Activity 申请权限(无标题)
     *
     * @param activity                Activity
     * @param permissionMessage       权限描述信息
     * @param permissionCallBack      权限申请结果回调
     * @param explainPermissionTitle  权限说明弹层标题
     * @param explainPermissionMsg    权限说明弹层提示消息
     * @param permissions             需要申请的权限
     */
    public static void requestPermissionWithTitle(Activity activity, String permissionMessage,
                                                  PermissionCallBack permissionCallBack,
                                                  String explainPermissionTitle, String explainPermissionMsg,
                                                  String... permissions) {
        // Same as requestPermissionWithMessage but takes the message as text. The settings dialog
        // again gets no title.
        requestPermissionsWithExplain(activity, activity,
                null, permissionMessage, null,
                permissionCallBack, explainPermissionTitle, explainPermissionMsg, permissions);
    }

    /**
     * Activity 申请权限(带标题)
     *
     * @param activity                Activity
     * @param clickShowDialog         被拒绝时是否展示弹框
     * @param permissionTitleID       权限标题
     * @param permissionMessageID     权限描述信息
     * @param dialogOnClickListener   弹框点击事件监听
     * @param permissionCallBack      权限申请结果回调
     * @param explainPermissionTitle  权限说明弹层标题
     * @param explainPermissionMsg    权限说明弹层提示消息
     * @param permissions             需要申请的权限
     */
    public static void requestPermissionWithText(Activity activity, boolean clickShowDialog, int permissionTitleID,
                                                 int permissionMessageID, DialogInterface.OnClickListener dialogOnClickListener,
                                                 PermissionCallBack permissionCallBack, String explainPermissionTitle,
                                                 String explainPermissionMsg, String... permissions) {
        // Both ids are resolved before delegating. Unlike the other Activity entry points, this
        // one forwards clickShowDialog instead of fixing it to true.
        String permissionTitle = activity.getString(permissionTitleID);
        String permissionMessage = activity.getString(permissionMessageID);
        requestPermissionsWithExplainFlag(activity, clickShowDialog, activity, permissionTitle,
                permissionMessage, dialogOnClickListener, permissionCallBack, explainPermissionTitle,
                explainPermissionMsg, permissions);
    }

    /**
     * Checks the whole STORAGE group without asking the user for anything.
     */
    public static boolean hasStoragePermission(Context ctx) {
        return hasPermissions(ctx, PermissionGroup.STORAGE);
    }

    /**
     * Delegates to ZAPermission.hasPermissions. Nothing is requested or shown.
     */
    public static boolean hasPermissions(Context ctx, String... permissions) {
        return ZAPermission.hasPermissions(ctx, permissions);
    }


    /**
     * 申请权限
     *
     * @param target                 权限申请主体
     * @param context                上下文
     * @param permissionTitle        权限标题
     * @param permissionMessage      权限描述信息
     * @param dialogOnClickListener  弹框点击事件监听
     * @param permissionCallBack     权限申请结果回调
     * @param permissions            需要申请的权限
     */
    public static void requestPermissionsWithExplain(Object target, Context context,
                                                     String permissionTitle, String permissionMessage,
                                                     DialogInterface.OnClickListener dialogOnClickListener,
                                                     PermissionCallBack permissionCallBack,
                                                     String explainTitle, String explainMessage,
                                                     String... permissions) {
        // The explain dialog is skipped in three cases: all permissions are already held, the
        // target is neither an Activity nor a Fragment, or either explain text is empty. With the
        // permissions already held, doRequestPermissions is still called, so the callback comes
        // from the request's own handlers. A target of another type also lands in
        // doRequestPermissions, which returns without any callback.
        if (hasPermissions(context, permissions)
                || !(target instanceof Activity || target instanceof Fragment)
                || TextUtils.isEmpty(explainTitle) || TextUtils.isEmpty(explainMessage)) {
            doRequestPermissions(true, target, context, permissionTitle, permissionMessage,
                    dialogOnClickListener, permissionCallBack, permissions);
        } else {
            // A Fragment's getActivity can be null here. In that case showExplainDialog returns
            // early and the flow ends with no callback.
            Activity act = target instanceof Activity ? (Activity) target : ((Fragment) target).getActivity();
            // Confirming passes the same arguments to doRequestPermissions with clickShowDialog
            // fixed to true.
            showExplainDialog(act, explainTitle, explainMessage, new ExplainDialogCallBack() {
                @Override
                public void onConfirm() {
                    doRequestPermissions(true, target, context, permissionTitle, permissionMessage,
                            dialogOnClickListener, permissionCallBack, permissions);
                }

                // Cancelling the explain dialog ends the flow, and the PermissionCallBack receives
                // neither onGranted nor onDenied.
                @Override
                public void onCancel() {
                }
            }, permissions);
        }
    }

    /**
     * 申请权限
     *
     * @param target                 权限申请主体
     * @param clickShowDialog        被拒绝时是否展示弹框
     * @param context                上下文
     * @param permissionTitle        权限标题
     * @param permissionMessage      权限描述信息
     * @param dialogOnClickListener  弹框点击事件监听
     * @param permissionCallBack     权限申请结果回调
     * @param permissions            需要申请的权限
     */
    public static void requestPermissionsWithExplainFlag(Object target, boolean clickShowDialog, Context context,
                                                         String permissionTitle, String permissionMessage,
                                                         DialogInterface.OnClickListener dialogOnClickListener,
                                                         PermissionCallBack permissionCallBack,
                                                         String explainTitle, String explainMessage,
                                                         String... permissions) {
        // Uses the same three skip conditions as requestPermissionsWithExplain, but
        // clickShowDialog is forwarded, so a false value suppresses the settings dialog after a
        // denial.
        if (hasPermissions(context, permissions)
                || !(target instanceof Activity || target instanceof Fragment)
                || TextUtils.isEmpty(explainTitle) || TextUtils.isEmpty(explainMessage)) {
            doRequestPermissions(clickShowDialog, target, context, permissionTitle, permissionMessage,
                    dialogOnClickListener, permissionCallBack, permissions);
        } else {
            Activity act = target instanceof Activity ? (Activity) target : ((Fragment) target).getActivity();
            // A Fragment without an Activity has no host for the explain dialog, so the call
            // returns with no callback.
            if (act == null) {
                return;
            }
            showExplainDialog(act, explainTitle, explainMessage, new ExplainDialogCallBack() {
                @Override
                public void onConfirm() {
                    doRequestPermissions(clickShowDialog, target, context, permissionTitle, permissionMessage,
                            dialogOnClickListener, permissionCallBack, permissions);
                }

                @Override
                public void onCancel() {
                }
            }, permissions);
        }
    }

    /**
     * 真正的请求权限
     *
     * @param clickShowDialog        是否需要展示弹框
     * @param target                 权限申请主体
     * @param context                上下文
     * @param permissionTitle        权限标题
     * @param permissionMessage      权限描述信息
     * @param dialogOnClickListener  弹框点击事件监听
     * @param permissionCallBack     权限申请结果回调
     * @param permissions            需要申请的权限
     */
    public static void doRequestPermissions(final boolean clickShowDialog, final Object target,
                                            final Context context,
                                            final String permissionTitle,
                                            final String permissionMessage,
                                            final DialogInterface.OnClickListener dialogOnClickListener,
                                            final PermissionCallBack permissionCallBack,
                                            String... permissions) {
        // Only an Activity or a Fragment can drive the request, and permission stays null for any
        // other target.
        ZAPermission permission = null;
        if (target instanceof Activity) {
            permission = ZAPermission.with((Activity) target);
        }
        if (target instanceof Fragment) {
            // Fragment 未添加时不申请
            if (!((Fragment) target).isAdded()) {
                return;
            }
            permission = ZAPermission.with((Fragment) target);
        }
        // Reached for targets of other types, and returns without calling the PermissionCallBack.
        if (permission == null) {
            return;
        }
        // Registers the denied and granted handlers before start() so both are in place when the
        // result arrives.
        permission
                .permission(permissions)
                .onDenied(data -> {
                    // When true, a settings dialog built from permissionTitle and
                    // permissionMessage is shown on denial and its display is reported. When
                    // false, only onDenied is called and nothing is reported.
                    if (clickShowDialog) {
                        new PermissionSettingDialog(context)
                                .setTitle(permissionTitle)
                                .setMessage(permissionMessage)
                                .setButtonTextResId(R.string.d)
                                .setSureClick(() -> {
                                    // Calls ZAPermission.goSettingPage first, then notifies the
                                    // optional listener with a null dialog and BUTTON_POSITIVE.
                                    ZAPermission.goSettingPage(context);
                                    if (dialogOnClickListener != null) {
                                        dialogOnClickListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
                                    }
                                    // Click report for the settings dialog: extInt2 2 marks this
                                    // dialog and extInt3 3 marks the confirm button, while
                                    // extString2 is the permission list joined into one string.
                                    UnifiedStatisticsReporter.obtain()
                                            .withResourceKey("near_common_powerspoppage")
                                            .withAccessPoint(2)
                                            .withReportTypeTwo()
                                            .withExtInt2(2)
                                            .withExtInt3(3)
                                            .withExtString2(StringExtKt.joinToString(permissions))
                                            .uploadNow();
                                    // The click handler type expects a return value, so null is
                                    // returned.
                                    return null;
                                })
                                .setCancelClick(() -> {
                                    if (dialogOnClickListener != null) {
                                        // The listener gets BUTTON_NEGATIVE, again with a null
                                        // dialog.
                                        dialogOnClickListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
                                    }
                                    // Same report as the confirm branch except extInt3 4, which
                                    // marks the cancel button.
                                    UnifiedStatisticsReporter.obtain()
                                            .withResourceKey("near_common_powerspoppage")
                                            .withAccessPoint(2)
                                            .withReportTypeTwo()
                                            .withExtInt2(2)
                                            .withExtInt3(4)
                                            .withExtString2(StringExtKt.joinToString(permissions))
                                            .uploadNow();
                                    return null;
                                })
                                .show();

                        // Display report, sent right after show() returns and independent of any
                        // later click. Access point 1 with report type one marks a display rather
                        // than a click.
                        UnifiedStatisticsReporter.obtain()
                                .withResourceKey("near_common_powerspoppage")
                                .withAccessPoint(1)
                                .withReportTypeOne()
                                .withExtInt2(2)
                                .withExtString2(StringExtKt.joinToString(permissions))
                                .uploadNow();
                    }

                    // Runs whether or not the settings dialog was shown, and before the user
                    // answers it.
                    if (permissionCallBack != null) {
                        permissionCallBack.onDenied();
                    }
                })
                .onGranted(data -> {
                    if (permissionCallBack != null) {
                        permissionCallBack.onGranted();
                    }
                })
                .start();
    }

    /**
     * Shows the explain dialog and reports its display, and the caller's callback decides what
     * follows a button press, so callBack must not be null. For a null, finishing or destroyed
     * Activity it returns silently: nothing is shown or reported and neither callback fires.
     */
    public static void showExplainDialog(final Activity activity,
                                         String explainTitle,
                                         String explainMsg,
                                         final ExplainDialogCallBack callBack,
                                         final String... permissions) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        new PermissionSettingDialog(activity)
                .setTitle(explainTitle)
                .setMessage(explainMsg)
                .setButtonTextResId(R.string.K)
                .setCancelButtonTextResId(R.string.a)
                .setSureClick(() -> {
                    // onConfirm runs before the click report, so the follow-up request starts
                    // first. extInt2 1 marks the explain dialog and extInt3 2 marks the confirm
                    // button.
                    callBack.onConfirm();
                    UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_common_powerspoppage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt2(1)
                            .withExtInt3(2)
                            .withExtString2(StringExtKt.joinToString(permissions))
                            .uploadNow();
                    return null;
                })
                .setCancelClick(() -> {
                    // The caller's onCancel runs first, then the cancel click is reported with
                    // extInt3 1.
                    callBack.onCancel();
                    UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_common_powerspoppage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt2(1)
                            .withExtInt3(1)
                            .withExtString2(StringExtKt.joinToString(permissions))
                            .uploadNow();
                    return null;
                })
                .show();

        // Display report for the explain dialog, sent before the user has chosen either button.
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_common_powerspoppage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .withExtInt2(1)
                .withExtString2(StringExtKt.joinToString(permissions))
                .uploadNow();
    }

    /**
     * 申请权限
     *
     * @param clickShowDialog        是否需要显示弹框
     * @param target                 权限申请主体
     * @param context                上下文
     * @param permissionTitle        权限标题
     * @param permissionMessage      权限描述信息
     * @param dialogOnClickListener  弹框点击事件监听
     * @param permissionCallBack     权限申请结果回调
     * @param permissions            需要申请的权限
     */
    public static void requestPermissions(boolean clickShowDialog, Object target,
                                          Context context, String permissionTitle,
                                          String permissionMessage,
                                          DialogInterface.OnClickListener dialogOnClickListener,
                                          PermissionCallBack permissionCallBack, String[] permissions) {
        // Thin pass-through that takes the permissions as an array, as
        // ExplainDialogRequestCallBack stores them.
        doRequestPermissions(clickShowDialog, target, context, permissionTitle, permissionMessage,
                dialogOnClickListener, permissionCallBack, permissions);
    }

    /**
     * Replays a stored request when the explain dialog is confirmed. All fields must be set before
     * the dialog's buttons can fire, because onConfirm reads them without checks. Confirming
     * always passes clickShowDialog true.
     */
    public static class ExplainDialogRequestCallBack implements PermissionUtil.ExplainDialogCallBack {

        @Override
        public void onConfirm() {
            PermissionUtil.requestPermissions(true, target, context, permissionTitle, permissionMessage, dialogOnClickListener,
                    permissionCallBack, permissions);
        }

        @Override
        public void onCancel() {
            // callBack is optional, and when it is null cancelling does nothing.
            if (callBack != null) {
                callBack.onCancel();
            }
        }

        /**
         * Must be an Activity or an attached Fragment, otherwise the replayed request returns
         * without a callback.
         */
        public Object target;
        public Context context;
        public String permissionTitle;
        public String permissionMessage;
        public DialogInterface.OnClickListener dialogOnClickListener;
        public PermissionUtil.PermissionCallBack permissionCallBack;
        public PermissionUtil.ExplainDialogCallBack callBack;
        public String[] permissions;
    }
}
