package com.talreren.common.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Factory of the app's title / message / two-button dialogs. Every factory name gives the same
 * [Builder]: a card with an optional top image and close button, a title, a message, an optional
 * second ("extra") message and a row of a negative (left) and a positive (right) button. A button
 * without a listener dismisses the dialog.
 */
object ZADialogUtils {

    @JvmStatic fun with(context: Context?) = Builder(context)
    @JvmStatic fun create(context: Context?) = Builder(context)
    @JvmStatic fun createDialog(context: Context?) = Builder(context)
    @JvmStatic fun createDialogBuilder(context: Context?) = Builder(context)
    @JvmStatic fun createButtonDialog(context: Context?) = Builder(context)
    @JvmStatic fun buildDialog(context: Context?) = Builder(context)
    @JvmStatic fun buildCommonDialog(context: Context?) = Builder(context)
    @JvmStatic fun buildCommonButtonDialog(context: Context?) = Builder(context)
    @JvmStatic fun buildCommonButtonDialogV2(context: Context?) = Builder(context)

    class Builder(context: Context?) {
        /** The dialog is shown on the activity the context belongs to, when there is one. */
        private val context: Context = ZAUIDialogUtil.getActivity(context) ?: context
            ?: throw IllegalArgumentException("ZADialogUtils needs a context")

        private var title: CharSequence? = null
        private var titleSizeSp = 17f
        @ColorRes private var titleColor = 0
        private var titleMargin: FloatArray? = null
        private var titleBold = false
        private var message: CharSequence? = null
        @ColorRes private var messageColor = 0
        private var messageSizeSp = 14f
        private var messageMargin: FloatArray? = null
        private var messageGravity = Gravity.START
        private var extraMessage: CharSequence? = null
        private var extraMessageSizeSp = 12f
        private var extraMessageMargin: FloatArray? = null
        private var linkable = false
        private var contentPadding: FloatArray? = null
        private var positiveText: CharSequence? = null
        private var positiveVisible = true
        private var positiveTextSizeSp = 16f
        @ColorRes private var positiveTextColor = 0
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: CharSequence? = null
        private var negativeTextSizeSp = 16f
        @DrawableRes private var negativeBackground = 0
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var topImageListener: DialogInterface.OnClickListener? = null
        private var showCloseButton = false
        private var cancelable = true
        private var canceledOnTouchOutside: Boolean? = null

        private fun text(@StringRes res: Int): CharSequence = context.getText(res)

        fun setTitle(@StringRes res: Int) = apply { title = text(res) }
        fun setTitle(text: CharSequence?) = apply { title = text }
        fun setTitleText(@StringRes res: Int) = setTitle(res)
        fun setTitleText(text: CharSequence?) = setTitle(text)
        fun setTitleSize(sp: Float) = apply { titleSizeSp = sp }
        fun setTitleColor(@ColorRes color: Int) = apply { titleColor = color }
        fun setTitleBold() = apply { titleBold = true }
        /** Margins in dp: left, top, right, bottom. */
        fun setTitleMargin(left: Float, top: Float, right: Float, bottom: Float) =
            apply { titleMargin = floatArrayOf(left, top, right, bottom) }

        fun setMessage(@StringRes res: Int) = apply { message = text(res) }
        fun setMessage(text: CharSequence?) = apply { message = text }
        fun setMessageText(@StringRes res: Int) = setMessage(res)
        fun setMessageText(text: CharSequence?) = setMessage(text)
        fun setContent(text: CharSequence?) = setMessage(text)
        fun setMessageColor(@ColorRes color: Int) = apply { messageColor = color }
        fun setMessageSize(sp: Float) = apply { messageSizeSp = sp }
        fun setMessageMargin(left: Float, top: Float, right: Float, bottom: Float) =
            apply { messageMargin = floatArrayOf(left, top, right, bottom) }
        fun setMessageGravity(gravity: Int) = apply { messageGravity = gravity }
        fun setContentGravity(gravity: Int) = setMessageGravity(gravity)
        fun setMessageCentered(centered: Boolean) =
            setMessageGravity(if (centered) Gravity.CENTER_HORIZONTAL else Gravity.START)

