/*
 * Shows a chat image at a thumbnail size derived from the image's own width and height, loading it
 * from a local file when one is given and otherwise from its URL. updateSize asks
 * ContentMediaLayoutShowUtils for the thumbnail dimensions and stores them. onMeasure then forces
 * the view to exactly that size, whatever the parent's constraints are. Invalid sizes or a missing
 * entity hide the view. loadScaledImage follows the same path as loadImage but treats the entity's
 * dimensions as dp and uses a larger corner radius.
 */
package com.talreren.message.ui.chat.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.utils.ContentMediaLayoutShowUtils;
import com.talreren.common.utils.DensityUtils;
import com.talreren.common.utils.ImageLoaderUtil;
import com.talreren.common.utils.ext.PixelExtKt;
import com.talreren.lib.image.loader.ZAImageLoader;
import com.talreren.message.R;

import java.io.File;

public class ChatImageContentLayout extends AppCompatImageView {
    /**
     * Target size in pixels, set by updateSize; both stay zero until a valid thumbnail size is
     * computed, and a later failed update leaves them unchanged.
     */
    public int measuredWidth;
    public int measuredHeight;

    public ChatImageContentLayout(@NonNull Context context) {
        this(context, null);
    }

    public ChatImageContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatImageContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_CENTER keeps the whole image visible inside the forced bounds.
        setFitCenterScale();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are EXACTLY, so the parent's measure specs are ignored and the view takes the
        // stored thumbnail size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    public final void setFitCenterScale() {
        this.setScaleType(ScaleType.FIT_CENTER);
    }

    public final void updateSize(int width, int height) {
        // Non-positive input hides the view without asking for a thumbnail size.
        if (width > 0 && height > 0) {
            int[] thumbnailSize = ContentMediaLayoutShowUtils.getThumbnailSize(getContext(), width, height);
            //noinspection ConstantConditions
            if (thumbnailSize != null && thumbnailSize.length == 2 && thumbnailSize[0] > 0 && thumbnailSize[1] > 0) {
                setVisibility(VISIBLE);
                measuredWidth = thumbnailSize[0];
                measuredHeight = thumbnailSize[1];
                // requestLayout makes onMeasure run again with the new size.
                requestLayout();
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void loadImage(ChatImageContentEntity entity, File absoluteFile) {
        // Visible by default; the branches below hide the view when there is nothing to show.
        setVisibility(VISIBLE);
        if (entity == null) {
            setVisibility(GONE);
            return;
        } else {
            if (absoluteFile != null) {
                // Entity dimensions are passed as pixels here, and the loader is told to decode at
                // the computed thumbnail size.
                updateSize(entity.width, entity.height);
                ZAImageLoader.getLoader().with(getContext())
                        .file(absoluteFile)
                        .override(measuredWidth, measuredHeight)
                        .cornerRadius(DensityUtils.dp2px(8))
                        .placeholderRes(R.drawable.chat_image_placeholder) // placeholder
                        .error(R.drawable.chat_image_error) // error
                        .into(this);
            } else {
                updateSize(entity.width, entity.height);
                // Zero here means updateSize rejected the size, so the URL is not loaded.
                if (measuredWidth == 0 || measuredHeight == 0) {
                    setVisibility(GONE);
                    return;
                }
                // Loading is skipped entirely when ImageLoaderUtil.canLoad reports that this view
                // cannot take a load.
                if (ImageLoaderUtil.canLoad(this)) {
                    String httpUrl = entity.url;
                    if (httpUrl == null) {
                        // A null URL is replaced so that isHttpUrl and the loader get a non-null
                        // string.
                        httpUrl = "";
                    }
                    if (ContentMediaLayoutShowUtils.isHttpUrl(httpUrl)) {
                        // HTTP URLs are swapped for a resized form built from the original width
                        // and height; other strings load as they are.
                        httpUrl = ContentMediaLayoutShowUtils.getResizedImageUrl(BaseApplication.getContext(), entity.width,
                                entity.height, entity.url);
                    }

                    ZAImageLoader.getLoader().with(getContext())
                            .load(httpUrl)
                            .override(measuredWidth, measuredHeight)
                            .cornerRadius(DensityUtils.dp2px(8))
                            .placeholderRes(R.drawable.chat_image_placeholder) // placeholder
                            .error(R.drawable.chat_image_error) // error
                            .into(this);
                }
            }
        }
    }

    public void loadScaledImage(ChatImageContentEntity entity, File absoluteFile) {
        setVisibility(VISIBLE);
        if (entity == null) {
            setVisibility(GONE);
            return;
        } else {
            if (absoluteFile != null) {
                // Width and height are converted with dpToPx before sizing, unlike loadImage,
                // which uses them as given.
                updateSize(PixelExtKt.dpToPx(entity.width), PixelExtKt.dpToPx(entity.height));
                ZAImageLoader.getLoader().with(getContext())
                        .file(absoluteFile)
                        .override(measuredWidth, measuredHeight)
                        .cornerRadius(DensityUtils.dp2px(16))
                        .placeholderRes(R.drawable.chat_image_placeholder) // placeholder
                        .error(R.drawable.chat_image_error) // error
                        .into(this);
            } else {
                updateSize(PixelExtKt.dpToPx(entity.width), PixelExtKt.dpToPx(entity.height));
                if (measuredWidth == 0 || measuredHeight == 0) {
                    setVisibility(GONE);
                    return;
                }
                if (ImageLoaderUtil.canLoad(this)) {
                    String httpUrl = entity.url;
                    if (httpUrl == null) {
                        httpUrl = "";
                    }
                    if (ContentMediaLayoutShowUtils.isHttpUrl(httpUrl)) {
                        // The resized URL is also built from the converted values, so the request
                        // matches the dp-based thumbnail size.
                        httpUrl = ContentMediaLayoutShowUtils.getResizedImageUrl(BaseApplication.getContext(), PixelExtKt.dpToPx(entity.width),
                                PixelExtKt.dpToPx(entity.height), entity.url);
                    }

                    ZAImageLoader.getLoader().with(getContext())
                            .load(httpUrl)
                            .override(measuredWidth, measuredHeight)
                            .cornerRadius(DensityUtils.dp2px(16))
                            .placeholderRes(R.drawable.chat_image_placeholder) // placeholder
                            .error(R.drawable.chat_image_error) // error
                            .into(this);
                }
            }
        }
    }
}
