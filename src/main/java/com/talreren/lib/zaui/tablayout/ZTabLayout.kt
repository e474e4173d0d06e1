/*
 * A horizontally scrolling tab strip tied to a ViewPager. Tab item views sit in one LinearLayout
 * child, and a gradient line indicator is painted in onDraw. The constructor reads XML attributes
 * first, then builds the indicator and its drawable once from those fields. setupWithViewPager
 * must run before tab clicks or refreshes, because those read the lateinit ViewPager. Page
 * callbacks store the position and offset, scroll the strip, blend title paint size and color
 * between neighbouring tabs, and redraw. The dragging flag lives in the companion object, so every
 * instance shares one value.
 */
package com.talreren.lib.zaui.tablayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.annotation.RestrictTo
import androidx.viewpager.widget.ViewPager
import com.talreren.lib.zaui.R
import com.talreren.lib.zaui.tablayout.ext.dp2px
import com.talreren.lib.zaui.tablayout.ext.sp2px
import com.talreren.lib.zaui.tablayout.indicator.IndicatorInterface
import com.talreren.lib.zaui.tablayout.indicator.LineIndicator
import com.talreren.lib.zaui.tablayout.interf.ZClickListener
import com.talreren.lib.zaui.tablayout.tab.AbsTabItemView
import com.talreren.lib.zaui.tablayout.tab.OnTabSelectListener
import com.talreren.lib.zaui.tablayout.tab.TabItem
import com.talreren.lib.zaui.tablayout.tab.TabItemController
import com.talreren.lib.zaui.tablayout.utils.ZLogUtil
import com.talreren.lib.zaui.tablayout.view.ScaleTextView

class ZTabLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    /************多种模式**************/
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Mode

    /************多种指示器**************/
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class IndicatorStyle

    /**
     * 字体加粗方式
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TextBold

    /**
     * 渐变方式
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ColorOrientation

    /************默认属性或attr属性变量声明**************/
    private var indicatorMarginTop = 0
    private var indicatorMarginRight = 0
    private var indicatorMarginBottom = 0
    private var indicatorCornerRadius = 0
    private var gradientStartColor = Color.BLACK
    private var gradientEndColor = Color.BLACK
    /**
     * Public, and read by updateIndicatorBounds: with title scaling on, the indicator is measured
     * at this size instead of the selected size.
     */
    var zUnSelectedTextSize = sp2px(14f).toFloat()
    private var selectedTextSize = sp2px(18f).toFloat()
    private var unSelectedTextColor = Color.BLACK
    private var selectedTextColor = Color.RED

    /**
     * Assigned only by createIndicatorBuilder during init, so it holds the builder whose product
     * became the initial indicator.
     */
    lateinit var lineIndicatorBuilder: LineIndicator.Builder
        private set

    /**
     * Optional hook called from the pager's touch listener; its Boolean becomes that listener's
     * result, and a null hook means the touch is not consumed.
     */
    var onViewPagerTouchListener: ((View?, MotionEvent?) -> Boolean)? = null

    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * After setTabItems it holds the same items as the container's children, in the same order, so
     * list index and child index agree.
     */
    val mTabItemList = arrayListOf<AbsTabItemView>()

    /**
     * Recomputed on every draw, then handed to the indicator for final placement.
     */
    private var indicatorBounds: Rect = Rect()
    private var tabIndicatorSnap = true

    /**
     * 展示模式
     */
    @Mode
    var mode = 0

    /**
     * 指示器样式
     */
    @IndicatorStyle
    var indicatorStyle = 0

    /**
     * 字体加粗方式
     */
    @TextBold
    var textBold = 0

    /**
     * 颜色渐变方式
     */
    @ColorOrientation
    var colorOrientation = 0

    /**
     * 指定长度
     */
    private var tabWidth = 0

    /**
     * 指定左右间距
     */
    private var tabPaddingStart = 0
    private var tabPaddingEnd = 0
    private var snapOnTabClick = false

    /** Current position of the tab  */
    private var currentTabPosition = 0

    /** Current position offset of the tab  */
    private var currentPositionOffset = 0f

    /**
     * Assigned only in setupWithViewPager; clicks and refreshTabs read it and throw if binding has
     * not happened yet.
     */
    private lateinit var mViewPager: ViewPager

    /**
     * Kept equal to mTabItemList.size by setTabItems; drawing and scrolling return early while it
     * is zero.
     */
    var mTabCount = 0
    private var indicator: IndicatorInterface? = null

    private var onTabSelectListener: OnTabSelectListener? = null
    /**
     * Last value passed to scrollTo, so repeated callbacks with the same target skip the call.
     */
    private var lastScrollX = 0
    private lateinit var mIndicatorDrawable: GradientDrawable
    private var indicatorWrapTitle = false
    private var titleScaleEnabled = false
    private var indicatorWidth = 0
    private var indicatorHeight = 0
    private var indicatorMarginLeft = 0
    /**
     * Created in init after initAttributes, so nothing earlier in init may touch it.
     */
    var mTabsContainer: LinearLayout

    init {
        //初始化attr属性
        TabItemController(this)
        // Must run before the indicator is built, because createIndicatorBuilder and
        // initIndicatorDrawable copy the fields read here.
        initAttributes(attrs)

        // create the indicator builder
        indicator = createIndicatorBuilder().build()
        initIndicatorDrawable()
        // 去掉滚动条
        isHorizontalScrollBarEnabled = false

        isFillViewport = true
        // A ViewGroup skips onDraw unless this is cleared, and onDraw paints the indicator.
        setWillNotDraw(false)
        setClipChildren(false)
        setClipToPadding(false)

        mTabsContainer = LinearLayout(context)
        addView(mTabsContainer)
    }

    private fun setTitleScale(tabItem: AbsTabItemView) {
        (tabItem.titleView as? ScaleTextView)?.setScaleParams(titleScaleEnabled)
    }

    /**
     * Replaces every item and view, rebuilding the container in list order, then restyles using
     * the stored currentTabPosition rather than the pager's current item. An empty list leaves an
     * empty strip with mTabCount zero.
     */
    fun setTabItems(itemList: ArrayList<TabItem>) {
        mTabItemList.clear()
        mTabItemList.addAll(itemList)

        mTabsContainer.removeAllViews()

        mTabCount = mTabItemList.size
        for (i in 0 until mTabCount) {
            addTabView(i, mTabItemList[i])
        }

        updateTabStyles(currentTabPosition)
    }

    /**
     * Binds the title and unselected icon, wires clicks, applies horizontal padding and inserts
     * the view at position. An empty title hides the title view with GONE; the icon is set only
     * when both the resource and the image view exist.
     */
    fun addTabView(position: Int, v: AbsTabItemView) {
        val textView = v.titleView
        if (!TextUtils.isEmpty(v.textTitle)) {
            textView.text = v.textTitle
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
        val ivIcon = v.iconView
        val icon = v.tabUnselectedIcon
        if (icon != null && ivIcon != null) {
            ivIcon.setImageResource(icon)
        }
        v.setOnClickListener(object : ZClickListener() {
            override fun onFastClick(v: View?) {
                // 重复点击
                val pos: Int = mTabsContainer.indexOfChild(v)
                onTabSelectListener?.onTabReselected(pos)
            }

            // A different page moves the pager, without animation when snapOnTabClick is set, and
            // reports a selection; clicking the current page reports a reselect instead. The pager
            // change also reaches onPageSelected here through the page listener.
            override fun onSafeClick(v: View?) {
                val position: Int = mTabsContainer.indexOfChild(v)
                if (position != -1) {
                    if (mViewPager.currentItem != position) {
                        if (snapOnTabClick) {
                            mViewPager.setCurrentItem(position, false)
                        } else {
                            mViewPager.setCurrentItem(position)
                        }
                        onTabSelectListener?.onTabSelected(position)
                    } else {
                        //已选中
                        onTabSelectListener?.onTabReselected(position)
                    }
                }
            }
        })

        // 设置item左右内边距
        v.setPadding(tabPaddingStart, 0, tabPaddingEnd, 0)

        // 设置ScaleText效果
        setTitleScale(v)

        // Layout params depend on mode and tabWidth at insertion time; changing those later does
        // not resize tabs already added.
        mTabsContainer.addView(v, position, getTabLayoutParams())
    }

    //创建指示器的属性
    private fun createIndicatorBuilder(): LineIndicator.Builder {
        // Copies the current attribute fields into a LineIndicator builder and stores it before
        // returning; gravity is always 0.
        val builder =
            LineIndicator.Builder()
                .snap(tabIndicatorSnap)
                .setMatchText(indicatorWrapTitle)
                .setIndicatorWidth(indicatorWidth)
                .setHeight(indicatorHeight)
                .setLeftMargin(indicatorMarginLeft)
                .setTopMargin(indicatorMarginTop)
                .setRightMargin(indicatorMarginRight)
                .setBottomMargin(indicatorMarginBottom)
                .cornerRadius(indicatorCornerRadius)
                .gravity(0)
                .startColor(gradientStartColor)
                .endColor(gradientEndColor)
        lineIndicatorBuilder = builder
        return builder
    }

    //更新指示器的边界信息
    private fun updateIndicatorBounds() {
        // Without an indicator there is nothing to measure, and indicatorBounds keeps its last
        // value.
        val currentIndicator = indicator ?: return

        // With defaults this measures at 14sp when scaling is on and at 18sp otherwise, both
        // converted to pixels.
        textPaint.textSize = if (titleScaleEnabled) zUnSelectedTextSize else selectedTextSize
        indicatorBounds = currentIndicator.getIndicatorRect(textPaint, mTabItemList)
    }

    //创建LinearLayout测量属性
    private fun getTabLayoutParams(): LinearLayout.LayoutParams {
        val lp_tab = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        applyTabLayoutParams(lp_tab)
        return lp_tab
    }

    //更新缩放效果
    private fun updateScaleText() {
        //偏移量接近两端时直接取0或1
        var scaleValue = if (currentPositionOffset > 0.9) {
            1f
        } else if (currentPositionOffset < 0.1) {
            0f
        } else {
            currentPositionOffset
        }

        ZLogUtil.log("[drawScaleText] titleScaleGradually():${isTitleScaleActive()}")
        // Blends each TabItem's paint between the current tab and the next one. The current tab
        // shrinks from selectedTextSize toward zUnSelectedTextSize and the next grows the other
        // way, while color and fakeSelected flip at offset 0.5. Offsets above 0.9 snap to 1 and
        // below 0.1 to 0. Example with 48px and 36px at offset 0.5: current 48 - 12*0.5 = 42, next
        // 36 + 12*0.5 = 42. Items that are not TabItem are skipped.
        for ((index, value) in mTabItemList.withIndex()) {
            (value as? TabItem)?.apply {
                // The current tab keeps the selected color while the offset is at most 0.5.
                if (index == currentTabPosition) {
                    if (isTitleScaleActive()) {
                        if (currentPositionOffset <= 0.5f) {
                            mPaint.color = selectedTextColor
                            fakeSelected = true
                        } else {
                            mPaint.color = unSelectedTextColor
                            fakeSelected = false
                        }
                        mPaint.textSize = selectedTextSize - (selectedTextSize - zUnSelectedTextSize) * scaleValue
                    }
                } else if (index == (currentTabPosition + 1)) {
                    if (isTitleScaleActive()) {
                        if (currentPositionOffset > 0.5f) {
                            mPaint.color = selectedTextColor
                            fakeSelected = true
                        } else {
                            mPaint.color = unSelectedTextColor
                            fakeSelected = false
                        }
                        mPaint.textSize = zUnSelectedTextSize + (selectedTextSize - zUnSelectedTextSize) * scaleValue
                    }
                } else {
                    // Other tabs are reset to the unselected look only while scaling is active;
                    // otherwise their state from updateTabStyles is kept.
                    if (isTitleScaleActive()) {
                        mPaint.color = unSelectedTextColor
                        mPaint.textSize = zUnSelectedTextSize
                        fakeSelected = false
                    }
                }

                // In select mode bold follows fakeSelected, so it moves with the color flip at
                // 0.5; an unknown textBold value leaves the flag unchanged.
                when (textBold) {
                    TEXT_BOLD_WHEN_SELECT -> {
                        mPaint.isFakeBoldText = fakeSelected
                    }
                    TEXT_BOLD_BOTH -> {
                        mPaint.isFakeBoldText = true
                    }
                    TEXT_BOLD_NONE -> {
                        mPaint.isFakeBoldText = false
                    }
                }
                // Runs for every TabItem whether or not scaling is active, and receives the raw
                // offset rather than the snapped scaleValue.
                updateSelection(titleScaleEnabled, currentTabPosition, currentPositionOffset)
            }
        }
    }

    //初始化attr属性
    private fun initAttributes(attrs: AttributeSet?) {
        // Without an AttributeSet every field keeps its declared default; mode stays 0, not
        // TAB_MODE_FIXED (1), so a layout created in code starts in non-fixed mode.
        attrs ?: return
        val typedArray = context
            .obtainStyledAttributes(attrs, R.styleable.ZTabLayout)

        // In XML the default is fixed mode, where applyTabLayoutParams gives every tab weight 1.
        mode = typedArray.getInt(R.styleable.ZTabLayout_mode, TAB_MODE_FIXED)

        indicatorStyle = typedArray.getInt(
            R.styleable.ZTabLayout_indicatorStyle,
            INDICATOR_STYLE_LINE
        )

        tabWidth = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_tabWidth, dp2px(0f))
        tabPaddingStart = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_tabPaddingStart, dp2px(0f))
        tabPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_tabPaddingEnd, dp2px(0f))
        tabIndicatorSnap = typedArray.getBoolean(R.styleable.ZTabLayout_indicatorSnap, true)
        indicatorWrapTitle = typedArray.getBoolean(R.styleable.ZTabLayout_indicatorWrapTitle, false)

        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_indicatorWidth, dp2px(0f))
        // Indicator height falls back to 2dp; every other indicator dimension falls back to 0.
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_indicatorHeight, dp2px(2f))
        indicatorMarginLeft = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_indicatorMarginLeft, dp2px(0f))
        indicatorMarginTop = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_indicatorMarginTop, dp2px(0f))
        indicatorMarginRight = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_indicatorMarginRight, dp2px(0f))
        indicatorMarginBottom = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_indicatorMarginBottom, dp2px(0f))
        indicatorCornerRadius = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_indicatorCornerRadius, dp2px(0f))
        colorOrientation = typedArray.getInt(
            R.styleable.ZTabLayout_colorOrientation,
            COLOR_ORIENTATION_HORIZONTAL
        )
        gradientStartColor = typedArray.getColor(R.styleable.ZTabLayout_indicatorStartColor, Color.BLACK)

        gradientEndColor = typedArray.getColor(R.styleable.ZTabLayout_indicatorEndColor, Color.BLACK)
        titleScaleEnabled = typedArray.getBoolean(R.styleable.ZTabLayout_titleScale, false)
        // Text sizes are read as pixel dimensions and stored as floats, with 14sp and 18sp
        // fallbacks.
        zUnSelectedTextSize = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_unSelectedTextSize, sp2px(14f)).toFloat()

        selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.ZTabLayout_selectedTextSize, sp2px(18f)).toFloat()

        unSelectedTextColor = typedArray.getColor(R.styleable.ZTabLayout_unSelectedTextColor, Color.BLACK)
        selectedTextColor = typedArray.getColor(R.styleable.ZTabLayout_selectedTextColor, Color.RED)
        textBold = typedArray.getInt(R.styleable.ZTabLayout_textBold, TEXT_BOLD_NONE)
        val centerTitle = typedArray.getBoolean(R.styleable.ZTabLayout_centerTitle, true)
        // Recycled after the last read; the TypedArray must not be used afterward.
        typedArray.recycle()
    }

    /**
     * 初始化指示器Drawable
     */
    private fun initIndicatorDrawable() {
        // Vertical orientation gives a top-to-bottom gradient; horizontal and any other value give
        // left-to-right. Both colors default to black, which yields a solid line.
        mIndicatorDrawable = when (colorOrientation) {
            COLOR_ORIENTATION_VERTICAL -> GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    gradientStartColor,
                    gradientEndColor
                )
            )
            COLOR_ORIENTATION_HORIZONTAL -> GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    gradientStartColor,
                    gradientEndColor
                )
            )
            else -> GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    gradientStartColor,
                    gradientEndColor
                )
            )
        }
    }

    /**
     * 刷新页面切换效果
     */
    private fun refreshTabs() {
        // Applies scale paints, replays selection of the pager's current item so styles match it,
        // then refreshes the adapter; a null adapter skips that last step.
        updateScaleText()

        onPageSelected(mViewPager.currentItem)

        mViewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Scaling applies only when enabled and the shared dragging flag is off.
     */
    private fun isTitleScaleActive() = titleScaleEnabled && !tabDragging

    /**
     * Clears the shared flag so a detached instance cannot leave it set for the others.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tabDragging = false
    }

    /**
     * Skips the layout editor and empty strips. Bounds are recomputed every frame and placed by
     * the indicator; because onDraw runs before children are dispatched, the tab views paint over
     * the indicator.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isInEditMode || mTabCount <= 0) return
        val currentIndicator = indicator ?: return
        //更新指示器边界信息
        updateIndicatorBounds()
        val indicatorGravity = currentIndicator.layoutIndicatorRect(
            this@ZTabLayout,
            indicatorBounds
        )
        mIndicatorDrawable.setBounds(
            indicatorGravity.left,
            indicatorGravity.top,
            indicatorGravity.right,
            indicatorGravity.bottom
        )
        mIndicatorDrawable.cornerRadius = dp2px(indicatorCornerRadius.toFloat()).toFloat()
        mIndicatorDrawable.draw(canvas!!)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Only the idle state clears the dragging flag; other states leave it as it is.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tabDragging = false
        }
        ZLogUtil.log("[onPageScrollStateChanged] state:$state")
    }

    /**
     * Feeds the indicator first, then stores the position and offset that scrollToCurrentTab and
     * updateScaleText read, then redraws. The position is the left page of the visible pair, so
     * when swiping back from page 2 to page 1 it is 1, with the offset falling from 1 to 0.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        ZLogUtil.log("[onPageScrolled] mCurrentTabPosition:${position}----mCurrentPositionOffset:$positionOffset---positionOffsetPixels:$positionOffsetPixels")

        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)

        currentTabPosition = position
        currentPositionOffset = positionOffset

        //滚动线性布局到下一个item
        scrollToCurrentTab()

        updateScaleText()

        invalidate()
    }

    override fun onPageSelected(position: Int) {
        // Without active scaling, the full style reset is posted to the message queue; with
        // scaling, paints are blended from the stored offset and a redraw is requested.
        if (!isTitleScaleActive()) {
            //选中对应的tab
            post { updateTabStyles(position) }
        } else {
            updateScaleText()
            invalidate()
        }
    }

    //滑动到当前tab
    private fun scrollToCurrentTab() {
        // Targets the current tab's left edge plus the fraction of its width already swiped, then
        // shifts left by half the view width minus left padding to center it. Example: left 300,
        // width 200, offset 0.5, view width 600, padding 0 gives 300 + 100 - 300 = 100. The first
        // tab at offset 0 is not shifted. HorizontalScrollView clamps the value to its scroll
        // range.
        if (mTabCount <= 0) return
        val tab = mTabsContainer.getChildAt(currentTabPosition) ?: return

        val extraOffset = (currentPositionOffset * tab.width).toInt()
        var newScrollX = tab.left + extraOffset
        if (currentTabPosition > 0 || extraOffset > 0) {
            newScrollX -= (this.width /2)-paddingLeft
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX
            ZLogUtil.log("[scrollToCurrentTab] newScrollX:${newScrollX}")
            scrollTo(newScrollX, 0)
        }
    }

    //传入ViewPager，并添加监听
    @SuppressLint("ClickableViewAccessibility")
    fun setupWithViewPager(vp: ViewPager, tabViews: ArrayList<TabItem>) {
        // An empty list fails with IllegalStateException before any state changes.
        check(tabViews.size > 0) { "tabViews can not be empty" }

        this.mViewPager = vp
        // Removing first stops repeated calls from registering this listener twice.
        vp.removeOnPageChangeListener(this)
        vp.addOnPageChangeListener(this)

        // 替换成新内容
        setTabItems(tabViews)

        // 更新状态
        refreshTabs()

        // Replaces any earlier touch listener on the pager; each touch clears the shared dragging
        // flag before the optional hook decides the result.
        vp.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                setTabDragging(false)
                return onViewPagerTouchListener?.invoke(v, event) ?: false
            }
        })
    }

    /**
     * 设置View参数
     * @param lp_tab
     */
    private fun applyTabLayoutParams(lp_tab: LinearLayout.LayoutParams) {
        // tabWidth applies only outside fixed mode; fixed mode overrides it with zero width and
        // weight 1, so tabs split the container equally.
        if (tabWidth > 0) {
            lp_tab.width = tabWidth
        } else {
            lp_tab.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (mode == TAB_MODE_FIXED) {
            lp_tab.width = 0
            lp_tab.weight = 1f
        }
    }

    fun setSnapOnTabClick(snapOnTabClick: Boolean) {
        this.snapOnTabClick = snapOnTabClick
    }
    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.onTabSelectListener = listener
    }

    /**
     * Replaces the indicator used by later draws and scroll callbacks; null turns drawing off. The
     * drawable and lineIndicatorBuilder stay as they were.
     */
    fun setIndicator(indicator: IndicatorInterface?) {
        this.indicator = indicator
    }

    /**
     * This and the size and color setters below only store values; they show on the next style or
     * scale update, and no redraw is requested.
     */
    fun setSelectedTextColor(color: Int) {
        this.selectedTextColor = color
    }

    fun setSelectedTextSize(size: Float) {
        this.selectedTextSize = size
    }

    fun setUnSelectedTextColor(color: Int) {
        this.unSelectedTextColor = color
    }

    fun setUnSelectedTextSize(size: Float) {
        this.zUnSelectedTextSize = size
    }

    /**
     * 刷新选中状态切换
     * @param selectedPosition
     */
    private fun updateTabStyles(selectedPosition: Int) {
        // Sets the final color, size, bold and icon for every tab. Text styling applies only when
        // the title is a ScaleTextView, and fakeSelected also needs a TabItem. Icons show only
        // when both selected and unselected resources exist; otherwise the icon view is hidden.
        for (i in 0 until mTabCount) {
            val item: AbsTabItemView = mTabItemList[i]
            val view = item.titleView
            val isTextView = view is ScaleTextView
            val tv_tab_title = if (isTextView) {
                view as? ScaleTextView
            } else {
                null
            }
            val isSelect = i == selectedPosition
            val tabTextColor = if (isSelect) selectedTextColor else unSelectedTextColor
            val tabTextSize = if (isSelect) selectedTextSize else zUnSelectedTextSize
            tv_tab_title?.apply {
                setTextColor(tabTextColor)
                // Pixel units match how the attribute sizes were read.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize)

                when (textBold) {
                    TEXT_BOLD_WHEN_SELECT -> {
                        paint.isFakeBoldText = isSelect
                        mPaint.isFakeBoldText = isSelect
                    }
                    TEXT_BOLD_BOTH -> {
                        paint.isFakeBoldText = true
                        mPaint.isFakeBoldText = true
                    }
                    TEXT_BOLD_NONE -> {
                        paint.isFakeBoldText = false
                        mPaint.isFakeBoldText = false
                    }
                }
                (item as? TabItem)?.apply {
                    fakeSelected = isSelect
                }
                // Mirrors color and size into the title view's mPaint as well as its TextView
                // paint.
                mPaint.color = tabTextColor
                mPaint.textSize = tabTextSize
            }
            val ivTabIcon = item.iconView
            val tabSelectedIcon = item.tabSelectedIcon
            val tabUnselectedIcon = item.tabUnselectedIcon
            if (tabSelectedIcon == null || tabUnselectedIcon == null) {
                /**未同时设置选中和未选中图标时隐藏图标*/
                ivTabIcon?.visibility = View.GONE
                continue
            }
            ivTabIcon?.setImageResource(if (isSelect) tabSelectedIcon else tabUnselectedIcon)
            ivTabIcon?.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Held in the companion object, so all instances share one flag. setTabDragging sets it;
         * idle scroll state, detach and pager touches clear it.
         */
        private var tabDragging = false

        fun setTabDragging(tabDragging: Boolean) {
            this.tabDragging = tabDragging
        }
    }
}

private const val TAB_MODE_FIXED = 1

private const val INDICATOR_STYLE_LINE = 0

/**
 * Matched against textBold in updateScaleText and updateTabStyles to choose when fake bold
 * applies.
 */
private const val TEXT_BOLD_NONE = 0
private const val TEXT_BOLD_WHEN_SELECT = 1
private const val TEXT_BOLD_BOTH = 2

/**
 * Matched against colorOrientation in initIndicatorDrawable to pick the gradient direction.
 */
private const val COLOR_ORIENTATION_HORIZONTAL = 0
private const val COLOR_ORIENTATION_VERTICAL = 1
