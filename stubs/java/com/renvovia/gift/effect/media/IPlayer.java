package com.renvovia.gift.effect.media;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * Marks a player of an effect video.
 */
public interface IPlayer {
}
