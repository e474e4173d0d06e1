/*
 * Backs a photo-picker grid from a cursor, where each row is either a capture tile or a media
 * thumbnail, chosen per row by whether the Item read from the cursor is a capture entry. Capture
 * tiles are wired to the photo-capture listener once, when they are created, while media rows get
 * their thumbnail loaded and a click handler set on every bind. Selection toggling goes through
 * the shared SelectedItemCollection, and every change rebinds the whole grid before telling the
 * check-state listener. Thumbnail size is computed from the grid's span count and the screen
 * width, then cached.
 */
package com.talreren.message.ui.chat.widget.album;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.album.R;
import com.talreren.album.internal.entity.Album;
import com.talreren.album.internal.entity.IncapableCause;
import com.talreren.album.internal.entity.Item;
import com.talreren.album.internal.entity.SelectionSpec;
import com.talreren.album.internal.model.SelectedItemCollection;
import com.talreren.album.internal.ui.widget.CheckView;
import com.talreren.album.internal.ui.widget.MediaGrid;
import com.talreren.base.util.ViewsUtil;

/**
 * Provide data to the main resource selection RecyclerView.
 */
public class AlbumMediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> implements MediaGrid.OnMediaGridClickListener {
  public CheckStateListener checkStateListener;
  public OnMediaClickListener onMediaClickListener;
  public OnPhotoCapture onPhotoCaptureListener;
  public final SelectedItemCollection selectedItemCollection;
  public final Drawable placeholderDrawable;
  /**
   * Read once when the adapter is created; onBindViewHolder reads the singleton again directly for
   * the image engine.
   */
  public SelectionSpec selectionSpec = SelectionSpec.getInstance();
  public RecyclerView recyclerView;
  /**
   * Cached thumbnail edge in pixels; zero means it has not been computed yet, see getImageSize.
   */
  public int imageSize;
  /**
   * Shared by media and capture clicks, so an accepted click on either kind of tile blocks both
   * kinds for one second.
   */
  public long lastClickTime;

  public AlbumMediaAdapter(
          Context context, SelectedItemCollection selectedItemCollection, RecyclerView recyclerView) {
    // Starts with no cursor, so the grid shows no rows at first.
    super(null);
    this.selectedItemCollection = selectedItemCollection;
    // The placeholder is a color resource loaded as a drawable and reused for every thumbnail
    // load.
    placeholderDrawable = context.getResources().getDrawable(R.color.album_media_placeholder);
    this.recyclerView = recyclerView;
  }

