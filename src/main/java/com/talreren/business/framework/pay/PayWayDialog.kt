/*
 * Shows a fixed-width dialog where the user picks a payment method and confirms it, handing the
 * chosen type code to a listener. The chainable setters store price, description and pay types,
 * and redraw at once only if rootView already exists; otherwise initViews applies the stored
 * values through bindViews when the views are built. refreshPayTypes rebuilds the whole list on
 * each selection change, and the confirm view reports the current payType.
 */
package com.talreren.business.framework.pay

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talreren.business.R
import com.talreren.business.databinding.DialogPayTypeBinding
import com.talreren.business.databinding.ItemPayTypeBinding
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.business.widget.dialog.BaseBindingDialogWindow
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setOnThrottleClickListener
import com.talreren.common.utils.ext.spToPx
import org.jetbrains.anko.backgroundResource
import java.util.regex.Pattern

/** 支付方式选择弹窗
 */
class PayWayDialog(context: Context) : BaseBindingDialogWindow<DialogPayTypeBinding>(context) {
    private var price: String? = null
    private var desc: String? = null
    private var payTypes: List<PayType>? = null
    /**
     * Selected type code; it stays 7 unless setPayTypes finds a default-selected entry or the user
     * taps a row.
     */
    private var payType = 7
    private var clickListener: ((payType: Int) -> Unit)? = null

    fun setDesc(desc: String): PayWayDialog {
        this.desc = desc
        rootView?.apply {
            binding.nameTv.text = desc
        }
        return this
    }

    fun setPayTypes(list: List<PayType>): PayWayDialog  {
        // The default is scanned on the passed list, not the stored result; if several entries are
        // default-selected, the last one wins.
        payTypes = PayType.assignLocalResIds(list)
        for (payType in list) {
            if (payType.isSelectedByDefault())
                this.payType = payType.payType
        }
        // A null rootView means the views are not built yet, so bindViews applies the list later.
        rootView?.apply {
            refreshPayTypes()
        }
        return this
    }

    fun setPrice(price: String): PayWayDialog {
        this.price = price
        rootView?.apply {
            updatePriceText()
        }
        return this
    }

    fun setOnClickListener(click: (payType: Int) -> Unit): PayWayDialog {
        clickListener = click
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_pay_type

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        initListeners()
        bindViews()
    }

    private fun initListeners() {
        // Confirming passes the currently selected type code, and does nothing if no listener was
        // set.
        binding.descriptionTv.setOnThrottleClickListener {
            clickListener?.apply {
                invoke(payType)
            }
        }
        binding.ivIcon.setOnThrottleClickListener {
            dismiss()
        }
    }

    private fun bindViews() {
        binding.nameTv.text = desc
        binding.chanceDescr.paint.isFakeBoldText = true
        updatePriceText()
        refreshPayTypes()
    }

    //设置"¥"和 数值两种不同的字号
    private fun updatePriceText() {
        val ss = SpannableStringBuilder("¥$price")
        // Only the first number gets the larger size, so "¥12.50" enlarges "12.50" while "¥" keeps
        // the layout size; a null price gives "¥null", no match and no span.
        val matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(ss)
        if (matcher.find()) {
            ss.setSpan(AbsoluteSizeSpan(spToPx(30)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.amountTv.text = ss
        binding.amountTv.typeface = Typeface.createFromAsset(context.assets, "BebasNeue-Regular.ttf")
    }

    private fun refreshPayTypes() {
        // Clearing first stops repeated rebuilds from stacking rows; the result is a top divider,
        // then each row followed by its own divider.
        binding.container.removeAllViews()
        binding.container.addView(View(context).apply { backgroundResource = R.color.divider },
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1))
        )
        payTypes?.forEach { entity ->
            val itemBinding = ItemPayTypeBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, null, false)
            itemBinding.firstIcon.backgroundResource = entity.getLocalResId()
            itemBinding.label.text = entity.title
            itemBinding.secondIcon.backgroundResource = if (entity.payType == payType) R.drawable.pay_type_selected else R.drawable.pay_type_unselected

            // Tapping a row only changes the selection and redraws; it does not call
            // clickListener.
            itemBinding.root.setOnThrottleClickListener {
                payType = entity.payType
                refreshPayTypes()
            }
            binding.container.addView(itemBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(63)))
            binding.container.addView(View(context).apply { backgroundResource = R.color.divider },
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1))
            )
        }
    }

    override fun getWindowWidth(): Int {
        // The dialog window is fixed at 279dp, converted to pixels.
        return dpToPx(279)
    }
}
