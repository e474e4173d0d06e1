/*
 * Shows a full-screen, swipeable preview of a list of photos, with a shared-element animation
 * between a thumbnail on the launching screen and the matching photo here. startActivity stores
 * the thumbnail view and name pairs and the start index in companion state, sets an exit callback
 * on the caller, and launches with a scene transition. initViewData reads the preview info from
 * the intent, registers an enter callback and defers pager setup. Each page change updates
 * sharedElementIndex and rewrites the framework's pending exit names, so both screens map the
 * photo now shown. onDestroy resets the shared state.
 */
package com.talreren.near.mine.multiaspect

import android.app.Activity
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.business.entity.profile.FilePhotoInfo
import com.talreren.business.entity.profile.MultiAspectPhotoPreviewInfo
import com.talreren.business.media.preview.widget.PhotoViewPager
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityMultiaspectPhotoPreviewBinding
import com.talreren.near.mine.multiaspect.adapter.MultiaspectPhotoPagerAdapter
import java.lang.reflect.Proxy

@Route(path = "/module_mine/MultiaspectPhotoPreviewActivity")
class MultiaspectPhotoPreviewActivity : BaseTitleBindingActivity<ActivityMultiaspectPhotoPreviewBinding>() {

    /**
     * Deserialized from the "data" extra. It stays null when the extra is missing, and then no
     * pager is set up.
     */
    private var previewInfo: MultiAspectPhotoPreviewInfo? = null
    private var initialPosition = 0
    private var pagerAdapter: MultiaspectPhotoPagerAdapter? = null
    /**
     * Backing list handed to the pager adapter. It is cleared and refilled from previewInfo, so a
     * repeated initViewData does not add duplicates.
     */
    private val photos = ArrayList<FilePhotoInfo>()

    override fun getBindingLayoutId(): Int = R.layout.activity_multiaspect_photo_preview

    override fun init() {
        setBackgroundColor(R.color.preview_background)
        initImmersionBar2()
    }

