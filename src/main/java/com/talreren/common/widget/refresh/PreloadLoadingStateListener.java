package com.talreren.common.widget.refresh;

/**
 * Told by ZARefreshLayout and ZASmartRefreshLayout when a refresh or load-more starts or ends, so a
 * preloading scroll listener (RecyclerViewPreloadImpl) does not ask for the next page twice.
 */
public interface PreloadLoadingStateListener {

    void setLoading(boolean isLoading);

    /**
     * The form the refresh layouts call.
     */
    default void onLoadingStateChanged(boolean isLoading) {
        setLoading(isLoading);
    }
}
