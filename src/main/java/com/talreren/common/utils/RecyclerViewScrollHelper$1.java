package com.talreren.common.utils;

/**
 * helper must be assigned before run(), because it is called without a null check.
 */
public class RecyclerViewScrollHelper$1 implements Runnable {

    @Override
    public void run() {
        helper.updateScrollState();
    }

    public RecyclerViewScrollHelper helper;
}
