/*
 * Builds a RecyclerView grid whose column count comes from the spec and feeds it cursors from its
 * own AlbumMediaCollection. The adapter shares the host's SelectedItemCollection, so check marks
 * follow the activity's selection. setAlbum must come before the view is created for the first
 * load to happen on its own; after that, reload loads the set album. onDestroyView stops delivery
 * and closes the held cursor.
 */
package com.talreren.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.album.R;
import com.talreren.album.internal.entity.Album;
import com.talreren.album.internal.entity.SelectionSpec;
import com.talreren.album.internal.model.AlbumMediaCollection;
import com.talreren.album.internal.model.SelectedItemCollection;
import com.talreren.album.internal.ui.adapter.AlbumMediaGridAdapter;
import com.talreren.album.internal.utils.UIUtils;

/**
 * The grid of one album. Its host activity must be a SelectionProvider; if it is also a
 * CheckStateListener or an OnPhotoCapture, it hears of selection changes and camera taps.
 */
public class MediaSelectionFragment extends Fragment implements AlbumMediaCollection.AlbumMediaCallbacks {

    private final AlbumMediaCollection albumMediaCollection = new AlbumMediaCollection();
    private SelectionProvider selectionProvider;
    private AlbumMediaGridAdapter adapter;
    private Album album;

    /**
     * Sets the album the grid loads once its view is there.
     */
    public void setAlbum(Album album) {
        this.album = album;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not a SelectionProvider.
        selectionProvider = (SelectionProvider) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.album_fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.album_recyclerview);
        SelectionSpec spec = SelectionSpec.getInstance();
        // A positive gridExpectedSize wins; zero or less falls back to the spec's fixed spanCount.
        int spanCount = spec.gridExpectedSize > 0 ? UIUtils.spanCount(requireContext(), spec.gridExpectedSize) : spec.spanCount;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        int spacing = getResources().getDimensionPixelSize(R.dimen.album_media_grid_spacing);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Half the spacing on every side: with 4 px, neighbours sit 4 px apart and the
                // outer edge gets 2 px.
                outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            }
        });
        // This is the same collection instance the activity holds, so picks in the grid change the
        // activity's selection directly.
        adapter = new AlbumMediaGridAdapter(requireContext(), selectionProvider.provideSelectedItemCollection(), recyclerView);
        // Both listeners are optional and are only wired when the activity implements them.
        if (requireActivity() instanceof AlbumMediaGridAdapter.CheckStateListener) {
            adapter.setCheckStateListener((AlbumMediaGridAdapter.CheckStateListener) requireActivity());
        }
        if (requireActivity() instanceof AlbumMediaGridAdapter.OnPhotoCapture) {
            adapter.setOnPhotoCapture((AlbumMediaGridAdapter.OnPhotoCapture) requireActivity());
        }
        recyclerView.setAdapter(adapter);
        // This runs on every view creation, giving the collection callbacks again after
        // onDestroyView cleared them.
        albumMediaCollection.onCreate(requireContext(), this);
        // With no album yet the grid stays empty until reload is called after setAlbum.
        if (album != null) {
            reload();
        }
    }

    /**
     * Loads the album again, e.g. after the device's media changed.
     */
    public void reload() {
        SelectionSpec spec = SelectionSpec.getInstance();
        // Call only once an album is set, since the query reads it. The camera cell needs both the
        // capture flag and a strategy.
        albumMediaCollection.load(album, spec.capture && spec.captureStrategy != null);
    }

    /**
     * Redraws the check marks after the selection was changed from outside the grid.
     */
    public void refreshSelection() {
        if (adapter != null) {
            // Every cell is rebound, since removing one pick shifts the numbers of all later ones.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running when the view goes is closed on arrival instead of reaching the old
        // adapter.
        albumMediaCollection.onDestroy();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        // The adapter reads this cursor, but the collection keeps ownership and closes it on the
        // next load.
        adapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        // Swapping in null keeps the adapter from reading a cursor that is about to be closed.
        adapter.swapCursor(null);
    }

    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
