/*
 * Loads the label catalogue and deletes user labels through MineService, publishing each outcome
 * as a Resource in its own LiveData. getLabelsData decides which labels count as selected and
 * marks the matching catalogue entries before posting the result. deselectLabel edits that posted
 * data in place, so it does something only after a load has delivered data. deleteLabel attaches
 * the deleted label to a successful response so observers know which one went.
 */
package com.talreren.near.mine.my_daily.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequestToLiveData
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.mine.api.MineService
import com.talreren.near.mine.my_daily.entity.DailyEditContentEntity
import com.talreren.near.mine.my_daily.entity.DeleteDailyLabelEntity
import com.talreren.near.mine.my_daily.entity.MyDailyLabelEntity
import com.talreren.near.mine.my_daily.entity.UserLabel
import com.talreren.network.ZANetwork

class MyDailyLabelViewModel : ViewModel(){

    val labelsLiveData: MutableLiveData<Resource<MyDailyLabelEntity>> = MutableLiveData()

    val deleteResultLiveData : MutableLiveData<Resource<DeleteDailyLabelEntity>> = MutableLiveData()

    private val service : MineService by lazy { ZANetwork.createApi(MineService::class.java) }

    fun getLabelsData(editDailyContentHashMap: LinkedHashMap<Int, DailyEditContentEntity>) {
        launchNetworkRequestToLiveData(
            this, live = labelsLiveData, requestBlock = {
                service.getDailyLabels()
            }
        ) {
            if (it.isSuccess()) {
                val selectedUserLabels = arrayListOf<UserLabel>()
                // With no edits in progress the server's selection is kept; otherwise the edited
                // map replaces it in insertion order, e.g. keys 5 and 9 become labels with codes 5
                // and 9.
                if (editDailyContentHashMap.isEmpty()) {
                    selectedUserLabels.addAll(it.data!!.userLabels)
                } else {
                    val selectedCodeLabels = editDailyContentHashMap.map { item ->
                        UserLabel(item.key, item.value.labelName, labelTips = item.value.labelTips)
                    }
                    selectedUserLabels.addAll(selectedCodeLabels)
                }
                it.data!!.userLabels.clear()
                it.data!!.userLabels.addAll(selectedUserLabels)
                // Counts matches still to find, so the nested scan stops as soon as that many subs
                // are marked.
                var userLabelTotal = selectedUserLabels.size
                loop@ for (label in it.data!!.labels) {
                    for (sub in label.subs) {
                        if (userLabelTotal <= 0) {
                            break@loop
                        }
                        val subSelectedLabels = selectedUserLabels.firstOrNull {
                                item -> item.labelCode == sub.labelCode
                        }
                        if (subSelectedLabels != null) {
                            sub.isSelected = true
                            userLabelTotal--
                        }
                    }
                }
            }
            labelsLiveData.value = it
        }
    }

    /**
     * 取消选中
     * */
    fun deselectLabel(labelCode : Int){
        // Does nothing before labels have loaded; it clears only the first sub with this code and
        // posts no new value, so observers are not notified.
        labelsLiveData.value?.data?.let { data->
            loop@for(label in data.labels){
                for(sub in label.subs){
                    if(sub.labelCode == labelCode){
                        sub.isSelected = false
                        break@loop
                    }
                }
            }
        }
    }

    fun deleteLabel(userLabel: UserLabel) {
        launchNetworkRequestToLiveData(
            this, live = deleteResultLiveData, requestBlock = {
                service.deleteDaily(userLabel.labelCode)
            }
        ) { ret ->
            if (ret.isSuccess()) {
                // Attaches the label that was sent, so the observer can remove that entry; this is
                // skipped on failure or when data is null.
                ret.data?.userLabel = userLabel
            }
            deleteResultLiveData.value = ret
        }
    }
}
