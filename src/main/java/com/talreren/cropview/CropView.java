/*
 * Shows a picked image behind a centred crop frame and cuts the frame's part out of it at the
 * image's own resolution. LoadRequest decodes the uri on a background thread and hands the bitmap
 * to setImageBitmap, which reaches setImageDrawable and then reset. reset sizes the frame from the
 * padded view size, frameScale and the ratio, then fits the image over it. Drag, pinch and fling
 * steps from the gesture detector go through keepCovering, which keeps the image covering the
 * frame. getOutput maps the frame back through the inverted matrix into bitmap pixels.
 */
package com.talreren.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.talreren.cropview.gestures.GestureDetector;
import com.talreren.cropview.gestures.OnGestureListener;
import com.talreren.cropview.gestures.VersionedGestureDetector;
import com.talreren.cropview.scrollerproxy.ScrollerProxy;

import java.io.InputStream;

/**
 * Shows an image under a crop frame (centred, of a set aspect ratio, dimmed outside). The image is
 * dragged, flung and pinched behind the frame and always covers it; getOutput cuts out what the
 * frame shows. Load with load(uri).with(context).setInitialFrameScale(f).prepare().execute(cb).
 */
public class CropView extends ImageView implements OnGestureListener {

    /**
     * Only failures are reported; a successful load just shows the image.
     */
    public interface CropCallback {
        void onCropError();
    }

    /** Builder of a load; execute decodes the image off the main thread and shows it. */
    public class LoadRequest {
        private final Uri uri;
        private Context context;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public LoadRequest with(Context context) {
            this.context = context;
            return this;
        }

        public LoadRequest setInitialFrameScale(float scale) {
            // Clamps to 0.1–1 and writes the view's own field, so the new size takes effect at the
            // next reset, such as when execute shows the decoded bitmap.
            frameScale = Math.max(0.1f, Math.min(1f, scale));
            return this;
        }

        public LoadRequest prepare() {
            // Without with(), the view's context is used to open the uri.
            if (context == null) {
                context = getContext();
            }
            return this;
        }

        public void execute(final CropCallback callback) {
            final Context ctx = context != null ? context : getContext();
            final Handler main = new Handler(Looper.getMainLooper());
            // Decoding runs on a new thread; the result is posted to the main looper because
            // setImageBitmap must run on the UI thread.
            new Thread(() -> {
                Bitmap bitmap = decode(ctx, uri);
                main.post(() -> {
                    if (bitmap == null) {
                        if (callback != null) {
                            callback.onCropError();
                        }
                    } else {
                        setImageBitmap(bitmap);
                    }
                });
            }).start();
        }
    }

    /**
     * Cap on the longer side of the decoded bitmap, reached by halving in decode.
     */
    private static final int MAX_SIDE = 2048;

    /**
     * Kept in view coordinates, padding included; applyImageMatrix converts it for ImageView.
     */
    private final Matrix imageMatrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private float frameScale = 0.9f;
    private int ratioWidth = 1;
    private int ratioHeight = 1;
    /**
     * The running fling, kept so that a new touch can stop it.
     */
    private ScrollerProxy scroller;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX is needed for ImageView to honour setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        gestureDetector = VersionedGestureDetector.newInstance(context, this);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public void setCustomRatio(int width, int height) {
        // Zero or negative sides are ignored, which also keeps updateFrame from dividing by zero.
        if (width > 0 && height > 0) {
            ratioWidth = width;
            ratioHeight = height;
            reset();
        }
    }

