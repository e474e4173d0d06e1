/*
 * Binds one assignment entity into an inflated item view. It builds a title from the name plus the
 * speed text, with part of the speed text highlighted, and shows or hides the red notice. It fills
 * the reward text, icon, count and picture, and styles the action button by the entity's state. A
 * button click passes the entity to the optional callback. bindEntity returns at once on null
 * data, so the views keep whatever they showed before.
 */
package com.talreren.near.assignment.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.talreren.base.util.ViewsUtil
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.near.assignment.R
import com.talreren.near.assignment.entity.AssignmentEntity
import org.jetbrains.anko.textColor

/**
 * 任务条目
 */
class AssignmentItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(R.layout.c, this, true)
    }

    /**
     * 绑定任务对象
     */
    fun bindEntity(data: AssignmentEntity?, showDiv: Boolean, delGoOnClickLayout: ((AssignmentEntity) -> Unit)?) {
        if (data == null) {
            return
        }
        // Name and speed text are joined with null treated as empty, so the speed indices must be
        // shifted by the name length before use.
        val title = SpannableString((data.name ?: "") + (data.speedStr ?: ""))

        // 需要在高亮的字符串的索引
        val span = ForegroundColorSpan(Color.parseColor("#ff6e91"))
        val nameLen = if (data.name == null) 0 else data.name!!.length
        // The span is set only when both indices exist, end exceeds start, both lie inside the
        // speed text, and that text is non-empty; e.g. name "Run" (3 chars) with speed "x2 today",
        // start 0 and end 2, highlights title positions 3 to 5, which is "x2".
        if (data.speedIndexStart != null && data.speedIndexEnd != null
                && data.speedIndexEnd!! > data.speedIndexStart!! && data.speedIndexStart!! < (data.speedStr?.length ?: 0) && data.speedIndexEnd!! <= (data.speedStr?.length ?: 0)
                && !TextUtils.isEmpty(data.speedStr)) {
            title.setSpan(span, nameLen + data.speedIndexStart!!, nameLen + data.speedIndexEnd!!,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val notifyTxt = findViewById<TextView>(R.id.l)
        // A null or empty notice hides the view with GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(data.redNotify)) {
            notifyTxt.visibility = View.VISIBLE
            notifyTxt.text = data.redNotify
        } else {
            notifyTxt.visibility = View.GONE
        }
        val titleTxt = findViewById<TextView>(R.id.i)
        titleTxt.text = title

        val tipTxt = findViewById<TextView>(R.id.k)
        tipTxt.text = data.rewardStr


        val tipPic = findViewById<ImageView>(R.id.s)
        tipPic.setImageResource(if (data.isRewardTypeOne()) R.drawable.f else R.drawable.h)

        val nuTxt = findViewById<TextView>(R.id.p)
        val rewardNu = data.rewardNum
        nuTxt.text = rewardNu.toString()

        val pic = findViewById<ImageView>(R.id.f)
        ImageLoaderUtil.showImage(pic, data.taskPicture)
        val goOn = findViewById<Button>(R.id.c)
        with(goOn) {
            // Enabled is reset first because an earlier bind of the same view in the finished
            // state would otherwise leave the button disabled.
            isEnabled = true
            // Finished is checked before in-progress, so an entity matching both gets the disabled
            // finished style.
            when {
                data.isFinished() -> {
                    text = "已完成"
                    isEnabled = false
                    setBackgroundResource(R.drawable.b)
                    textColor = Color.WHITE
                }
                data.isInProgress() -> {
                    text = "领取奖励"
                    setBackgroundResource(R.drawable.c)
                    textColor = Color.parseColor("#222833")
                }
                else -> {
                    text = "去完成"
                    setBackgroundResource(R.drawable.a)
                    textColor = Color.WHITE
                }
            }
        }
        // Each bind replaces the listener, and the handler forwards this call's data, so a rebound
        // view reports its current entity.
        ViewsUtil.setOnThrottledClickListener(goOn) { view ->
            notifyClick(delGoOnClickLayout, data, view)
        }
        // INVISIBLE rather than GONE keeps the item height the same whether or not the divider
        // shows.
        findViewById<View>(R.id.j).visibility = (if (showDiv) View.VISIBLE else View.INVISIBLE)
    }

    companion object {
        /**
         * Calls the callback only when one was given.
         */
        private fun notifyClick(delGoOnClickLayout: ((AssignmentEntity) -> Unit)?, data: AssignmentEntity, view: View) {
            delGoOnClickLayout?.invoke(data)
        }
    }
}
