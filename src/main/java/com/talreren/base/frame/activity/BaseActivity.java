/*
 * Base screen that runs a fixed startup sequence, overlays empty or error views on its content,
 * and wraps navigation with transition animations. onCreate creates the multi-window helper and
 * toast handler, may lock portrait, sets up the status bar, then passes getLayoutId to
 * setContentView. setContentView fills mBaseView and calls initBaseViews; unless
 * isAutoCallOrderMethod returns false, it then runs init, findViews, bindListener and initViewData
 * in that order. Overlays are always placed through addViewToRootLayout, which subclasses may
 * override. Finish-with-toast methods post the message through CommonHandler so it appears on
 * another activity.
 */
package com.talreren.base.frame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.talreren.base.ActivityManager;
import com.talreren.base.R;
import com.talreren.base.config.ConfigManager;
import com.talreren.base.frame.view.BaseView;
import com.talreren.base.frame.widget.BaseEmptyLayout;
import com.talreren.base.frame.widget.BaseFailLayout;
import com.talreren.base.frame.widget.DefaultEmptyLayout;
import com.talreren.base.frame.widget.DefaultFailLayout;
import com.talreren.base.util.MultiWindowManager;
import com.talreren.base.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {
    private static final String TAG = "ZACurrentActivity:-----";
    /**
     * Message what code handled by CommonHandler. The duration in milliseconds travels in arg1 and
     * the text in obj.
     */
    private static final int SHOW_TOAST = 0X1A;
    public ImmersionBar immersionBar;
    /**
     * 基础容器layout
     */
    public View mBaseView;
    /**
     * Holds the screen's own content. initBaseViews decides whether it is the root itself or a
     * separate child.
     */
    public View mContentLayout;
    /**
     * 空数据默认layout
     */
    private BaseEmptyLayout mEmptyLayout;
    /**
     * 错误默认layout
     */
    private BaseFailLayout mFailLayout;
    /**
     * Created in onCreate before setContentView, so toast() also works inside the init chain.
     */
    private CommonHandler mCommonHandler;
    private MultiWindowManager multiWindowManager;

    public <T extends View> T find(int id) {
        return findViewById(id);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * 通过反射查询当前主题是否为透明或悬浮主题
     */
    @SuppressLint("DiscouragedPrivateApi")
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        TypedArray ta = null;
        try {
            // Reads the hidden framework Window styleable array and calls the hidden static
            // ActivityInfo.isTranslucentOrFloating through reflection. Any failure is printed and
            // yields false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.
                    getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) ta.recycle();
        }
        return result;
    }

    /**
     * 初始化，由子类实现
     */
    public abstract void init();

    /**
     * 获取由layout resource id指定的根视图
     * 如果需要先处理布局再返回ID的情况，请调用setContentView(View view)方法
     *
     * @return 由layout resource id指定的根视图
     */
    public abstract int getLayoutId();

    /**
     * 查找view
     */
    public abstract void findViews();

    public abstract void bindListener();

    public abstract void initViewData();

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return this;
    }

    /**
     * 展示错误view
     */
    @Override
    public void showNetErrorView() {
        // Created lazily through getFailLayout. A null result means no overlay is shown.
        if (mFailLayout == null) {
            mFailLayout = getFailLayout();
        }
        if (mFailLayout == null) return;
        addViewToRootLayout(mFailLayout);
        // Only a separate content layout is hidden. When content and root are the same view,
        // hiding it would also hide the overlay added inside it.
        if (mContentLayout != mBaseView) {
            mContentLayout.setVisibility(View.GONE);
        }
    }

    public void onReload() {
        hideFailureLayout();
    }

    public boolean isShowingFailLayout() {
        // True only while the fail overlay is a direct child of the root view group, so it
        // reflects what is displayed rather than whether the overlay was ever built.
        return mFailLayout != null && mBaseView instanceof ViewGroup && ((ViewGroup) mBaseView).indexOfChild(mFailLayout) >= 0;
    }

    /**
     * 展示默认空view
     */
    public void showEmptyLayout(@DrawableRes int imgRes, String tips) {
        if (mEmptyLayout == null) {
            mEmptyLayout = getEmptyLayout();
        }

        if (mEmptyLayout == null) return;

        addViewToRootLayout(mEmptyLayout);
        if (mContentLayout != mBaseView) {
            mContentLayout.setVisibility(View.GONE);
        }
        // Image and tips are applied on every call, after attaching, so a reused overlay shows the
        // latest values.
        mEmptyLayout.setEmptyImgRes(imgRes);
        mEmptyLayout.setEmptyTips(tips);
    }

    public boolean isShowingEmptyLayout() {
        return mEmptyLayout != null && mBaseView instanceof ViewGroup && ((ViewGroup) mBaseView).indexOfChild(mEmptyLayout) >= 0;
    }

    /**
     * 隐藏错误view
     */
    public void hideFailureLayout() {
        // Both overlays are removed, since onReload relies on this to clear whichever one is
        // showing. The content layout is then restored.
        if (mFailLayout != null) {
            removeViewFromRootLayout(mFailLayout);
        }
        if (mEmptyLayout != null) {
            removeViewFromRootLayout(mEmptyLayout);
        }
        if (mContentLayout != mBaseView) {
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    public BaseFailLayout getFailLayout() {
        if (mFailLayout == null) {
            mFailLayout = generateFailLayout();
        }
        return mFailLayout;
    }

    public BaseEmptyLayout getEmptyLayout() {
        if (mEmptyLayout == null) {
            mEmptyLayout = generateEmptyLayout();
        }
        return mEmptyLayout;
    }

    public BaseFailLayout generateFailLayout() {
        // A layout factory registered in ConfigManager takes precedence. A null listener or a null
        // result falls back to the default layout built from this context.
        final ConfigManager.OnDefaultLayoutListener layoutListener = ConfigManager.getInstance().getDefaultLayoutListener();
        if (layoutListener != null) {
            BaseFailLayout failLayout = layoutListener.createFailLayout(this);
            if (failLayout != null) return failLayout;
        }
        return DefaultFailLayout.create(getContext());
    }

    public BaseEmptyLayout generateEmptyLayout() {
        final ConfigManager.OnDefaultLayoutListener layoutListener = ConfigManager.getInstance().getDefaultLayoutListener();
        if (layoutListener != null) {
            BaseEmptyLayout emptyLayout = layoutListener.createEmptyLayout(this);
            if (emptyLayout != null) return emptyLayout;
        }
        return DefaultEmptyLayout.create(getContext());
    }

    /**
     * 设置默认布局背景
     */
    public void setBackground(Drawable background) {
        if (mBaseView != null)
            mBaseView.setBackgroundDrawable(background);
    }

    public void setBackgroundColor(@ColorRes int colorRes) {
        if (mBaseView != null)
            mBaseView.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 将当前view添加到根容器
     *
     * @param view 当前view
     */
    public void addViewToRootLayout(View view) {
        if (mBaseView != null && mBaseView instanceof ViewGroup) {
            ViewGroup baseView = (ViewGroup) mBaseView;
            // The view is removed first, so a repeat call moves it to the end of the child list
            // instead of failing because it already has this parent. Other add failures are
            // swallowed.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            try {
                baseView.removeView(view);
                baseView.addView(view, params);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * 从根容器移除view
     *
     * @param view 需要移除的view
     */
    private void removeViewFromRootLayout(View view) {
        if (mBaseView != null && mBaseView instanceof ViewGroup) {
            ((ViewGroup) mBaseView).removeView(view);
        }
    }

    /**
     * 在基础的位置初始化基础view，在setContentView之后调用
     */
    public void initBaseViews() {
        mContentLayout = mBaseView;
    }

    /**
     * 是否全屏并隐藏标题栏，默认为false
     */
    public boolean isImmersion() {
        return false;
    }

    /**
     * 是否初始化状态栏，默认为true
     */
    public boolean isImmersionBarEnable() {
        return true;
    }

    /**
     * 获取状态栏工具
     */
    public ImmersionBar getImmersionBar() {
        // Each call obtains the ImmersionBar for this activity and stores it in the public field,
        // which onDestroy clears.
        return immersionBar = ImmersionBar.with(this);
    }

    /**
     * 初始化状态栏时传入的键盘开关，默认为true
     */
    public boolean isKeyboardEnable() {
        return true;
    }

    /**
     * 初始化状态栏工具，可重写改变配置
     */
    public void initImmersionBar() {
        final ConfigManager.OnImmersionBarConfigListener barConfigListener = ConfigManager.getInstance().getImmersionBarConfigListener();
        // A configuration listener from ConfigManager takes full control, including whether init
        // is called. Otherwise the bar is initialised here with only the keyboard flag set.
        if (barConfigListener != null) {
            barConfigListener.configImmersionBar(getImmersionBar(), isKeyboardEnable());
        } else {
            getImmersionBar().keyboardEnable(isKeyboardEnable())
                    .init();
        }
    }

    @Override
    public boolean isInMultiWindowMode() {
        // Below API 24 the answer is false. From API 30, once the helper exists, its state is
        // OR-ed with the platform answer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && multiWindowManager != null) {
            this.multiWindowManager.checkOnce(this);
            return super.isInMultiWindowMode() || multiWindowManager.isMultiWindow();
        }
        return super.isInMultiWindowMode();
    }

    public boolean isInNatureMultiWindowMode() {
        // Platform-only answer, skipping the helper consulted by isInMultiWindowMode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return super.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * 是否拦截初始化操作
     *
     * @return true if you want intercept the activity creating
     */
    public boolean isIntercept() {
        return false;
    }

    /**
     * 是否允许锁定横竖屏
     *
     * @return if you want forbidden canonical, return false.
     */
    public boolean shouldLockOrientation() {
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on onCreate having created multiWindowManager before any configuration change
        // arrives.
        multiWindowManager.updateMultiWindowState(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are created before setContentView triggers the subclass init chain, so
        // toasts and multi-window checks work from init onward.
        multiWindowManager = new MultiWindowManager();
        mCommonHandler = new CommonHandler(this);
        // Android 8.0 上透明或悬浮主题的页面不锁定横竖屏
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {

        } else {
            // On API 26 a translucent or floating activity skips this lock, because requesting a
            // fixed orientation for such an activity can throw on that release. Elsewhere portrait
            // is forced unless shouldLockOrientation returns false.
            if (shouldLockOrientation()) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        if (isImmersionBarEnable()) initImmersionBar();
        // A layout id of 0 skips this call, leaving the subclass to call setContentView(View),
        // which runs the same setup chain.
        int id = getLayoutId();
        if (id != 0)
            setContentView(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        // An intercepting subclass finishes here before anything is inflated, so no base views
        // exist and no init method runs.
        if (isIntercept()) {
            finish();
            return;
        }
        mBaseView = LayoutInflater.from(this).inflate(layoutResId, null);
        // The title feature must be requested before content is attached, while the fullscreen
        // flags are set after it.
        if (isImmersion()) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.setContentView(mBaseView);
        if (isImmersion()) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        initBaseViews();
        // Subclass hooks run only after initBaseViews, so findViews can rely on the base and
        // content layouts being in place.
        if (isAutoCallOrderMethod()) {
            init();
            findViews();
            bindListener();
            initViewData();
        }
    }

    @Override
    public void setContentView(View view) {

        // Same sequence as the layout-id overload, with the caller's view used as the root.
        if (isIntercept()) {
            finish();
            return;
        }
        mBaseView = view;
        if (isImmersion()) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.setContentView(mBaseView);
        if (isImmersion()) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        initBaseViews();
        if (isAutoCallOrderMethod()) {
            init();
            findViews();
            bindListener();
            initViewData();
        }
    }

    /**
     * 是否自执行顺序调用方法
     */
    public boolean isAutoCallOrderMethod() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示toast
     */
    private void toast(CharSequence msg, int durationMillis) {
        // Posted to the main-looper handler with a 100 ms delay, so the caller's following finish
        // runs first. The handler picks the target activity at delivery time.
        mCommonHandler.sendMessageDelayed(mCommonHandler.obtainMessage(
                SHOW_TOAST, durationMillis, 0, msg.toString()), 100);
    }

    @Override
    public void startActivity(Intent intent) {
        // Plain startActivity always applies the R.anim.c enter and R.anim.b exit transition.
        startActivity(intent, R.anim.c, R.anim.b);
    }

    public void startActivityAndFinish(Intent intent, boolean finishOldAct) {
        // The old activity is always finished through super.finish, bypassing this class's finish
        // animation. finishOldAct only decides whether the R.anim.c and R.anim.b transition is
        // applied.
        super.startActivity(intent);
        if (finishOldAct) {
            overridePendingTransition(R.anim.c, R.anim.b);
        }
        super.finish();
    }

    public void startActivityAndFinish(Intent intent) {
        startActivityAndFinish(intent, true);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.c, R.anim.b);
    }

    public void startActivityForResult(Intent intent, int requestCode, int enterAnim, int exitAnim) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(enterAnim, exitAnim);
    }


    public void startActivity(Intent intent, int enterAnim, int exitAnim) {
        super.startActivity(intent);
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void finish() {
        // Every plain finish, including the title bar back action and popFragment, uses the
        // R.anim.a and R.anim.d transition.
        finish(R.anim.a, R.anim.d);
    }

    public void finish(int enterAnim, int exitAnim) {
        super.finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void finishAndToast(@StringRes int strRes) {
        // 2000 ms here and 3500 ms in the long variants. The toast is queued before finishing so
        // it outlives this activity.
        toast(getString(strRes), 2000);
        finish();
    }

    public void finishAndLongToast(@StringRes int strRes) {
        toast(getString(strRes), 3500);
        finish();
    }

    public void finishAndToastWithAnim(@StringRes int strRes, int enterAnim, int exitAnim) {
        toast(getString(strRes), 2000);
        finish(enterAnim, exitAnim);
    }

    public void finishAndLongToastWithAnim(@StringRes int strRes, int enterAnim, int exitAnim) {
        toast(getString(strRes), 3500);
        finish(enterAnim, exitAnim);
    }


    public void finishAndToast(CharSequence msg) {
        toast(msg, 2000);
        finish();
    }

    public void finishAndLongToast(CharSequence msg) {
        toast(msg, 3500);
        finish();
    }

    public void finishAndToastWithAnim(CharSequence msg, int enterAnim, int exitAnim) {
        toast(msg, 2000);
        finish(enterAnim, exitAnim);
    }

    public void finishAndLongToastWithAnim(CharSequence msg, int enterAnim, int exitAnim) {
        toast(msg, 3500);
        finish(enterAnim, exitAnim);
    }

    @Override
    public void onDestroy() {
        // 关闭activity时取消所有的toast
        if (ActivityManager.getInstance().getPreviousActivity() == null) {
            // With no previous activity every toast is cancelled. Otherwise only the custom toast
            // tied to this activity is cancelled, leaving toasts on the previous activity alone.
            ToastUtils.cancelToast();
        } else {
            ToastUtils.cancelCustomToast(this);
        }
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar = null;
        }
    }

    public static class CommonHandler extends Handler {
        /**
         * Held weakly so a queued toast does not keep a finished activity alive. Once the activity
         * is collected, pending messages are ignored.
         */
        public final WeakReference<BaseActivity> activityRef;

        public CommonHandler(BaseActivity baseActivity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) return;
            if (msg.what == SHOW_TOAST) {
                // Each caller finishes this activity right after posting, so the toast goes to the
                // previous activity when there is one, else to the top activity. If neither exists
                // it is dropped.
                Activity activity = ActivityManager.getInstance().getPreviousActivity();
                int duration = msg.arg1;
                final int defaultVal = 2000;
                // A non-positive arg1 falls back to 2000 ms: 0 becomes 2000, while 3500 passes
                // through.
                duration = duration <= 0 ? defaultVal : duration;
                if (activity != null) {
                    ToastUtils.showToastWithDuration(activity, (String) msg.obj, duration);
                } else {
                    Activity topActivity = ActivityManager.getInstance().getTopActivity();
                    if (topActivity != null) {
                        ToastUtils.showToastWithDuration(topActivity, (String) msg.obj, duration);
                    }
                }
            }
        }

    }
}