        /** Makes link spans in the messages tappable. */
        fun setMessageClickable(clickable: Boolean) = apply { linkable = clickable }
        fun setContentLinkable() = setMessageClickable(true)

        fun setExtraMessageText(text: CharSequence?) = apply { extraMessage = text }
        fun setExtraMessageSize(sp: Float) = apply { extraMessageSizeSp = sp }
        fun setExtraMessageMargin(left: Float, top: Float, right: Float, bottom: Float) =
            apply { extraMessageMargin = floatArrayOf(left, top, right, bottom) }

        /** Padding of the text block in dp: left, top, right, bottom. */
        fun setContentPadding(left: Float, top: Float, right: Float, bottom: Float) =
            apply { contentPadding = floatArrayOf(left, top, right, bottom) }
        fun setPadding(left: Float, top: Float, right: Float, bottom: Float) =
            setContentPadding(left, top, right, bottom)

        fun setPositiveText(@StringRes res: Int) = apply { positiveText = text(res) }
        fun setPositiveText(text: CharSequence?) = apply { positiveText = text }
        fun setRightBtnText2(text: CharSequence?) = setPositiveText(text)
        fun setPositiveVisible(visible: Boolean) = apply { positiveVisible = visible }
        fun setPositiveTextSize(sp: Float) = apply { positiveTextSizeSp = sp }
        fun setPositiveTextColor(@ColorRes color: Int) = apply { positiveTextColor = color }
        fun setPositiveListener(listener: DialogInterface.OnClickListener?) = apply { positiveListener = listener }
        fun setPositiveClick(listener: DialogInterface.OnClickListener?) = setPositiveListener(listener)
        fun setRightBtnClickListener2(listener: DialogInterface.OnClickListener?) = setPositiveListener(listener)

        fun setNegativeText(@StringRes res: Int) = apply { negativeText = text(res) }
        fun setNegativeText(text: CharSequence?) = apply { negativeText = text }
        fun setNegativeButton(@StringRes res: Int) = setNegativeText(res)
        fun setLeftBtnText2(text: CharSequence?) = setNegativeText(text)
        fun setNegativeTextSize(sp: Float) = apply { negativeTextSizeSp = sp }
        fun setNegativeBackground(@DrawableRes background: Int) = apply { negativeBackground = background }
        fun setNegativeListener(listener: DialogInterface.OnClickListener?) = apply { negativeListener = listener }
        fun setNegativeClick(listener: DialogInterface.OnClickListener?) = setNegativeListener(listener)
        fun setLeftBtnClickListener2(listener: DialogInterface.OnClickListener?) = setNegativeListener(listener)

        /** Shows an image above the title; tapping it calls listener. */
        fun setTopImageListener(listener: DialogInterface.OnClickListener?) = apply { topImageListener = listener }
        fun setShowCloseButton(show: Boolean) = apply { showCloseButton = show }
        fun setCancelable(flag: Boolean) = apply { cancelable = flag }
        fun setCanceledOnTouchOutside(flag: Boolean) = apply { canceledOnTouchOutside = flag }

        fun showDialog(): Dialog = show()

        fun show(): Dialog {
            val dialog = build()
            dialog.show()
            return dialog
        }

        private fun dp(value: Float): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

        private fun color(@ColorRes res: Int, fallback: Int) =
            if (res != 0) ContextCompat.getColor(context, res) else fallback

        private fun margins(view: View, dpMargins: FloatArray?, left: Float, top: Float, right: Float, bottom: Float) {
            val marginsDp = dpMargins ?: floatArrayOf(left, top, right, bottom)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(dp(marginsDp[0]), dp(marginsDp[1]), dp(marginsDp[2]), dp(marginsDp[3]))
            view.layoutParams = lp
        }

        private fun build(): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside ?: cancelable)

