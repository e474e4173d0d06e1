/*
 * Offers Object-typed helpers for zipping five sources. The Function5 packer collects one value
 * from each source into a ZipObservables5, and the two Consumer<Disposable> notifiers call
 * notifyBegin on their subscriber when a subscription begins and is still live.
 */
package com.talreren.network.manager.zip;

import com.talreren.network.manager.ARequestManagerBuilder;
import com.talreren.network.retrofit.BaseSubscriber;
import com.talreren.network.zip.ZipObservables;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function5;

/**
 * Adds no fields or methods; holds only state from ARequestManagerBuilder. The nested classes
 * pack the zipped values and report begin on subscribe.
 */
public class Zip5RequestManagerBuilder<T1, T2, T3, T4, T5> extends ARequestManagerBuilder {

	public static class ZippedValuesPacker implements Function5<Object,Object,Object,Object,Object,ZipObservables.ZipObservables5<Object,Object,Object,Object,Object>>{
		@Override
		public ZipObservables.ZipObservables5<Object, Object, Object, Object, Object> apply(
			Object t1, Object t2, Object t3, Object t4, Object t5) throws Exception {
			// Arguments t1 through t5 are passed to the tuple constructor unchanged and in order.
			// With Object for every type, one packer instance suits any five source types.
			return new ZipObservables.ZipObservables5<Object, Object, Object, Object, Object>(t1, t2, t3, t4,
				t5);
		}
	}

	public static class FirstBeginNotifier implements Consumer<Disposable>{
		public BaseSubscriber subscriber;
		/**
		 * The subscriber must be set before this runs. If the disposable is already disposed,
		 * accept returns without reporting begin.
		 */
		@Override public void accept(Disposable disposable) throws Exception {
			if (disposable.isDisposed()) {
				return;
			}
			subscriber.notifyBegin();
		}
	}

	public static class SecondBeginNotifier implements Consumer<Disposable>{
		public BaseSubscriber subscriber;
		/**
		 * Same check and call as FirstBeginNotifier; keeping a second class lets it hold a
		 * different subscriber.
		 */
		@Override public void accept(Disposable disposable) throws Exception {
			if (disposable.isDisposed()) {
				return;
			}
			subscriber.notifyBegin();
		}
	}
}
