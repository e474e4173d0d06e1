package com.talreren.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talreren.album.engine.ImageEngine;
import com.talreren.album.filter.Filter;
import com.talreren.album.internal.entity.CaptureStrategy;
import com.talreren.album.internal.entity.SelectionSpec;
import com.talreren.album.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Builder over the shared SelectionSpec; every setter writes straight into it, so the spec holds
 * the options as soon as they are set, whether or not the picker is started from here.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        spec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        spec.originalable = enable;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        spec.showPreview = showPreview;
        return this;
    }

    /**
     * Values below 1 are refused.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        spec.autoHideToolbar = enable;
        return this;
    }

    /**
     * In MB: with the original toggle on, a pick larger than this is refused.
     */
    public SelectionCreator maxOriginalSize(int size) {
        spec.originalMaxSize = size;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (spec.filters == null) {
            spec.filters = new ArrayList<>();
        }
        spec.filters.add(filter);
        return this;
    }

    /**
     * Pixel width a grid cell aims at; the column count follows from the screen width.
     */
    public SelectionCreator gridExpectedSize(int size) {
        spec.gridExpectedSize = size;
        return this;
    }

    /**
     * An ActivityInfo.SCREEN_ORIENTATION_* value for the picker screen.
     */
    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectResultListener(OnSelectResultListener listener) {
        spec.onSelectResultListener = listener;
        return this;
    }

    /**
     * Whether the picker loads the device's media again each time it comes back to the front.
     */
    public SelectionCreator reloadPic(boolean reload) {
        spec.reloadPic = reload;
        return this;
    }

    /**
     * Starts MatisseActivity for a result from the fragment given to Matisse.from, else from the
     * activity. Does nothing once the host is gone.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
