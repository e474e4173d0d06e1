/*
 * A banner for BannerEntity items that builds its own adapter. Each page is either a static image
 * loaded by URL or an SVGA animation decoded from URL, chosen per item by picTypeId, with 1
 * selecting the animated case. While pages scroll, it reports a theme color to a listener,
 * blending the themeColor strings of the current and next items channel by channel by the scroll
 * offset. itemViews keeps the last view bound at each position and is resized whenever new data is
 * set. Detaching from the window drops the item views and the pager and adapter references.
 */
package com.talreren.business.widget.scrollbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.talreren.business.R;
import com.talreren.business.entity.BannerEntity;
import com.talreren.common.utils.ImageLoaderUtil;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * <p>轮播控件</p>
 */
public class ZAAutoScrollBanner extends AutoScrollBanner<BannerEntity> {

    public ThemeChangeListener themeChangeListener;

    /**
     * Sized to the item count with null slots, because createItemView stores into it with set,
     * which needs the index to already exist.
     */
    public List<View> itemViews;

    public ZAAutoScrollBanner(Context context) {
        super(context);
        // Runs after the base constructor, so the pager that setBannerAdapter uses already exists.
        initAdapter();
    }

    public ZAAutoScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public final void initAdapter() {
        // setBannerAdapter also runs updateBanner while the new adapter holds no items.
        BannerAdapter<BannerEntity> bannerAdapter = createAdapter();
        adapter = bannerAdapter;
        setBannerAdapter(bannerAdapter);
    }

