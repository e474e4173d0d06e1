/*
 * Fills the sections of a recommended user's profile card through extension functions on generated
 * view bindings. Most binders hide their root when given null or empty data, and otherwise clear
 * the child views and layouts left from an earlier bind before adding new ones. Sections that
 * expand install a click handler that sends a statistics report with the viewed user id and
 * themeType. Some binders call others: bindIpAddress hands distance to bindLocation, bindQaGroup
 * inflates one row per answer through bindQa, and bindTagGroup inflates either a plain label or a
 * bindTag card, whose photos are resized after layout by adjustImageHeight.
 */
package com.talreren.near.recommend.ui.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import com.talreren.autotrack.manual.EventReporter
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.entity.profile.BasicModuleEntity
import com.talreren.business.entity.profile.BioModuleEntity
import com.talreren.business.entity.profile.DailyModuleEntity
import com.talreren.business.entity.profile.DistanceEntity
import com.talreren.business.entity.profile.FilePhotoInfo
import com.talreren.business.entity.profile.FileQAInfo
import com.talreren.business.entity.profile.FileTagInfo
import com.talreren.business.entity.profile.IPAddressEntity
import com.talreren.business.entity.profile.QaModuleEntity
import com.talreren.business.entity.psy.PsyResult
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IMineProvider
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.PhotoUrlFormat
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.getStringById
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.flow.FlowLayout
import com.talreren.common.widget.flow.entity.NewtTagFlag
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.lib.image.loader.target.SimpleBitmapTarget
import com.talreren.near.login.databinding.RegisterLabelTagUncheckBinding
import com.talreren.near.login.widget.setLabelText
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.ItemRecommendFileAboutMyselfBinding
import com.talreren.near.recommend.databinding.ItemRecommendFileHeadBinding
import com.talreren.near.recommend.databinding.ItemRecommendFileMineMultiaspectBinding
import com.talreren.near.recommend.databinding.ItemRecommendFilePsyTestBinding
import com.talreren.near.recommend.databinding.ItemRecommendIpAddressBinding
import com.talreren.near.recommend.databinding.ItemRecommendLocationBinding
import com.talreren.near.recommend.databinding.ItemRecommendQaBinding
import com.talreren.near.recommend.databinding.ItemRecommendQaGroupBinding
import com.talreren.near.recommend.databinding.ItemRecommendTagBinding
import com.talreren.near.recommend.databinding.ItemRecommendTagGroupBinding
import com.talreren.near.recommend.ui.widget.GridPhotoLayout
import com.talreren.near.recommend.ui.widget.SinglePhotoLayout
import com.talreren.near.recommend.ui.widget.TriplePhotoLayout

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource

/**
 * Picks one of three states and returns the binding so the caller can chain. The row is hidden
 * when there is no entity, or when the viewer has a location but the other user does not. The
 * no-location look is used when the viewer has no location, and the distance look is used
 * otherwise. Only the no-location branch forwards clicks to function; the other branches install
 * empty click handlers.
 */
internal fun ItemRecommendLocationBinding.bindLocation(
    entity: DistanceEntity?,
    function: ((View) -> Unit)?
): ItemRecommendLocationBinding {
    // The nullable flags are compared with == true and == false, so null matches neither. For
    // example, userHasLocation=true with objectUserHasLocation=null does not hide the row. It
    // falls through to the distance branch.
    if (entity == null || (entity.userHasLocation == true && entity.objectUserHasLocation == false)) {
        contentLayout.setGone()
        contentLayout.throttleClick {

        }
    } else {
        // Only an explicit false takes this branch. A null userHasLocation gets the regular
        // distance icon and secondary text color.
        if (entity.userHasLocation == false) {
            iconImage.imageResource = R.drawable.ic_distance_no_location
            addressText.textColorResource = R.color.text_primary
            contentLayout.throttleClick {
                function?.invoke(it)
            }

        } else {
            iconImage.imageResource = R.drawable.ic_distance
            addressText.textColorResource = R.color.text_secondary
            contentLayout.throttleClick {

            }
        }
        addressText.text = entity.distanceDesc?.formatMessage()
        contentLayout.setVisible()
    }
    return this
}

