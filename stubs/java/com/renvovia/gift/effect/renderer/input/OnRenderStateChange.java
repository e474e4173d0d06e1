package com.renvovia.gift.effect.renderer.input;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * Told when a renderer wants a new frame drawn and when it is ready.
 */
public interface OnRenderStateChange {
    void onRenderRequested();

    void onRenderReady();
}
