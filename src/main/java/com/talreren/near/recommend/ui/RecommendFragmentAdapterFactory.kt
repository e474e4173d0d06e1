/*
 * Builds a new DropAdapter each time this function object is invoked.
 */
package com.talreren.near.recommend.ui

import com.talreren.near.recommend.adapter.DropAdapter

internal object RecommendFragmentAdapterFactory : () -> DropAdapter {
    override fun invoke(): DropAdapter {
        return DropAdapter()
    }
}
