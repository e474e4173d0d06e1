/*
 * The activity reads the shared spec first, then keeps two collections: the picked items, which
 * the grid fragment reaches through provideSelectedItemCollection, and the album loader, whose
 * onAlbumLoad callback builds a MediaSelectionFragment for the current album. The grid reports
 * each pick change through onUpdate, which redraws the apply button. Both the apply button and a
 * finished camera capture end in deliver, which puts uris, paths and the original flag into one
 * result intent. Capture is wired only when the spec enables it and gives a capture strategy,
 * because mediaStoreCompat stays null otherwise and every capture path checks for that.
 */
package com.talreren.album.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talreren.album.R;
import com.talreren.album.internal.entity.Album;
import com.talreren.album.internal.entity.IncapableCause;
import com.talreren.album.internal.entity.Item;
import com.talreren.album.internal.entity.SelectionSpec;
import com.talreren.album.internal.model.AlbumCollection;
import com.talreren.album.internal.model.SelectedItemCollection;
import com.talreren.album.internal.ui.MediaSelectionFragment;
import com.talreren.album.internal.ui.adapter.AlbumMediaGridAdapter;
import com.talreren.album.internal.utils.MediaStoreCompat;
import com.talreren.album.internal.utils.PathUtils;

import java.util.ArrayList;

/**
 * The picker screen, set up by the SelectionSpec that the last SelectionCreator wrote. It shows
 * the device's images (all albums) in a grid, lets the user pick up to maxSelectable of them or
 * take a photo, and answers with their content uris (EXTRA_RESULT_SELECTION) and file paths
 * (EXTRA_RESULT_SELECTION_PATH, read by Matisse.obtainPathResult). The spec's
 * OnSelectResultListener sees the answer first; if it handles it, the screen stays open.
 */
