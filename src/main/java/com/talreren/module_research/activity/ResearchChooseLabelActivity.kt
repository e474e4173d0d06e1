/*
 * Shows research labels in a three-column grid and opens the label edit screen for a tapped label
 * once the view model's check succeeds. initViewData registers a local broadcast receiver, sets up
 * the title bar, reads the type extra, reports a page event, builds the grid, starts the label
 * load and observes the label and check LiveData. A successful check launches
 * ResearchEditLabelActivity through editLauncher, whose result is kept in editContent and passed
 * back in if the same label is opened again. One business error code shows a dialog leading to
 * another screen and sets pendingReload, so onResume reloads the labels. A "research_save_label"
 * broadcast finishes this screen, and onDestroy unregisters the receiver.
 */
package com.talreren.module_research.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.ToastUtils
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBGridLayoutManager
import com.talreren.business.widget.GridSpaceItemDecoration
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.module_research.R
import com.talreren.module_research.adapter.ResearchLabelListAdapter
import com.talreren.module_research.databinding.ActivityResearchChooseLabelBinding
import com.talreren.module_research.entity.ResearchEditContentEntity
import com.talreren.module_research.entity.ResearchLabelEntity
import com.talreren.module_research.entity.ResearchLabelsEntity
import com.talreren.module_research.viewmodel.ResearchLabelViewModel

/**
 * Router path under which this screen can be opened.
 */
@Route(path = "/module_research/ResearchChooseLabelActivity")
class ResearchChooseLabelActivity : BaseTitleTransparentBindingActivity<ActivityResearchChooseLabelBinding>() {

    companion object {
        /**
         * Intent extra key under which the edit screen returns a ResearchEditContentEntity.
         */
        private const val RESEARCH_EDIT_CONTENT = "research_edit_entity"

        private const val SPAN_COUNT = 3
        /**
         * Horizontal gap in dp, converted to pixels when the decoration is built; rows get no
         * vertical gap.
         */
        private const val GRID_HORIZONTAL_SPACE = 6
        private const val GRID_VERTICAL_SPACE = 0

        /**
         * Intent extra key for the type, read with a default of 0.
         */
        private const val KEY_TYPE: String = "type"
    }

    private val viewModel by viewModels<ResearchLabelViewModel>()

    var adapter: ResearchLabelListAdapter? = null
    var labels = arrayListOf<ResearchLabelEntity>()

    /**
     * Label from the most recent accepted tap, stored before the async check so onEditLabelResult
     * can read it.
     */
    var selectedLabel: ResearchLabelEntity? = null
    var type: Int = 0
    /**
     * labelCode of the label whose edit screen was last opened; 0 means none has been opened yet.
     */
    var selectedLabelId: Int = 0

    /**
     * Time of the last accepted tap, used for the one-second debounce.
     */
    var lastClickTime: Long = 0

    /**
     * Set when the user leaves through the dialog's confirm button, and consumed by onResume.
     */
    var pendingReload = false

