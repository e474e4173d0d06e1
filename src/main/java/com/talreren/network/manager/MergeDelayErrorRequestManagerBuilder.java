package com.talreren.network.manager;

import com.talreren.network.retrofit.BaseSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Adds no fields or methods; all state comes from ARequestManagerBuilder. The nested classes
 * report begin on subscribe.
 */
public class MergeDelayErrorRequestManagerBuilder<T> extends ARequestManagerBuilder {

	public static class FirstBeginNotifier implements Consumer<Disposable>{
		public BaseSubscriber subscriber;

		@Override public void accept(Disposable disposable) throws Exception {
			// An already disposed subscription returns early, so notifyBegin is never reported.
			if (disposable.isDisposed()) {
				return;
			}
			subscriber.notifyBegin();
		}

	}

	public static class SecondBeginNotifier implements Consumer<Disposable>{
		public BaseSubscriber subscriber;

		@Override public void accept(Disposable disposable) throws Exception {
			// When disposed before subscribe finishes, begin is not signalled to the subscriber.
			if (disposable.isDisposed()) {
				return;
			}
			subscriber.notifyBegin();
		}
	}
}
