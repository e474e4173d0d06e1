/*
 * Implements all eleven SvgaAudioPlayer.OnPlayerStateChangeListener callbacks with empty bodies,
 * so a caller can subclass it and override only the events it cares about.
 */
package com.opensource.svgaplayer.player;

/**
 * 简单实现的状态变更Listener
 */
public class SimpleStateChangeListener implements SvgaAudioPlayer.OnPlayerStateChangeListener {

    private static final String TAG = "statechange";

    @Override
    public void onPreparing(String musicPath) {

    }

    @Override
    public void onPlaying(String musicPath) {

    }

    @Override
    public void onCompletion(String musicPath) {

    }

    @Override
    public void onBufferingUpdate(int percent, String dataSource) {

    }

    @Override
    public void onPause(String musicPath) {

    }

    @Override
    public void onStop(String musicPath) {

    }

    @Override
    public void onSeeking(int position, String musicPath) {

    }

    /**
     * Receives the current playback position in milliseconds, which the player sends every 100 ms
     * while it is playing.
     */
    @Override
    public void onProgress(int duration, String musicPath) {

    }

    @Override
    public void onGetMaxDuration(int maxDuration, String musicPath) {

    }

    @Override
    public void onError(String errorMessage, String musicPath) {

    }

    @Override
    public void onRelease(String musicPath) {

    }

}
