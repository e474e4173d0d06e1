/*
 * Feeds a RecyclerView from one mixed list, where each entry's class (String, LikeEntity or
 * LikeLimitEntity) picks its row type, plus an optional trailing tip row counted past the list's
 * end. getItemViewType picks the type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder passes the entry to the binding extensions of MineLikeListHolder.kt. The add,
 * clear, reverse and setNoMore calls change state without notifying, so callers must follow them
 * with refresh(); removeById and updateLikeState notify by themselves. Clicks and emptied groups
 * go to the single MineLikeItemListener.
 */
package com.talreren.near.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.ViewsUtil
import com.talreren.business.binding.bindNoMoreTips
import com.talreren.business.databinding.ItemNoMoreTipsBinding
import com.talreren.common.base.viewbinding.ViewBindingHolder
import com.talreren.common.databinding.ItemRecyclerHolderBinding
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.MineLikeListBannerBinding
import com.talreren.near.mine.databinding.MineLikeListEmptyBinding
import com.talreren.near.mine.databinding.MineLikeListTitleBinding
import com.talreren.near.mine.databinding.MineLikeListViewItemBinding
import com.talreren.near.mine.entity.LikeEntity
import com.talreren.near.mine.entity.LikeLimitEntity

@Suppress("MemberVisibilityCanBePrivate")
class MineLikeListAdapter : RecyclerView.Adapter<ViewBindingHolder>() {

	/**
	 * Holds entries of mixed classes, and only non-null values are added; each row's type comes
	 * from its entry's class.
	 */
	private val items: MutableList<Any>
	private var listener: MineLikeItemListener? = null
	/**
	 * While false and the list is non-empty, getItemCount counts one row after the last item,
	 * which getItemViewType maps to the tip row.
	 */
	private var noMore: Boolean = false

	init {
		items = ArrayList()
	}

	/**
	 * onListEmpty is raised by removeById when the removed entry's blur group has no entries left.
	 */
	interface MineLikeItemListener {

		/**
		 * 列表为空
		 */
		fun onListEmpty()

		fun onItemClicked(item: LikeEntity)

		fun onActionClicked(item: LikeEntity)
	}

	fun setListener(listener: MineLikeItemListener) {

		this.listener = listener
	}

	/**
	 * Null is dropped; nothing is notified, so the view changes only after refresh().
	 */
	fun addItem(item: Any?) {

		if (item == null) return
		items.add(item)
	}

	fun addItems(mItems: List<Any>?) {

		if (null == mItems || mItems.isEmpty()) return
		items.addAll(mItems)
	}

	fun clearItems() {

		items.clear()
	}

	fun setNoMore(noMore: Boolean) {

		this.noMore = noMore
	}

	override fun getItemCount(): Int {

		// Example: 3 items with noMore false give 4 rows, and position 3 becomes the tip row; an
		// empty list gives 0 rows whatever noMore holds.
		return if (!noMore && items.size > 0) items.size + 1 else items.size
	}

	override fun getItemViewType(position: Int): Int {

		return if (position < items.size) {
			when (val item = items[position]) {
				is String -> {

					ITEM_BANNER
				}
				is LikeEntity -> {

					ITEM_USER
				}
				is LikeLimitEntity -> {

                    // A non-empty title wins even if emptyPage is also set; the empty row needs a
                    // blank title and a non-null emptyPage.
                    when {
                        item.title.isNotNullOrEmpty() -> {

                            ITEM_TITLE
                        }
                        item.emptyPage != null -> {

                            ITEM_EMPTY
                        }
                        else -> {

                            ITEM_DEFAULT
                        }
                    }
				}
				else -> {

					ITEM_DEFAULT
				}
			}
		} else {

			// Only reached for the extra position counted by getItemCount.
			ITEM_NO_MORE
		}
	}

