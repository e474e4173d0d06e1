/*
 * Aggregates one profile's module entities, each nullable and mutable, with a numeric fillInScore
 * and a lateinit PersonalInfoModuleEntity. equals and hashCode cover all ten fields and reach the
 * personal-info module through personalInfoOrNull, so an unassigned one counts as null instead of
 * throwing. uniqueKey uses only the basic and bio modules.
 */
package com.talreren.business.entity.profile

import com.talreren.business.entity.psy.PsyResult
import com.talreren.network.entity.BaseEntity

class RecommendFileEntity : BaseEntity() {
    var basicModule: BasicModuleEntity? = null
    var bioModule: BioModuleEntity? = null
    var photoModule: PhotoModuleEntity? = null
    var dailyModule: DailyModuleEntity? = null
    var qaModule: QaModuleEntity? = null
    var placeModule: IPAddressEntity? = null
    var buttonModule: ButtonModuleEntity? = null
    var psychExamModule: PsyResult? = null
    var fillInScore: Double = 0.0
    /**
     * equals, hashCode and toString read this field only once it has been assigned, and treat
     * it as null before that.
     */
    lateinit var personalInfoModule: PersonalInfoModuleEntity

    /**
     * The isInitialized check on the property reference avoids the
     * UninitializedPropertyAccessException that a plain read of personalInfoModule would throw.
     */
    private fun personalInfoOrNull(): PersonalInfoModuleEntity? =
        if (::personalInfoModule.isInitialized) personalInfoModule else null

    /**
     * Only the basic and bio modules feed the key, via toString, so two instances with equal basic
     * and bio modules but different photos or answers share a key; a null module contributes the
     * text "null".
     */
    override fun uniqueKey() = arrayOf(basicModule.toString(),bioModule.toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendFileEntity) return false

        if (basicModule != other.basicModule) return false
        if (bioModule != other.bioModule) return false
        if (photoModule != other.photoModule) return false
        if (dailyModule != other.dailyModule) return false
        if (qaModule != other.qaModule) return false
        if (placeModule != other.placeModule) return false
        if (buttonModule != other.buttonModule) return false
        if (psychExamModule != other.psychExamModule) return false
        // compareTo follows Double's total order, in which NaN matches NaN and 0.0 differs from
        // -0.0, unlike ==. This keeps equals in step with fillInScore.hashCode below, which also
        // tells 0.0 from -0.0.
        if (fillInScore.compareTo(other.fillInScore) != 0) return false
        if (personalInfoOrNull() != other.personalInfoOrNull()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = basicModule?.hashCode() ?: 0
        result = 31 * result + (bioModule?.hashCode() ?: 0)
        result = 31 * result + (photoModule?.hashCode() ?: 0)
        result = 31 * result + (dailyModule?.hashCode() ?: 0)
        result = 31 * result + (qaModule?.hashCode() ?: 0)
        result = 31 * result + (placeModule?.hashCode() ?: 0)
        result = 31 * result + (buttonModule?.hashCode() ?: 0)
        result = 31 * result + (psychExamModule?.hashCode() ?: 0)
        result = 31 * result + fillInScore.hashCode()
        result = 31 * result + (personalInfoOrNull()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecommendFileEntity(basicModule=$basicModule, " +
                "bioModule=$bioModule, photoModule=$photoModule, " +
                "dailyModule=$dailyModule, qaModule=$qaModule, " +
                "placeModule=$placeModule, buttonModule=$buttonModule, " +
                "psychExamModule=$psychExamModule, fillInScore=$fillInScore, " +
                "personalInfoModule=${personalInfoOrNull()})"
    }
}
