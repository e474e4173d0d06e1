/*
 * Hosts a chat screen made of a pull-to-refresh message list and an input footer with a soft-input
 * layout and panel, while subclasses supply the views, the entities and the refresh logic through
 * abstract members. initViews builds the footer wiring and the ChatAdapter, initData then attaches
 * a layout manager and that adapter to the list, and loadData registers the refresh callback and
 * routes activity touch events here through the shared ChatViewModel. The scroll helpers all post
 * their work onto the page view, so they do nothing once the view is gone. The re-login listener
 * is added in initViews and removed in onDestroy.
 */
package com.talreren.message.ui.chat.p2p.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talreren.base.mvvm.activity.BaseListenerBindingActivity
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ZAArray
import com.talreren.base.widget.recyclerview.DragRecyclerView
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.base.widget.recyclerview.xrecylerview.OnLoadListener
import com.talreren.business.intf.DispatcherEventListener
import com.talreren.common.framework.im.ZAIM
import com.talreren.common.framework.im.listener.OnReLoginListener
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.isTouchInView
import com.talreren.common.utils.ext.isTouchInViewWithLog
import com.talreren.message.ui.chat.base.IBaseChatContract
import com.talreren.message.ui.chat.entity.ChatEntity
import com.talreren.message.ui.chat.p2p.adapter.ChatAdapter
import com.talreren.message.ui.chat.p2p.listener.ChatListener
import com.talreren.message.ui.chat.viewmodel.ChatViewModel
import com.talreren.message.ui.chat.widget.copy.ChatItemCopyPopupWindow
import com.talreren.message.ui.chat.widget.copy.IItemLongClickStateChangeListener
import com.talreren.message.ui.chat.widget.footer.ChatFooterBar
import com.talreren.message.ui.chat.widget.footer.ChatFooterContent
import com.talreren.message.ui.chat.widget.footer.RSoftInputLayout

/**
 * 聊天界面 基类 Fragment
 * 聊天view 由输入栏 和 聊天内容两部分组成
 */
