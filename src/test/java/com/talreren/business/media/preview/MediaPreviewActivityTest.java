/*
 * Builds MediaPreviewActivity from an intent that carries a MediaInfo list, a total photo count
 * and a ViewConfig, then checks what the page shows. The first test reads the position label and
 * presses back; the second adds the same page of photos twice and checks the pager holds it once.
 * photo() makes a MediaInfo whose URL is a path in the cache folder, and no file is written at
 * that path.
 */
package com.talreren.business.media.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talreren.business.R;
import com.talreren.business.media.preview.entity.MediaInfo;
import com.talreren.business.media.preview.entity.ViewConfig;
import com.talreren.common.application.BaseApplication;

import java.util.ArrayList;

import local.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The photo preview shows which photo of the album is open and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class MediaPreviewActivityTest {

    @Test
    public void positionShownAndBackCloses() throws Exception {
        AppHost.deviceHost();
        ArrayList<MediaInfo> photos = new ArrayList<>();
        MediaInfo photo = new MediaInfo();
        photo.photoID = 1;
        photo.photoURL = RuntimeEnvironment.getApplication().getCacheDir() + "/photo1.jpg";
        photos.add(photo);
        // One photo in the list with photoCount 3 is what makes the label read 1/3: the first of
        // three.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity.class)
                .putExtra("media_info_list", photos).putExtra("photoCount", 3).putExtra("has_next", false)
                .putExtra("EXTRAS_VIEW_CONFIG", new ViewConfig(true));
        MediaPreviewActivity page = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();

        // Read right after setup with no idling, so the label must be set while the page is
        // created.
        assertEquals("1/3", ((TextView) page.findViewById(R.id.tv_page_count)).getText().toString());
        View back = page.findViewById(R.id.btn_back);
        // Waits until AppHost reports the back button tappable, then clicks it.
        assertTrue("back shown", AppHost.idleUntil(() -> AppHost.tappable(back)));
        back.performClick();
        // finish() is what makes isFinishing true, so this shows the back click called it.
        assertTrue(page.isFinishing());
    }

    @Test
    public void photoOnTwoLoadedPagesShownOnce() throws Exception {
        AppHost.deviceHost();
        ArrayList<MediaInfo> photos = new ArrayList<>();
        photos.add(photo(1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity.class)
                .putExtra("media_info_list", photos).putExtra("photoCount", 3)
                .putExtra("EXTRAS_VIEW_CONFIG", new ViewConfig(true));
        MediaPreviewActivity page = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();

        ArrayList<MediaInfo> loaded = new ArrayList<>();
        loaded.add(photo(2));
        // The same list is added twice, first with true and then with false; photo 1 from the
        // intent plus photo 2 once gives 2 pages, where keeping the duplicate would give 3.
        page.appendMedia(loaded, true);
        page.appendMedia(loaded, false);

        assertEquals(2, page.viewPager.getAdapter().getCount());
    }

    /**
     * Id and cache-folder URL both come from id: 2 gives photo2.jpg.
     */
    private static MediaInfo photo(long id) {
        MediaInfo photo = new MediaInfo();
        photo.photoID = id;
        photo.photoURL = RuntimeEnvironment.getApplication().getCacheDir() + "/photo" + id + ".jpg";
        return photo;
    }
}
