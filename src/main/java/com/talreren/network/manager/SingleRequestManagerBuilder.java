package com.talreren.network.manager;

import com.talreren.network.Callback;
import com.talreren.network.RetryWhenHandler;
import com.talreren.network.retrofit.BaseSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SingleRequestManagerBuilder<T> extends ARequestManagerBuilder {

    public Observable<T> observable;
    /**
     * Passed to RetryWhenHandler on each subscribe; the default is 3.
     */
    public int retryCount = 3;

    /**
     * 设置 observable
     *
     * @param observable Observable
     * @return SingleRequestManagerBuilder
     */
    public SingleRequestManagerBuilder setObservable(Observable<T> observable) {
        this.observable = observable;
        return this;
    }

    public SingleRequestManagerBuilder setRetryCount(int retryCount)
    {
        // Stored as given, with no range check.
        this.retryCount = retryCount;
        return this;
    }

    /**
     * With true the request is not bound to the lifecycle provider, so it finishes (and calls back)
     * after the screen that started it is gone, as uploads that run in the background need.
     */
    public SingleRequestManagerBuilder<T> ignoreLifecycle(boolean ignoreLifecycle) {
        if (ignoreLifecycle) {
            setLifecycleProvider(null);
        }
        return this;
    }

    /**
     * 设置 是否在当前线程直接订阅
     *
     * @param delayError boolean
     * @return SingleRequestManagerBuilder
     */
    public SingleRequestManagerBuilder<T> withDelayError(boolean delayError) {
        super.setDelayError(delayError);
        return this;
    }

    /**
     * 发布消息
     *
     * @param callback 接收结果回调
     */
    public void subscribe(Callback<T> callback) {
        BaseSubscriber subscriber = new BaseSubscriber<>(callback);
        // The bound result replaces the field, so a second subscribe call binds the lifecycle
        // again on top.
        this.observable = applyLifecycle(observable);
        // This path has no subscribeOn or observeOn, so the request and callbacks run on the
        // subscribing thread.
        if (delayError) {
            //直接 subscribe
            observable
                .doOnSubscribe(disposable -> handleSubscribe(subscriber, disposable))
                .retryWhen(new RetryWhenHandler(subscriber, retryCount))
                .subscribe(subscriber);

        } else {
            // The later main-thread subscribeOn decides where notifyBegin runs. The earlier
            // subscribeOn moves the upstream subscription off the main thread.
            observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposable.isDisposed()) {
                            return;
                        }
                        subscriber.notifyBegin();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWhenHandler(subscriber, retryCount))
                .subscribe(subscriber);
        }
    }

    /**
     * Same as subscribe, the form most callers use.
     */
    public void callback(Callback<T> callback) {
        subscribe(callback);
    }

    /**
     * Used by the delay-error path and skips notifyBegin when the disposable is already disposed.
     */
    public static void handleSubscribe(
        BaseSubscriber subscriber, Disposable disposable) throws Exception {
        if (disposable.isDisposed()) {
            return;
        }
        subscriber.notifyBegin();
    }

}
