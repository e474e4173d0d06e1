/*
 * Renders a member center page from member info fetched through a view model and turns purchase
 * results into broadcasts and an activity result. init reads the launch extras and gives objectId
 * to the view model, then initViewData starts observing memberInfo and triggers loadMemberInfo;
 * every successful response is rendered by showMemberInfo, which rebuilds the banner, product and
 * privilege data. Scroll events and banner theme changes both feed updateTitleBarColor, which
 * shares scrollOffset, scrollRange and themeColor. Pay callbacks from the base class end in
 * handlePaySuccess, whose success flags are read later by finish.
 */
package com.talreren.near.mine.vip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.ToastUtils
import com.talreren.business.constants.PayPageSource
import com.talreren.business.entity.BannerEntity
import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.entity.PrivilegesEntity
import com.talreren.business.framework.pay.BaseBindingPayActivity
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.binding.BindingAdapter
import com.talreren.common.binding.BindingListener
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IRecommendProvider
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.getFormattedString
import com.talreren.common.utils.ext.getStringById
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityMemberCenterBinding
import com.talreren.near.mine.databinding.ItemMemberCenterPrivilegeBinding
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.sdk27.coroutines.onScrollChange
import java.util.regex.Pattern

@Route(path = "/module_mine/MemberCenterActivity")
class MemberCenterActivity : BaseBindingPayActivity<ActivityMemberCenterBinding>() {
    /**
     * Comes from the launch intent, but showMemberInfo may replace it with a single-chat banner's
     * flag; it picks the request type in loadMemberInfo and the dialog type.
     */
    private var bannerFlag = 0
    /**
     * Stays 0 when start is called without an objectId; it is sent in analytics, broadcasts and
     * the returned result.
     */
    private var objectId = 0L
    private var scrollOffset = 0
    private var scrollRange = 0
    /**
     * The two success flags are only read in finish, where either one makes the activity return
     * RESULT_OK.
     */
    private var vipPaySuccess = false
    private var singleChatPaySuccess = false
    private val memberViewModel by viewModels<MemberCenterModel>()
    /**
     * -1 means no product is chosen yet; showMemberInfo uses this to decide whether to fall back
     * to the first product, and handlePaySuccess compares it with the single-chat product ids.
     */
    private var productId: Long = -1L
    private var price = ""
    private var products = mutableListOf<Any>()
    private var banners = mutableListOf<BannerEntity>()
    /**
     * The starting title bar color, replaced whenever the banner reports a new theme color.
     */
    private var themeColor = getColorById(R.color.n)
    /**
     * Binds only privilege item bindings whose data is a PrivilegesEntity; any other pairing is
     * left unbound.
     */
    private val privilegeAdapter = BindingAdapter(object : BindingListener {
        override fun bind(binding: ViewBinding, data: Any, position: Int) {
            when (binding) {
                is ItemMemberCenterPrivilegeBinding ->
                    if (data is PrivilegesEntity) binding.bindPrivilege(data)
            }
        }

        // The item is inflated without a parent, so the RecyclerView supplies its layout params.
        override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding =
            ItemMemberCenterPrivilegeBinding.inflate(
                parent.context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                null,
                false
            )
    })

    override fun getBindingLayoutId() = R.layout.i

    override fun bindListener() {
        mBinding.scrollView.onScrollChange { _, _, scrollY, _, _ ->
            scrollOffset = scrollY
            updateTitleBarColor()
        }

        mBinding.banner.setThemeChangeListener {
            themeColor = it
            updateTitleBarColor()
        }

        // If the recommend provider cannot be resolved the dialog is skipped, but the click is
        // still reported; the dialog gets onReload so the page can reload from inside it.
        mBinding.layoutMemberInfo.throttleClick {
            (RouterManager.getRouteObject("/module_recommend/provider/RecommendProvider") as IRecommendProvider?)?.run {
                showMemberCenterDialog(supportFragmentManager, { onReload() }, type = bannerFlag)
            }
            EventReporter.create()
                .setActionTypeTwo()
                .setResourceKey("near_pilesdk_paymentPage")
                .setExtInteger1(3)
                .setExtString1("$objectId")
                .setExtString3(price)
                .setExtInteger3(PayPageSource.source)
                .flush()
        }
    }

