/*
 * Fragment base that links an optional presenter to the fragment lifecycle. The presenter in the
 * public field gets this fragment as its view in onCreate and is detached in onDestroy.
 */
package com.talreren.common.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talreren.common.base.BasicFragment;

public abstract class BasicMvpFragment<P extends IPresenter> extends BasicFragment implements IView {
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing here creates a presenter, so the field must be set before onCreate runs; a null
        // field skips the attach.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
