package com.talreren.near.recommend.guide

/**
 * 教学动画类型
 */
enum class RecommendGuideType {
    // 下一个
    NEXT,

    // 超级喜欢
    SUPER_LIKE,

    // 喜欢
    LIKE,

    /**
     * Declaration order sets ordinal(), so reordering changes ordinals and comparisons.
     */
    REVIEW,

    SWIPE,

    RECOMMEND;
}
