/*
 * Builds a configurable dialog from a fixed layout. initView looks up the views and routes clicks
 * on the four buttons and the close image to this class. Chained setters then change text, colors,
 * sizes, margins, padding and visibility, and onClick dispatches each click by view id. Every
 * setter checks its view field for null first, so a call made before initView has filled the
 * fields changes nothing but still returns this for chaining. Button listeners are stored wrapped
 * in DetachableClickListener, and initData binds the wrappers already stored to this dialog's
 * window.
 */
package com.talreren.lib.zaui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.talreren.lib.zaui.R
import com.talreren.lib.zaui.dialog.util.DensityUtils

open class CommonDialog(context: Activity) : ZaBaseDialog(context), View.OnClickListener {

    private var container: LinearLayout? = null
    private var primaryText: TextView? = null
    private var messageText: TextView? = null
    private var topSpace: View? = null
    private var bottomSpace: View? = null
    private var firstButton: Button? = null
    private var secondButton: Button? = null
    private var thirdButton: Button? = null
    private var fourthButton: Button? = null
    private var closeImage: ImageView? = null
    private var iconClickListener: DialogInterface.OnClickListener? = null
    private var titleClickListener: DialogInterface.OnClickListener? = null
    private var messageClickListener: DialogInterface.OnClickListener? = null
    private var contentClickListener: DialogInterface.OnClickListener? = null
    /**
     * Wrapped button handlers. While one is null, a click on its button dismisses the dialog
     * instead of calling a handler.
     */
    private var firstButtonListener: DetachableClickListener? = null
    private var secondButtonListener: DetachableClickListener? = null
    private var thirdButtonListener: DetachableClickListener? = null
    private var fourthButtonListener: DetachableClickListener? = null
    private var closeListener: DetachableClickListener? = null
    /**
     * Kept as the context for dp conversion and color resource lookups; the setters that need it
     * change nothing while it is null.
     */
    private var activity: Activity? = null

    override fun getLayoutId(): Int = R.layout.e

    init {
        activity = context
    }

    override fun initView() {
        // Each cast throws if the layout holds a view of a different type under that id.
        container = findViewById<View>(R.id.w) as LinearLayout
        val icon = findViewById<View>(R.id.i) as ImageView
        primaryText = findViewById<View>(R.id.r) as TextView
        messageText = findViewById<View>(R.id.s) as TextView
        topSpace = findViewById(R.id.x)
        bottomSpace = findViewById(R.id.v)
        val contentTextView = findViewById<View>(R.id.u) as TextView
        firstButton = findViewById<View>(R.id.e) as Button
        secondButton = findViewById<View>(R.id.a) as Button
        thirdButton = findViewById<View>(R.id.c) as Button
        fourthButton = findViewById<View>(R.id.d) as Button
        closeImage = findViewById<View>(R.id.b) as ImageView
        val customView = findViewById<View>(R.id.j) as ImageView
        // In this method the four buttons and the close image get this class as their click
        // listener, so their clicks reach onClick.
        firstButton!!.setOnClickListener(this)
        secondButton!!.setOnClickListener(this)
        thirdButton!!.setOnClickListener(this)
        fourthButton!!.setOnClickListener(this)
        closeImage!!.setOnClickListener(this)
    }

    override fun initData() {
        // Each stored wrapper is registered to clear its delegates when this dialog's window
        // detaches; null wrappers are skipped. A listener set after this call is not bound here.
        firstButtonListener?.bindToDialog(this)
        secondButtonListener?.bindToDialog(this)
        thirdButtonListener?.bindToDialog(this)
        fourthButtonListener?.bindToDialog(this)
    }

    fun setContainerBackground(@DrawableRes backgroundResId: Int): CommonDialog {
        if (container != null) {
            container!!.setBackgroundResource(backgroundResId)
        }
        return this
    }

    /**
     * Passes the flag to Dialog.setCancelable; with false, the back key no longer cancels the
     * dialog.
     */
    fun setCancelableFlag(flag: Boolean): CommonDialog {
        this.setCancelable(flag)
        return this
    }

