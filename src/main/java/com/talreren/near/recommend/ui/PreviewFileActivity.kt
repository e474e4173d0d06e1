/*
 * Shows one user's profile card in fileView, either as the signed-in user's own preview or as
 * another user's profile with like, super-like, chat and super-like accept or reject actions. init
 * creates and registers the local broadcast receiver and lays out the title bar, then initViewData
 * attaches the view-model observers and loads the profile. The card's avatar callback decides
 * which bottom buttons show, and a layout listener keeps each button's label in step with it.
 * Clicks go through throttled listeners into onClick or the send helpers, and results come back
 * through LiveData observers or the ILikeView callbacks, which change buttons, show dialogs or
 * animations, and broadcast local actions to other screens. The card is resumed and refreshed with
 * the activity's lifecycle, and the receiver is dropped in onDestroy.
 */
package com.talreren.near.recommend.ui

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.talreren.annotation.BroadcastUtil
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.ActivityManager
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.business.constants.BusinessErrorCode
import com.talreren.business.constants.PayPageSource
import com.talreren.business.like.ILikeView
import com.talreren.business.like.LikeEntity
import com.talreren.business.like.LikePresenter
import com.talreren.business.media.upload.BusinessUploadAvatarModel
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.business.utils.DecorateSvgManager
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.im.provider.IIMProvider
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IMineProvider
import com.talreren.common.iprovider.IRecommendProvider
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.VibratorUtil
import com.talreren.common.utils.ext.addShadowView
import com.talreren.common.utils.ext.formatDoublePlain
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.login.manager.LoginConfigManager
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.ActivityPreviewFileBinding
import com.talreren.near.recommend.dialog.SuperLikeDialog
import com.talreren.near.recommend.entity.GetMatchInfoEntity
import com.talreren.near.recommend.entity.LeaveMessageInfo
import com.talreren.near.recommend.entity.SendSuperLikeEntity
import com.talreren.near.recommend.leave_message.LeaveMessageDialog
import com.talreren.near.recommend.model.RecommendFileModel
import com.talreren.near.recommend.model.SingleChatCheckModel
import com.talreren.near.recommend.model.SuperLikeModel
import com.talreren.near.recommend.ui.card.IScrollListener
import com.talreren.near.recommend.util.RecommendUtil
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.textColorResource

@Route(path = "/module_recommend/recommend/PreviewFileActivity")
class PreviewFileActivity: BaseTitleBindingActivity<ActivityPreviewFileBinding>(), View.OnClickListener, ILikeView {

    /**
     * Defaults to 0 when the extra is missing; isCurrentUser compares it with the account id to
     * pick own-profile mode, and every request and report on this page uses it.
     */
    private val userId: Long by lazy {
        intent.getLongExtra("_id_", 0)
    }

    /**
     * Defaults to -1; it sets the card type, goes to SuperLikeDialog and the event reports, and
     * the value 7 makes the avatar callback show constraintContainer in place of the like bar.
     */
    private val likeSource: Int by lazy {
        intent.getIntExtra("like_source", -1)
    }
    private val source by lazy {
        intent.getIntExtra("source", -1)
    }
    /**
     * The presenter is handed this activity as its ILikeView, so a like sent from startChat comes
     * back through onLikeSuccess or onLikeError.
     */
    private val likePresenter: LikePresenter by lazy {
        LikePresenter(this)
    }
    /**
     * Built when the activity is constructed; the card's show listener uses it to pick a new
     * avatar, which uploadAvatarModel then uploads.
     */
    private val uploadMediaView: NearUploadMediaView = NearUploadMediaView(this, true)
    private val uploadAvatarModel by viewModels<BusinessUploadAvatarModel>()
    private val singleChatCheckModel by viewModels<SingleChatCheckModel>()
    private val recommendFileModel by viewModels<RecommendFileModel>()
    private val superLikeModel by viewModels<SuperLikeModel>()
    /**
     * Built lazily; it is placed in the title bar only for the current user, but its text is set
     * on every avatar callback.
     */
    private val profileFillInScoreView by lazy {
        TextView(context).apply {
            textColorResource = R.color.c
            gravity = Gravity.CENTER
        }
    }
    /**
     * Created in init before registration and set to null again in unregisterBroadcastReceiver.
     */
    private var receiver: PreviewFileReceiver? = null
    /**
     * Remembers the context used for registration, so unregistering goes to the same
     * LocalBroadcastManager.
     */
    var receiverContext: Context? = null


