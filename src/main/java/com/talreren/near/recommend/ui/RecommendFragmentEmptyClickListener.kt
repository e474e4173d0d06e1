/*
 * Click listener whose invoke and onEmptyClick both ignore the clicked view.
 */
package com.talreren.near.recommend.ui

import android.view.View

object RecommendFragmentEmptyClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        onEmptyClick(view)
    }

    fun onEmptyClick(view: View) {
        // no-op
    }
}
