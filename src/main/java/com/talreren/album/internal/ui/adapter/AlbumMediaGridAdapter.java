/*
 * Feeds a RecyclerView from a media cursor, where each row becomes either a capture cell that
 * calls OnPhotoCapture when tapped or a MediaGrid that shows the item's thumbnail and its pick
 * state from the SelectedItemCollection. Both taps on a MediaGrid come back here as the grid's
 * click listener and go through toggle. toggle edits the shared collection, rebinds every cell and
 * then tells CheckStateListener. The cursor, set through swapCursor, is the only data source and
 * is repositioned on every read.
 */
package com.talreren.album.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.album.R;
import com.talreren.album.internal.entity.IncapableCause;
import com.talreren.album.internal.entity.Item;
import com.talreren.album.internal.entity.SelectionSpec;
import com.talreren.album.internal.model.SelectedItemCollection;
import com.talreren.album.internal.ui.widget.CheckView;
import com.talreren.album.internal.ui.widget.MediaGrid;

import java.util.List;

/**
 * The picker's grid over a cursor from AlbumMediaLoader: the camera cell, if the cursor has one,
 * then a MediaGrid per item. A tap on a cell picks or unpicks its item.
 */
public class AlbumMediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MediaGrid.OnMediaGridClickListener {

    /**
     * View types that getItemViewType chooses per row from Item.isCapture.
     */
    private static final int VIEW_TYPE_CAPTURE = 1;
    private static final int VIEW_TYPE_MEDIA = 2;

    private final SelectedItemCollection selectedCollection;
    private final RecyclerView recyclerView;
    private final Drawable placeholder;
    /**
     * The spec singleton, whose countable, thumbnailScale and maxSelectable are read afresh on
     * each bind or tap.
     */
    private final SelectionSpec spec = SelectionSpec.getInstance();
    /**
     * Null until swapCursor; getItemCount treats a null or closed cursor as empty.
     */
    private Cursor cursor;
    /**
     * Thumbnail size in pixels, 0 until getImageSize first computes it.
     */
    private int imageSize;
    private CheckStateListener checkStateListener;
    private OnPhotoCapture onPhotoCapture;

    public AlbumMediaGridAdapter(Context context, SelectedItemCollection selectedCollection, RecyclerView recyclerView) {
        this.selectedCollection = selectedCollection;
        this.recyclerView = recyclerView;
        placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.album_media_placeholder));
    }

    public void swapCursor(Cursor newCursor) {
        // Handing in the same cursor again skips the full rebind.
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }

    public void setCheckStateListener(CheckStateListener listener) {
        checkStateListener = listener;
    }

    public void setOnPhotoCapture(OnPhotoCapture listener) {
        onPhotoCapture = listener;
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as no rows, so no bind tries to read it.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    private Item itemAt(int position) {
        // Moves the shared cursor to the row before reading, so calls for different positions can
        // come in any order; a new Item is built on each call.
        cursor.moveToPosition(position);
        return Item.valueOf(cursor);
    }

    @Override
    public int getItemViewType(int position) {
        return itemAt(position).isCapture() ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CAPTURE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_photo_capture_item, parent, false);
            // The listener field is read at tap time, so setOnPhotoCapture may come after the cell
            // is made; with none set, the tap does nothing.
            view.setOnClickListener(v -> {
                if (onPhotoCapture != null) {
                    onPhotoCapture.capture();
                }
            });
            // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        MediaGrid grid = new MediaGrid(parent.getContext());
        // Full span width; SquareFrameLayout then makes the height match it.
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(grid) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Capture cells have nothing to bind.
        if (!(holder.itemView instanceof MediaGrid)) {
            return;
        }
        MediaGrid grid = (MediaGrid) holder.itemView;
        Item item = itemAt(position);
        // Every cell hands the same size, computed once, to the image engine.
        grid.bindMedia(item, getImageSize(grid.getContext()), placeholder, holder);
        // In countable mode the cell shows the pick's number from the collection; otherwise it
        // shows only picked or not picked.
        if (spec.countable) {
            grid.setCheckedNum(selectedCollection.checkedNumOf(item));
        } else {
            grid.setChecked(selectedCollection.isSelected(item));
        }
        // Set on every bind, so a recycled cell reports its taps to this adapter.
        grid.setOnMediaGridClickListener(this);
    }

    /**
     * Cell width less the spacing, scaled by the spec's thumbnailScale; computed once.
     */
    private int getImageSize(Context context) {
        // Worked only on the first bind: a 1080 px screen, 3 spans and 4 px spacing give 1080 - 4
        // * 2 = 1072, integer division by 3 gives 357, and a thumbnailScale of 0.5 gives 178 after
        // truncation. A result of 0 is worked out again on the next call.
        if (imageSize == 0) {
            // The layout manager must be a GridLayoutManager, or this cast throws.
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            int availableWidth = context.getResources().getDisplayMetrics().widthPixels
                    - context.getResources().getDimensionPixelSize(R.dimen.album_media_grid_spacing) * (spanCount - 1);
            imageSize = (int) (availableWidth / spanCount * spec.thumbnailScale);
        }
        return imageSize;
    }

    @Override
    public void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder) {
        // A tap on the thumbnail and a tap on the check mark have the same effect.
        toggle(thumbnail.getContext(), item);
    }

    @Override
    public void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder) {
        toggle(checkView.getContext(), item);
    }

    /**
     * Unpicks a picked item; else picks it if the collection accepts it, after dropping the
     * earlier pick when only one may be picked.
     */
    private void toggle(Context context, Item item) {
        if (selectedCollection.isSelected(item)) {
            selectedCollection.remove(item);
        } else {
            // Read before any clear, so the old picks can be added back if the new item is
            // refused.
            List<Item> earlier = selectedCollection.asList();
            // With a single pick allowed, the old pick is dropped so the new one takes its place.
            if (spec.maxSelectable == 1) {
                selectedCollection.clear();
            }
            IncapableCause cause = selectedCollection.isAcceptable(item);
            // A non-null cause means the item is refused: the cause is shown, the earlier picks
            // are added back, and nothing is rebound or reported.
            if (cause != null) {
                IncapableCause.handleCause(context, cause);
                for (Item picked : earlier) {
                    selectedCollection.add(picked);
                }
                return;
            }
            selectedCollection.add(item);
        }
        // Every cell is rebound because a tap can change more than the tapped cell, as when a
        // single pick is replaced.
        notifyDataSetChanged();
        if (checkStateListener != null) {
            checkStateListener.onUpdate();
        }
    }

    /**
     * Called after each accepted pick or unpick, once the grid has been refreshed.
     */
    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnPhotoCapture {
        void capture();
    }
}
