package com.talreren.album;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talreren.album.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Entry of the album picker: from(host).choose(types) gives a SelectionCreator that writes the
 * options into SelectionSpec; MatisseActivity reads them from there and answers with the chosen
 * items in its result Intent.
 */
public final class Matisse {

    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;

    private Matisse(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /**
     * Paths of the chosen media, in the order they were picked; null when the Intent has none.
     */
    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    /**
     * Starts a fresh SelectionSpec showing only the given types.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    @Nullable
    Activity getActivity() {
        return activityRef.get();
    }

    @Nullable
    Fragment getFragment() {
        return fragmentRef.get();
    }
}
