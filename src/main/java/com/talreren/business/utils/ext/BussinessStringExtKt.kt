/*
 * Replaces every "#sex" with the opposite-gender pronoun for the cached user's gender. Null or
 * empty input returns an empty string.
 */
package com.talreren.business.utils.ext

import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.utils.GenderUtils

/**
 * 文案替换:#sex替换成对象的性别称谓
 */

fun String?.replaceSexTag(): String{
     return if (isNullOrEmpty()) ""
     else {
         val replacedStr = GenderUtils.getOppositePronoun(MyBasicProfileCache.getInstance().gender)
         replace("#sex", replacedStr)
     }
}
