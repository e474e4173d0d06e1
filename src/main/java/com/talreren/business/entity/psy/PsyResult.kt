/*
 * Holds a result made of twenty lateinit String or List fields plus Int type codes and Boolean
 * match flags, with value equality and a readable toString across all of them. equals, hashCode
 * and toString each read every lateinit field directly, so they throw
 * UninitializedPropertyAccessException unless all twenty have been assigned. uniqueKey returns an
 * empty array, giving every instance the same key.
 */
package com.talreren.business.entity.psy

import com.talreren.network.entity.BaseEntity

class PsyResult : BaseEntity() {
    /**
     * Private, so no code outside this class can read or assign it directly, yet equals, hashCode
     * and toString still include it; the same holds for characterTraits.
     */
    private lateinit var characterImg: String
    lateinit var characterName: String
    lateinit var characterDesc: String
    private lateinit var characterTraits: String
    /**
     * The Boolean flags default to false and the Int type fields to 0, so unlike the lateinit
     * fields they are always readable.
     */
    var characterMatch: Boolean = false
    lateinit var extravertIntrovertRatio: String
    var extravertIntrovertType: Int = 0
    lateinit var sensingIntuitionRatio: String
    var sensingIntuitionType: Int = 0
    lateinit var thinkingFeelingRatio: String
    var thinkingFeelingType: Int = 0
    lateinit var judgingPerceivingRatio: String
    var judgingPerceivingType: Int = 0
    lateinit var characterCopywriting: String
    /**
     * Compared element by element through LifeAssign.equals, so order matters and each element
     * also needs its itemName assigned.
     */
    lateinit var lifeDistributionRatioList: List<LifeAssign>
    lateinit var lifeDistributionCopywriting: String
    var lifeDistributionMatch: Boolean = false
    lateinit var idealTypeDesc: String
    /**
     * List equality is order-sensitive: the same labels in another order make two results unequal.
     */
    lateinit var idealTypeLabel: List<String>
    lateinit var idealTypeCopywriting: String
    var idealTypeMatch: Boolean = false
    lateinit var attachmentPatternsImg: String
    lateinit var attachmentPatternsCopywriting: String
    lateinit var attachmentPatternsTraits: String
    lateinit var emotionalNeedsImg: String
    lateinit var emotionalNeedsCopywriting: String
    lateinit var emotionalNeedsTraits: String
    var emotionalNeedsMatch: Boolean = false

