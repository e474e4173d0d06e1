package com.talreren.network.manager;

import com.talreren.network.RetryWhenHandler;
import com.talreren.network.retrofit.BaseSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ARequestManagerBuilder$1 implements ObservableTransformer<Object,Object>{
	/**
	 * Must be set before apply runs, because RetryWhenHandler captures it there.
	 */
	public BaseSubscriber subscriber;

	/**
	 * retryWhen is last, so each retry resubscribes through the scheduler operators above it;
	 * results arrive on the main thread.
	 */
	@Override public ObservableSource<Object> apply(Observable<Object> upstream) {
		return upstream
			.subscribeOn(Schedulers.io())
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.retryWhen(new RetryWhenHandler(subscriber));
	}
}
