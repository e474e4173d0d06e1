/*
 * Forwards each Android click to a shared Listener together with the integer source id fixed at
 * construction, so one Listener can tell apart the views it is attached to.
 */
package com.talreren.near.login.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onViewClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onViewClick(int sourceId, android.view.View callbackArg_0);
    }
}
