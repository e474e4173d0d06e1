/*
 * Runs the screen where the signed-in user edits their own profile. It loads one
 * RecommendFileEntity through MyProfileEditViewModel, and each successful load rebinds every
 * section: fill progress, basic info and avatar, personal info list, bio, multi-angle photos,
 * daily life, Q&A and IP location. The profile is loaded again after a nickname change, an avatar
 * upload, a save from the daily-life editor, story refresh signals, and the five local broadcasts
 * the inner receiver listens for. An optional intent extra picks a section; after the first load
 * the scroll view jumps to it. The receiver is registered in bindListener and unregistered in
 * onDestroy.
 */
package com.talreren.near.mine.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.talreren.annotation.BroadcastUtil
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.ActivityManager
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.DateUtils
import com.talreren.base.util.DensityUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.PreferenceUtil
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.business.account.AccountManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.entity.profile.PersonalInfoModuleEntity
import com.talreren.business.entity.profile.PhotoLabelEntity
import com.talreren.business.entity.profile.PhotoModuleEntity
import com.talreren.business.entity.profile.RecommendFileEntity
import com.talreren.business.media.upload.BusinessUploadAvatarModel
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.business.media.upload.clearMatisseSelection
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IMineProvider
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ext.addShadowView
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.formatDoublePlain
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.widget.BoldTextView
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityMyProfileEditBinding
import com.talreren.near.mine.dialog.MineLabelDialog
import com.talreren.near.mine.multiaspect.entity.MineMultiFaceEditThumbEntity
import com.talreren.near.mine.multiaspect.viewmodel.MineMultiFaceViewModel
import com.talreren.near.mine.my_daily.MyDailyEditActivity
import com.talreren.near.mine.personal_info.dialog.ProfileCompleteWindowActivity
import com.talreren.near.mine.profile.adapter.ProfileInfoAdapter
import com.talreren.near.mine.profile.dialog.EditNickNameDialog
import com.talreren.near.mine.profile.viewmodel.MyProfileEditViewModel
import com.talreren.near.mine.profile.widget.bindAboutMyself
import com.talreren.near.mine.profile.widget.bindBasicModule
import com.talreren.near.mine.profile.widget.bindDailyGroup
import com.talreren.near.mine.profile.widget.bindIpAddress
import com.talreren.near.mine.profile.widget.bindMultiaspectModule
import com.talreren.near.mine.profile.widget.bindPsyTestModule
import com.talreren.near.mine.profile.widget.bindQaGroup
import com.talreren.near.mine.qa.MyQAActivity
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.verticalPadding

/**
 * desc   : 编辑我的资料
 */
@Route(path = "/module_mine/MyProfileEditActivity")
class MyProfileEditActivity : BaseTitleBindingActivity<ActivityMyProfileEditBinding>() {

    /**
     * Built directly by its constructor on first access, not through a ViewModel provider. Its
     * entityLiveData drives every rebind, and the click handler also reads the guide queue from
     * its current value.
     */
    private val viewModel: MyProfileEditViewModel by lazy {
        MyProfileEditViewModel()
    }

    /**
     * Uploads and deletes multi-angle photos. Its results arrive at onStoryResource and
     * onMultiFaceResource, and both send the broadcast that makes this screen reload.
     */
    private val mineMultiFaceViewModel: MineMultiFaceViewModel by lazy {
        MineMultiFaceViewModel()
    }

    /**
     * Obtained through the activity-scoped viewModels() delegate. It uploads the avatar picked
     * from the basic module, and onAvatarUploadResource handles the result.
     */
    private val avatarViewModel: BusinessUploadAvatarModel by viewModels()

    /**
     * Section to jump to after the first load, read from the "edittext_page_special_pos" extra. 0
     * disables the jump; scrollToSection handles 1 to 6.
     */
    private var specialPos = 0
    /**
     * Read from the "source" extra. It is passed to every profile load and to the per-resume
     * statistics report.
     */
    private var source: Int = 0
    /**
     * Set once the automatic scroll has been posted, so later reloads do not scroll the user away
     * again. Redirects from section 5 bypass it.
     */
    private var scrollScheduled = false

