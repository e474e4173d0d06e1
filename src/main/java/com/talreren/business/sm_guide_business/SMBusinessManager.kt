/*
 * Asks the server, by page type, whether to show the SMS guide popup, and opens
 * ShortMsgGuideDialog only when the reply says so. The request goes through SMGuideDialogService,
 * and the outcome is handled in a callback on the same activity.
 */
package com.talreren.business.sm_guide_business

import android.app.Activity
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.network.ZANetwork

class SMBusinessManager {

	companion object {

		/**
		 * 按页面类型请求是否需要展示短信引导弹框，需要时弹出
		 * @param activity activity
		 * @param pageType 页面类型
		 */
		@JvmStatic
		fun showMemberRightsGuideDialog(activity: Activity, pageType: Int) {

			// Sends the page type as a string because the service's form field takes a String.
			ZANetwork.createRequestManager()
				.api(
					ZANetwork
						.createApi(SMGuideDialogService::class.java)
						.getSMGuideDialog(
							pageType.toString()
						)
				)
				.callback(object : ZANetworkCallback<ZAResponse<SMGuideDialogEntity>>() {
					override fun onBusinessSuccess(response: ZAResponse<SMGuideDialogEntity>?) {
						// Any missing response or data counts as "do not show", so only an
						// explicit true opens the dialog.
						val isShow = response?.data?.showWindow == true
						if(isShow){
							ShortMsgGuideDialog(activity).show()
						}
					}

					// Business errors and failures only reach the base callback, so no dialog
					// appears on either path.
					override fun onBusinessError(code: String?, message: String?) {
						super.onBusinessError(code, message)
					}

					override fun onError(e: Throwable?) {
						super.onError(e)
					}
				})

		}
	}
}