    fun setCloseImageVisibility(visibility: Int): CommonDialog {
        if (closeImage != null) {
            closeImage!!.visibility = visibility
            // The view with id ui_close_word is looked up on each call and gets the same
            // visibility as the close image. If the layout has no such view, the lookup yields
            // null and this line throws.
            findViewById<View>(R.id.ui_close_word).visibility = visibility
        }
        return this
    }

    /**
     * Styling the button also shows it: this setter, setFourthButtonText and
     * setFourthButtonTextColor all make it VISIBLE. The layout, padding and listener setters leave
     * visibility as it is.
     */
    fun setFourthButtonBackground(@DrawableRes backgroundResId: Int): CommonDialog {
        if (fourthButton != null) {
            fourthButton!!.visibility = View.VISIBLE
            fourthButton!!.setBackgroundResource(backgroundResId)
        }
        return this
    }

    fun setFourthButtonLayout(left: Float, top: Float, right: Float, bottom: Float): CommonDialog {
        if (fourthButton != null && activity != null) {
            // The cast assumes the button's parent is a LinearLayout. The arguments are dp values
            // converted through DensityUtils.dp2px with the activity as context.
            val params = fourthButton!!.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                DensityUtils.dp2px(activity!!, left),
                DensityUtils.dp2px(activity!!, top),
                DensityUtils.dp2px(activity!!, right),
                DensityUtils.dp2px(activity!!, bottom)
            )
            // A weight of 1 gives the button a share of the parent's leftover space along its
            // orientation. For example, two buttons with weight 1 split that space evenly.
            params.weight = 1f
            // Assigning the params back makes the view lay out again with the new margins and
            // weight.
            fourthButton!!.layoutParams = params
        }
        return this
    }

    /**
     * A null listener is ignored, so an earlier listener stays in place and cannot be removed
     * through this call.
     */
    fun setFourthButtonListener(listener: DialogInterface.OnClickListener?): CommonDialog {
        if (listener != null) {
            fourthButtonListener = DetachableClickListener.wrap(listener)
        }
        return this
    }

    fun setFourthButtonPadding(left: Float, top: Float, right: Float, bottom: Float): CommonDialog {
        if (fourthButton != null && activity != null) {
            // Padding is set directly on the view, so unlike the margin setters no params object
            // is read or written back.
            fourthButton!!.setPadding(
                DensityUtils.dp2px(activity!!, left),
                DensityUtils.dp2px(activity!!, top),
                DensityUtils.dp2px(activity!!, right),
                DensityUtils.dp2px(activity!!, bottom)
            )
        }
        return this
    }

    fun setFourthButtonText(@StringRes textRes: Int): CommonDialog {
        if (fourthButton != null) {
            fourthButton!!.visibility = View.VISIBLE
            fourthButton!!.setText(textRes)
        }
        return this
    }

    fun setFourthButtonTextColor(@ColorRes colorRes: Int): CommonDialog {
        if (fourthButton != null && activity != null) {
            fourthButton!!.visibility = View.VISIBLE
            // ContextCompat.getColor resolves the resource id to a color int for the activity's
            // theme; an unknown id throws Resources.NotFoundException.
            fourthButton!!.setTextColor(ContextCompat.getColor(activity!!, colorRes))
        }
        return this
    }

    fun setFourthButtonVisibility(visibility: Int): CommonDialog {
        if (fourthButton != null) {
            fourthButton!!.visibility = visibility
        }
        return this
    }

    fun setMessageMargins(left: Float, top: Float, right: Float, bottom: Float): CommonDialog {
        if (messageText != null && activity != null) {
            // Same precondition as the button margins: the message's parent must be a LinearLayout
            // for this cast to succeed.
            val messageParams = messageText!!.layoutParams as LinearLayout.LayoutParams
            messageParams.setMargins(
                DensityUtils.dp2px(activity!!, left),
                DensityUtils.dp2px(activity!!, top),
                DensityUtils.dp2px(activity!!, right),
                DensityUtils.dp2px(activity!!, bottom)
            )
            messageText!!.layoutParams = messageParams
        }
        return this
    }

    fun setMessageSpanned(sp: Spanned?): CommonDialog {
        if (messageText != null) {
            messageText!!.visibility = View.VISIBLE
            // The SPANNABLE buffer type keeps the text as a Spannable. LinkMovementMethod lets
            // ClickableSpan and URL spans in it respond to taps.
            messageText!!.setText(sp, TextView.BufferType.SPANNABLE)
            messageText!!.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun setMessageText(@StringRes textRes: Int): CommonDialog {
        if (messageText != null) {
            messageText!!.visibility = View.VISIBLE
            messageText!!.setText(textRes)
        }
        return this
    }

    fun setMessageText(text: CharSequence?): CommonDialog {
        if (messageText != null) {
            messageText!!.visibility = View.VISIBLE
            messageText!!.text = text
        }
        return this
    }

    fun setMessageTextColor(@ColorRes colorRes: Int): CommonDialog {
        if (messageText != null && activity != null) {
            messageText!!.setTextColor(ContextCompat.getColor(activity!!, colorRes))
        }
        return this
    }

    fun setMessageTextColor(color: String?): CommonDialog {
        if (messageText != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and some color names
            // such as "red". It throws IllegalArgumentException for a string it cannot parse.
            messageText!!.setTextColor(Color.parseColor(color))
        }
        return this
    }

    fun setMessageTextSize(size: Float): CommonDialog {
        if (messageText != null) {
            // TextView.setTextSize(float) takes scaled pixels, so 16f means 16sp.
            messageText!!.textSize = size
        }
        return this
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE; this setter does not change the text.
     */
    fun setMessageVisibility(visibility: Int): CommonDialog {
        if (messageText != null) {
            messageText!!.visibility = visibility
        }
        return this
    }

    fun setPrimaryText(@StringRes textRes: Int): CommonDialog {
        if (primaryText != null) {
            primaryText!!.visibility = View.VISIBLE
            primaryText!!.setText(textRes)
        }
        return this
    }

    fun setPrimaryText(text: CharSequence?): CommonDialog {
        if (primaryText != null) {
            primaryText!!.visibility = View.VISIBLE
            primaryText!!.text = text
        }
        return this
    }

    fun setPrimaryTextBold(): CommonDialog {
        if (primaryText != null) {
            // The paint fakes bold strokes, so the font needs no bold face. Nothing in this class
            // turns the flag off again.
            primaryText!!.paint.isFakeBoldText = true
        }
        return this
    }

    fun setPrimaryTextColor(color: String?): CommonDialog {
        if (primaryText != null) {
            // Parsed the same way as the message color, so an unparseable string throws here too.
            primaryText!!.setTextColor(Color.parseColor(color))
        }
        return this
    }

    fun setPrimaryTextMargins(left: Float, top: Float, right: Float, bottom: Float): CommonDialog {
        if (primaryText != null && activity != null) {
            // The cast assumes a LinearLayout parent; margins are dp converted through
            // DensityUtils.dp2px.
            val params = primaryText!!.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                DensityUtils.dp2px(activity!!, left),
                DensityUtils.dp2px(activity!!, top),
                DensityUtils.dp2px(activity!!, right),
                DensityUtils.dp2px(activity!!, bottom)
            )
            primaryText!!.layoutParams = params
        }
        return this
    }

    fun setPrimaryTextSize(size: Float): CommonDialog {
        if (primaryText != null) {
            primaryText!!.textSize = size
        }
        return this
    }

    fun setPrimaryTextVisibility(visibility: Int): CommonDialog {
        if (primaryText != null) {
            primaryText!!.visibility = visibility
        }
        return this
    }

    fun setThirdButtonBackground(@DrawableRes backgroundResId: Int): CommonDialog {
        if (thirdButton != null) {
            thirdButton!!.visibility = View.VISIBLE
            thirdButton!!.setBackgroundResource(backgroundResId)
        }
        return this
    }

    fun setThirdButtonListener(listener: DialogInterface.OnClickListener?): CommonDialog {
        if (listener != null) {
            thirdButtonListener = DetachableClickListener.wrap(listener)
        }
        return this
    }

    fun setThirdButtonMargins(left: Float, top: Float, right: Float, bottom: Float): CommonDialog {
        if (thirdButton != null && activity != null) {
            val params = thirdButton!!.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                DensityUtils.dp2px(activity!!, left),
                DensityUtils.dp2px(activity!!, top),
                DensityUtils.dp2px(activity!!, right),
                DensityUtils.dp2px(activity!!, bottom)
            )
            // As with the fourth button, the margin setter also forces weight 1.
            params.weight = 1f
            thirdButton!!.layoutParams = params
        }
        return this
    }

    fun setThirdButtonPadding(left: Float, top: Float, right: Float, bottom: Float): CommonDialog {
        if (thirdButton != null && activity != null) {
            thirdButton!!.setPadding(
                DensityUtils.dp2px(activity!!, left),
                DensityUtils.dp2px(activity!!, top),
                DensityUtils.dp2px(activity!!, right),
                DensityUtils.dp2px(activity!!, bottom)
            )
        }
        return this
    }

    fun setThirdButtonText(@StringRes textRes: Int): CommonDialog {
        if (thirdButton != null) {
            thirdButton!!.visibility = View.VISIBLE
            thirdButton!!.setText(textRes)
        }
        return this
    }

    fun setThirdButtonTextColor(color: String?): CommonDialog {
        if (thirdButton != null) {
            thirdButton!!.visibility = View.VISIBLE
            // Makes the button visible and parses the color string with Color.parseColor, which
            // throws on an unparseable value.
            thirdButton!!.setTextColor(Color.parseColor(color))
        }
        return this
    }

    fun setThirdButtonVisibility(visibility: Int): CommonDialog {
        if (thirdButton != null) {
            thirdButton!!.visibility = visibility
        }
        return this
    }

    /**
     * Dispatches by view id. Every handler receives this dialog and 0 as which, so a handler
     * shared between buttons cannot tell them apart by that argument.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.i) {
            if (iconClickListener != null) {
                iconClickListener!!.onClick(this, 0)
            }
        } else if (id == R.id.r) {
            if (titleClickListener != null) {
                titleClickListener!!.onClick(this, 0)
            }
        } else if (id == R.id.s) {
            if (messageClickListener != null) {
                messageClickListener!!.onClick(this, 0)
            }
        } else if (id == R.id.u) {
            if (contentClickListener != null) {
                contentClickListener!!.onClick(this, 0)
            }
        } else if (id == R.id.e) {
            // If a listener is set, the listener decides about closing and this code leaves the
            // dialog open. If none is set, the click only dismisses the dialog. The other three
            // buttons follow the same rule.
            if (firstButtonListener != null) {
                firstButtonListener!!.onClick(this, 0)
            } else {
                dismiss()
            }
        } else if (id == R.id.a) {
            if (secondButtonListener != null) {
                secondButtonListener!!.onClick(this, 0)
            } else {
                dismiss()
            }
        } else if (id == R.id.c) {
            if (thirdButtonListener != null) {
                thirdButtonListener!!.onClick(this, 0)
            } else {
                dismiss()
            }
        } else if (id == R.id.d) {
            if (fourthButtonListener != null) {
                fourthButtonListener!!.onClick(this, 0)
            } else {
                dismiss()
            }
        } else if (id == R.id.b) {
            // The close image follows the same rule as the buttons: it runs its handler if one is
            // set and dismisses the dialog otherwise.
            if (closeListener != null) {
                closeListener!!.onClick(this, 0)
            } else {
                dismiss()
            }
        }
    }
}
