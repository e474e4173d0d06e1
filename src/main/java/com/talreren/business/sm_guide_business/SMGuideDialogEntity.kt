/*
 * Holds the server's reply on whether to show the SMS guide popup. Equality and hashing use only
 * showWindow.
 */
package com.talreren.business.sm_guide_business

import com.talreren.network.entity.BaseEntity

class SMGuideDialogEntity : BaseEntity() {

	/**
	 * Defaults to false, so the popup stays hidden unless the server sets this flag.
	 */
	var showWindow = false

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SMGuideDialogEntity) return false

		if (showWindow != other.showWindow) return false

		return true
	}

	override fun hashCode(): Int {
		// Maps true to 1 and false to 0, which keeps hashing in step with equals.
		return if (showWindow) 1 else 0
	}


	override fun toString(): String {
		return "SMGuideDialogEntity(showWindow=$showWindow)"
	}

	/**
	 * Returns the same constant key for every instance.
	 */
	override fun uniqueKey(): Array<String> {
		return arrayOf("")
	}
}
