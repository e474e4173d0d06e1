/*
 * Shows a paged research feed inside a pull-to-refresh layout and a fast-publish banner at the
 * bottom for users who have not joined yet. Refresh and load-more listeners call loadPage, which
 * asks the view model for a page; the userListLiveData observer appends or replaces researchList,
 * slots the current share card in at index 3 and hands the list to the adapter. Clicks on share
 * cards or the banner store a label, edit content and sourceType, then call checkResearchLabel;
 * that observer opens the edit page or shows a dialog. Local broadcasts reach the fragment through
 * RefreshReceiver. While the fragment is hidden it stamps lastActiveTime, and it refreshes when
 * shown again after five or more minutes.
 */
package com.talreren.module_research

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.ToastUtils
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.common.base.BaseBindingLazyTabFragment
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.marquee.MarqueeLayoutAdapter
import com.talreren.log.LogUtils
import com.talreren.module_research.activity.ResearchEditLabelActivity
import com.talreren.module_research.adapter.ResearchAdapter
import com.talreren.module_research.databinding.FragmentTabResearchLayoutBinding
import com.talreren.module_research.entity.FastPublishInfoEntity
import com.talreren.module_research.entity.ResearchEditContentEntity
import com.talreren.module_research.entity.ResearchEntity
import com.talreren.module_research.entity.ResearchFastPublishEntity
import com.talreren.module_research.entity.ResearchJoinStatusEntity
import com.talreren.module_research.entity.ResearchLabelEntity
import com.talreren.module_research.entity.ResearchShareEntity
import com.talreren.module_research.viewmodel.ResearchViewModel
import com.talreren.network.entity.BaseEntity

