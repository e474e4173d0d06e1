/*
 * Decides, for each error of an RxJava retryWhen chain, whether to resubscribe after a delay or
 * pass the error on. It checks connectivity first, then whether ZANetwork's config lists backup
 * hosts, then the error type. With backup hosts it allows one retry per subscriber after
 * reinitialising the host. Without them it counts retries on this instance against maxRetries.
 */
package com.talreren.network;

import com.talreren.network.retrofit.BaseSubscriber;
import com.talreren.network.retrofit.ZARetrofit;
import com.talreren.network.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class RetryWhenHandler implements Function<Observable<? extends Throwable>, Observable<?>> {
    /**
     * Used only when no backup hosts are set; it is never reset, so one instance allows maxRetries
     * retries in total.
     */
    private int retryCount;
    private int maxRetries;
    /**
     * Seconds, as passed to Observable.timer; the shorter constructors use 3.
     */
    private long retryDelay;
    private BaseSubscriber subscriber;

    public RetryWhenHandler(BaseSubscriber subscriber, long retryDelay, int maxRetries) {
        this.subscriber = subscriber;
        this.retryDelay = retryDelay;
        this.maxRetries = maxRetries;
        retryCount = 0;
    }

    public RetryWhenHandler(BaseSubscriber subscriber, int maxRetries) {
        this(subscriber, 3L, maxRetries);
    }

    public RetryWhenHandler(BaseSubscriber subscriber) {
        this(subscriber, 3L, 3);
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable throwable) {
                // 无网络连接时不进行重试
                if (!NetworkUtils.isNetworkConnected(ZANetwork.getAppContext())){
                    return Observable.error(throwable);
                }
                // 配置了备份域名时，遇到网络异常则重新初始化 host 后重试一次
                if (ZANetwork.getConfig().getBackupHosts() != null && ZANetwork.getConfig().getBackupHosts().length != 0){

                    // Precedence reads this as (none of the three types) || canceled, so any other
                    // error, or a subscriber already flagged, ends the chain.
                    if (!(throwable instanceof UnknownHostException) && !(throwable instanceof SocketException) && !(throwable instanceof HttpException)
                            || getSubscriber().isCanceled()){
                        return Observable.error(throwable);
                    }
                    // Sets the flag tested above, so the next network error on this path is passed
                    // on; maxRetries is not consulted here.
                    getSubscriber().setCanceled(true);
                    ZARetrofit.getInstance().initHost();
                    return Observable.timer(getRetryDelay(), TimeUnit.SECONDS);
                }

                if (getRetryCount() < getMaxRetries() &&
                        (throwable instanceof UnknownHostException
                                || throwable instanceof SocketException
                                || throwable instanceof HttpException)) {
                    // With maxRetries 3, errors one to three see counts 0, 1 and 2, and each waits
                    // retryDelay seconds; the fourth fails 3 < 3 and is passed on.
                    incrementRetryCount();
                    return Observable.timer(getRetryDelay(), TimeUnit.SECONDS);
                }

                return Observable.error(throwable);
            }
        });
    }

    private int getRetryCount() {
        return retryCount;
    }

    private void incrementRetryCount() {
        retryCount++;
    }

    private int getMaxRetries() {
        return maxRetries;
    }

    private long getRetryDelay() {
        return retryDelay;
    }

    private BaseSubscriber getSubscriber(){return subscriber;}
}
