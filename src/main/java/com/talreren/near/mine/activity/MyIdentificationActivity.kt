/*
 * Shows the user's identity-certification status and leads uncertified users to the certificate
 * screen. init gets the view model, reads the "source" extra, builds the receiver and registers it
 * with LocalBroadcastManager. initViewData attaches an observer that switches between the person
 * and organization layouts and sends a page report, then starts the fetch. When the
 * face-certification-complete broadcast arrives, the receiver calls onCertifySuccess, which
 * fetches again so the layout can switch to the certified state. onDestroy unregisters the
 * receiver.
 */
package com.talreren.near.mine.activity

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.broadcast.Action
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.util.ViewsUtil
import com.talreren.business.certificate.entity.MyCertifyDetailEntity
import com.talreren.business.utils.ext.obtainActivityViewModel
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityMyIdentificationBinding
import com.talreren.near.mine.viewmodel.MyIdentifyViewModel

/**
 * Include: 我的-去认证
 * module: near
 * description: 我的身份认证
 */
@Route(path = "/module_mine/MyIdentificationActivity")
class MyIdentificationActivity
    : BaseTitleBindingActivity<ActivityMyIdentificationBinding>() {

    private var viewModel: MyIdentifyViewModel? = null
    // Read from the "source" extra, or 0 when absent. It is reported as is through withExtInt10,
    // while the certificate route sends it with 0 mapped to 1.
    private var source: Int = 0
    private var receiver: MyIdentificationReceiver? = null
    // Holds the activity given to registerReceiver3, so unregistering uses the same
    // LocalBroadcastManager instance; it stays null if registration got a null activity.
    private var context: Context? = null

    override fun getBindingLayoutId(): Int {
        return R.layout.m
    }

    override fun bindListener() {
        // Back press goes through onBackPressed, then a click report with ext int2 1; the action
        // button sends the same report with ext int2 2.
        getBaseTitleBar()!!.setLeftBackListener {
            onBackPressed()
            UnifiedStatisticsReporter.create()
                    .withResourceKey("near_me_verifypage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(1)
                    .uploadNow()
        }
        ViewsUtil.setOnThrottledClickListener(binding.organizationIdentifyActionButton) {
            // an unset source is sent as 1
            val routeSource = if (source == 0) 1 else source
            RouterManager.buildPostcard("/module_certification/SenseCertificateActivity").withInt("source", routeSource)
                    .navigation()
            UnifiedStatisticsReporter.create()
                    .withResourceKey("near_me_verifypage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(2)
                    .uploadNow()
        }
    }

    override fun init() {
        viewModel = obtainActivityViewModel(MyIdentifyViewModel::class.java)
        source = intent.getIntExtra("source", 0)
        receiver = MyIdentificationReceiver(this)
        // The receiver has to be built first, because registerReceiver3 dereferences it with !!.
        registerReceiver3(this)

        setTitle(getString(R.string.r0))
    }

    override fun initViewData() {
        // A success with data shows the person layout with icon, description and the masked ID
        // number and name formatted into HTML strings when certificated, or the organization
        // layout when not. A success with null data changes nothing and reports nothing. Any other
        // status falls back to the organization layout.
        viewModel?.certifyDetailLiveData?.observe(this, Observer<Resource<MyCertifyDetailEntity>> { resource ->
            if (resource.status == Status.SUCCESS) {
                val entity = resource.data
                if (entity != null) {
                    if (entity.certificated) {
                        binding.organizationIdentifyLayout.visibility = View.GONE
                        binding.personIdentifyLayout.visibility = View.VISIBLE
                        ImageLoaderUtil.loadImage(binding.organizationIdentifyActionGo, entity.iconUrl)
                        binding.textView4.text = entity.desc
                        binding.textView3.text = Html.fromHtml(
                                getString(R.string.k, entity.markIdCardNo))
                        binding.textView8.text = Html.fromHtml(
                                getString(R.string.l, entity.markRealName))
                    } else {
                        binding.personIdentifyLayout.visibility = View.GONE
                        binding.organizationIdentifyLayout.visibility = View.VISIBLE
                    }

                    // Page report: ext int2 is 2 for a certificated entity and 1 otherwise, so an
                    // uncertified user opened with no source extra reports ext int2 1 and ext
                    // int10 0.
                    UnifiedStatisticsReporter.create()
                            .withResourceKey("near_me_verifypage")
                            .withAccessPoint(1)
                            .withReportTypeOne()
                            .withExtInt1(0)
                            .withExtInt2(if (entity.certificated) 2 else 1)
                            .withExtInt10(source)
                            .uploadNow()
                }
            } else {
                binding.personIdentifyLayout.visibility = View.GONE
                binding.organizationIdentifyLayout.visibility = View.VISIBLE
            }
        })
        // The observer is attached before this call, so the response updates the layout; the same
        // call repeats after each certification broadcast.
        viewModel?.getMyCertifyDetail()
    }

    @Action
    fun onCertifySuccess() {
        viewModel?.getMyCertifyDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver3(this)
    }

    // Listens only for ACTION_FACE_CERTIFICATION_COMPLETE. A null activity returns before
    // registering and leaves context null, which later makes unregisterReceiver3 skip the
    // LocalBroadcastManager call.
    fun registerReceiver3(activity: Activity?) {
        context = activity
        if (context == null) return
        val filter = IntentFilter()
        filter.addAction(MyIdentificationReceiver.ACTION_FACE_CERTIFICATION_COMPLETE)
        LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver!!, filter)
    }

    // Unregisters through the stored context when one was set, then always clears the receiver
    // field.
    fun unregisterReceiver3(activity: Any?) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver!!)
        }
        receiver = null
    }

    companion object

}