  @Override
  public int getItemViewType(int position, Cursor cursor) {
    // Type 1 marks the capture tile and type 2 a media item; onCreateViewHolder relies on these
    // exact values.
    if (Item.valueOf(cursor).isCapture()) {
      return 1;
    }

    return 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      View v = LayoutInflater.from(parent.getContext())
              .inflate(com.talreren.message.R.layout.item_album_capture, parent, false);
      CaptureViewHolder holder = new CaptureViewHolder(v);
      // The capture listener is attached once here because the tile carries no per-row data that
      // would need rebinding.
      ViewsUtil.setOnThrottledClickListener(holder.itemView, view -> onCaptureClick(view));
      return holder;
    } else if (viewType == 2) {
      View v = LayoutInflater.from(parent.getContext())
              .inflate(com.talreren.message.R.layout.item_album_media, parent, false);
      return new MediaViewHolder(v);
    }
    // Reached only for a view type other than 1 or 2, which getItemViewType never returns.
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
    // Capture holders need nothing bound; only media rows load a thumbnail.
    if (holder instanceof MediaViewHolder) {
      MediaViewHolder media = (MediaViewHolder) holder;

      Item item = Item.valueOf(cursor);
      Context context = MediaViewHolder.getImageView(media).getContext();

      SelectionSpec.getInstance().imageEngine.loadThumbnail(context, getImageSize(context), placeholderDrawable, MediaViewHolder.getImageView(media), item.getContentUri());
      // The listener is reset on each bind because a recycled holder shows a different item each
      // time.
      ViewsUtil.setOnThrottledClickListener(holder.itemView, view -> onMediaItemClick(item, holder, view));
    }
  }

  private void onMediaItemClick(Item item, RecyclerView.ViewHolder holder, View v) {
    // Example: with a click accepted at 5000 ms, one at 5800 ms is dropped (800 <= 1000) and one
    // at 6001 ms passes.
    if (System.currentTimeMillis() - lastClickTime <= 1000) {
      return;
    }
    lastClickTime = System.currentTimeMillis();

    if (onMediaClickListener != null) {
      // No Album is known here, so null is passed; the position is the holder's current adapter
      // position.
      onMediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
    }
  }

  private void onCaptureClick(View v) {
    if (System.currentTimeMillis() - lastClickTime <= 1000) {
      return;
    }
    lastClickTime = System.currentTimeMillis();

    if (onPhotoCaptureListener != null) {
      onPhotoCaptureListener.onCapture(v);
    }
  }

  public final boolean checkSelectable(Context context, Item item) {
    // A null cause means the item may be added; any non-null cause is passed to handleCause and
    // the item is rejected.
    IncapableCause cause = selectedItemCollection.isAcceptable(item);
    IncapableCause.handleCause(context, cause);
    return cause == null;
  }

  public final int getImageSize(Context context) {
    // Computed only while the cache is zero; the layout manager must be a GridLayoutManager or the
    // cast fails.
    if (imageSize == 0) {
      RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
      int spanCount = ((GridLayoutManager) lm).getSpanCount();
      // Example: 1080 px wide, 4 columns and 4 px spacing give 1080 - 3 * 4 = 1068, so 267 px per
      // cell before scaling.
      int screenWidth = context.getResources().getDisplayMetrics().widthPixels
              - context.getResources().getDimensionPixelSize(R.dimen.album_media_grid_spacing) * (spanCount - 1);

      imageSize = screenWidth / spanCount;
      // With a thumbnailScale of 0.5, the 267 px cell yields 133 px after the int cast truncates.
      imageSize = (int) (imageSize * selectionSpec.thumbnailScale);
    }
    return imageSize;
  }

  public final void notifySelectionChanged() {
    // Every row rebinds so check marks and counters reflect the new selection.
    notifyDataSetChanged();
    if (checkStateListener != null) {
      checkStateListener.onUpdate();
    }
  }

  public void setCheckStateListener(CheckStateListener listener) {
    checkStateListener = listener;
  }

  public void setOnMediaClickListener(OnMediaClickListener listener) {
    onMediaClickListener = listener;
  }

  public void setOnPhotoCapture(OnPhotoCapture onPhotoCapture) {
    onPhotoCaptureListener = onPhotoCapture;
  }

  @Override
  public void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder) {
    // In countable mode, CheckView.UNCHECKED from checkedNumOf is treated as "not checked".
    if (selectionSpec.countable) {
      // Countable mode decides by the item's checked number, and a selected item is removed here.
      if (selectedItemCollection.checkedNumOf(item) != CheckView.UNCHECKED) {
        selectedItemCollection.remove(item);
        notifySelectionChanged();
      } else {
        // Adding needs checkSelectable to pass; if it fails, the collection and the grid are left
        // unchanged.
        if (checkSelectable(holder.itemView.getContext(), item)) {
          selectedItemCollection.add(item);
          notifySelectionChanged();
        }
      }
    } else {
      // Without counting, plain membership decides between remove and add.
      if (selectedItemCollection.isSelected(item)) {
        selectedItemCollection.remove(item);
        notifySelectionChanged();
      } else {
        if (checkSelectable(holder.itemView.getContext(), item)) {
          selectedItemCollection.add(item);
          notifySelectionChanged();
        }
      }
    }
  }

  @Override
  public void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder) {
    // Unlike onMediaItemClick, this path is not throttled by lastClickTime.
    if (onMediaClickListener != null) {
      onMediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
    }
  }

  public interface CheckStateListener {
    void onUpdate();
  }

  public interface OnMediaClickListener {
    void onMediaClick(Album album, Item item, int adapterPosition);
  }

  public interface OnPhotoCapture {
    public void onCapture(View selectView);
  }

  public static class MediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public MediaViewHolder(View itemView) {
      super(itemView);
      imageView = (ImageView) itemView.findViewById(com.talreren.message.R.id.iv_album_media);
    }

    public static ImageView getImageView(MediaViewHolder holder) {
      return holder.imageView;
    }
  }

  public static class CaptureViewHolder extends RecyclerView.ViewHolder {

    public CaptureViewHolder(View itemView) {
      super(itemView);
    }
  }
}
