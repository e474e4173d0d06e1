/*
 * Shows a list of ExpressionEntity items in a grid. onCreateViewHolder wraps a newly inflated
 * ExpressionView in a Holder. onBindViewHolder passes the position, the total count and the item
 * through Holder.bind to ExpressionView.bind, and sets a throttled click that hands
 * items[position] to the constructor callback. ExpressionView loads a square, center-cropped image
 * and pads the first and last rows of a 4-column layout. The adapter never notifies itself, so
 * whoever changes items must call a notify method afterwards.
 */
package com.talreren.message.ui.chat.widget.expression

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.ViewsUtil
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.message.R
import com.talreren.message.databinding.MessageItemLayoutExpressionAdapterBinding
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.topPadding

class ExpressionAdapter(
    internal val context: Context,
    private val onItemClickListener: (ExpressionEntity) -> Unit
) : RecyclerView.Adapter<ExpressionAdapter.Holder>() {
    /**
     * This list is public and mutable. RecyclerView sees changes to it only after a notify call.
     */
    val items = arrayListOf<ExpressionEntity>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ExpressionView(context, parent))
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        val count = this.itemCount
        val item = items[position]
        holder.bind(position, count, item)

        // The click reads items[position] using the position captured when the row was bound.
        ViewsUtil.setOnThrottledClickListener(holder.itemView) {
            onItemClicked(position, it)
        }
    }


    private fun onItemClicked(position: Int, v: View) {
        onItemClickListener(items[position])
    }


    class Holder(val view: ExpressionView) : RecyclerView.ViewHolder(view.binding.root) {


        fun bind(position: Int, size: Int, entity: ExpressionEntity) {
            view.bind(position, size, entity)
        }
    }

    class ExpressionView(
        context: Context,
        parent: ViewGroup
    ) {
        internal val binding =
            MessageItemLayoutExpressionAdapterBinding.inflate(
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
                parent,
                false
            )


        fun bind(position: Int, size: Int, entity: ExpressionEntity) {
            // This pixel size is used as both the width and the height in the crop URL, so the
            // requested image is square.
            val spanCount = BaseApplication.getContext().resources.getDimensionPixelSize(R.dimen.d)
            ImageLoaderUtil.loadOriginalUrl(
                binding.expressionImage,
                PhotoUrlUtils.getCenterGravityCropUrl(
                    entity.emojiUrl,
                    spanCount,
                    spanCount
                )
            )

            // The hard-coded 4 must match the grid's span count, or the padding lands on the wrong
            // rows. The first-row check runs first, so with 4 items or fewer every item gets top
            // padding 8dp and no bottom padding.
            if (isFirstRow(position, 4)) {
                binding.root.topPadding = 8.dpToPx()
                binding.root.bottomPadding = 0
            } else if (isLastRow(position, 4, size)) {
                binding.root.topPadding = 0
                binding.root.bottomPadding = 16.dpToPx()
            } else {
                binding.root.topPadding = 0
                binding.root.bottomPadding = 0
            }
        }

        /**
         * Example: size 10 gives 10 % 4 = 2, so positions 8 and 9 form the last row. Size 8 gives
         * a remainder of 0, which becomes 4, so positions 4 to 7 form the last row.
         */
        private fun isLastRow(pos: Int, spanCount: Int, size: Int): Boolean {
            // 最后一行
            val lastColumnItemNum = size % spanCount
            val positionFlag =
                if (lastColumnItemNum == 0) spanCount else lastColumnItemNum
            return pos >= size - positionFlag
        }


        private fun isFirstRow(pos: Int, spanCount: Int): Boolean {
            return pos >= 0 && pos < spanCount
        }
    }
}
