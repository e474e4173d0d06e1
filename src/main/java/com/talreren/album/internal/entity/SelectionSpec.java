/*
 * A single process-wide instance holds every picker option. getCleanInstance restores the defaults
 * before a new setup, while getInstance returns whatever was last written. All readers share this
 * one object, so a new setup overwrites the options a picker already showing reads.
 */
package com.talreren.album.internal.entity;

import android.content.pm.ActivityInfo;

import com.talreren.album.MatisseUtils;
import com.talreren.album.MimeType;
import com.talreren.album.OnSelectResultListener;
import com.talreren.album.engine.ImageEngine;
import com.talreren.album.engine.impl.FrescoEngine;
import com.talreren.album.filter.Filter;

import java.util.List;
import java.util.Set;

/**
 * The options of the picker being set up or shown, shared by SelectionCreator (which writes
 * them), MatisseActivity and the grids (which read them).
 */
public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public List<Filter> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean showPreview;
    public boolean autoHideToolbar;
    public boolean originalable;
    public int originalMaxSize;
    public boolean reloadPic;
    public OnSelectResultListener onSelectResultListener;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /**
     * Resets in place and returns the same object, so references taken earlier also see the
     * defaults.
     */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = MimeType.ofImage();
        showSingleMediaType = false;
        // Read again at each reset, so a theme the application enables later applies from the next
        // setup on.
        themeId = MatisseUtils.getTHEME();
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        // One pick by default; SelectionCreator.maxSelectable refuses values below 1.
        maxSelectable = 1;
        filters = null;
        capture = false;
        captureStrategy = null;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        // A new engine object at each reset; SelectionCreator.imageEngine can replace it.
        imageEngine = new FrescoEngine();
        showPreview = true;
        autoHideToolbar = false;
        originalable = false;
        // No limit on original size until maxOriginalSize sets one.
        originalMaxSize = Integer.MAX_VALUE;
        reloadPic = false;
        onSelectResultListener = null;
    }
}
