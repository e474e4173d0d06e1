/*
 * Lets the user write or revise an answer to a question, using the MyQAShowEntity passed in the
 * launching intent. init reads that entity and turns the title bar's right text into a submit
 * button. initViewData fills the title and editor and records the question id and the starting
 * text. A text watcher collapses blank lines and keeps the character count current. Submit and
 * back both compare the trimmed editor text with the starting text to decide whether to send,
 * leave at once or ask before discarding, and a send goes through EditMyAnswerViewModel, whose
 * result closes the page.
 */
package com.talreren.near.mine.qa.edit

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.util.SoftInputManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.utils.ext.obtainActivityViewModel
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityEditMyAnswerBinding
import com.talreren.near.mine.qa.MyQAShowEntity

class EditMyAnswerActivity : BaseTitleBindingActivity<ActivityEditMyAnswerBinding>() {

    private val viewModel: EditMyAnswerViewModel by lazy {
        obtainActivityViewModel(EditMyAnswerViewModel::class.java)
    }
    private var showEntity: MyQAShowEntity? = null
    /**
     * Baseline for the unchanged checks on submit and back. It stays "" when editing a question,
     * so any non-blank text counts as an edit; for an answer it becomes the stored answer text, or
     * "" if that is null.
     */
    private var originalContent: String? = ""
    /**
     * Sent with the update and in every statistics report; it stays 0 if the entity carries
     * neither a question nor an answer.
     */
    private var questionId = 0
    // 折叠连续空行后，用该值恢复光标位置
    private var selectionOffset: Int = 0

    companion object {
        fun start(context: Context?, entity: MyQAShowEntity) {
            // A null context makes this a no-op; the entity travels as a Serializable extra under
            // "data", which init reads back.
            context ?: return
            val intent =
                Intent(context, EditMyAnswerActivity::class.java)
            intent.putExtra("data", entity)
            context.startActivity(intent)
        }
    }

    override fun getBindingLayoutId() = R.layout.activity_edit_my_answer

