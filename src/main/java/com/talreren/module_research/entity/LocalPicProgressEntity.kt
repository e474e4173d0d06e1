/*
 * Mutable holder of a progress value, an optional fail count and an optional ResearchEntity.
 */
package com.talreren.module_research.entity

data class LocalPicProgressEntity(
    var progress: Int,
    var failCount: Int? = null,
    var entity: ResearchEntity? = null
)
