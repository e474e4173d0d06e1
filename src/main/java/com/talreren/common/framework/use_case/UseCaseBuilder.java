/*
 * Wraps a use case's exe() in an RxJava Observable, cut off at the provider's destroy event
 * through RxLifecycle, and turns the stream's events into Callback hooks. All four public entry
 * points lead to execute(Callback); with a null callback the work still runs, but no hook is
 * called.
 */
package com.talreren.common.framework.use_case;

import android.app.Activity;

import com.talreren.log.LogUtils;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs UseCase.exe() on an io thread and reports to the Callback on the main thread. A null
 * result is passed on as onNext(null).
 */
public class UseCaseBuilder<T> {

    /**
     * RxJava 2 treats a null from fromCallable as an error, so a null exe() result travels as this
     * marker and is turned back into null in onNext by an identity check.
     */
    private static final Object NULL_RESULT = new Object();

    private final LifecycleProvider lifecycleProvider;
    private final UseCase<T> useCase;

    /**
     * Package-private, so builders come from UseCaseManager; a null lifecycleProvider leaves the
     * work unbound.
     */
    UseCaseBuilder(LifecycleProvider lifecycleProvider, UseCase<T> useCase) {
        this.lifecycleProvider = lifecycleProvider;
        this.useCase = useCase;
    }

    public void execute() {
        execute(null);
    }

    public void callback(Callback<T> callback) {
        execute(callback);
    }

    public void subscribe(Callback<T> callback) {
        execute(callback);
    }

    public void start(Callback<T> callback) {
        execute(callback);
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback<T> callback) {
        Observable<Object> observable = Observable.fromCallable(() -> {
            T result = useCase.exe();
            return result == null ? NULL_RESULT : result;
        });
        // An Activity provider is bound to ActivityEvent.DESTROY, and any other non-null provider
        // is taken as a fragment one and bound to FragmentEvent.DESTROY.
        if (lifecycleProvider instanceof Activity) {
            observable = observable.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
        } else if (lifecycleProvider != null) {
            observable = observable.compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY));
        }
        // Runs on the caller's thread before subscribing, so it precedes the io work.
        if (callback != null) {
            callback.onStart();
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    public void onNext(Object result) {
                        if (callback != null) {
                            callback.onNext(result == NULL_RESULT ? null : (T) result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by exe() arrive here and are logged even without a
                        // callback; onEnd follows onError, so onEnd ends both paths.
                        LogUtils.error("UseCase", String.valueOf(e));
                        if (callback != null) {
                            callback.onError(e);
                            callback.onEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                            callback.onEnd();
                        }
                    }
                });
    }
}