    /**
     * Edit draft carried between launches of the edit screen, cleared when a different label is
     * opened.
     */
    var editContent: ResearchEditContentEntity? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results with data replace the draft; any other result keeps the
            // previous one.
            result.data?.let { data ->
                editContent =
                    data.getSerializableExtra(RESEARCH_EDIT_CONTENT) as ResearchEditContentEntity
            }
        }
    }

    override fun getBindingLayoutId(): Int = R.layout.activity_research_choose_label

    override fun init() {}

    override fun bindListener() {}

    override fun initViewData() {
        // Must be created before registering, because registerLabelReceiver dereferences receiver
        // with !!.
        receiver = LabelSaveReceiver(this)
        registerLabelReceiver(this)

        getBaseTitleBar()?.let { titleBar ->
            titleBar.setLeftImage(com.talreren.near.login.R.drawable.ic_title_bar_back) { onBackClicked() }
            titleBar.setBackgroundColor(
                ContextCompat.getColor(titleBar.context, com.talreren.near.login.R.color.title_bar_background)
            )
        }

        // The type is sent with the analytics events and passed on to the edit screen.
        type = intent.getIntExtra(KEY_TYPE, 0)
        EventReporter.create()
            .setActionTypeOne()
            .setResourceKey("near_pilesdk_researchInstitutePage")
            .setExtInteger1(3)
            .setExtInteger2(type)
            .flush()

        binding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager =
                FixOOBGridLayoutManager(recyclerView.context, SPAN_COUNT)
            recyclerView.addItemDecoration(
                GridSpaceItemDecoration(SPAN_COUNT, GRID_VERTICAL_SPACE, dpToPx(GRID_HORIZONTAL_SPACE))
            )
            adapter = ResearchLabelListAdapter()
            // Example: with a tap accepted at 1000 ms, a tap at 1800 ms is ignored because 800 <
            // 1000, and one at 2100 ms is accepted; ignored taps do not move lastClickTime.
            adapter?.setItemClickListener { entity ->
                // 防止重复点击
                if (System.currentTimeMillis() - lastClickTime < 1000L) {
                    return@setItemClickListener
                }
                lastClickTime = System.currentTimeMillis()

                EventReporter.create()
                    .setActionTypeTwo()
                    .setResourceKey("near_pilesdk_researchInstitutePage")
                    .setExtInteger1(4)
                    .setExtString1(entity.labelName)
                    .setExtInteger2(type)
                    .flush()

                selectedLabel = entity
                viewModel.checkLabel(entity.labelCode)
            }
            recyclerView.adapter = adapter
        }

        // Loading starts before the observers are attached; LiveData hands its latest value to an
        // observer when it becomes active, so an early result is still delivered.
        viewModel.loadLabels()

        viewModel.labelsLiveData.observe(this) { onLabelsResult(it) }
        viewModel.checkLiveData.observe(this) { onEditLabelResult(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterLabelReceiver(this)
    }

    /**
     * Invoked by LabelSaveReceiver when a save broadcast arrives, closing the chooser.
     */
    @Action
    fun researchSaveLabelSuccess() {
        finish()
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onLabelsResult(resource: Resource<ResearchLabelsEntity>) {
        if (resource.isSuccess()) {
            // A success with null data or an empty list leaves the current labels and adapter
            // unchanged.
            if (resource.data != null && !resource.data!!.researchLabels.isNullOrEmpty()) {
                labels.clear()
                labels.addAll(resource.data!!.researchLabels ?: arrayListOf())
                adapter?.setLabels(resource.data!!.researchLabels)
            }
        } else if (resource.isBusinessError() || resource.isError()) {
            // The error view appears only when nothing has loaded yet, so a failed reload keeps
            // the existing grid.
            if (labels.isEmpty()) {
                showNetErrorView()
            }
        }
    }

    private fun onEditLabelResult(resource: Resource<ZAResponse.Data>) {
        if (resource.isSuccess()) {
            // 切换了标签时清空之前的编辑内容
            if (selectedLabelId != 0 && (selectedLabel == null || selectedLabelId != selectedLabel!!.labelCode)) {
                editContent = null
            }
            selectedLabelId = selectedLabel?.labelCode ?: 0
            ResearchEditLabelActivity.start(context, selectedLabel, editContent, type, editLauncher)
        } else if (resource.isBusinessError()) {
            // This code gets a confirm or cancel dialog; every other business error shows its
            // message as a toast, and a plain isError result does nothing here.
            if (resource.errorCode == "-11508002") {
                EventReporter.create()
                    .setActionTypeOne()
                    .setResourceKey("near_pilesdk_researchInstitutePage")
                    .setExtInteger1(5)
                    .flush()
                // The dialog is not cancelable, so it closes only through one of its two buttons.
                ZADialogUtils.create(activity)
                    .setTitle(R.string.research_dialog_title)
                    .setContent(getString(R.string.research_dialog_content))
                    .setPositiveText(getString(R.string.research_dialog_confirm))
                    .setPositiveListener(DialogInterface.OnClickListener { dialog, _ -> onConfirmEditDialog(dialog) })
                    .setContentPadding(0f,0f,0f,0f)
                    .setNegativeText(getString(R.string.research_dialog_cancel))
                    .setNegativeListener(DialogInterface.OnClickListener { dialog, _ ->
                        onCancelEditDialog(dialog)
                    })
                    .setCancelable(false)
                    .show()
            } else {
                ToastUtils.showToastText(context, resource.message)
            }
        }
    }

    private fun onConfirmEditDialog(dialog: DialogInterface) {
        EventReporter.create()
            .setActionTypeTwo()
            .setResourceKey("near_pilesdk_researchInstitutePage")
            .setExtInteger1(6)
            .flush()
        dialog.dismiss()
        // Set before navigating, so that returning to this screen triggers a fresh label load in
        // onResume.
        pendingReload = true
        RouterManager.buildPostcard("/module_mine/MyDailyEditActivity")
            .withInt("type", 1)
            .navigation()
    }

    private fun onCancelEditDialog(dialog: DialogInterface) {
        EventReporter.create()
            .setActionTypeTwo()
            .setResourceKey("near_pilesdk_researchInstitutePage")
            .setExtInteger1(7)
            .flush()
        dialog.dismiss()
    }

    override fun onReload() {
        super.onReload()
        // Reloads labels whenever the base class calls onReload.
        viewModel.loadLabels()
    }

    override fun onResume() {
        super.onResume()
        if (pendingReload) {
            // The flag is cleared first, so each confirm produces exactly one reload.
            pendingReload = false
            viewModel.loadLabels()
        }
    }

    //**************************** BroadcastReceiver ****************************
    private var receiver: LabelSaveReceiver? = null
    /**
     * Context used at registration, so that unregistering goes through the same
     * LocalBroadcastManager; it stays null if registration was skipped.
     */
    private var receiverContext: Context? = null

    /**
     * Keeps a direct reference to the activity and ignores every action except
     * "research_save_label".
     */
    class LabelSaveReceiver(private val activity: ResearchChooseLabelActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("research_save_label" == intent.action) {
                activity.researchSaveLabelSuccess()
            }
        }
    }

    /**
     * 注册标签保存广播
     */
    private fun registerLabelReceiver(activity: Activity?) {
        // Stored even when it is null, so unregisterLabelReceiver skips unregistering when nothing
        // was registered.
        receiverContext = activity
        if (activity == null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("research_save_label")
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver!!, filter)
    }

    private fun unregisterLabelReceiver(activity: Any?) {
        if (receiverContext != null) {
            LocalBroadcastManager.getInstance(
                receiverContext!!
            ).unregisterReceiver(receiver!!)
        }
        // Dropping the receiver releases its reference to this activity after unregistering.
        receiver = null
    }
}
