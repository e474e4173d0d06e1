/*
 * A labelled input row that holds public references to its child views, length and line limits,
 * and slots for change, focus, decoration and max-length listeners. Each setter reaches its child
 * view through a safe call, so it does nothing while that view is null. InputItemViewTextWatcher,
 * InputItemViewFocusChangeListener and InputItemViewClearClickListener take this view as itemView.
 * They read its editText, rightLayout, mMaxLength, always-visible flag and listeners to toggle the
 * right layout and forward events.
 */
package com.talreren.lib.zaui.edittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

open class InputItemView : FrameLayout {

    var clRoot: ConstraintLayout? = null

    // 标题，输入框的label
    var tvLeft: TextView? = null

    // 输入内容
    var editText: ZAEditText? = null

    // 分割线
    var lineView: View? = null

    // 分割线
    var vLeftLine: View? = null

    var middleLayout: ViewGroup? = null
    var leftLayout: ViewGroup? = null
    var rightLayout: ViewGroup? = null

    // 左侧Item图标
    var ivLeft: ImageView? = null

    var ivRight: ImageView? = null

    // 最大输入字数
    var mMaxLength = 0

    // 最大输入行数
    var mMaxLines = 0

    // 最小输入行数
    var mMinLines = 0

    /**
     * When true, the focus listener and text watcher leave rightLayout's visibility as it is, and
     * only setRightLayoutVisible changes it.
     */
    private var rightLayoutAlwaysVisible = false

    /**
     * The helper listeners can read these, but only the set methods below replace them.
     */
    var editTextChangeListener: OnEditTextChangeListener? = null
        private set
    var editTextFocusChangeListener: OnEditTextFocusChangeListener? = null
        private set
    private var decorationListener: OnDecorationListener? = null
    var maxLengthListener: OnMaxLengthListener? = null
        private set

    // the decoration listener is notified only on the first draw
    private var decorationDrawn = false

    constructor(context: Context) : super(context)

    private fun setEditTextType(inputType: Int) {
        editText?.setEditTextType(inputType)
    }

    fun clearContent() {
        editText?.requestEditFocus()
    }

    /**
     * The flag is set before the callback, so a redraw caused inside onDecorationReady does not
     * fire it again. If no listener is set at the first draw, the flag stays false and a listener
     * set later fires on the next draw pass.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (decorationListener != null && !decorationDrawn) {
            decorationDrawn = true
            decorationListener?.onDecorationReady()
        }
    }

    fun isRightLayoutAlwaysVisible(): Boolean = rightLayoutAlwaysVisible

    fun getContextText(): CharSequence? = editText?.text

    /**
     * Unlike onDecorationReady, onDraw is forwarded on every call to this method.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        decorationListener?.onDraw()
    }

    fun setContentHint(@StringRes hintId: Int) {
        editText?.hint = resources.getString(hintId)
    }

    /**
     * This takes a color value, unlike setContentTextColor, which takes a color resource id and
     * resolves it against the context.
     */
    fun setContentHintColor(hintColor: Int) {
        editText?.setHintTextColor(hintColor)
    }

    fun setContentText(text: CharSequence?) {
        editText?.setText(text)
    }

    fun setContentTextColor(@ColorRes textColorId: Int) {
        editText?.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    fun setContentTextHint(hint: CharSequence?) {
        editText?.hint = hint
    }

    fun setInputType(type: Int) {
        editText?.inputType = type
    }

    fun setLeftIcon(@DrawableRes resId: Int) {
        ivLeft?.visibility = View.VISIBLE
        ivLeft?.setImageResource(resId)
    }

    fun setLeftIcon(drawable: Drawable?) {
        ivLeft?.visibility = View.VISIBLE
        ivLeft?.setImageDrawable(drawable)
    }

    fun setLeftIconVisible(visible: Int) {
        ivLeft?.visibility = visible
    }

    fun setLeftText(title: CharSequence?) {
        tvLeft?.text = title
    }

    fun setLeftTextColor(tvLeftTextColor: Int) {
        tvLeft?.setTextColor(tvLeftTextColor)
    }

    /**
     * InputItemViewTextWatcher compares the text length against mMaxLength to decide when to fire
     * onMaxLengthReached.
     */
    fun setMaxLength(maxLength: Int) {
        mMaxLength = maxLength
        editText?.setMaxLength(maxLength)
    }

    fun setMaxLengthListener(listener: OnMaxLengthListener?) {
        maxLengthListener = listener
    }

    fun setMaxLines(maxLines: Int) {
        mMaxLines = maxLines
        editText?.maxLines = maxLines
    }

    fun setMinLines(minLines: Int) {
        mMinLines = minLines
        editText?.minLines = minLines
    }

    fun setOnDecorationListener(listener: OnDecorationListener?) {
        decorationListener = listener
    }

    fun setOnEditTextChangeListener(watcher: OnEditTextChangeListener?) {
        editTextChangeListener = watcher
    }

    fun setOnEditTextFocusChangeListener(listener: OnEditTextFocusChangeListener?) {
        editTextFocusChangeListener = listener
    }

    fun setRightIcon(@DrawableRes resId: Int) {
        ivRight?.setImageResource(resId)
    }

    fun setRightIcon(drawable: Drawable?) {
       ivRight?.setImageDrawable(drawable)
    }

    fun setRightIconVisible(visible: Int) {
        ivRight?.visibility = visible
    }

    /**
     * This only stores the flag that the helper listeners read and does not change rightLayout's
     * current visibility.
     */
    fun setRightLayoutAlwaysVisibility(visible: Boolean) {
        rightLayoutAlwaysVisible = visible
    }

    fun setRightLayoutVisible(visible: Int) {
        rightLayout?.visibility = visible
    }

    fun setSelection(start: Int) {
        editText?.setSelection(start)
    }

    /**
     * This sizes the edit text, not tvLeft, in scaled pixels, so 14 gives 14sp.
     */
    fun setTitleTextSize(size: Int) {
        editText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    /**
     * beforeTextChanged and onTextChanged receive the raw TextWatcher arguments, while
     * onFormattedTextChanged receives formatText applied to the text after each change.
     */
    interface OnEditTextChangeListener {
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
        fun onFormattedTextChanged(s: String?)
    }

    /**
     * This returns the string unchanged by default. Subclasses override it to shape the string
     * handed to onFormattedTextChanged, and the edit text's content stays the same.
     */
    open fun formatText(s: String): String {
        return s
    }

    interface OnEditTextFocusChangeListener {
        fun onFocusChange(v: View?, hasFocus: Boolean)
    }

    interface OnDecorationListener {
        fun onDecorationReady()
        fun onDraw()
    }

    /**
     * This fires when the text length equals mMaxLength exactly after a change.
     */
    interface OnMaxLengthListener {
        fun onMaxLengthReached()
    }

}
