/*
 * Shows the signed-in user's own profile page: avatar, nickname, tags, like and visitor totals
 * with unread badges, and a server-driven list of entry rows. Data flows from
 * mineViewModel.requestMinePageMainInfo into minePageLiveData, and the observer set up in initData
 * fills the views and copies the totals into fields. Becoming visible sets needRefresh and
 * requests again, and the next result that is not LOADING sends one page-view statistics report. A
 * local broadcast receiver is registered in initViews and removed in onDestroy; it calls the
 * @Action methods, which either reload the page or patch badges and counts in place. Avatar
 * uploads go through avatarModel, whose observer shows the loading state and toasts, then reloads
 * the page.
 */
package com.talreren.near.mine

import android.content.Context
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.annotation.broadcast.Action
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ColorUtil
import com.talreren.base.util.DensityUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.constants.PayPageSource
import com.talreren.business.media.upload.BusinessUploadAvatarModel
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.business.router.ZARouter
import com.talreren.business.utils.ZAUtils
import com.talreren.business.utils.ext.obtainFragmentViewModel
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.application.BaseApplication
import com.talreren.common.base.BaseBindingLazyTabFragment
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.RedDotUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.hide
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.common.widget.ListItemLayoutV8
import com.talreren.common.widget.ScrollListenerBottomTopView
import com.talreren.log.LogUtils
import com.talreren.near.mine.activity.AboutMeEditActivity
import com.talreren.near.mine.databinding.FragmentTabMineLayoutBinding
import com.talreren.near.mine.entity.MinePageEntity
import com.talreren.near.mine.entity.MoreIndexEntity
import com.talreren.near.mine.viewmodel.MineViewModel
import com.talreren.near.mine.vip.MemberCenterActivity

/**
 * 个人信息中心
 *
 */
