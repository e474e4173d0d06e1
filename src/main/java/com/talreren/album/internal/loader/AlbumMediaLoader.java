package com.talreren.album.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.talreren.album.MimeType;
import com.talreren.album.internal.entity.Album;
import com.talreren.album.internal.entity.Item;
import com.talreren.album.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries MediaStore for the media of one album, newest first, restricted to the MIME types of
 * the SelectionSpec. Every value goes in as a selection argument.
 */
public final class AlbumMediaLoader {

    public static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    static final String BUCKET_ID = "bucket_id";
    static final String BUCKET_DISPLAY_NAME = "bucket_display_name";

    static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DATA,
            BUCKET_ID,
            BUCKET_DISPLAY_NAME,
    };

    private static final String ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    private AlbumMediaLoader() {
    }

    /**
     * Media of the album (all media for the "all" album); with capture on, the "all" album starts
     * with the camera row.
     */
    public static Cursor query(Context context, Album album, boolean capture) {
        List<String> args = new ArrayList<>();
        String selection = typeSelection(args);
        if (!album.isAll()) {
            selection += " AND " + BUCKET_ID + "=?";
            args.add(album.getId());
        }
        Cursor media = context.getContentResolver().query(QUERY_URI, PROJECTION, selection,
                args.toArray(new String[0]), ORDER_BY);
        if (!capture || !album.isAll()) {
            return media;
        }
        MatrixCursor dummy = new MatrixCursor(PROJECTION);
        dummy.addRow(new Object[]{Item.ITEM_ID_CAPTURE, null, 0, 0, 0, null, null, null});
        return new MergeCursor(new Cursor[]{dummy, media});
    }

    /**
     * Image rows of a non-zero size whose MIME type is one the spec asks for.
     */
    static String typeSelection(List<String> args) {
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                + MediaStore.MediaColumns.SIZE + ">0 AND " + MediaStore.MediaColumns.MIME_TYPE + " IN (");
        args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        int i = 0;
        for (MimeType type : SelectionSpec.getInstance().mimeTypeSet) {
            selection.append(i++ == 0 ? "?" : ",?");
            args.add(type.getMimeTypeName());
        }
        return selection.append(")").toString();
    }
}