public class MatisseActivity extends AppCompatActivity implements AlbumCollection.AlbumCallbacks,
        MediaSelectionFragment.SelectionProvider, AlbumMediaGridAdapter.CheckStateListener,
        AlbumMediaGridAdapter.OnPhotoCapture, View.OnClickListener {

    /**
     * Keys of the result intent that deliver builds; a reader must use these exact strings to get
     * the values back.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    /**
     * Tags the camera request so onActivityResult can tell the camera's answer apart from any
     * other request's answer.
     */
    private static final int REQUEST_CODE_CAPTURE = 24;
    /**
     * The tag that showAlbum adds the grid fragment under and that clearSelection uses to find it
     * again.
     */
    private static final String FRAGMENT_TAG = "media_selection";

    private final AlbumCollection albumCollection = new AlbumCollection();
    private SelectedItemCollection selectedCollection;
    private SelectionSpec spec;
    private MediaStoreCompat mediaStoreCompat;
    private TextView buttonApply;
    private CheckBox original;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The spec and theme come before super.onCreate and setContentView, because the theme must
        // be set before any view is inflated.
        spec = SelectionSpec.getInstance();
        setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity_matisse);
        // UNSPECIFIED leaves the orientation to the system, so an orientation is requested only
        // when the spec names one.
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(spec.orientation);
        }
        // When this branch is skipped, mediaStoreCompat stays null. That removes the capture count
        // in onAlbumLoad, turns capture() into a no-op and makes onActivityResult ignore results.
        if (spec.capture && spec.captureStrategy != null) {
            mediaStoreCompat = new MediaStoreCompat(this);
            mediaStoreCompat.setCaptureStrategy(spec.captureStrategy);
        }
        findViewById(R.id.album_button_back).setOnClickListener(this);
        buttonApply = findViewById(R.id.album_button_apply);
        buttonApply.setOnClickListener(this);
        original = findViewById(R.id.album_original);
        // GONE rather than INVISIBLE, so a toggle the spec doesn't offer takes up no room in the
        // layout.
        original.setVisibility(spec.originalable ? View.VISIBLE : View.GONE);

        selectedCollection = new SelectedItemCollection(this);
        // Both collections restore from the saved bundle that onSaveInstanceState filled. The
        // album state is restored before albumCollection.onCreate, so the position that
        // onAlbumLoad reads is the saved one.
        selectedCollection.onCreate(savedInstanceState);
        albumCollection.onRestoreInstanceState(savedInstanceState);
        albumCollection.onCreate(this, this);
        // Runs once at start, so the button already matches any restored picks before the first
        // onUpdate.
        updateApplyButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both collections write into the same bundle that onCreate later passes back to them.
        selectedCollection.onSaveInstanceState(outState);
        albumCollection.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the screen comes back after being stopped, for example after the
        // camera or another app. Reloading then picks up images added in the meantime.
        if (spec.reloadPic) {
            albumCollection.loadAlbums();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumCollection.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.album_button_back) {
            // The back button finishes without setResult, so the caller receives RESULT_CANCELED
            // and no extras.
            finish();
        } else if (v.getId() == R.id.album_button_apply) {
            applySelection();
        }
    }

    @Override
    public void onAlbumLoad(Cursor cursor) {
        // moveToPosition fails on an empty cursor or a position past the end. For example, with 3
        // rows and a saved position of 5, the empty view is shown.
        if (cursor == null || !cursor.moveToPosition(albumCollection.getCurrentSelection())) {
            showAlbum(null);
            return;
        }
        Album album = Album.valueOf(cursor);
        if (album.isAll() && mediaStoreCompat != null) {
            // Only the all-media album gets the extra capture count, and only when capture is
            // wired.
            album.addCaptureCount();
        }
        showAlbum(album);
    }

    @Override
    public void onAlbumReset() {
    }

    private void showAlbum(Album album) {
        boolean empty = album == null || album.isEmpty();
        findViewById(R.id.album_container).setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.album_empty_view).setVisibility(empty ? View.VISIBLE : View.GONE);
        // Visibility is switched before this check, so the empty view still appears when no
        // fragment is built. commitNow after the state is saved would throw, and a finishing
        // screen needs no new grid.
        if (empty || isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        ((TextView) findViewById(R.id.album_selected_album)).setText(album.getDisplayName(this));
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        fragment.setAlbum(album);
        // commitNow runs the transaction at once, replacing any earlier grid under the same tag,
        // so findFragmentByTag finds the new fragment right away.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.album_container, fragment, FRAGMENT_TAG)
                .commitNow();
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        // The grid reads and writes picks through this one shared collection, so the check marks
        // and the apply count always agree.
        return selectedCollection;
    }

    @Override
    public void onUpdate() {
        updateApplyButton();
    }

    private void updateApplyButton() {
        int count = selectedCollection.count();
        // For example, with 2 picks and maxSelectable 9 the button is enabled and its text is
        // formatted with 2 and 9. With 0 picks the button is disabled and shows the plain label.
        buttonApply.setEnabled(count > 0);
        buttonApply.setTextColor(ContextCompat.getColor(this,
                count > 0 ? R.color.album_apply_enabled : R.color.album_apply_disabled));
        buttonApply.setText(count == 0 ? getString(R.string.album_button_apply)
                : getString(R.string.album_button_apply_count, count, spec.maxSelectable));
    }

    /**
     * Unpicks everything, e.g. once the caller has used the picks while this screen stays open.
     */
    public void clearSelection() {
        selectedCollection.clear();
        // Clearing the collection does not redraw the visible check marks, so the showing grid, if
        // there is one, is asked to refresh them.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof MediaSelectionFragment) {
            ((MediaSelectionFragment) fragment).refreshSelection();
        }
        updateApplyButton();
    }

    @Override
    public void capture() {
        if (mediaStoreCompat != null) {
            mediaStoreCompat.dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE);
        }
    }

    /**
     * With the original toggle on, picks over maxOriginalSize MB are refused.
     */
    private void applySelection() {
        if (original.isChecked()) {
            for (Item item : selectedCollection.asList()) {
                // Sizes are in bytes, and the L suffixes make the product a long. For example,
                // originalMaxSize 15 gives 15728640 bytes. In int arithmetic, 2048 or more would
                // overflow. The first oversized item stops the whole apply, so nothing is
                // delivered.
                if (item.size > spec.originalMaxSize * 1024L * 1024L) {
                    IncapableCause.handleCause(this, new IncapableCause(
                            getString(R.string.album_error_over_original_size, spec.originalMaxSize)));
                    return;
                }
            }
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // Items with no resolvable path are left out of both lists, so index i of uris and of
        // paths always refers to the same item. For example, 3 picks where the middle one has no
        // path give 2 entries in each list.
        for (Item item : selectedCollection.asList()) {
            String path = PathUtils.getPath(this, item);
            if (path != null) {
                uris.add(item.getContentUri());
                paths.add(path);
            }
        }
        deliver(uris, paths);
    }

    private void deliver(ArrayList<Uri> uris, ArrayList<String> paths) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        // The toggle is read at delivery time, so a camera capture also carries its current state.
        result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, original.isChecked());
        if (spec.onSelectResultListener != null && spec.onSelectResultListener.onSelectResult(result)) {
            return;
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled captures, and the case where capture was never wired.
        if (requestCode != REQUEST_CODE_CAPTURE || resultCode != RESULT_OK || mediaStoreCompat == null) {
            return;
        }
        Uri uri = mediaStoreCompat.getCurrentPhotoUri();
        String path = mediaStoreCompat.getCurrentPhotoPath();
        // Revokes the read and write grants on the photo's uri now that the camera has returned.
        revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (spec.captureStrategy.isPublic) {
            // Only public captures go to the media scanner, so they appear in the device's media
            // store; private ones are not scanned.
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        }
        // A capture skips the grid and the original-size check: the one new photo is delivered
        // right away.
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        deliver(uris, paths);
    }
}
