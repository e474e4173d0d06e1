/*
 * Binds the profile-edit page's module cards onto their generated view bindings through extension
 * functions: the header, a four-slot photo grid, a test card, daily entries, location, Q&A, tag
 * cards and an about section. Each bind function takes a nullable entity plus click callbacks and
 * toggles views between an empty prompt state and a filled state. Several callbacks receive a
 * Boolean that is true when the click came from the empty state. Photo-slot taps go through
 * per-slot helpers that first send an analytics event via reportEditEvent and then forward the
 * slot index, label code and whether a photo exists. Gender is read from the shared
 * MyBasicProfileCache singleton wherever pronouns or avatar defaults are needed.
 */
package com.talreren.near.mine.profile.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.DensityUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.entity.profile.BasicModuleEntity
import com.talreren.business.entity.profile.BioModuleEntity
import com.talreren.business.entity.profile.DailyModuleEntity
import com.talreren.business.entity.profile.FilePhotoInfo
import com.talreren.business.entity.profile.FileQAInfo
import com.talreren.business.entity.profile.FileTagInfo
import com.talreren.business.entity.profile.IPAddressEntity
import com.talreren.business.entity.profile.PhotoLabelEntity
import com.talreren.business.entity.profile.QaModuleEntity
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.getFormattedString
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.flow.FlowLayout
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.login.databinding.RegisterLabelTagUncheckBinding
import com.talreren.near.login.widget.setLabelText
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ItemRecommendEditDailyGroupBinding
import com.talreren.near.mine.databinding.ItemRecommendEditIpAddressBinding
import com.talreren.near.mine.databinding.ItemRecommendEditQaBinding
import com.talreren.near.mine.databinding.ItemRecommendEditQaGroupBinding
import com.talreren.near.mine.databinding.ItemRecommendEditTagBinding
import com.talreren.near.mine.databinding.ItemRecommendFileEditAboutMyselfBinding
import com.talreren.near.mine.databinding.ItemRecommendFileEditHeadBinding
import com.talreren.near.mine.databinding.ItemRecommendFileEditMineMultiaspectBinding
import com.talreren.near.mine.databinding.ItemRecommendFileEditPsyTestBinding
import com.talreren.near.mine.databinding.LayoutMyDailyPhotoBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Fills the header card with avatar, upload tip, review badge, nickname and flag row. If the
 * entity or its user is null, it returns at once and leaves whatever an earlier bind put in the
 * views. The avatar click passes true only when hasAvatar is exactly true, so a null hasAvatar
 * counts as no avatar for the callback.
 */
internal fun ItemRecommendFileEditHeadBinding.bindBasicModule(
    entity: BasicModuleEntity?,
    uploadAvatarClick: (View, Boolean) -> Unit,
    identifyClick: (View) -> Unit
) {
    val userInfo = entity?.user ?: return
    // A null avatar URL is passed as an empty string, and the cached gender goes along with it.
    ImageLoaderUtil.loadAvatar(
        avatarImage,
        userInfo.avatar.orEmpty(),
        MyBasicProfileCache.getInstance().gender,
        0
    )
    ViewsUtil.setOnThrottledClickListener(avatarImage) { view ->
        uploadAvatarClick(view, userInfo.hasAvatar == true)
    }
    // The tip shows only when hasAvatar is explicitly false; null hides it, even though the click
    // handler above treats null the same as false.
    if (userInfo.hasAvatar == false) {
        avatarTipsText.text = entity.fillInAvatarTips
        avatarTipsText.setVisible()
    } else {
        avatarTipsText.setGone()
    }

    // The badge appears only for avatarStatus 0, and any other value hides it.
    if (userInfo.avatarStatus == 0) {
        avatarBadge.setVisible()
    } else {
        avatarBadge.setGone()
    }
    nicknameText.text = userInfo.nickName
    val flags = userInfo.flags
    // A null or empty flag list hides the whole row.
    if (flags.isNullOrEmpty()) {
        userFlag.setGone()
    } else {
        // The row is given the new list and rebuilt before it is made visible, and the listener
        // below is attached again on every bind.
        userFlag.setData(flags)
        userFlag.rebuildViews()
        userFlag.setVisible()
        // Only a flag of type 3 reacts, and identifyClick receives the whole userFlag view rather
        // than a view for the tapped flag. Other flag types are ignored.
        userFlag.setOnFlagClickListener { flag ->
            if (flag.type == 3) {
                identifyClick(userFlag)
            }
        }
    }
}

/**
 * Renders four photo slots. A filled slot loads the cropped photo, its label, tag icon and audit
 * badges, and takes taps on its click target. An empty slot shows a placeholder and hint and takes
 * taps on the image itself. photoClick receives the slot index, the photo's labelCode (or -1 when
 * empty) and whether a photo was there.
 */
