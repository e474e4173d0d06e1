package com.talreren.business.utils.activity;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

/**
 * The view-less fragment that ZAActivityResults adds to an activity: it starts an activity for a
 * result and hands the result to the callback given for that request code.
 */
public class ZABlankFragment extends Fragment {

    private final SparseArray<IRequestCallback> callbacks = new SparseArray<>();

    public static ZABlankFragment newInstance() {
        return new ZABlankFragment();
    }

    public void startForResult(Intent intent, int requestCode, IRequestCallback callback) {
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IRequestCallback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(requestCode, resultCode, data);
        }
    }
}
