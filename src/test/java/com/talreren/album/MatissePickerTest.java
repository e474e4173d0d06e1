/*
 * Robolectric tests of the Matisse picker from launch to result. A fake content provider replaces
 * MediaStore, and images are inserted as rows that point at empty cache files. The picker is
 * started from the intent the host activity fired, the grid is tapped, and the paths in the result
 * intent are checked against the tap order. Each test installs its provider before inserting rows.
 */
package com.talreren.album;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.album.filter.ImageSizeFilter;
import com.talreren.album.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import local.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatissePickerTest {

    /** Stands in for the device's MediaStore: keeps inserted rows and lists them on any query. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Keeps rows in insertion order, and query returns them in that order, which the tests
         * rely on to match grid cells to images.
         */
        final List<ContentValues> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids start at 1 and follow insertion order, so a.jpg gets 1, b.jpg 2 and c.jpg 3.
            values.put(MediaStore.MediaColumns._ID, rows.size() + 1);
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }
        /**
         * Selection, arguments and sort order are ignored, so every row comes back whatever the
         * picker asks for; a column that a row lacks comes back as null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Inserts an image at the default size of 640 by 480.
     */
    private String insertImage(Activity context, String name) throws Exception {
        return insertImage(context, name, 640, 480);
    }

    private String insertImage(Activity context, String name, int width, int height) throws Exception {
        File file = new File(context.getCacheDir(), name);
        // Fails the test if a file of that name already exists in the cache folder; the file
        // itself stays empty.
        assertTrue(file.createNewFile());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.SIZE, 2048);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        // All rows share one bucket, so every image falls in the same album.
        values.put("bucket_id", "7");
        values.put("bucket_display_name", "Camera");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    @Test
    public void picksTwoImagesFromMediaStoreAndReturnsTheirPaths() throws Exception {
        // Registered under the authority "media", which MediaStore content URIs use, so both the
        // inserts and the picker's queries reach this provider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String first = insertImage(host, "a.jpg");
        String second = insertImage(host, "b.jpg");
        insertImage(host, "c.jpg");

        // Request code 16. The launch is only recorded, and the next line reads the recorded
        // intent to build the picker.
        Matisse.from(host).choose(MimeType.of(MimeType.JPEG, MimeType.PNG)).countable(true).maxSelectable(2).forResult(16);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();

        RecyclerView grid = null;
        // Polls up to 200 times at 10 ms each, about 2 s in all. The sleep gives background
        // loading time, idle runs the tasks it posted to the main looper, and the grid is looked
        // up again because it may not exist yet.
        for (int i = 0; i < 200 && (grid == null || grid.getChildCount() < 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            grid = picker.findViewById(R.id.album_recyclerview);
        }
        assertEquals(3, grid.getChildCount());

        // picks the second, then the first image; a third pick is over the maximum and refused
        grid.getChildAt(1).findViewById(R.id.album_media_thumbnail).performClick();
        grid.getChildAt(0).findViewById(R.id.album_media_thumbnail).performClick();
        grid.getChildAt(2).findViewById(R.id.album_media_thumbnail).performClick();
        assertTrue("apply shown", AppHost.tappable(picker.findViewById(R.id.album_button_apply)));
        picker.findViewById(R.id.album_button_apply).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result follows pick order, second before first, not grid order.
        assertEquals(Arrays.asList(second, first), Matisse.obtainPathResult(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void singlePickKeepsItsImageWhenATooSmallOneIsTapped() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String picked = insertImage(host, "a.jpg");
        insertImage(host, "small.jpg", 50, 40);

        Matisse.from(host).choose(MimeType.of(MimeType.JPEG, MimeType.PNG)).maxSelectable(1)
                .addFilter(new ImageSizeFilter(100, 100, 10485760)).forResult(16);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();

        RecyclerView grid = null;
        // Two rows were inserted, so the wait ends once two cells are shown.
        for (int i = 0; i < 200 && (grid == null || grid.getChildCount() < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            grid = picker.findViewById(R.id.album_recyclerview);
        }
        assertEquals(2, grid.getChildCount());

        // picks the first image; the small one is refused and the first stays picked
        grid.getChildAt(0).findViewById(R.id.album_media_thumbnail).performClick();
        grid.getChildAt(1).findViewById(R.id.album_media_thumbnail).performClick();
        picker.findViewById(R.id.album_button_apply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Only the first image comes back, so the tap on the small one left the existing pick
        // unchanged.
        assertEquals(Arrays.asList(picked), Matisse.obtainPathResult(shadowOf(picker).getResultIntent()));
    }
}
