/*
 * Bottom-sheet dialog base that inflates the subclass layout at the height from getContentHeight
 * and, once the dialog is shown, sets the sheet's peek height to its laid-out height so it opens
 * at full content size. Each lifecycle callback pushes a FragmentEvent into lifecycleSubject,
 * which backs the RxLifecycle binding methods. After the view exists, onViewCreated runs
 * initViews, initData, bindListeners and loadData in that order. An optional DialogLifeCallBack
 * hears attach and detach.
 */
package com.talreren.base.frame.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.talreren.base.R;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.frame.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * BottomSheetDialogFragment基类
 * 在onShow()回调中将peekHeight设置为内容的高度
 */
public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment implements BaseView, LifecycleProvider<FragmentEvent> {
    /**
     * Replays the latest event to new subscribers; opening events are pushed after the super call
     * and closing ones before it, so bound streams end before the framework tears down.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public View rootView;

    /**
     * Assigned only when the attaching context is a BaseActivity; otherwise it keeps its previous
     * value, null at first.
     */
    public BaseActivity hostActivity;
    /**
     * Must be set before the fragment attaches for onAttached to fire; both calls are skipped
     * while it is null.
     */
    public DialogLifeCallBack lifeCallBack;

    @Override
    public Context getContext() {
        return getActivity();
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The closing event is chosen from the latest one: a stream subscribed after CREATE_VIEW
        // completes at DESTROY_VIEW, one after RESUME at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The framework calls onAttach(Context), whose super call invokes this Activity variant
        // when the host is an activity, so ATTACH is emitted before hostActivity is set and before
        // onAttached runs.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = super.onCreateDialog(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19; it lets dialog content draw behind the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mDialog.getWindow() != null) {
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog d = getDialog();
        if (d != null) {
            // The listener runs once the dialog is shown, after the sheet is laid out, so its
            // height is known; no listener is set when the fragment has no dialog.
            d.setOnShowListener(dialog -> applyPeekHeight(dialog));
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Replaces the inflated params, so the layout's own root height is ignored in favour of
        // getContentHeight.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContentHeight()));
        return rootView;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        if (lifeCallBack != null) {
            lifeCallBack.onDetached();
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // lazyLoad is called here only when needLazyLoad returns false; with the default true
        // nothing extra happens on resume.
        if (!needLazyLoad()) {
            lazyLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // The hooks run on every view creation, after CREATE_VIEW, so streams bound inside them
        // end at DESTROY_VIEW.
        initViews();
        initData();
        bindListeners();
        loadData();
    }

    /**
     * 控制Dialog的高，不设置默认为WRAP_CONTENT
     */
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 绑定事件
     */
    public abstract void bindListeners();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 是否懒加载，默认返回true
     */
    public boolean needLazyLoad() {
        return true;
    }

    public final void lazyLoad() {

    }

    public <T extends View> T findView(int id) {
        // Searches under rootView, which is null until onCreateView, so calling this earlier
        // throws.
        return rootView.findViewById(id);
    }

    public static void applyPeekHeight(DialogInterface dialog) {
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        // Returns with the peek height untouched when the dialog is not a BottomSheetDialog or
        // lacks this view.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.u);
        if (bottomSheet == null) {
            return;
        }

        // A sheet laid out at 800 px gets a peek height of 800, so it opens showing all its
        // content rather than stopping partway.
        int peekHeight = bottomSheet.getHeight();

        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(peekHeight);

        ViewParent parent = bottomSheet.getParent();
        // The layout request goes to the CoordinatorLayout's parent so the new peek height takes
        // effect in a fresh pass.
        if (parent instanceof CoordinatorLayout) {
            parent.getParent().requestLayout();
        }
    }

    public interface DialogLifeCallBack {

        /**
         * 当BottomDialogFragment与Activity绑定时
         */
        public void onAttached();

        /**
         * 当BottomDialogFragment与Activity分离时
         */
        public void onDetached();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            hostActivity = (BaseActivity) context;
        }
        if (lifeCallBack != null) {
            lifeCallBack.onAttached();
        }
    }

    @Override
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return this;
    }

    /**
     * Subclasses that keep views found by id drop them here (they call it from onDestroyView).
     */
    public void clearViewCache() {
    }
}
