/*
 * Wraps a UseCase in an RxJava Observable and runs it with configurable threads, optional
 * lifecycle binding and translation of stream events into Callback calls. fromUseCase must run
 * before execute, which reads the stored observable; the lifecycle provider and the two thread
 * flags also take effect only if set before execute. On each subscription the source calls execute
 * once: a non-null result is emitted and then completed, a null result becomes an error carrying a
 * marker message, and a thrown exception becomes an error. BaseSubscriber turns that marker back
 * into onNext(null), so callers see null as an ordinary result.
 */
package com.talreren.lib.qms.fluency.use_case;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.zaloggo.utils.SystemUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class UseCaseBuilder<T> {

    /**
     * Selects which DESTROY event ends the stream; a provider that is neither an Activity nor a
     * Fragment, or null, leaves the stream unbound.
     */
    public LifecycleProvider lifecycleProvider;
    // 该使用场景的业务源是否在主线程
    public boolean           sourceOnMain = false;
    // 输出的结果是否在主线程
    public boolean           resultOnMain = true;
    /**
     * Set by fromUseCase, then replaced by its lifecycle-bound form each time execute runs.
     */
    public Observable<T>     observable;

    public UseCaseBuilder<T> fromUseCase(UseCase<T> useCase) {
        observable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    T result = useCase.execute();
                    if (result != null) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    } else {
                        // RxJava 2 cannot emit null, so a null result is signalled as an error
                        // whose marker message BaseSubscriber recognises.
                        emitter.onError(new Exception(BaseSubscriber.NULL_OBJECT_EXCEPTION));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
        return this;
    }

    public final Observable<T> bindLifecycle(Observable<T> obx) {
        if (lifecycleProvider != null) {
            if (lifecycleProvider instanceof Activity) {
                return obx.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
            } else if (lifecycleProvider instanceof Fragment || lifecycleProvider instanceof android.app.Fragment) {
                return obx.compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY));
            }
        }
        return obx;
    }

    public void execute(Callback<T> callback) {
        final BaseSubscriber<T> subscriber = new BaseSubscriber<T>(callback);
        observable = bindLifecycle(observable);
        // The first subscribeOn, nearest the source, decides where the use case runs (io by
        // default). The second only sets the thread that performs the subscription below it, which
        // is where doOnSubscribe, and so onStart, runs: with the defaults that is the main thread.
        // observeOn then delivers onNext, onError and onComplete on the result thread.
        observable.subscribeOn(sourceOnMain ? AndroidSchedulers.mainThread() : Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Skips onStart when the subscription was already disposed before it
                        // began.
                        if (disposable.isDisposed())
                            return;
                        subscriber.notifyStart();
                    }
                })
                .subscribeOn(resultOnMain ? AndroidSchedulers.mainThread() : Schedulers.io())
                .unsubscribeOn(sourceOnMain ? AndroidSchedulers.mainThread() : Schedulers.io())
                .observeOn(resultOnMain ? AndroidSchedulers.mainThread() : Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Same as execute, the form the callers use.
     */
    public void subscribe(Callback<T> callback) {
        execute(callback);
    }

    public UseCaseBuilder<T> setLifecycleProvider(LifecycleProvider provider) {
        lifecycleProvider = provider;
        return this;
    }

    /**
     * Adapts stream events to a Callback and pairs each terminal event with onFinish. Success
     * gives onNext, onComplete, onFinish; failure gives onError, onFinish. With a null callback
     * every event is a no-op.
     */
    public static class BaseSubscriber<T> extends DefaultObserver<T> {

        public Callback<T> callback;

        public BaseSubscriber(Callback<T> callback) {
            this.callback = callback;
        }

        public void notifyStart() {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onComplete() {
            if (callback != null) {
                callback.onComplete();
                callback.onFinish();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The marker message identifies a null use case result. For example, EmptyUseCase ends
            // here, and its callback receives onNext(null), onComplete and onFinish instead of an
            // error.
            if (e instanceof Exception && NULL_OBJECT_EXCEPTION.equals(e.getMessage())) {
                if (callback != null) {
                    callback.onNext(null);
                    callback.onComplete();
                    callback.onFinish();
                }
            } else {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                    callback.onFinish();
                }
            }
        }


        @Override
        public void onNext(T o) {
            if (callback != null) {
                try {
                    // An exception thrown by the callback is caught, passed to onError and
                    // reported at level 6 under the name framework. The stream itself keeps going,
                    // so the later onComplete still reaches the callback.
                    callback.onNext(o);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                    DataSystem.newNamedCodeBuilder("framework")
                            .setLevel(6)
                            .report(SystemUtils.getStackTraceString(e));
                }
            }
        }

        /**
         * Private, but fromUseCase can still reach it because UseCaseBuilder encloses this nested
         * class.
         */
        private static final String NULL_OBJECT_EXCEPTION = "Execute use case result is null!";
    }

}
