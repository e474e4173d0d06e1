/*
 * Binds a SmartRefreshLayout to a LinearBasePresenter. Entering the refreshing state asks the
 * presenter to refresh, and entering direct loading asks it to load more. The presenter reports
 * back through the ILinearBaseView methods, and each result is forwarded unchanged to
 * receiveDataCallback when one is set. showLoading ends the load-more and hideLoading ends the
 * refresh. setPresenter must come before setModel, which uses the presenter without a null check.
 */
package com.talreren.common.widget.smart_refresh_layout;

import android.content.Context;
import android.util.AttributeSet;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.common.widget.linear_view.IBaseModel;
import com.talreren.common.widget.linear_view.IBaseView;
import com.talreren.common.widget.linear_view.ILinearBaseView;
import com.talreren.common.widget.linear_view.LinearBasePresenter;
import com.talreren.common.widget.linear_view.entity.ResultEntity;
import com.talreren.common.widget.refresh.ZAPullListenerImpl;
import com.talreren.network.entity.BaseEntity;

import java.util.ArrayList;

public class ZAMVPSmartRefreshLayout<E extends BaseEntity, T> extends ZASmartRefreshLayout implements IBaseView, ILinearBaseView<E, T> {

  /**
   * Target of every forwarded result; while null, results are dropped.
   */
  public ILinearBaseView<E, T> receiveDataCallback;
  public LinearBasePresenter<E, T> presenter;
  public ZAPullListenerImpl pullListener;

  public ZAMVPSmartRefreshLayout(Context context) {
    this(context, null);
  }

  public ZAMVPSmartRefreshLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZAMVPSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public LifecycleProvider<T> getLifecycleProvider() {
    return null;
  }

  public void setModel(IBaseModel<E> model) {
    presenter.setModel(model);
  }

  public void setPresenter(LinearBasePresenter<E, T> presenter) {
    this.presenter = presenter;
    // Registers this layout as the presenter's view so its results come back here; a null
    // presenter throws at this call.
    presenter.setView(this);
  }

  public void setReceiveDataCallback(ILinearBaseView<E, T> receiveDataCallback) {
    this.receiveDataCallback = receiveDataCallback;
  }

  @Override
  public void setStateDirectLoading(boolean noAnim) {
    super.setStateDirectLoading(noAnim);
    // Runs after the superclass has switched state; with no presenter the state still changes but
    // nothing is loaded.
    if (presenter != null) {
      presenter.loadMore(getContext());
    }
  }

  @Override
  public void setStateRefreshing() {
    super.setStateRefreshing();
    if (presenter == null) {
      return;
    }
    presenter.refresh(getContext());
  }

  @Override
  public void showLoading() {
    // Ends load-more: pullListener hears onFinishLoadMore first, then the layout finishes its own
    // load-more.
    if (pullListener != null) {
      pullListener.onFinishLoadMore();
    }
    finishLoadMore();
  }

  @Override
  public void hideLoading() {
    if (pullListener != null) {
      pullListener.onFinishRefresh();
    }
    finishRefresh();
  }

  @Override
  public void onResultReceived(ResultEntity<E> resultEntity) {
    if (receiveDataCallback != null) {
      receiveDataCallback.onResultReceived(resultEntity);
    }
  }

  @Override
  public void onRefreshDataLoaded(ArrayList<E> data, boolean hasMore) {
    if (receiveDataCallback != null) {
      receiveDataCallback.onRefreshDataLoaded(data, hasMore);
    }
  }

  @Override
  public void onMoreDataLoaded(ArrayList<E> data, boolean hasMore) {
    if (receiveDataCallback != null) {
      receiveDataCallback.onMoreDataLoaded(data, hasMore);
    }
  }

  @Override
  public void onEmpty(ResultEntity<E> resultEntity, String errorMessage, int errorCode) {
    if (receiveDataCallback != null) {
      receiveDataCallback.onEmpty(resultEntity, errorMessage, errorCode);
    }
  }

  @Override
  public void onLoadFailed() {
    if (receiveDataCallback != null) {
      receiveDataCallback.onLoadFailed();
    }
  }

  public static class NoModelPresenter extends LinearBasePresenter<BaseEntity, Object> {
    protected NoModelPresenter() {
      super(null);
    }

    @Override
    public IBaseModel<BaseEntity> createModel() {
      return null;
    }
  }
}