    /** Fits the image again to cover the frame, centred. */
    public void reset() {
        updateFrame();
        Drawable drawable = getDrawable();
        if (drawable == null || frame.isEmpty() || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 900×900 frame and a 2000×1000 image give max(0.45, 0.9) = 0.9, so the image
        // is drawn 1800×900 and centring leaves 450 px past each side edge.
        float scale = minScale(drawable);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(frame.centerX() - drawable.getIntrinsicWidth() * scale / 2f,
                frame.centerY() - drawable.getIntrinsicHeight() * scale / 2f);
        applyImageMatrix();
    }

    /** The part of the image inside the frame, at the image's own resolution. */
    public CropUtil.ResultEntity getOutput() {
        Drawable drawable = getDrawable();
        // Only a BitmapDrawable gives access to the pixels that are cut.
        if (!(drawable instanceof BitmapDrawable) || frame.isEmpty()) {
            return CropUtil.ResultEntity.error("no image");
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        // Inversion fails for a singular matrix, for example one with a zero scale.
        if (!imageMatrix.invert(inverse)) {
            return CropUtil.ResultEntity.error("image not shown");
        }
        RectF area = new RectF(frame);
        // This turns the frame into bitmap pixel coordinates. With scale 0.9 and offset (−450, 0),
        // the frame (0,0)–(900,900) maps to (500,0)–(1500,1000).
        inverse.mapRect(area);
        // Rounding can land just outside the bitmap, so each edge is clamped to its bounds.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(source.getWidth(), Math.round(area.right));
        int bottom = Math.min(source.getHeight(), Math.round(area.bottom));
        if (right <= left || bottom <= top) {
            return CropUtil.ResultEntity.error("frame outside the image");
        }
        try {
            return CropUtil.ResultEntity.success(Bitmap.createBitmap(source, left, top, right - left, bottom - top));
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return CropUtil.ResultEntity.error(e.toString());
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call this before this class's fields are initialised, while
        // frame is still null.
        if (frame != null) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change rebuilds the frame and refits the image, which drops any zoom or pan the
        // user made.
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new touch stops a running fling so the finger takes over at once.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scroller != null) {
            scroller.forceFinished(true);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        keepCovering();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        imageMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        keepCovering();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Each fling gets a fresh scroller that starts at 0,0 with no limits; only the per-frame
        // deltas are used, and keepCovering does the bounding.
        scroller = ScrollerProxy.getScroller(getContext());
        scroller.fling(0, 0, (int) velocityX, (int) velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        Compat.postOnAnimation(this, new Runnable() {
            int lastX;
            int lastY;

            @Override
            public void run() {
                // The loop ends when the scroller reports it is done, whether it ran out or was
                // stopped by a touch.
                if (scroller == null || !scroller.computeScrollOffset()) {
                    return;
                }
                // Deltas go through onDrag so the cover rule holds each frame. Positions 0, 40, 70
                // become moves of 40 and then 30.
                onDrag(scroller.getCurrX() - lastX, scroller.getCurrY() - lastY);
                lastX = scroller.getCurrX();
                lastY = scroller.getCurrY();
                Compat.postOnAnimation(CropView.this, this);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        Path outside = new Path();
        // With even-odd filling, only the area between the view's edge and the frame is dimmed,
        // and the frame's inside stays clear.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    private void updateFrame() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            frame.setEmpty();
            return;
        }
        // The frame takes frameScale of the width and is shrunk if too tall. For content 1000×800,
        // scale 0.9 and a 1:1 ratio, 900 exceeds 720, so the frame becomes 720×720.
        float frameWidth = width * frameScale;
        float frameHeight = frameWidth * ratioHeight / ratioWidth;
        if (frameHeight > height * frameScale) {
            frameHeight = height * frameScale;
            frameWidth = frameHeight * ratioWidth / ratioHeight;
        }
        // The frame is centred in the area inside the padding.
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        frame.set(cx - frameWidth / 2f, cy - frameHeight / 2f, cx + frameWidth / 2f, cy + frameHeight / 2f);
    }

    private float minScale(Drawable drawable) {
        // Taking the larger ratio makes both sides at least the frame's size, so the image covers
        // it.
        return Math.max(frame.width() / drawable.getIntrinsicWidth(), frame.height() / drawable.getIntrinsicHeight());
    }

    /** Hands the view-space matrix to ImageView, which draws inside the padding. */
    private void applyImageMatrix() {
        Matrix drawn = new Matrix(imageMatrix);
        // ImageView offsets its drawing by the padding, so the padding is subtracted here to keep
        // imageMatrix in view coordinates.
        drawn.postTranslate(-getPaddingLeft(), -getPaddingTop());
        setImageMatrix(drawn);
    }

    /** Scales up to the least scale that covers the frame and moves the image back over it. */
    private void keepCovering() {
        Drawable drawable = getDrawable();
        if (drawable == null || frame.isEmpty()) {
            applyImageMatrix();
            return;
        }
        RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(shown);
        float minWidth = frame.width();
        float minHeight = frame.height();
        // Example: shown at 800×800 under a 900×720 frame, grow is max(1.125, 0.9) = 1.125, which
        // gives 900×900 scaled around the frame's centre.
        if (shown.width() < minWidth || shown.height() < minHeight) {
            float grow = Math.max(minWidth / shown.width(), minHeight / shown.height());
            imageMatrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            shown.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(shown);
        }
        float dx = 0;
        float dy = 0;
        // The image is now at least as big as the frame, so closing a gap on one side cannot open
        // a gap on the other.
        if (shown.left > frame.left) {
            dx = frame.left - shown.left;
        } else if (shown.right < frame.right) {
            dx = frame.right - shown.right;
        }
        if (shown.top > frame.top) {
            dy = frame.top - shown.top;
        } else if (shown.bottom < frame.bottom) {
            dy = frame.bottom - shown.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        applyImageMatrix();
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            // The first pass reads only the size, so no pixels are allocated.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            // Example: a 5000 px side gives sample sizes 1, 2 and then 4, because 5000/4 = 1250 is
            // the first result not above 2048.
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception | OutOfMemoryError e) {
            // Any failure, including running out of memory, returns null, and execute reports that
            // through onCropError.
            return null;
        }
    }
}