    override fun bindListener() {
        val an = binding.etAnswer
        an.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Example: with "a\n\n\nb" and the caret at the end (selectionEnd 5), normalized is
            // "a\nb" and consumed is 2, so selectionOffset becomes 3 and setText re-enters this
            // method. On that pass the text is already normalized, so the caret moves to 3, the
            // offset resets to 0 and the count shows 3.
            override fun afterTextChanged(s: Editable?) {
                val fullText = s.toString()
                val normalized = collapseBlankLines(fullText)
                // 整段替换文本后，在此恢复光标位置
                if (selectionOffset != 0) {
                    an.setSelection(selectionOffset.coerceAtMost(normalized.length))
                }
                if (normalized != fullText) {
                    val consumed = fullText.length - normalized.length
                    selectionOffset = (an.selectionEnd - consumed).coerceAtLeast(0)
                    an.setText(normalized)
                } else {
                    selectionOffset = 0
                    // The count uses the untrimmed length, newlines and surrounding spaces
                    // included, so it can differ from the length checked on submit.
                    showCharCount(fullText.length)
                }
            }
        })

        viewModel.resultLiveData.observe(this) { resource ->
            onUpdateResult(resource)
        }
    }

    override fun init() {
        showEntity = intent.getSerializableExtra("data") as MyQAShowEntity?
        // 内容上边距增加 15.5dp
        (binding.rootLayout.layoutParams as? FrameLayout.LayoutParams)?.apply {
            topMargin += 15.5f.dpToPx()
        }
        setTitle(R.string.edit_my_answer_title)

        getBaseTitleBar()?.apply {
            setRightText(R.string.edit_my_answer_submit)
            setRightTextColor(resources.getColor(R.color.edit_my_answer_submit_text))
            findViewById<TextView?>(R.id.tv_operation_right)?.apply {
                setBackgroundResource(R.drawable.bg_edit_my_answer_submit)
                throttleClick {
                    // Checks run on the trimmed text in order: empty, then shorter than 2
                    // characters, then unchanged, which leaves without sending. Only changed text
                    // of 2 or more characters reaches the view model. The report below is sent
                    // after whichever branch ran, including the rejected ones.
                    val content = binding.etAnswer.text.toString().trim()
                    when {
                        TextUtils.isEmpty(content) -> {
                            ToastUtils.showToastRes(this@EditMyAnswerActivity, R.string.edit_my_answer_empty_tip)
                        }

                        content.length < 2 -> {
                            ToastUtils.showToastRes(this@EditMyAnswerActivity, R.string.edit_my_answer_too_short_tip)
                        }

                        content == originalContent -> {
                            hideKeyboard()
                            finish()
                        }

                        else -> {
                            viewModel.updateMyAnswer(questionId, content)
                        }
                    }

                    UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_me_answereditpage")
                        .withAccessPoint(2)
                        .withReportTypeTwo()
                        .withExtInt1(0)
                        .withExtInt2(questionId)
                        .withExtInt3(2)
                        .uploadNow()
                }
                layoutParams.height = 30.dpToPx()
                layoutParams.width = 58.dpToPx()
            }
            // Title-bar back goes through onBackPressed, so the unsaved-changes dialog applies
            // there too, and onBackClicked adds its own report.
            setLeftBackListener {
                onBackClicked(it)
            }
        }
    }

    override fun initViewData() {
        // A missing entity closes the page before any focus, keyboard or statistics work.
        val entity = showEntity ?: run {
            hideKeyboard()
            finish()
            return
        }
        // A question has no existing answer, so the editor starts empty and the count is set to 0
        // directly.
        if (entity.isQuestion()) {
            entity.myQAQuestion?.let {
                binding.tvTitle.text = it.content
                questionId = it.id
                showCharCount(0)
            }
        } else {
            val answer = entity.myQAAnswer
            if (answer != null) {
                // The clear icon is made visible only for auditStatus 2; other values leave its
                // visibility as the layout sets it.
                if (answer.auditStatus == 2) {
                    binding.ivClear.visibility = View.VISIBLE
                }
                binding.tvTitle.text = answer.questionContent
                binding.etAnswer.setText(answer.answerContent)
                originalContent = answer.answerContent ?: ""
                questionId = answer.questionId
            }
        }
        binding.etAnswer.requestFocus()
        SoftInputManager.toggleSoftInputDelayed(this, 100)

        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_me_answereditpage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt1(0)
            .withExtInt2(questionId)
            .uploadNow()
    }

    override fun onBackPressed() {
        val content = binding.etAnswer.text.toString().trim()
        // Only trimmed text equal to originalContent leaves without asking. Anything else opens a
        // dialog whose positive button keeps editing and whose negative button discards.
        if (content == originalContent) {
            hideKeyboard()
            super.onBackPressed()
        } else {
            ZAUIDialogUtil.createBuilder(this)
                .setMessage(R.string.edit_my_answer_discard_tip)
                .setPositiveListener { dialog, which ->
                    onKeepEditing(dialog, which)
                }
                .setNegativeListener { dialog, which ->
                    onDiscardChanges(dialog, which)
                }
                .show()
        }
    }

    private fun onDiscardChanges(di: DialogInterface, i: Int) {
        hideKeyboard()
        // Calls the base class's onBackPressed, skipping this class's comparison, so the page
        // closes even though the text differs.
        super.onBackPressed()
        di.dismiss()
    }

    private fun onKeepEditing(di: DialogInterface, i: Int) {
        di.dismiss()
        // Reopens the soft keyboard after a short delay once the dialog is dismissed.
        SoftInputManager.toggleSoftInputDelayed(this, 100)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_me_answereditpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(questionId)
            .withExtInt3(1)
            .uploadNow()
    }

    /**
     * The page closes whether or not the update succeeded. Only success shows the toast and sends
     * the "update_my_answer_successfully" broadcast, which carries no extras.
     */
    private fun onUpdateResult(resource: Resource<ZAResponse.Data>) {
        if (resource.isSuccess()) {
            ToastUtils.showToastRes(this, R.string.edit_my_answer_success)
            BroadcastUtil.sendBroadcastsWithoutExtras(
                this,
                "update_my_answer_successfully"
            )
        }
        hideKeyboard()
        finish()
    }

    // 折叠连续空行（≥2 个换行）为单个换行
    private fun collapseBlankLines(s: String) = s.replace(Regex("\n{2,}"), "\n")

    // 负数按 0 显示
    private fun showCharCount(count: Int) {
        binding.tvWordCount.text = getString(R.string.edit_my_answer_char_count, if (count < 0) 0 else count)
    }
}