internal fun ItemRecommendFileEditMineMultiaspectBinding.bindMultiaspectModule(
    title: String?,
    photos: List<FilePhotoInfo>?,
    photoLabels: List<PhotoLabelEntity?>?,
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit
) {
    cardContainer.setCornerRadius(16.dpToFloat())
    cardContainer.setVisible()
    photo1Image.setCornerRadius(8.dpToFloat())
    photo2Image.setCornerRadius(8.dpToFloat())
    photo3Image.setCornerRadius(8.dpToFloat())
    photo4Image.setCornerRadius(8.dpToFloat())

    // Each slot is a square half the screen wide; for example, a 1080 px screen requests 540 x 540
    // crops. The same value feeds both the loader's override and the crop URL.
    val photoSize = DensityUtils.getScreenWidth(photo4Image.context) / 2
    val photoList = mutableListOf<FilePhotoInfo?>()
    // With exactly four photos the list order decides the slots, and each photo's position field
    // is not consulted.
    if (photos != null && photos.size == 4) {
        photoList.addAll(photos)
    } else {
        // A null or empty list yields four null entries, so every slot renders its empty state.
        if (photos.isNullOrEmpty()) {
            for (i in 1..4) {
                photoList.add(null)
            }
        } else {
            // Otherwise each slot 0..3 is filled by position match. A photo with a position
            // outside 0..3 is dropped, and when two share a position the later one wins. Example:
            // two photos at positions 2 and 0 give [p0, null, p2, null].
            for (i in 0..3) {
                var info: FilePhotoInfo? = null
                for (photo in photos) {
                    if (photo != null && i == photo.position) {
                        info = photo
                    }
                }
                photoList.add(info)
            }
        }
    }

    // A null or empty title leaves the text view with whatever it already showed.
    if (!TextUtils.isEmpty(title)) {
        titleText.text = title
    }
    // The pronoun comes from the cached gender through getOppositePronoun and is inserted into the
    // format string.
    pronounText.text = R.string.multiaspect_pronoun_format.getFormattedString(
        GenderUtils.getOppositePronoun(
            MyBasicProfileCache.getInstance().gender
        )
    )
    // photoList holds four entries on every path above, so each branch below runs exactly once per
    // bind.
    for (index in photoList.indices) {
        val photoInfo = photoList[index]
        // The four branches differ only in their views, default label text, label index and click
        // helpers, so a behaviour change to one slot normally has to be repeated in the other
        // three.
        when (index) {
            0 -> {
                if (null != photoInfo) {
                    // The same drawable serves as placeholder and error image, with an 8 dp
                    // border, at the square size computed above.
                    ZAImageLoader
                        .getLoader()
                        .with(photo1Image.context)
                        .override(photoSize, photoSize)
                        .load(PhotoUrlUtils.getCropUrl(photoInfo.url, photoSize, photoSize))
                        .crossFade()
                        .placeholderRes(R.drawable.bg_multiaspect_photo_default)
                        .error(R.drawable.bg_multiaspect_photo_default)
                        .borderWidth(8.dpToPx())
                        .into(photo1Image)
                    // The label is chosen in this order: the photo's own labelName, shown through
                    // displayLabelName; then stripLabelSuffix applied to the first photoLabels
                    // entry's name; then a fixed default text. If photoLabels[0] is null, a null
                    // name reaches stripLabelSuffix.
                    if (!TextUtils.isEmpty(photoInfo.labelName)) {
                        photo1Label.text = photoInfo.displayLabelName
                    } else {
                        if (null != photoLabels && photoLabels.size >= 1) {
                            photo1Label.text = photoInfo.stripLabelSuffix(photoLabels[0]?.name)
                        } else {
                            photo1Label.text = "外出游玩时"
                        }
                    }
                    // A filled slot shows its container and click target, which become the only
                    // tap area for this slot.
                    photo1Container.setVisible()
                    photo1ClickTarget.setVisible()
                    // The tag icon is a 20 dp auto-oriented thumbnail of labelImg, with a default
                    // label icon as fallback.
                    ImageLoaderUtil.loadTagImage(
                        photo1TagImage,
                        PhotoUrlUtils.getAutoOrientThumbnailUrl(photoInfo.labelImg, 20.dpToPx()),
                        com.talreren.business.R.drawable.ic_photo_label_default
                    )
                    // auditStatus 2 shows the type badge and 0 shows the status badge. Any other
                    // value hides both, and the two never show at the same time.
                    photo1TypeBadge.visibility =
                        if (photoInfo.auditStatus == 2) View.VISIBLE else View.GONE
                    photo1StatusBadge.visibility =
                        if (photoInfo.auditStatus == 0) View.VISIBLE else View.GONE
                    photo1EmptyHint.setGone()
                    photo1EmptyIcon.setGone()
                    // The image gets a no-op listener so a handler set while the slot was empty is
                    // replaced; after this, only photo1ClickTarget acts on taps.
                    ViewsUtil.setOnThrottledClickListener(photo1Image) { }
                    ViewsUtil.setOnThrottledClickListener(photo1ClickTarget) {
                        clickFirstPhoto(photoClick, index, photoInfo, it)
                    }
                } else {
                    // The empty state loads no URL and keeps the same square size and border so
                    // the grid does not shift.
                    photo1Container.setGone()
                    ZAImageLoader
                        .getLoader()
                        .with(photo1Image.context)
                        .override(photoSize, photoSize)
                        .sizeMode(R.drawable.bg_multiaspect_photo_default)
                        .crossFade()
                        .borderWidth(8.dpToPx())
                        .into(photo1Image)
                    // When a label list covers this slot, the label is cleared. Otherwise the
                    // fixed default text is shown, so server-supplied labels leave empty slots
                    // unlabelled.
                    if (null != photoLabels && photoLabels.size >= 1) {
                        photo1Label.text = null
                    } else {
                        photo1Label.text = "外出游玩时"
                    }
                    // The click target and badges are hidden so taps fall through to the image
                    // listener set below.
                    photo1ClickTarget.setGone()
                    photo1TypeBadge.setGone()
                    photo1StatusBadge.setGone()
                    photo1EmptyHint.setVisible()
                    photo1EmptyIcon.setVisible()
                    // Empty-slot taps forward labelCode -1 and hasPhoto false.
                    ViewsUtil.setOnThrottledClickListener(photo1Image) {
                        clickFirstEmptyPhoto(photoClick, index, it)
                    }
                }
            }

            // Second slot, identical to the first except that it reads photoLabels[1], needing at
            // least two entries, and uses its own default text and helpers.
            1 -> {
                if (null != photoInfo) {
                    ZAImageLoader
                        .getLoader()
                        .with(photo2Image.context)
                        .override(photoSize, photoSize)
                        .load(PhotoUrlUtils.getCropUrl(photoInfo.url, photoSize, photoSize))
                        .crossFade()
                        .placeholderRes(R.drawable.bg_multiaspect_photo_default)
                        .error(R.drawable.bg_multiaspect_photo_default)
                        .borderWidth(8.dpToPx())
                        .into(photo2Image)
                    if (!TextUtils.isEmpty(photoInfo.labelName)) {
                        photo2Label.text = photoInfo.displayLabelName
                    } else {
                        // The size check of at least 2 keeps index 1 in range.
                        if (null != photoLabels && photoLabels.size >= 2) {
                            photo2Label.text = photoInfo.stripLabelSuffix(photoLabels[1]?.name)
                        } else {
                            photo2Label.text = "吃货吨吨吨"
                        }
                    }
                    photo2Container.setVisible()
                    photo2ClickTarget.setVisible()
                    ImageLoaderUtil.loadTagImage(
                        photo2TagImage,
                        PhotoUrlUtils.getAutoOrientThumbnailUrl(photoInfo.labelImg, 20.dpToPx()),
                        com.talreren.business.R.drawable.ic_photo_label_default
                    )
                    photo2TypeBadge.visibility =
                        if (photoInfo.auditStatus == 2) View.VISIBLE else View.GONE
                    photo2StatusBadge.visibility =
                        if (photoInfo.auditStatus == 0) View.VISIBLE else View.GONE
                    photo2EmptyHint.setGone()
                    photo2EmptyIcon.setGone()
                    ViewsUtil.setOnThrottledClickListener(photo2Image) { }
                    ViewsUtil.setOnThrottledClickListener(photo2ClickTarget) {
                        clickSecondPhoto(photoClick, index, photoInfo, it)
                    }
                } else {
                    photo2Container.setGone()
                    ZAImageLoader
                        .getLoader()
                        .with(photo2Image.context)
                        .override(photoSize, photoSize)
                        .sizeMode(R.drawable.bg_multiaspect_photo_default)
                        .crossFade()
                        .borderWidth(8.dpToPx())
                        .into(photo2Image)
                    if (null != photoLabels && photoLabels.size >= 2) {
                        photo2Label.text = null
                    } else {
                        photo2Label.text = "吃货吨吨吨"
                    }
                    photo2ClickTarget.setGone()
                    photo2TypeBadge.setGone()
                    photo2StatusBadge.setGone()
                    photo2EmptyHint.setVisible()
                    photo2EmptyIcon.setVisible()
                    ViewsUtil.setOnThrottledClickListener(photo2Image) {
                        clickSecondEmptyPhoto(photoClick, index, it)
                    }
                }
            }

            // Third slot, reading photoLabels[2] once at least three entries exist.
            2 -> {
                if (null != photoInfo) {
                    ZAImageLoader
                        .getLoader()
                        .with(photo3Image.context)
                        .override(photoSize, photoSize)
                        .load(PhotoUrlUtils.getCropUrl(photoInfo.url, photoSize, photoSize))
                        .crossFade()
                        .placeholderRes(R.drawable.bg_multiaspect_photo_default)
                        .error(R.drawable.bg_multiaspect_photo_default)
                        .borderWidth(8.dpToPx())
                        .into(photo3Image)
                    if (!TextUtils.isEmpty(photoInfo.labelName)) {
                        photo3Label.text = photoInfo.displayLabelName
                    } else {
                        if (null != photoLabels && photoLabels.size >= 3) {
                            photo3Label.text = photoInfo.stripLabelSuffix(photoLabels[2]?.name)
                        } else {
                            photo3Label.text = "运动自律"
                        }
                    }
                    photo3Container.setVisible()
                    photo3ClickTarget.setVisible()
                    ImageLoaderUtil.loadTagImage(
                        photo3TagImage,
                        PhotoUrlUtils.getAutoOrientThumbnailUrl(photoInfo.labelImg, 20.dpToPx()),
                        com.talreren.business.R.drawable.ic_photo_label_default
                    )
                    photo3TypeBadge.visibility =
                        if (photoInfo.auditStatus == 2) View.VISIBLE else View.GONE
                    photo3StatusBadge.visibility =
                        if (photoInfo.auditStatus == 0) View.VISIBLE else View.GONE
                    photo3EmptyHint.setGone()
                    photo3EmptyIcon.setGone()
                    ViewsUtil.setOnThrottledClickListener(photo3Image) { }
                    ViewsUtil.setOnThrottledClickListener(photo3ClickTarget) {
                        clickThirdPhoto(photoClick, index, photoInfo, it)
                    }
                } else {
                    photo3Container.setGone()
                    ZAImageLoader
                        .getLoader()
                        .with(photo3Image.context)
                        .override(photoSize, photoSize)
                        .sizeMode(R.drawable.bg_multiaspect_photo_default)
                        .crossFade()
                        .borderWidth(8.dpToPx())
                        .into(photo3Image)
                    if (null != photoLabels && photoLabels.size >= 3) {
                        photo3Label.text = null
                    } else {
                        photo3Label.text = "运动自律"
                    }
                    photo3ClickTarget.setGone()
                    photo3TypeBadge.setGone()
                    photo3StatusBadge.setGone()
                    photo3EmptyHint.setVisible()
                    photo3EmptyIcon.setVisible()
                    ViewsUtil.setOnThrottledClickListener(photo3Image) {
                        clickThirdEmptyPhoto(photoClick, index, it)
                    }
                }
            }

            // Fourth slot, reading photoLabels[3] once at least four entries exist.
            3 -> {
                if (null != photoInfo) {
                    ZAImageLoader
                        .getLoader()
                        .with(photo4Image.context)
                        .override(photoSize, photoSize)
                        .load(PhotoUrlUtils.getCropUrl(photoInfo.url, photoSize, photoSize))
                        .crossFade()
                        .placeholderRes(R.drawable.bg_multiaspect_photo_default)
                        .error(R.drawable.bg_multiaspect_photo_default)
                        .borderWidth(8.dpToPx())
                        .into(photo4Image)
                    if (!TextUtils.isEmpty(photoInfo.labelName)) {
                        photo4Label.text = photoInfo.displayLabelName
                    } else {
                        if (null != photoLabels && photoLabels.size >= 4) {
                            photo4Label.text = photoInfo.stripLabelSuffix(photoLabels[3]?.name)
                        } else {
                            photo4Label.text = "下班后撒欢"
                        }
                    }
                    photo4Container.setVisible()
                    photo4ClickTarget.setVisible()
                    ImageLoaderUtil.loadTagImage(
                        photo4TagImage,
                        PhotoUrlUtils.getAutoOrientThumbnailUrl(photoInfo.labelImg, 20.dpToPx()),
                        com.talreren.business.R.drawable.ic_photo_label_default
                    )
                    photo4TypeBadge.visibility =
                        if (photoInfo.auditStatus == 2) View.VISIBLE else View.GONE
                    photo4StatusBadge.visibility =
                        if (photoInfo.auditStatus == 0) View.VISIBLE else View.GONE
                    photo4EmptyHint.setGone()
                    photo4EmptyIcon.setGone()
                    ViewsUtil.setOnThrottledClickListener(photo4Image) { }
                    ViewsUtil.setOnThrottledClickListener(photo4ClickTarget) {
                        clickFourthPhoto(photoClick, index, photoInfo, it)
                    }
                } else {
                    photo4Container.setGone()
                    ZAImageLoader
                        .getLoader()
                        .with(photo4Image.context)
                        .override(photoSize, photoSize)
                        .sizeMode(R.drawable.bg_multiaspect_photo_default)
                        .crossFade()
                        .borderWidth(8.dpToPx())
                        .into(photo4Image)
                    // Unlike the other slots, an empty fourth slot always shows this fixed text,
                    // whatever photoLabels holds.
                    photo4Label.text = "添加更多"
                    photo4ClickTarget.setGone()
                    photo4TypeBadge.setGone()
                    photo4StatusBadge.setGone()
                    photo4EmptyHint.setVisible()
                    photo4EmptyIcon.setVisible()
                    ViewsUtil.setOnThrottledClickListener(photo4Image) {
                        clickFourthEmptyPhoto(photoClick, index, it)
                    }
                }
            }
        }
    }
}

