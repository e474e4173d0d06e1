/*
 * Registration step where the user picks labels for the other person, needing at least one to
 * advance. Setup reads the dictionary group whose key equals the profile's gender into
 * labelEntities and hands it to the labels view. That view's choose callback then drives the
 * button caption, the button's enabled look and the optional view. A throttled click stores the
 * chosen ids, comma-joined, in profileEntity.objectLabels and advances without an API call, and
 * each user step is reported under one resource key with access points 1 to 4.
 */
package com.talreren.near.register

import android.view.View
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.widget.picker_view.DataDictionaryHelper
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterOppositeLabelsBinding
import com.talreren.near.register.entity.RegisterLabelEntity
import com.talreren.near.register.entity.RegisterLabelTag
import org.json.JSONArray
import org.json.JSONException

class RegisterOppositeLabelsFragment : BasicRegisterFragment<FragmentRegisterOppositeLabelsBinding>() {
    private val labelEntities = ArrayList<RegisterLabelEntity>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_opposite_labels
    }

    override fun initViewData() {
        super.initViewData()
        // Must run before buildData, which takes labelEntities as they are at this point.
        loadLabelDictionary()

        with(mBinding) {
            labelsView.buildData(labelEntities)
            // Runs on each selection change; e.g. a total of 2 gives a caption from 2 and the cap
            // 3, an enabled button and a hidden optional view, while a total of 0 shows the
            // optional view again. Gender 0 reports 1, and any other or null gender reports 2.
            labelsView.mChooseListener = { label, tag, isAdd, chosenCount ->
                button.text = getString(R.string.register_labels_chosen_count, chosenCount, 3)
                setButtonEnableUI(button, chosenCount >= 1)

                if (chosenCount > 0) hideOptionalView() else showOptionalView()

                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_reg_othertagpage")
                    .withAccessPoint(2)
                    .withExtInt3(if (profileEntity?.gender == 0) 1 else 2)
                    .withExtInt4(if (isAdd) 1 else 2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withExtString2(label)
                    .withExtString3(tag)
                    .withReportTypeTwo()
                    .uploadNow()
            }
            button.setText(getString(R.string.register_labels_chosen_count, 0, 3))
            updateProgress()
        }
    }

    override fun loadData() {
        ViewsUtil.setOnThrottledClickListener(mBinding.button) {
            // The count is checked again here: with nothing chosen a toast is shown and the step
            // does not advance.
            if (mBinding.labelsView.mChooseList.size < 1) {
                ToastUtils.showToastRes(context, R.string.register_opposite_labels_too_few)
            } else {
                profileEntity?.objectLabels = getChosenLabelsText()
                goToNextStep(false)
            }

            // Sent on every click, the toast case included; in that case extString3 carries
            // whatever objectLabels held before.
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_reg_othertagpage")
                .withAccessPoint(3)
                .withExtInt2(if (profileEntity?.hasAvatarCropPath() == true) 1 else 0)
                .withExtInt3(if (profileEntity?.gender == 0) 1 else 2)
                .withExtInt4(mBinding.labelsView.mChooseList.size)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString3(profileEntity?.objectLabels)
                .withReportTypeTwo()
                .uploadNow()
        }
    }

    @Throws(JSONException::class)
    private fun parseLabelGroup(jsonArray: JSONArray, index: Int) {
        // Cleared first so a second parse does not append to earlier categories; if a later key is
        // missing, the JSONException leaves the categories parsed so far in place.
        labelEntities.clear()
        val entryGroupObj = jsonArray.getJSONObject(index)
        val subListObj = entryGroupObj.getJSONArray("value")
        val subListLen = subListObj.length()
        for (i in 0 until subListLen) {
            val obj = subListObj.getJSONObject(i)
            val categoryName = obj.getString("desc")
            val categoryImg = obj.getString("icon")
            val categoryId = obj.getInt("type")
            val labels = obj.getJSONArray("label")
            val tags = ArrayList<RegisterLabelTag>()
            for (j in 0 until labels.length()) {
                val labelObj = labels.getJSONObject(j)
                val content = labelObj.getString("content")
                tags.add(RegisterLabelTag(labelObj.getInt("id"), content, false))
            }
            labelEntities.add(RegisterLabelEntity(categoryId, categoryImg, categoryName, tags))
        }
    }

    private fun getChosenLabelsText(): String? {
        val tags = mBinding.labelsView.mChooseList
        if (tags.isEmpty()) return null
        val builder = StringBuilder()
        val labelSize = tags.size
        for (i in 0 until labelSize) {
            val tag = tags[i]
            // Only checked tags are written, and a comma follows each one not at the last index;
            // with checked ids 4, 9 and 12 the result is "4,9,12".
            if (tag.isChecked) {
                if (i == tags.size - 1) {
                    builder.append(tag.id)
                } else {
                    builder.append(tag.id).append(",")
                }
            }
        }
        return builder.toString()
    }

    // Picks the label group whose key matches the profile's gender
    private fun loadLabelDictionary() {
        DataDictionaryHelper.getDictionaryArray("objectRegisterLabel")?.let { dictionaryArray ->
            try {
                val dictionaryArraySize = dictionaryArray.length()
                for (i in 0 until dictionaryArraySize) {
                    val dictionaryJsonObj = dictionaryArray.getJSONObject(i)
                    // Only the first entry whose key equals the gender is parsed; a null gender
                    // matches none.
                    val gender = dictionaryJsonObj.get("key") as Int
                    if (profileEntity?.gender == gender) {
                        parseLabelGroup(dictionaryArray, i)
                        break
                    }
                }
            } catch (e: JSONException) {
                // Parse errors are printed and swallowed, so the page still opens with whatever
                // was parsed.
                e.printStackTrace()
            }
        }
    }

    override fun getStepIndex(): Int {
        return 13
    }

    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    /**
     * Access point 1; extInt2 is 1 when the optional view is shown, else 0.
     */
    override fun onOptionalChanged(isShow: Boolean) {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_reg_othertagpage")
            .withAccessPoint(1)
            .withExtInt2(if (isShow) 1 else 0)
            .withExtInt3(if (profileEntity?.gender == 0) 1 else 2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne()
            .uploadNow()
    }

    /**
     * Logs access point 4, with extInt2 telling whether an avatar crop path exists, then returns
     * the base result unchanged.
     */
    override fun isBusy(): Boolean {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_reg_othertagpage")
            .withAccessPoint(4)
            .withExtInt2(if (profileEntity?.hasAvatarCropPath() == true) 1 else 0)
            .withExtInt3(if (profileEntity?.gender == 0) 1 else 2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeTwo()
            .uploadNow()

        return super.isBusy()
    }
}
