/*
 * Fills one privilege item from a PrivilegesEntity: the icon URL is loaded into imageView, and the
 * name becomes the text of textView.
 */
package com.talreren.near.mine.vip

import com.talreren.business.entity.PrivilegesEntity
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.near.mine.databinding.ItemMemberCenterPrivilegeBinding

fun ItemMemberCenterPrivilegeBinding.bindPrivilege(entity: PrivilegesEntity) {
    ImageLoaderUtil.loadImage(imageView, entity.iconUrl)
    textView.text = entity.name
}
