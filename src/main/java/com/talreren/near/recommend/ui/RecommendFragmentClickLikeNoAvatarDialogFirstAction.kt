/*
 * Function object that sends a tracking event under key near_pilesdk_recPage, with ext integer 10,
 * the fragment's user id and the marker "1". It then sets the upload media view's page source to 7
 * and starts the avatar upload with source 13.
 */
package com.talreren.near.recommend.ui

import com.talreren.autotrack.manual.EventReporter

internal class RecommendFragmentClickLikeNoAvatarDialogFirstAction(
    private val fragment: RecommendFragment
) : () -> Unit {
    override fun invoke() {
        EventReporter.create()
            .setActionTypeTwo()
            .setResourceKey("near_pilesdk_recPage")
            .setExtInteger1(10)
            .setExtString1(fragment.getUserId().toString())
            .setExtString2("1")
            .flush()
        fragment.getUploadMediaView().setPageSource(7)
        fragment.goUploadAvatar(source = 13)
    }
}
