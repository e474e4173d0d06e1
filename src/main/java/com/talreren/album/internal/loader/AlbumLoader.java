/*
 * Runs one MediaStore query over all matching media, newest first, and folds the rows into
 * per-bucket counts in memory. It then returns them as a MatrixCursor with the columns
 * Album.valueOf reads, with the "all" row first, carrying the total.
 */
package com.talreren.album.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import com.talreren.album.internal.entity.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the albums (buckets) holding media the SelectionSpec asks for: first the "all" album, then
 * each bucket in the order of its newest item, each with its count.
 */
public final class AlbumLoader {

    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    public static final String COLUMN_COUNT = "count";

    private static final String[] COLUMNS = {COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, COLUMN_COUNT};

    private AlbumLoader() {
    }

    public static Cursor query(Context context) {
        List<String> args = new ArrayList<>();
        // Fills args from the MIME types of the shared SelectionSpec, so the spec must be set
        // before this runs.
        String selection = AlbumMediaLoader.typeSelection(args);
        Cursor media = context.getContentResolver().query(AlbumMediaLoader.QUERY_URI, AlbumMediaLoader.PROJECTION,
                selection, args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");

        // LinkedHashMap keeps first-seen order; since rows arrive newest first, each bucket's
        // place follows its newest item.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        long total = 0;
        // A null cursor from the resolver leaves total at 0, so only an empty "all" row comes
        // back.
        if (media != null) {
            try {
                int bucketIndex = media.getColumnIndex(AlbumMediaLoader.BUCKET_ID);
                int nameIndex = media.getColumnIndex(AlbumMediaLoader.BUCKET_DISPLAY_NAME);
                while (media.moveToNext()) {
                    // Counted before the bucket check, so a row without a bucket id adds to the
                    // "all" total but to no bucket; e.g. 10 rows, 2 without a bucket, 5 in A and 3
                    // in B give all=10, A=5, B=3.
                    total++;
                    String bucketId = bucketIndex < 0 ? null : media.getString(bucketIndex);
                    if (bucketId == null) {
                        continue;
                    }
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        String name = nameIndex < 0 ? null : media.getString(nameIndex);
                        // The name is taken from the bucket's first, newest row, and the count
                        // starts at 1.
                        buckets.put(bucketId, new Object[]{bucketId, name, 1L});
                    } else {
                        row[2] = (Long) row[2] + 1;
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even when reading throws.
                media.close();
            }
        }

        MatrixCursor albums = new MatrixCursor(COLUMNS);
        // A null name is fine here because Album.getDisplayName uses a string resource for the
        // "all" album.
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, null, total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }
}
