/*
 * Every load numbers itself from the generation counter, and only a result whose number still
 * matches the counter is delivered. For example, loading album A (1) and then album B (2) means
 * A's cursor arrives with 1 != 2 and is closed unseen. The collection keeps one cursor at a time.
 */
package com.talreren.album.internal.model;

import android.content.Context;
import android.database.Cursor;

import com.talreren.album.internal.entity.Album;
import com.talreren.album.internal.loader.AlbumMediaLoader;

/**
 * Loads the media of one album for a grid; each load replaces the last one's cursor, which the
 * callbacks are told to drop first.
 */
public class AlbumMediaCollection {

    private Context context;
    private AlbumMediaCallbacks callbacks;
    private Cursor cursor;
    private int generation;

    public void onCreate(Context context, AlbumMediaCallbacks callbacks) {
        // The background query captures this application context rather than the caller's.
        this.context = context.getApplicationContext();
        this.callbacks = callbacks;
    }

    public void onDestroy() {
        if (callbacks != null) {
            callbacks.onAlbumMediaReset();
        }
        callbacks = null;
        closeCursor();
    }

    /**
     * Only the latest load reaches the callbacks.
     */
    public void load(Album album, boolean enableCapture) {
        // Nothing loads before onCreate.
        if (context == null) {
            return;
        }
        int current = ++generation;
        Context app = context;
        LoadExecutor.load(() -> AlbumMediaLoader.query(app, album, enableCapture), loaded -> {
            if (callbacks == null || current != generation) {
                if (loaded != null) {
                    loaded.close();
                }
                return;
            }
            // The reset comes before the close, so the callbacks let go of the old cursor before
            // it is closed.
            callbacks.onAlbumMediaReset();
            closeCursor();
            cursor = loaded;
            callbacks.onAlbumMediaLoad(loaded);
        });
    }

    private void closeCursor() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