/**
 * Rebuilds the bio block on every bind. The bio text view is created in code rather than inflated,
 * so it must be removed again before the next bind.
 */
internal fun ItemRecommendFileAboutMyselfBinding.bindAboutMyself(
    entity: BioModuleEntity?,
    userId: Long,
    themeType: Int
) {
    entity ?: run {
        root.setGone()
        return
    }
    root.setVisible()
    // Without this removal, each re-bind of a reused card would add another copy of the bio.
    llAboutMe.removeAllViews()
    extendLayout.reset()
    aboutText.text = entity.module?.moduleTitle
    // Layout params -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The 1.2 argument is
    // a line-spacing multiplier with no extra pixels.
    llAboutMe.addView(TextView(root.context).apply {
        textColorResource = R.color.text_primary
        textSize = 16F
        text = entity.bio
        setLineSpacing(0F, 1.2F)
    }, ViewGroup.LayoutParams(-1, -2))
    // The report shares resource key and access point 8 with the other sections. extInt2 tells
    // them apart: 2 here, 10 for the psychology test, 6 for Q&A and 4 for daily tags.
    extendLayout.setExtendClick {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(8)
            .withReportTypeTwo()
            .withExtInt2(2)
            .withExtInt10(themeType)
            .withExtString1(userId.toString())
            .uploadNow()
    }
}

/**
 * A null entity returns before any visibility change, so the views keep whatever state they
 * already had.
 */
internal fun ItemRecommendFileHeadBinding.bindHead(
    entity: BasicModuleEntity?,
    function: ((View) -> Unit)?
) {
    entity ?: return
    root.setVisible()
    llAboutBasic.setVisible()
    // With no profile flags, the tag row is hidden. llAboutBasic stays visible only for users in the
    // exception state.
    if (entity.user?.profileNewFlags.isNullOrEmpty()) {
        userFlowLayout.setGone()
        if (entity.user?.exception != true) {
            llAboutBasic.setGone()
        }
    } else {
        val newTagFlags = arrayListOf<NewtTagFlag>()
        // The !! cannot throw here, because this branch runs only when the list is non-null and
        // non-empty. A null list element becomes a NewtTagFlag with null description and type.
        entity.user?.profileNewFlags!!.forEach {
            newTagFlags.add(NewtTagFlag(it?.itemDesc, it?.itemType))
        }
        userFlowLayout.setVisible()
        userFlowLayout.setTags(newTagFlags, true)
    }
    leftImageView.throttleClick {
        function?.invoke(it)
    }
    // The avatar is requested at 160dp by 160dp. Placeholder and error drawables come from the
    // gender, with 1 used when the user or gender is null.
    ZAImageLoader.getLoader()
        .load(
            PhotoUrlFormat.buildImageUrl(
                entity.user?.avatar,
                160.dpToPx(),
                160.dpToPx()
            )
        )
        .error(GenderUtils.getGenderDrawable(entity.user?.gender ?: 1))
        .placeholderRes(
            GenderUtils.getGenderDrawable(
                entity.user?.gender ?: 1
            )
        )
        .into(leftImageView)
    nickNameText.text = entity.user?.nickName


    // Users in the exception state show exceptionDesc in occupationText and return early. This
    // skips the avatar flags and the online-status block below.
    if (entity.user?.exception == true) {
        occupationText.text = entity.user?.exceptionDesc?.formatMessage()
        occupationText.setVisible()
        heightText.setGone()
        imgSex.setGone()
        flAvatarTag.setGone();
        return
    }
    occupationText.setGone()
    imgSex.setVisible()
    heightText.setVisible()
    // The flags are passed to flAvatarTag and its views are rebuilt on every bind where flags
    // exist.
    if (entity.user?.flags.isNullOrEmpty()) {
        flAvatarTag.setGone()
    } else {
        flAvatarTag.setData(entity.user?.flags)
        flAvatarTag.rebuildViews()
        flAvatarTag.setVisible()
    }
    // heightText and imgSex carry the online status here: 0 means online and 1 means offline. Any
    // other value, including a null user or status, hides both views.
    when (entity.user?.onlineStatus) {
        0 -> {
            heightText.textResource = R.string.online_status_online
            imgSex.contentDescription = getStringById(R.string.online_status_online)
            imgSex.imageResource = R.drawable.ic_online_status_online
        }
        1 -> {
            heightText.textResource = R.string.online_status_offline
            imgSex.contentDescription = getStringById(R.string.online_status_offline)
            imgSex.imageResource = R.drawable.ic_online_status_offline
        }
        else -> {
            imgSex.setGone()
            heightText.setGone()
        }
    }

}