@Route(path = "/module_mine/MineFragment")
class MineFragment : BaseBindingLazyTabFragment<FragmentTabMineLayoutBinding>(),
    View.OnClickListener {

    /**
     * Created in initViews before registration, because registerActionReceiver dereferences it
     * with !!. It is set back to null by unregisterActionReceiver.
     */
    private var mActionReceiver: MineFragmentBroadcastReceiver? = null
    /**
     * The activity the receiver was registered with, kept so that unregistering uses the same
     * LocalBroadcastManager instance. It stays null if the activity was missing at registration,
     * and in that case unregistering is skipped.
     */
    private var mZNContext: Context? = null
    /**
     * Totals from the last successful page result, sent as strings in the page-view and click
     * statistics reports.
     */
    private var visitorCount = 0
    private var mineLikeCount = 0
    private var likeMeCount = 0
    /**
     * Set on each visibility refresh and cleared by the first non-LOADING page result, so only one
     * page-view report is sent per refresh.
     */
    private var needRefresh = false
    /**
     * The last successful page data. While it is null, an error result shows the network error
     * view; once set, errors keep the old content on screen.
     */
    private var pageEntity: MinePageEntity? = null
    /**
     * Unread counts behind the two badges. onClick sends the like-me value in router extras, and
     * likeRedChange uses both values to decide whether to broadcast a reset.
     */
    private var likeMeUnreadCount = 0

    private var visitorUnreadCount = 0
    private val mineViewModel by lazy { obtainFragmentViewModel(MineViewModel::class.java) }
    private val avatarModel: BusinessUploadAvatarModel by viewModels()
    private val uploadMediaView = NearUploadMediaView(this)
    /**
     * Filled from the item description of the row whose directType is 3, and sent with the report
     * when that row is clicked.
     */
    private var vipSource = ""

    private val logTag = "MineAvatarTrace"

    override fun getLayoutId(): Int {
        return R.layout.L
    }

    override fun initViews() {
        mActionReceiver =
            MineFragmentBroadcastReceiver(this)
        // Registration happens here and the matching unregister happens in onDestroy, not in
        // onDestroyView, so the receiver outlives the view binding.
        registerActionReceiver(this)
        setShowLoading(false)
    }

    /**
     * Each time the tab becomes visible the page is reloaded; hiding it calls initView, which is
     * empty.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            initData2()
        } else {
            initView()
        }
    }

    override fun initData2() {
        // The flag must be set before the request so the resulting page result triggers the
        // page-view report.
        needRefresh = true
        onRetry()
    }

    override fun initView() {}

    override fun initData() {
        // Observed with the fragment as lifecycle owner, so upload results are delivered only
        // while the fragment is started.
        avatarModel.uploadResult.observe(this) { resource ->
            LogUtils.debug(
                logTag,
                "uploadAvatarResult status=${resource.status} data=${resource.data} message=${resource.message}"
            )
            when (resource.status) {
                // On success the page is reloaded, and upload_avatar_success is broadcast as well.
                // This fragment's own receiver is registered for that action, so updateData
                // requests the page a second time.
                Status.SUCCESS -> {
                    LoadingManager.dismissLoading(activity)
                    ToastUtils.showToastRes(activity, R.string.h1)
                    mineViewModel.requestMinePageMainInfo()
                    BroadcastUtil.sendBroadcastsWithoutExtras(context, "upload_avatar_success")
                }

                Status.LOADING -> LoadingManager.showLoadingResId(activity, R.string.j1)
                else -> {
                    LoadingManager.dismissLoading(activity)
                    ToastUtils.showToastRes(activity, R.string.g1)
                }
            }
        }
        mineViewModel.minePageLiveData.observe(this) { result ->
            if (result != null) {
                // Success needs both a success flag and non-null data. A success result with null
                // data falls through to neither branch and only affects the report below.
                if (result.isSuccess() && result.data != null) {
                    pageEntity = result.data
                    // The avatar URL is requested as a square crop sized to the 94dp view in
                    // pixels.
                    ImageLoaderUtil.loadImage(
                        mBinding.ivAvatar.avatarIv,
                        PhotoUrlUtils.getSquareCropUrl(result.data!!.avatar, dpToPx(94))
                    )

                    // The title is only written when it differs, which avoids resetting the text
                    // on every reload.
                    if (!TextUtils.equals(mBinding.tvBoldTitle.text, result.data!!.nickName)) {
                        mBinding.tvBoldTitle.text = result.data!!.nickName
                    }
                    // The server avatar status is applied first; when hasAvatar is false, status 3
                    // then overrides it.
                    result.data!!.avatarStatus?.toInt()?.let { avatarStatus ->
                        mBinding.ivAvatar.setAvatarStatus(avatarStatus)
                    }
                    if (result.data!!.hasAvatar == false) {
                        mBinding.ivAvatar.setAvatarStatus(3)
                    }

                    // The listener is replaced on every successful result, and the lambda captures
                    // result, so a click always reads the latest loaded avatar state.
                    mBinding.ivAvatar.throttleClick {
                        // With an avatar, the click routes with router type 8. Without one, it
                        // opens the photo picker popup and uploads the picked image.
                        LogUtils.debug(
                            logTag,
                            "avatar click hasAvatar=${result.data!!.hasAvatar} avatarStatus=${result.data!!.avatarStatus} activity=${activity?.javaClass?.simpleName}"
                        )
                        if (result.data!!.hasAvatar == true) {
                            // 已有头像
                            ZARouter.getInstance().setRouterType(8).navigate(context)
                        } else {
                            // 没有头像-选择图片上传头像
                            uploadMediaView.setPageSource(3)
                            uploadMediaView.setCropBackListener(object : NearUploadMediaView.CropBackListener { override fun onCropBack() {
                                // When the crop back callback fires, the picker is reopened
                                // limited to one image with cropping on, and the result is
                                // uploaded through the same path as the popup.
                                uploadMediaView.configureAndClick(
                                    maxNum = 1,
                                    shouldCrop = true
                                ) {
                                    setOnComplete { successTask, _ ->
                                        LogUtils.debug(
                                            logTag,
                                            "crop back reselect onComplete successTask=$successTask"
                                        )
                                        // Only the first picked path is uploaded, with type 1. An
                                        // empty result shows the same failure toast as a failed
                                        // upload.
                                        if (successTask.isNotEmpty()) {
                                            LogUtils.debug(
                                                logTag,
                                                "crop back reselect uploadAvatar path=${successTask[0]}"
                                            )
                                            avatarModel.upload(successTask[0], 1)
                                        } else {
                                            ToastUtils.showToastRes(activity, R.string.g1)
                                        }
                                    }
                                }
                            } })
                            uploadMediaView.showPhotoPopupSimple(
                                sourceType = 1
                            ) {
                                setOnComplete { successTask, _ ->
                                    LogUtils.debug(
                                        logTag,
                                        "showAvatarPopup onComplete successTask=$successTask"
                                    )
                                    if (successTask.isNotEmpty()) {
                                        LogUtils.debug(
                                            logTag,
                                            "showAvatarPopup uploadAvatar path=${successTask[0]}"
                                        )
                                        avatarModel.upload(successTask[0], 1)
                                    } else {
                                        ToastUtils.showToastRes(activity, R.string.g1)
                                    }
                                }
                            }
                        }
                        // Avatar clicks report extInt2 -1. The other entries use -2 (chat text),
                        // -3 (followers and visitors), -4 (my likes), and the row's directType for
                        // list rows.
                        UnifiedStatisticsReporter
                            .obtain()
                            .withResourceKey("near_me_homepage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(-1)
                            .uploadNow()
                    }

                    // 标签
                    if (CollectionUtils.isEmpty(result.data!!.flagList)) {
                        // Tags are compared by their toString form, so the tag views are rebuilt
                        // only when the list content changes between reloads.
                        mBinding.llFlag.visibility = View.GONE
                    } else {
                        mBinding.llFlag.visibility = View.VISIBLE
                        if (!TextUtils.equals(
                                mBinding.llFlag.data.toString(),
                                result.data!!.flagList.toString()
                            )
                        ) {
                            mBinding.llFlag.setData(result.data!!.flagList).rebuildViews()
                        }
                    }

                    visitorCount = ZAUtils.parseIntSafely(result.data?.visitorCountStr)
                    mineLikeCount = ZAUtils.parseIntSafely(result.data?.likeActiveCountStr)
                    likeMeCount = ZAUtils.parseIntSafely(result.data?.likePassiveCountStr)
                    // tvDetailLabel shows the total of my likes, tvHint the total of likes
                    // received, and tvLabelText the visitor total. Each is given the font loaded
                    // from the assets file on every result.
                    mBinding.tvDetailLabel.text = ZAUtils.parseIntSafely(result.data?.likeActiveCountStr).toString()

                    mBinding.tvDetailLabel.typeface = Typeface.createFromAsset(
                        context?.assets,
                        "BebasNeue-Regular.ttf"
                    )
                    mBinding.tvHint.text = ZAUtils.parseIntSafely(result.data?.likePassiveCountStr).toString()

                    mBinding.tvHint.typeface = Typeface.createFromAsset(
                        context?.assets,
                        "BebasNeue-Regular.ttf"
                    )
                    // This local likeMeCount shadows the field and holds only the newly added
                    // count. The field keeps the received-likes total set above, which is the
                    // value the reports send.
                    val likeMeCount = ZAUtils.parseIntSafely(result.data?.likePassiveAddCountStr)
                    // The badge text is capped: 150 becomes "99+" and 7 stays "7".
                    // likeMeUnreadCount is only updated when the count is positive, while
                    // visitorUnreadCount below is always overwritten, including with 0.
                    if (likeMeCount > 0) {
                        likeMeUnreadCount = likeMeCount
                        mBinding.tvFollowCountLabel.visibility = View.VISIBLE
                        mBinding.tvFollowCountLabel.text =
                            (if (likeMeCount > 99) "99+" else likeMeCount).toString()
                    } else {
                        mBinding.tvFollowCountLabel.visibility = View.GONE
                    }

                    mBinding.tvLabelText.text =
                        ZAUtils.parseIntSafely(result.data?.visitorCountStr).toString()
                    mBinding.tvLabelText.typeface = Typeface.createFromAsset(
                        context?.assets,
                        "BebasNeue-Regular.ttf"
                    )

                    val visitCount = ZAUtils.parseIntSafely(result.data?.visitorAddCountStr)
                    visitorUnreadCount = visitCount
                    if (visitCount > 0) {
                        mBinding.tvDetail.visibility = View.VISIBLE
                        mBinding.tvDetail.text =
                            (if (visitCount > 99) "99+" else visitCount).toString()
                    } else {
                        mBinding.tvDetail.visibility = View.GONE
                    }
                    renderMoreIndexList(result.data!!.moreIndexList)

                } else if (result.isError()) {
                    // Errors only replace the screen when nothing has ever loaded; later errors
                    // leave the stale page visible.
                    if (this.pageEntity == null) {
                        showNetErrorView()
                    }
                }
                // This runs for every non-null result, including errors, so a failed refresh still
                // sends the page-view report with the previous totals.
                if (needRefresh) {
                    if (result.status != Status.LOADING) {
                        needRefresh = false
                        UnifiedStatisticsReporter
                            .obtain()
                            .withResourceKey("near_me_homepage")
                            .withAccessPoint(1)
                            .withReportTypeOne()
                            .withExtInt1(0)
                            .withExtString1(visitorCount.toString())
                            .withExtString2(mineLikeCount.toString())
                            .withExtString3(likeMeCount.toString())
                            .uploadNow()
                    }
                }
            }
        }

    }

    override fun onRetry() {
        super.onRetry()
        // super.onRetry runs first, then the page is requested. initData2 relies on this to
        // trigger reloads.
        mineViewModel.requestMinePageMainInfo()
    }

    override fun loadData() {
        // Four views share onClick, which tells them apart by identity. The identity icon gets its
        // own lambda that opens the invite page in the web activity.
        ViewsUtil.setOnClickListener(mBinding.tvLabel, this)
        ViewsUtil.setOnClickListener(mBinding.rlFollowLabel, this)
        ViewsUtil.setOnClickListener(mBinding.rlDetail, this)
        ViewsUtil.setOnClickListener(mBinding.mineClickChatTextView, this)
        ViewsUtil.setOnClickListener(mBinding.ivIdentity) {
            context?.let { context ->
                BaseHtmlActivity.startUrlWithTitle(
                    context,
                    WhiteListManager.getUrlWithFallback(UrlKey.Key.INVITE_REGISTER),
                    "邀请好友"
                )
            }
        }
        mBinding.scrollView.setOnScrollBottomTopListener(object :
            ScrollListenerBottomTopView.OnScrollBottomTopListener {
            override fun onScrollYChanged(y: Int) {
                // The divider appears once scrolled past 11dp. It is hidden only in onReachTop, so
                // scrolling back to a small offset without reaching the top leaves it visible.
                if (y > DensityUtils.dpToPx(context, 11F)) {
                    mBinding.dividerView.visibility = View.VISIBLE
                }
            }

            override fun onScrolled(l: Int, t: Int, oldl: Int, oldT: Int) {

            }

            override fun onReachTop() {
                mBinding.dividerView.visibility = View.INVISIBLE
            }

            override fun onReachBottom() {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only unregisters when needUnregisterReceiver() returns true.
        if (needUnregisterReceiver()) {
            unregisterActionReceiver(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun handleMoreIndexEntity(entity: MoreIndexEntity) {
        // This condition is true for every directType other than 3, including null. Null opens the
        // about-me editor; any other value is passed to the router together with the row's H5
        // link.
        if (entity.getDirectType() == null || entity.getDirectType() != 3) {
            if (entity.getDirectType() != null) {
                ZARouter
                    .getInstance()
                    .setRouterType(entity.getDirectType()!!)
                    .setUrl(entity.getH5LinkURL())
                    .navigate(context)
            } else {
                context?.let { context ->
                    AboutMeEditActivity.start(context)
                }
            }
            // For the null case, extInt2 is reported as null.
            UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_me_homepage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(entity.getDirectType())
                .uploadNow()
        } else {
            // The member centre is opened with PayPageSource.source set to 0 first, and the report
            // also carries vipSource taken from the row description.
            context?.let { context ->
                PayPageSource.source = 0
                MemberCenterActivity.start(context, 0)
            }
            UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_me_homepage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(entity.getDirectType())
                .withExtString1(vipSource)
                .uploadNow()
        }
        // Rows flagged as tips report the click through clickItemWithRedDot using their numeric
        // item type. A null item type skips this.
        if (entity.isTipType()) {
            entity.getItemType()?.toInt()?.let {
                mineViewModel.clickItemWithRedDot(it)
            }
        }
    }

    override fun onClick(v: View) {
        val isClickFollow = v == mBinding.rlFollowLabel
        if (isClickFollow) {
            // The unread count is embedded in the router extras; for example, 5 unread gives
            // "{source:1,red_count:5,type:4}".
            val extraStr =
                "{source:1,red_count:$likeMeUnreadCount,type:4}"
            ZARouter.getInstance().setRouterType(19).setExtraParams(extraStr).navigate(context)
            UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_me_homepage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(-3)
                .withExtString1(visitorCount.toString())
                .uploadNow()
        } else if (v == mBinding.tvLabel) {
            // The postcard needs no context, but navigation is still skipped when the fragment is
            // detached.
            if (context != null) {
                RouterManager.buildPostcard("/module_mine/MineLikeActivity")
                    .withInt("type", 5)
                    .withInt("source", 1)
                    .navigation()
            }

            UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_me_homepage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(-4)
                .uploadNow()
        } else if (v == mBinding.rlDetail) {
            if (context != null) {
                ZARouter.getInstance().setRouterType(1).setExtraParams("{source:0}")
                    .navigate(context)
            }

            UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_me_homepage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(-3)
                .withExtString1(visitorCount.toString())
                .uploadNow()
        } else if (v == mBinding.mineClickChatTextView) {
            // Unlike the other branches, this navigation is not guarded by a context check.
            RouterManager.buildPostcard("/module_mine/MyProfileEditActivity")
                .withInt("source", 1)
                .navigation()

            UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_me_homepage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(-2)
                .uploadNow()
        }
    }

    override fun clearViewCache() {

    }

    private fun registerActionReceiver(fragment: Fragment) {
        // Returns early without registering when there is no activity, leaving mZNContext null so
        // unregistering later does nothing.
        mZNContext = fragment.activity
        if (mZNContext == null) {
            return
        }
        // Each action added here has a matching branch in MineFragmentBroadcastReceiver; a new
        // action needs both.
        val intentFilter = IntentFilter()
        intentFilter.addAction("update_my_nickname")
        intentFilter.addAction("action_pay_single_chat_success")
        intentFilter.addAction("upload_avatar_success")
        intentFilter.addAction("upload_media_fail")
        intentFilter.addAction("face_certification_complete")
        intentFilter.addAction("action_update_mine_visitor")
        intentFilter.addAction("action_pay_vip_success")
        intentFilter.addAction("personal_info_update")
        intentFilter.addAction("update_like_me_unread_count_from_push")
        intentFilter.addAction("action_reset_like_red")
        intentFilter.addAction("action_update_like_mine")
        intentFilter.addAction("action_update_mine_like")

        LocalBroadcastManager.getInstance(mZNContext!!).registerReceiver(
            mActionReceiver!!,
            intentFilter
        )
    }

    private fun unregisterActionReceiver(`object`: Any?) {
        if (mZNContext != null) {
            LocalBroadcastManager.getInstance(mZNContext!!)
                .unregisterReceiver(mActionReceiver!!)
        }
        // The receiver is dropped even when no unregister call was made.
        mActionReceiver = null
    }

    @Action
    fun updateData() {
        mineViewModel.requestMinePageMainInfo()
    }

    @Action
    fun uploadPhotoFail() {
        LoadingManager.dismissLoading(context)
    }

    @Action
    fun updateLikeMeUnReadCountFromPush() {
        // Hides the like-me badge and zeroes its count, so a later reset broadcast sees no unread
        // likes from here.
        mBinding.tvFollowCountLabel.hide()
        likeMeUnreadCount = 0
    }

    @Action
    fun actionUpdateMineVisitor(bundle: Bundle) {
        val visitorUnReadCount = bundle.getInt("count")
        val visitorCount = bundle.getInt("total_count")
        if (visitorUnReadCount > 0) {
            visitorUnreadCount = visitorUnReadCount
            mBinding.tvDetail.visibility = View.VISIBLE
            mBinding.tvDetail.text =
                (if (visitorUnReadCount > 99) "99+" else visitorUnReadCount).toString()
        }
        if (ZAUtils.parseIntSafely(pageEntity?.visitorCountStr) < visitorCount) {
            mBinding.tvLabelText.text = visitorCount.toString()
        }
    }

    @Action
    fun likeRedChange(bundle: Bundle?) {
        // A null bundle is ignored. Otherwise both badges are cleared, and action_update_mine_tab
        // with count 0 is broadcast first, but only if either unread count was positive.
        if (bundle != null) {
            if (likeMeUnreadCount > 0 || visitorUnreadCount > 0) {
                val bundle = Bundle()
                bundle.putInt("count", 0)
                BroadcastUtil.sendBroadcasts(
                    context,
                    bundle,
                    "action_update_mine_tab"
                )
            }
            likeMeUnreadCount = 0
            visitorUnreadCount = 0

            mBinding.tvFollowCountLabel.hide()
            mBinding.tvDetail.hide()
        }
    }

    @Action
    fun actionUpdateMineLike(bundle: Bundle) {
        // Shows the last loaded total plus one. mineLikeCount itself is not incremented, so
        // repeated broadcasts keep showing the same value until the next reload.
        val localAddLike = bundle.getBoolean("localAddLike")
        if (localAddLike) {
            mBinding.tvDetailLabel.visibility = View.VISIBLE
            mBinding.tvDetailLabel.text = (mineLikeCount + 1).toString()
        }
    }

    @Action
    fun actionUpdateLikeMine(bundle: Bundle) {
        // The badge is updated only for a positive unread count, while the received-likes total is
        // always replaced, including with 0 when the key is missing.
        val likeMeUnReadCount = bundle.getInt("count")
        val likeMeCount = bundle.getInt("total_count")

        if (likeMeUnReadCount > 0) {
            mBinding.tvFollowCountLabel.visibility = View.VISIBLE
            val displayed = if (likeMeUnReadCount > 99) "99+" else "$likeMeUnReadCount"
            mBinding.tvFollowCountLabel.text = displayed
            likeMeUnreadCount = likeMeUnReadCount
        }
        this.likeMeCount = likeMeCount
        mBinding.tvHint.text = this.likeMeCount.toString()

        // refresh_msg_count is sent through the application context, so it is sent even while this
        // fragment is detached.
        BroadcastUtil.sendBroadcastsWithoutExtras(
            BaseApplication.getContext(),
            "refresh_msg_count"
        )
    }

    private fun renderMoreIndexList(list: List<MoreIndexEntity>?) {
        // An empty or null list returns before removeAllViews, so rows from the previous result
        // stay on screen.
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        mBinding.llLabelGroup.removeAllViews()
        list?.forEach { entity ->
            if (entity.getDirectType() == 21) {
                addRoseItem()
                addPointsItem()
            }
            val listItemLayout = LayoutInflater.from(context).inflate(
                R.layout.E0, mBinding.llLabelGroup, false
            ) as ListItemLayoutV8
            mBinding.llLabelGroup.addView(listItemLayout)
            // The tag holds the row's directType.
            listItemLayout.tag = entity.getDirectType()
            if (!entity.getItemDescColor().isNullOrEmpty()) {
                // A description colour is applied only when present; otherwise the layout's own
                // content colour stays.
                listItemLayout.setContentTextColor(ColorUtil.parseColorOrDefault(entity.getItemDescColor()!!))
            }
            listItemLayout.setContentTextVisible(View.VISIBLE)
            listItemLayout.setRightIconVisible(View.GONE)
            val contentLayoutParams =
                listItemLayout.getmListItemContent().layoutParams as LinearLayout.LayoutParams
            contentLayoutParams.leftMargin = 0
            listItemLayout.setContentTextLayoutParams(contentLayoutParams)
            val layoutParams =
                listItemLayout.getmListItemTitle().layoutParams as LinearLayout.LayoutParams
            // The styling steps up to setArrowMargins match addRoseItem and addPointsItem, so the
            // fixed rows line up with the server rows.
            layoutParams.leftMargin = dpToPx(9)
            listItemLayout.setTitleTextLayoutParams(layoutParams)
            listItemLayout.setContentTextSize(14)
            listItemLayout.setLeftIconVisible(View.VISIBLE)
            listItemLayout.getmContainerLayout().setPadding(
                dpToPx(31),
                dpToPx(16), dpToPx(15), dpToPx(16)
            )
            listItemLayout.getmListItemContent().setPadding(0, 0, 0, 0)
            listItemLayout.setLineVisibility(View.VISIBLE)
            listItemLayout.setLineMargins(18, 18)
            listItemLayout.setArrowIconVisible(View.VISIBLE)
            listItemLayout.setTitleTextColor(R.color.d)
            listItemLayout.setTitleTextSize(16)
            listItemLayout.setTitleText(entity.getItemName())
            ImageLoaderUtil.loadIcon(listItemLayout.leftIcon, entity.getIconURL())
            if (!entity.getItemDesc().isNullOrEmpty()) {
                listItemLayout.setContentText(entity.getItemDesc())
                // vipSource is only updated when the VIP row has a description, so an empty
                // description keeps the value from an earlier result.
                if (entity.getDirectType() == 3) vipSource = entity.getItemDesc().toString()
            }
            // The red dot follows the row's tip flag, which is the same flag handleMoreIndexEntity
            // checks before reporting the click.
            RedDotUtils.updateDotVisibility(
                listItemLayout.redDot,
                entity.isTipType()
            )
            listItemLayout.setArrowMargins(0, 0)
            ViewsUtil.setOnClickListener(listItemLayout) {
                handleMoreIndexEntity(entity)
            }
        }
    }

    /**
     * 添加玫瑰花入口item
     */
    private fun addRoseItem() {
        // A fixed row with no content text and a local icon, added in the order it is called
        // within renderMoreIndexList.
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.E0, mBinding.llLabelGroup, false
        ) as ListItemLayoutV8
        mBinding.llLabelGroup.addView(itemView)
        itemView.setContentTextVisible(View.GONE)
        itemView.setRightIconVisible(View.GONE)
        val contentLayoutParams =
            itemView.getmListItemContent().layoutParams as LinearLayout.LayoutParams
        contentLayoutParams.leftMargin = 0
        itemView.setContentTextLayoutParams(contentLayoutParams)
        (itemView.getmListItemTitle().layoutParams as LinearLayout.LayoutParams).let {
            it.leftMargin = dpToPx(9)
            itemView.setTitleTextLayoutParams(it)
        }
        itemView.setContentTextSize(14)
        itemView.setLeftIconVisible(View.VISIBLE)
        itemView.leftIcon.setImageResource(R.drawable.z)
        itemView.getmContainerLayout().setPadding(
            dpToPx(31),
            dpToPx(16),
            dpToPx(15),
            dpToPx(16)
        )
        itemView.getmListItemContent().setPadding(0, 0, 0, 0)
        itemView.setLineVisibility(View.VISIBLE)
        itemView.setLineMargins(18, 18)
        itemView.setArrowIconVisible(View.VISIBLE)
        itemView.setTitleTextColor(R.color.d)
        itemView.setTitleTextSize(16)
        itemView.setTitleText("玫瑰花")

        itemView.setArrowMargins(0, 0)

        ViewsUtil.setOnClickListener(itemView) {
            // Opens the ROIN_COIN URL from WhiteListManager in the web activity, titled with the
            // row's label.
            itemView.context?.let { context ->
                BaseHtmlActivity.startUrlWithTitle(
                    context,
                    WhiteListManager.getUrlWithFallback(UrlKey.Key.ROIN_COIN),
                    "玫瑰花"
                )
            }
        }
    }

    /**
     * 添加积分激励入口item
     */
    private fun addPointsItem() {
        // Built the same way as addRoseItem. The difference is in the click, which checks the URL
        // before opening it.
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.E0, mBinding.llLabelGroup, false
        ) as ListItemLayoutV8
        mBinding.llLabelGroup.addView(itemView)
        itemView.setContentTextVisible(View.GONE)
        itemView.setRightIconVisible(View.GONE)
        val contentLayoutParams =
            itemView.getmListItemContent().layoutParams as LinearLayout.LayoutParams
        contentLayoutParams.leftMargin = 0
        itemView.setContentTextLayoutParams(contentLayoutParams)
        (itemView.getmListItemTitle().layoutParams as LinearLayout.LayoutParams).let {
            it.leftMargin = dpToPx(9)
            itemView.setTitleTextLayoutParams(it)
        }
        itemView.setContentTextSize(14)
        itemView.setLeftIconVisible(View.VISIBLE)
        itemView.leftIcon.setImageResource(R.drawable.y)
        itemView.getmContainerLayout().setPadding(
            dpToPx(31),
            dpToPx(16),
            dpToPx(15),
            dpToPx(16)
        )
        itemView.getmListItemContent().setPadding(0, 0, 0, 0)
        itemView.setLineVisibility(View.VISIBLE)
        itemView.setLineMargins(18, 18)
        itemView.setArrowIconVisible(View.VISIBLE)
        itemView.setTitleTextColor(R.color.d)
        itemView.setTitleTextSize(16)
        itemView.setTitleText("积分激励")

        itemView.setArrowMargins(0, 0)

        ViewsUtil.setOnClickListener(itemView) {
            itemView.context?.let { context ->
                val incentiveUrl = WhiteListManager.getUrlWithFallback(UrlKey.Key.POINTS_INCENTIVE)
                // A null or empty URL shows a toast instead of opening an empty page.
                if (incentiveUrl.isNullOrEmpty()) {
                    ToastUtils.showToastText(context, "积分激励暂不可用，请稍后再试")
                } else {
                    BaseHtmlActivity.startUrlWithTitle(
                        context,
                        incentiveUrl,
                        "积分激励"
                    )
                }
            }
        }
    }

}
