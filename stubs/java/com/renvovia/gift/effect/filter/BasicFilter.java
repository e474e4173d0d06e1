package com.renvovia.gift.effect.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * A filter passes its input on to the targets added to it.
 */
public class BasicFilter {
    public final List<Object> targets = new ArrayList<>();

    public void addTarget(Object target) {
        targets.add(target);
    }
}
