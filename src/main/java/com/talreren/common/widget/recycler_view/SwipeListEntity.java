package com.talreren.common.widget.recycler_view;

import com.talreren.common.framework.network.ZAResponse;

/**
 * One page of a swipe list as the server answers it: {"hasNext":bool,"list":[…]}.
 */
public class SwipeListEntity<E> extends ZAResponse.ListData<E> {
}
