/*
 * Holds the settings shared by request builders and a transformer for the usual threading. The
 * setters return the builder so calls chain, and applyLifecycle hands the observable and the
 * current provider to LifecycleUtils.bindLifecycle.
 */
package com.talreren.network.manager;

import com.talreren.network.RetryWhenHandler;
import com.talreren.network.retrofit.BaseSubscriber;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.network.utils.LifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ARequestManagerBuilder {

    public LifecycleProvider lifecycleProvider;
    public boolean delayError = false;

    public <T> Observable<T> applyLifecycle(Observable<T> observable) {
        return LifecycleUtils.bindLifecycle(observable, lifecycleProvider);
    }

    public ARequestManagerBuilder setDelayError(boolean delayError) {
        this.delayError = delayError;
        return this;
    }

    public ARequestManagerBuilder setLifecycleProvider(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        return this;
    }

	public static final class SchedulingRetryTransformer implements ObservableTransformer<Object,Object>{
		public BaseSubscriber subscriber;

		/**
		 * The subscriber field is read when apply runs and passed to RetryWhenHandler, so it must
		 * be assigned first. Subscription and disposal run on the io scheduler, while items are
		 * observed on the Android main thread.
		 */
		@Override public ObservableSource<Object> apply(Observable<Object> upstream) {
			return upstream
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.retryWhen(new RetryWhenHandler(subscriber));
		}
	}
}
