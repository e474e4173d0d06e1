package com.talreren.common.widget.view_pager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A pager of fragment pages on a screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleFragmentStatePagerAdapterTest {

    @Test
    public void pagerAddsItsFirstPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        List<Fragment> pages = Arrays.asList(new Fragment(), new Fragment());
        TitleFragmentStatePagerAdapter adapter = new TitleFragmentStatePagerAdapter(activity.getSupportFragmentManager());
        adapter.setFragments(pages);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages.get(0).isAdded());
    }
}
