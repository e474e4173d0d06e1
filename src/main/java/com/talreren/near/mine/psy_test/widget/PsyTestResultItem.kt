/*
 * Extension functions fill the psychological test result item bindings. Each function first makes
 * the item's root visible, bolds one or more labels and then sets texts, tags, an image or
 * progress bars from its arguments. The image variants load the URL with one placeholder drawable
 * used both while loading and on error. bindNatureType differs because it reads every value from a
 * nullable PsyResult and returns early on null.
 */
package com.talreren.near.mine.psy_test.widget

import android.annotation.SuppressLint
import com.talreren.business.entity.psy.LifeAssign
import com.talreren.business.entity.psy.PsyResult
import com.talreren.common.utils.ext.setVisible
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ItemPsyResultAttachModeBinding
import com.talreren.near.mine.databinding.ItemPsyResultDreamTypeBinding
import com.talreren.near.mine.databinding.ItemPsyResultEmotionNeedBinding
import com.talreren.near.mine.databinding.ItemPsyResultLifeAssignBinding
import com.talreren.near.mine.databinding.ItemPsyResultNatureTypeBinding

/**
 * valueText is only bolded here and its text is never set; the list goes to assignView unchanged.
 */
fun ItemPsyResultLifeAssignBinding.bindLifeAssign(list: List<LifeAssign>, infoStr: String){
    this.root.setVisible()
    this.valueText.paint.isFakeBoldText = true
    this.assignView.setData(list)
    this.titleText.text = infoStr
}

fun ItemPsyResultEmotionNeedBinding.bindEmotionNeed(url: String, infoStr: String){
    this.root.setVisible()
    this.secondText.paint.isFakeBoldText = true
    // The same placeholder is set for loading and for error, so a bad or empty url still leaves
    // the placeholder shown.
    ZAImageLoader.getLoader().with(root.context)
        .load(url)
        .error(R.drawable.ic_psy_result_placeholder)
        .placeholderRes(R.drawable.ic_psy_result_placeholder)
        .into(imageView)
    this.firstText.text = infoStr
}

fun ItemPsyResultDreamTypeBinding.bindDreamType(list: List<String>, infoDesc: String, infoStr: String){
    this.root.setVisible()
    this.thirdText.paint.isFakeBoldText = true
    this.firstText.text = infoDesc
    // setTags takes an array, so the list is copied with toTypedArray before it is passed.
    this.tagLayout.setTags(list.toTypedArray())
    this.secondText.text = infoStr
}

fun ItemPsyResultAttachModeBinding.bindAttachMode(url: String, infoStr: String){
    this.root.setVisible()
    this.secondText.paint.isFakeBoldText = true
    ZAImageLoader.getLoader().with(root.context)
        .load(url)
        .error(R.drawable.ic_psy_result_placeholder)
        .placeholderRes(R.drawable.ic_psy_result_placeholder)
        .into(imageView)
    this.firstText.text = infoStr
}

@SuppressLint("SetTextI18n")
fun ItemPsyResultNatureTypeBinding.bindNatureType(natureData: PsyResult?){
    // Returning before setVisible leaves the item's visibility as it was when there is no data.
    if(natureData == null){
        return
    }
    this.root.setVisible()
    firstLabel.paint.isFakeBoldText = true
    thirdLabel.paint.isFakeBoldText = true
    thirdLabel.text = natureData.characterName
    secondLabel.paint.isFakeBoldText = true
    secondLabel.text = natureData.characterDesc
    titleText.text = natureData.characterCopywriting

    // Each bar gets a ratio and a flag that is true only when the matching type field equals 0;
    // for example extravertIntrovertType 0 gives true and 1 gives false.
    firstProgress.setRangeText(natureData.extravertIntrovertRatio, natureData.extravertIntrovertType == 0)
    secondProgress.setRangeText(natureData.sensingIntuitionRatio, natureData.sensingIntuitionType == 0)
    thirdProgress.setRangeText(natureData.thinkingFeelingRatio, natureData.thinkingFeelingType == 0)
    fourthProgress.setRangeText(natureData.judgingPerceivingRatio, natureData.judgingPerceivingType == 0)

}