    /**
     * An empty key for every instance, so the key cannot tell two results apart.
     */
    override fun uniqueKey() = arrayOf<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PsyResult) return false

        // Fields are compared in declaration order and the first difference returns false; an
        // unassigned lateinit field reached on either side throws instead.
        if (characterImg != other.characterImg) return false
        if (characterName != other.characterName) return false
        if (characterDesc != other.characterDesc) return false
        if (characterTraits != other.characterTraits) return false
        if (characterMatch != other.characterMatch) return false
        if (extravertIntrovertRatio != other.extravertIntrovertRatio) return false
        if (extravertIntrovertType != other.extravertIntrovertType) return false
        if (sensingIntuitionRatio != other.sensingIntuitionRatio) return false
        if (sensingIntuitionType != other.sensingIntuitionType) return false
        if (thinkingFeelingRatio != other.thinkingFeelingRatio) return false
        if (thinkingFeelingType != other.thinkingFeelingType) return false
        if (judgingPerceivingRatio != other.judgingPerceivingRatio) return false
        if (judgingPerceivingType != other.judgingPerceivingType) return false
        if (characterCopywriting != other.characterCopywriting) return false
        if (lifeDistributionRatioList != other.lifeDistributionRatioList) return false
        if (lifeDistributionCopywriting != other.lifeDistributionCopywriting) return false
        if (lifeDistributionMatch != other.lifeDistributionMatch) return false
        if (idealTypeDesc != other.idealTypeDesc) return false
        if (idealTypeLabel != other.idealTypeLabel) return false
        if (idealTypeCopywriting != other.idealTypeCopywriting) return false
        if (idealTypeMatch != other.idealTypeMatch) return false
        if (attachmentPatternsImg != other.attachmentPatternsImg) return false
        if (attachmentPatternsCopywriting != other.attachmentPatternsCopywriting) return false
        if (attachmentPatternsTraits != other.attachmentPatternsTraits) return false
        if (emotionalNeedsImg != other.emotionalNeedsImg) return false
        if (emotionalNeedsCopywriting != other.emotionalNeedsCopywriting) return false
        if (emotionalNeedsTraits != other.emotionalNeedsTraits) return false
        if (emotionalNeedsMatch != other.emotionalNeedsMatch) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from characterImg's hash and, for each field, multiplies by 31 and adds the next
        // hash, with overflow wrapping silently in Int; e.g. a prior result of 2 and a next hash
        // of 5 give 31*2+5 = 67.
        var result = characterImg.hashCode()
        result = 31 * result + characterName.hashCode()
        result = 31 * result + characterDesc.hashCode()
        result = 31 * result + characterTraits.hashCode()
        // Booleans add 1 or 0 rather than Boolean.hashCode, which stays consistent with equals
        // because equal flags add equal values.
        result = 31 * result + (if (characterMatch) 1 else 0)
        result = 31 * result + extravertIntrovertRatio.hashCode()
        // An Int hashes to its own value, so a type of 2 adds 2 at this step.
        result = 31 * result + extravertIntrovertType.hashCode()
        result = 31 * result + sensingIntuitionRatio.hashCode()
        result = 31 * result + sensingIntuitionType.hashCode()
        result = 31 * result + thinkingFeelingRatio.hashCode()
        result = 31 * result + thinkingFeelingType.hashCode()
        result = 31 * result + judgingPerceivingRatio.hashCode()
        result = 31 * result + judgingPerceivingType.hashCode()
        result = 31 * result + characterCopywriting.hashCode()
        result = 31 * result + lifeDistributionRatioList.hashCode()
        result = 31 * result + lifeDistributionCopywriting.hashCode()
        result = 31 * result + (if (lifeDistributionMatch) 1 else 0)
        result = 31 * result + idealTypeDesc.hashCode()
        result = 31 * result + idealTypeLabel.hashCode()
        result = 31 * result + idealTypeCopywriting.hashCode()
        result = 31 * result + (if (idealTypeMatch) 1 else 0)
        result = 31 * result + attachmentPatternsImg.hashCode()
        result = 31 * result + attachmentPatternsCopywriting.hashCode()
        result = 31 * result + attachmentPatternsTraits.hashCode()
        result = 31 * result + emotionalNeedsImg.hashCode()
        result = 31 * result + emotionalNeedsCopywriting.hashCode()
        result = 31 * result + emotionalNeedsTraits.hashCode()
        result = 31 * result + (if (emotionalNeedsMatch) 1 else 0)
        return result
    }

    /**
     * Reads every field, so logging a partly filled instance throws rather than printing.
     */
    override fun toString(): String {
        return "PsyResult(characterImg=$characterImg, characterName=$characterName, characterDesc=$characterDesc, characterTraits=$characterTraits, characterMatch=$characterMatch, extravertIntrovertRatio=$extravertIntrovertRatio, extravertIntrovertType=$extravertIntrovertType, sensingIntuitionRatio=$sensingIntuitionRatio, sensingIntuitionType=$sensingIntuitionType, thinkingFeelingRatio=$thinkingFeelingRatio, thinkingFeelingType=$thinkingFeelingType, judgingPerceivingRatio=$judgingPerceivingRatio, judgingPerceivingType=$judgingPerceivingType, characterCopywriting=$characterCopywriting, lifeDistributionRatioList=$lifeDistributionRatioList, lifeDistributionCopywriting=$lifeDistributionCopywriting, lifeDistributionMatch=$lifeDistributionMatch, idealTypeDesc=$idealTypeDesc, idealTypeLabel=$idealTypeLabel, idealTypeCopywriting=$idealTypeCopywriting, idealTypeMatch=$idealTypeMatch, attachmentPatternsImg=$attachmentPatternsImg, attachmentPatternsCopywriting=$attachmentPatternsCopywriting, attachmentPatternsTraits=$attachmentPatternsTraits, emotionalNeedsImg=$emotionalNeedsImg, emotionalNeedsCopywriting=$emotionalNeedsCopywriting, emotionalNeedsTraits=$emotionalNeedsTraits, emotionalNeedsMatch=$emotionalNeedsMatch)"
    }
}
