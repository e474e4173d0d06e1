/*
 * Wraps one paged research user list call as a suspend function object, so it can be handed around
 * and run later with a fixed page and size.
 */
package com.talreren.module_research.viewmodel

import com.talreren.common.framework.network.ZAResponse
import com.talreren.module_research.entity.ResearchListEntity
import retrofit2.Response

class ResearchUserListRequest(
    private val viewModel: ResearchViewModel,
    private val page: Int,
    private val pageSize: Int
) : suspend () -> Response<ZAResponse<ResearchListEntity>> {
    override suspend fun invoke(): Response<ZAResponse<ResearchListEntity>> = viewModel.service.researchUserList(page, pageSize)
}
