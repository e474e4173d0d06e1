/*
 * Supplies one preview fragment per photo to a FragmentStatePagerAdapter pager, passing each
 * fragment its photo and the shared height. Each fragment it creates is also recorded in a map
 * keyed by photo id, which clearFragments empties.
 */
package com.talreren.near.mine.multiaspect.adapter

import android.os.Bundle
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talreren.business.entity.profile.FilePhotoInfo
import com.talreren.common.base.FragmentDelegate
import com.talreren.near.mine.multiaspect.MultiaspectPhotoPreviewFragment

/**
 * 智能人设照片预览 adapter
 */
class MultiaspectPhotoPagerAdapter(
    manager: FragmentManager,
    private val photoList: ArrayList<FilePhotoInfo>,
    private val height: Int
) : FragmentStatePagerAdapter(manager) {

    /**
     * Only getItem adds entries and only clearFragments removes them, so fragments the pager later
     * destroys stay here.
     */
    var fragments: LongSparseArray<Fragment>? = LongSparseArray()
        private set

    fun clearFragments() {
        fragments?.clear()
    }

    /**
     * Photos whose id is null all use key 0, so each new one replaces the previous entry.
     */
    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        args.putSerializable("data", photoList[position])
        args.putInt("height", height)
        val fragment =
            FragmentDelegate.newFragment(
                MultiaspectPhotoPreviewFragment::class.java,
                args
            )
        // 以照片 id 为 key 缓存，id 缺失时使用 0
        fragments?.put(
            photoList[position]?.id ?: 0L,
            fragment
        )
        return fragment
    }

    /**
     * The pager asks getItem only for positions 0 up to size minus 1, which keeps photoList
     * indexing in range.
     */
    override fun getCount(): Int {
        return photoList.size
    }
}