    /**
     * Both branches set the same result, so the caller gets object_id back after either kind of
     * purchase, and the default result otherwise.
     */
    override fun finish() {
        if (singleChatPaySuccess) {
            val intent = Intent()
            intent.putExtra("object_id", objectId)
            setResult(Activity.RESULT_OK, intent)
        } else if (vipPaySuccess) {
            val intent = Intent()
            intent.putExtra("object_id", objectId)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    override fun init() {
        setTitle(R.string.k0)
        baseTitleBar?.setTitleBarBackground(R.color.i)
        // onDataChanged runs before initViewData starts the first load, so that request already
        // knows the objectId.
        intent?.run {
            bannerFlag = getIntExtra("arg_banner_flag", bannerFlag)
            objectId = getLongExtra("object_id", objectId)
            memberViewModel.onDataChanged(objectId)
        }
        // Example: 1080px screen at density 3 gives ((1080 - 96) * 0.39).toInt() = 383, minus 42,
        // so scrollRange is 341px.
        scrollRange = ((DensityUtils.getScreenWidth(context) - 32.dpToPx()) * 0.39f).toInt() - 14.dpToPx()
        mBinding.banner.setCornerRadius(16.dpToFloat())
        mBinding.phoneNumTv.paint.isFakeBoldText = true
        mBinding.recyclerView.adapter = privilegeAdapter
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        mBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration()
                .setSpacing(7.dpToPx(), 7.dpToPx(), 16.dpToPx(), 0)
                .setEdgeSpacing(0, 0, 0)
        )
    }

    override fun initViewData() {
        // A success without data or any other state, such as loading, leaves the view unchanged.
        memberViewModel.memberInfo.observe(this) {
            val data = it.data
            if (it.isSuccess() && data != null) {
                showMemberInfo(data)
            } else if (it.isError() || it.isBusinessError()) {
                showNetErrorView()
            }
        }
        loadMemberInfo()
    }

    override fun onReload() {
        super.onReload()
        loadMemberInfo()
    }

    override fun onPayCancelled() {
        ToastUtils.showToastText(context, getString(R.string.B0))
    }

    override fun onPayFailed(t: String?) {
        ToastUtils.showToastText(context, getString(R.string.C0))
    }

    /**
     * After the delay, the last loaded member info decides the outcome: a single-chat product id
     * that matches productId closes the page, and anything else is treated as a VIP purchase.
     */
    override fun handlePaySuccess(delayTime: Long) {
        lifecycleScope.launchDelayed(delayTime) {
            val productList = memberViewModel.memberInfo.value?.data?.singleChatProduct?.products
            if (productList != null) {
                // A single-chat product was bought: notify and close instead of refreshing VIP state
                for (info in productList) {
                    if (info.productId == productId) {
                        ToastUtils.showToastRes(context, R.string.D0)
                        singleChatPaySuccess = true
                        BroadcastUtil.sendBroadcasts(
                            context,
                            Bundle().apply { putLong("object_id", objectId) },
                            "action_pay_single_chat_success"
                        )
                        finish()
                        // This leaves the whole delayed block, so the VIP toast and broadcast
                        // below are skipped.
                        return@launchDelayed
                    }
                }
            }
            ToastUtils.showToastText(context, context?.getString(R.string.E0))
            vipPaySuccess = true
            BroadcastUtil.sendBroadcastsWithoutExtras(context, "action_pay_vip_success")
            // A non-zero page source closes the page; with source 0 the page stays open and
            // reloads to show the new membership state.
            if (PayPageSource.source != 0) {
                finish()
            } else {
                loadMemberInfo()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showMemberInfo(info: MemberCenterInfo) {
        // Clearing first keeps a reload from duplicating the entries added below.
        products.clear()
        banners.clear()
        EventReporter.create()
            .setActionTypeOne()
            .setResourceKey("near_pilesdk_paymentPage")
            .setExtInteger1(1)
            .setExtString1("$objectId")
            .setExtString3(
                if ((info.remainingDays ?: -1) >= 0) {
                    "${info.remainingDays}"
                } else {
                    ""
                }
            )
            .setExtInteger3(PayPageSource.source)
            .flush()

        info.banners?.run { banners.addAll(this) }
        info.products?.run {
            if (this.isNotEmpty()) {
                // The loop does not stop at the first match, so if several products are marked as
                // default the last one wins; a default product with a null id selects 0.
                forEach {
                    if (it.defaultSelect == true) {
                        productId = it.productId ?: 0L
                        val productName = "${it.amount}个${it.unit}${it.name}"
                        price = "${it.price}"
                    }
                }
                // No product marked as default: fall back to the first one
                if (productId == -1L) {
                    productId = this[0].productId ?: 0L
                    val productName = "${this[0].amount}个${this[0].unit}${this[0].name}"
                    price = "${this[0].price}"
                }
                products.addAll(this)
            }
        }
        info.privileges?.run {
            val privilegeSpan = SpannableString(getFormattedString(R.string.l0, this.size))
            // Highlight the digits and decimal points of the text
            var brandColor = 0
            // brandColor moves in step with i, so each span covers exactly the one digit or point
            // found. In "12.5" four one-character spans are set.
            for (i in privilegeSpan.indices) {
                val char = privilegeSpan[i]
                if (char in '0'..'9' || char == '.') {
                    privilegeSpan.setSpan(
                        ForegroundColorSpan(getColorById(R.color.a)), brandColor, brandColor + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                brandColor++
            }

            mBinding.phoneNumTv.text = privilegeSpan
            // The privilege list is replaced, not appended, and the whole grid is redrawn.
            privilegeAdapter.items.clear()
            privilegeAdapter.items.addAll(this)
            privilegeAdapter.notifyDataSetChanged()
        }

        info.singleChatProduct?.run {
            // The single-chat offer is shown only when it has at least one banner and one product;
            // its first product then overrides the member product chosen above and goes to the
            // front of the product list.
            if ((banners?.size ?: 0) > 0 && (products?.size ?: 0) > 0) {
                products?.firstOrNull()?.run {
                    // Inside this run block, productId and price are the product's own fields, so
                    // the activity's fields need the qualified receiver.
                    this@MemberCenterActivity.productId = productId ?: 0L
                    val productName = name ?: ""
                    this@MemberCenterActivity.price = price ?: ""
                    this@MemberCenterActivity.products.add(0, this)
                }
                mBinding.banner.showSingleChat()
                banners?.firstOrNull()?.run {
                    this@MemberCenterActivity.banners.add(0, this)
                    // From now on this banner's flag drives loadMemberInfo and the dialog type.
                    this@MemberCenterActivity.bannerFlag = bannerFlag
                }
            } else {
                mBinding.banner.hideSingleChat()
            }
        }

        mBinding.banner.setBannerDataByFlag(banners, bannerFlag)

        // The end date is shown only for a known, non-negative remainingDays; 0 days uses the text
        // without a day count.
        if ((info.remainingDays ?: -1) >= 0 && info.serviceEndDate.isNotNullOrEmpty()) {
            mBinding.memberLevelImage.setImageResource(R.drawable.D)

            val displayText = SpannableStringBuilder(
                if ((info.remainingDays ?: 0) > 0) {
                    getFormattedString(R.string.m1, info.serviceEndDate, info.remainingDays)
                } else {
                    getFormattedString(R.string.o1, info.serviceEndDate)
                }
            )
            // Only the first match of the pattern is colored.
            Pattern.compile(getStringById(R.string.n1)).matcher(displayText).run {
                if (find()) {
                    displayText.setSpan(
                        ForegroundColorSpan(getColorById(R.color.g)), start(), end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            mBinding.phoneStateTv.text = displayText
            mBinding.phoneStateTv.setVisible()
        } else {
            mBinding.memberLevelImage.setImageResource(R.drawable.E)
            mBinding.phoneStateTv.setGone()
        }
    }

    /**
     * Example with scrollRange 341 and scrollOffset 170: percentage is about 0.4985, so a red
     * channel of 200 becomes (200 * 0.5015 + 0.4985 * 255).toInt() = 227. Past the range, both
     * views take the fixed color.
     */
    private fun updateTitleBarColor() {
        if (scrollOffset <= scrollRange) {
            // Blend the theme color towards white as the page scrolls
            val percentage = (scrollOffset / scrollRange.toFloat())
            val transparency = 1 - percentage
            val currentColor = Color.rgb(
                (Color.red(themeColor) * transparency + percentage * 255).toInt(),
                (Color.green(themeColor) * transparency + percentage * 255).toInt(),
                (Color.blue(themeColor) * transparency + percentage * 255).toInt()
            )
            baseTitleBar?.setTitleBarBackground(ColorDrawable(currentColor))
            mBinding.memberInfoBg.setBackgroundColor(currentColor)
        } else {
            mBinding.memberInfoBg.backgroundColorResource = R.color.n
            baseTitleBar?.setTitleBarBackground(R.color.n)
        }
    }

    private fun loadMemberInfo() {
        // Flag 8 requests type 3; every other flag requests type 1.
        if (bannerFlag == 8) {
            memberViewModel.loadMemberInfo(3)
        } else {
            memberViewModel.loadMemberInfo(1)
        }
    }

    companion object {
        /**
         * JvmOverloads lets Java callers omit the trailing arguments; a null objectId leaves the
         * extra unset, so init keeps 0.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context, bannerFlag: Int = 0, objectId: Long? = null
        ) {
            val intent = Intent(context, MemberCenterActivity::class.java)
            intent.putExtra("arg_banner_flag", bannerFlag)
            objectId?.run { intent.putExtra("object_id", this) }
            context.startActivity(intent)
        }
    }
}
