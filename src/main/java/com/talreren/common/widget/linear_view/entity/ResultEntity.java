package com.talreren.common.widget.linear_view.entity;

import com.talreren.common.framework.network.ZAResponse;

/**
 * One page of a linear list as the server answers it: {"hasNext":bool,"list":[…]}.
 */
public class ResultEntity<E> extends ZAResponse.ListData<E> {
}
