/*
 * Extension functions that fill each like-list row binding from values the adapter passes in.
 * bindLikeItem does most of the work: it sets or resets every view of a user row on each call,
 * because rows are recycled and a value left from an earlier entry would otherwise stay on screen.
 */
package com.talreren.near.mine.adapter

import android.view.View
import android.widget.TextView
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlFormat
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.StringHelper
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.MineLikeListBannerBinding
import com.talreren.near.mine.databinding.MineLikeListEmptyBinding
import com.talreren.near.mine.databinding.MineLikeListTitleBinding
import com.talreren.near.mine.databinding.MineLikeListViewItemBinding
import com.talreren.near.mine.entity.LikeEntity
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textResource

fun MineLikeListBannerBinding.bindBanner(
  iconUrl: String,
) {

  ZAImageLoader.getLoader()
    .load(iconUrl)
    .into(bannerImage)
}

fun MineLikeListEmptyBinding.bindEmpty(
  iconUrl: String,
  descStr: String,
) {

  ImageLoaderUtil.loadImage(emptyImage, iconUrl, R.drawable.W)
  emptyText.text = descStr
}

fun MineLikeListTitleBinding.bindTitle(
  titleStr: String,
  subText: String?,
) {

  // The first string is drawn bold in subtitleText; a null subText hides titleText, while an empty
  // one keeps it visible.
  subtitleText.text = titleStr
  subtitleText.paint.isFakeBoldText = true

  if (subText != null) {

    titleText.text = subText
    titleText.setVisible()
  } else {

    titleText.setGone()
  }
}

fun MineLikeListViewItemBinding.bindLikeItem(
  entity: LikeEntity,
) {

  root.setCornerRadius(16.dpToFloat())

  // The tag image is requested 20dp high and hidden when the entity has no tag photo URL.
  val isNewIcon = StringHelper.isNotEmptyOrNullString(entity.newTagPhoto)
  if (isNewIcon) {

    fourthImage.visibility = View.VISIBLE
    ZAImageLoader.getLoader().with(root.context)
      .load(
        PhotoUrlFormat.buildImageUrl(
          url = entity.newTagPhoto,
          height = 20.dpToPx()
        )
      )
      .error(R.drawable.W)
      .placeholderRes(R.drawable.W)
      .into(fourthImage)
  } else {

    fourthImage.visibility = View.GONE
  }

  val nicknameStr = entity.nickname
  if (nicknameStr.isNotNullOrEmpty()) {

    memberName.text = nicknameStr
    memberName.setVisible()
  } else {

    memberName.setGone()
  }

  titleText.text = entity.advantageInfo

  // The request is only built here and started by into(thirdImage), so the blur-only corner radius
  // is added before loading; blurred avatars use a blur of 50 at the row's current width, others a
  // thumbnail at that width.
  val loader = ZAImageLoader.getLoader().with(root.context)
    .load(
      if (entity.blurTag) {
        PhotoUrlFormat.buildImageUrl(
          url = entity.avatar,
          width = root.width,
          blur = 50
        )
      } else {
        PhotoUrlUtils.getThumbnailUrl(entity.avatar, root.width)
      }
    )
    .error(R.drawable.t)
    .placeholderRes(R.drawable.W)

  if (entity.blurTag) {

    loader.cornerRadius(50.dpToPx())
    divider.setGone()
  } else {

    divider.setVisible()
  }
  loader.into(thirdImage)

  // setData comes before rebuildViews so the rebuilt views show the new flags; a null list hides
  // the layout.
  val tagData = entity.flagList
  if (tagData != null) {

    flagLayout.setData(tagData)
    flagLayout.rebuildViews()
    flagLayout.setVisible()
  } else {

    flagLayout.setGone()
  }

  val onlineStatus = entity.onlineStatus
  when {
    // Status 0 or 1 replaces the nickname text with a fixed string and forces the name visible;
    // any other value, or null, keeps the nickname and hides the name only when that nickname is
    // empty.
    onlineStatus != null && onlineStatus == 0 -> {

      iconOnline.imageResource = R.drawable.P
      memberName.textResource =  R.string.z0
      memberName.setVisible()
      iconOnline.setVisible()
    }
    onlineStatus != null && onlineStatus == 1 -> {

      iconOnline.imageResource = R.drawable.Q
      memberName.textResource =R.string.A0
      memberName.setVisible()
      iconOnline.setVisible()
    }
    else -> {

      if (nicknameStr.isNullOrEmpty()) {

        memberName.setGone()
      }
      iconOnline.setGone()
    }
  }

  val liveFunctionShow = entity.buttonShow
  val actionWord = root.findViewById<TextView>(R.id.up_Ew) // the action image's word, by the same state
  // Reset to visible first, because a recycled row may have been hidden while showing an earlier
  // entry with no action.
  firstImage.visibility = View.VISIBLE
  // buttonShow 1, 2 or 3 picks the icon and its word; any other value, or null, hides both.
  when {
    liveFunctionShow != null && liveFunctionShow == 1 -> {

      firstImage.setImageResource(R.drawable.I)
      actionWord.setText(R.string.mine25_like_action)
    }
    liveFunctionShow != null && liveFunctionShow == 2 -> {

      firstImage.setImageResource(R.drawable.M)
      actionWord.setText(R.string.mine25_super_like_action)
    }
    liveFunctionShow != null && liveFunctionShow == 3 -> {

      firstImage.setImageResource(R.drawable.K)
      actionWord.setText(R.string.mine25_chat_action)
    }
    else -> {

      firstImage.visibility = View.GONE
    }
  }
  actionWord.visibility = firstImage.visibility
}
