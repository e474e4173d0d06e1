/*
 * Same steps as RecommendFragmentClickLikeNoAvatarDialogFirstAction, except the event's second ext
 * string is "2", so reports can tell the two actions apart.
 */
package com.talreren.near.recommend.ui

import com.talreren.autotrack.manual.EventReporter

internal class RecommendFragmentClickLikeNoAvatarDialogSecondAction(
    private val fragment: RecommendFragment
) : () -> Unit {
    override fun invoke() {
        EventReporter.create()
            .setActionTypeTwo()
            .setResourceKey("near_pilesdk_recPage")
            .setExtInteger1(10)
            .setExtString1(fragment.getUserId().toString())
            .setExtString2("2")
            .flush()
        fragment.getUploadMediaView().setPageSource(7)
        fragment.goUploadAvatar(source = 13)
    }
}
