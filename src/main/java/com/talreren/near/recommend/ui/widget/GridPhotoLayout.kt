/*
 * Shows a list of photos as a grid inside a RecyclerView. bindPhotos stores the list. It then sets
 * up the layout manager, item decoration and Adapter, but only on the first call, and passes the
 * photos to the Adapter. The Adapter binds each cell. A local file path that no longer exists gets
 * a placeholder. Any other URL gets a square crop with rounded corners, a shared-element pair and
 * a click that opens the preview provider found through the router. The column count depends on
 * how many photos the first bind receives.
 */
package com.talreren.near.recommend.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.DensityUtils
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBGridLayoutManager
import com.talreren.business.constants.BusinessConstants
import com.talreren.business.entity.profile.FilePhotoInfo
import com.talreren.business.entity.profile.MultiAspectPhotoPreviewInfo
import com.talreren.business.iprovider.IMultiAspectPhotoPreViewProvider
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.GridDecoration
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.ItemMineMultiaspectPicBinding
import java.io.File

class GridPhotoLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context!!, attrs, defStyle) {

    /**
     * A non-null value means setAdapter has already run, so later binds reuse the first manager,
     * decoration and Adapter and keep the first span count.
     */
    private var layoutManager: GridLayoutManager? = null
    var mPhotoInfos: List<FilePhotoInfo>? = null

    private fun setAdapter(context: Context?) {
        if (layoutManager != null) {
            return
        }
        // Sets columns from the list size. For example, 3 photos give 3 columns, 1 photo gives 1,
        // and 2 or 4 photos give 2.
        val spanCount = if (!mPhotoInfos.isNullOrEmpty()) {
            when (mPhotoInfos?.size) {
                3 -> 3
                1 -> 1
                else -> 2
            }
        } else {
            3
        }
        val manager = FixOOBGridLayoutManager(context, spanCount)
        manager.isAutoMeasureEnabled = true
        setLayoutManager(manager)
        layoutManager = manager
        // Gives 4f spacing in both directions. Because of the guard above, it is added only once
        // and does not stack across rebinds.
        val decoration = GridDecoration(context, ContextCompat.getColor(BaseApplication.getContext(), R.color.i), 4f, 4f)
        addItemDecoration(decoration)
        adapter = Adapter(object : OnItemClickListener {
            override fun onItemClick(photos: List<FilePhotoInfo>?, position: Int, pairs: ArrayList<Pair<View, String>>) {
                // Clicks are dropped when the list is empty or the position is past its end.
                if (CollectionUtils.isEmpty(photos) || position >= (photos?.size ?: 0)) {
                    return
                }
                val info = MultiAspectPhotoPreviewInfo()
                info.setPhotos(photos).setCurrentPosition(position).setShouldTransition(true)
                val provider = RouterManager.getRouteObject("/provider/IMultiAspectPhotoPreViewProvider") as IMultiAspectPhotoPreViewProvider?
                provider?.showPreview(context, info)
            }
        }, this.context)
        // Caps the recycle pool at 18 holders for the view type at position 0. Every cell here
        // uses that same type.
        recycledViewPool.setMaxRecycledViews(adapter!!.getItemViewType(0), 18)
    }

    fun configureScroll() {
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    fun bindPhotos(context: Context?, photos: List<FilePhotoInfo>?) {
        // A null or empty list returns early, so whatever was bound before stays on screen.
        if (photos.isNullOrEmpty()) {
            return
        }
        this.mPhotoInfos = photos
        setAdapter(context)
        (adapter as Adapter?)?.setPhotos(photos)
    }

    init {
        setPadding(0, 0, 0, 0)
        configureScroll()
    }

    class Adapter(private val listener: OnItemClickListener?, context: Context?) : RecyclerView.Adapter<com.talreren.common.base.viewbinding.ViewBindingHolder>() {

        private val photos = mutableListOf<FilePhotoInfo>()
        private var displayedPhotos: List<FilePhotoInfo> = arrayListOf()
        var pairs = arrayListOf<Pair<View, String>>()
        /**
         * This crop edge is half of the screen width after 60dp is removed, whatever the span
         * count. For example, a 1080px screen at 3x density gives (1080 - 180) / 2 = 450px.
         */
        private val itemSize = (DensityUtils.getScreenWidth(context) - 60.dpToPx()) / 2

        fun setPhotos(list: List<FilePhotoInfo>) {
            photos.clear()
            photos.addAll(list)
            // photos holds a copy that drives the item count and binding. displayedPhotos keeps
            // the caller's list, and that list is what clicks send to the preview.
            displayedPhotos = list
            CollectionUtils.sizeOf(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: com.talreren.common.base.viewbinding.ViewBindingHolder, position: Int) {
            val photoInfo = photos[position] ?: return
            var imageUrl = photoInfo.url ?: ""
            val binding = holder.binding as ItemMineMultiaspectPicBinding
            // An absolute path that is missing from disk gets the placeholder, no click and no
            // tag. This branch adds no entry to pairs.
            if (imageUrl.startsWith("/") && !File(imageUrl).exists()) {
                binding.photoView.setImageResource(R.drawable.m)
                binding.photoView.setOnClickListener(null)
                binding.tagLayout.setGone()
            } else {
                // pairs is reset only when position 0 binds. Every other bind appends to it.
                if (position == 0) {
                    pairs.clear()
                }
                pairs.add(Pair.create(binding.photoView, BusinessConstants.mediaPreviewShare + imageUrl))
                imageUrl = PhotoUrlUtils.getSquareCropUrl(imageUrl, itemSize)
                // Alternates corner radii by index. Index 0 gets (8, 8, 0, 0) and index 1 gets (0,
                // 0, 8, 8).
                val isEvenItem = (position + 1) % 2 == 0
                if (isEvenItem) {
                    ImageLoaderUtil.loadRoundCornerImage(binding.photoView, imageUrl, 0f, 0f, 8f, 8f)
                } else {
                    ImageLoaderUtil.loadRoundCornerImage(binding.photoView, imageUrl, 8f, 8f, 0f, 0f)
                }
                binding.photoView.throttleClick {
                    listener?.onItemClick(displayedPhotos, position, pairs)
                }
                // The tag row shows only when labelName is non-empty. It uses a 20dp thumbnail of
                // labelImg and falls back to a drawable if that image fails.
                if (!TextUtils.isEmpty(photoInfo.labelName)) {
                    binding.captionText.text = photoInfo.displayLabelName
                    ImageLoaderUtil.loadImage(
                        binding.badgeIcon,
                        PhotoUrlUtils.getAutoOrientThumbnailUrl(photoInfo.labelImg, 20.dpToPx()),
                        com.talreren.business.R.drawable.g
                    )
                    binding.tagLayout.setVisible()
                } else {
                    binding.tagLayout.setGone()
                }
            }
        }

        /**
         * Counts the copied list, not displayedPhotos.
         */
        override fun getItemCount(): Int = CollectionUtils.sizeOf(photos)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): com.talreren.common.base.viewbinding.ViewBindingHolder {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = ItemMineMultiaspectPicBinding.inflate(inflater, parent, false)
            return com.talreren.common.base.viewbinding.ViewBindingHolder(binding)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(photos: List<FilePhotoInfo>?, position: Int, pairs: ArrayList<Pair<View, String>>)
    }
}
