package com.talreren.near.mine.constants;

/**
 * 广播ACTION
 */
public interface MineBroadcastAction {
}
