/*
 * Shows a pager of introduction images with a row of dot indicators and a close button. initData
 * and initView are empty, so all setup happens in showIntroduction. It finds the views, chooses a
 * two-image set, attaches the adapter and builds one dot per page. Then it highlights page 0,
 * hooks scrolling to the dots and the close button to dismiss, and shows the dialog. Because the
 * view fields are filled only there, the other methods find null views until showIntroduction has
 * run.
 */
package com.talreren.near.mine.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talreren.base.util.DensityUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.utils.GenderUtils
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.lib.zaui.dialog.ZaBaseDialog
import com.talreren.near.mine.R

class SeeOtherIntroductionDialog(activity: Activity, private val gender: Int):
    ZaBaseDialog(activity) {

    private var viewPager: ViewPager? = null
    private var indicatorLayout: LinearLayout? = null
    private var closeView: ImageView? = null
    private var pageAdapter: ImageViewPageAdapter? = null

    /**
     * Drawables for the highlighted dot and the other dots.
     */
    private var selectedIndi: Int = R.drawable.X
    private var unselectedIndi: Int = R.drawable.R
    /**
     * Right margin in pixels that setMargins puts after each dot except the last.
     */
    private var indicatorWidth: Int = 15

    /**
     * Four two-image sets; getImageIds returns one of them as the pager's pages.
     */
    private val styleEightImagesFirst = intArrayOf(
        R.drawable.d,
        R.drawable.f
    )
    private val styleEightImagesSecond = intArrayOf(
        R.drawable.c,
        R.drawable.e
    )
    private val defaultImagesFirst = intArrayOf(
        R.drawable.h,
        R.drawable.j
    )

    private val defaultImagesSecond = intArrayOf(
        R.drawable.i,
        R.drawable.k
    )

    override fun getLayoutId(): Int {
        return R.layout.B
    }

    override fun initData() {

    }

    override fun initView() {

    }

    /**
     * Clears the layout and adds one empty ImageView per page. With 0 or 1 pages no dots are
     * added, so syncIndicator later finds no children. With 2 pages there are two dots, and the
     * first has a 15 px right margin.
     */
    private fun buildIndicators(layout: LinearLayout?) {
        layout?.removeAllViews()
        val count: Int = pageAdapter?.count ?: 0
        if (count <= 1) {
            return
        }
        for (index in 0 until count) {
            val imageView = ImageView(layout?.context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            if (index != count - 1) {
                params.setMargins(0, 0, indicatorWidth, 0)
            }
            layout?.addView(imageView, params)
        }
    }

    /**
     * With gender 8, a female viewer in MyBasicProfileCache gets styleEightImagesFirst and any
     * other viewer gets styleEightImagesSecond. With any other gender, a female viewer gets
     * defaultImagesSecond and any other viewer gets defaultImagesFirst.
     */
    private fun getImageIds() : IntArray {
        return if (gender == 8) {
            if(GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) {
                styleEightImagesFirst
            } else {
                styleEightImagesSecond
            }
        } else {
            if(GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) {
                defaultImagesSecond
            } else {
                defaultImagesFirst
            }
        }
    }

    fun showIntroduction() {
        viewPager = findViewById(R.id.I)
        indicatorLayout = findViewById(R.id.S0)
        closeView = findViewById(R.id.y)
        // The adapter has to be set before buildIndicators, which takes the dot count from
        // pageAdapter.
        pageAdapter = ImageViewPageAdapter(context, getImageIds())
        viewPager?.adapter = pageAdapter

        buildIndicators(indicatorLayout)
        syncIndicator(0)

        viewPager?.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

            }

            // ViewPager reports the index of the first page on screen here, so the highlighted dot
            // changes while the user drags, not only after a page settles.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                syncIndicator(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        ViewsUtil.setOnThrottledClickListener(closeView) {
            dismiss()
        }
        show()
    }

    /**
     * Returns early when the layout is null or the index has no matching dot. For example, a
     * single-page pager has zero dots, so syncIndicator(0) stops at the count check.
     */
    private fun syncIndicator(index: Int) {
        val count : Int = indicatorLayout?.childCount?: return
        if (count <= index) {
            return
        }
        for(position in 0 until count) {
            // Each child here comes from buildIndicators, so the cast to ImageView holds.
            val imageView: ImageView = indicatorLayout!!.getChildAt(position) as ImageView
            if (position == index) {
                imageView.setImageResource(selectedIndi)
            } else {
                imageView.setImageResource(unselectedIndi)
            }
        }
    }

    /**
     * Builds one ImageView per drawable id, 305 by 535 dp and centered horizontally, and uses the
     * view itself as the page key.
     */
    class ImageViewPageAdapter( val context: Context,val imageIds: IntArray): PagerAdapter() {

        override fun getCount(): Int {
            return imageIds.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ImageView(context)

            val layoutParams = FrameLayout.LayoutParams(
                DensityUtils.dpToPx(context, 305f),
                DensityUtils.dpToPx(context, 535f),
                Gravity.CENTER_HORIZONTAL
            )
            view.layoutParams = layoutParams
            // Passes the page's drawable id into the loader chain, with R.drawable.a shown while
            // loading and on error.
            ZAImageLoader.getLoader().with(view.context)
                .sizeMode(imageIds[position])
                .error(R.drawable.a)
                .placeholderRes(R.drawable.a)
                .into(view)
            // The same view is added and returned, so isViewFromObject matches by equality and
            // destroyItem can cast the key back to a View.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }
    }
}
