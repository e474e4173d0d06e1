/*
 * Extends FileModuleEntity with a photo list, a tips text and photo labels. The key comes from the
 * inherited module property, while equals and hashCode look only at the three fields declared
 * here. So inherited state never affects equality, and two instances can be equal even when their
 * keys differ.
 */
package com.talreren.business.entity.profile

/**
 * desc   : 照片部分实体
 */
class PhotoModuleEntity : FileModuleEntity() {

    //照片
    var photos: List<FilePhotoInfo>? = null

    //填写资料tips文案
    var fillInPhotoTips: String? = null

    //生活照标签
    var photoLabels: ArrayList<PhotoLabelEntity>? = null

    /**
     * A null module gives the key ["null"].
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(this.module.toString())
    }

    /**
     * super.equals is not called, so module and other inherited values are ignored here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoModuleEntity) return false

        if (photos != other.photos) return false
        if (fillInPhotoTips != other.fillInPhotoTips) return false
        if (photoLabels != other.photoLabels) return false

        return true
    }

    override fun hashCode(): Int {
        var result = photos?.hashCode() ?: 0
        result = 31 * result + (fillInPhotoTips?.hashCode() ?: 0)
        result = 31 * result + (photoLabels?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PhotoModuleEntity(photos=$photos, fillInPhotoTips=$fillInPhotoTips, photoLabels=$photoLabels)"
    }
}
