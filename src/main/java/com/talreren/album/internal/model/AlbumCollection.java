/*
 * Loads the album list on the loader thread and keeps the latest cursor, closing the previous one
 * when a new one arrives. It also carries the index of the chosen album across recreation through
 * the saved-state bundle. Call onCreate before loadAlbums. After onDestroy, a result that arrives
 * late is closed instead of delivered.
 */
package com.talreren.album.internal.model;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talreren.album.internal.loader.AlbumLoader;

import java.lang.ref.WeakReference;

/**
 * Loads the album list for a screen. onCreate starts the load; the callbacks get the cursor on
 * the main thread while the screen lives.
 */
public class AlbumCollection {

    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    /**
     * Weak, so once the activity is collected loadAlbums does nothing.
     */
    private WeakReference<FragmentActivity> activityRef;
    private AlbumCallbacks callbacks;
    private Cursor cursor;
    private int currentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        activityRef = new WeakReference<>(activity);
        this.callbacks = callbacks;
        loadAlbums();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getInt gives 0 when the key is absent, so a fresh bundle selects the first album.
            currentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection);
    }

    /**
     * Drops the callbacks; a load still running is then thrown away.
     */
    public void onDestroy() {
        if (callbacks != null) {
            callbacks.onAlbumReset();
        }
        callbacks = null;
        closeCursor();
    }

    public void loadAlbums() {
        // activityRef is still null before onCreate, which makes this an early return.
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            return;
        }
        // The query captures only the application context, so the background work holds no
        // activity.
        android.content.Context app = activity.getApplicationContext();
        LoadExecutor.load(() -> AlbumLoader.query(app), loaded -> {
            // Callbacks are null after onDestroy; nobody else will close this cursor, so it is
            // closed here.
            if (callbacks == null) {
                if (loaded != null) {
                    loaded.close();
                }
                return;
            }
            // The collection owns the cursor it hands out and closes it when a newer one replaces
            // it.
            closeCursor();
            cursor = loaded;
            callbacks.onAlbumLoad(loaded);
        });
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    private void closeCursor() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
