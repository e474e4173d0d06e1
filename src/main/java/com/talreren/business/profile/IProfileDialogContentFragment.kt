package com.talreren.business.profile

/**
 * Content shown inside a profile dialog; `setData` feeds it one batch of items.
 */
interface IProfileDialogContentFragment {

	/**
	 * `source` and `curTitleValue` have no defaults, so every caller must pass them.
	 */
	fun setData(
		pickerType: Int = 0,
		profileType: Int = 0,
		initialValues: ArrayList<String>? = null,
		source: Int,
		showConfirm: Boolean = false,
		curTitleValue: String,
		reportEvent: Boolean = true,
		onResult: ((title: List<String>?, content: List<String>?, isLoadMore: Boolean) -> Unit)? = null
	)

	/**
	 * SOURCE retention: the annotation is dropped after compilation and cannot be read at runtime.
	 */
	@Retention(AnnotationRetention.SOURCE)
	annotation class ProfileShowType

	companion object
}