/**
 * Chooses a layout by photo count: one photo uses SinglePhotoLayout and exactly three use
 * TriplePhotoLayout. Every other count, such as 2 or 5, uses GridPhotoLayout.
 */
internal fun ItemRecommendFileMineMultiaspectBinding.bindPhotos(list: List<FilePhotoInfo>?) {
    if (list.isNullOrEmpty()) {
        rlMultiaspect.setGone()
    } else {
        rlMultiaspect.setVisible()
        // The previous photo layout is removed first, so a re-bind replaces it instead of stacking
        // a second one.
        contentLayout.removeAllViews()
        if (list.size == 1) {
            val photoLayout = SinglePhotoLayout(root.context)
            photoLayout.bindPhoto(list.get(0))
            contentLayout.addView(photoLayout)
        } else if (list.size == 3) {
            val photoLayout = TriplePhotoLayout(root.context)
            photoLayout.bindPhotos(list)
            contentLayout.addView(photoLayout)
        } else {
            val photoLayout =
                GridPhotoLayout(root.context)
            photoLayout.bindPhotos(root.context, list)
            contentLayout.addView(photoLayout)
        }
    }
}

/**
 * Shows the viewed user's psychology-test result. The prompt to take the test appears only when
 * the viewer's own cached profile has no result.
 */
@SuppressLint("SetTextI18n")
internal fun ItemRecommendFilePsyTestBinding.bindPsyTest(
    result: PsyResult?,
    userId: Long,
    themeType: Int
) {
    result ?: run {
        root.setGone()
        return
    }
    root.setVisible()
    footerText.paint.setFakeBoldText(true)
    if (MyBasicProfileCache.instance.hasPsychExamResult()) {
        progressLayout.setGone()
    } else {
        progressLayout.setVisible()
        // The click reports the event and then opens the viewer's own test through the mine module
        // provider.
        progressLayout.throttleClick {
            EventReporter.create()
                .setActionTypeTwo()
                .setResourceKey("near_common_soulassessment")
                .setExtInteger1(2)
                .setExtString1(
                    when (themeType) {
                        1 -> {
                            "4"
                        }
                        3 -> {
                            "5"
                        }
                        else -> {
                            "6"
                        }
                    }
                )
                .flush()
            // The provider is looked up by router path and cast as nullable. When navigation
            // yields null, the openTab call is skipped.
            val mineProvider =
                RouterManager.buildPostcard("/module_mine/provider/MineProvider").navigation() as IMineProvider?
            mineProvider?.openTab(
                root.context,
                when (themeType) {
                    1 -> {
                        4
                    }
                    3 -> {
                        5
                    }
                    else -> {
                        6
                    }
                }
            )

        }
    }
    expandLayout.reset()
    expandLayout.setExtendClick {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(8)
            .withReportTypeTwo()
            .withExtInt2(10)
            .withExtString1(userId.toString())
            .withExtInt10(themeType)
            .withExtString2(if (MyBasicProfileCache.instance.hasPsychExamResult()) "1" else "0")
            .uploadNow()
    }
    footerExtraText.paint.setFakeBoldText(true)
    hintText.paint.setFakeBoldText(true)
    hintText.text = result.characterName
    detailText.text = result.characterDesc
    if (result.characterMatch == true) {
        countText.setVisible()
    } else {
        countText.setGone()
    }

    // Each of the four dimension bars gets its ratio plus a flag that is true when the dimension's
    // type equals 0.
    progressFirst.setRangeText(
        result.extravertIntrovertRatio,
        result.extravertIntrovertType == 0
    )
    progressSecond.setRangeText(
        result.sensingIntuitionRatio,
        result.sensingIntuitionType == 0
    )
    progressThird.setRangeText(
        result.thinkingFeelingRatio,
        result.thinkingFeelingType == 0
    )
    progressFourth.setRangeText(
        result.judgingPerceivingRatio,
        result.judgingPerceivingType == 0
    )
    footerNoteText.paint.setFakeBoldText(true)

    if (result.idealTypeMatch == true) {
        scoreLabel.setVisible()
    } else {
        scoreLabel.setGone()
    }
    subtitleText.text = result.idealTypeDesc
    // idealTypeLabel is converted to an array for the tag layout, and toTypedArray needs a
    // non-null list.
    tagLayout.setTags(result.idealTypeLabel.toTypedArray())
    footerCountText.paint.setFakeBoldText(true)
    // Both pattern and emotional-needs images fall back to the same placeholder while loading and
    // on error.
    ZAImageLoader.getLoader().load(result.attachmentPatternsImg)
        .error(R.drawable.ic_psy_test_placeholder)
        .placeholderRes(R.drawable.ic_psy_test_placeholder)
        .into(iconImage)
    titleText.text = result.attachmentPatternsTraits
    footerActionText.paint.setFakeBoldText(true)

    if (result.lifeDistributionMatch == true) {
        percentText.setVisible()
    } else {
        percentText.setGone()
    }
    circleView.setData(result.lifeDistributionRatioList)
    footerTimeText.paint.setFakeBoldText(true)
    if (result.emotionalNeedsMatch == true) {
        scoreValue.setVisible()
    } else {
        scoreValue.setGone()
    }

    ZAImageLoader.getLoader().load(result.emotionalNeedsImg)
        .error(R.drawable.ic_psy_test_placeholder)
        .placeholderRes(R.drawable.ic_psy_test_placeholder)
        .into(arrowImage)

    valueText.text = result.emotionalNeedsTraits

}

