/*
 * Declares the Retrofit call that asks whether a page should show the SMS popup. It sends pageType
 * as a form-encoded POST field and returns the wrapped entity as an RxJava Observable.
 */
package com.talreren.business.sm_guide_business

import com.talreren.common.framework.network.ZAResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SMGuideDialogService {


	/**
	 * 判断当前页面需不需要显示开启短信弹框
	 */
	@FormUrlEncoded
	@POST("loginWindow/getPullUpWindow")
	fun getSMGuideDialog(@Field("pageType") pageType: String): Observable<ZAResponse<SMGuideDialogEntity>>
}
