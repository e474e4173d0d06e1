/*
 * Bottom dialog base, themed BottomDialogStyle by default, that registers itself with
 * MainDialogManager right after showing and unregisters right after dismissing.
 */
package com.talreren.common.widget

import android.content.Context
import com.talreren.common.R
import com.talreren.common.utils.MainDialogManager

/*
 * 将弹窗添加进 MainDialogManager 统一管理的基类
 */
abstract class BaseMainBottomDialog @JvmOverloads constructor(
    context: Context, themeResId: Int = R.style.BottomDialogStyle
) : BaseBottomDialog(context, themeResId) {

    override fun dismiss() {
        super.dismiss()
        MainDialogManager.removeDialog(this)
    }

    override fun show() {
        super.show()
        MainDialogManager.addDialog(this)
    }

}