    /**
     * Created lazily with the activity context. updatePersonalInfo refills it, and its item clicks
     * are handled in bindListener.
     */
    private val mAdapter: ProfileInfoAdapter by lazy {
        ProfileInfoAdapter(context)
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Only the daily-life editor is launched through it, and its result
     * goes to onActivityResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)

    /**
     * One picker instance serves both the avatar flow and the multi-angle photo flow. Page source
     * and crop listener are set on it per use, so a setting from one flow stays until the other
     * flow replaces it.
     */
    private val uploadMediaView = NearUploadMediaView(this)

    /**
     * Created in bindListener before registration, and set back to null when it is unregistered.
     */
    private var receiver: ProfileUpdateReceiver? = null
    /**
     * Context the receiver was registered with. Unregistering reuses it so it reaches the same
     * LocalBroadcastManager instance.
     */
    private var receiverContext: Context? = null

    class ProfileUpdateReceiver(private val activity: MyProfileEditActivity) : BroadcastReceiver() {
        /**
         * Each action is checked on its own, and any of the five calls updateData for a
         * non-initial reload. These strings must match the IntentFilter built in
         * registerUpdateReceiver, or the broadcast never arrives here.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("update_my_story_success" == intent?.action) {
                activity.updateData()
            }
            if ("about_me_update_success" == intent?.action) {
                activity.updateData()
            }
            if ("face_certification_complete" == intent?.action) {
                activity.updateData()
            }
            if ("personal_info_update" == intent?.action) {
                activity.updateData()
            }
            if ("update_my_answer_successfully" == intent?.action) {
                activity.updateData()
            }
        }
    }

    /**
     * Reused on every scroll event as the output buffer for getLocalVisibleRect, so no Rect is
     * allocated while scrolling.
     */
    private val visibleRect = Rect()
    /**
     * Makes the exposure event fire once each time the psychology-test card enters view. It is
     * cleared when the card leaves, so scrolling it back in reports again.
     */
    private var exposureReported = false

    override fun getBindingLayoutId(): Int {
        return R.layout.n
    }

    override fun init() {
        // Passes this class and a limit of 1 to ActivityManager.finishOverflow. The extras read
        // below are later used by loadProfile and the scroll logic.
        ActivityManager.instance.finishOverflow(MyProfileEditActivity::class.java, 1)
        initTitleBar()
        specialPos = intent.getIntExtra("edittext_page_special_pos", 0)
        source = intent.getIntExtra("source", 0)
    }

