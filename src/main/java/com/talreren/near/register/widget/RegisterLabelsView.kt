/*
 * Builds a list of label groups from RegisterLabelEntity data: buildData inflates one row per
 * entity into a container found through the view cache, and each row holds a title, a cropped icon
 * and a LabelLayout of tappable tags. A tap adds the tag to mChooseList or removes it, flips the
 * tag's isChecked flag, reports through mChooseListener and asks the adapter to redraw, and
 * getView then styles each tag from isChecked alone. mChooseList is shared by all groups, so the
 * maxChooseCount cap, read from XML attributes in init, counts tags from every group together.
 */
package com.talreren.near.register.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talreren.base.util.ToastUtils
import com.talreren.business.widget.label_layout.LabelAdapter
import com.talreren.business.widget.label_layout.LabelLayout
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.getFormattedString
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.login.R
import com.talreren.near.register.entity.RegisterLabelEntity
import com.talreren.near.register.entity.RegisterLabelTag
import me.yintaibing.universaldrawable.UniversalDrawableFactory

class RegisterLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called after each accepted tap with the group's label, the tag's title, true if the tag was
     * just added or false if it was removed, and the new size of mChooseList; it is not called
     * when a tap is refused at the cap.
     */
    var mChooseListener: ((String, String, Boolean, Int) -> Unit)? = null


    //最大选择标签数
    private var maxChooseCount: Int = 10

    //已选择
    var mChooseList = ArrayList<RegisterLabelTag>()

    /**
     * Caches id lookups so the repeated findCachedView calls in buildData skip the tree search.
     */
    private val viewCache: MutableMap<Int, View> by lazy {
        mutableMapOf<Int, View>()
    }

    init {

        // Attached to this view during construction, so the container that buildData looks up
        // exists before any data arrives.
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true)

        context.obtainStyledAttributes(attrs, R.styleable.C).apply {
            // Falls back to the current value of 10 when the attribute is absent.
            maxChooseCount = getInt(R.styleable.D, maxChooseCount)
            recycle()
        }
    }

    /**
     * Replaces all rows with ones built from list; a null or empty list leaves the container empty
     * and adds no spacer.
     */
    fun buildData(list: ArrayList<RegisterLabelEntity>?) {
        val layout = findCachedView(R.id.C0) as LinearLayout?
        layout?.removeAllViews()

        if (list != null && list.size > 0) {
            list.forEachIndexed { index, item ->
                val view = LayoutInflater.from(context).inflate(R.layout.K, this, false)
                // Only the first row gets 16dp of top padding, and this call also sets its other
                // three sides to zero.
                if (index == 0) {
                    view.setPadding(0, dpToPx(16), 0, 0)
                }
                val icon = view.findViewById<ImageView>(R.id.s0)
                val title = view.findViewById<TextView>(R.id.N1)
                val labelLayout = view.findViewById<LabelLayout>(R.id.A0)
                title.text = item.label
                // Requests a crop of 24dp by 24dp, converted to pixels, of the icon URL.
                ImageLoaderUtil.loadImage(
                    icon,
                    PhotoUrlUtils.getCropUrl(
                        item.iconUrl,
                        dpToPx(24),
                        dpToPx(24)
                    )
                )

                // A group with no tags still gets its title and icon but no adapter.
                if (item.detailList.isNotEmpty()) {
                    val adapter = object : LabelAdapter<RegisterLabelTag>() {
                        override fun getView(
                            label: LabelLayout?,
                            position: Int,
                            tag: RegisterLabelTag?
                        ): View {
                            // Inflated with labelLayout as parent only for layout params; it is
                            // not attached here.
                            val v = LayoutInflater.from(context).inflate(
                                R.layout.O,
                                labelLayout, false
                            )

                            val text = v.findViewById<TextView>(R.id.I1)
                            val iconTv = v.findViewById<ImageView>(R.id.x0)

                            // Styling comes only from tag.isChecked: a checked tag shows the check
                            // icon and bold text, and any other tag, including a null one, hides
                            // the icon.
                            if (tag != null && tag.isChecked) {
                                iconTv.visibility = View.VISIBLE
                                UniversalDrawableFactory.c()
                                    .h(1)
                                    .q(2)
                                    .i(
                                        getColorById(R.color.e),
                                        getColorById(R.color.f)
                                    )
                                    .l(0)
                                    .d(dpToPx(18))
                                    .g(text)
                                text.paint.isFakeBoldText = true
                            } else {
                                iconTv.visibility = View.GONE
                                UniversalDrawableFactory.c()
                                    .h(1)
                                    .q(1)
                                    .o(getColorById(R.color.c))
                                    .d(dpToPx(18))
                                    .g(text)
                                text.paint.isFakeBoldText = false
                            }

                            // Removing a tag always succeeds, but adding one is refused with a
                            // toast once mChooseList holds maxChooseCount tags; with the default
                            // cap of 10, the eleventh tag shows the toast and stays unchecked.
                            v.throttleClick {
                                if (tag != null) {
                                    if (mChooseList.contains(tag)) {
                                        mChooseList.remove(tag)
                                        mChooseListener?.invoke(
                                            item.label,
                                            tag.title,
                                            false,
                                            mChooseList.size
                                        )
                                    } else {
                                        if (mChooseList.size >= maxChooseCount) {
                                            ToastUtils.showToastText(
                                                context,
                                                getFormattedString(
                                                    R.string.B,
                                                    maxChooseCount
                                                )
                                            )
                                            // Returns before isChecked is flipped and before the
                                            // redraw, so the tag and mChooseList stay as they
                                            // were.
                                            return@throttleClick
                                        } else {
                                            mChooseList.add(tag)
                                            mChooseListener?.invoke(
                                                item.label,
                                                tag.title,
                                                true,
                                                mChooseList.size
                                            )
                                        }
                                    }
                                    // Flipped after the list change, so isChecked follows
                                    // membership in mChooseList as long as the two started in
                                    // step.
                                    tag.isChecked = !tag.isChecked
                                }
                                // Also runs when the tag is null, although nothing has changed in
                                // that case.
                                labelLayout.adapter.notifyDataChanged()
                            }

                            // A null tag shows as an unchecked chip with no text.
                            text.text = tag?.title
                            return v
                        }
                    }
                    adapter.dataList = item.detailList
                    // The setter, not the property: Kotlin's `adapter =` writes LabelLayout's public
                    // field and skips setAdapter, which builds the tags and listens for changes.
                    labelLayout.setAdapter(adapter)
                }
                (findCachedView(R.id.C0) as LinearLayout).addView(view)
            }

            // An empty view 104dp tall is appended after the last group, leaving blank space below
            // it.
            val textView = TextView(context)
            textView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(104)
            )
            (findCachedView(R.id.C0) as LinearLayout).addView(textView)
        }
    }

    fun getLayoutResId() = R.layout.J

    /**
     * Returns the view from the cache or from the hierarchy; a missing id returns null, is not
     * cached and is searched again on the next call.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cache.put(id, view)
            }
        }
        return view
    }
}
