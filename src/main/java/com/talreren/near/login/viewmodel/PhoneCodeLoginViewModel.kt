/*
 * Holds phone-entry state for the code-login screen and enables submit only when the number has
 * exactly 11 characters after spaces are removed. The init block observes phoneNumber, so every
 * edit logs and recomputes submitEnabled. Companion helpers validate, mask and strip numbers for
 * callers, including Java callers through @JvmStatic.
 */
package com.talreren.near.login.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.talreren.base.mvvm.viewmodel.BaseObservableViewModel
import com.talreren.base.util.ToastUtils
import com.talreren.lib.image.loader.utils.LogUtil
import com.talreren.near.login.R
import com.talreren.near.login.service.LoginServiceKt
import com.talreren.network.ZANetwork

class PhoneCodeLoginViewModel(application: Application) : BaseObservableViewModel(application) {
    val phoneNumber = ObservableField("")
    val sending = ObservableBoolean(false)
    val submitEnabled = ObservableBoolean(false)
    private val serviceLazy by lazy { ZANetwork.createApi(LoginServiceKt::class.java) }


    init {
        phoneNumber.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable?,
                    propertyId: Int,
                ) {
                    LogUtil.logTagged(
                        "login",
                        "phone:${phoneNumber.get()}" +
                            "---原始手机号：${getPhoneDigits()?.length}",
                    )
                    // Runs on every set of phoneNumber, including two-way binding edits, so
                    // submitEnabled never lags the text.
                    updateSubmitEnabled()
                }
            },
        )
    }

    companion object {
        @JvmStatic
        fun validatePhoneNotEmpty(
            phone: String?,
            context: Context,
        ): Boolean {
            // Only null or "" counts as blank; a string of spaces passes without a toast.
            val isPhoneBlank = (phone?.isEmpty() ?: true)
            if (isPhoneBlank) {
                ToastUtils.showToastRes(context, R.string.E)
            }
            return !isPhoneBlank
        }

        /**
         * 将手机号中间四位替换为星号
         *
         * @param phone 原始手机号
         * @return 替换后的手机号字符串
         */
        @JvmStatic
        fun maskPhone(phone: String?): String {
            var result = phone
            try {
                if (!TextUtils.isEmpty(result)) {
                    // The unanchored pattern hides the middle four of the first eleven-digit run,
                    // so "12345678901" becomes "123****8901". Shorter input, or input with spaces,
                    // is returned unchanged.
                    result = result?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result ?: ""
        }

        @JvmStatic
        fun stripSpaces(phone: String?): String? = phone?.replace(" ", "")
    }

    fun getPhoneDigits(): String? = stripSpaces(phoneNumber.get())

    fun updateSubmitEnabled() {
        val digits = getPhoneDigits()
        // Checks length only, so "123 4567 8901" enables submit, but so would eleven non-digit
        // characters.
        submitEnabled.set(digits != null && digits.length == 11)
    }
}
