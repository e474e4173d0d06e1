package com.talreren.base.mvvm.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * 已设置过值后注册的观察者，不接收注册时下发的旧值
 */
public abstract class CleanLiveData<T> extends LiveData<T> {

    /**
     * Turns true on the first set or post and never resets.
     */
    private boolean valueSet = false;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Each registration is wrapped, so the first callback can be dropped per observer.
        super.observe(owner, new Observer<T>() {
            boolean delivered = false;

            @Override
            public void onChanged(T t) {
                // Drops only the first callback, the replay of an existing value, once a value has
                // been set.
                if (!CleanLiveData.this.isValueSet() || delivered) {
                    observer.onChanged(t);
                }
                delivered = true;
            }
        });
    }

    @Override
    public void observeForever(@NonNull final Observer<? super T> observer) {
        super.observeForever(new Observer<T>() {
            boolean delivered = false;

            @Override
            public void onChanged(T t) {
                if (!CleanLiveData.this.isValueSet() || delivered) {
                    observer.onChanged(t);
                }
                delivered = true;
            }
        });
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
        valueSet = true;
    }

    @Override
    @MainThread
    public void setValue(T value) {
        // The flag is set after dispatch, so observers added before any value still get the first
        // value.
        super.setValue(value);
        valueSet = true;
    }

    private boolean isValueSet() {
        return valueSet;
    }
}
