/*
 * Shows an image that may be taller than the screen. The constructor inflates the layout, takes
 * the thumbnail ImageView and the scale view, and hides the thumbnail once the scale view reports
 * it is ready. Each loadImage call shows the thumbnail again and cancels any earlier remote fetch.
 * It then either has Glide download an http or https image to a cache file and passes that file to
 * the scale view, or passes any other uri straight to it. downloadTarget is the only state kept
 * between calls.
 */
package com.talreren.business.widget.longpic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talreren.business.R;
import com.talreren.business.widget.longpic.listener.DisplayOptimizeListener;

import java.io.File;

/**
 * Shows a photo of any length: the low-resolution uri as a thumbnail while the full one loads, then
 * the full image in a SubsamplingScaleImageView (id scale_image_view) filled to the view's width.
 * Remote uris are fetched to a file first; local ones are decoded in place.
 */
public class LongPhotoView extends FrameLayout {

    private final ImageView thumbnailView;
    private final SubsamplingScaleImageView scaleImageView;
    private CustomTarget<File> downloadTarget;

    public LongPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public LongPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_long_photo_view, this, true);
        thumbnailView = findViewById(R.id.thumbnail_view);
        scaleImageView = findViewById(R.id.scale_image_view);
        // With SCALE_TYPE_CUSTOM the scale view uses the minimum scale it is given instead of
        // working one out from its own fit rules.
        scaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        scaleImageView.setOnImageEventListener(new DisplayOptimizeListener(scaleImageView) {
            @Override
            public void onReady() {
                super.onReady();
                // super.onReady runs first; the thumbnail stays up until the full image is ready
                // to draw.
                thumbnailView.setVisibility(View.GONE);
            }
        });
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    public SubsamplingScaleImageView getScaleImageView() {
        return scaleImageView;
    }

    public void setImageUris(@Nullable Uri thumbnailUri, @NonNull Uri imageUri) {
        loadImage(thumbnailUri, imageUri);
    }

    public void loadImage(@Nullable Uri thumbnailUri, @NonNull Uri imageUri) {
        // Shown again on every load, because an earlier onReady may have hidden it.
        thumbnailView.setVisibility(View.VISIBLE);
        if (thumbnailUri != null) {
            Glide.with(this).load(thumbnailUri).into(thumbnailView);
        }
        if (downloadTarget != null) {
            // Clearing the earlier target cancels its download, so a slow earlier image cannot
            // arrive after this call and replace the newer one.
            Glide.with(this).clear(downloadTarget);
            downloadTarget = null;
        }
        String scheme = imageUri.getScheme();
        // Only http and https go through Glide's download; file, content and other schemes, or a
        // uri with no scheme, are decoded by the scale view itself.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            downloadTarget = Glide.with(this).downloadOnly().load(imageUri).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // Glide's cached file is wrapped as a file uri so the scale view can decode it
                    // directly.
                    scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            scaleImageView.setImage(ImageSource.uri(imageUri));
        }
    }
}
