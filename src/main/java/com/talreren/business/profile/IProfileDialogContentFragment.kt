package com.talreren.business.profile

/**
 * Content shown inside a profile dialog; `setData` feeds it one batch of items.
 */
interface IProfileDialogContentFragment {

	/**
	 * `count` and `title` have no defaults, so every caller must pass them.
	 */
	fun setData(
		type: Int = 0,
		position: Int = 0,
		photoUrls: ArrayList<String>? = null,
		count: Int,
		isLoadMore: Boolean = false,
		title: String,
		isEnabled: Boolean = true,
		callback: ((title: List<String>?, content: List<String>?, isLoadMore: Boolean) -> Unit)? = null
	)

	/**
	 * SOURCE retention: the annotation is dropped after compilation and cannot be read at runtime.
	 */
	@Retention(AnnotationRetention.SOURCE)
	annotation class ProfileShowType

	companion object
}
