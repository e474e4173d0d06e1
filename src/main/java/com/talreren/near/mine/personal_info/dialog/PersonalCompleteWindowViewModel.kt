/*
 * Sends one personal-info field, identified by itemType, with its new value to the backend and
 * reports the outcome to the caller as a Boolean. Success also sets the updated flag, while
 * business errors and failures report false after the base callback handling runs.
 */
package com.talreren.near.mine.personal_info.dialog

import androidx.lifecycle.ViewModel
import com.talreren.common.framework.callback.ICallback
import com.talreren.common.framework.network.ZAApiCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.mine.personal_info.PersonalInfoServiceApi
import com.talreren.network.coroutine.ZACase
import com.talreren.network.coroutine.ext.create

class PersonalCompleteWindowViewModel : ViewModel() {

    // Set once an update request has succeeded
    var updated = false

    fun updatePersonalInfo(
        itemType: Int,
        value: String,
        isSuccessCallback: ICallback<Boolean>
    ) {
        ZACase.forViewModel(this)
            .request {
                create(PersonalInfoServiceApi::class).updatePersonalInfo(itemType, value)
            }
            .subscribe(object : ZAApiCallback<ZAResponse.Data>() {
                override fun onSuccess(data: ZAResponse.Data?) {
                    // The flag is set before the callback so a listener that reads updated inside
                    // onResult already sees true.
                    updated = true
                    isSuccessCallback.onResult(true)
                }
                override fun onBusinessError(code: String?, message: String?) {
                    // The base handling runs first, and only then does the caller get false.
                    super.onBusinessError(code, message)
                    isSuccessCallback.onResult(false)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    isSuccessCallback.onResult(false)
                }
            })
    }

}
