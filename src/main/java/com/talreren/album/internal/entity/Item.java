/*
 * Built either from a MediaStore cursor row through valueOf or from a Parcel when handed between
 * screens. Identity rests on the id alone. The content URI is derived from the id, except for the
 * capture row, which has none.
 */
package com.talreren.album.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One media row of the grid. The row with id ITEM_ID_CAPTURE is the camera cell that
 * AlbumMediaCollection puts first in the "all" album when capture is on.
 */
public class Item implements Parcelable {

    public static final long ITEM_ID_CAPTURE = -1;

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    public final int width;
    public final int height;
    /**
     * The file path MediaStore gives for the row; null when it gives none.
     */
    public final String path;

    /**
     * The uri is computed here rather than passed in: e.g. id 42 gives the external images URI
     * with /42 appended, and the capture id gives null.
     */
    private Item(long id, String mimeType, long size, int width, int height, String path) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
        this.path = path;
        this.uri = id == ITEM_ID_CAPTURE ? null
                : ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other misreads every later field.
     */
    private Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        width = source.readInt();
        height = source.readInt();
        path = source.readString();
    }

    /**
     * Reads the cursor's current row; columns the cursor lacks read as empty.
     */
    public static Item valueOf(Cursor cursor) {
        // Only _ID is required here: getColumnIndexOrThrow fails if the cursor lacks it, while the
        // other columns go through the lenient helpers.
        return new Item(
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                string(cursor, MediaStore.MediaColumns.MIME_TYPE),
                number(cursor, MediaStore.MediaColumns.SIZE),
                (int) number(cursor, MediaStore.MediaColumns.WIDTH),
                (int) number(cursor, MediaStore.MediaColumns.HEIGHT),
                string(cursor, MediaStore.MediaColumns.DATA));
    }

    /**
     * A missing column and an SQL NULL both give null.
     */
    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * A missing column or NULL gives 0, which ImageSizeFilter treats as an unknown width or
     * height.
     */
    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with the same id are equal even if their other fields differ.
        return obj instanceof Item && ((Item) obj).id == id;
    }

    @Override
    public int hashCode() {
        // Hashes the id only, to stay consistent with equals.
        return Long.valueOf(id).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        // The uri is null for the capture row; writeParcelable writes a null marker, and the
        // Parcel constructor reads it back as null.
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(path);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
