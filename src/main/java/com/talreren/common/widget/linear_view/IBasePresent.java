package com.talreren.common.widget.linear_view;

import android.content.Context;

/**
 * Presenter of a paged list: refreshes from the first page or loads the next one into its view.
 */
public interface IBasePresent {

    void refresh(Context context);

    void loadMore(Context context);

    void setView(IBaseView view);
}
