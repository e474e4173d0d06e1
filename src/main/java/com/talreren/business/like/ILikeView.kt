/*
 * View callbacks for liking; onLikeError defaults to empty, so overriding it is optional.
 */
package com.talreren.business.like

import com.talreren.base.frame.view.BaseView

interface ILikeView : BaseView {
    fun onLikeSuccess(targetId: Long, entity: LikeEntity?)
    fun onLikeError(code: String?, msg: String?) {}
}
