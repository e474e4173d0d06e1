/*
 * A shared singleton click handler that ignores every click it receives.
 */
package com.talreren.near.recommend.ui

import android.view.View

/**
 * 点击后不做任何处理
 */
object ShowLimitClickListener : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
