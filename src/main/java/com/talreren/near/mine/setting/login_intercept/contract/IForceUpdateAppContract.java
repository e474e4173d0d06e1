/*
 * Pairs a presenter with a view for the forced-update flow; the presenter side declares no
 * methods.
 */
package com.talreren.near.mine.setting.login_intercept.contract;

import com.talreren.base.frame.view.BaseView;
import com.talreren.near.mine.setting.login_intercept.entity.ForceUpdateEntity;

/**
 * 更新app contract
 */
public interface IForceUpdateAppContract {
    interface IPresenter {

    }

    interface IView extends BaseView {
        void showForceUpdate(ForceUpdateEntity updateAppEntity);
    }
}
