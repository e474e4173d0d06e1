/*
 * Fills the two "near_rec_defaultpage" empty-page layouts. The Empty1 functions set the same five
 * views: an action icon, a title, a description, an action text and a tag image. The fixed
 * variants set them from resources, while showLimit sets them from a CardLimitEntity and hides any
 * view whose field is null or empty. showLimitCards fills the Empty2 layout: it starts a
 * countdown, colours the matched tips text and builds one card per task through bindLimitJumpCard,
 * passing the same click callback down. setLoading later starts or stops that same countdown.
 */
package com.talreren.near.recommend.ui.card

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.business.router.ZARouter
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlFormat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.setDebounceClickListener
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.ItemRecommendEmpty1Binding
import com.talreren.near.recommend.databinding.ItemRecommendEmpty2Binding
import com.talreren.near.recommend.databinding.ItemRecommendEmpty2CardBinding
import com.talreren.near.recommend.entity.CardLimitEntity
import com.talreren.near.recommend.entity.LimitJumpContent
import java.util.regex.Pattern

/**
 * Every call sends a report with extInteger1 = 3 right away, so each rebuild by showLimitCards
 * reports once per card; a click reports 4, and both reports carry taskCardType as text.
 */
fun ItemRecommendEmpty2CardBinding.bindLimitJumpCard(
    entity: LimitJumpContent,
    clickCallBack: (Int?, String?) -> Unit,
) {
    this.footerText.text = entity.title
    this.titleText.text = entity.subTitle
    ImageLoaderUtil.loadImage(this.avatarImage, entity.iconUrl)
    // When taskDirectType is null the callback is skipped, but the click report is still sent.
    this.root.setDebounceClickListener(onClick = {
        if (entity.taskDirectType != null) {
            clickCallBack.invoke(entity.taskDirectType, entity.param)
        }
        EventReporter.create()
            .setActionTypeOne()
            .setResourceKey("near_rec_defaultpage")
            .setExtInteger1(4)
            .setExtString1(entity.taskCardType.toString())
            .flush()
    })
    EventReporter.create()
        .setActionTypeOne()
        .setResourceKey("near_rec_defaultpage")
        .setExtInteger1(3)
        .setExtString1(entity.taskCardType.toString())
        .flush()
}

/**
 * Sets the visibility of all five views, so any state the binding showed before is fully replaced;
 * only the icon and the two texts differ from showEmpty2.
 */
fun ItemRecommendEmpty1Binding.showEmpty1() {
    this.actionIcon.setBackgroundResource(R.drawable.u)
    this.actionIcon.setVisible()
    this.titleText.paint.isFakeBoldText = true
    this.titleText.setText(R.string.h)
    this.titleText.setVisible()
    this.descriptionText.setText(R.string.i)
    this.descriptionText.setVisible()
    this.actionText.setGone()
    this.iconImage.setGone()
}

fun ItemRecommendEmpty1Binding.showEmpty2() {
    this.titleText.paint.isFakeBoldText = true
    this.actionIcon.setBackgroundResource(R.drawable.A)
    this.titleText.setText(R.string.t)
    this.descriptionText.setText(R.string.u)
    this.actionText.setGone()
    this.actionIcon.setVisible()
    this.titleText.setVisible()
    this.descriptionText.setVisible()
    this.iconImage.setGone()
}

fun ItemRecommendEmpty1Binding.showEmpty4() {
    this.titleText.paint.isFakeBoldText = true
    this.actionIcon.setBackgroundResource(R.drawable.z)
    this.titleText.setText(R.string.s)
    this.descriptionText.setText(R.string.v)
    this.actionText.setText(R.string.B)
    // The click opens the profile edit screen with source 0, using the root's context as read at
    // click time, and then reports with extInt2 4 and extInt3 3.
    this.actionText.setDebounceClickListener {
        val parentContext = this.root.context
        RouterManager.buildPostcard("/module_mine/MyProfileEditActivity")
            .withInt("source", 0)
            .navigation(parentContext)
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_rec_defaultpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt2(4)
            .withExtInt3(3)
            .uploadNow()
    }
    this.actionText.setVisible()
    this.actionIcon.setVisible()
    this.titleText.setVisible()
    this.descriptionText.setVisible()
    this.iconImage.setGone()
}

/**
 * Each optional field picks its own view's visibility; for example, an entity with only desc and
 * buttonContent shows the title and the action text and hides the icon, the description and the
 * tag image.
 */
