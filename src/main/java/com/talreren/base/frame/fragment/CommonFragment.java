/*
 * Fragment base that inflates getLayoutId() once as contentView, keeps it across view recreations,
 * and runs initViews, bindListeners, initData and loadData when the view is created. Failure and
 * empty placeholders are built lazily, through ConfigManager's listener or the defaults, added
 * into contentView over the page, and removed again by restoreContentView or onRetry. Here
 * pageView is the same view as contentView; subclasses may separate them, and pageView is hidden
 * only then.
 */
package com.talreren.base.frame.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.talreren.base.R;
import com.talreren.base.config.ConfigManager;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.frame.view.BaseView;
import com.talreren.base.frame.widget.BaseEmptyLayout;
import com.talreren.base.frame.widget.BaseFailLayout;
import com.talreren.base.frame.widget.DefaultEmptyLayout;
import com.talreren.base.frame.widget.DefaultFailLayout;
import com.talreren.base.util.NetworkUtils;

public abstract class CommonFragment extends RxFragment implements BaseView {
    /**
     * Shared with subclasses; its existence is what makes onCreateView reuse the views instead of
     * inflating again.
     */
    public View contentView; // 包含PageView, TitleBar等
    public BaseFailLayout failLayout; //加载失败界面
    public BaseEmptyLayout emptyLayout; //没有数据界面
    public View pageView; // 由getLayoutId()指定的页面View

    @Override
    public Context getContext() {
        return getActivity();
    }

    public BaseActivity getBaseActivity() {
        // Null while detached or when the host is not a BaseActivity.
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void attachToContainer(View view) {
        // Does nothing when contentView is not a ViewGroup. Otherwise the view is detached from
        // any old parent, since a view can have only one, and appended last, so it draws over the
        // page at full size.
        if (contentView instanceof ViewGroup) {
            ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);


            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((ViewGroup) contentView).addView(view, mLayoutParams);

        }
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 加载默认空布局
     */
    public BaseEmptyLayout createDefaultEmptyLayout() {
        // The configured listener wins; the built-in layout is used when no listener is set or it
        // returns null.
        ConfigManager.OnDefaultLayoutListener defaultLayoutListener = ConfigManager.getInstance().getDefaultLayoutListener();
        if (defaultLayoutListener != null) {
            BaseEmptyLayout layout = defaultLayoutListener.createEmptyLayout(getContext());
            if (layout != null) {
                return layout;
            }
        }
        return DefaultEmptyLayout.create(getContext());
    }

    /**
     * 加载默认失败布局
     */
    public BaseFailLayout createDefaultFailLayout() {
        ConfigManager.OnDefaultLayoutListener defaultLayoutListener = ConfigManager.getInstance().getDefaultLayoutListener();
        if (defaultLayoutListener != null) {
            BaseFailLayout layout = defaultLayoutListener.createFailLayout(getContext());
            if (layout != null) {
                return layout;
            }
        }
        return DefaultFailLayout.create(getContext());
    }

    public BaseEmptyLayout getEmptyLayout() {
        // Created once per fragment instance and reused for every later show.
        if (emptyLayout == null) {
            emptyLayout = createDefaultEmptyLayout();
        }
        return emptyLayout;
    }

    public BaseFailLayout getFailLayout() {
        if (failLayout == null) {
            failLayout = createDefaultFailLayout();
        }
        return failLayout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), null);
        } else {
            //避免重复创建

            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                // The cached root has to lose its parent before it can be returned; this clears
                // every child of that parent, not just contentView.
                parent.removeAllViews();
            }
        }
        pageView = contentView; // 普通的Fragment没有TitleBar, 页面View即根布局
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageView.setClickable(true);
        // With the default true, all four hooks run on each view creation; a subclass returning
        // false gets none of them from here.
        if (needLazyLoad()) {
            initViews();
            bindListeners();
            initData();
            loadData();
        }
    }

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
     * 此处可根据网络情况，针对性显示加载失败或无数据占位图
     */
    public abstract void loadData();

    /**
     * 是否懒加载，默认返回true
     */
    public boolean needLazyLoad() {
        return true;
    }

    /**
     * 显示网络错误
     */
    @Override
    public void showNetErrorView() {
        if (failLayout == null) {
            failLayout = getFailLayout();
        }
        if (failLayout == null) {
            return;
        }
        attachToContainer(failLayout);
        // Hiding pageView when it is contentView would also hide the fail layout just added inside
        // it.
        if (pageView != contentView) {
            pageView.setVisibility(View.GONE);
        }

        failLayout.getReloadLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap retries only while the network is connected; with no connection it does
                // nothing and the fail layout stays.
                if (getContext() != null && getContext().getApplicationContext() != null && NetworkUtils.isNetworkConnected(getContext().getApplicationContext())) {
                    onRetry();
                }
            }
        });
        failLayout.getRefreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() != null && getContext().getApplicationContext() != null && NetworkUtils.isNetworkConnected(getContext().getApplicationContext())) {
                    onRetry();
                }
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies R.anim.c and R.anim.b to every launch; getActivity() must be non-null, so the
        // fragment has to be attached.
        getActivity().overridePendingTransition(R.anim.c, R.anim.b);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.c, R.anim.b);
    }

    public void restoreContentView() {
        // 恢复ContentView的显示
        if (failLayout != null) {
            // Placeholders never created are skipped; removing one not currently shown has no
            // effect.
            removeFromContainer(failLayout);
        }
        if (emptyLayout != null) {
            removeFromContainer(emptyLayout);
        }
        if (pageView != contentView) {
            pageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重试事件
     */
    public void onRetry() {
        // Only clears the placeholders; subclasses that need to fetch again override this.
        restoreContentView();
    }

    public final void removeFromContainer(View view) {
        // Only direct children of contentView are removed.
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).removeView(view);
        }
    }

    /**
     * 显示空数据界面
     */
    public void showEmptyView(@DrawableRes int imgRes, String hint) {
        if (emptyLayout == null) {
            emptyLayout = getEmptyLayout();
        }
        if (emptyLayout == null) {
            return;
        }
        attachToContainer(emptyLayout);
        if (pageView != contentView) {
            pageView.setVisibility(View.GONE);
        }

        // Applied on each call, so the same cached layout can show a different image and hint each
        // time.
        emptyLayout.setEmptyImgRes(imgRes);
        emptyLayout.setEmptyTips(hint);
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return this;
    }

    /**
     * Subclasses that keep views found by id drop them here (they call it from onDestroyView).
     */
    public void clearViewCache() {
    }
}
