/*
 * A bottom-aligned member purchase dialog that fetches member-center info (products, banners) and
 * the list of payment ways through SuperLikeModel, and fills its two lists only after both have
 * arrived. initView sets up the views and fires both requests. bindListeners observes their
 * results. Each result handler sets its own loaded flag and calls refreshSelection, which picks
 * the default pay type and product once both flags are true. Clicks on products and pay types
 * update the shared selection fields, and the pay button passes those fields to createPayOrder
 * from the base class. bannerFlag, read from the arguments, switches between two modes; the mode
 * changes the icon, the request argument, the reported value, the order's payType and the success
 * broadcast.
 */
package com.talreren.near.recommend.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.business.account.AccountManager
import com.talreren.business.constants.PayPageSource
import com.talreren.business.entity.BannerEntity
import com.talreren.business.entity.MemberCenterInfo
import com.talreren.business.entity.ProductsEntity
import com.talreren.business.framework.pay.dialog.BasePayDialog
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.MainDialogManager
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.gone
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.visible
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.near.recommend.R
import com.talreren.near.recommend.adapter.MemberCenterPayAdapter
import com.talreren.near.recommend.adapter.MemberCenterProductAdapter
import com.talreren.near.recommend.databinding.RecommendMemberCenterDialogBinding
import com.talreren.near.recommend.model.SuperLikeModel
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.imageResource

/**
 * Selection state lives in fields shared by the adapters' click listeners, refreshSelection and
 * onClick, so the last click or refresh decides what gets ordered.
 */
