package com.talreren.common.framework.network;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Holder class: it declares no fields or methods of its own, only the nested RequestTypeTagger.
 */
public class ObservableUtil {

    /**
     * Wraps each response together with this instance's requestType, so ZANetworkMergeCallback can
     * tell merged requests apart. Set requestType before the function is applied.
     */
    public static class RequestTypeTagger implements Function<ZAResponse<Object>, Observable<MergeRequestZAResponse<Object>>> {
        public int requestType;

        @Override
        public Observable<MergeRequestZAResponse<Object>> apply(ZAResponse<Object> t) {
            MergeRequestZAResponse<Object> zaResponse = new MergeRequestZAResponse<Object>();
            zaResponse.realResponse = t;
            zaResponse.requestType = requestType;
            return Observable.just(zaResponse);
        }
    }
}
