/*
 * Declares a handler for a mutual-like response whose body does nothing with its argument, null
 * included.
 */
package com.talreren.message.ui

import com.talreren.message.ui.like_each_other.MutualLikeResponse

class MessageModel {
    fun onMutualLikeResponse(mutualLikeResponse: MutualLikeResponse?) {
    }
}
