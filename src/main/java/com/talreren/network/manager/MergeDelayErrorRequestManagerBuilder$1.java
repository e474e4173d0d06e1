package com.talreren.network.manager;

import com.talreren.network.retrofit.BaseSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MergeDelayErrorRequestManagerBuilder$1 implements Consumer<Disposable>{
	public BaseSubscriber subscriber;

	@Override public void accept(Disposable disposable) throws Exception {
		// An already disposed subscription returns early, so notifyBegin is never reported.
		if (disposable.isDisposed()) {
			return;
		}
		subscriber.notifyBegin();
	}

}
