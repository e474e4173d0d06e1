/*
 * Fills a RecyclerView with a mixed list of research entries and share cards, which can be
 * followed by one extra footer row. submitData or updateDataAt store the entity list and the
 * noMoreData flag. getItemCount and getItemViewType work out the rows from that stored state.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder picks a branch by binding
 * class and hands off to the bind extension functions. Each bind also sends an exposure event
 * through EventReporter, and clicks go to the nullable listener properties.
 */
package com.talreren.module_research.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.manual.EventReporter
import com.talreren.common.base.viewbinding.ViewBindingHolder
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.expandTouchArea
import com.talreren.common.utils.ext.throttleClick
import com.talreren.module_research.databinding.ItemResearchNoMoreTipsBinding
import com.talreren.module_research.databinding.ItemResearchPicBinding
import com.talreren.module_research.databinding.ItemResearchShareBinding
import com.talreren.module_research.databinding.ItemResearchTxtBinding
import com.talreren.module_research.entity.ResearchEntity
import com.talreren.module_research.entity.ResearchShareEntity
import com.talreren.network.entity.BaseEntity

class ResearchAdapter() : RecyclerView.Adapter<ViewBindingHolder>() {
    /**
     * View type ids. TYPE_HEADER covers research entries that have images and also any entity
     * class not matched elsewhere. onCreateViewHolder gives any id it does not list, including
     * TYPE_NO_MORE_TIPS, the footer layout.
     */
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_TXT = 2
        const val TYPE_NO_MORE_TIPS = 3
        const val TYPE_SHARE = 4
    }

    /**
     * Set only by submitData and updateDataAt. While it is false and the list is non-empty, an
     * extra footer row follows the entities.
     */
    private var noMoreData = false

    /**
     * Holds only entities. The footer row has no entry here, so its position equals entities.size.
     */
    private val entities = mutableListOf<BaseEntity>()

    /**
     * Each listener is called with the bound entity from a throttled click. Left null, clicks do
     * nothing beyond any event reporting.
     */
    var researchClickListener: ((ResearchEntity) -> Unit)? = null
    var shareRootClickListener: ((ResearchShareEntity) -> Unit)? = null
    var shareImageClickListener: ((ResearchShareEntity) -> Unit)? = null

    /**
     * Chooses the footer's bottom padding: 138dp with a banner, 55dp without. The setter rebinds
     * the last row, which is the footer whenever one is shown, so the new padding is applied at
     * once.
     */
    var hasBottomBanner = false
        set(value) {
            field = value
            notifyItemChanged(itemCount - 1)
        }

    override fun onBindViewHolder(holder: ViewBindingHolder, position: Int) {
        when (val binding = holder.binding) {
            is ItemResearchPicBinding -> {
                // getItemViewType picks the picture layout for ResearchEntity rows with a
                // non-empty image list, so images?.get(0) below finds an element for those rows.
                val entity = entities[position] as ResearchEntity
                // This exposure event is sent on every bind, so it fires again whenever the row is
                // rebound. Ext integer 14 is shared with the text layout, which sends an empty
                // fifth string instead of the first image URL.
                EventReporter
                    .create()
                    .setActionTypeOne()
                    .setResourceKey("near_pilesdk_researchInstitutePage")
                    .setExtInteger1(14)
                    .setExtString1("" + entity.userId)
                    .setExtString2(entity.labelName)
                    .setExtString3(entity.userLabelTip)
                    .setExtString4(entity.text)
                    .setExtString5(entity.images?.get(0)?.imgUrl).flush()
                binding.bindPicItem(entity, position)
                // The click is set again on each bind, so it refers to the entity now shown in
                // this recycled holder.
                binding.root.throttleClick {
                    researchClickListener?.invoke(entity)
                }
            }
            is ItemResearchTxtBinding -> {
                val entity = entities[position] as ResearchEntity
                EventReporter
                    .create()
                    .setActionTypeOne()
                    .setResourceKey("near_pilesdk_researchInstitutePage")
                    .setExtInteger1(14)
                    .setExtString1("" + entity.userId)
                    .setExtString2(entity.labelName)
                    .setExtString3(entity.userLabelTip)
                    .setExtString4(entity.text)
                    .setExtString5("").flush()
                binding.bindTxtItem(entity, position)
                binding.root.throttleClick {
                    researchClickListener?.invoke(entity)
                }
            }
            is ItemResearchShareBinding -> {
                val entity = entities[position] as ResearchShareEntity
                // Share cards report ext integer 18 with the label tip and share count on every
                // bind.
                EventReporter.create().setActionTypeOne().setResourceKey("near_pilesdk_researchInstitutePage")
                    .setExtInteger1(18).setExtString1(entity.labelTip).setExtString2("" + entity.shareNum).flush()
                binding.bindShareItem(entity, position)
                // Widens the action text's hit area by 8dp, converted to pixels.
                binding.actionText.expandTouchArea(8.dpToPx())
                // Both click handlers report ext integer 19. The first string is 1 for the action
                // text and 2 for the root card, which tells the two taps apart.
                binding.actionText.throttleClick {
                    shareImageClickListener?.invoke(entity)
                    EventReporter.create().setActionTypeTwo().setResourceKey("near_pilesdk_researchInstitutePage")
                        .setExtInteger1(19).setExtString1("1").flush()
                }
                binding.root.throttleClick {
                    shareRootClickListener?.invoke(entity)
                    EventReporter.create().setActionTypeTwo().setResourceKey("near_pilesdk_researchInstitutePage")
                        .setExtInteger1(19).setExtString1("2").flush()
                }
            }
            is ItemResearchNoMoreTipsBinding -> {
                if (hasBottomBanner) {
                    binding.root.setPadding(0, 0, 0, 138.dpToPx())
                } else {
                    binding.root.setPadding(0, 0, 0, 55.dpToPx())
                }
            }
        }
    }

    /**
     * For example, three entities with noMoreData false give 4 rows, the fourth being the footer.
     * With noMoreData true, or an empty list, no footer is added.
     */
    override fun getItemCount() = if (!noMoreData && entities.isNotEmpty()) {
        entities.size + 1
    } else {
        entities.size
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check has to come first, because entities[position] would be out of range at
        // position == entities.size.
        if (position == entities.size && entities.isNotEmpty() && !noMoreData) {
            return TYPE_NO_MORE_TIPS
        } else {
            val entity = entities[position]
            return when (entity) {
                is ResearchEntity -> {
                    // Entries with null or empty images use the text layout; the rest use the
                    // picture layout.
                    if (entity.images.isNullOrEmpty()) {
                        TYPE_TXT
                    } else {
                        TYPE_HEADER
                    }
                }
                is ResearchShareEntity -> {
                    TYPE_SHARE
                }
                else -> TYPE_HEADER
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                // Each branch inflates with attachToRoot false, because RecyclerView attaches the
                // row itself.
                val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                ViewBindingHolder(
                    ItemResearchPicBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            TYPE_TXT -> {
                val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                ViewBindingHolder(
                    ItemResearchTxtBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            TYPE_SHARE -> {
                val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                ViewBindingHolder(
                    ItemResearchShareBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                ViewBindingHolder(
                    ItemResearchNoMoreTipsBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Replaces the whole list (null clears it) and redraws every row, since the footer can appear
     * or disappear with the new flag.
     */
    fun submitData(list: List<BaseEntity>?, noMoreData: Boolean) {
        entities.clear()
        if (list != null) {
            entities.addAll(list)
        }
        this.noMoreData = noMoreData
        notifyDataSetChanged()
    }

    /**
     * Replaces the list like submitData but rebinds only the row at position. Callers therefore
     * rely on all other rows, and the footer state, matching what is already on screen.
     */
    fun updateDataAt(list: List<BaseEntity>?, noMoreData: Boolean, position: Int) {
        entities.clear()
        if (list != null) {
            entities.addAll(list)
        }
        this.noMoreData = noMoreData
        notifyItemChanged(position)
    }
}