/**
 * Switches the test card between a result state and a prompt state. The icon is shown only with a
 * result, and the info text layout only without one. Any tap on the card calls click.
 */
internal fun ItemRecommendFileEditPsyTestBinding.bindPsyTestModule(
    hasResult: Boolean,
    click: () -> Unit
) {
    root.setCornerRadius(16.dpToFloat())
    root.setVisible()
    // The title is drawn with fake bold on the text paint rather than through a bold typeface.
    infoTitle.paint.isFakeBoldText = true
    if (hasResult) {
        infoTextLayout.setGone()
        icon.setVisible()
        infoTitle.setText(R.string.psy_test_result_title)
        tvSource.setText(R.string.psy_test_result_desc)
    } else {
        infoTextLayout.setVisible()
        icon.setGone()
        infoTitle.setText(R.string.psy_test_title)
        tvSource.setText(R.string.psy_test_desc)
    }
    // This uses Anko's coroutine onClick on the root, and a new listener is set on each bind.
    root.onClick { click() }
}

/**
 * Filled first slot: reports slot "1" with state "2", then forwards the photo's labelCode and
 * hasPhoto true.
 */
private fun clickFirstPhoto(
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit,
    index: Int,
    photoInfo: FilePhotoInfo,
    view: View
) {
    reportEditEvent(11, "1", "2")
    photoClick(index, photoInfo.labelCode, true)
}