    override fun bindListener() {
        // The receiver must exist before registerUpdateReceiver runs, because registration
        // silently skips a null receiver.
        receiver = ProfileUpdateReceiver(this)
        registerUpdateReceiver(this)

        mAdapter.setOnItemClickListener { i, itemEntity ->
            if (ActivityManager.instance.isTopActivity(ProfileCompleteWindowActivity::class.java)) return@setOnItemClickListener
            if (itemEntity.itemType == 7) {//昵称的快速编辑
                editNickNameClick(itemEntity.itemValueStr ?: "")
            } else {
                // Copies the server's guide queue and moves the tapped type to the front. Example:
                // queue [3,5,9] and a tap on 5 gives [5,3,9]; a tap on 11 gives [11,3,5,9].
                val list = arrayListOf<Int>()
                viewModel.entityLiveData.value?.data?.personalInfoModule?.fillInGuideQueue?.let { list.addAll(it) }
                if (list.contains(itemEntity.itemType)) {
                    list.remove(itemEntity.itemType)
                }
                list.add(0, itemEntity.itemType)

                // The window receives the reordered queue plus one-element lists holding the
                // tapped item's label and value. Source is 1 only when more than one type is
                // queued.
                RouterManager.buildPostcard("/module_mine/ProfileCompleteWindowActivity")
                    .withIntegerArrayList("data", list)
                    .withStringArrayList("content", arrayListOf(itemEntity.itemValue))
                    .withStringArrayList("value", arrayListOf(itemEntity.itemValueStr))
                    .withInt("source", if (list.size > 1) 1 else 0)
                    .withTransition(R.anim.a, 0)
                    .navigation(this@MyProfileEditActivity)

                EventReporter.create()
                    .setActionTypeTwo()
                    .setResourceKey("near_me_editpage")
                    .setExtInteger1(8)
                    .setExtString1(itemEntity.itemType.toString())
                    .flush()
            }
        }
        mBinding.nsvHeader.setOnScrollChangeListener { view: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int ->
            if (mBinding.psyTest.root.getLocalVisibleRect(visibleRect)) {
                if (!exposureReported) {
                    // Extra string 2 means a psychology exam result is cached; 1 means none.
                    EventReporter.create()
                        .setActionTypeOne()
                        .setResourceKey("near_me_editpage")
                        .setExtInteger1(14)
                        .setExtString1(if (MyBasicProfileCache.instance.hasPsychExamResult()) "2" else "1")
                        .flush()

                    // The soul-assessment exposure is reported only for users without an exam
                    // result.
                    if (!MyBasicProfileCache.instance.hasPsychExamResult()) {
                        EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_common_soulassessment")
                            .setExtInteger1(1)
                            .setExtString1("2")
                            .flush()
                    }

                    exposureReported = true
                }
            } else {
                exposureReported = false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViewData() {
        // Starts the first load with isInit true before the observers are attached. LiveData
        // delivers its latest value when an observer becomes active, so a result posted earlier is
        // not lost.
        loadProfile(true)

        mBinding.head.root.setCornerRadius(16.dpToFloat())
        // FixOOBLinearLayoutManager takes the activity, and the divider is also drawn after the
        // last row.
        mBinding.personalInfo.personalInfoList.apply {
            layoutManager = FixOOBLinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            adapter = mAdapter
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .sizeResId(R.dimen.a)
                    .colorResId(R.color.j)
                    .showLastDivider()
                    .build()
            )
        }

        // Each stream has its own handler. Only entityLiveData rebinds the page; the others show
        // feedback and trigger reloads.
        avatarViewModel.uploadResult.observe(this) { onAvatarUploadResource(it) }
        mineMultiFaceViewModel.deleteResult.observe(this) { onMultiFaceResource(it) }
        mineMultiFaceViewModel.photoSaveResult.observe(this) { onStoryResource(it) }
        viewModel.entityLiveData.observe(this) { onProfileResource(it) }
        viewModel.updateItemLiveData.observe(this) { onNicknameResource(it) }
        viewModel.updateStoryLiveData.observe(this) { onRefreshResource(it) }
    }

    private fun onPreviewClick(v: View) {
        // Opens the preview of the current user's own card, identified by AccountManager's userId.
        RouterManager.buildPostcard("/module_recommend/recommend/PreviewFileActivity")
            .withLong("_id_", AccountManager.instance.userId)
            .navigation()

        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_me_editpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(2)
            .uploadNow()
    }

    @Action
    fun updateData() {
        loadProfile(false)
    }

    private fun loadProfile(isInit: Boolean) {
        // isInit is true only for the first load from initViewData; every refresh passes false.
        viewModel.loadMyProfileEditEntity(isInit, source)
    }

    /**
     * Handles the result of a multi-angle photo save. On success it sends
     * "update_my_story_success", which this activity's own receiver catches and turns into a
     * reload.
     */
    private fun onStoryResource(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> LoadingManager.showLoadingResId(activity, R.string.j1, false)
            Status.BUSINESS_ERROR,
            Status.ERROR -> {
                LoadingManager.dismissLoading(activity)
                ToastUtils.showToastRes(activity, R.string.e1)
            }
            Status.SUCCESS -> {
                LoadingManager.dismissLoading(activity)
                BroadcastUtil.sendBroadcastsWithoutExtras(activity, "update_my_story_success")
                ToastUtils.showToastRes(context, R.string.i1)
            }
            else -> {}
        }
    }

    /**
     * LOADING shows the spinner. SUCCESS rebinds every section from the entity and reveals the
     * content after a delay. Any other status shows the content at once and hides the spinner.
     */
    private fun onProfileResource(resource: Resource<RecommendFileEntity>) {
        when (resource.status) {
            Status.LOADING -> LoadingManager.showLoading(context)
            Status.SUCCESS -> {
                resource.data?.apply {
                    // Progress is bound first so the header reflects the new score before the
                    // sections are rebuilt.
                    updateFillProgress(fillInScore)

                    // The first callback is the avatar tap and the second opens face
                    // certification. hasAvatar selects upload type 3 to replace an avatar or 2 to
                    // add a first one.
                    mBinding.head.bindBasicModule(resource.data?.basicModule, { _, hasAvatar ->
                        uploadMediaView.setPageSource(3)
                        // When the crop screen reports back, the picker opens again with cropping
                        // on, and the result goes down the same upload path as below.
                        uploadMediaView.setCropBackListener(object : NearUploadMediaView.CropBackListener {
                            override fun onCropBack() {
                                uploadMediaView.configureAndClick(maxNum = 1, shouldCrop = true) {
                                    setOnComplete { successTask, _ ->
                                        if (successTask.isNotEmpty()) {
                                            // maxNum is 1, so only the first successful item is
                                            // uploaded. An empty result shows the failure toast.
                                            avatarViewModel.upload(successTask[0], if (hasAvatar) 3 else 2)
                                        } else {
                                            ToastUtils.showToastRes(activity, R.string.g1)
                                        }
                                    }
                                }
                            }
                        })

                        // The simple popup gets sourceType 3 or 2 to match the upload type, and
                        // its completion handler mirrors the crop path.
                        uploadMediaView.showPhotoPopupSimple(sourceType = if (hasAvatar) 3 else 2) {
                            setOnComplete { successTask, _ ->
                                if (successTask.isNotEmpty()) {
                                    avatarViewModel.upload(successTask[0], if (hasAvatar) 3 else 2)
                                } else {
                                    ToastUtils.showToastRes(activity, R.string.g1)
                                }
                            }
                        }

                        // Extra int 2 is 5 when an avatar exists and 4 when it does not.
                        UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_me_editpage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(if (hasAvatar) 5 else 4)
                            .uploadNow()
                    }, {
                        // Certification results come back as the "face_certification_complete"
                        // broadcast, which reloads this page.
                        RouterManager.buildPostcard("/module_certification/SenseCertificateActivity").withInt("source", 2).navigation()

                        UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_me_editpage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(3)
                            .uploadNow()
                    })

                    // Besides filling the list, this may open the quick-edit window, at most once
                    // a day; see showQuickEditPersonalInfo.
                    updatePersonalInfo(personalInfoModule)

                    // 关于我
                    mBinding.aboutMyself.bindAboutMyself(bioModule) { _, content ->
                        RouterManager.buildPostcard("/module_mine/AboutMeEditActivity")
                            .withInt("page_type", 8)
                            .navigation()
                        // Extra int 2 is 2 for an empty bio and 1 otherwise. The editor reports
                        // back through "about_me_update_success".
                        UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_me_editpage")
                            .withAccessPoint(3)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(if (content.isEmpty()) 2 else 1)
                            .uploadNow()
                    }

                    // 多角度照片
                    photoModule?.let {
                        // When photoModule is null the multi-angle section is not rebound and
                        // keeps its previous content.
                        updateMineMultispectLayout(it)
                    }

                    // 日常生活
                    mBinding.llDailyRecommend.bindDailyGroup(dailyModule) { _, notAuthed ->
                        val intent = Intent(context, MyDailyEditActivity::class.java)
                        // Passes the current dailies, or an empty list when there are none or the
                        // module is missing, so the editor always gets a list extra.
                        intent.putExtras(bundleOf("my_daily_list_from_my_profile_edit_activity" to (dailyModule?.dailies?.takeIf { it.isNotEmpty() } ?: emptyList<String>())))
                        // Launched through resultLauncher, so returning with RESULT_OK can reload
                        // the page in onActivityResult.
                        resultLauncher.launch(intent)
                        UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_me_editpage")
                            .withAccessPoint(6)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(if (notAuthed) 2 else 1)
                            .uploadNow()
                    }

                    // 我的自问自答
                    mBinding.qaGroup.bindQaGroup(qaModule) { _, notAuthed ->
                        val intent = Intent(context, MyQAActivity::class.java)
                        // Started without a result callback. Changes come back through the
                        // "update_my_answer_successfully" broadcast.
                        startActivity(intent)
                        UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_me_editpage")
                            .withAccessPoint(7)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(if (notAuthed) 2 else 1)
                            .uploadNow()
                    }

                    // IP属地
                    mBinding.ipAddress.bindIpAddress(placeModule) {
                        // The dialog only informs: it cannot be cancelled or closed by touching
                        // outside, and its one button just dismisses it.
                        ZADialogUtils.with(activity)
                            .setTitle(R.string.a0)
                            .setMessage(R.string.Z)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setNegativeButton(R.string.R)
                            .setNegativeListener { dialog, which -> dialog.dismiss() }
                            .setShowCloseButton(false)
                            .show()
                    }

                    // Shows an empty ID when the basic module or its user is missing.
                    mBinding.publicWidget1.text = "ID：${basicModule?.user?.userId ?: ""}"

                    // Asked on every successful load, but scrollScheduled lets only the first one
                    // post a scroll.
                    scheduleScroll(specialPos, this, false)

                    // On success the content appears 100 ms after binding. The error branch below
                    // shows it immediately.
                    lifecycleScope.launchDelayed(100L) {
                        mBinding.contentLayout.visibility = View.VISIBLE
                    }
                }

                // Dismissed even when data is null, so the spinner never stays after a SUCCESS.
                LoadingManager.dismissLoading(context)
            }

            else -> {
                mBinding.contentLayout.visibility = View.VISIBLE
                LoadingManager.dismissLoading(context)
            }

        }
    }

    /**
     * On success it shows the server's message, reloads, and broadcasts "update_my_nickname". That
     * action is not in this screen's own filter, so it does not cause a second reload here.
     */
    private fun onNicknameResource(resource: Resource<ZAResponse.Data?>) {
        when (resource.status) {
            Status.SUCCESS -> {
                ToastUtils.showToastText(activity, resource.data?.msg)
                loadProfile(false)
                BroadcastUtil.sendBroadcastsWithoutExtras(this, "update_my_nickname")
            }
            else -> {}
        }
    }

    private fun onRefreshResource(resource: Resource<ZAResponse.Data?>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // Any success from updateStoryLiveData reloads the profile; other statuses are
                // ignored.
                loadProfile(false)
            }
            else -> {}
        }
    }

