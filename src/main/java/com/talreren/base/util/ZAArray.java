/*
 * An ArrayList that rejects elements already present, checked with contains and so with equals.
 * Each add and addAll override is synchronized and filters duplicates both against the list and
 * within the incoming collection; add(int, E) ignores a duplicate silently.
 */
package com.talreren.base.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZAArray<E> extends ArrayList<E> {

    @Override
    public synchronized boolean add(E e) {
        if (!contains(e)) {
            return super.add(e);
        }
        return false;
    }

    @Override
    public synchronized boolean addAll(Collection<? extends E> collection) {
        // A null collection is treated as a successful no-op and returns true.
        if (collection == null) {
            return true;
        }
        List<E> waitAddValues = new ArrayList<>();
        for (E e : collection) {
            if (!contains(e) && !waitAddValues.contains(e)) {
                waitAddValues.add(e);
            }
        }
        // Example: on [a, b], addAll([b, c, c]) adds only c and returns true; if every element is
        // a duplicate, the list is unchanged and false is returned.
        return super.addAll(waitAddValues);
    }

    @Override
    public synchronized void add(int index, E element) {
        if (!contains(element)) {
            super.add(index, element);
        }
    }

    @Override
    public synchronized boolean addAll(int index, Collection<? extends E> collection) {
        if (collection == null) {
            return true;
        }
        List<E> waitAddValues = new ArrayList<>();
        for (E e : collection) {
            if (!contains(e) && !waitAddValues.contains(e)) {
                waitAddValues.add(e);
            }
        }
        return super.addAll(index, waitAddValues);
    }

}