	override fun onBindViewHolder(holder: ViewBindingHolder, position: Int) {

		when (val binding = holder.binding) {
			is MineLikeListViewItemBinding -> {

				// The lambdas read items[position] at click time with the position captured at
				// bind, so rows must be rebound after any structural change; the cast holds
				// because only LikeEntity entries get ITEM_USER.
				ViewsUtil.setOnThrottledClickListener(binding.firstImage) {

					listener?.onActionClicked(items[position] as LikeEntity)
				}

				ViewsUtil.setOnThrottledClickListener(binding.root) {

					listener?.onItemClicked(items[position] as LikeEntity)
				}

				binding.bindLikeItem(items[position] as LikeEntity)
			}

			is MineLikeListBannerBinding -> {

				val item = items[position]
				if (item is String) binding.bindBanner(item)
			}

			is MineLikeListTitleBinding -> {

				val item = items[position] as LikeLimitEntity?
				val titleStr = item?.title ?: ""
				val subTitle = item?.subTitle
				binding.bindTitle(titleStr, subTitle)
			}

			is MineLikeListEmptyBinding -> {

				val item = items[position] as LikeLimitEntity?
				val iconUrl = item?.emptyPage?.icon ?: ""
				val descStr = item?.emptyPage?.desc ?: ""
				binding.bindEmpty(iconUrl, descStr)
			}

			is ItemNoMoreTipsBinding -> {

				binding.bindNoMoreTips(tipsRes = R.string.i0, spacerHeight = 25.dpToPx())
			}

		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {

		val binding = when (viewType) {
			ITEM_BANNER -> {

				val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
				MineLikeListBannerBinding.inflate(layoutInflater, parent, false)
			}
			ITEM_TITLE -> {

				val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
				MineLikeListTitleBinding.inflate(layoutInflater, parent, false)
			}
			ITEM_NO_MORE -> {

				val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
				ItemNoMoreTipsBinding.inflate(layoutInflater, parent, false)
			}
			ITEM_EMPTY -> {

				val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
				MineLikeListEmptyBinding.inflate(layoutInflater, parent, false)
			}
			ITEM_USER -> {

				val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
				MineLikeListViewItemBinding.inflate(layoutInflater, parent, false)
			}
			else -> {

				// Unmatched types, ITEM_DEFAULT included, get a plain holder that onBindViewHolder
				// leaves unbound.
				val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
				ItemRecyclerHolderBinding.inflate(layoutInflater, parent, false)
			}
		}

		return ViewBindingHolder(binding)
	}

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {

        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
	fun removeById(id: Long) {

		// Ids of zero or below are ignored: no removal, notification or callback.
		if (id > 0) {
            var removeIndex: Int? = null
            var isBlurTag = false
			// The scan does not stop at a match, so with duplicate ids the last matching entry is
			// removed.
			items.forEachIndexed { index, any ->

                when(any) {
                    is LikeEntity -> {

                        if (any.userId == id) {

                            removeIndex = index
                            isBlurTag = any.blurTag
                        }
                    }

                }
			}

            if (removeIndex != null) {

			    items.removeAt(removeIndex!!)
                this.notifyDataSetChanged()
            }

            // 只统计LikeEntity类型的item
            var blurTagList = 0
            var unBlurTagList = 0
            items.forEach {
                when (it) {
                    is LikeEntity -> {
                        if (it.blurTag) blurTagList ++ else unBlurTagList ++
                    }
                }
            }

            // Example: with A (blurred) and B (not blurred), removing B leaves 1 blurred and 0
            // unblurred, so onListEmpty fires. If nothing matched, isBlurTag stays false, so the
            // callback still fires when no unblurred entry remains.
            if ((isBlurTag && blurTagList == 0) || (!isBlurTag && unBlurTagList == 0)) {

                listener?.onListEmpty()
            }
		}
	}

	/**
	 * Reorders in place without notifying; call refresh() afterwards.
	 */
	fun reverseItems() {

		if (items.isEmpty()) return
		items.reverse()
	}

    @SuppressLint("NotifyDataSetChanged")
	fun updateLikeState(id: Long, buttonShow: Int) {

		if (id > 0) {
			// Every entry with the id is updated, then the whole list is rebound even if none
			// matched.
			items.forEach {

				when(it) {
					is LikeEntity -> {

						if (id == it.userId) {

							it.buttonShow = buttonShow
						}
					}
				}
			}

			this.notifyDataSetChanged()
		}
	}

	companion object {

		private const val ITEM_DEFAULT: Int = 0 // 默认item
		private const val ITEM_BANNER: Int = 1 // 顶部banner
		private const val ITEM_TITLE: Int = 2 // 显示有权益限制的title信息
		private const val ITEM_USER: Int = 3 // 列表item
		private const val ITEM_EMPTY: Int = 4 // 列表为空的情况
		private const val ITEM_NO_MORE: Int = 5 // 尾部到底了提示
	}
}