    /**
     * Every status other than LOADING and SUCCESS, errors included, dismisses the spinner and
     * shows the failure toast.
     */
    private fun onAvatarUploadResource(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> LoadingManager.showLoadingResId(activity, R.string.j1)
            Status.SUCCESS -> {
                LoadingManager.dismissLoading(activity)
                ToastUtils.showToastRes(activity, R.string.h1)
                loadProfile(false)
                // Sent after the reload is requested, for other screens; this activity does not
                // listen for this action.
                BroadcastUtil.sendBroadcastsWithoutExtras(context, "upload_avatar_success")
            }
            else -> {
                LoadingManager.dismissLoading(activity)
                ToastUtils.showToastRes(activity, R.string.g1)
            }
        }
    }

    /**
     * A successful delete only sends "update_my_story_success". The reload then comes through this
     * activity's receiver.
     */
    private fun onMultiFaceResource(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> LoadingManager.showLoading(context)
            Status.SUCCESS -> {
                LoadingManager.dismissLoading(context)
                BroadcastUtil.sendBroadcastsWithoutExtras(activity, "update_my_story_success")
            }
            Status.BUSINESS_ERROR,
            Status.ERROR -> LoadingManager.dismissLoading(context)
            else -> {}
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // 未带回数据或未要求跳过时刷新
            if (result.data?.getBooleanExtra("should_update_mine_profile_activity_data", true) != false) {
                loadProfile(false)
            }
        }
    }

    private fun scheduleScroll(pos: Int, entity: RecommendFileEntity, isSizeChanged: Boolean) {
        // 0 means no target section, so nothing is posted.
        if (pos == 0) return

        // Example: specialPos 5 posts once and sets the flag. Inside scrollToSection, a redirect
        // such as scheduleScroll(1, entity, true) posts again despite the flag, while later
        // profile loads are ignored.
        if (!scrollScheduled || isSizeChanged) {
            scrollScheduled = true
            // The 50 ms delay lets the freshly bound sections lay out before their screen
            // positions are read.
            mBinding.nsvHeader.postDelayed({
                scrollToSection(pos, entity)
            }, 50L)
        }
    }

    private fun scrollToSection(pos: Int, entity: RecommendFileEntity) {
        // Holds x and y of the chosen section on screen. Only index 1, the y value, is used below.
        val positions = IntArray(2)
        when (pos) {
            1 -> mBinding.aboutMyself.aboutMeLayout.getLocationOnScreen(positions)
            2 -> mBinding.mineMultiaspect.multiaspectLayout.getLocationOnScreen(positions)
            3 -> mBinding.llDailyRecommend.dailyLayout.getLocationOnScreen(positions)
            4 -> mBinding.qaGroup.qaLayout.getLocationOnScreen(positions)
            5 -> {
                // 依次定位到第一个未完善的模块
                val avatar = entity.basicModule?.user?.avatar
                // Sections are redirected only when an avatar is set. The checks run in a fixed
                // order and the first match wins.
                if (!avatar.isNullOrEmpty()) {
                    val bio = entity.bioModule?.bio

                    if (bio.isNullOrEmpty()) {
                        scheduleScroll(1, entity, true)
                    } else if (entity.photoModule?.photos?.filterNotNull()?.size == 0) {
                        scheduleScroll(2, entity, true)
                    } else if (entity.dailyModule?.dailies.isNullOrEmpty()) {
                        scheduleScroll(3, entity, true)
                    } else if (entity.photoModule?.photos?.filterNotNull()?.size == 1) {
                        scheduleScroll(2, entity, true)
                    } else if (entity.qaModule?.qas.isNullOrEmpty()) {
                        scheduleScroll(4, entity, true)
                    } else if (entity.photoModule?.photos?.filterNotNull()?.size?.let { it < 4 } == true) {
                        scheduleScroll(2, entity, true)
                    }
                }
            }

            6 -> mBinding.personalInfo.personalInfoLayout.getLocationOnScreen(positions)
            else -> {}
        }

        // Subtracts 160 dp from the section's screen y and scrolls the NestedScrollView to that
        // absolute offset.
        val y = positions[1] - DensityUtils.dpToPx(context, 160f)
        mBinding.nsvHeader.scrollTo(0, y)
    }

    private fun selectMineMultiFacePhoto(multiModuleEntity: PhotoModuleEntity, existPosition: Int, photoType: Int, reportFlag: Boolean) {
        // Picked images skip the normal upload and come here. The picker selection is cleared, and
        // the images become thumbnails for the multi-face upload.
        val listener = object : NearUploadMediaView.LocalImageInterceptListener {
            override fun onImagesIntercepted(imgs: List<String>) {
                clearMatisseSelection()

                // Only the first image is marked selected as the cover. Every thumbnail carries
                // the tapped slot index and the chosen label code.
                val uploadThumbs = imgs.mapIndexed { idx, path ->
                    //第一张设置为封面
                    MineMultiFaceEditThumbEntity(
                        path,
                        isSelected = idx == 0,
                        photoPosition = existPosition,
                        labelCode = photoType
                    )
                }
                mineMultiFaceViewModel.uploadPhoto(uploadThumbs.toMutableList())
            }
        }
        if (reportFlag) {
            // With reporting, the popup gets sourceType slot plus 8. Example: slot 2 gives 10, and
            // the report below sends extra int 3.
            uploadMediaView.showPhotoPopup(listener, maxNum = 1, sourceType = existPosition + 8, shouldCrop = false)
        } else {
            uploadMediaView.configureAndClick(listener, maxNum = 1, shouldCrop = false)
        }
        if (reportFlag) {
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_me_editpage")
                .withAccessPoint(4)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(existPosition + 1)
                .uploadNow()
        }
    }

    private fun initTitleBar() {
        setTitle(R.string.t0)
        // Everything below needs a title bar. rightView and its layout params are cast to
        // RelativeLayout types, so a different container would throw ClassCastException.
        baseTitleBar?.let {
            it.setTitleBarBackgroundColor(com.talreren.common.R.color.s)
            it.hideShadow()
            mBaseView?.addShadowView(com.talreren.business.R.drawable.h)
            mBaseView?.setPadding(0, 0, 0, 0)
            it.setTitleTextColor(R.color.d)
            it.titleTv.apply {
                textSize = 18f
                paint.isFakeBoldText = true
            }
            val layout = it.rightView as RelativeLayout
            // Any existing views in the right slot are removed so only the preview button remains.
            layout.removeAllViews()
            layout.visibility = View.VISIBLE

            val textView = BoldTextView(layout.context)
            textView.textColorResource = R.color.n
            textView.backgroundResource = R.drawable.Z
            textView.horizontalPadding = 16.dpToPx()
            textView.verticalPadding = 9.dpToPx()
            textView.gravity = Gravity.CENTER
            textView.setText(R.string.j)

            // Throttled so quick repeated taps do not open the preview several times.
            ViewsUtil.setOnThrottledClickListener(textView) { view -> onPreviewClick(view) }

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            layout.addView(textView, layoutParams)

            val rparams = it.rightView.layoutParams as RelativeLayout.LayoutParams
            rparams.rightMargin = 16.dpToPx()
            it.rightView.layoutParams = rparams
        }
    }

    private fun updateMineMultispectLayout(photoModuleEntity: PhotoModuleEntity) {
        // 多角度照片
        mBinding.mineMultiaspect.bindMultiaspectModule(photoModuleEntity.fillInPhotoTips, photoModuleEntity.photos, photoModuleEntity.photoLabels) { clickIndex, selectPhotoType, isDelete ->
            if (!isDelete) {//更改或者上传照片
                val code =
                    if (selectPhotoType == -1) {
                        // With -1, the label at the tapped slot supplies the code when the label
                        // list is long enough. Example: 3 labels and slot 2 use labels[2].code; 3
                        // labels and slot 3 keep -1; a null label gives 0.
                        if (photoModuleEntity.photoLabels.isNullOrEmpty() || (photoModuleEntity.photoLabels?.size ?: 0) < clickIndex + 1) selectPhotoType else photoModuleEntity.photoLabels?.get(clickIndex)?.code ?: 0
                    } else {
                        selectPhotoType
                    }


                // Slot 3 is the label slot: it first asks for a label, and the other slots go
                // straight to the picker.
                if (clickIndex != 3) {//非标签位直接选择照片
                    selectMineMultiFacePhoto(photoModuleEntity, clickIndex, code, true)
                } else {
                    val dialog = MineLabelDialog(context)
                    dialog.show()
                    val labels = arrayListOf<PhotoLabelEntity>()
                    // Only labels from index 3 onward are offered. With fewer than four labels the
                    // dialog still shows, but it gets no labels and no selection handler.
                    if (!photoModuleEntity.photoLabels.isNullOrEmpty() && (photoModuleEntity.photoLabels?.size ?: 0) >= 4) {
                        for (i in 3 until (photoModuleEntity.photoLabels!!.size)) {
                            photoModuleEntity.photoLabels?.get(i)?.let { labels.add(it) }
                        }
                        dialog.setLabels(labels)
                        dialog.onLabelSelected = { label ->
                            dialog.dismiss()
                            selectMineMultiFacePhoto(photoModuleEntity, clickIndex, label?.code ?: 0, true)
                        }
                    }
                }
            } else {
                // Deletes by slot index. The result is handled in onMultiFaceResource.
                mineMultiFaceViewModel.deleteMultiFace(clickIndex)
            }
        }
    }

    private fun updatePersonalInfo(module: PersonalInfoModuleEntity?) {
        // A null module leaves the list untouched. An empty item list hides the block, while the
        // quick-edit check still runs.
        module?.let {
            if (CollectionUtils.isNotEmpty(it.itemList)) {
                mAdapter.replaceItems(it.itemList)
                mBinding.personalInfo.personalInfoContent.setVisible()
            } else {
                mBinding.personalInfo.personalInfoContent.setGone()
            }
            showQuickEditPersonalInfo(it.fillInGuideQueue)
        }
    }

    private fun showQuickEditPersonalInfo(fillInGuideQueue: ArrayList<Int>?) {
        // The key joins the user id with a fixed suffix, so each account is tracked separately.
        // Once a window has been shown, it is skipped for the rest of the same day.
        if (DateUtils.isSameDayMillis(
                PreferenceUtil.getLong(
                    this, "${AccountManager.instance.userId}" + "show_quick_edit_personal_info",
                    0
                ),
                System.currentTimeMillis()
            )
        ) {
            return
        }
        RouterManager.buildPostcard("/module_mine/ProfileCompleteWindowActivity")
            .withIntegerArrayList("data", fillInGuideQueue)
            .withTransition(R.anim.a, 0)
            .withInt("source", 1)
            .navigation(this)
        // The timestamp is stored right after navigation, so later reloads that day do not open
        // the window again.
        PreferenceUtil.putValue(
            this, "${AccountManager.instance.userId}" + "show_quick_edit_personal_info",
            System.currentTimeMillis()
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateFillProgress(fillInScore: Double) {
        mBinding.apply {
            // Example: 5.5 shows "5.5%" and sets the bar to 12, because any score above 0 up to 12
            // is raised to 12. 40.7 sets 40, and 0 sets 0 with the zero-score color.
            uploadHint.text = "${fillInScore.formatDoublePlain()}%"
            // The "add" hint is hidden once the score reaches 100.
            tvClickAdd.visibility = if (fillInScore >= 100) View.GONE else View.VISIBLE
            uploadHint.textColorResource = if (fillInScore <= 0) R.color.h else R.color.n
            progressBar.progress = if (fillInScore > 0 && fillInScore <= 12) 12 else fillInScore.toInt()
        }
    }

    private fun checkFileChange() {
        // Rebinds the psychology-test card from the cached exam flag. Because it is called from
        // onResume, a result gained elsewhere shows on return.
        mBinding.psyTest.bindPsyTestModule(MyBasicProfileCache.instance.hasPsychExamResult()) {
            EventReporter.create()
                .setActionTypeTwo()
                .setResourceKey("near_me_editpage")
                .setExtInteger1(15)
                .setExtString1(if (MyBasicProfileCache.instance.hasPsychExamResult()) "2" else "1")
                .flush()

            if (!MyBasicProfileCache.instance.hasPsychExamResult()) {
                EventReporter.create()
                    .setActionTypeTwo()
                    .setResourceKey("near_common_soulassessment")
                    .setExtInteger1(2)
                    .setExtString1("2")
                    .flush()
            }

            // The provider is looked up at click time. If the lookup gives null, no tab is opened.
            val provider = RouterManager.buildPostcard("/module_mine/provider/MineProvider")
                .navigation() as IMineProvider?
            provider?.openTab(context, 2)

        }
    }

    override fun onResume() {
        super.onResume()
        // Reports edit statistics on every resume, not just the first, using the source extra.
        viewModel.reportEditStatistics(source)
        checkFileChange()
    }

    private fun editNickNameClick(nickName: String) {
        EditNickNameDialog.newInstance(nickName)
            .setCallback { newNickName ->
                if (nickName != newNickName) {
                    viewModel.updateProfileItem(7, newNickName)
                }
            }.showDialog(supportFragmentManager)
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_me_editpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(6)
            .uploadNow()
    }

    override fun onBackPressed() {
        // The event is reported before super, while the activity is still running.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_me_editpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(1)
            .uploadNow()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters with the context stored at registration, so the receiver stops calling
        // updateData once this activity is destroyed.
        unregisterUpdateReceiver(this)
    }

    private fun registerUpdateReceiver(activity: Activity?) {
        // The context is stored before the null check, so unregistering later sees null and does
        // nothing.
        receiverContext = activity
        if (activity == null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("update_my_story_success")
        filter.addAction("about_me_update_success")
        filter.addAction("face_certification_complete")
        filter.addAction("personal_info_update")
        filter.addAction("update_my_answer_successfully")
        receiver?.let {
            LocalBroadcastManager.getInstance(activity).registerReceiver(it, filter)
        }
    }

    private fun unregisterUpdateReceiver(target: Any?) {
        val registeredContext = receiverContext
        if (registeredContext != null) {
            receiver?.let {
                // Uses the same LocalBroadcastManager instance the receiver was registered with.
                // The receiver field is then cleared, whether or not a context was stored.
                LocalBroadcastManager.getInstance(registeredContext).unregisterReceiver(it)
            }
        }
        receiver = null
    }
}
