/*
 * Function object whose invoke does nothing.
 */
package com.talreren.near.recommend.ui

object RecommendFragmentInitViewDataAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
