/*
 * Subclasses turn one cursor row into a view type and a bound holder. The adapter's own callbacks
 * first move the single shared cursor to the requested position and then delegate, so the cursor
 * sits wherever the last callback left it. swapCursor is the only place the cursor is replaced,
 * and every replacement refreshes all rows.
 */
package com.talreren.message.ui.chat.widget.album;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor (AlbumMediaAdapter's base): row n is the cursor moved to n,
 * the id of a row is its media _id, and no cursor (or a closed one) means no rows.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;

    protected RecyclerViewCursorAdapter(Cursor cursor) {
        // Stable ids must be switched on before any observer is registered, or RecyclerView
        // throws; in the constructor no observer exists yet.
        setHasStableIds(true);
        swapCursor(cursor);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isDataValid()) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        // moveToPosition fails outside 0 to count-1, for example position 5 on a 5-row cursor.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return getItemViewType(position, cursor);
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid() || !cursor.moveToPosition(position)) {
            return RecyclerView.NO_ID;
        }
        int column = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
        // Without an _id column the position serves as the id, so row 3 gets id 3.
        return column < 0 ? position : cursor.getLong(column);
    }

    public void swapCursor(Cursor newCursor) {
        // Passing the same cursor again does not refresh the list, even if its rows have changed.
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return cursor;
    }

    private boolean isDataValid() {
        return cursor != null && !cursor.isClosed();
    }
}