    override fun initViewData() {
        if (intent.getSerializableExtra("data") == null) {
            return
        }
        if (intent != null) {
            previewInfo = intent.getSerializableExtra("data") as MultiAspectPhotoPreviewInfo?
        }
        initialPosition = previewInfo?.getCurrentPosition() ?: 0
        photos.clear()
        previewInfo?.getPhotos()?.let { photos.addAll(it) }

        // Maps the enter transition onto this screen's image. The transition name of the tapped
        // thumbnail is paired with the current page fragment's image view, so the thumbnail
        // animates into the large photo.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                // Guards both lists, because sharedElementIndex can point past either one. Without
                // a match the framework's default mapping is kept.
                if ((sharedElementPairs?.size ?: 0) > sharedElementIndex && photos.size > sharedElementIndex) {
                    sharedElements?.clear()
                    names?.clear()
                    names?.add(sharedElementPairs?.get(sharedElementIndex)?.second ?: "")
                    val itemView = sharedElementPairs?.get(sharedElementIndex)?.first
                    itemView?.let { view ->
                        val previewView = pagerAdapter?.fragments
                            ?.get(photos[sharedElementIndex].id ?: 0L) as? MultiaspectPhotoPreviewFragment
                        if (previewView != null) {
                            sharedElements?.put(
                                ViewCompat.getTransitionName(view) ?: "",
                                previewView.getPreviewView()
                            )
                        }
                    }
                }
                super.onMapSharedElements(names, sharedElements)
            }
        })

        // Deferred so the pager's height is read once the view has had a chance to be laid out.
        // The adapter receives that height, which could still be 0 if read during creation.
        binding.photoViewPager.post {
            setupViewPager(binding.photoViewPager, this)
        }
    }

    fun initImmersionBar2() {
        getImmersionBar().apply {
            statusBarDarkFont(false)
            fitsSystemWindows(false)
            init()
        }
        setTitleBarVisible(false)
    }

    private fun setupViewPager(viewPager: PhotoViewPager, activity: MultiaspectPhotoPreviewActivity) {
        // Two pages are kept alive on each side of the current one.
        viewPager.setOffscreenPageLimit(2)
        val adapter = MultiaspectPhotoPagerAdapter(
            activity.supportFragmentManager,
            activity.photos,
            activity.binding.photoViewPager.height
        )
        pagerAdapter = adapter
        viewPager.setAdapter(adapter)
        // Only onPageSelected is handled; the other callbacks go to a no-op proxy
        viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener by (Proxy.newProxyInstance(
                ViewPager.OnPageChangeListener::class.java.classLoader,
                arrayOf(ViewPager.OnPageChangeListener::class.java)
            ) { _, _, _ -> } as ViewPager.OnPageChangeListener) {
            // Records the visible page as the shared-element index. It then refreshes the pending
            // exit names, so the return animation targets the thumbnail of this photo rather than
            // the one that was first tapped.
            override fun onPageSelected(position: Int) {
                activity.binding.photoViewPager.setCurrentItem(position)
                sharedElementIndex = position
                activity.updatePendingExitNames()
            }
        })
        // The page indicator only appears when there is more than one photo to swipe through.
        if (activity.photos.size > 1) {
            activity.binding.indicatorLayout.setVisible()
            activity.binding.indicatorLayout.setupWithViewPager(activity.binding.photoViewPager)
        } else {
            activity.binding.indicatorLayout.setGone()
        }
        // Applied after the adapter is attached. For example, a preview opened at position 3
        // starts on the fourth photo.
        viewPager.setCurrentItem(activity.initialPosition)
    }

    override fun bindListener() { }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static pairs so the companion no longer holds views from the launching screen
        // after this preview is gone.
        sharedElementPairs = null
        sharedElementIndex = 0
        pagerAdapter?.clearFragments()
    }

    override fun isImmersionBarEnable(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Reapplies the exit names on resume, in case the page changed or the framework state was
        // rebuilt while paused.
        updatePendingExitNames()
    }

    // Replaces the pending exit shared element names of the framework's transition state via reflection
    fun updatePendingExitNames() {
        // Only runs when a shared-element launch stored pairs and the index is within them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && sharedElementPairs != null
            && sharedElementIndex < (sharedElementPairs?.size ?: 0)
        ) {
            try {
                // Reads the Activity's private transition state by reflection. Any lookup or
                // access failure is caught and printed, and the framework's existing names are
                // left as they were.
                val mActivityTransitionStateField = Activity::class.java.getDeclaredField("mActivityTransitionState")
                mActivityTransitionStateField.isAccessible = true
                val activityTransitionState = mActivityTransitionStateField.get(this)
                val mPendingExitNamesField = Class.forName("android.app.ActivityTransitionState")
                    .getDeclaredField("mPendingExitNames")
                mPendingExitNamesField.isAccessible = true
                val sharedElementsField = ArrayList<String>()
                sharedElementPairs?.get(sharedElementIndex)?.second?.let { sharedElementsField.add(it) }
                // Replaces the pending exit names with a single name: the transition name paired
                // with the current index.
                mPendingExitNamesField.set(activityTransitionState, sharedElementsField)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Always passes zero animations, whatever the caller asked for, so no window animation plays
     * alongside the shared-element transition.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * Static state shared by the launcher callback, this activity's callbacks and
         * updatePendingExitNames. It is set in startActivity and reset in onDestroy.
         */
        var sharedElementPairs: List<Pair<View, String>>? = null
        var sharedElementIndex = 0

        fun startActivity(context: Context?, info: MultiAspectPhotoPreviewInfo?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, MultiaspectPhotoPreviewActivity::class.java)
            intent.putExtra("data", info)
            // There are three launch paths. With pairs and a BaseActivity caller, it uses a scene
            // transition. Otherwise it does a plain start, whether pairs are missing or the caller
            // is not a BaseActivity.
            if (info?.sharedElements != null) {
                sharedElementPairs = info.sharedElements
                sharedElementIndex = info.getCurrentPosition()
                if (context is BaseActivity) {
                    // Installed on the caller so that, when returning, the caller maps the
                    // transition onto the thumbnail at the latest sharedElementIndex, which tracks
                    // page swipes here.
                    context.setExitSharedElementCallback(object : SharedElementCallback() {
                        override fun onMapSharedElements(
                            names: MutableList<String>,
                            sharedElements: MutableMap<String, View>
                        ) {
                            if ((sharedElementPairs?.size ?: 0) > sharedElementIndex) {
                                sharedElements.clear()
                                names.clear()
                                names.add(sharedElementPairs?.get(sharedElementIndex)?.second ?: "")
                                val itemView = sharedElementPairs?.get(sharedElementIndex)?.first
                                itemView?.let { sharedElements.put(ViewCompat.getTransitionName(it) ?: "", it) }
                            }
                            super.onMapSharedElements(names, sharedElements)
                        }
                    })
                    // The enter animation starts from the pair at the start position.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        context as Activity,
                        sharedElementPairs?.get(info.getCurrentPosition())
                    )
                    ContextCompat.startActivity(context, intent, options.toBundle())
                } else {
                    context.startActivity(intent)
                }
            } else {
                context.startActivity(intent)
            }
        }
    }
}