/**
 * Empty first slot: reports state "1" and forwards labelCode -1 with hasPhoto false.
 */
private fun clickFirstEmptyPhoto(
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit,
    index: Int,
    view: View
) {
    reportEditEvent(11, "1", "1")
    photoClick(index, -1, false)
}

/**
 * Filled second slot: reports slot "2" with state "2".
 */
private fun clickSecondPhoto(
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit,
    index: Int,
    photoInfo: FilePhotoInfo,
    view: View
) {
    reportEditEvent(11, "2", "2")
    photoClick(index, photoInfo.labelCode, true)
}

/**
 * Empty second slot: reports slot "2" with state "1" and labelCode -1.
 */
private fun clickSecondEmptyPhoto(
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit,
    index: Int,
    view: View
) {
    reportEditEvent(11, "2", "1")
    photoClick(index, -1, false)
}

/**
 * Filled third slot: reports slot "3" with state "2".
 */
private fun clickThirdPhoto(
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit,
    index: Int,
    photoInfo: FilePhotoInfo,
    view: View
) {
    reportEditEvent(11, "3", "2")
    photoClick(index, photoInfo.labelCode, true)
}

/**
 * Empty third slot: reports slot "3" with state "1".
 */
private fun clickThirdEmptyPhoto(
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit,
    index: Int,
    view: View
) {
    reportEditEvent(11, "3", "1")
    photoClick(index, -1, false)
}

