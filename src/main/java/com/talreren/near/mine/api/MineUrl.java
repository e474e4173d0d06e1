package com.talreren.near.mine.api;

/**
 * 关于我
 */
public interface MineUrl {
}
