/*
 * Tracks two flags for a fragment hosted in a tab: whether its view exists and whether the user
 * can see it. onViewCreated and setUserVisibleHint each set their own flag and then call
 * tryLoadData, which acts only once both are true. onDestroyView clears both, so a recreated view
 * has to be seen again before the pair lines up.
 */
package com.talreren.common.framework;

import android.os.Bundle;
import android.view.View;

import com.talreren.base.frame.fragment.BaseTitleFragment;

/**
 * description: 适应于TabLayout下的fragment.
 **/

public abstract class BaseTabFragment extends BaseTitleFragment {

    public boolean viewCreated;
    public boolean userVisible;

    /**
     * 当view已创建且用户可见时，重置这两个状态
     */
    public final void tryLoadData() {
        if (this.viewCreated && this.userVisible) {
            // Both flags drop back to false, so tryLoadData does nothing more until a new
            // onViewCreated and a new visible hint have both happened.
            this.userVisible = this.viewCreated = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = this.userVisible = false;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated = true;
        // The flag is set before the check so that a tab that was already marked visible completes
        // the pair here.
        this.tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            this.userVisible = true;
            this.tryLoadData();
        } else {
            this.userVisible = false;
        }
    }
}
