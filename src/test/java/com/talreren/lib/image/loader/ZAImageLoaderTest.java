/*
 * Checks the app's image loader with Glide installed as its strategy. Two tests write a small
 * solid-colour PNG to the cache directory, load it into an ImageView or a plain BitmapTarget, and
 * poll the main looper until a drawable or bitmap appears. The third test builds a request from
 * GlideImageLoader's options builder with skip-cache set, and inspects the resulting Glide
 * RequestBuilder without loading anything.
 */
package com.talreren.lib.image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talreren.lib.image.loader.integration.glide.GlideImageLoader;
import com.talreren.lib.image.loader.integration.glide.GlideImageLoaderStrategy;
import com.talreren.lib.image.loader.target.BitmapTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The app's image loader (installed as InitImageLoader does) puts a local image into an ImageView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZAImageLoaderTest {

    @Test
    public void localFileIsLoadedIntoImageView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = writeImage(app, "avatar.png", Color.RED);
        // Installed in each test, since Robolectric gives each test a fresh application.
        ZAImageLoader.install(app, new GlideImageLoaderStrategy());
        ImageView imageView = new ImageView(app);

        // The override size matches the 40x30 image written above.
        ZAImageLoader.getLoader().with(app).load(file.getAbsolutePath()).override(40, 30).into(imageView);
        // Glide delivers results on the main thread, so each round idles the main looper. The wait
        // is at most 100 × 50 ms, about 5 seconds.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(imageView.getDrawable());
        // A decoded PNG shows up in the view as a BitmapDrawable.
        assertTrue(imageView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void localFileReachesPlainBitmapTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = writeImage(app, "research.png", Color.BLUE);
        ZAImageLoader.install(app, new GlideImageLoaderStrategy());
        final AtomicReference<Bitmap> loaded = new AtomicReference<>();

        // a plain BitmapTarget, as the research feed passes
        ZAImageLoader.getLoader().with(app).file(file).override(40, 30).intoTarget(new ImageView(app), new BitmapTarget() {
            @Override
            public void onResourceReady(Bitmap resource) {
                // An AtomicReference makes the bitmap set in Glide's callback visible to the
                // polling test thread.
                loaded.set(resource);
            }

            @Override
            public void onLoadFailed(Exception e) {
            }
        });
        for (int i = 0; i < 100 && loaded.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(loaded.get());
    }

    @Test
    public void optionsBuiltWithSkipCacheMakeARequestThatSkipsTheCaches() {
        Application app = RuntimeEnvironment.getApplication();
        GlideImageLoader loader = new GlideImageLoader();
        // The URL is only recorded in the options and never fetched, because the request below is
        // built but not started.
        loader.optionsBuilder.setContext(app).setUrl("http://127.0.0.1/avatar.png").setSkipCache();

        RequestBuilder<Drawable> request = loader.createRequest(loader.optionsBuilder.build());

        assertTrue(request.isSkipMemoryCacheSet());
        // Skipping the caches means both skipping the memory cache and using
        // DiskCacheStrategy.NONE.
        assertEquals(DiskCacheStrategy.NONE, request.getDiskCacheStrategy());
    }

    /** Writes a 40x30 PNG of one colour into the cache folder. */
    private static File writeImage(Application app, String name, int color) throws Exception {
        // ARGB_8888 at 40x30, the size the tests pass to override.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
