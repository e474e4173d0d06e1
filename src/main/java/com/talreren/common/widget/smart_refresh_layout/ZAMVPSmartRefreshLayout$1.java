package com.talreren.common.widget.smart_refresh_layout;

import com.talreren.common.widget.linear_view.IBaseModel;
import com.talreren.common.widget.linear_view.LinearBasePresenter;
import com.talreren.network.entity.BaseEntity;

/**
 * Passes null to the base constructor. createModel always returns null here.
 */
public class ZAMVPSmartRefreshLayout$1 extends LinearBasePresenter<BaseEntity, Object> {
  protected ZAMVPSmartRefreshLayout$1() {
    super(null);
  }

  @Override
  public IBaseModel<BaseEntity> createModel() {
    return null;
  }
}
