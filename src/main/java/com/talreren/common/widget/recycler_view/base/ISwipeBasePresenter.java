package com.talreren.common.widget.recycler_view.base;

import java.util.List;

/**
 * Presenter of a swipe list: pages its model and tells its view when a page is in.
 */
public interface ISwipeBasePresenter<E> {

    void refresh();

    void loadMore();

    List<E> getItems();

    boolean isHasNext();
}
