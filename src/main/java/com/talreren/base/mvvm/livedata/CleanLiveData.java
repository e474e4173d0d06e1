/*
 * LiveData whose observers skip the value replayed at registration when a value has already been
 * set, so late subscribers see only later updates. Each registration records whether a value
 * exists at that moment and wraps the observer to drop its first callback in that case. Forever
 * wrappers are stored in a map keyed by the caller's observer, so removeObserver can find and
 * detach the wrapper that was really registered.
 */
package com.talreren.base.mvvm.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 已设置过值后注册的观察者，不接收注册时下发的旧值
 */
public abstract class CleanLiveData<T> extends LiveData<T> {

    /**
     * This flag is raised by any set or post and is never cleared.
     */
    private boolean valueSet = false;

    private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Snapshot taken at registration. For example, after setValue(1) a new observer drops the
        // replayed 1 and receives a later setValue(2). If two values arrive while the owner is
        // inactive, LiveData delivers only the latest, and that delivery is the one dropped.
        final boolean hadValue = isValueSet();
        super.observe(owner, new Observer<T>() {
            boolean delivered = false;

            @Override
            public void onChanged(T t) {
                // Drops only the first callback, the replay of an existing value, when a value had
                // been set before registration.
                if (!hadValue || delivered) {
                    observer.onChanged(t);
                }
                delivered = true;
            }
        });
    }

    @Override
    public void observeForever(@NonNull final Observer<? super T> observer) {
        final boolean hadValue = isValueSet();
        Observer<T> wrapper = new Observer<T>() {
            boolean delivered = false;

            @Override
            public void onChanged(T t) {
                if (!hadValue || delivered) {
                    observer.onChanged(t);
                }
                delivered = true;
            }
        };
        // Registering the same observer twice replaces its map entry, so only the newest wrapper
        // can be reached through removeObserver.
        foreverWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    @MainThread
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.remove(observer);
        // When no forever wrapper is recorded, the caller's own observer is passed on unchanged.
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
        // The flag rises at post time, before the main-thread dispatch. An observer registered in
        // between therefore treats that pending value as the replay and drops it.
        valueSet = true;
    }

    @Override
    @MainThread
    public void setValue(T value) {
        super.setValue(value);
        valueSet = true;
    }

    private boolean isValueSet() {
        return valueSet;
    }
}