/**
 * Shows the module title, workplace, distance row and IP city, each hidden when its value is
 * absent. A null entity hides the whole root.
 */
internal fun ItemRecommendIpAddressBinding.bindIpAddress(
    entity: IPAddressEntity?,
    function: ((View) -> Unit)?
) {
    entity ?: run {
        root.setGone()
        return
    }
    root.setCornerRadius(16.dpToFloat())
    root.setVisible()
    valueText.text = entity.module?.moduleTitle
    if (entity.workPlace.isNotNullOrEmpty()) {
        noteText.setVisible()
        noteText.paint.setFakeBoldText(true)
        noteText.text = entity.workPlace
        // noteText and titleText get fresh FlowLayout params on every bind. These are wrap-content
        // width, a fixed 30dp height, 8dp horizontal spacing and 12dp vertical spacing.
        noteText.layoutParams = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            30.dpToPx()
        ).apply {
            horizontalSpacing = 8.dpToPx()
            verticalSpacing = 12.dpToPx()
        }
    } else {
        noteText.setGone()
    }

    // bindLocation may still hide the row when the viewer has a location and the other user does
    // not.
    if (entity.distance != null) {
        locationBinding.bindLocation(entity.distance, function)
    } else {
        locationBinding.contentLayout.setGone()
    }
    if (entity.ipCity.isNotNullOrEmpty()) {
        titleText.text = entity.ipCity
        titleText.paint.setFakeBoldText(true)
        titleText.setVisible()
        titleText.layoutParams = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            30.dpToPx()
        ).apply {
            horizontalSpacing = 8.dpToPx()
            verticalSpacing = 12.dpToPx()
        }
    } else {
        titleText.setGone()
    }
}


/**
 * Binds one question-and-answer pair. bindQaGroup inflates one of these for each entry.
 */
internal fun ItemRecommendQaBinding.bindQa(
    entity: FileQAInfo
) {
    answerText.text = entity.questionContent
    questionText.text = entity.answerContent
}


