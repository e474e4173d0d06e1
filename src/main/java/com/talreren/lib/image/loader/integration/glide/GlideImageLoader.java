/*
 * Builds and starts Glide image loads from a fluent chain: each chained call records one setting
 * in optionsBuilder and returns this, and a terminal call (into, intoBitmap, intoTarget or
 * intoSimple) passes optionsBuilder.build() to createRequest. createRequest picks a context and a
 * RequestManager and rejects dead activities, then buildRequest turns the options into one Glide
 * RequestBuilder with source, caching, size, transformations, error and placeholder requests and a
 * listener. The transformations list is rebuilt on every buildRequest call. Nothing in this class
 * clears optionsBuilder, so settings stay on the instance between terminal calls.
 */
package com.talreren.lib.image.loader.integration.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.talreren.lib.image.loader.ImageLoaderOptions;
import com.talreren.lib.image.loader.base.IImageLoader;
import com.talreren.lib.image.loader.base.ImageLoaderListener;
import com.talreren.lib.image.loader.base.ImageLoaderWithInfoListener;
import com.talreren.lib.image.loader.target.BitmapTarget;
import com.talreren.lib.image.loader.target.SimpleBitmapTarget;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader implements IImageLoader {

    public static final String TAG = "GlideImageLoader";

    /**
     * Bitmap transformations collected by buildRequest in the order they will be applied.
     * buildRequest replaces the list at its start, so entries added from outside never survive a
     * build.
     */
    public ArrayList<Transformation<Bitmap>> transformations = new ArrayList<>();

    /**
     * Accumulates every setting from the chained calls. Each terminal call passes its build()
     * result to createRequest.
     */
    public ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();


    /**
     * Null becomes an empty url. A string starting with "/" is treated as a local path, so
     * "/sdcard/a.jpg" is routed through file() and stored as a File; anything else is stored as
     * the url.
     */
    @SuppressLint("CheckResult")
    @Override
    public IImageLoader load(String url) {
        if (url == null) {
            url = "";
        }
        if (url.startsWith("/")) {
            file(new File(url));
        } else {
            optionsBuilder.setUrl(url);
        }
        return this;
    }

    /**
     * A null view is ignored and starts no load. The view is recorded before building so that
     * createRequest can fall back to its context when neither a context nor a fragment context
     * exists. A null request (invalid context or no source) loads nothing.
     */
    @Override
    public void into(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        optionsBuilder.setImageView(imageView);
        RequestBuilder<Drawable> drawableRequestBuilder = createRequest(optionsBuilder.build());
        if (drawableRequestBuilder != null) {
            drawableRequestBuilder.into(imageView);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Called by createRequest with a context already checked by isContextValid. The context feeds
     * CropTransform and the separate error, fallback and thumbnail requests made through
     * Glide.with(context).
     */
    public final RequestBuilder<Drawable> buildRequest(Context context, final ImageLoaderOptions options, RequestManager requestManager) {
        final RequestBuilder<Drawable> drawableRequestBuilder;
        // Reset on each build so that transformations from an earlier build are not applied again.
        transformations = new ArrayList<>();

        // Source order is uri, then url, then a positive sampleSize passed to Glide as an int
        // model, then file. With none of them the method returns null and callers start nothing.
        Uri uri = options.getUri();
        if (uri != null) {
            drawableRequestBuilder = requestManager.load(uri);
        } else {
            String url = options.getUrl();
            if (url != null) {
                drawableRequestBuilder = requestManager.load(url);
            } else {
                int sampleSize = options.getSampleSize();
                if (sampleSize > 0) {
                    drawableRequestBuilder = requestManager.load(sampleSize);
                } else {
                    File file = options.getFile();
                    if (file != null) {
                        drawableRequestBuilder = requestManager.load(file);
                    } else {
                        return null;
                    }
                }
            }
        }
        // By default the disk cache keeps both source and transformed data. The options' skipCache
        // field then turns off the memory cache and the disk cache together.
        RequestBuilder<Drawable> requestBuilder = drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (options.skipCache) {
            requestBuilder = requestBuilder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        // The centerCrop flag adds only a cross-fade transition; any crop comes from the
        // loadingRes code below.
        if (options.isCenterCrop()) {
            requestBuilder = requestBuilder.transition(new DrawableTransitionOptions().crossFade());
        }
        int overrideWidth = options.getOverrideWidth();
        int overrideHeight = options.getOverrideHeight();
        // The override applies only with two positive sizes or with both equal to
        // Target.SIZE_ORIGINAL. For example, 200 by 0 or 200 by SIZE_ORIGINAL is ignored, and
        // Glide then sizes from the target.
        if ((overrideWidth > 0 && overrideHeight > 0) || (overrideWidth == Target.SIZE_ORIGINAL && overrideHeight == Target.SIZE_ORIGINAL)) {
            requestBuilder = requestBuilder.override(overrideWidth, overrideHeight);
        }
        ImageLoaderOptions.Blur blur = options.getBlur();
        if (blur != null) {
            // The float blur scale is truncated to an int sampling factor, so 2.7 gives 2.
            transformations.add(new BlurTransformation(blur.radius, (int) blur.scale));

        }
        // Codes 5 and 6 are reserved: centerCrop() stores 5 and crossFade() stores 6. Any other
        // positive value, for example from sampleSize(), goes to CropTransform together with the
        // context.
        int loadingRes = options.getLoadingRes();
        if (loadingRes > 0) {
            switch (loadingRes) {
                case 5:
                    transformations.add(new CenterCrop());
                    break;
                case 6:
                    transformations.add(new FitCenter());
                    break;
                default:
                    transformations.add(new CropTransform(context, loadingRes));
                    break;
            }
        }
        // Holds the shape (rounded corners or circle) so that the error and placeholder requests
        // can be cut to the same shape. It stays null for round-corner modes other than 1 and 2,
        // and for mode 1 without radii.
        Transformation transformation = null;
        int roundCorners = options.getRoundCorners();

        switch (roundCorners) {
            case 1:
                ImageLoaderOptions.RoundCornerRadius cornerRadius = options.getCornerRadius();
                if (cornerRadius != null) {
                    int topLeft = cornerRadius.getTopLeft();
                    int topRight = cornerRadius.getTopRight();
                    int bottomRight = cornerRadius.getBottomRight();
                    int bottomLeft = cornerRadius.getBottomLeft();
                    // Only radii above zero count, so a negative radius is treated like an absent
                    // one.
                    boolean hasTopLeft = topLeft > 0;
                    boolean hasTopRight = topRight > 0;
                    boolean hasBottomRight = bottomRight > 0;
                    boolean hasBottomLeft = bottomLeft > 0;
                    // topLeft ends up holding the radius used for the chosen corner type
                    RoundedCornersTransformation.CornerType type;
                    // Checks run in this order and the first match wins, using the radius of one
                    // corner in the match. For example, radii 8,8,8,8 give ALL with 8; topLeft 10
                    // with bottomRight 10 gives TOP with 10; only bottomLeft 12 gives BOTTOM_RIGHT
                    // with 12; all absent gives ALL with the topRight value, which is 0 or less.
                    if (hasTopLeft & hasTopRight & hasBottomRight & hasBottomLeft) {
                        type = RoundedCornersTransformation.CornerType.ALL;
                    } else if (hasTopLeft & hasBottomRight) {
                        type = RoundedCornersTransformation.CornerType.TOP;
                    } else if (hasTopLeft & hasTopRight) {
                        type = RoundedCornersTransformation.CornerType.LEFT;
                    } else if (hasBottomRight & hasBottomLeft) {
                        type = RoundedCornersTransformation.CornerType.RIGHT;
                        topLeft = bottomRight;
                    } else if (hasTopRight & hasBottomLeft) {
                        type = RoundedCornersTransformation.CornerType.BOTTOM;
                        topLeft = bottomLeft;
                    } else {
                        // Reached with at most one corner, or when the only two corners are
                        // topLeft with bottomLeft or topRight with bottomRight. In those pairs the
                        // corner checked first decides.
                        if (hasTopLeft) {
                            type = RoundedCornersTransformation.CornerType.TOP_LEFT;
                        } else if (hasBottomRight) {
                            type = RoundedCornersTransformation.CornerType.TOP_RIGHT;
                            topLeft = bottomRight;
                        } else if (hasTopRight) {
                            type = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
                            topLeft = topRight;
                        } else if (hasBottomLeft) {
                            type = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
                            topLeft = bottomLeft;
                        } else {
                            type = RoundedCornersTransformation.CornerType.ALL;
                            topLeft = topRight;
                        }
                    }
                    // Two equal instances are made: one joins the list for the main image, and the
                    // other is kept for the shaped error and placeholder requests.
                    RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(topLeft, 0, type);
                    transformations.add(new RoundedCornersTransformation(topLeft, 0, type));
                    transformation = roundedCornersTransformation;
                }
                break;
            case 2:
                // Mode 2 is what skipCache() stores.
                transformation = new CircleCrop();
                transformations.add(new CircleCrop());
                break;
            default:
                break;
        }

        // The value read through getTimeout is used as a rotation in degrees. A value of 0 adds no
        // rotation.
        int degree = options.getTimeout();
        if (degree != 0) {
            transformations.add(new Rotate(degree));
        }
        int errorRes = options.getErrorRes();
        // An error resource takes precedence over an error drawable. With a shape set, the error
        // image is a separate request from Glide.with(context) carrying that shape.
        if (errorRes > 0) {
            if (transformation != null) {
                requestBuilder = requestBuilder.error(Glide.with(context).load(errorRes).transform(transformation));
            } else {
                requestBuilder = requestBuilder.error(errorRes);
            }
        } else {
            Drawable drawable = options.getErrorDrawable();
            if (drawable != null) {
                if (transformation != null) {
                    requestBuilder = requestBuilder.error(Glide.with(context).load(drawable).transform(transformation));
                } else {
                    requestBuilder = requestBuilder.error(drawable);
                }
            }
        }
        // With a shape set, the placeholder becomes a thumbnail request cut to that shape instead
        // of a plain placeholder. A placeholder drawable is only used in that shaped form.
        int placeHolderRes = options.getPlaceholderRes();
        if (placeHolderRes > 0) {
            if (transformation != null) {
                requestBuilder = requestBuilder.thumbnail(Glide.with(context).load(placeHolderRes).transform(transformation));
            } else {
                requestBuilder = requestBuilder.placeholder(placeHolderRes);
            }
        } else {
            Drawable drawable = options.getPlaceholderDrawable();
            if (drawable != null && transformation != null) {
                requestBuilder = requestBuilder.thumbnail(Glide.with(context).load(drawable).transform(transformation));
            }
        }
        Uri fallbackUri = options.getFallbackUri();
        // Priority is fallbackUri, then cacheStrategy above zero, then cacheKey. Each is passed to
        // a separate request built from Glide.with(context).
        if (fallbackUri != null) {
            requestBuilder = requestBuilder.error(Glide.with(context).load(fallbackUri));
        } else {
            int cacheStrategy = options.getCacheStrategy();
            if (cacheStrategy > 0) {
                requestBuilder = requestBuilder.error(Glide.with(context).load(cacheStrategy));
            } else {
                String cacheKey = options.getCacheKey();
                if (cacheKey != null) {
                    requestBuilder = requestBuilder.error(Glide.with(context).load(cacheKey));
                }
            }
        }
        // A positive scale asks Glide to load a thumbnail at that fraction of the target size
        // first, so 0.25 loads a quarter-size version.
        float scale = options.getScale();
        if (scale > 0f) {
            requestBuilder = requestBuilder.thumbnail(scale);
        }
        // Both callbacks return false, so Glide still delivers the result or the error image to
        // the target after the listeners have run.
        requestBuilder = requestBuilder.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                // The plain listener and the info listener are independent. Either or both may be
                // set, and each receives the same exception, which may be null.
                ImageLoaderListener listener = options.getListener();
                if (listener != null) {
                    listener.onError(e);
                }
                ImageLoaderWithInfoListener infoListener = options.getInfoListener();
                if (infoListener != null) {
                    infoListener.onError(e);
                }
                // debug message is built but not written anywhere
                GlideImageLoader.getTag();
                new StringBuilder().append("onException: ").append(Thread.currentThread().toString());
                return false;
            }

            /**
             * Called when the resource has been loaded; notifies the listeners and applies the loop count.
             */
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                ImageLoaderListener listener = options.getListener();
                if (listener != null) {
                    listener.onSuccess();
                }
                // Sizes stay 0 when Glide passes no resource.
                int width = 0;
                int height = 0;
                ImageLoaderWithInfoListener infoListener = options.getInfoListener();
                if (infoListener != null) {
                    if (resource != null) {
                        width = resource.getIntrinsicWidth();
                        height = resource.getIntrinsicHeight();
                    }

                    infoListener.onImageInfo(new ImageLoaderWithInfoListener.ImageInfo(width, height));
                }

                // Values above -2 set the loop count of GIF and WebP drawables; in Glide, -1 loops
                // forever and 0 uses the count stored in the file. A value of -2 or less leaves
                // the drawable as decoded.
                int sizeMode = options.getSizeMode();
                if (sizeMode > -2) {
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(sizeMode);
                    } else if (resource instanceof WebpDrawable) {
                        ((WebpDrawable) resource).setLoopCount(sizeMode);
                    }
                }
                // debug message is built but not written anywhere
                GlideImageLoader.getTag();
                new StringBuilder().append("onResourceReady width:").append(width).append(" height:")
                        .append(height).append("  ").append(Thread.currentThread().toString());
                return false;
            }
        });
        // 最后处理圆形边框
        int borderColor = options.getBorderColor();
        // The border is added after blur, crop, shape and rotation, so it is drawn around the
        // final shape. The color must be a positive int, which holds only when its alpha byte is
        // below 0x80.
        int borderWidth = options.getBorderWidth();
        if (borderColor > 0 && borderWidth != 0) {
            transformations.add(new GlideCircleBorderTransform(borderColor, borderWidth));

        }
        // One transformation is applied as is, several are chained with MultiTransformation in
        // list order, and an empty list leaves the request untransformed. If this throws, the
        // stack trace is printed and the request is returned without these transformations.
        try {
            int size = transformations.size();
            if (size == 1) {
                requestBuilder = requestBuilder.transform(transformations.get(0));
            } else if (size > 1) {
                requestBuilder = requestBuilder.transform(new MultiTransformation<>(transformations));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestBuilder;
    }

    /**
     * The context comes from the options, else from the fragment, else from the recorded
     * ImageView. A set fragment always supplies the RequestManager, so the load follows the
     * fragment's lifecycle even when a context was given. Returns null when no valid context is
     * found, and each terminal method then starts nothing.
     */
    public final RequestBuilder<Drawable> createRequest(final ImageLoaderOptions options) {
        Context context = options.getContext();
        Fragment fragment = options.getFragment();
        if (context == null) {
            if (fragment != null) {
                context = fragment.getContext();
            }
            if (context == null && options.getImageView() != null) {
                context = options.getImageView().getContext();
            }
        }
        if (!isContextValid(context)) {
            return null;
        }
        RequestManager requestManager = fragment != null ? Glide.with(fragment) : Glide.with(context);
        return buildRequest(context, options, requestManager);
    }


    /**
     * Stores the size; buildRequest applies it only for two positive values or for both equal to
     * Target.SIZE_ORIGINAL.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideImageLoader override(int newWidth, int newHeight) {
        optionsBuilder.setOverrideSize(newWidth, newHeight);
        return this;
    }

    /**
     * An Application context is always accepted. Any other context must unwrap to an Activity. On
     * API 17 and up, that activity must be neither destroyed nor finishing, because Glide.with
     * throws for a destroyed activity. Below API 17, any found activity passes.
     */
    public final boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Application) {
            return true;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isDestroyed() || activity.isFinishing())) {
            return false;
        }
        return true;
    }


    /**
     * Follows getBaseContext through nested ContextWrappers until it finds an Activity. A chain
     * that ends in any other kind of context gives null.
     */
    public final Activity getActivity(Context context) {

        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return getActivity(contextWrapper.getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * Only BitmapDrawable results reach the target, so animated GIF or WebP drawables produce no
     * callback. A failure reports a generic exception without Glide's cause.
     */
    @Override
    public void intoBitmap(final BitmapTarget bitmapTarget) {
        if (bitmapTarget == null) {

            return;
        }
        RequestBuilder<Drawable> drawableRequestBuilder = createRequest(optionsBuilder.build());
        if (drawableRequestBuilder != null) {
            drawableRequestBuilder.into(new SimpleTarget<Drawable>() {
                /**
                 * The method that will be called when the resource load has finished.
                 */
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                        bitmapTarget.onResourceReady(bitmapDrawable.getBitmap());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    bitmapTarget.onLoadFailed(new Exception("load failed"));
                }
            });
        }
    }

    /**
     * Returns early only when both arguments are null. The drawable is never set on the view here;
     * the view is only handed to a SimpleBitmapTarget together with the bitmap.
     */
    @Override
    public void intoTarget(final ImageView imageView, final BitmapTarget bitmapTarget) {
        if (imageView == null && bitmapTarget == null) {
            return;
        }
        RequestBuilder<Drawable> drawableRequestBuilder = createRequest(optionsBuilder.build());

        if (drawableRequestBuilder != null) {
            drawableRequestBuilder.into(new SimpleTarget<Drawable>() {
                /**
                 * The method that will be called when the resource load has finished.
                 */
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // A SimpleBitmapTarget receives each bitmap twice: first with the view, then without it.
                    if (resource instanceof BitmapDrawable) {
                        if (bitmapTarget instanceof SimpleBitmapTarget) {
                            ((SimpleBitmapTarget) bitmapTarget).onResourceReady(imageView, ((BitmapDrawable) resource).getBitmap());
                        }
                        bitmapTarget.onResourceReady(((BitmapDrawable) resource).getBitmap());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    bitmapTarget.onLoadFailed(new Exception("load failed"));
                }
            });
        }
    }


    /**
     * The activity is recorded as the context, and createRequest later refuses it if it is
     * finishing or destroyed.
     */
    @Override
    public IImageLoader with(Activity activity) {
        optionsBuilder.setContext(activity);
        return this;
    }

    /**
     * Used only when no uri, url or positive sampleSize is set.
     */
    @SuppressLint("CheckResult")
    @Override
    public IImageLoader file(File file) {
        optionsBuilder.setFile(file);
        return this;
    }

    /**
     * Stores loading code 5, which buildRequest turns into a CenterCrop transformation. It does
     * not set the centerCrop flag that adds the cross-fade.
     */
    @SuppressLint("CheckResult")
    @Override
    public IImageLoader centerCrop() {
        optionsBuilder.setLoadingRes(5);
        return this;
    }

    @Override
    public IImageLoader with(Context context) {
        optionsBuilder.setContext(context);
        return this;
    }

    /**
     * Sets only the builder's circle flag; buildRequest reads the round-corner mode, not this
     * flag.
     */
    @Deprecated
    @Override
    public IImageLoader circle() {
        optionsBuilder.circle = true;
        return this;

    }

    /**
     * Stores loading code 6, which buildRequest turns into a FitCenter transformation.
     */
    @SuppressLint("CheckResult")
    @Override
    public IImageLoader crossFade() {
        optionsBuilder.setLoadingRes(6);
        return this;
    }

    /**
     * Stores round-corner mode 2, so buildRequest circle-crops the image and the shaped error and
     * placeholder requests. Caching is controlled by the options' skipCache field instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideImageLoader skipCache() {
        optionsBuilder.setRoundCorners(2);
        return this;
    }

    /**
     * Stores the value as the border color. A border is added only when this value is positive and
     * a nonzero border width is set.
     */
    @Deprecated
    @Override
    public IImageLoader blur(int borderColor) {
        optionsBuilder.setBorderColor(borderColor);
        return this;
    }

    /**
     * Stores the value as the sample size, which buildRequest loads as an int model when no uri or
     * url is set. The loop count used by the listener comes from getSizeMode, not from here.
     */
    @SuppressLint("CheckResult")
    @Override
    public IImageLoader sizeMode(int sizeMode) {
        optionsBuilder.setSampleSize(sizeMode);
        return this;
    }

    /**
     * Wraps the radius in a Blur, so buildRequest applies a BlurTransformation with that radius.
     */
    @Override
    public GlideImageLoader cornerRadius(int radius) {
        optionsBuilder.setBlur(new ImageLoaderOptions.Blur(radius));
        return this;
    }

    /**
     * Selects round-corner mode 1; buildRequest reduces the four radii to one radius and one
     * corner type.
     */
    @Override
    public IImageLoader cornerRadii(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        optionsBuilder.setRoundCorners(1);
        optionsBuilder.setCornerRadius(new ImageLoaderOptions.RoundCornerRadius(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius));
        return this;
    }

    /**
     * Only a positive id is used. With a shape set, it becomes a shaped thumbnail request.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideImageLoader placeholderRes(int placeHolder) {
        optionsBuilder.setPlaceholderRes(placeHolder);
        return this;
    }

    /**
     * Stores the drawable as the placeholder drawable, which buildRequest uses only when a shape
     * is set.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideImageLoader errorDrawable(Drawable errorDrawable) {
        optionsBuilder.setPlaceholderDrawable(errorDrawable);
        return this;
    }

    /**
     * Selects round-corner mode 1 with a single radius built from the value.
     */
    @Override
    public GlideImageLoader borderWidth(int borderWidth) {
        optionsBuilder.setRoundCorners(1);
        optionsBuilder.setCornerRadius(new ImageLoaderOptions.RoundCornerRadius(borderWidth));
        return this;
    }


    /**
     * Stores the value as the border width paired with the border color.
     */
    @Override
    @Deprecated
    public IImageLoader placeholderColor(int placeHolderColor) {
        optionsBuilder.setBorderWidth(placeHolderColor);
        return this;
    }

    /**
     * Stores a margin, which buildRequest does not read.
     */
    @Override
    @Deprecated
    public IImageLoader loading(int margin) {
        optionsBuilder.setMargin(margin);
        return this;
    }

    /**
     * Positive values request a thumbnail at that fraction; 0 or less adds none.
     */
    @SuppressLint("CheckResult")
    @Override
    public IImageLoader scale(float scale) {
        optionsBuilder.setScale(scale);
        return this;
    }


    /**
     * A positive id takes precedence over any error drawable.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideImageLoader error(int errorResourceId) {
        optionsBuilder.setErrorRes(errorResourceId);
        return this;
    }

    /**
     * Stores the drawable as the error drawable, which is used only when no positive error
     * resource is set.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideImageLoader placeholder(Drawable placeHolder) {
        optionsBuilder.setErrorDrawable(placeHolder);
        return this;
    }

    /**
     * Works like intoBitmap, except that failures are ignored, so the target hears nothing when a
     * load fails.
     */
    @Override
    public void intoSimple(final SimpleBitmapTarget simpleTarget) {
        if (simpleTarget == null) {
            return;
        }
        RequestBuilder<Drawable> drawableRequestBuilder = createRequest(optionsBuilder.build());
        if (drawableRequestBuilder != null) {
            drawableRequestBuilder.into(new SimpleTarget<Drawable>() {
                /**
                 * The method that will be called when the resource load has finished.
                 */
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource instanceof BitmapDrawable) {
                        simpleTarget.onResourceReady(((BitmapDrawable) resource).getBitmap());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }
            });
        }
    }

    /**
     * A uri takes precedence over every other source.
     */
    @SuppressLint("CheckResult")
    @Override
    public IImageLoader uri(Uri uri) {
        optionsBuilder.setUri(uri);
        return this;
    }

    /**
     * Stores the value as the loading code: 5 and 6 select CenterCrop and FitCenter, and other
     * positive values select a CropTransform.
     */
    @Override
    public IImageLoader sampleSize(int sampleSize) {
        optionsBuilder.setLoadingRes(sampleSize);
        return this;
    }

    /**
     * The listener runs before Glide delivers the result to the target.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideImageLoader listener(ImageLoaderListener listener) {
        optionsBuilder.setListener(listener);
        return this;
    }
}
