/*
 * Stand-in for SVGAPlayer's IAudioPlayer: the player of an animation's sound, as SvgaAudioPlayer
 * implements it. Each call returns the player for chaining.
 */
package com.opensource.svgaplayer.player;

public interface IAudioPlayer {
    IAudioPlayer path(String mediaPath);

    IAudioPlayer start();

    IAudioPlayer pause();

    IAudioPlayer resume();

    IAudioPlayer seekTo(int position);

    IAudioPlayer stop();

    IAudioPlayer release();
}
