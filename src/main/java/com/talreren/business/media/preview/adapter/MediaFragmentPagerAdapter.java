/*
 * Turns each MediaInfo of the shared list into a PhotoPreviewFragment page, passing the item under
 * the media_info key. Created fragments are also stored in fragmentCache keyed by photoID, and the
 * activity empties that cache in onDestroy.
 */
package com.talreren.business.media.preview.adapter;

import android.os.Bundle;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talreren.business.media.preview.entity.MediaInfo;
import com.talreren.business.media.preview.fragment.PhotoPreviewFragment;
import com.talreren.common.base.FragmentDelegate;

import java.util.ArrayList;

public class MediaFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<MediaInfo> mediaList;
    public LongSparseArray<Fragment> fragmentCache;

    public MediaFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<MediaInfo> mediaList) {
        super(fragmentManager);
        this.mediaList = mediaList;
        fragmentCache = new LongSparseArray<>();
    }

    public void clearFragmentCache() {
        fragmentCache.clear();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (mediaList == null || position < 0 || position >= mediaList.size()) {
            return null;
        }
        MediaInfo info = mediaList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_info", info);
        Fragment fragment = FragmentDelegate.createFragment(PhotoPreviewFragment.class, bundle);
        // A later getItem for the same photoID replaces the earlier entry.
        fragmentCache.put(info.photoID, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged recreate all fragments, so
        // appended media appear in the pager.
        return POSITION_NONE;
    }
}