    /**
     * With no id extra, userId is 0, so this is true only if the account id is also 0.
     */
    private fun isCurrentUser() = AccountManager.getInstance().userId == userId

    /**
     * Loads the asset SVGA, resizes the view to the drawable's reported size, plays it once and
     * hides the view when it finishes; onError does nothing, so a failed load shows nothing.
     */
    private fun showLikeAnimation() {
        DecorateSvgManager.sharedInstance.showAssetSvga(
            "recommend_like_success.svga",
            object : DecorateSvgManager.DecorateSvgaCallback {
                override fun onSvgaReady(drawable: SVGADrawable, width: Int, height: Int) {
                    binding.svgaImageView.setVisible()
                    val params = binding.svgaImageView.layoutParams
                    params.width = width
                    params.height = height
                    binding.svgaImageView.layoutParams = params
                    binding.svgaImageView.setImageDrawable(drawable)
                    binding.svgaImageView.loops = 1
                    binding.svgaImageView.startAnimation()
                    binding.svgaImageView.callback = object : SVGACallback {
                        override fun onPause() {}
                        override fun onFinished() {
                            binding.svgaImageView.visibility = View.GONE
                        }

                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}

                    }
                }

                override fun onError() {

                }
            })

    }

    /**
     * The score is formatted and put into string q, and everything from character index 6 to the
     * end is coloured with g. The formatted text must have at least six characters, since setSpan
     * rejects a start past the end.
     */
    private fun showProfileFillInScore(score: Double) {
        val formattedScore = score.formatDoublePlain()
        val spannableString =
            SpannableString(getString(R.string.q, formattedScore))
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.g
                )
            ), 6, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        profileFillInScoreView.text = spannableString
    }

    /**
     * When the mine provider says the previous activity is its own, this page finishes before the
     * editor opens. The editor opens with source 2 either way, and a click event is reported
     * afterwards.
     */
    fun onEditProfileClick(view: View) {
        (RouterManager.getProvider("/module_mine/provider/MineProvider") as IMineProvider?)?.let {
            if (it.isMine(ActivityManager.getInstance().getPreviousActivity())) finish()
        }
        RouterManager.buildPostcard("/module_mine/MyProfileEditActivity")
            .withInt("source", 2)
            .navigation()
        EventReporter.create()
            .setResourceKey("near_me_profilepreviewpage")
            .setExtInteger1(2)
            .setActionTypeTwo()
            .setExtInteger2(0)
            .flush()
    }

    /**
     * Handles the super-like reply. On success, a missing amount or an amount of 0 opens
     * SuperLikeDialog, and any other amount opens the provider's confirm dialog with the amount,
     * description and avatar and an empty action. A business error whose code is in
     * SUPER_LIKE_ERROR_CODE shows the server message; any other business error shows the server
     * message or a default text; any other error shows the default text.
     */
    private fun onSuperLikeResult(result: Resource<*>) {
        if (result.isSuccess()) {
            val entity = result.data as SendSuperLikeEntity?
            if ((entity?.amount ?: 0) == 0) {
                val dialog = SuperLikeDialog.newInstance(
                    userId,
                    likeSource
                )
                // On completion the super-like button is hidden, the card is reset and the result
                // is broadcast with status_id 0.
                dialog.setCallback(object : SuperLikeDialog.SuperLikeCallback {
                    override fun onComplete() {
                        binding.imageViewFive.setGone()
                        binding.fileView.reset()
                        val b = Bundle()
                        b.putLong("user_id", userId)
                        b.putInt("status_id", 0)
                        BroadcastUtil.sendBroadcasts(
                            context,
                            b,
                            "preview_file_activity_option_like"
                        )
                    }
                })
                dialog.showDialog(this.supportFragmentManager)
            } else {
                val sendSuperLikeEntity = result.data
                if (sendSuperLikeEntity != null) {
                    (RouterManager.getProvider("/module_recommend/provider/RecommendProvider") as IRecommendProvider?)?.showConfirmDialog(
                        this.supportFragmentManager,
                        sendSuperLikeEntity.amount,
                        sendSuperLikeEntity.describe,
                        sendSuperLikeEntity.avatar,
                        {},
                        null
                    )
                }
            }
        } else if (result.isBusinessError()) {
            if (BusinessErrorCode.SUPER_LIKE_ERROR_CODE.contains(result.errorCode)) {
                ToastUtils.showToastText(context, result.message)
            } else {
                ((("发送超级喜欢失败: errorCode=").plus(result.errorCode)).plus(", message=")).plus(
                    result.message
                )
                ToastUtils.showToastText(
                    context,
                    result.message ?: "发送失败，请稍后重试"
                )
            }
        } else if (result.isError()) {
            (("发送超级喜欢失败: ").plus(result.message))
            ToastUtils.showToastText(
                context,
                "发送失败，请稍后重试"
            )
        }
    }

    /**
     * Only success is handled. A match hides the like and super-like buttons, shows the chat
     * button, vibrates and opens MatchActivity with source 3, the user id and the card's avatar.
     * Anything else, including null data, counts as a plain like: a toast, the like button hidden,
     * the card reset, the SVGA played and the unread like count cleared.
     */
    private fun onMatchInfoResult(result: Resource<*>) {
        if (result.isSuccess()) {
            val data = result.data as GetMatchInfoEntity?
            if (data?.match == true) {
                binding.imageViewFour.setGone()
                binding.imageViewFive.setGone()
                binding.imageViewThree.setVisible()
                val activity = getActivity()
                if (activity != null) {
                    VibratorUtil.vibrate(activity) //震动提示
                }
                RouterManager
                    .buildPostcard("/module_message/message/MatchActivity")
                    .withInt("source", 3).withLong(
                        "user_id",
                        userId
                    ).withString(
                        "avatar_url",
                        binding.fileView.currentAvatar
                    ).navigation()
            } else {
                ToastUtils.showToastText(context, "已喜欢")
                binding.imageViewFour.setGone()
                binding.fileView.reset()
                showLikeAnimation()
                //喜欢成功，清除未读喜欢消息数量
                LoginConfigManager.getInstance().clearMsgOrLikeCount()
            }
        }
    }

    /**
     * LOADING shows the spinner. SUCCESS dismisses it, shows a success toast and broadcasts
     * upload_avatar_success. Every other status dismisses it and shows the failure toast.
     */
    private fun onUploadAvatarStatus(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> LoadingManager.showLoadingResId(getActivity(), R.string.G)
            Status.SUCCESS -> {
                LoadingManager.dismissLoading(getActivity())
                ToastUtils.showToastRes(getActivity(), R.string.F)
                BroadcastUtil.sendBroadcastsWithoutExtras(context, "upload_avatar_success")
            }

            else -> {
                LoadingManager.dismissLoading(getActivity())
                ToastUtils.showToastRes(getActivity(), R.string.E)
            }
        }
    }

    /**
     * A missing body counts as singleChat false, so the dialog then depends on the
     * new-leave-message flag.
     */
    private fun onLeaveMessageResult(result: Resource<*>) {
        if (result.isSuccess()) {
            val leaveMessageInfo = result.data as LeaveMessageInfo?
            showLeaveMessageDialog(leaveMessageInfo?.singleChat == true)
        }
    }

    /**
     * Only success broadcasts and closes the page; a failure leaves it open with no message.
     */
    private fun onSuperLikeAccepted(result: Resource<*>) {
        if (result.isSuccess()) {
            BroadcastUtil.sendBroadcastsWithoutExtras(
                context,
                "super_Like_Accept"
            )
            finish()
        }
    }

    private fun onSuperLikeRejected(result: Resource<*>) {
        if (result.isSuccess()) {
            BroadcastUtil.sendBroadcastsWithoutExtras(context, "super_Like_reject")
            finish()
        }
    }

    /**
     * Reports the click with ext1 7, then uses the card's warningType. 0 and 1 show toast z and
     * report a failed click; 2 and 3 only show their toasts; any other value, such as 4, sends an
     * ordinary like, whose result arrives in onLikeSuccess or onLikeError.
     */
    private fun startChat() {
        EventReporter
            .create()
            .setActionTypeTwo()
            .setResourceKey("near_pilesdk_recPage")
            .setExtInteger1(7)
            .setExtString1(userId.toString())
            .setExtInteger3(likeSource)
            .flush()
        when (binding.fileView.warningType) {
            0, 1 -> {
                ToastUtils.showToastRes(context, R.string.z)
                RecommendUtil.reportClick(
                    userId, false
                )
            }

            2 -> {
                ToastUtils.showToastRes(context, R.string.A)
            }

            3 -> {
                ToastUtils.showToastRes(context, R.string.y)
            }

            else -> {
                likePresenter.sendLike(context, userId, likeSource)
            }
        }
    }

    /**
     * Sends the super-like with the card's current name and a fixed greeting. The reply reaches
     * onSuperLikeResult through sendSuperLikeLiveData, and the click is reported with ext1 2.
     */
    private fun sendSuperLike() {
        superLikeModel.sendSuperLike(
            userId,
            binding.fileView.currentName,
            "送你一个超级喜欢\n很想认识你",
            1
        )
        EventReporter
            .create()
            .setActionTypeTwo()
            .setResourceKey("near_pilesdk_recPage")
            .setExtInteger1(2)
            .setExtString1(userId.toString())
            .setExtInteger3(likeSource)
            .flush()
    }

    /**
     * The dialog opens when singleChat is true or the new-leave-message flag is set. Otherwise a
     * toast shows, the pay page source is set to 2 and the member centre opens with banner flag 3.
     */
    private fun showLeaveMessageDialog(singleChat: Boolean) {
        if (singleChat || LoginConfigManager.getInstance().hasNewLeaveMsg()) {
            context?.let {
                LeaveMessageDialog(
                    it,
                    singleChat,
                    userId, binding.fileView.currentAvatar
                ).show()
            }
        } else {
            ToastUtils.showToastRes(BaseApplication.getContext(), R.string.c)
            PayPageSource.source = 2
            RouterManager
                .buildPostcard("/module_mine/MemberCenterActivity")
                .withInt("arg_banner_flag", 3)
                .navigation()
        }
    }

    /**
     * baseTitleBar!! needs the base class to have created the title bar and throws if it hasn't.
     * The title is moved beside view k2, aligned to the start and hidden until scrolling begins.
     */
    private fun initTitleBar() {
        immersionBar
            .statusBarDarkFont(true)
            .keyboardMode(32)
            .init()

        val baseTitleBar = baseTitleBar!!
        baseTitleBar.setTitleBarBackgroundColor(com.talreren.common.R.color.s)
        baseTitleBar.hideShadow()
        mBaseView?.apply {
            addShadowView(com.talreren.business.R.drawable.h)
            setPadding(0, 0, 0, 0)
        }

        // The cast needs the title layout to sit in a RelativeLayout.
        val params = baseTitleBar.titleLayout.layoutParams as RelativeLayout.LayoutParams
        // 删除原有的居中规则
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.RIGHT_OF, R.id.k2)
        // 设置左边距
        params.setMarginStart(0)

        // 标题区域
        val titleTextView = baseTitleBar.titleTv
        titleTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        titleTextView.paint.isFakeBoldText = true
        titleTextView.setGone()

        // Only for the current user are the right view's children replaced by the score view,
        // centred, with a 16dp right margin.
        if (isCurrentUser()) {
            val rightView = (baseTitleBar.rightView as RelativeLayout).apply {
                this.removeAllViews()
                this.visibility = View.VISIBLE
            }
            // -2 is WRAP_CONTENT for both sides.
            rightView.addView(profileFillInScoreView, RelativeLayout.LayoutParams(-2, -2).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            val rightParams = baseTitleBar.rightView.layoutParams as RelativeLayout.LayoutParams
            rightParams.rightMargin = dpToPx(16)
            baseTitleBar.rightView.layoutParams = rightParams
        }
    }


    override fun getBindingLayoutId() = R.layout.a

    /**
     * Every button is throttled. The super-like button calls sendSuperLike directly, and the
     * others are routed into onClick.
     */
    override fun bindListener() {
        binding.imageViewFive.throttleClick { sendSuperLike() }
        binding.imageViewThree.throttleClick { this.onClick(it) }
        binding.imageViewFour.throttleClick { this.onClick(it) }
        binding.drawableTextViewTwo.throttleClick { this.onClick(it) }
        binding.imageViewOne.throttleClick { this.onClick(it) }
        binding.drawableTextViewThree.throttleClick { this.onClick(it) }
        binding.imageViewTwo.throttleClick { this.onClick(it) }
        // Each bar button's word (below it) shows and hides with the button.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            for ((button, word) in listOf(binding.imageViewFour to R.id.n1_word, binding.imageViewFive to R.id.z2_word, binding.imageViewThree to R.id.R0_word))
                binding.root.findViewById<View>(word).visibility = button.visibility
        }
        // 上传头像回调
        binding.fileView.setOnShowListener {
            uploadMediaView.setPageSource(5)
            uploadMediaView.showPhotoPopupSimple(sourceType = 16) {
                setOnComplete { task, _ ->
                    if (task.isNotEmpty()) {
                        uploadAvatarModel.upload(task[0], 16)
                    } else ToastUtils.showToastRes(getActivity(), R.string.E)
                }
            }
        }
        ViewsUtil.setOnThrottledClickListener(binding.drawableTextView, object : View.OnClickListener {
            override fun onClick(v: View) {
                this@PreviewFileActivity.onEditProfileClick(v)
            }
        })
        // The card's warning click shows the network error view, and onReload then resets the
        // card.
        binding.fileView.setOnWarningClick {
            showNetErrorView()
        }

        // The title appears once scrolling starts and hides again when the card is back at the
        // top.
        binding.fileView.setScrollListener(object : IScrollListener {
            override fun onScrollIdle() {}
            override fun onScrollStop() {}
            override fun onScrollStart() {
                baseTitleBar?.titleTv?.setVisible()
            }

            override fun onScrollTop() {
                baseTitleBar?.titleTv?.setGone()
            }

            override fun onScrollBottom() {

            }
        })

    }

    override fun init() {
        ActivityManager.getInstance().finishOverflow(PreviewFileActivity::class.java, 1)
        // Must come before registration, because registerBroadcastReceiver uses receiver!!.
        receiver = PreviewFileReceiver(this)
        registerBroadcastReceiver(this)
        // The edit button and the 90dp bottom padding apply only to the current user's own
        // profile.
        binding.drawableTextView.visibility = if (isCurrentUser()) View.VISIBLE else View.GONE
        binding.fileView.getContentLayout().bottomPadding = if (isCurrentUser()) dpToPx(90) else 0
        binding.fileView.setCardType(likeSource)
        // The page's own bars act here; the card's action row (with no listener on this page) stays hidden.
        binding.fileView.findViewById<View>(R.id.bottom_option_binding).setGone()
        initTitleBar()
        // The exposure event is reported only when viewing another user.
        if (!isCurrentUser()) {
            EventReporter
                .create()
                .setActionTypeOne()
                .setResourceKey("near_pilesdk_recPage")
                .setExtInteger1(1)
                .setExtString1(userId.toString())
                .setExtInteger3(likeSource)
                .flush()
        }
    }

    /**
     * All observers are bound to this activity's lifecycle and are attached before the load
     * starts.
     */
    override fun initViewData() {
        superLikeModel.acceptLiveData.observe(this) {
            onSuperLikeAccepted(it)
        }
        superLikeModel.rejectLiveData.observe(this) {
            onSuperLikeRejected(it)
        }


        superLikeModel.sendSuperLikeLiveData.observe(this) {
            onSuperLikeResult(it)
        }

        recommendFileModel.matchInfoLiveData.observe(this) {
            onMatchInfoResult(it)
        }
        // Each call sets the title and score again. Own profile hides the bar and viewOne. For
        // others, like source 7 shows constraintContainer; any other source clears all three
        // buttons and shows one per code in buttonShow: 1 like, 2 super-like, 3 chat. For example,
        // [1, 3] shows like and chat; null, an empty list or unknown codes leave them hidden.
        binding.fileView.setOnAvatarClick {
            baseTitleBar?.titleTv?.text = binding.fileView.currentName
            showProfileFillInScore(binding.fileView.getProfileFillInScore())
            if (isCurrentUser()) {
                binding.linearContainer.setGone()
                binding.viewOne.setGone()
            } else {
                binding.viewOne.setVisible()
                if (likeSource != 7) {
                    binding.linearContainer.setVisible()
                    val  buttonShow = binding.fileView.getButtonShow()
                    ("buttonShow: ").plus(buttonShow)
                    binding.imageViewFour.setGone()
                    binding.imageViewFive.setGone()
                    binding.imageViewThree.setGone()
                    if (buttonShow != null && buttonShow.size > 0) {
                        for (showType in buttonShow) {
                            when (showType) {
                                1 -> binding.imageViewFour.setVisible()
                                2 -> binding.imageViewFive.setVisible()
                                3 -> binding.imageViewThree.setVisible()

                            }
                        }
                    }


                } else {
                    binding.linearContainer.setGone()
                    binding.constraintContainer.setVisible()
                }
            }
        }
        uploadAvatarModel.uploadResult.observe(this) {
            onUploadAvatarStatus(it)
        }
        singleChatCheckModel.leaveMessageLiveData.observe(this) {
            onLeaveMessageResult(it)
        }
        // 加载资料
        // The card's ON_RESUME (posted by resume) is queued before the request starts, so a quick reply still finds
        // the card resumed and its loaded callback above runs.
        binding.fileView.resume()
        // Loading starts only after resume, as the comment above explains.
        binding.fileView.setFileIdAndLoad(userId)
        if (isCurrentUser()) {
            EventReporter.create()
                .setResourceKey("near_me_profilepreviewpage")
                .setExtInteger1(1)
                .setActionTypeOne()
                .setExtInteger2(0)
                .flush()
        }
    }

    /**
     * Chat reports ext1 8 and opens the IM chat page from the top activity. imageViewFour sends a
     * like through startChat, and the two reject views and two accept views call the matching
     * model method. Any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.imageViewThree -> {
                EventReporter
                    .create()
                    .setActionTypeTwo()
                    .setResourceKey("near_pilesdk_recPage")
                    .setExtInteger1(8)
                    .setExtString1(userId.toString())
                    .setExtInteger3(likeSource)
                    .flush()
                (RouterManager.getProvider("/module_message/provider/IMProvider") as IIMProvider?)?.startChatPage(
                    ActivityManager.getInstance().topBaseActivity,
                    userId
                )
            }

            binding.imageViewFour -> {
                startChat()
            }
            binding.drawableTextViewTwo, binding.imageViewOne -> {
                superLikeModel.superLikeReject(userId)
            }
            binding.drawableTextViewThree, binding.imageViewTwo -> {
                superLikeModel.superLikeAccept(userId)
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, while receiverContext is still set.
        unregisterBroadcastReceiver(this)
        super.onDestroy()
    }

    /**
     * Called by PreviewFileReceiver when the test-status broadcast arrives; it resets the card.
     */
    @Action
    fun psyChangeRefreshCurrentAndNext() {
        binding.fileView.reset()
    }

    override fun onPause() {
        super.onPause()
        // Refreshes the card after the base pause; onResume resumes it again.
        binding.fileView.refresh()
    }

    override fun onReload() {
        super.onReload()
        binding.fileView.reset()
    }

    override fun onResume() {
        super.onResume()
        binding.fileView.resume()
    }

    /**
     * Asks for match info for the page's userId, and the reply goes to onMatchInfoResult. The same
     * bundle, with localAddLike true and status_id 3, is broadcast under two actions.
     */
    override fun onLikeSuccess(targetId: Long, response: LikeEntity?) {
        recommendFileModel.loadMatchInfo(userId)
        val b = Bundle()
        b.putBoolean("localAddLike", true)
        b.putLong("user_id", targetId)
        b.putInt("status_id", 3)
        BroadcastUtil.sendBroadcasts(context, b, "action_update_mine_like")
        BroadcastUtil.sendBroadcasts(context, b, "preview_file_activity_option_like")
    }

    /**
     * Only a failed click is reported; no message is shown here.
     */
    override fun onLikeError(code: String?, message: String?) {
        RecommendUtil.reportClick(userId, false)
    }

    /**
     * The context is stored even when it is null. A null context registers nothing, and unregister
     * then skips the manager. receiver!! throws unless init created the receiver first.
     */
    fun registerBroadcastReceiver(context: Activity?) {
        this.receiverContext = context
        if (context == null) return
        val filter = IntentFilter().apply {
            addAction("psy_test_status_change")
        }
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver!!, filter)
    }

    /**
     * The argument is not read; the stored context is used. The receiver is cleared in every case,
     * so a second call does nothing.
     */
    fun unregisterBroadcastReceiver(context: Any?) {
        val registeredContext = this.receiverContext
        if (registeredContext != null) {
            receiver?.let {
                LocalBroadcastManager.getInstance(registeredContext)
                    .unregisterReceiver(it)
            }
        }
        receiver = null
    }
}
