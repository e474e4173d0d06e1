/*
 * MutableLiveData variant that also drops a new observer's first callback once a value exists.
 * Unlike CleanLiveData, it reads the value flag when the callback fires rather than at
 * registration. Forever wrappers are kept in a map keyed by the caller's observer, so
 * removeObserver detaches the registered wrapper.
 */
package com.talreren.base.mvvm.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 已设置过值后注册的观察者，不接收注册时下发的旧值
 */
public class MutableCleanLiveData<T> extends MutableLiveData<T> {

    /**
     * Raised only after a setValue has finished dispatching, and never cleared.
     */
    private boolean valueSet = false;

    private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            boolean delivered = false;

            @Override
            public void onChanged(T t) {
                // Flag read at dispatch time. With observer A active and no value yet, setValue(1)
                // reaches A because the flag flips only after super.setValue returns. An observer
                // B registered afterwards drops the replayed 1 and gets setValue(2).
                if (!MutableCleanLiveData.this.isValueSet() || delivered) {
                    observer.onChanged(t);
                }
                delivered = true;
            }
        });
    }

    @Override
    public void observeForever(@NonNull final Observer<? super T> observer) {
        Observer<T> wrapper = new Observer<T>() {
            boolean delivered = false;

            @Override
            public void onChanged(T t) {
                // An observer registered before any value, but not yet dispatched to, also drops
                // its first delivery if a value was set meanwhile.
                if (!MutableCleanLiveData.this.isValueSet() || delivered) {
                    observer.onChanged(t);
                }
                delivered = true;
            }
        };
        // Registering the same observer twice overwrites its entry, so only the latest wrapper is
        // found on removal.
        foreverWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.remove(observer);
        // Falls back to the caller's observer when no forever wrapper was recorded for it.
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void postValue(T value) {
        // The flag is set by setValue when the posted value is dispatched on the main thread.
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
        // This runs after super.setValue has already dispatched to observers.
        valueSet = true;
    }

    private boolean isValueSet() {
        return valueSet;
    }
}
