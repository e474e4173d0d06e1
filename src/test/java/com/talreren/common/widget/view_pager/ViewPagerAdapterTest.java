package com.talreren.common.widget.view_pager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talreren.common.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A pager given a ViewPagerAdapter shows the adapter's fragments as its pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViewPagerAdapterTest {

    @Test
    public void pagerAddsTheFirstFragment() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Fragment first = new Fragment();
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
        adapter.setFragments(Arrays.asList(first, new Fragment()));

        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.isAdded());
    }
}