    public final void initItemViews(int size) {
        itemViews = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Padding with nulls makes set(position, view) valid. For example, size 3 gives three
            // null slots.
            itemViews.add(i, null);
        }
    }

    public final BannerAdapter createAdapter() {
        BannerAdapter<BannerEntity> adapter = new BannerAdapter<BannerEntity>() {
            @Override
            public int getItemViewType(int position) {
                // Only picTypeId 1 gives view type 1; every other value falls back to the plain
                // image type.
                if (items.get(position).picTypeId != 1) {
                    return 0;
                }
                return 1;
            }

            @Override
            public View createItemView(final int position, View convertView, ViewGroup container) {
                // The position is used directly as a list index, so it must be below items.size().
                BannerEntity item = items.get(position);
                int viewType = getItemViewType(position);
                View view = convertView;
                ImageViewHolder imageViewHolder = null;
                SvagViewHolder svagViewHolder = null;
                switch (viewType) {
                    case 0://普通图片
                        // A recycled view is reused only when its tag holds a holder of the
                        // matching kind; otherwise a new view is inflated.
                        if (convertView != null && convertView.getTag() instanceof ImageViewHolder) {
                            view = convertView;
                            imageViewHolder = (ImageViewHolder) view.getTag();
                        } else {
                            view = LayoutInflater.from(getContext()).inflate(R.layout.item_banner_image, null);
                            imageViewHolder = new ImageViewHolder();
                            imageViewHolder.image = view.findViewById(R.id.iv_banner);
                            view.setTag(imageViewHolder);
                        }
                        break;
                    case 1://动态图
                        if (convertView != null && convertView.getTag() instanceof SvagViewHolder) {
                            view = convertView;
                            svagViewHolder = (SvagViewHolder) view.getTag();
                            // The URL tag records what this view should now show, so a decode
                            // result that arrives late for a previous item can be recognised after
                            // reuse.
                            svagViewHolder.svgaImage.setTag(item.bannerImgURL);
                        } else {
                            view = LayoutInflater.from(getContext()).inflate(R.layout.item_banner_svga, null);
                            svagViewHolder = new SvagViewHolder();
                            svagViewHolder.svgaImage = view.findViewById(R.id.iv_banner);
                            view.setTag(svagViewHolder);
                            svagViewHolder.svgaImage.setTag(item.bannerImgURL);
                        }
                        break;
                }
                switch (viewType) {
                    case 0:
                        ImageLoaderUtil.loadImage(imageViewHolder.image, item.bannerImgURL);
                        imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                notifyImageClick(position, v);
                            }
                        });
                        break;
                    case 1:
                        try {
                            final SvagViewHolder finalVagViewHolder = svagViewHolder;
                            // The result arrives later through the callback, so the view may have
                            // been rebound by then.
                            new SVGAParser(getContext()).decodeFromURL(new URL(item.bannerImgURL), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                    // The drawable is applied only if the view's tag still names
                                    // this item's URL.
                                    if (TextUtils.equals(item.bannerImgURL, (CharSequence) finalVagViewHolder.svgaImage.getTag())) {
                                        SVGADrawable drawable = new SVGADrawable(videoItem);
                                        finalVagViewHolder.svgaImage.setImageDrawable(drawable);
                                        finalVagViewHolder.svgaImage.setLoops(-1);
                                        finalVagViewHolder.svgaImage.setFillMode(SVGAImageView.FillMode.Forward);
                                        finalVagViewHolder.svgaImage.startAnimation();
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        } catch (MalformedURLException e) {
                            DataSystem.log(ZAQMSFormat.throwableLog(e,0));
                        }
                        // The listener sits on the inner image view, so clicks on it go through
                        // notifySvgaClick rather than the throttled wrapper that BannerAdapter
                        // puts on the outer view.
                        svagViewHolder.svgaImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                notifySvgaClick(position, v);
                            }
                        });
                        break;
                    default:

                }
                // itemViews is null before any data is set and after detach.
                if (itemViews != null) {
                    itemViews.set(position, view);
                }
                return view;
            }

            private void notifyImageClick(int position, View view) {
                // Reports the position to the banner's item click listener, if one is set.
                if (ZAAutoScrollBanner.this.onItemClickListener != null) {
                    ZAAutoScrollBanner.this.onItemClickListener.onItemClick(position);
                }
            }

            private void notifySvgaClick(int position, View view) {
                if (ZAAutoScrollBanner.this.onItemClickListener != null) {
                    ZAAutoScrollBanner.this.onItemClickListener.onItemClick(position);
                }
            }
        };
        return adapter;
    }

    @Override
    public void onBannerPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onBannerPageScrolled(position, positionOffset, positionOffsetPixels);
        // The pager position is reduced modulo the item count to find the item, which requires at
        // least one item. An item with no themeColor produces no callback.
        if (themeChangeListener == null || adapter.items.get(position % adapter.getRealCount()).themeColor == null) {
            return;
        }
        // An offset of 0 means the page has settled, so that item's color is sent unblended.
        if (positionOffset == 0) {
            themeChangeListener.onThemeColorChanged(Color.parseColor(adapter.items.get(position % adapter.getRealCount()).themeColor));
        } else {
            int currentColor = Color.parseColor(adapter.items.get(position % adapter.getRealCount()).themeColor);
            // The next index wraps around, so with 4 items, position 3 blends toward item 0.
            String nextThemeColor = adapter.items.get((position + 1) % adapter.getRealCount()).themeColor;
            if (nextThemeColor == null) {
                return;
            }
            int nextColor = Color.parseColor(nextThemeColor);
            // Each channel is a linear mix of the two colors. For example, red #FF0000 toward blue
            // #0000FF at offset 0.25 gives red 191, green 0 and blue 63. Alpha is dropped, because
            // Color.rgb builds an opaque color.
            int blue = (int) ((currentColor & 0xFF) * (1 - positionOffset) + (nextColor & 0xFF) * positionOffset);
            // Each channel is clamped to 0..255 before it is passed to Color.rgb.
            blue = blue < 0 ? 0 : blue;
            blue = blue > 255 ? 255 : blue;
            int green = (int) (((currentColor >> 8) & 0xFF) * (1 - positionOffset) + ((nextColor >> 8) & 0xFF) * positionOffset);
            green = green < 0 ? 0 : green;
            green = green > 255 ? 255 : green;
            int red = (int) (((currentColor >> 16) & 0xFF) * (1 - positionOffset) + ((nextColor >> 16) & 0xFF) * positionOffset);
            red = red < 0 ? 0 : red;
            red = red > 255 ? 255 : red;
            themeChangeListener.onThemeColorChanged(Color.rgb(red, green, blue));
        }
    }

    public void setThemeChangeListener(ThemeChangeListener themeChangeListener) {
        this.themeChangeListener = themeChangeListener;
    }

    @Override
    public void setBannerData(List<BannerEntity> items) {
        // itemViews is resized only when a list is given, before the super call binds the pages.
        if (items != null) {
            initItemViews(items.size());
        }
        super.setBannerData(items);
    }

    @Override
    public void setBannerDataAndSelect(List<BannerEntity> items, int pendingPosition) {
        // A null list goes straight to the base setBannerData, which skips this class's override,
        // so itemViews keeps its old size and the banner is hidden.
        if (items == null) {
            super.setBannerData(items);
        } else {
            // In loop mode a fresh adapter replaces the old one and looping is switched back on,
            // so the pager starts from new position counters.
            if (adapter != null && adapter.isInfiniteLoop()) {
                initAdapter();
                adapter.setInfiniteLoop(true);
            }
            // Sized before the base method binds pages, so createItemView can store each view at
            // its position.
            initItemViews(items.size());
            super.setBannerDataAndSelect(items, pendingPosition);
        }

    }

    /**
     * Selects the first item whose bannerFlag matches. With no match, or a null list, position 0
     * is used.
     */
    public void setBannerDataByFlag(List<BannerEntity> items, int bannerFlag) {
        int position = 0;
        for (int i = 0; items != null && i < items.size(); i++) {
            if (bannerFlag == items.get(i).bannerFlag) {
                position = i;
                break;
            }
        }
        setBannerDataAndSelect(items, position);
    }


    public interface ThemeChangeListener {
        void onThemeColorChanged(@ColorInt final int currentColor);
    }


    public static class ImageViewHolder {
        public ImageView image;

        /**
         * The private constructor limits creation to code inside this class, which is where
         * createItemView builds holders.
         */
        private ImageViewHolder() {
        }
    }

    public static class SvagViewHolder {
        public SVGAImageView svgaImage;

        private SvagViewHolder() {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // After this, viewPager and adapter are null, and base-class methods that use them need
        // both to be set again.
        super.onDetachedFromWindow();
        if (itemViews != null) {
            itemViews.clear();
            itemViews = null;
        }
        viewPager = null;
        adapter = null;
    }
}
