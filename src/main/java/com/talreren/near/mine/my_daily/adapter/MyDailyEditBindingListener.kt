/*
 * Binds the rows of the daily edit list: Daily entries (type 1), the album tips row (type 2) and,
 * for any other type, the add-daily row. getViewType maps each data item to a type, createBinding
 * inflates the matching binding, and bind fills it in. Each Daily row holds a nested three-column
 * photo grid backed by MyDailyEditAlbumAdapter. Edit, add-photo and delete-photo actions go back
 * to the host through the constructor callbacks, tagged with the daily's position. getDataList is
 * read at bind time to choose the add row's top margin.
 */
package com.talreren.near.mine.my_daily.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talreren.base.util.ViewsUtil
import com.talreren.common.binding.BindingListener
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.utils.ext.dpToPx
import com.talreren.log.LogUtils
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ItemDailyAddDailyBinding
import com.talreren.near.mine.databinding.ItemDailyAlbumTipsBinding
import com.talreren.near.mine.databinding.ItemDailyEditContentBinding
import com.talreren.near.mine.my_daily.entity.Daily
import com.talreren.near.mine.my_daily.entity.Image
import com.talreren.near.mine.my_daily.entity.MyDailyEditLocalItemEntity
import kotlin.random.Random

class MyDailyEditBindingListener(
    private val dailyEditTextClick: (Int, String?) -> Unit,
    private val dailyAddAlbumClick: (dailyIndex: Int, allowSelectCount: Int, label: String) -> Unit,
    private val dailyAlbumDeleteClick: (dailyIndex: Int, PhotoIndex: Int) -> Unit,
    private val addDailyClick: () -> Unit,
    private val getDataList: () -> List<Any?>
) : BindingListener {

    /**
     * One decoration instance is shared by every nested grid. bindDailyEdit removes it before
     * adding it, so a recycled RecyclerView never ends up with duplicate spacing.
     */
    private val gridDecoration = GridSpacingItemDecoration().apply {
        setSpacing(
            4.dpToPx(),
            4.dpToPx(),
            8.dpToPx(),
            0
        )
    }

    override fun bind(binding: ViewBinding, data: Any, position: Int) {
        when (binding) {
            is ItemDailyEditContentBinding -> bindDailyEdit(binding, data as Daily, position)
            is ItemDailyAlbumTipsBinding -> {
                binding.root.setText(R.string.my_daily_album_tips)
                (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                    topMargin = 12.dpToPx()
                    binding.root.layoutParams = this
                }
            }

            is ItemDailyAddDailyBinding -> {
                (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                    // 类型 2：相册提示
                    val hasAlbum =
                        getDataList().firstOrNull { it is MyDailyEditLocalItemEntity && it.type == 2 }
                    // The top margin is 16dp when a tips row exists in the list and 23dp when it
                    // does not.
                    topMargin = if (hasAlbum == null) 23.dpToPx() else 16.dpToPx()
                    bottomMargin = 30.dpToPx()
                    binding.root.layoutParams = this

                }

                ViewsUtil.setOnThrottledClickListener(binding.root) {
                    addDailyClick()
                }
            }
        }
    }

    /**
     * Uses the same numeric codes that getViewType returns.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // 1：日常内容，2：相册提示，其余：添加日常
        return when (viewType) {
            1 -> {
                ItemDailyEditContentBinding.inflate(
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent,
                    false
                )
            }

            2 -> {
                ItemDailyAlbumTipsBinding.inflate(
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent,
                    false
                )
            }

            else -> {
                ItemDailyAddDailyBinding.inflate(
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent,
                    false
                )
            }
        }
    }

    /**
     * A MyDailyEditLocalItemEntity supplies its own type. Unknown data returns 0, which
     * createBinding's else branch turns into the add-daily row, as it does any type other than 1
     * or 2.
     */
    override fun getViewType(data: Any): Int {
        return when (data) {
            is Daily -> {
                1
            }

            is MyDailyEditLocalItemEntity -> {
                data.type
            }

            else -> {
                0
            }
        }
    }


    private fun bindDailyEdit(
        binding: ItemDailyEditContentBinding,
        daily: Daily,
        dailyPosition: Int
    ) {
        binding.textView.text = daily.labelName
        val labelTips: List<String>? = daily.labelTips
        binding.innerLayout.visibility =
            if (labelTips.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!labelTips.isNullOrEmpty()) {
            // A working pool of tips that are not currently shown; labelTips itself is never
            // modified.
            val curLabelTipsList = ArrayList<String>()
            curLabelTipsList.addAll(labelTips)
            // A tip the user already chose is kept, so rebinding does not reshuffle it. Otherwise
            // a random tip is picked and stored back into daily.userLabelTip.
            if (!TextUtils.isEmpty(daily.userLabelTip)) {
                binding.secondTextView.text = daily.userLabelTip
            } else {
                // 随机取一个设置
                val index = Random.nextInt(0, curLabelTipsList.size)
                binding.secondTextView.text = curLabelTipsList[index]
                daily.userLabelTip = binding.secondTextView.text.toString()
            }
            // Takes the shown tip out of the pool. If userLabelTip is not among labelTips, nothing
            // is removed and the pool stays full.
            curLabelTipsList.remove(binding.secondTextView.text.toString())
            // Each tap shows a random tip from the pool and removes it. When one tip remains, it
            // is shown and the pool is refilled with every other tip. Example: tips A, B, C with A
            // shown gives pool B, C; a tap picks C, leaving B; the next tap shows B and refills
            // the pool with A, C. With a single tip, the pool is empty and taps do nothing.
            binding.imageView.setOnClickListener {
                if (curLabelTipsList.isEmpty()) {
                    return@setOnClickListener
                }
                if (curLabelTipsList.size == 1) {
                    val tip = curLabelTipsList[0]
                    binding.secondTextView.text = tip
                    daily.userLabelTip = binding.secondTextView.text.toString()
                    curLabelTipsList.clear()
                    labelTips.forEach {
                        if (it != tip) {
                            curLabelTipsList.add(it)
                        }
                    }

                } else {
                    val index = Random.nextInt(0, curLabelTipsList.size)
                    binding.secondTextView.text = curLabelTipsList[index]
                    daily.userLabelTip = binding.secondTextView.text.toString()
                    curLabelTipsList.removeAt(index)
                }
            }
        }
        // The audit notice and its text are shown only when textAuditStatus equals 2.
        binding.linearLayout.visibility =
            if (daily.textAuditStatus == 2) View.VISIBLE else View.GONE
        binding.thirdTextView.text = daily.textAudit
        binding.editText.setText(daily.text ?: "")
        binding.editText.clearFocus()
        // Returning true consumes every touch, so the EditText never takes input itself. On
        // ACTION_UP, editing is handed to the host with the daily's current text.
        binding.editText.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                dailyEditTextClick(dailyPosition, daily.text)
            }
            true
        }
        val recyclerView = binding.recyclerView
        val list: ArrayList<Image> = ArrayList()
        list.addAll(daily.images ?: ArrayList())
        // The add placeholder is appended only while there is room. For example, with
        // maxPictureCount 9 and 9 images, no add cell appears.
        if (list.size < daily.maxPictureCount) {
            list.add(
                Image(
                    imgUrl = "",
                    isEmptyImageLocalData = true
                )
            )
        }
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        // A fresh adapter is created on every bind, so it never carries listeners or items from a
        // previous daily.
        val adapter = MyDailyEditAlbumAdapter()
        recyclerView.removeItemDecoration(gridDecoration)
        recyclerView.addItemDecoration(gridDecoration)
        adapter.replaceItems(list)
        // Passes the daily's position together with the tapped photo's index.
        adapter.deleteClickListener = {
            LogUtils.info("jdoe============删除第${dailyPosition}条日常的照片")
            dailyAlbumDeleteClick(dailyPosition, it)
        }
        // The placeholder sits right after the images, so its position equals the image count. For
        // example, 3 images with a maximum of 9 puts the add cell at position 3 and allows 6 more.
        adapter.addClickListener = {
            dailyAddAlbumClick(dailyPosition, daily.maxPictureCount - it, daily.labelName)
        }

        // The adapter is attached only after its items and listeners are set.
        recyclerView.adapter = adapter
    }
}
