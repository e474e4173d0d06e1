package com.talreren.common.utils;

import android.app.SharedElementCallback;
import android.view.View;

import java.util.List;

/**
 * Has no fields or methods. The transition callback is kept in the nested
 * ShowOnEndSharedElementCallback.
 */
public class SharedElementUtils {

    public static class ShowOnEndSharedElementCallback extends SharedElementCallback {
        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
            // After the shared-element transition ends, every shared view is made visible again,
            // whatever its visibility was before.
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            for (View view : sharedElements) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
