package com.renvovia.gift.effect.media;

import android.content.Context;
import android.view.Surface;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * Keeps the video source, looping flag and surface; no video is decoded, so play() shows nothing.
 */
public class VideoPlayerHelper implements IPlayer {
    public Context context;
    public String dataSource;
    public boolean looping;
    public Surface surface;
    public boolean playing;

    public void init(Context context) {
        this.context = context;
    }

    public IPlayer setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public IPlayer play() {
        playing = dataSource != null && !dataSource.isEmpty();
        return this;
    }

    public void release() {
        playing = false;
        surface = null;
    }
}
