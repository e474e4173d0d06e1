/*
 * Runs a screen where the user writes text for a research label, may attach one local image and
 * can cycle through the label's tip lines before submitting. start() packs the label, any saved
 * draft and a type into the intent. initViewData reads them back, fills the views, restores the
 * draft and observes upload progress from the view model. bindListener wires the image pickers and
 * the submit button, and submitLabel checks the text before calling the view model. On a
 * successful save the saved entity is broadcast; every finish hands the current draft back to the
 * caller as the result.
 */
package com.talreren.module_research.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.ActivityManager
import com.talreren.base.util.DensityUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.SoftInputManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.common.framework.network.api.Status
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setInvisible
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.module_research.CharFormatUtils
import com.talreren.module_research.R
import com.talreren.module_research.databinding.ActivityResearchEditLabelBinding
import com.talreren.module_research.entity.ResearchEditContentEntity
import com.talreren.module_research.entity.ResearchLabelEntity
import com.talreren.module_research.viewmodel.ResearchEditLabelViewModel
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.random.Random

/**
 * desc : 编辑标签
 */
@Route(path = "/module_research/ResearchEditLabelActivity")
class ResearchEditLabelActivity : BaseTitleTransparentBindingActivity<ActivityResearchEditLabelBinding>() {
    /**
     * Filled from the intent in initViewData; label and editContent stay null when start() was
     * given null.
     */
    var label: ResearchLabelEntity? = null
    var editContent: ResearchEditContentEntity? = null
    var type = 0
    private val viewModel: ResearchEditLabelViewModel by viewModels()

