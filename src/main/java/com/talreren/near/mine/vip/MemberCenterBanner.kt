package com.talreren.near.mine.vip

import com.talreren.business.widget.scrollbar.ZAAutoScrollBanner

/**
 * The member center's banner while a single-chat offer leads it: the offer's banner stays in view
 * (its product is the selected one), so auto scrolling is off until the offer is gone. Both take
 * effect at the next setBannerDataByFlag.
 */
fun ZAAutoScrollBanner.showSingleChat() {
    autoScrollEnabled = false
}

fun ZAAutoScrollBanner.hideSingleChat() {
    autoScrollEnabled = true
}
