package com.talreren.near.mine.constants;

/**
 * 关于我
 */
public interface MinePreferenceKey {
}