internal fun ItemRecommendQaGroupBinding.bindQaGroup(
    entity: QaModuleEntity?,
    userId: Long,
    themeType: Int
) {
    // A null entity also lands here, because entity?.qas is then null.
    if (entity?.qas.isNullOrEmpty()) {
        root.setGone()
        return
    }
    root.setVisible()
    moreText.text = entity?.totalQaDesc?.formatMessage()
    if (entity?.commonQaDesc != null) {
        var index = 0
        val string = SpannableString(entity?.commonQaDesc?.formatMessage())
        // Highlight digits and decimal points
        for (i in 0 until string.length) {
            if (string[i] in '0'..'9' || string[i] == '.') {
                string.setSpan(
                    ForegroundColorSpan(getColorById(R.color.text_primary)),
                    index,
                    index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            index++
        }
        titleText.text = string
        titleText.setVisible()
    } else {
        titleText.setGone()
    }
    listLayout.removeAllViews()
    contentLayout.reset()
    contentLayout.setExtendClick {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(8)
            .withReportTypeTwo()
            .withExtInt2(6)
            .withExtInt10(themeType)
            .withExtString1(userId.toString())
            .uploadNow()
    }
    // Entries are sorted by ascending id. A 16dp Space goes before every row, including the first
    // one.
    entity?.qas?.sortedBy { it.id }?.forEach { info ->
        listLayout.addView(Space(listLayout.context), ViewGroup.LayoutParams(0, 16.dpToPx()))
        // The row is inflated with no parent and no attach, then added to listLayout with
        // MATCH_PARENT width and WRAP_CONTENT height.
        val child = ItemRecommendQaBinding
            .inflate(
                root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                null,
                false
            ).apply {
                bindQa(info)
            }
        listLayout.addView(child.root, ViewGroup.LayoutParams(-1, -2))
    }

}

/**
 * Binds one daily tag card: name, optional text, optional tip and a vertical list of rounded
 * photos. Each photo is sized to tagLayout's width.
 */
internal fun ItemRecommendTagBinding.bindTag(
    entity: FileTagInfo
) {
    countText.text = entity.labelName
    if (entity.text.isNullOrEmpty()) {
        textView.setGone()
    } else {
        textView.text = entity.text
        textView.setVisible()
    }

    if (!TextUtils.isEmpty(entity.userLabelTip)) {
        layoutCount.setVisible()
        labelText.text = entity.userLabelTip
    } else {
        layoutCount.setGone()
    }

    if (TextUtils.isEmpty(entity.userLabelTip)) {
        layoutCount.visibility = View.GONE
    } else {
        layoutCount.visibility = View.VISIBLE
    }
    // tagLayout is cleared only in this branch. When there are no photos it is hidden instead.
    if (!entity.photos.isNullOrEmpty()) {
        tagLayout.removeAllViews()
        entity.photos?.forEach {
            val child = ImageView(root.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                adjustViewBounds = true
                setCornerRadius(16.dpToFloat())
                // Both dimensions must be present and their product non-zero before a height ratio
                // is worked out. The ratio is height over width, capped at 1.6. For example, 600
                // wide by 1200 tall gives 2.0, which becomes 1.6.
                if (it.height != null && it.width != null && (it.height!! * it.width!!) != 0) {
                    // A FloatRef holds the ratio so that the posted lambda can read it later.
                    val radio = Ref.FloatRef()
                    radio.element = it.height!!.toFloat() / it.width!!
                    if (radio.element > 1.6) {
                        radio.element = 1.6F
                    }

                    // Posting waits until the view has been laid out, so tagLayout.width is
                    // measured when adjustImageHeight runs.
                    post {
                        adjustImageHeight(this, this@bindTag, radio)
                    }
                }

                ZAImageLoader.getLoader().with(root.context)
                    .load(PhotoUrlUtils.getThumbnailUrl(it.url, tagLayout.width))
                    .intoSimple(object : SimpleBitmapTarget() {
                        override fun onResourceReady(bitmap: Bitmap?) {
                            // Crop images taller than 1.6:1 to their vertical center
                            val resultBitmap =
                                if (bitmap != null) {
                                    // A 500 by 1000 bitmap has ratio 2.0, so it is cropped. The
                                    // crop height is 500 × 1.6 = 800, and the top offset is (1000
                                    // − 800) / 2 = 100. Bitmaps below 1.6 and null bitmaps are
                                    // passed through unchanged.
                                    if ((bitmap.height).toFloat() / bitmap.width < 1.6) {
                                        bitmap
                                    } else {
                                        Bitmap.createBitmap(
                                            bitmap,
                                            0,
                                            ((bitmap.height - ((bitmap.width) * 1.6)) / 2).toInt(),
                                            bitmap.width,
                                            ((bitmap.width) * 1.6).toInt()
                                        )
                                    }
                                } else {
                                    bitmap
                                }
                            setImageBitmap(resultBitmap)
                        }
                    })
            }

            // Each photo fills the width, with wrap-content height and 8dp above it.
            tagLayout.addView(child, ViewGroup.MarginLayoutParams(-1, -2).apply {
                topMargin = 8.dpToPx()
            })
        }
        tagLayout.setVisible()
    } else {
        tagLayout.setGone()
    }
}

/**
 * Rebuilds the daily-tag section from dailies in list order. Entries without photos or text become
 * compact labels, and all others become full-width tag cards.
 */
internal fun ItemRecommendTagGroupBinding.bindTagGroup(
    entity: DailyModuleEntity?,
    userId: Long,
    themeType: Int
) {
    if (entity?.dailies.isNullOrEmpty()) {
        root.setGone()
        return
    }
    root.setVisible()
    countText.text = entity?.module?.moduleTitle
    // When commonLabelDesc is present, digits and dots are highlighted one character at a time,
    // the same way as in the Q&A group.
    if (entity?.commonLabelDesc == null) {
        textView.setGone()
    } else {
        var index = 0
        val string = SpannableString(entity.commonLabelDesc!!.formatMessage())

        // Highlight digits and decimal points
        for (i in 0 until string.length) {
            if (string[i] in '0'..'9' || string[i] == '.') {
                string.setSpan(
                    ForegroundColorSpan(getColorById(R.color.text_primary)),
                    index,
                    index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            index++
        }
        textView.text = string
        textView.setVisible()
    }
    flowLayout.removeAllViews()
    maxHeightLayout.reset()
    // Expanding this section reports extInt2 4 with the same resource key and access point as the
    // other sections.
    maxHeightLayout.setExtendClick {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(8)
            .withReportTypeTwo()
            .withExtInt2(4)
            .withExtInt10(themeType)
            .withExtString1(userId.toString())
            .uploadNow()
    }
    entity?.dailies?.forEach {
        // Tags without photos and text are shown as plain labels
        if (it.photos.isNullOrEmpty() && it.text.isNullOrEmpty()) {
            flowLayout.addView(
                RegisterLabelTagUncheckBinding
                    .inflate(
                        root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                        null,
                        false
                    ).apply {
                        setLabelText(it.labelName)
                    }.root, FlowLayout.LayoutParams(-2, -2).apply {
                    verticalSpacing = 8.dpToPx()
                    horizontalSpacing = 8.dpToPx()
                })
        } else {
            flowLayout.addView(
                ItemRecommendTagBinding
                    .inflate(
                        root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                        null,
                        false
                    ).apply {
                        bindTag(it)
                    }.root,
                FlowLayout.LayoutParams(
                    -1,
                    -2
                ).apply {
                    verticalSpacing = 18.dpToPx()
                })
        }

    }
}

/**
 * Runs from the post in bindTag's photo loop. By then the image view has been added to tagLayout,
 * so its layoutParams are set and the cast succeeds.
 */
private fun adjustImageHeight(
    imageView: ImageView,
    binding: ItemRecommendTagBinding,
    radio: Ref.FloatRef
) {
    val layoutParams = imageView.layoutParams as ViewGroup.LayoutParams
    // The height is tagLayout's width times the capped ratio. For example, a width of 900px with
    // ratio 1.6 sets the height to 1440px.
    layoutParams.height = (binding.tagLayout.width * (radio.element)).toInt()
    imageView.layoutParams = layoutParams
}
