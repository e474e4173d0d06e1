/*
 * Carries what a photo preview needs: the position to start at, the photo list, a transition flag
 * and shared view/name pairs. Each setter returns this, so calls can be chained in any order.
 * uniqueKey returns an empty array, so the key never tells two previews apart.
 */
package com.talreren.business.entity.profile

import android.view.View
import androidx.core.util.Pair
import com.talreren.network.entity.BaseEntity

class MultiAspectPhotoPreviewInfo : BaseEntity() {
    // 当前位置
    private var currentPosition: Int = 0

    //照片列表
    private var photos: List<FilePhotoInfo>? = null
    private var shouldTransition: Boolean = false

    /**
     * The field is marked transient on the JVM, so Java serialization and Gson skip these View
     * references.
     */
    @Transient
    var sharedElements: ArrayList<Pair<View, String>>? = null


    /**
     * The position is stored as given, with no check against the size of the photo list.
     */
    fun setCurrentPosition(currentPosition: Int): MultiAspectPhotoPreviewInfo {
        this.currentPosition = currentPosition
        return this
    }

    fun getCurrentPosition(): Int {
        return this.currentPosition
    }

    fun setPhotos(mPhotos: List<FilePhotoInfo>?): MultiAspectPhotoPreviewInfo {
        this.photos = mPhotos
        return this
    }

    fun getPhotos(): List<FilePhotoInfo>? {
        return this.photos
    }

    fun setShouldTransition(shouldTransition: Boolean): MultiAspectPhotoPreviewInfo {
        this.shouldTransition = shouldTransition
        return this
    }

    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }
}