    // 添加本地图片
    private val mediaView = NearUploadMediaView(this)
    /**
     * Lazy, so the dialog is only created on the first LOADING emission.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(this) }

    // 图片目前只有一张
    private var imagePath: String? = ""

    override fun getBindingLayoutId(): Int {
        return R.layout.activity_research_edit_label
    }

    override fun init() {
        ActivityManager.getInstance().finishOverflow(ResearchEditLabelActivity::class.java, 1)
    }

    override fun initViewData() {
        // These keys must match the ones start() writes. type falls back to 0 when absent.
        label = intent.getSerializableExtra("research_label") as ResearchLabelEntity?
        editContent = intent.getSerializableExtra("research_edit_entity") as ResearchEditContentEntity?
        type = intent.getIntExtra("type", 0)
        // Every report on this screen uses the same resource key; ext integer 8 here, and 9, 10
        // and 11 for tip switching, image picking and submitting, tell them apart.
        EventReporter.create().setActionTypeOne()
            .setResourceKey("near_pilesdk_researchInstitutePage")
            .setExtInteger1(8)
            .setExtString1(label?.labelName)
            .setExtInteger2(type)
            .flush()
        baseTitleBar?.apply {
            // Hides the keyboard first, then runs normal back handling, which ends in the finish
            // override below.
            setLeftImage(com.talreren.near.login.R.drawable.icon_title_back) {
                SoftInputManager.hideSoftInput(activity)
                onBackPressed()
            }
            setBackgroundColor(ContextCompat.getColor(context, R.color.research_title_bar_bg))
        }
        binding.imageFour.setVisible()
        binding.textOne.text = getString(R.string.research_edit_label_hint)

        editContent?.apply {
            if (!TextUtils.isEmpty(userLabelTip)) {
                binding.subtitleBold.text = userLabelTip
            }
            if (!TextUtils.isEmpty(edtContent)) {
                binding.editText.setText(edtContent)
                // Puts the cursor after the restored text; the 0 fallback only matters if the text
                // is null.
                binding.editText.setSelection(edtContent?.length ?: 0)
            }
            if (!TextUtils.isEmpty(selectPicPath)) {
                imagePath = selectPicPath
                showLocalImage()
            }

        }
        binding.editText.requestFocus()

        label?.apply {
            binding.contentBold.text = labelName
            ImageLoaderUtil.displayImage(
                binding.imageThree,
                PhotoUrlUtils.getSquareCropUrl(labelImg, 61.dpToPx()),
                R.drawable.research_label_default_icon
            )
            //文案
            val curLabelTipsList: ArrayList<String?> = ArrayList()
            labelTips?.let {
                curLabelTipsList.addAll(it)
            }

            // A saved user tip wins over a random pick. With 3 tips, nextInt(0, 3) picks index 0,
            // 1 or 2.
            if (editContent != null && !TextUtils.isEmpty(editContent?.userLabelTip)) {
                binding.subtitleBold.text = editContent?.userLabelTip
            } else if (curLabelTipsList.isNotEmpty()) {
                val tipIndex = Random.nextInt(0, curLabelTipsList.size)
                binding.subtitleBold.text = curLabelTipsList[tipIndex]
            }
            // Drops the shown tip so the next tap shows a different one. If the shown text is not
            // in the pool, nothing is removed.
            curLabelTipsList.remove(binding.subtitleBold.text.toString())

            // Each tap takes a random tip out of the pool. When one tip remains it is shown and
            // the pool is refilled with every other tip. Example with tips A, B, C and A shown:
            // pool B, C; a tap shows C and leaves B; the next tap shows B and refills the pool
            // with A, C. With a single tip the pool stays empty, so taps change nothing.
            binding.imageFive.setOnClickListener {
                if (!labelTips.isNullOrEmpty()) {
                    EventReporter.create().setActionTypeTwo()
                        .setResourceKey("near_pilesdk_researchInstitutePage")
                        .setExtInteger1(9)
                        .setExtInteger2(this@ResearchEditLabelActivity.type)
                        .flush()
                    if (curLabelTipsList.size == 1) {
                        val shownTip = curLabelTipsList[0]
                        binding.subtitleBold.text = shownTip
                        curLabelTipsList.clear()
                        curLabelTipsList.let {
                            for (item in labelTips) {
                                if (item != shownTip) {
                                    it.add(item)
                                }
                            }
                        }
                    } else if (curLabelTipsList.isNotEmpty()) {
                        val tipIndex = Random.nextInt(0, curLabelTipsList.size)
                        binding.subtitleBold.text = curLabelTipsList[tipIndex]
                        curLabelTipsList.removeAt(tipIndex)
                    }
                }
            }
        }

        // 屏幕适配
        binding.imageOne?.post {
            binding.imageOne?.apply {
                // Views with any other layout params keep their size.
                if (this.layoutParams is ConstraintLayout.LayoutParams) {
                    val params = this.layoutParams as ConstraintLayout.LayoutParams
                    val size = DensityUtils.getScreenWidth(this@ResearchEditLabelActivity.context) - 60.dpToPx()
                    params.width = size
                    params.height = size
                    this.layoutParams = params
                }
            }
            binding.drawableThree?.apply {
                if (this.layoutParams is ConstraintLayout.LayoutParams) {
                    val params = this.layoutParams as ConstraintLayout.LayoutParams
                    val size = DensityUtils.getScreenWidth(this@ResearchEditLabelActivity.context) - 60.dpToPx()
                    params.width = size
                    params.height = size
                    this.layoutParams = params
                }
            }
        }

        // LOADING sets up the dialog only once, then updates the percentage on each emission,
        // showing 0 when progress is missing.
        viewModel.progress.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    val dialog = progressDialog
                    if (!dialog.isShowing) {
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setMessage("上传中")
                        dialog.max = 100
                        dialog.show()
                    }
                    dialog.setMessage("上传中 ${it.data?.progress ?: 0}%")
                }

                // Also dismisses the loading indicator shown by submitLabel.
                Status.SUCCESS -> {
                    LoadingManager.dismissLoading(this)
                    //将首张图片地址替换为本地路径
                    it.data?.entity?.apply {
                        images?.apply {
                            if (isNotEmpty()) {
                                this[0]?.imgUrl = imagePath
                            }
                        }
                        val bundle = Bundle()
                        bundle.putSerializable("data", this)
                        BroadcastUtil.sendBroadcasts(context, bundle, "research_save_label")
                    }

                    // A null count finishes without a toast, more than 0 reports the failed count,
                    // and exactly 0 reports success.
                    val failedCount = it.data?.failCount
                    if (failedCount == null) {
                        progressDialog.setMessage("上传中 100%")
                        progressDialog.dismiss()
                        finish()
                        return@observe
                    }

                    if (failedCount > 0) {
                        progressDialog.dismiss()
                        this.finishAndToast("$failedCount" + "张图片上传失败")
                    } else {
                        progressDialog.setMessage("上传中 100%")
                        progressDialog.dismiss()
                        finishAndToast("上传成功")
                    }
                }

                else -> {
                    LoadingManager.dismissLoading(this)
                    progressDialog.dismiss()
                    ToastUtils.showToastText(this, it.message)
                }
            }
        }
    }

    override fun bindListener() {
        // Marks the action handled only when it carries an Enter key event. IME actions without a
        // KeyEvent return false.
        binding.editText.setOnEditorActionListener editText@{ _, actionId, event ->
            return@editText event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The button background follows whether the field holds any character, spaces
            // included; the real checks are in submitLabel.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 0) {
                    binding.container.setBackgroundResource(R.drawable.research_btn_submit_enabled)
                } else {
                    binding.container.setBackgroundResource(R.drawable.research_btn_submit_disabled)
                }
            }
        })
        // All four views open the same single-image picker.
        binding.imageOne.throttleClick {
            pickImage()
        }
        binding.drawableThree.throttleClick {
            pickImage()
        }
        binding.imageEight.throttleClick {
            pickImage()
        }
        binding.textTwo.throttleClick {
            pickImage()
        }
        binding.container.throttleClick {
            // Only blocks an empty field. Whitespace and punctuation are rejected later in
            // submitLabel.
            if (!TextUtils.isEmpty(binding.editText.text.toString())) {
                submitLabel()
            }
        }
    }

    /**
     * Runs on every finish: back, success or failure. The current tip, text and image path go back
     * under the same key start() uses, so the caller can pass them in again as the draft.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra(
            "research_edit_entity",
            ResearchEditContentEntity(
                binding.subtitleBold.text.toString(),
                binding.editText.text.toString(),
                imagePath
            )
        )
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * File(imagePath) assumes a path has already been set; both callers set one first.
     */
    private fun showLocalImage() {
        ZAImageLoader.getLoader().with(binding.imageOne.context)
            .file(File(imagePath))
            .cornerRadius(12.dpToPx())
            .into(binding.imageOne)
    }

