package com.talreren.near.recommend.guide

/*
* 显示下一个引导
*/
internal suspend fun RecommendGuideDialog.showNextGuideOnResume() = showNextGuideFromListener()