            val card = LinearLayout(context)
            card.orientation = LinearLayout.VERTICAL
            card.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(12f).toFloat()
            }

            if (topImageListener != null) {
                val image = ImageView(context)
                image.setImageDrawable(ColorDrawable(Color.parseColor("#FFE3E8F5")))
                image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(120f))
                image.setOnClickListener { topImageListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) }
                card.addView(image)
            }

            val content = LinearLayout(context)
            content.orientation = LinearLayout.VERTICAL
            val pad = contentPadding ?: floatArrayOf(0f, 0f, 0f, 0f)
            content.setPadding(dp(pad[0]), dp(pad[1]), dp(pad[2]), dp(pad[3]))
            card.addView(content)

            if (!title.isNullOrEmpty()) {
                val titleView = TextView(context)
                titleView.text = title
                titleView.gravity = Gravity.CENTER_HORIZONTAL
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp)
                titleView.setTextColor(color(titleColor, Color.parseColor("#FF222222")))
                if (titleBold) titleView.setTypeface(titleView.typeface, Typeface.BOLD)
                content.addView(titleView)
                margins(titleView, titleMargin, 24f, 24f, 24f, 0f)
            }
            if (!message.isNullOrEmpty()) {
                val messageView = TextView(context)
                messageView.text = message
                messageView.gravity = messageGravity
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSizeSp)
                messageView.setTextColor(color(messageColor, Color.parseColor("#FF555555")))
                if (linkable) messageView.movementMethod = LinkMovementMethod.getInstance()
                content.addView(messageView)
                margins(messageView, messageMargin, 24f, 16f, 24f, 0f)
            }
            if (!extraMessage.isNullOrEmpty()) {
                val extraView = TextView(context)
                extraView.text = extraMessage
                extraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, extraMessageSizeSp)
                extraView.setTextColor(Color.parseColor("#FF888888"))
                if (linkable) extraView.movementMethod = LinkMovementMethod.getInstance()
                content.addView(extraView)
                margins(extraView, extraMessageMargin, 24f, 12f, 24f, 0f)
            }

            val buttons = LinearLayout(context)
            buttons.orientation = LinearLayout.HORIZONTAL
            card.addView(buttons)
            margins(buttons, null, 16f, 20f, 16f, 16f)
            if (!negativeText.isNullOrEmpty()) {
                val negative = button(negativeText, negativeTextSizeSp, Color.parseColor("#FF666666"))
                if (negativeBackground != 0) negative.setBackgroundResource(negativeBackground)
                negative.setOnClickListener { click(dialog, negativeListener, DialogInterface.BUTTON_NEGATIVE) }
                buttons.addView(negative)
            }
            if (positiveVisible) {
                val positive = button(positiveText ?: context.getText(android.R.string.ok), positiveTextSizeSp,
                    color(positiveTextColor, Color.parseColor("#FF3D7BFF")))
                positive.setOnClickListener { click(dialog, positiveListener, DialogInterface.BUTTON_POSITIVE) }
                buttons.addView(positive)
            }

            val root = FrameLayout(context)
            root.addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            if (showCloseButton) {
                val close = TextView(context)
                close.text = "×"
                close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                close.gravity = Gravity.CENTER
                close.setOnClickListener { dialog.dismiss() }
                root.addView(close, FrameLayout.LayoutParams(dp(40f), dp(40f), Gravity.END or Gravity.TOP))
            }
            dialog.setContentView(root)
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(context.resources.displayMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return dialog
        }

        private fun button(text: CharSequence?, sizeSp: Float, textColor: Int): TextView {
            val button = TextView(context)
            button.text = text
            button.gravity = Gravity.CENTER
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            button.setTextColor(textColor)
            button.layoutParams = LinearLayout.LayoutParams(0, dp(44f), 1f)
            return button
        }

        private fun click(dialog: Dialog, listener: DialogInterface.OnClickListener?, which: Int) {
            if (listener != null) listener.onClick(dialog, which) else dialog.dismiss()
        }
    }
}