/**
 * Filled fourth slot: reports slot "4" with state "2".
 */
private fun clickFourthPhoto(
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit,
    index: Int,
    photoInfo: FilePhotoInfo,
    view: View
) {
    reportEditEvent(11, "4", "2")
    photoClick(index, photoInfo.labelCode, true)
}

/**
 * Empty fourth slot: reports slot "4" with state "1".
 */
private fun clickFourthEmptyPhoto(
    photoClick: (position: Int, labelCode: Int, hasPhoto: Boolean) -> Unit,
    index: Int,
    view: View
) {
    reportEditEvent(11, "4", "1")
    photoClick(index, -1, false)
}

/**
 * Builds one event under the resource key near_me_editpage with action type two and the given
 * extension values, then flushes it. Every caller in this file passes 11 as the integer, the slot
 * number as the first string and the filled or empty marker as the second.
 */
private fun reportEditEvent(
    extInteger1: Int,
    extString1: String,
    extString2: String
) {
    EventReporter.create()
        .setActionTypeTwo()
        .setResourceKey("near_me_editpage")
        .setExtInteger1(extInteger1)
        .setExtString1(extString1)
        .setExtString2(extString2)
        .flush()
}

/**
 * Shows either a prompt (no dailies) that opens editing with editDailyClick(view, true), or a
 * filled list whose close button calls editDailyClick(view, false). Each daily entry becomes
 * either a compact chip or a full tag card.
 */
