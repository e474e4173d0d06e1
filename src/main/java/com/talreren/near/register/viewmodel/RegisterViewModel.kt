/*
 * Turns a filled-in profile into multipart parts and submits registration through the repository
 * in viewModelScope, so requests are cancelled when the view model is cleared. Text values become
 * text/plain parts and null fields are left out. An avatar file that exists on disk is attached
 * along with its pixel size; a missing path or file drops the avatar, width and height together.
 * The nickname call only forwards to the repository.
 */
package com.talreren.near.register.viewmodel

import android.app.Application
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talreren.base.mvvm.viewmodel.BaseObservableViewModel
import com.talreren.business.account.AccountManager
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.register.entity.BasicRegisterProfileEntity
import com.talreren.near.register.repository.RegisterRepository
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 注册 ViewModel，负责组装注册参数并调用提交接口。
 */
open class RegisterViewModel(application: Application) : BaseObservableViewModel(application) {

    private val repository by lazy { RegisterRepository() }

    fun getRandomNickname(): LiveData<Resource<String>> {
        return repository.fetchRandomNickname(viewModelScope)
    }

    /**
     * 基础信息注册流程
     */
    fun register(profileEntity: BasicRegisterProfileEntity): LiveData<Resource<ZAResponse.Data>> {
        // Each key is used as a multipart part name.
        val requestBodyMap = mutableMapOf<String, RequestBody>()

        // 手机号非空时提交，性别必填
        val phone = AccountManager.getInstance().registerPhone
        if (!phone.isNullOrEmpty()) {
            requestBodyMap["phone"] = phone.toTextBody()
        }
        requestBodyMap["gender"] = profileEntity.gender.toString().toTextBody()
        // 其他可选字段
        profileEntity.birthday?.let { requestBodyMap["birthday"] = it.toTextBody() }
        profileEntity.bodyHeight?.let { requestBodyMap["bodyHeight"] = it.toInt().toString().toTextBody() }
        profileEntity.education?.let { requestBodyMap["education"] = it.toTextBody() }
        profileEntity.marriage?.let { requestBodyMap["marriage"] = it.toTextBody() }
        profileEntity.college?.let { requestBodyMap["college"] = it.toTextBody() }
        profileEntity.occupation?.let { requestBodyMap["occupation"] = it.toTextBody() }
        profileEntity.salary?.let { requestBodyMap["salary"] = it.toInt().toString().toTextBody() }
        profileEntity.cityCode?.let { requestBodyMap["cityCode"] = it.toTextBody() }
        profileEntity.hometown?.let { requestBodyMap["hometown"] = it.toTextBody() }
        profileEntity.socialPurpose?.let { requestBodyMap["socialPurpose"] = it.toTextBody() }
        profileEntity.nickname?.let { requestBodyMap["nickname"] = it.toTextBody() }
        profileEntity.bio?.let { requestBodyMap["bio"] = it.toTextBody() }
        profileEntity.userLabels?.let { requestBodyMap["userLabels"] = it.toTextBody() }
        profileEntity.objectLabels?.let { requestBodyMap["objectLabels"] = it.toTextBody() }

        // 头像
        profileEntity.avatarCropPath?.let { avatarPath ->
            File(avatarPath).takeIf { it.exists() }?.let { avatarFile ->
                val avatarBody = RequestBody.create(
                    MediaType.parse("application/octet-stream"),
                    avatarFile
                )
                requestBodyMap["avatarData\"; filename=\"${avatarFile.name}"] = avatarBody
                val options = BitmapFactory.Options().apply {
                    // Only the image bounds are read, so no pixels are loaded and decodeFile
                    // returns null here.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(avatarFile.absolutePath, options)
                // A file that cannot be decoded as an image leaves outWidth at -1, and that value
                // is what gets sent.
                requestBodyMap["height"] = options.outHeight.toString().toTextBody()
                requestBodyMap["width"] = options.outWidth.toString().toTextBody()
            }
        }

        // The returned LiveData is filled by the repository once the request completes.
        return submitRegistration(requestBodyMap)
    }

    private fun submitRegistration(requestBodyMap: Map<String, RequestBody>): LiveData<Resource<ZAResponse.Data>> {
        return repository.register(viewModelScope, requestBodyMap)
    }

    /**
     * All plain fields, including numbers already turned into strings, pass through here as
     * text/plain parts.
     */
    private fun String.toTextBody(): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), this)
    }
}
