/*
 * Keeps one process-wide expression list in listEntity and fills it from a preference cache and
 * from the network through MessageService. fetchExpressionList first loads a cached JSON copy. It
 * then asks the server, sending the cached version or 0, and on success replaces the list and
 * rewrites the cache. Callers read the result through getExpressionList and must refresh their
 * views themselves.
 */
package com.talreren.message.ui.chat.widget.expression

import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.PreferenceUtil
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.message.api.MessageService
import com.talreren.network.ZANetwork
import com.talreren.zaloggo.utils.JsonUtils

object ExpressionResourceManager {
    private var listEntity: ExpressionListEntity = ExpressionListEntity(null, null)

    @JvmStatic
    fun refreshIfEmpty() {
        if (CollectionUtils.isEmpty(listEntity.emojiList)) {
            fetchExpressionList()
        }
    }

    @JvmStatic
    fun getExpressionList(): ArrayList<ExpressionEntity>? {
        return listEntity.emojiList
    }


    @JvmStatic
    fun fetchExpressionList() {
        // Once version is set, by the cache or by a successful response, later calls return at
        // once. A failed request leaves version null, so a later call tries again.
        if (listEntity.version != null) {
            return
        }
        //尝试读缓存，解析成功就展示
        val cached = PreferenceUtil.getString(BaseApplication.getContext(), "CHAT_EXPRESSION_DATA", null)
        if (cached != null) {
            val jsonEntity: ExpressionListEntity? = JsonUtils.fromJson(cached, ExpressionListEntity::class.java)
            // A cache entry is used only if its version is positive and its list is not empty.
            // Otherwise listEntity stays empty and the request sends version 0.
            if (jsonEntity?.version != null && jsonEntity.version!! > 0 &&
                CollectionUtils.isNotEmpty(jsonEntity.emojiList)
            ) {
                listEntity.emojiList = jsonEntity.emojiList
                listEntity.version = jsonEntity.version
            }
        }
        val requestManager = ZANetwork.createRequestManager()
        val messageService = ZANetwork.createApi<MessageService>(MessageService::class.java)
        requestManager.createSingleRequest(messageService.getExpressionList(listEntity.version ?: 0L))
            .subscribe(object : ZANetworkCallback<ZAResponse<ExpressionListEntity>>() {
                override fun onBusinessSuccess(response: ZAResponse<ExpressionListEntity>) {
                    // A null data field changes nothing. A non-null one overwrites both fields,
                    // even with a null or empty list, and that copy is what gets cached.
                    val entity = response.data ?: return
                    listEntity.emojiList = entity.emojiList
                    listEntity.version = entity.version
                    PreferenceUtil.putValue(
                        BaseApplication.getContext(),
                        "CHAT_EXPRESSION_DATA",
                        JsonUtils.toJson(entity)
                    )
                }

                override fun onError(e: Throwable?) {

                }

                override fun onBusinessError(errorCode: String?, errorMsg: String?) {}
            })
    }
}