internal fun ItemRecommendEditDailyGroupBinding.bindDailyGroup(
    entity: DailyModuleEntity?,
    editDailyClick: (View, Boolean) -> Unit
) {
    root.setCornerRadius(16.dpToFloat())
    root.setVisible()
    // Both containers are emptied first so a rebind starts from no children instead of appending
    // duplicates.
    dailyTagContainer.removeAllViews()
    dailyFlowLayout.removeAllViews()
    val dailies = entity?.dailies

    if (dailies.isNullOrEmpty()) {
        ///未编辑过日常
        dailyCloseButton.setGone()
        root.findViewById<View>(R.id.mine25_daily_edit_word).setGone() // the edit image's word
        dailyCommonLabelLayout.setGone()
        dailyFlowLayout.setGone()

        dailyContentText.setVisible()
        // Everything from the first newline to the end is highlighted. For example, "Line A\nLine
        // B" (length 13) gets a span from 6 to 13, which covers the newline and the second line.
        // Without a newline the tip stays plain, and a null tip leaves the text view unchanged.
        entity?.fillInDailyTips?.let {
            val spannable = SpannableString(it)
            val start = it.indexOf("\n")
            if (start >= 0) {
                spannable.setSpan(ForegroundColorSpan(R.color.tips_highlight.getColorById()), start, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            dailyContentText.text = spannable
        }
        dailyOpenButton.setVisible()
        // true marks a click from the empty prompt state.
        ViewsUtil.setOnThrottledClickListener(dailyOpenButton) { view ->
            editDailyClick(view, true)
        }

    } else {
        dailyCloseButton.setVisible()
        root.findViewById<View>(R.id.mine25_daily_edit_word).setVisible()
        dailyFlowLayout.setVisible()

        dailyContentText.setGone()
        dailyOpenButton.setGone()
        // false marks a click from the filled state.
        ViewsUtil.setOnThrottledClickListener(dailyCloseButton) { view ->
            editDailyClick(view, false)
        }
        // formatMessage is evaluated twice, once for the emptiness check and once for the text,
        // and a null or empty result hides the layout.
        if (entity?.commonLabelDesc?.formatMessage().isNullOrEmpty()) {
            dailyCommonLabelLayout.setGone()
        } else {
            dailyCommonLabelLayout.setVisible()
            dailyCommonLabelText.text = entity?.commonLabelDesc?.formatMessage()
        }

        // An entry with neither photos nor text becomes a wrap-content chip with 8 dp spacing both
        // ways. Any other entry becomes a full-width tag card with 18 dp vertical spacing.
        entity?.dailies?.forEach { dailyItem ->
            if (dailyItem.photos.isNullOrEmpty() && dailyItem.text.isNullOrEmpty()) {
                // Inflated with no parent and no attach, so the FlowLayout params passed to
                // addView decide its size.
                val item = RegisterLabelTagUncheckBinding.inflate(
                    root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    null,
                    false
                )
                item.setLabelText(dailyItem.labelName)

                dailyTagContainer.addView(
                    item.root,
                    FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        verticalSpacing = 8.dpToPx()
                        horizontalSpacing = 8.dpToPx()
                    }
                )
            } else {
                val item = ItemRecommendEditTagBinding.inflate(
                    root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    null,
                    false
                )
                // bindTagItem fills the title, optional text, tip and photos of the card.
                item.bindTagItem(dailyItem)
                dailyTagContainer.addView(
                    item.root,
                    FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        verticalSpacing = 18.dpToPx()
                    }
                )
            }
        }
    }
}

/**
 * A null entity hides the whole card and returns. Otherwise the card shows the title, an optional
 * workplace chip and an optional city chip with a navigation button.
 */