@Route(path = "/module_research/ResearchFragment")
class ResearchFragment :
    BaseBindingLazyTabFragment<FragmentTabResearchLayoutBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so every observer below reads the same
     * instance.
     */
    private val viewModel: ResearchViewModel by viewModels()
    /**
     * Kept here so observers and listeners can push updates; it stays null until initData builds
     * the RecyclerView.
     */
    private var adapter: ResearchAdapter? = null
    /**
     * Rows gathered across pages. It is cleared only when the view model reports a refresh, and
     * this same list is passed to the adapter on every submit.
     */
    private var researchList = ArrayList<BaseEntity>()
    /**
     * Copied from the last page response's hasNext, false when data is null, and passed to the
     * adapter with the list.
     */
    private var hasMore: Boolean = false
    /**
     * Next page to request. A refresh resets it to 1, and it grows only when a response has items:
     * a successful first page moves it to 2, so the next load-more asks for page 2.
     */
    private var page = 1

    /**
     * 是否刷新接口，true-刷新，false-加载更多
     */
    private var isRefresh: Boolean = false

    /**
     * Sent with every page and share request; it holds the labelTip of the last share response.
     */
    private var shareLink: String? = null

    /**
     * Sent alongside shareLink; it holds the labelCode of the last share response.
     */
    private var shareId: Int? = null

    /**
     * Share card used by the next page response. Both listeners clear it before a request, and the
     * page observer inserts it only if it is non-null at that moment.
     */
    private var shareEntity: ResearchShareEntity? = null

    /**
     * 打开编辑页时的来源类型
     */
    private var sourceType = 2

    /**
     * Share card the user tapped. replaceShareInList finds its position by equality and then
     * clears it.
     */
    private var pendingShareEntity: ResearchShareEntity? = null

    private var shareSelected = false

    //编辑结果信息
    private var editResultEntity: ResearchEditContentEntity? = null

    //标签列表结果
    private var labelEntity: ResearchLabelEntity? = null

    //用户填写信息
    private var editContentEntity: ResearchEditContentEntity? = null

    //广播监听
    private var refreshReceiver: RefreshReceiver? = null
    /**
     * Registered as a field because activity-result launchers must exist before the fragment is
     * created. On RESULT_OK it stores the "research_edit_entity" extra. It is passed to
     * ResearchEditLabelActivity.start.
     */
    private val editLabelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                editResultEntity = data.getSerializableExtra("research_edit_entity") as ResearchEditContentEntity
            }
        }
    }

    /**
     * Last fast-publish response; a banner click builds the label and edit content from it.
     */
    private var fastPublishEntity: ResearchFastPublishEntity? = null

    /**
     * Last join-status response.
     */
    private var joinStatusEntity: ResearchJoinStatusEntity? = null

    /**
     * True only when the join status reports join == true. While false, a saved label triggers a
     * new join-status query.
     */
    private var hasJoined: Boolean = false

    private var returnedFromProfile = false

    /**
     * Time the fragment was last hidden. Zero means no stamp is pending, and initData2 resets it
     * to zero each time the fragment is shown.
     */
    private var lastActiveTime = 0L

    /**
     * Activity captured at registration, so unregistering uses the same LocalBroadcastManager
     * instance.
     */
    private var hostActivity: Context? = null

    /**
     * Minutes come from integer division. Hidden for 6 minutes: 360000 / 60000 = 6, so it
     * refreshes. Hidden for 4 min 59 s: the result truncates to 4, so it does not. With no stamp
     * it always returns false.
     */
    private fun shouldRefresh(): Boolean{
        if (lastActiveTime == 0L){
            return false
        }
        val interval = System.currentTimeMillis() - lastActiveTime
        val intervalTime = interval / DateUtils.MINUTE_IN_MILLIS
        return intervalTime >= 5
    }

    /**
     * 替换分享信息
     */
    private fun replaceShareInList(refreshAdapter: Boolean) {
        // Needs a non-empty list and a share entity; otherwise nothing happens and
        // pendingShareEntity is kept. The scan remembers the position of the ResearchShareEntity
        // equal to the tapped card.
        if (researchList.size > 0 && shareEntity != null) {
            var shareIndex = 0
            val totalSize = researchList.size - 1
            for (i in 0..totalSize) {
                if (researchList[i] is ResearchShareEntity) {
                    val pendingShare = pendingShareEntity
                    if (pendingShare != null && pendingShare == researchList[i]) {
                        shareIndex = i
                    }
                }
                if (i == totalSize) break
            }
            // Position 0 doubles as "not found", so no replacement happens then. A card at 3 after
            // ten users gives index 3, and that slot takes the fresh share.
            if (shareIndex > 0) {
                shareEntity?.let { researchList[shareIndex] = it }
            }
            if (refreshAdapter) {
                // Sends the whole list plus the changed position to the adapter.
                adapter?.updateDataAt(researchList, hasMore, shareIndex)
            }
            // Cleared so a later share response does not replace the same card again.
            pendingShareEntity = null
        }
    }

    private fun loadPage() {
        // Requests ten rows per page. isRefresh tells the view model whether this is a refresh or
        // a load-more, and the last share id and link go along with it.
        viewModel.getMergeUserList(page, 10, isRefresh, shareId, shareLink)
    }

    override fun initViews() {
        // Immersive mode stays off: the tab base lays the page below the title bar, never under the status bar.
    }

    /**
     * The receiver is created before registration because registerRefreshReceiver dereferences it
     * with !!.
     */
    override fun initData() {
        refreshReceiver = RefreshReceiver(this)
        registerRefreshReceiver(this)
        mBinding.publishItem.entryImage.setCornerRadius(12.dpToFloat())
        // Starts the first page through the refresh listener, which resets paging.
        mBinding.refreshLayout.autoRefresh()
        // Its result decides whether the fast-publish banner is requested or hidden.
        viewModel.joinResearchState()
        mBinding.recyclerView.apply {
            layoutManager = FixOOBLinearLayoutManager(context)
            adapter = ResearchAdapter().also {
                this@ResearchFragment.adapter = it
                // Inside apply this is the RecyclerView's animator, so item changes show without
                // animation.
                itemAnimator = null
                // Reports the tap with the user id, label, text and the first image URL (empty
                // when there are no images), then opens the preview page for that user with source
                // 6.
                it.researchClickListener = { researchEntity ->
                    val imageString = if (researchEntity.images?.isNotEmpty() == true) {
                        researchEntity.images?.get(0)?.imgUrl
                    } else {
                        ""
                    }
                    EventReporter.create().setActionTypeTwo()
                        .setResourceKey("near_pilesdk_researchInstitutePage")
                        .setExtInteger1(15)
                        .setExtString1("${researchEntity.userId}")
                        .setExtString2(researchEntity.labelName)
                        .setExtString3(researchEntity.userLabelTip)
                        .setExtString4(researchEntity.text)
                        .setExtString5(imageString)
                        .flush()
                    RouterManager.buildPostcard("/module_recommend/recommend/PreviewFileActivity")
                        .withLong("_id_", researchEntity.userId)
                        .withInt("like_source", 6)
                        .withInt("source", 6)
                        .navigation()
                }
                // Uses source type 4 and seeds the edit page from the tapped card. The check-label
                // observer opens the page only if the label check succeeds.
                it.shareRootClickListener = { shareEntity ->
                    sourceType = 4
                    labelEntity = ResearchLabelEntity(shareEntity.labelCode, shareEntity.labelName, shareEntity.labelImg, shareEntity.labelTips)
                    editContentEntity = ResearchEditContentEntity(shareEntity.labelTip, "", "")
                    viewModel.checkResearchLabel(shareEntity.labelCode)
                }
                // Remembers the tapped card and asks for new share data; the shareLiveDataGetter
                // observer then swaps that card in place.
                it.shareImageClickListener = { shareEntity ->
                    shareSelected = true
                    pendingShareEntity = shareEntity
                    viewModel.researchShare(shareId, shareLink)
                }
            }
        }
        viewModel.joinStatusLiveData.observe(this) { resource ->
            if (resource.isSuccess()) {
                this.joinStatusEntity = resource.data
                hasJoined = resource.data?.join == true
                // If the user has not joined, it fetches the banner data. If they have, it hides
                // the banner and tells the adapter there is no bottom banner to leave room for.
                if (hasJoined == false) {
                    viewModel.publishFastInfo()
                } else {
                    mBinding.publishItem.root.setGone()
                    adapter?.hasBottomBanner = false
                }
            }
        }
        // Reply to a share-image tap: it refreshes the share fields, then replaces the tapped card
        // and updates the adapter.
        viewModel.shareLiveDataGetter().observe(this) { resource ->
            if (resource.isSuccess()) {
                shareEntity = resource.data
                shareId = resource.data?.labelCode
                shareLink = shareEntity?.labelTip
                replaceShareInList(true)
            }
        }
        // Share data that comes with a page request is only stored; the page observer inserts it.
        viewModel.mergeShareLiveData.observe(this) { resource ->
            if (resource.isSuccess()) {
                shareEntity = resource.data
                shareId = resource.data?.labelCode
                shareLink = shareEntity?.labelTip
            }
        }
        // Closes whichever spinner is running, based on the view model's refreshing flag rather
        // than the isRefresh field.
        viewModel.userListLiveData.observe(this) { resource ->
            if (viewModel.refreshing.get()) {
                mBinding.refreshLayout.finishRefresh()
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
            // Set before the success check, so a failed response leaves hasMore false.
            hasMore = resource.data?.hasNext == true
            if (resource.isSuccess()) {
                if (resource.data?.list?.isNotEmpty() == true) {
                    page++
                }
                if (viewModel.refreshing.get()) {
                    // A refresh drops all earlier pages before the new one is added.
                    researchList.clear()
                }
                val list = ArrayList<BaseEntity>()
                val researchNewList = resource.data?.list ?: arrayListOf()
                list.addAll(researchNewList)
                // The share card goes at index 3 of this page only, and only if the page has at
                // least three rows. With 10 rows it becomes the 4th of 11. With exactly 3 it is
                // appended at the end. With 2 rows it is left out.
                if (list.size >= 3) {
                    if (shareEntity != null) {
                        shareEntity?.let { researchShareEntity ->
                            list.add(3, researchShareEntity)
                        }
                    }
                }
                researchList.addAll(list)
                // Empty state after merging: the list is hidden and the empty layout shown.
                if (researchList.isEmpty()) {
                    mBinding.refreshLayout.setGone()
                    mBinding.emptyLayout.emptyLayout.setVisible()
                    mBinding.emptyLayout.emptyText.text = getString(R.string.f)
                } else {
                    mBinding.refreshLayout.setVisible()
                    mBinding.emptyLayout.emptyLayout.setGone()
                    adapter?.submitData(researchList, hasMore)
                }
                // Load-more stays enabled only while the server reports another page.
                mBinding.refreshLayout.setEnableLoadMore(resource.data?.hasNext ?: false)
            } else if (resource.isError() || resource.isBusinessError()) {
                // The network error view appears only when nothing is shown; otherwise the
                // existing rows stay.
                if (researchList.isEmpty()) {
                    showNetErrorView()
                }
            }
        }
        // When the response says the entry exists, the banner shows its headline, cover and a
        // marquee of daily entries. It then starts a countdown and reports an exposure. Otherwise
        // the banner is hidden.
        viewModel.publishFastInfoLiveData.observe(this) { resource ->
            if (resource.isSuccess()) {
                val entity = resource.data
                fastPublishEntity = entity
                if (entity?.exist == true) {
                    mBinding.publishItem.apply {
                        headlineText.text = entity.labelTip
                        ImageLoaderUtil.loadRoundImage(coverImage, PhotoUrlUtils.getSquareCropUrl(entity.labelImg, 72.dpToPx()), 9f)
                        val infoEntityList = entity.dailyNodeList
                        if (!infoEntityList.isNullOrEmpty()) {
                            marqueeLayout.visibility = View.VISIBLE
                            // The marquee is set up only when there are daily entries; otherwise
                            // it keeps its current visibility.
                            marqueeLayout.setAdapter(object : MarqueeLayoutAdapter<FastPublishInfoEntity>(infoEntityList) {
                                override fun getItemLayout(): Int {
                                    return R.layout.d
                                }

                                override fun bindMarqueeItem(itemView: View?, position: Int, itemData: FastPublishInfoEntity?) {
                                    val avatarImage = itemView?.findViewById<ImageView>(R.id.f)
                                    val nameText = itemView?.findViewById<TextView>(R.id.D)
                                    nameText?.text = "「${itemData?.text}"
                                    ImageLoaderUtil.loadImage(avatarImage, PhotoUrlUtils.getSquareCropUrl(itemData?.avatar, 24.dpToPx()))
                                }
                            })
                            marqueeLayout.startMarquee()
                        }
                        root.setVisible()
                        adapter?.hasBottomBanner = true
                        // The first callback does nothing. The second hides the banner, and clears
                        // the adapter's bottom-banner flag, only if the banner is still showing.
                        viewModel.startPublishCountDown({}, {
                            if (mBinding.publishItem.root.visibility == View.VISIBLE) {
                                mBinding.publishItem.root.setGone()
                                adapter?.hasBottomBanner = false
                            }
                        })

                        EventReporter.create().setActionTypeOne()
                            .setResourceKey("near_pilesdk_researchInstitutePage")
                            .setExtInteger1(16)
                            .setExtString1(entity.labelTip)
                            .flush()
                    }
                } else {
                    mBinding.publishItem.root.setGone()
                    adapter?.hasBottomBanner = false
                }
            }
        }
        // On success it opens the edit page with the label, content and source type stored by the
        // click that started the check, and results return through editLabelLauncher. One specific
        // business error code shows a dialog instead; any other business error shows its message
        // as a toast.
        viewModel.getCheckLabelLiveData().observe(this) { resource ->
            if (resource.isSuccess()) {
                if (context != null) {
                    // The null check just above makes the !! safe at this point.
                    ResearchEditLabelActivity.start(context!!, labelEntity, editContentEntity, sourceType, editLabelLauncher)
                }
            } else if (resource.isBusinessError()) {
                if (resource.errorCode == "-11508002") {
                    EventReporter.create().setActionTypeOne()
                        .setResourceKey("near_pilesdk_researchInstitutePage")
                        .setExtInteger1(5)
                        .flush()
                    ZADialogUtils.createDialog(activity)
                        .setTitle(R.string.g)
                        .setMessage(getString(R.string.b))
                        .setPositiveText(getString(R.string.e))
                        .setPositiveListener { dialog, _ ->
                            EventReporter.create().setActionTypeTwo()
                                .setResourceKey("near_pilesdk_researchInstitutePage")
                                .setExtInteger1(6)
                                .flush()
                            dialog.dismiss()
                            // Set before navigating to the edit page of type 1.
                            returnedFromProfile = true
                            RouterManager.buildPostcard("/module_mine/MyDailyEditActivity")
                                .withInt("type", 1)
                                .navigation()
                        }
                        .setContentPadding(0f, 0f, 0f, 0f)
                        .setNegativeText(getString(R.string.a))
                        .setNegativeListener { dialog, _ ->
                            EventReporter.create().setActionTypeTwo()
                                .setResourceKey("near_pilesdk_researchInstitutePage")
                                .setExtInteger1(7)
                                .flush()
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    ToastUtils.showToastText(context, resource.message)
                }
            }
        }
    }

    override fun bindListener() {
        // Resets paging and drops the stored share card so only fresh share data is inserted.
        mBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            // page goes back to 1 so the refresh always requests the first page.
            page = 1
            shareEntity = null
            loadPage()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // Keeps the current page number and also drops the stored share card before the
            // request.
            shareEntity = null
            loadPage()
        }
        // Reports the tap, sets source type 2 and opens the label chooser with type 2.
        mBinding.actionText.throttleClick {
            EventReporter.create().setActionTypeTwo()
                .setResourceKey("near_pilesdk_researchInstitutePage")
                .setExtInteger1(13)
                .flush()
            sourceType = 2
            RouterManager.buildPostcard("/module_research/ResearchChooseLabelActivity")
                .withInt("type", 2)
                .navigation()
        }
        // The banner hides on every tap, even with no fast-publish data. With data, it uses source
        // type 3 and runs the same label check as a share-card tap.
        mBinding.publishItem.root.throttleClick {
            mBinding.publishItem.root.setGone()
            adapter?.hasBottomBanner = false
            if (fastPublishEntity != null) {
                EventReporter.create().setActionTypeTwo()
                    .setResourceKey("near_pilesdk_researchInstitutePage")
                    .setExtInteger1(17).setExtString1("2")
                    .flush()
                sourceType = 3
                fastPublishEntity?.let {
                    labelEntity = ResearchLabelEntity(it.labelCode, it.labelName, it.labelImg, it.labelTips)
                    editContentEntity = ResearchEditContentEntity(it.labelTip, "", "")
                    viewModel.checkResearchLabel(it.labelCode)
                }
            }
        }
        // When scrolling stops with the last visible position at 6 or more (the 7th row or
        // beyond), the banner is hidden and stays hidden. A position of 5 keeps it.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                var layoutManager = mBinding.recyclerView.layoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        if (lastVisibleItem >= 6) {
                            if (mBinding.publishItem.root.visibility == View.VISIBLE) {
                                mBinding.publishItem.root.setGone()
                                adapter?.hasBottomBanner = false
                            }
                        }
                        LogUtils.debug("addOnScrollListener()   curLastVisibleItem=$lastVisibleItem")
                    }
                }

            }
        })
    }

    /**
     * Unregisters once the view goes away; initData creates and registers a new receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRefreshReceiver()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Runs when the save-label broadcast arrives. The saved ResearchEntity is put first in the
     * list and resubmitted, and the posted scroll brings it into view. If the user had not joined,
     * join state is fetched again, so the banner can be hidden once the server reports a join.
     */
    @Action
    fun researchSaveLabelSuccess(bundle: Bundle?) {
        val dataEntity = bundle?.getSerializable("data") as ResearchEntity
        if (hasJoined == false) {
            viewModel.joinResearchState()
        }
        researchList.add(0, dataEntity)
        adapter?.submitData(researchList, hasMore)
        //滚到顶部
        viewPost {
            mBinding.recyclerView?.scrollToPosition(0)
        }
        mBinding.emptyLayout.emptyLayout.setGone()
        mBinding.refreshLayout.setVisible()
        // Also brings back the content view in case an error view was showing.
        restoreContentView()
    }

    @Action
    fun researchTabDoubleClick(bundle: Bundle?) {
        // Ignored while the view model reports loading. Otherwise it scrolls to the top if there
        // are rows, shows content and starts a refresh.
        if (viewModel.loading.get() == false) {
            if (researchList.isNotEmpty()) {
                viewPost {
                    mBinding.recyclerView?.scrollToPosition(0)
                }
            }
            restoreContentView()
            mBinding.emptyLayout.emptyLayout.setGone()
            //刷新接口
            mBinding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Repeats both startup requests: join state and the first page.
     */
    override fun onRetry() {
        super.onRetry()
        viewModel.joinResearchState()
        mBinding.refreshLayout.autoRefresh()
    }

    override fun getLayoutId(): Int = R.layout.c

    /**
     * Left empty; loading is started from initData and the refresh listener.
     */
    override fun loadData() {}

    /**
     * Shown calls initData2 and hidden calls initView, so the hidden time is stamped before the
     * next show checks it.
     */
    override fun onUserVisibilityChanged(shouldBeVisible: Boolean) {
        if (shouldBeVisible){
            initData2()
        }else{
            initView()
        }
    }

    /**
     * Starts the hidden period and stops the banner countdown.
     */
    override fun initView() {
        lastActiveTime = System.currentTimeMillis()
        viewModel.cancelCountDown()
    }

    /**
     * Refreshes after five or more hidden minutes, clears the stamp, and reports a page exposure
     * only while the list is visible.
     */
    override fun initData2() {
        if (shouldRefresh()){
            mBinding.refreshLayout.autoRefresh()
        }
        lastActiveTime = 0L
        if (mBinding.refreshLayout.isVisible){
            EventReporter.create().setActionTypeOne()
                .setResourceKey("near_pilesdk_researchInstitutePage")
                .setExtInteger1(12)
                .flush()
        }
    }

    /**
     * Listens on the activity's LocalBroadcastManager for both actions. It returns without
     * registering when the fragment has no activity.
     */
    private fun registerRefreshReceiver(fragment: Fragment) {
        hostActivity = fragment.activity
        val context = hostActivity ?: return
        val intentFilter = IntentFilter()
        intentFilter.addAction(RefreshReceiver.ACTION_RESEARCH_SAVE_LABEL)
        intentFilter.addAction(RefreshReceiver.ACTION_RESEARCH_TAB_DOUBLE_CLICK)
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver!!, intentFilter)
    }

    /**
     * Uses the saved activity so the manager matches the one used for registration, then drops the
     * receiver so initData can build a new one.
     */
    private fun unregisterRefreshReceiver() {
        hostActivity?.let { context ->
            refreshReceiver?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
        }
        this.refreshReceiver = null
    }

    /**
     * Keeps a reference to the fragment and sends each matching action to its handler; the two
     * checks are independent of each other.
     */
    private class RefreshReceiver(
        private var researchFragment: ResearchFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_RESEARCH_SAVE_LABEL == intent.action) {
                researchFragment.researchSaveLabelSuccess(intent.extras)
            }
            if (ACTION_RESEARCH_TAB_DOUBLE_CLICK == intent.action) {
                researchFragment.researchTabDoubleClick(intent.extras)
            }
        }

        /**
         * Action strings that senders must use to reach this fragment.
         */
        companion object{
            const val ACTION_RESEARCH_SAVE_LABEL = "research_save_label"
            const val ACTION_RESEARCH_TAB_DOUBLE_CLICK = "research_tab_click_refresh"
        }
    }
}
