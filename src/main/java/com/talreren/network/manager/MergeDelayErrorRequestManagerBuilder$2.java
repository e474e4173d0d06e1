package com.talreren.network.manager;

import com.talreren.network.retrofit.BaseSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MergeDelayErrorRequestManagerBuilder$2 implements Consumer<Disposable>{
	public BaseSubscriber subscriber;

	@Override public void accept(Disposable disposable) throws Exception {
		// When disposed before subscribe finishes, begin is not signalled to the subscriber.
		if (disposable.isDisposed()) {
			return;
		}
		subscriber.notifyBegin();
	}
}