fun ItemRecommendEmpty1Binding.showLimit(
    entity: CardLimitEntity,
    refreshClick: () -> Unit,
) {
    this.titleText.paint.isFakeBoldText = true

    if (entity.iconUrl.isNotNullOrEmpty()) {
        // A colour background is set under the image loaded from iconUrl.
        this.actionIcon.setBackgroundResource(R.color.h)
        ImageLoaderUtil.loadUrlImage(this.actionIcon, entity.iconUrl)
        this.actionIcon.setVisible()
    } else {
        this.actionIcon.setGone()
    }
    if (entity.desc.isNotNullOrEmpty()) {
        this.titleText.text = entity.desc
        this.titleText.setVisible()
    } else {
        this.titleText.setGone()
    }
    if (entity.tips.isNotNullOrEmpty()) {
        this.descriptionText.text = entity.tips
        this.descriptionText.setVisible()
    } else {
        this.descriptionText.setGone()
    }

    if (entity.buttonContent.isNotNullOrEmpty()) {
        this.actionText.text = entity.buttonContent
        this.actionText.setVisible()
    } else {
        this.actionText.setGone()
    }
    if (entity.tagUrl.isNotNullOrEmpty()) {
        ImageLoaderUtil.loadUrlImage(this.iconImage, entity.tagUrl)
        this.iconImage.setVisible()
    } else {
        this.iconImage.setGone()
    }
    // A null directType does nothing, not even the report; a value other than 17 or 3 sends the
    // report with no navigation or refresh.
    this.actionText.setDebounceClickListener {
        if (entity.directType != null) {
            when (entity.directType) {
                // 17: open the target through the router
                17 -> {
                    // The router gets the params only when they are non-empty, and always gets
                    // source 3.
                    ZARouter.getInstance().setRouterType(entity.directType!!).apply {
                        if (entity.params.isNotNullOrEmpty()) {
                            this.setExtraParams(entity.params)
                        }
                        this.setSource(3)
                        this.navigate(this@showLimit.root.context)
                    }
                }
                // 3: hand over to the refresh callback
                3 -> {
                    refreshClick()
                }
            }
            // Both extInt2 and extInt3 carry entity.type.
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_rec_defaultpage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt2(entity.type)
                .withExtInt3(entity.type)
                .uploadNow()
        }
    }

}

/**
 * The countdown is started before its task is attached; when the task runs it sends the
 * "refresh_recommend_empty_2" broadcast with no extras, through the application context.
 */
fun ItemRecommendEmpty2Binding.showLimitCards(entity: CardLimitEntity, clickCallBack: (Int?, String?) -> Unit) {
    this.countDownTimer.let { countDown ->
        countDown.start()
        countDown.setTask {
            BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext(), "refresh_recommend_empty_2")
        }
    }

    val tips = entity.tips
    if (tips.isNullOrEmpty()) {
        this.footerText.setGone()
    } else {
        // Every occurrence gets its own span; for example, tips "Finish 2 tasks" with matchTips "2
        // tasks" colours the range from start 7 to end 14.
        val spannableStrTips = SpannableString(tips)
        // matchTips is matched as literal text, so its special characters carry no regex
        // meaning. When matchTips is null or empty, nothing in tips is coloured.
        val pattern =
            Pattern.compile(Pattern.quote(entity.matchTips ?: " "))
        val matcher = pattern.matcher(spannableStrTips)
        while (!entity.matchTips.isNullOrEmpty() && matcher.find()) {
            spannableStrTips.setSpan(
                ForegroundColorSpan(getColorById(R.color.g)),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

            )
        }
        this.footerText.text = spannableStrTips
        this.footerText.setVisible()
    }
    // Here titleText shows buttonContent and is the tappable button, unlike the Empty1 layout.
    if (entity.buttonContent.isNotNullOrEmpty()) {
        this.titleText.text = entity.buttonContent
        this.titleText.setVisible()
    } else {
        this.titleText.setGone()
    }
    if (entity.tagUrl.isNotNullOrEmpty()) {
        // The tag URL is built for a width of 24dp and loaded with ZAImageLoader, not with
        // ImageLoaderUtil.
        ZAImageLoader.getLoader()
            .load(PhotoUrlFormat.buildImageUrl(entity.tagUrl, width = 24.dpToPx()))
            .into(this.iconImage)
        this.iconImage.setVisible()
    } else {
        this.iconImage.setGone()
    }
    // Uses the same null rule as showLimit, but leaves every directType, not just 17 or 3, to
    // clickCallBack; the report is sent after the callback returns.
    this.titleText.setDebounceClickListener {
        if (entity.directType != null) {
            clickCallBack.invoke(entity.directType, entity.params)
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_rec_defaultpage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt2(entity.type)
                .withExtInt3(entity.type)
                .uploadNow()
        }
    }

    // The list is cleared first, so repeated calls replace the cards instead of stacking them.
    this.listItemLayout.removeAllViews()
    entity.taskCardVoList?.forEach {
        // A new card binding is inflated with no parent; addView then attaches it with the list
        // layout's default layout params.
        val itemCardBinding = ItemRecommendEmpty2CardBinding.inflate(
            (this.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), null, false
        )
        itemCardBinding.bindLimitJumpCard(it, clickCallBack)
        this.listItemLayout.addView(itemCardBinding.root)
        // Each card is followed by a 1px divider as wide as the screen minus 64dp.
        this.listItemLayout.addView(
            View(this.root.context).apply {
                setBackgroundResource(R.color.e)
            }, ViewGroup.LayoutParams(DensityUtils.getScreenWidth(this.root.context) - 64.dpToPx(), 1)
        )
    }
    // drop the trailing divider after the last card
    if (this.listItemLayout.childCount > 0) {
        // Three cards give six children, with cards at 0, 2 and 4; removing index 5 leaves
        // dividers only between cards, while a null or empty taskCardVoList leaves no children and
        // the list is hidden.
        this.listItemLayout.removeViewAt(this.listItemLayout.childCount - 1)
        this.listItemLayout.setVisible()
    } else {
        this.listItemLayout.setGone()
    }

    // The countdown is made visible whether or not any cards were added.
    this.countDownTimer.setVisible()
}

/**
 * Only starts or stops the countdown; it sets no task, and the one attached in showLimitCards is
 * not changed here.
 */
fun ItemRecommendEmpty2Binding.setLoading(isLoading: Boolean) {
    if (isLoading) {
        this.countDownTimer.start()
    } else {
        this.countDownTimer.stop()
    }
}
