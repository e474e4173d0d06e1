/*
 * Gives the drawable for the current user's own gender icon, female or otherwise, loaded with
 * AppCompatResources from the application context.
 */
package com.talreren.business.mvvm

import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.R
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.GenderUtils

object ZAImageBindingAdapters {
    /**
     * 根据自己性别获取性别图标
     */
    @JvmStatic
    fun getGenderIconDrawable(): Drawable? {
        // The gender is read from the profile cache on each call, so the icon follows any change
        // to the cached gender.
        return if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)){
            AppCompatResources
                .getDrawable(
                    BaseApplication.getContext(),
                    R.drawable.i
                )
        }else{
            AppCompatResources
                .getDrawable(
                    BaseApplication.getContext(),
                    R.drawable.j
                )
        }
    }
}