internal fun ItemRecommendEditIpAddressBinding.bindIpAddress(
    entity: IPAddressEntity?,
    viewClick: (() -> Unit)?
) {
    if (null == entity) {
        root.setGone()
        return
    }
    root.setCornerRadius(16.dpToFloat())
    root.setVisible()
    // A null module yields a null title text.
    ipTitleText.text = entity.module?.moduleTitle
    // The workplace chip gets FlowLayout params 30 dp high with 8 dp horizontal and 12 dp vertical
    // spacing, matching the city chip below.
    if (entity.workPlace.isNotNullOrEmpty()) {
        ipWorkPlaceText.setVisible()
        ipWorkPlaceText.paint.isFakeBoldText = true
        ipWorkPlaceText.text = entity.workPlace
        ipWorkPlaceText.layoutParams = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            30.dpToPx()
        ).apply {
            horizontalSpacing = 8.dpToPx()
            verticalSpacing = 12.dpToPx()
        }
    } else {
        ipWorkPlaceText.setGone()
    }
    // An empty or null city hides the container and returns before the nav click and the container
    // params are set.
    if (!entity.ipCity.isNotNullOrEmpty()) {
        ipContainer.setGone()
        return
    }
    ipCityText.text = entity.ipCity
    ipCityText.paint.isFakeBoldText = true
    ipContainer.setVisible()

    // The click is throttled, and a null viewClick makes it a no-op.
    ipNavButton.throttleClick {
        viewClick?.invoke()
    }
    ipContainer.layoutParams = FlowLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        30.dpToPx()
    ).apply {
        horizontalSpacing = 8.dpToPx()
        verticalSpacing = 12.dpToPx()
    }


}

/**
 * Copies the question and answer text into a single Q&A row.
 */
internal fun ItemRecommendEditQaBinding.bindQaItem(entity: FileQAInfo) {
    qaQuestionText.text = entity.questionContent
    qaAnswerText.text = entity.answerContent
}

/**
 * With no Q&As, shows the empty title, the highlighted tips and an open button that calls
 * editQaClick(view, true). Otherwise it shows a count title, one row per Q&A and a close button
 * that calls editQaClick(view, false).
 */
