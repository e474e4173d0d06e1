/*
 * Lets the user edit their dailies, which are grouped by label. The screen is a BindingAdapter
 * list of Daily entries followed by local rows. editDailyContent holds one display entry per label
 * code and is kept in step with that list. Loaded data comes from MyDailyViewModel through
 * myDailyEditLiveData. A label list returned by MyDailyLabelEditActivity rebuilds both the list
 * and the map, and deletions arrive by local broadcast. Saving hands the adapter items to the view
 * model, and uploadProgressLiveData drives the progress dialog and the final exit. Every exit goes
 * through finish(), which returns RESULT_OK with a flag telling the caller whether profile data
 * must be reloaded.
 */
package com.talreren.near.mine.my_daily

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.broadcast.Action
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.compat.MapWrapper
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.common.binding.BindingAdapter
import com.talreren.common.framework.network.api.Status
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.widget.BoldTextView
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityEditMyDailyBinding
import com.talreren.near.mine.my_daily.adapter.MyDailyEditBindingListener
import com.talreren.near.mine.my_daily.dialog.EditDailyDialog
import com.talreren.near.mine.my_daily.entity.Daily
import com.talreren.near.mine.my_daily.entity.DailyEditContentEntity
import com.talreren.near.mine.my_daily.entity.Image
import com.talreren.near.mine.my_daily.entity.MyDailyEditLocalItemEntity
import com.talreren.near.mine.my_daily.entity.UserLabel
import com.talreren.near.mine.my_daily.viewmodel.MyDailyViewModel
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.verticalPadding

/**
 * 编辑迷你日记页
 */
@Route(path = "/module_mine/MyDailyEditActivity")
class MyDailyEditActivity : BaseTitleBindingActivity<ActivityEditMyDailyBinding>() {
    // 编辑迷你日记内容
    // map key ：日记类型唯一标识（code）
    // map value：展示的日记内容
    private val editDailyContent: LinkedHashMap<Int, DailyEditContentEntity> =
        LinkedHashMap<Int, DailyEditContentEntity>()

    /**
     * Its items list mixes Daily entries with MyDailyEditLocalItemEntity rows. The code below
     * keeps a type 3 row last and, whenever some daily has images, a type 2 row directly before
     * it.
     */
    lateinit var adapter: BindingAdapter
    lateinit var bindingListener: MyDailyEditBindingListener
    /**
     * Set when an upload ends with a non-null fail count, or when a deleted daily had already been
     * saved to the server; finish() hands it back to the caller.
     */
    private var shouldUpdateProfile = false
    /**
     * Read from the launching intent and sent as ext int 10 with the page-view statistics events.
     */
    private var source = 0

    /**
     * Created in init and registered with LocalBroadcastManager; set back to null in onDestroy.
     */
    private var dailyDeleteReceiver: MyDailyEditBroadcastReceiver? = null
    /**
     * The context the receiver was registered with, so that unregistering uses the same one.
     */
    private var receiverContext: Context? = null

    private val viewModel by lazy { MyDailyViewModel() }