abstract class BaseChatFragment<VB : ViewBinding> : BaseBindingFragment<VB>(), IBaseChatContract.IView,
    ChatListener {
    /**
     * Assigned only in initViews, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var mChatAdapter: ChatAdapter
    /**
     * Written only by updateLastVisiblePosition and read back by getCurrentPosition; it stays 0
     * until the first update.
     */
    open var lastVisiblePosition = 0

    /**
     * Scoped to the host activity, so the touch listener set in loadData is seen by anything else
     * using that activity's ChatViewModel.
     */
    val chatViewModel by activityViewModels<ChatViewModel>()

    /**
     * 重新登录的监听逻辑
     */
    private val reLoginListener = OnReLoginListener { onReLogin() }


    /**
     * 注册输入栏监听、下拉刷新监听及触摸事件分发
     */
    @CallSuper
    override fun loadData() {
        (baseActivity as BaseListenerBindingActivity<*>?)?.setActivityResultListener(footerBar)
        // 刷新数据的监听
        recyclerView?.setOnLoadListener(object : OnLoadListener {
            // Load-more is turned off in initViews, so only onRefresh does anything.
            override fun onLoadMore() {}
            override fun onRefresh() {
                refreshData()
            }
        })

        // 触摸事件交给本页处理
        chatViewModel.dispatcherListener = (object : DispatcherEventListener {
            // The result of handleOutsideTouch is ignored and true is returned for every event.
            override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
                handleOutsideTouch(ev)
                return true
            }
        })
    }

    override fun initViews() {
        RouterManager.inject(this)
        //监听
        initListeners()
        //关闭加载更多
        recyclerView?.setLoadMoreEnable(false)
        //键盘或面板
        footerBar.apply {
            setSoftInputLayout(softInputLayout)
            setFooterContent(footerContent)
            source = 1
        }
        // Adaper的基础设置
        mChatAdapter = ChatAdapter(baseActivity!!, getChatEntities())
        mChatAdapter.setListener(this)
        // Stable ids let the list match items by id across the full notifyDataSetChanged in
        // showLoading.
        mChatAdapter.setHasStableIds(true)
        ZAIM.addReLoginListener(reLoginListener)
    }

    /**
     * Uses mChatAdapter, so initViews must have run first.
     */
    @CallSuper
    override fun initData() {
        val listView = recyclerView
        listView?.setLayoutManager(FixOOBLinearLayoutManager(baseActivity))
        listView?.setAdapter(mChatAdapter)
    }

    override fun getCurrentPosition(): Int {
        return lastVisiblePosition
    }

    /**
     * Scrolls to the end only when the adapter has items; with needDelay the scroll waits 200 ms
     * on the page view, otherwise it jumps at once through scrollToBottomInstant.
     */
    override fun setLoadMoreEnabled(needDelay: Boolean) {
        with(getRecyclerViewOrNull()) {
            if (this != null) {
                if (mChatAdapter.itemCount > 0) {
                    if (needDelay) {
                        postDelayed(200) {
                            scrollToPosition(mChatAdapter.itemCount)
                        }
                    } else {
                        scrollToBottomInstant(this)
                    }
                }
            }
        }
    }

    /**
     * 瞬時滚至底部
     */
    fun scrollToBottomInstant(view: RecyclerView) {
        val layoutManager = view.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // This is itemCount, not the last index, or -1 when no adapter is set.
            var lastItemPosition = view.adapter?.itemCount ?: -1
            layoutManager.scrollToPositionWithOffset(lastItemPosition, 0)
            // Runs after the pending layout so the target item is measured; if findViewByPosition
            // returns null, the first scroll is left as is.
            view.post {
                // 定位到最后一个item，带偏移量
                layoutManager.findViewByPosition(lastItemPosition)?.let { v ->
                    val offset = view.measuredHeight - v.measuredHeight
                    // Offset is list height minus item height, e.g. 1000 − 300 = 700, which sets
                    // the item's top at 700 px so its bottom meets the list bottom.
                    layoutManager.scrollToPositionWithOffset(lastItemPosition, offset)
                }
            }
        }
    }

    override fun showToast(content: String?) {
        ToastUtils.showToastText(baseActivity, content)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showLoading() {
        // Rebinds every item, but only when the list view exists.
        recyclerView?.let {
            mChatAdapter.notifyDataSetChanged()
        }
    }

    override fun hideLoading() {
        recyclerView?.stopRefresh()
    }

    override fun setRefreshing(disable: Boolean) {
        // The flag is inverted, so true turns pull-to-refresh off.
        recyclerView?.setRefreshEnable(!disable)
    }

    override fun onDestroy() {
        super.onDestroy()
        ZAIM.removeReLoginListener(reLoginListener)
    }

    override fun scrollToPosition(position: Int) {
        // Only indexes 1 to itemCount − 1 scroll: with 10 items, 9 scrolls, while 0 and 10 do
        // nothing.
        if (mChatAdapter.itemCount > 0 && mChatAdapter.itemCount > position && position > 0) {
            recyclerView?.recyclerView?.scrollToPosition(position)
        }
    }

    /**
     * 在页面View上延迟执行（页面View不在时不执行）
     */
    fun postDelayed(delayMillis: Long = 100L, action: () -> Unit) {
        // When the page view is null the action is dropped, not queued.
        view?.postDelayed(action, delayMillis)
    }

    override fun showEmptyView() {
        val view = getRecyclerViewOrNull()
        if (mChatAdapter.itemCount > 0) {
            // Waits the default 100 ms, and nothing happens with an empty adapter.
            postDelayed {
                view?.scrollToPosition(mChatAdapter.itemCount)
            }
        }
    }

    /**
     * 平滑滚至底部
     */
    open fun smoothScroll2Bottom() {
        val view = getRecyclerViewOrNull()
        if (mChatAdapter.itemCount > 0) {
            postDelayed {
                // Same 100 ms delay and empty check as showEmptyView, but animated.
                view?.smoothScrollToPosition(mChatAdapter.itemCount)
            }
        }
    }

    override fun onRetry() {
        super.onRetry()
        refreshData()
    }

    override fun onItemLongClick(
        itemView: View,
        listener: IItemLongClickStateChangeListener,
        copyContent: String?
    ) {
        // A null copy text becomes an empty string, and both copying and dismissing report the
        // long-click state as false.
        val popupWindow = ChatItemCopyPopupWindow(baseActivity!!,
            copyContent ?: "",
            object : ChatItemCopyPopupWindow.OnCopyClickListener {
                override fun onCopy() {
                    listener.onLongClickStateChanged(false)
                }
            })
        popupWindow.setOnDismissListener {
            listener.onLongClickStateChanged(false)
        }

        // The x offset centres the popup minus 27 dp; y lifts it above the item's top by 36 dp.
        // For example, a 400×200 px item at density 2 gives x = 146 and y = −272.
        popupWindow.showAsDropDown(
            itemView,
            itemView.width / 2 - 27.dpToPx(),
            -(itemView.height) - 36.dpToPx()
        )
    }

    /**
     * 重新登录的监听方法
     */
    open fun onReLogin() {}

    /**
     * 刷新数据
     */
    abstract fun refreshData()

    // 获取IM的recyclerView
    abstract val recyclerView: DragRecyclerView?

    abstract fun getRecyclerViewOrNull(): RecyclerView?

    abstract val softInputLayout: RSoftInputLayout

    /**
     * Called from initViews before the footer is configured.
     */
    abstract fun initListeners()

    abstract fun getChatEntities(): ZAArray<ChatEntity>?

    abstract val footerContent: ChatFooterContent

    abstract val footerBar: ChatFooterBar

    /**
     * 隐藏键盘 / 面板
     */
    open fun hideKeyboardAndPanel() {
        // The keyboard is hidden first, then the footer's input state is reset.
        hideSoftInput()
        footerBar.resetInputState()
    }

    /**
     * 显示键盘
     */
    open fun showSoftInput() {
        val footBar = footerBar
        // Unlike hideSoftInput, this throws if the fragment is detached.
        val inputManager =
            baseActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.showSoftInput(footBar.editText, 0)
    }

    /**
     * 隐藏键盘
     */
    open fun hideSoftInput() {
        val footBar = footerBar
        val inputMethodManager =
            baseActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the edit text's window token, so the footer must be in a window.
        inputMethodManager?.hideSoftInputFromWindow(footBar.editText.windowToken, 0)
    }


    /**
     * 记录当前IM的最后可见
     */
    open fun updateLastVisiblePosition() {
        // Gives −1 when no item is fully visible; a null or non-linear layout manager resets the
        // value to 0.
        when (val layoutManager = recyclerView?.recyclerView?.layoutManager) {
            is LinearLayoutManager -> lastVisiblePosition =
                layoutManager.findLastCompletelyVisibleItemPosition()
            else -> lastVisiblePosition = 0
        }
    }

    /**
     * 处理外部触摸事件
     */
    fun handleOutsideTouch(ev: MotionEvent?) : Boolean {
        //只处理按下事件
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is handled. A touch outside a visible footer hides the keyboard and
            // panel unless it lands in the title bar, and a missing activity or title bar also
            // counts as outside.
            if (footerBar.visibility == View.VISIBLE) {
                //如果点在输入栏外面
                if (!footerBar.isTouchInViewWithLog(ev)) {
                    //如果点在标题栏内部,不做处理
                    if ((baseActivity as BaseTitleBindingActivity<*>?)?.baseTitleBar?.isTouchInView(
                            ev
                        ) != true
                    ) {
                        //收起键盘和面板
                        hideKeyboardAndPanel()
                        return true
                    }
                }
            } else {
                //输入栏不可见时不做处理
                return true
            }
        }
        // Every path returns true, so callers cannot tell whether the touch was handled.
        return true
    }
}
