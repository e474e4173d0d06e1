package com.talreren.common.widget.recycler_view.base;

import java.util.List;

/**
 * Adapter of a swipe list; the list view hands it the presenter's items after each page.
 */
public interface ISwipeAdapter<E> {

    void setItems(List<E> items);
}
