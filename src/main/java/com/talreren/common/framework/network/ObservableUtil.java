package com.talreren.common.framework.network;

/**
 * Empty holder class: it declares no fields or methods of its own.
 */
public class ObservableUtil {
}
