/*
 * Shows the SMS guide popup and records its use. On creation it reports an exposure event.
 * Clicking either the arrow or the line view reports a click event and then closes the dialog.
 */
package com.talreren.business.sm_guide_business

import android.app.Activity
import android.view.View
import com.talreren.business.R
import com.talreren.business.databinding.ShortMsgDialogLayoutBinding
import com.talreren.business.widget.dialog.BaseBindingDialogWindow
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.setDebouncedClickListener

class ShortMsgGuideDialog(activity: Activity) : BaseBindingDialogWindow<ShortMsgDialogLayoutBinding>(activity) {

	override fun getLayoutId(): Int {
		return R.layout.short_msg_dialog_layout
	}


	override fun initViews() {
		// Reports the popup's exposure with access point 2 and report type one, once each time the
		// views are set up.
		UnifiedStatisticsReporter.instance
			.withResourceKey("near_common_smspop")
			.withAccessPoint(2)
			.withReportTypeOne()
			.uploadNow()


		// A debounced arrow click reports access point 3 with extra value "1", and the report is
		// sent before the dialog is dismissed.
		binding.arrow.setDebouncedClickListener { _: View ->
			UnifiedStatisticsReporter.instance
				.withResourceKey("near_common_smspop")
				.withAccessPoint(3)
				.withExtString2("1")
				.withReportTypeTwo()
				.uploadNow()

			dismiss()

		}

		// Sends the same click report as the arrow but with extra value "2", so the two close
		// targets can be told apart.
		binding.lineView.setDebouncedClickListener { _: View ->
			UnifiedStatisticsReporter.instance
				.withResourceKey("near_common_smspop")
				.withAccessPoint(3)
				.withExtString2("2")
				.withReportTypeTwo()
				.uploadNow()
			dismiss()
		}
	}


}
