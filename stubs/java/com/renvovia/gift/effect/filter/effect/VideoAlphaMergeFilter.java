package com.renvovia.gift.effect.filter.effect;

import com.renvovia.gift.effect.filter.BasicFilter;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * Merges an effect video's colour half with its alpha half.
 */
public class VideoAlphaMergeFilter extends BasicFilter {
}
