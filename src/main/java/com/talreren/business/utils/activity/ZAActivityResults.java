/*
 * Routes startForResult through a headless ZABlankFragment kept in the activity's support
 * FragmentManager under the tag "ZAActivityResults". The fragment is resolved lazily on the first
 * startForResult: an existing fragment with that tag is reused, and otherwise a new one is added
 * and committed at once. The Lazy holder caches the result, so later calls on the same instance
 * skip the lookup.
 */
package com.talreren.business.utils.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ZAActivityResults {
    public static final String TAG = "ZAActivityResults";
    public Lazy<ZABlankFragment> fragmentLazy;

    public ZAActivityResults(@NonNull FragmentActivity activity) {
        fragmentLazy = createLazyFragment(activity.getSupportFragmentManager());
    }

    public static ZABlankFragment getFragmentFor(ZAActivityResults results, FragmentManager fm) {
        return results.findOrCreateFragment(fm);
    }

    public final ZABlankFragment findFragment(@NonNull FragmentManager fm) {
        return (ZABlankFragment) fm.findFragmentByTag(TAG);
    }

    @NonNull
    public final Lazy<ZABlankFragment> createLazyFragment(@NonNull final FragmentManager fm) {
        return new Lazy<ZABlankFragment>() {
            public ZABlankFragment fragment;

            @Override
            public synchronized ZABlankFragment get() {
                if (fragment == null) {
                    // fragment存在时能复用则复用,不存在则添加
                    fragment = ZAActivityResults.getFragmentFor(ZAActivityResults.this, fm);
                }
                return fragment;
            }
        };
    }

    public final ZABlankFragment findOrCreateFragment(@NonNull FragmentManager fm) {
        ZABlankFragment fragment = findFragment(fm);
        boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = ZABlankFragment.newInstance();
            // commitAllowingStateLoss lets the add go through even after the activity state is
            // saved; executePendingTransactions then runs it immediately, so the fragment is
            // attached before it is used and a later findFragmentByTag finds it.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public void startForResult(Intent intent, int requestCode, IRequestCallback callback) {
        fragmentLazy.get().startForResult(intent, requestCode, callback);
    }

    /**
     * Lazily provides a value.
     *
     * @param <V> The type of the value.
     */
    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }
}
