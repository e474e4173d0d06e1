package com.talreren.network.manager.zip;

import com.talreren.network.retrofit.BaseSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class Zip3RequestManagerBuilder$2 implements Consumer<Disposable>{
	public BaseSubscriber subscriber;
	@Override public void accept(Disposable disposable) throws Exception {
		// Skips notifyBegin when the disposable is already disposed on subscribe.
		if (disposable.isDisposed()) {
			return;
		}
		subscriber.notifyBegin();
	}
}