internal fun ItemRecommendEditQaGroupBinding.bindQaGroup(
    entity: QaModuleEntity?,
    editQaClick: (View, Boolean) -> Unit
) {
    root.setCornerRadius(16.dpToFloat())
    root.setVisible()
    // The list is cleared before rebuilding so repeated binds do not stack rows.
    qaFlow.removeAllViews()
    if (entity?.qas.isNullOrEmpty()) {
        title.setText(R.string.qa_group_title_empty)
        qaCloseButton.setGone()
        root.findViewById<View>(R.id.mine25_qa_edit_word).setGone() // the edit image's word
        qaAuditTipsText.setGone()
        qaHeaderContainer.setGone()

        qaDescriptionText.setVisible()
        // Uses the same highlight rule as the daily card: from the first newline to the end, or
        // none when there is no newline.
        entity?.fillInQaTips?.let {
            val spannable = SpannableString(it)
            val start = it.indexOf("\n")
            if (start >= 0) {
                spannable.setSpan(ForegroundColorSpan(R.color.tips_highlight.getColorById()), start, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            qaDescriptionText.text = spannable
        }
        qaOpenButton.setVisible()
        ViewsUtil.setOnThrottledClickListener(qaOpenButton) { view ->
            editQaClick(view, true)
        }

    } else {
        // The !! casts rest on the isNullOrEmpty check above; for example, three Q&As format the
        // count title with 3.
        title.text = root.context.getString(R.string.qa_group_title_count, entity!!.qas!!.size)
        qaCloseButton.setVisible()
        root.findViewById<View>(R.id.mine25_qa_edit_word).setVisible()
        qaHeaderContainer.setVisible()
        qaDescriptionText.setGone()
        qaOpenButton.setGone()
        // The audit tip view is only shown or hidden here, and its text is not set in this
        // function.
        if (entity?.auditTips.isNullOrEmpty()) {
            qaAuditTipsText.setGone()
        } else {
            qaAuditTipsText.setVisible()
        }
        ViewsUtil.setOnThrottledClickListener(qaCloseButton) { view ->
            editQaClick(view, false)
        }

        // Each Q&A is preceded by a 16 dp Space, so n entries add 2n children and the first row
        // starts 16 dp down.
        entity?.qas?.forEach {
            qaFlow.addView(
                Space(qaFlow.context),
                ViewGroup.LayoutParams(0, 16.dpToPx())
            )
            val item = ItemRecommendEditQaBinding.inflate(
                root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                null,
                false
            )
            item.bindQaItem(it)
            qaFlow.addView(
                item.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}

/**
 * Fills a tag card with its label name, optional text, optional tip, and a stack of photos sized
 * to the screen width.
 */
internal fun ItemRecommendEditTagBinding.bindTagItem(entity: FileTagInfo) {
    tagTitleText.text = entity.labelName
    if (entity.text.isNullOrEmpty()) {
        tagTextView.setGone()
    } else {
        tagTextView.text = entity.text
        tagTextView.setVisible()
    }

    if (!TextUtils.isEmpty(entity.userLabelTip)) {
        tagTipContainer.setVisible()
        tagTipText.text = entity.userLabelTip
    } else {
        tagTipContainer.setGone()
    }
    // The photo container is rebuilt only when photos exist. With none it is hidden but not
    // cleared.
    if (!entity.photos.isNullOrEmpty()) {
        tagImagesLayout.removeAllViews()
        entity.photos?.forEach { photo ->
            val item = LayoutMyDailyPhotoBinding.inflate(
                root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                null,
                false
            )
            item.root.setCornerRadius(16.dpToFloat())
            item.photoImage.scaleType = ImageView.ScaleType.CENTER_CROP
            item.photoImage.adjustViewBounds = true

            // Photos target the screen width minus 80 dp. For example, 1080 px at density 3 gives
            // 840 px.
            val photoSize = DensityUtils.getScreenWidth(item.photoImage.context) - 80.dpToPx()
            val photoHeight = photo.height
            val photoWidth = photo.width
            val height: Int
            // A missing width or height, or a product of zero, gives height 0 and skips setRadio,
            // so the loader override receives height 0.
            if (photoHeight == null || photoWidth == null || photoHeight * photoWidth == 0) {
                height = 0
            } else {
                // The ratio is height over width, capped at 1.6. With an 840 px target, a
                // 1000x2000 photo (ratio 2.0) is capped to 1.6 for a height of 1344, while a
                // 1000x500 photo gives 0.5 and 420.
                var radio = photoHeight.toFloat() / photoWidth

                if (radio > 1.6) {
                    radio = 1.6f
                }

                height = (radio * photoSize).toInt()
                // The view receives the capped ratio, matching the height passed to the loader.
                item.photoImage.setRadio(radio)
            }
            // The thumbnail URL is requested at the target width, with a daily-photo placeholder
            // used for loading and errors.
            ZAImageLoader
                .getLoader()
                .with(item.root.context)
                .override(photoSize, height)
                .load(PhotoUrlUtils.getThumbnailUrl(photo.url, photoSize))
                .placeholderRes(R.drawable.bg_daily_photo_default)
                .error(R.drawable.bg_daily_photo_default)
                .crossFade()
                .into(item.photoImage)
            // The photo label is shown only for auditStatus 0.
            item.photoLabel.visibility = if (photo.auditStatus == 0) View.VISIBLE else View.GONE

            // Each photo is added full width with an 8 dp top margin, which also separates the
            // first photo from the content above.
            tagImagesLayout.addView(
                item.root,
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 8.dpToPx()
                }
            )
        }
        tagImagesLayout.setVisible()
    } else {
        tagImagesLayout.setGone()
    }
}

/**
 * Shows either the fill-in tips with an edit area, or the saved bio with its own click area.
 * editClick receives an empty string or the current bio.
 */
internal fun ItemRecommendFileEditAboutMyselfBinding.bindAboutMyself(
    entity: BioModuleEntity?,
    editClick: (View, String) -> Unit
) {
    root.setCornerRadius(16.dpToFloat())
    root.setVisible()
    // A null entity skips everything below, leaving the card visible with whatever its views
    // already held.
    entity?.apply {
        // An empty bio shows aboutContent with the tips, highlighted from the first newline, and a
        // click on aboutEditArea passes an empty string.
        if (entity.bio.isNullOrEmpty()) {
            ///没有编辑过关于我
            aboutEmptyView.setGone()
            aboutEditIcon.setGone()
            aboutContent.setVisible()
            // A null fillInBioTips is shown as empty text.
            val tips = entity.fillInBioTips.orEmpty()
            val spannable = SpannableString(tips)
            val start = tips.indexOf("\n")
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(R.color.tips_highlight.getColorById()),
                    start,
                    tips.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            aboutContent.text = spannable
            aboutEditArea.setVisible()
            ViewsUtil.setOnThrottledClickListener(aboutEditArea) { view ->
                editClick(view, "")
            }

        } else {
            // With a bio, aboutEmptyView and the edit icon are shown and the tips views are
            // hidden; the view names are used here as they stand.
            aboutEmptyView.setVisible()
            aboutEditIcon.setVisible()
            aboutContent.setGone()
            aboutEditArea.setGone()
            aboutBioText.text = bio
            // bio is non-null here because of the isNullOrEmpty check above, and it is passed so
            // the editor can start from the saved text.
            ViewsUtil.setOnThrottledClickListener(aboutEmptyView) { view ->
                editClick(view, bio!!)
            }
        }
    }
}