class RecommendMemberCenterDialog : BasePayDialog<RecommendMemberCenterDialogBinding>(),
    View.OnClickListener {

    private val superLikeModel: SuperLikeModel by viewModels()
    private var callback: RecommendMemberCenterCallback? = null
    private var memberCenterInfo: MemberCenterInfo? = null

    private var payTypes: List<PayType> = ArrayList()
    private var products: List<ProductsEntity> = ArrayList()
    /**
     * Until refreshSelection finds a default, pay type 13 is assumed, and that value is the one
     * for which the wechatProducts list is shown instead of products.
     */
    private var selectedPayType = 13
    private var selectedProductId = 0L
    /**
     * Starts at position 1 and is kept when the pay type changes, so the same grid position is
     * re-selected in the other product list.
     */
    private var selectedProductIndex = 1
    private var selectedPrice = ""
    /**
     * Both loaded flags must be true before refreshSelection does anything, whichever response
     * arrives first.
     */
    private var isInfoLoaded = false
    private var isPayListLoaded = false

    private val productAdapter by lazy { MemberCenterProductAdapter(context) }
    private val payAdapter by lazy { MemberCenterPayAdapter(context) }
    private var bannerFlag = 0
    /**
     * Assigned only when the member info carries a non-empty banner list.
     */
    private lateinit var banners: List<BannerEntity>

    // 滑动相关
    private var scrollY = 0
    /**
     * Stays 0 until bindListeners computes it from the screen width.
     */
    private var maxScroll = 0
    /**
     * Starts as the colour used when pinned and is replaced by each theme colour the banner
     * reports.
     */
    private var bannerColor = R.color.i.getColorById()

    /**
     * onDismiss has an empty default, so implementers only have to provide onPaySuccess.
     */
    interface RecommendMemberCenterCallback {
        fun onPaySuccess()
        fun onDismiss() {}
    }

    /**
     * Shared by both agreement links, so a tap on either one within 1000 ms of the last accepted
     * tap is ignored.
     */
    private var lastClickTime: Long = 0L

    override fun getLayoutId() = R.layout.G

    override fun initView() {
        // Back press and outside touches do not close the dialog; only the ivImg click or code
        // calling dismiss does.
        setCancelable(false)
        setGravity(Gravity.BOTTOM)

        arguments?.let {
            // A missing argument keeps the current value, which starts at 0 (normal mode).
            bannerFlag = it.getInt("arg_banner_flag", bannerFlag)
        }
        
        // 根据 bannerFlag 显示不同的图标
        if (isLikeVipMode()) {
            // 高级会员模式：显示箭头 (arrow), 隐藏徽章 (badge)
            getBinding().photo.visible()
            getBinding().photo1.gone()
        } else {
            // 普通会员模式：显示徽章 (badge), 隐藏箭头 (arrow)
            getBinding().photo1.visible()
            getBinding().photo.gone()
        }

        // 设置商品列表
        getBinding().recyclerView.run {
            // Products are laid out in three columns, with 6dp spacing between them.
            layoutManager = GridLayoutManager(context, 3)
            itemAnimator = DefaultItemAnimator()
            adapter = productAdapter
            addItemDecoration(
                GridSpacingItemDecoration()
                    .setSpacing(6.dpToPx(), 6.dpToPx(), 16.dpToPx(), 0)
                    .setEdgeSpacing(0, 0, 0)
            )
        }

        getBinding().recyclerView2.run {
            layoutManager = FixOOBLinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            adapter = payAdapter
        }
        
        getBinding().imageLayout.setCornerRadius(30.dpToFloat())

        // 加载商品列表
        loadProductList()

        // 加载支付方式
        superLikeModel.getPayWay(1)

        // 设置文字
        setupAgreementSpan()
    }

    private fun setupAgreementSpan() {
        // 特定文字高亮
        val actionTextSpannable = SpannableString(getBinding().labelText.text)
        // indexOf returns -1 when a bracket is missing, and the second searches start just after
        // the first matches. For "同意《A》和《B》" this gives 2, 6, 4 and 8.
        val startNameTagIndex = actionTextSpannable.indexOf("《")
        val secondStartNameTagIndex = actionTextSpannable.indexOf("《", startNameTagIndex + 1)
        val endNameTagIndex = actionTextSpannable.indexOf("》")
        val secondEndNameTagIndex = actionTextSpannable.indexOf("》", endNameTagIndex + 1)
        // 用户协议
        if (startNameTagIndex < endNameTagIndex && secondStartNameTagIndex < secondEndNameTagIndex) {
            actionTextSpannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (System.currentTimeMillis() - lastClickTime >= 1000) {
                        openUserAgreement(7)
                        lastClickTime = System.currentTimeMillis()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, startNameTagIndex, endNameTagIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            actionTextSpannable.setSpan(
                ForegroundColorSpan(getBannerTextColor()),
                startNameTagIndex,
                endNameTagIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            actionTextSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startNameTagIndex,
                endNameTagIndex + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            actionTextSpannable.setSpan(
                ForegroundColorSpan(getBannerTextColor()),
                startNameTagIndex,
                endNameTagIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            actionTextSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startNameTagIndex,
                endNameTagIndex + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // 隐私协议
            actionTextSpannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (System.currentTimeMillis() - lastClickTime >= 1000) {
                        openPrivacyPolicy(7)
                        lastClickTime = System.currentTimeMillis()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, secondStartNameTagIndex, secondEndNameTagIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            actionTextSpannable.setSpan(
                ForegroundColorSpan(getBannerTextColor()),
                secondStartNameTagIndex,
                secondEndNameTagIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            actionTextSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                secondStartNameTagIndex,
                secondEndNameTagIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A transparent highlight hides the background that LinkMovementMethod otherwise
            // paints behind a pressed link.
            getBinding().labelText.highlightColor = Color.TRANSPARENT
            // Without LinkMovementMethod, the ClickableSpans never receive taps.
            getBinding().labelText.movementMethod = LinkMovementMethod.getInstance()
            getBinding().labelText.setText(actionTextSpannable, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * 加载商品列表
     */
    private fun loadProductList() {
        // 根据不同的 bannerFlag 调用对应的接口
        if (isLikeVipMode())
            // Like-VIP mode asks for member info with argument 3, and normal mode with 1.
            superLikeModel.getMemberInfo(3)
        else
            superLikeModel.getMemberInfo(1)
    }

    override fun bindListeners() {
        // 计算最大滚动距离
        maxScroll = ((DensityUtils.getScreenWidth(context) - 32.dpToPx()) * 0.6613333f).toInt() - 14.dpToPx()

        arguments?.let {
            bannerFlag = it.getInt("arg_banner_flag", bannerFlag)
        }
        
        // "3" marks like-VIP mode and "1" normal mode in every reported event.
        var sv = "1"
        if (isLikeVipMode()) {
            sv = "3"
        }
        // 曝光
        EventReporter.create().setActionTypeOne().setResourceKey("near_rec_paymentFloatPage ")
            .setExtInteger1(1)
            .setExtString9(sv)
            .setExtInteger3(PayPageSource.source)
            .flush()

        // Registered with the dialog as lifecycle owner, so results are delivered only while it is
        // active.
        superLikeModel.memberInfoLiveData.observe(this) { resource ->
            onMemberCenterInfoChanged(resource)
        }

        superLikeModel.payWayLiveData.observe(this) { resource ->
            onProductListChanged(resource)
        }
    }

    /**
     * Only a successful resource whose data is a MemberCenterInfo is used; anything else is
     * ignored, and the loaded flag stays false.
     */
    private fun onMemberCenterInfoChanged(it: Resource<*>) {
        if (it.isSuccess() && it.data != null) {
            (it.data as? MemberCenterInfo)?.let { info ->
                memberCenterInfo = info
                isInfoLoaded = true

                // Called before the banners are set, and it does nothing until the pay list has
                // also loaded.
                refreshSelection()

                // banners
                if (CollectionUtils.isNotEmpty(info.banners)) {
                    banners = info.banners!!
                    // The banner receives bannerFlag, so it can choose its content by mode.
                    getBinding().autoScrollBanner.setBannerDataByFlag(info.banners, bannerFlag)
                    getBinding().autoScrollBanner.setRadio(0.6613333f)
                }
                // 权益
                if (CollectionUtils.isNotEmpty(info.privileges)) {
                    info.privileges?.size
                }
            }
        }
    }

    private fun onProductListChanged(it: Resource<*>) {
        // A null or empty list leaves isPayListLoaded false, so the product and pay lists are
        // never filled from this response.
        val data = it.data as? ZAResponse.ListData<PayType>
        if (it.isSuccess() && data != null) {
            if (CollectionUtils.isNotEmpty(data.list)) {
                payTypes = data.list!!
                isPayListLoaded = true

                refreshSelection()
            }
        }
    }

    /**
     * The last pay type marked as default wins. If none is marked, the field keeps its earlier
     * value (13 at first), the local stays null, and updatePayIcon changes nothing. Example: [7
     * default, 13] selects 7 and the plain products list.
     */
    private fun refreshSelection() {
        // 数据加载完成，初始化默认选中项和列表
        if (isPayListLoaded && isInfoLoaded) {
            // This local shadows the Int field of the same name; the field is reached through
            // this.selectedPayType.
            var selectedPayType: PayType? = null
            for (i in payTypes.indices) {
                if (payTypes[i].isSelectedByDefault()) {
                    this.selectedPayType = payTypes[i].payType
                    selectedPayType = payTypes[i]
                }
            }

            payAdapter.selectPayType(this@RecommendMemberCenterDialog.selectedPayType)
            payAdapter.replaceItems(payTypes)
            updatePayIcon(selectedPayType)

            memberCenterInfo?.let {
                products = if (this.selectedPayType == 13)
                    it.wechatProducts ?: ArrayList()
                else it.products ?: ArrayList()
                // The last product with defaultSelect true wins. If none has it, index 1, id 0 and
                // an empty price stay as they were.
                for (i in products.indices) {
                    if (products[i].defaultSelect == true) {
                        selectedProductIndex = i
                        selectedProductId = products[i].productId ?: 0L
                        // A missing price is reported as "0".
                        selectedPrice = products[i].price ?: "0"
                    }
                }

                productAdapter.selectProduct(selectedProductId)
                productAdapter.replaceItems(products)

            }
        }
    }

    override fun initData() {
        // 设置回调
        getBinding().autoScrollBanner.setThemeChangeListener { themeColor ->
            bannerColor = themeColor
            updateBannerAlpha()
        }
        
        // Throttled listeners route all three views into onClick.
        ViewsUtil.setOnThrottledClickListener(getBinding().ivImg, this)
        ViewsUtil.setOnThrottledClickListener(getBinding().infoLayout, this)
        ViewsUtil.setOnThrottledClickListener(getBinding().textLayout, this)

        productAdapter.setOnItemClickListener { position, product ->
            selectedProductIndex = position
            selectedProductId = product.productId ?: 0L
            productAdapter.selectProduct(selectedProductId)
            selectedPrice = product.price ?: "0"
            
            var sv = "1"
            if (isLikeVipMode()) {
                sv = "3"
            }
            // 商品点击
            EventReporter.create().setActionTypeTwo()
                .setResourceKey("near_rec_paymentFloatPage ")
                .setExtInteger1(2)
                .setExtString1(selectedPrice)
                .setExtString9(sv)
                .setExtInteger3(PayPageSource.source)
                .flush()
        }

        // Switching pay type swaps the product list and reuses the stored index. Example: index 2
        // with a two-item list fails 2 > 2, so the id and price from the previous list stay
        // selected.
        payAdapter.setOnItemClickListener { position, payType ->
            selectedPayType = payType.payType
            products = if (payType.payType == 13) {
                memberCenterInfo?.wechatProducts ?: ArrayList()
            } else {
                memberCenterInfo?.products ?: ArrayList()
            }
            if (products.size > selectedProductIndex) {
                selectedProductId = products[selectedProductIndex].productId ?: 0L
                selectedPrice = products[selectedProductIndex].price ?: "0"
            }

            payAdapter.selectPayType(selectedPayType)
            productAdapter.selectProduct(selectedProductId)
            productAdapter.replaceItems(products)
        }
    }

    /**
     * 根据bannerFlag判断是否为特权模式
     */
    private fun isLikeVipMode(): Boolean {
        // Flags 7 and 8 mean like-VIP mode; every other value means normal mode.
        return (bannerFlag == 8 ||
                bannerFlag == 7)
    }


    override fun onClick(v: View) {
        // ivImg closes the dialog, infoLayout places the order, and textLayout is replaced by the
        // full pay-way list.
        if (v == getBinding().ivImg) dismiss()
        else if (v == getBinding().infoLayout) {
            var sv = "1"
            if (isLikeVipMode()) {
                sv = "3"
            }
            // 按钮点击
            EventReporter.create().setActionTypeTwo().setResourceKey("near_rec_paymentFloatPage ")
                .setExtInteger1(3)
                .setExtString1(selectedPrice)
                .setExtString9(sv)
                .setExtInteger3(PayPageSource.source)
                .flush()
            // The inherited payType is set by mode (18 or 17) before the order is created.
            payType = if (isLikeVipMode()) 18 else 17
            // The order is built from whatever selection fields are current, so id 0 is sent if no
            // product has been chosen.
            createPayOrder(
                selectedPayType,
                selectedProductId,
                AccountManager.getInstance().getUserId()
            )

        } else if (v == getBinding().textLayout) {
            getBinding().textLayout.gone()
            getBinding().recyclerView2.visible()
        }
    }

    override fun onPaySuccess(delay: Long) {
        // The toast, broadcast and callback run only after the given delay, inside the dialog's
        // lifecycleScope.
        lifecycleScope.launchDelayed(
            delay
        ) {
            ToastUtils.showToastText(
                context,
                context?.getString(com.talreren.business.R.string.n)
            )
            // Each mode sends its own action, so receivers listening for the other mode do not
            // react.
            if (isLikeVipMode()) {
                BroadcastUtil.sendBroadcastsWithoutExtras(
                    context,
                    "action_pay_like_vip_success"
                )
            } else {
                BroadcastUtil.sendBroadcastsWithoutExtras(
                    context,
                    "action_pay_vip_success"
                )
            }
            callback?.onPaySuccess()
        }
    }

    override fun onPayCancelled() {
        ToastUtils.showToastText(context, getString(R.string.m))
    }

    override fun onPayError(error: String?) {
        ToastUtils.showToastText(context, getString(R.string.n))

    }

    override fun getWindowAnimations(): Int {
        return R.style.a
    }

    /**
     * Registering with MainDialogManager here pairs with the removal in dismiss.
     */
    override fun showDialog(manager: FragmentManager?) {
        super.showDialog(manager)
        MainDialogManager.addDialogFragment(this)
    }

    override fun dismiss() {
        // The callback is told before the dialog is removed from the manager and closed.
        callback?.onDismiss()
        MainDialogManager.removeDialogFragment(this)
        super.dismiss()
    }

    fun setCallback(callback: RecommendMemberCenterCallback?) {
        this.callback = callback
    }

    private fun updatePayIcon(selectedPayType: PayType?) {
        if (selectedPayType != null) {
            // Only pay types 13 and 7 change the icon; any other type keeps the previous image,
            // but its title is still shown.
            if (selectedPayType.payType == 13) {
                getBinding().iconView.imageResource = R.drawable.x
            } else if (selectedPayType.payType == 7) {
                getBinding().iconView.imageResource = R.drawable.y
            }
            getBinding().textView2.text = selectedPayType.title
        }
    }

    fun openUserAgreement(vipType: Int) {
        val url = WhiteListManager.getUrlWithFallback(UrlKey.Key.USER_AGREEMENT)
        val builder = Uri.parse(url).buildUpon()
        // The vipType is appended as the "source" query parameter; both agreement links pass 7.
        builder.appendQueryParameter("source", vipType.toString())
        BaseHtmlActivity.startUrlWithTitle(
            context,
            builder.toString(),
            getString(R.string.H)
        )
    }

    /**
     * Works like openUserAgreement, but with the privacy URL key and its own title.
     */
    fun openPrivacyPolicy(vipType: Int) {
        val url = WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT)
        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter("source", vipType.toString())
        BaseHtmlActivity.startUrlWithTitle(
            context,
            builder.toString(),
            getString(R.string.p)
        )
    }

    private fun getBannerTextColor(): Int {
        // Returns 0 when the dialog has no context.
        return context?.let { ContextCompat.getColor(it, com.talreren.near.login.R.color.d) } ?: 0
    }

    // 根据滑动更新banner颜色透明度
    private fun updateBannerAlpha() {
        // Progress runs from 0 to 1 over maxScroll and blends the banner colour toward white.
        // Example: r=100 at half of maxScroll gives 100*0.5 + 255*0.5 = 177.
        if (scrollY <= maxScroll) {
            // 正在滚动中：使用渐变过渡计算
            val progress = scrollY.toFloat() / maxScroll
            // 透明度过渡区域（从白色到带色）
            val whiteAmount = 1f - progress
            // Shifts and masks pull the red, green and blue bytes out of the packed colour.
            val r = (bannerColor shr 16 and 0xFF)
            val g = (bannerColor shr 8 and 0xFF)
            val b = (bannerColor and 0xFF)
            val newColor = Color.rgb(
                (r * whiteAmount + 255 * progress).toInt(),
                (g * whiteAmount + 255 * progress).toInt(),
                (b * whiteAmount + 255 * progress).toInt()
            )
            getBinding().ivImg2.backgroundColor = newColor
        } else {
            // 滚动隐藏区域：使用吸顶的现色
            getBinding().ivImg2.backgroundColorResource = R.color.i
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bannerFlag: Int): RecommendMemberCenterDialog {
            // The flag goes into the fragment arguments, so initView and bindListeners can read it
            // again after the fragment is recreated.
            return RecommendMemberCenterDialog().apply {
                arguments = Bundle().apply {
                    putInt("arg_banner_flag", bannerFlag)
                }
            }
        }
    }
}
