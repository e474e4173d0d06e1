package com.talreren.album.internal.entity;

import android.content.Context;
import android.database.Cursor;

import com.talreren.album.R;
import com.talreren.album.internal.loader.AlbumLoader;

/**
 * A bucket (folder) of media as AlbumLoader lists it; the one with id ALBUM_ID_ALL holds every
 * item.
 */
public class Album {

    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    private final String id;
    private final String displayName;
    private long count;

    public Album(String id, String displayName, long count) {
        this.id = id;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Reads the current row of a cursor made by AlbumLoader.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    public long getCount() {
        return count;
    }

    /**
     * Counts the camera cell that the "all" album shows first when capture is on.
     */
    public void addCaptureCount() {
        count++;
    }

    public String getDisplayName(Context context) {
        return isAll() ? context.getString(R.string.album_name_all) : displayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }
}
