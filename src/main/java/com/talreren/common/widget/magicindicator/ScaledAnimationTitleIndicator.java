/*
 * A LinearLayout that builds a title strip for a ViewPager. It holds a white MagicIndicator with a
 * CommonNavigator whose adapter reads the titles field each time it is asked, so setTitles only
 * swaps that field and calls notifyDataSetChanged. Each title is a ScaleTransitionPagerTitleView
 * wrapped in a BadgePagerTitleView, and the strip has a line indicator beneath it. Tapping a title
 * moves the ViewPager when one has been assigned to viewPager.
 */
package com.talreren.common.widget.magicindicator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.talreren.common.widget.magicindicator.buildins.UIUtil;
import com.talreren.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talreren.common.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talreren.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talreren.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talreren.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talreren.common.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.talreren.common.widget.magicindicator.title.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标题渐变缩放TitleIndicator
 */
public class ScaledAnimationTitleIndicator extends LinearLayout {

    /**
     * Read live by the adapter, and replaced as a whole, not copied, by both setTitles overloads.
     */
    public List<String> titles = new ArrayList<>();
    public MagicIndicator magicIndicator;
    public CommonNavigator navigator;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Tapping a title does nothing until this is assigned.
     */
    public ViewPager viewPager;

    public ScaledAnimationTitleIndicator(Context context) {
        super(context);
        initView();
    }

    /**
     * The indicator, navigator and adapter are all created here from the constructor. The notify
     * and setTitles methods rely on navigatorAdapter being non-null.
     */
    public void initView() {
        magicIndicator = new MagicIndicator(getContext());
        LayoutParams bodyLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(magicIndicator, bodyLp);
        magicIndicator.setBackgroundColor(Color.WHITE);
        navigator = new CommonNavigator(getContext());
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list shows no tabs instead of failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // 标题label
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // The title is read when the view is built, so editing the list later shows up
                // only after notifyDataChanged.
                titleView.setText(titles.get(index));
                titleView.setTextSize(18);
                titleView.setSelectedBold(true);
                titleView.setNormalColor(Color.parseColor("#ff42475c"));
                // The normal and selected colours are set to the same value, and selected titles
                // are additionally drawn bold.
                titleView.setSelectedColor(Color.parseColor("#ff42475c"));
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#9f6def")); // 指示器颜色
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setMode(2);
                return indicator;
            }

        };
        // The adapter is attached before setNavigator, which adds the navigator as a full-size
        // child and calls onAttachToMagicIndicator.
        navigator.setAdapter(navigatorAdapter);
        // bind with magicIndicator.
        magicIndicator.setNavigator(navigator);
    }

    public void notifyDataChanged() {
        navigatorAdapter.notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataChanged();
    }

    public void setTitles(String[] mTitleArray) {
        // Arrays.asList gives a fixed-size list backed by the caller's array, so later writes to
        // mTitleArray show up after the next notifyDataChanged.
        this.titles = Arrays.asList(mTitleArray);
        notifyDataChanged();
    }
}
