/*
 * Builds its two children in code: a thumbnail that fills the cell and a check view pinned to a
 * top corner. bindMedia stores the item and view holder that both click handlers pass to the
 * single listener, and it starts the image engine's thumbnail load, so taps mean something only
 * after it runs. The check state is pushed in from outside through setChecked or setCheckedNum.
 */
package com.talreren.album.internal.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.album.R;
import com.talreren.album.internal.entity.Item;
import com.talreren.album.internal.entity.SelectionSpec;

/**
 * A square grid cell: the thumbnail, with a CheckView in its top right corner. A tap on the check
 * mark and a tap elsewhere on the cell go to the listener separately.
 */
public class MediaGrid extends SquareFrameLayout {

    private final ImageView thumbnail;
    private final CheckView checkView;
    /**
     * Null until bindMedia; a tap before that reports a null item.
     */
    private Item media;
    private RecyclerView.ViewHolder holder;
    private OnMediaGridClickListener listener;

    public MediaGrid(Context context) {
        super(context);
        thumbnail = new ImageView(context);
        thumbnail.setId(R.id.album_media_thumbnail);
        // CENTER_CROP fills the square cell whatever the image's shape and cuts off the overflow.
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = getResources().getDimensionPixelSize(R.dimen.album_check_size);
        // Twice the grid spacing, kept on all four sides of the check view.
        int margin = getResources().getDimensionPixelSize(R.dimen.album_media_grid_spacing) * 2;
        checkView = new CheckView(context);
        checkView.setId(R.id.album_check_view);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        addView(checkView, params);

        thumbnail.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after construction is used, and taps do
            // nothing while none is set.
            if (listener != null) {
                listener.onThumbnailClicked(thumbnail, media, holder);
            }
        });
        checkView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCheckViewClicked(checkView, media, holder);
            }
        });
    }

    public void bindMedia(Item item, int resize, Drawable placeholder, RecyclerView.ViewHolder holder) {
        this.media = item;
        this.holder = holder;
        SelectionSpec spec = SelectionSpec.getInstance();
        // Refreshed from the spec on every bind, so the check view draws numbers exactly when the
        // spec is countable.
        checkView.setCountable(spec.countable);
        // resize is the pixel size that the adapter computed for every cell.
        spec.imageEngine.loadThumbnail(getContext(), resize, placeholder, thumbnail, item.getContentUri());
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public void setCheckedNum(int checkedNum) {
        checkView.setCheckedNum(checkedNum);
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.listener = listener;
    }

    public interface OnMediaGridClickListener {

        void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder);

        void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder);
    }
}