    /**
     * Asks the picker for 1 image and keeps only the first returned path. After a pick, the prompt
     * text and icon are hidden.
     */
    private fun pickImage() {
        EventReporter.create().setActionTypeTwo()
            .setResourceKey("near_pilesdk_researchInstitutePage")
            .setExtInteger1(10)
            .setExtInteger2(type)
            .flush()
        mediaView.configureAndClick(object : NearUploadMediaView.LocalImageInterceptListener {
            override fun onImagesIntercepted(imgs: List<String>) {
                if (imgs.isNotEmpty()) {
                    imagePath = imgs[0]
                    showLocalImage()
                    binding.textTwo.setInvisible()
                    binding.imageEight.setInvisible()
                }
            }
        }, 1)
    }

    /**
     * Reports the submit before any check, so rejected attempts are also counted.
     */
    private fun submitLabel() {
        EventReporter.create().setActionTypeTwo()
            .setResourceKey("near_pilesdk_researchInstitutePage")
            .setExtInteger1(11)
            .setExtInteger2(type)
            .flush()
        val trimmedText = binding.editText.text.toString().trim()
        if (TextUtils.isEmpty(trimmedText)) {
            ToastUtils.showToastRes(context, R.string.research_edit_label_invalid_tip)
            return
        }
        var punctuationCount = 0
        trimmedText.toCharArray().forEach {
            if (CharFormatUtils.isPunctuation(it)) {
                punctuationCount++
            }
        }
        // Rejects text made only of punctuation. "!!?" counts 3 of 3 and is refused; "hi!" counts
        // 1 of 3 and passes.
        if (punctuationCount == trimmedText.toCharArray().size) {
            ToastUtils.showToastRes(context, R.string.research_edit_label_invalid_tip)
            return
        }

        // This indicator is closed by the progress observer's SUCCESS or error branch. The
        // untrimmed text is sent, and the label code is 0 when there is no label.
        LoadingManager.showLoading(context)
        viewModel.saveLabel(
            binding.subtitleBold.text.toString(),
            label?.labelCode ?: 0,
            binding.editText.text.toString(),
            imagePath
        )
    }


    companion object {


        /**
         * Extras are added only for non-null values. With a launcher the caller receives the draft
         * that finish sets; with startActivity that result is not delivered.
         */
        @JvmStatic
        fun start(
            context: Context,
            label: ResearchLabelEntity?,
            editContent: ResearchEditContentEntity?,
            type: Int,
            launcher: ActivityResultLauncher<Intent>?
        ) {
            val intent = Intent(context, ResearchEditLabelActivity::class.java)
            editContent?.let {
                intent.putExtra("research_edit_entity", it)
            }
            label?.let {
                intent.putExtra("research_label", it)
            }
            intent.putExtra("type", type)
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