    /**
     * Picks local images; their paths come back through the intercept listener set up in
     * openImagePicker.
     */
    private val uploadMediaView = NearUploadMediaView(this)

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this)
    }

    /**
     * The most recent label list returned by the label editor. Each returned list replaces it
     * wholesale and then drives rebuildDailyList.
     */
    private val labels = arrayListOf<UserLabel>()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. The page-view event is reported on every return, whether or not a list
     * came back.
     */
    private val labelEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // A missing extra or a value that is not a list leaves labels and the adapter
                // untouched. An empty list is still applied and reduces the page to the single
                // type 3 row.
                val maps = data?.getSerializableExtra("daily_label_list") as? List<UserLabel>
                maps?.let {
                    labels.clear()
                    labels.addAll(it)
                    rebuildDailyList()
                }
            }
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_me_dailyeditpage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .withExtInt1(0)
                .withExtInt10(source)
                .uploadNow()
        }

    override fun getBindingLayoutId() = R.layout.activity_edit_my_daily

    /**
     * Every exit, including back and a finished upload, reports RESULT_OK; the caller tells the
     * cases apart only by the boolean extra.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra(
            "should_update_mine_profile_activity_data",
            shouldUpdateProfile
        )
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun init() {
        val myDailyList =
            intent.getSerializableExtra("my_daily_list_from_my_profile_edit_activity") as? List<*>
        source = intent.getIntExtra("source", 0)
        // The label editor opens first when type is 1 or when the passed list is present but
        // empty. A missing list gives null, which is not treated as empty, so the page-view event
        // is reported instead.
        if (intent.getIntExtra("type", 0) == 1 || myDailyList?.isEmpty() == true) {
            openLabelEditor()
        } else {
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_me_dailyeditpage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .withExtInt1(0)
                .withExtInt10(source)
                .uploadNow()
        }

        initTitleBar()

        // 删除迷你日记专用广播
        dailyDeleteReceiver = MyDailyEditBroadcastReceiver(this)
        // Only broadcasts sent through LocalBroadcastManager with the delete action reach the
        // receiver; onDestroy undoes this registration.
        registerReceiver5(this)
    }

    override fun initViewData() {
        // The callbacks are positional: edit text, pick images, remove one image, reopen the label
        // editor, and supply the current items.
        bindingListener = MyDailyEditBindingListener(
            { position: Int, oldContent: String? ->
                EditDailyDialog
                    .newInstance(oldContent)
                    .setCallback { newDailyContent ->
                        (adapter.items[position] as? Daily)?.text = newDailyContent
                        // A text edit touches only its own row; the image row never depends on
                        // text, so no local-row update is needed.
                        adapter.notifyItemChanged(position)
                    }
                    .showDialog(supportFragmentManager)
            },
            { position: Int, pictureCount: Int, labelName: String ->
                openImagePicker(position, pictureCount)
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_me_dailyeditpage")
                    .withAccessPoint(4)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtString1(labelName)
                    .uploadNow()
            },
            { dailyPosition: Int, imagePosition: Int ->
                val item = adapter.items[dailyPosition]
                if (item is Daily) {
                    // The image is removed only when the index is in range. updateLocalItems runs
                    // either way, so the type 2 row goes away once the last image in the whole
                    // list is removed.
                    if (item.images?.size!! > imagePosition) {
                        item.images?.removeAt(imagePosition)
                        adapter.notifyItemChanged(dailyPosition)
                    }
                }
                updateLocalItems()
            },
            {
                // Before reopening the editor, each label's contentType is refreshed from its
                // Daily's current state, so unsaved edits are reflected. Labels with no matching
                // Daily keep their previous contentType.
                editDailyContent.forEach { (labelCode, entity) ->
                    adapter.items.find { it is Daily && it.labelCode == labelCode }?.let {
                        it as Daily
                        entity.contentType =
                            viewModel.resolveDailyStatus(it)
                    }
                }
                openLabelEditor()
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_me_dailyeditpage")
                    .withAccessPoint(5)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .uploadNow()
            },
            { adapter.items }
        )
        adapter = BindingAdapter(bindingListener)
        binding.root.adapter = adapter

        // LOADING shows the dialog once and then rewrites the percentage on each emission;
        // progress 40 shows "上传中 40%", and null data shows 0%.
        viewModel.uploadProgressLiveData.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    progressDialog.let { dialog ->
                        if (!dialog.isShowing) {
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setMessage("上传中")
                            dialog.max = 100
                            dialog.show()
                        }
                        val data = resource.data
                        dialog.setMessage("上传中 ${data?.progress ?: 0}%")
                    }
                }
                Status.SUCCESS -> {
                    val data = resource.data
                    val failCount = data?.failCount
                    // A null failCount finishes with no toast and leaves shouldUpdateProfile
                    // unchanged. A count of 3 toasts "3张图片上传失败" and still finishes with the flag
                    // set. Any other status dismisses the dialog and stays on the page with the
                    // message.
                    if (failCount == null) {
                        progressDialog.setMessage("上传中 100%")
                        progressDialog.dismiss()
                        finish()
                    } else {
                        if (failCount > 0) {
                            progressDialog.dismiss()
                            shouldUpdateProfile = true
                            finishAndToast("$failCount" + "张图片上传失败")
                        } else {
                            shouldUpdateProfile = true
                            progressDialog.setMessage("上传中 100%")
                            progressDialog.dismiss()
                            finishAndToast("上传成功")
                        }
                    }
                }
                else -> {
                    progressDialog.dismiss()
                    ToastUtils.showToastText(this, resource.message)
                }
            }
        }

        viewModel.myDailyEditLiveData.observe(this, { resource ->
            when (resource.status) {
                Status.LOADING -> LoadingManager.showLoading(activity)
                Status.SUCCESS -> {
                    LoadingManager.dismissLoading(activity)
                    val dailyItems = adapter.items
                    // Loaded data is applied only to an empty list. Items already present, for
                    // example from a rebuild after the label editor, are kept and the result is
                    // dropped.
                    if (dailyItems.isNotEmpty()) return@observe
                    if (resource.data?.dailies?.isNotEmpty() == true) {
                        dailyItems.addAll(resource.data!!.clone().dailies)
                    }
                    // The type 2 row precedes the type 3 row, matching the order that
                    // updateLocalItems relies on.
                    if (viewModel.hasDailyWithImages(resource.data?.dailies)) {
                        dailyItems.add(MyDailyEditLocalItemEntity(type = 2))
                    }
                    dailyItems.add(MyDailyEditLocalItemEntity(type = 3))
                    // One insert notification covers every row, the local rows included, since the
                    // list was empty before this point.
                    adapter.notifyItemRangeInserted(0, adapter.items.size)
                }
                else -> LoadingManager.dismissLoading(activity)
            }
        })

        viewModel.loadMyEditDaily(editDailyContent)
    }

    override fun onBackPressed() {
        UnifiedStatisticsReporter.create()
            .withResourceKey("near_me_dailyeditpage")
            .withAccessPoint(2)
            .withReportTypeTwo().withExtInt1(0).uploadNow()
        // The confirmation appears only when the view model reports changes. Positive leaves the
        // page, negative keeps it, and setCancelable(false) forces the user to choose a button.
        // The dialog's own page-view event is sent right after it is shown.
        if (viewModel.hasDailiesChanged(adapter.items)) {
            ZAUIDialogUtil.create(activity)
                .setMessage(R.string.my_daily_edit_exit_confirm)
                .setPositiveButton { dialog, _ ->
                    UnifiedStatisticsReporter.create()
                        .withResourceKey("near_me_dailyeditconfirmpage")
                        .withAccessPoint(2)
                        .withReportTypeTwo().withExtInt1(0).withExtInt2(1).uploadNow()
                    dialog.dismiss()
                    finish()
                }
                .setNegativeButton { dialog, _ ->
                    UnifiedStatisticsReporter.create()
                        .withResourceKey("near_me_dailyeditconfirmpage")
                        .withAccessPoint(2)
                        .withReportTypeTwo().withExtInt1(0).withExtInt2(2).uploadNow()
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_me_dailyeditconfirmpage")
                .withAccessPoint(1)
                .withReportTypeOne().withExtInt1(0).uploadNow()
        } else {
            finish()
        }
    }

    /**
     * Called by MyDailyEditBroadcastReceiver with the intent's extras. When the bundle has no
     * label code, getInt yields 0. When no Daily matches, the index is -1 and the list stays as it
     * is, though a map entry with that code is still removed.
     */
    @Action
    fun onDailyDeleteSuccessfully(bundle: Bundle) {
        val labelCode = bundle.getInt("daily_label_code")
        val indexOfFirst =
            adapter.items.indexOfFirst { it is Daily && it.labelCode == labelCode }
        editDailyContent.remove(labelCode)?.let {
            // Only deleting an entry already stored on the server makes the caller reload its
            // profile data.
            if (it.hasSavedToServer) {
                shouldUpdateProfile = true
            }
        }
        if (indexOfFirst >= 0) {
            adapter.items.removeAt(indexOfFirst)
        }
        updateLocalItems()

        // A full refresh follows the per-row notifications from updateLocalItems, so every
        // position rebinds after the removal.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        unregisterReceiver5(this)
        super.onDestroy()
    }

    override fun bindListener() {
    }

    private fun initTitleBar() {
        setTitle(R.string.my_daily_edit_title)
        baseTitleBar!!.apply {
            setTitleTextColor(R.color.title_text_color)
            titleTv.apply {
                textSize = 18f
                paint.isFakeBoldText = true
            }
            setLeftBackListener {
                onBackPressed()
            }
            // The right slot of the title bar is assumed to be a RelativeLayout. Its existing
            // children are replaced by a single centred save button.
            val rightView = rightView as RelativeLayout
            rightView.apply {
                removeAllViews()
                visibility = View.VISIBLE
                val saveTextView = BoldTextView(this.context).apply {
                    textColorResource = R.color.save_button_text_color
                    backgroundResource = R.drawable.bg_save_button
                    horizontalPadding = dpToPx(16)
                    verticalPadding = dpToPx(9)
                    gravity = Gravity.CENTER
                    textResource = R.string.save
                    // Each accepted click passes the live adapter items to saveDaily; progress and
                    // the result come back through uploadProgressLiveData.
                    ViewsUtil.setOnThrottledClickListener(this) {
                        viewModel.saveDaily(adapter.items)
                        UnifiedStatisticsReporter.create()
                            .withResourceKey("near_me_dailyeditpage")
                            .withAccessPoint(3)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .uploadNow()
                    }
                }
                addView(saveTextView, RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                })
            }
            rightView.apply {
                // The margin is set after the button is added, and the params are reassigned so
                // that the view lays itself out again with them.
                val layoutParams = layoutParams as RelativeLayout.LayoutParams
                layoutParams.rightMargin = dpToPx(16)
                this.layoutParams = layoutParams
            }
        }
    }

    /**
     * The current editDailyContent travels wrapped in MapWrapper; the chosen labels return through
     * labelEditLauncher.
     */
    private fun openLabelEditor() {
        val intent = Intent(activity, MyDailyLabelEditActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "edit_daily_content_hash_map" to MapWrapper(editDailyContent)
                )
            )
        }
        labelEditLauncher.launch(intent)
    }

    /**
     * The map and the list are rebuilt in the order of the returned labels. Dailies whose label is
     * no longer listed are dropped, and existing ones keep their text and images. For example,
     * items [A, B] and labels [B, C] give [B, empty C, local rows]. New labels start with
     * contentType 0.
     */
    private fun rebuildDailyList() {
        editDailyContent.clear()
        if (labels.isEmpty()) {
            val dailyItems = adapter.items
            dailyItems.clear()
            dailyItems.add(MyDailyEditLocalItemEntity(type = 3))
        } else {
            val tempList = ArrayList<Any>()
            labels.forEach { label ->
                val daily =
                    adapter.items.find { it is Daily && it.labelCode == label.labelCode } as? Daily
                if (daily == null) {
                    tempList.add(
                        Daily(
                            images = arrayListOf(),
                            labelCode = label.labelCode,
                            labelName = label.labelName,
                            text = "",
                            labelTips = label.labelTips,
                            maxPictureCount = label.maxPictureCount
                        )
                    )
                    editDailyContent[label.labelCode] = DailyEditContentEntity(
                        contentType = 0,
                        labelName = label.labelName,
                        labelTips = label.labelTips
                    )
                } else {
                    tempList.add(daily)
                    editDailyContent[label.labelCode] = DailyEditContentEntity(
                        contentType = viewModel.resolveDailyStatus(daily),
                        labelName = daily.labelName,
                        hasSavedToServer = daily.hasSavedToServer,
                        labelTips = label.labelTips
                    )
                }
            }
            // The type 2 row is added only when a kept daily has images; the type 3 row always
            // comes last.
            if (viewModel.hasDailyWithImages(tempList)) {
                tempList.add(MyDailyEditLocalItemEntity(type = 2))
            }
            tempList.add(MyDailyEditLocalItemEntity(type = 3))
            adapter.items.clear()
            adapter.items.addAll(tempList)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Picked paths become Image entries whose imgUrl is the local path, appended to the Daily at
     * position. maxCount is passed to the picker as its limit.
     */
    private fun openImagePicker(position: Int, maxCount: Int) {
        val listener = object : NearUploadMediaView.LocalImageInterceptListener {
            override fun onImagesIntercepted(imgs: List<String>) {
                val images = imgs.map { Image(imgUrl = it) }
                (adapter.items[position] as? Daily)?.images?.addAll(images)
                adapter.notifyItemChanged(position)
                updateLocalItems()
            }
        }
        uploadMediaView.configureAndClick(listener, maxCount)
    }

    /**
     * Adds or removes the type 2 row so that it matches whether any daily holds images. Inserting
     * at size - 1 places it before the last row; for example [A, B, type 3] becomes [A, B, type 2,
     * type 3]. Removal takes size - 2, which is where the type 2 row sits while type 3 stays last.
     */
    private fun updateLocalItems() {
        val hasImages = viewModel.hasDailyWithImages(adapter.items)
        val dividerExists = adapter.items.find { it is MyDailyEditLocalItemEntity && it.type == 2 } != null
        if (hasImages && !dividerExists) {
            val insertIndex = adapter.items.size - 1
            adapter.items.add(insertIndex, MyDailyEditLocalItemEntity(type = 2))
            adapter.notifyItemRangeInserted(insertIndex, 1)
        } else if (!hasImages && dividerExists) {
            val deleteIndex = adapter.items.size - 2
            if (deleteIndex >= 0) {
                adapter.items.removeAt(deleteIndex)
                adapter.notifyItemRemoved(deleteIndex)
                adapter.notifyItemRangeChanged(deleteIndex, 2)
            }
        }
    }

    /**
     * A null activity stores a null context and registers nothing; unregistering then only clears
     * the receiver field.
     */
    private fun registerReceiver5(activity: Activity?) {
        receiverContext = activity
        if (activity == null) return
        val intentFilter = IntentFilter()
        intentFilter.addAction("delete_daily_successfully")
        LocalBroadcastManager.getInstance(receiverContext!!)
            .registerReceiver(dailyDeleteReceiver!!, intentFilter)
    }

    /**
     * The unregister call runs only when a context was stored; the receiver field is cleared in
     * every case.
     */
    private fun unregisterReceiver5(activity: Any?) {
        if (receiverContext != null) {
            LocalBroadcastManager.getInstance(receiverContext!!).unregisterReceiver(
                dailyDeleteReceiver!!
            )
        }
        dailyDeleteReceiver = null
    }
}
