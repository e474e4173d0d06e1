package com.talreren.network.manager.zip;

import com.talreren.network.retrofit.BaseSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class Zip7RequestManagerBuilder$3 implements Consumer<Disposable>{
	public BaseSubscriber subscriber;
	@Override public void accept(Disposable disposable) throws Exception {
		// An already disposed subscription returns early, so begin is never signalled.
		if (disposable.isDisposed()) {
			return;
		}
		subscriber.notifyBegin();
	}
}
