/*
 * Builds the chat page's bottom input bar: a message field with send, picture, expression and
 * video-call buttons, forwarding user actions to the host through an ActionListener. Typing
 * toggles the send button and adjusts the field's padding and height. The expression button shows
 * the panel held by a ChatFooterContent and asks an RSoftInputLayout to open its emoji area. The
 * picture button checks storage permission and starts an image picker, whose result comes back
 * through onActivityResult. The host should call setFooterContent and setSoftInputLayout after
 * construction, because expression and panel handling do nothing while those are null;
 * ableSendMessage gates the input handlers.
 */
package com.talreren.message.ui.chat.widget.footer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.talreren.album.Matisse
import com.talreren.album.MatisseUtils
import com.talreren.album.MimeType
import com.talreren.album.engine.impl.FrescoEngine
import com.talreren.album.internal.entity.CaptureStrategy
import com.talreren.base.frame.view.IResultListenerView
import com.talreren.business.constants.BusinessConstants
import com.talreren.business.utils.SoftKeyBoardListener
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.PermissionUtil
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.gone
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.utils.ext.visible
import com.talreren.message.R
import com.talreren.message.databinding.MessageLayoutChatFooterBarBinding
import com.talreren.message.ui.chat.widget.expression.ExpressionEntity
import com.talreren.message.ui.chat.widget.expression.ExpressionLayout
import org.jetbrains.anko.padding

/**
 * 类描述：聊天页面Footer类
 */
class ChatFooterBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IResultListenerView.OnActivityResultListener {

    /**
     * Assigned once in init from the inflated layout; every view access in this class goes through
     * it.
     */
    private lateinit var binding: MessageLayoutChatFooterBarBinding

    // 聊天footer记录内容
    private var footerContent: ChatFooterContent? = null

    // 软键盘控件
    private var softInputLayout: RSoftInputLayout? = null

    // 行为监听器
    var actionListener: ActionListener? = null

    // 来源
    var source = 0

    // 上次输入框的高度
    private var lastEditHeight = 0

    // 聊天对象的用户Id
    var objectUserId = 0L

    // 标记软件盘是否被打开
    private var keyboardVisible = false

    /**
     * Built once and passed to every picker launch in openMatisse, together with the file-provider
     * authority from BusinessConstants.
     */
    private val captureStrategy = CaptureStrategy(true, BusinessConstants.getFileProviderAuthority())

    /**
     * Height in pixels passed to showEmojiLayout when the expression panel opens; for example,
     * 258dp becomes 774px at a density of 3.
     */
    private val maxHeight = 258.dpToPx()

    /**
     * Keeps the last hint from setHintText, because afterTextChanged blanks the field's own hint
     * while text is present and restores it from here once the field is empty again.
     */
    private var hintText = ""

    // 是否可发消息
    var ableSendMessage = true
        set(value) {
            // The new value is stored before the posted block runs, so the block and
            // resetInputState read the updated flag.
            field = value
            // Posted so the focus change happens after pending layout work; disabling also makes
            // the field unfocusable, so it cannot take focus by touch.
            binding.edtMessage.post {
                with(binding.edtMessage) {
                    if (ableSendMessage) {
                        requestFocus()
                        isFocusable = true
                        isFocusableInTouchMode = true
                    } else {
                        clearFocus()
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                }
            }
            // Only the background drawables change here; the foreground images are set separately
            // by resetInputState and the click handlers, which choose enabled or disabled icons
            // from the same flag.
            if (field) {
                binding.imgPicture.setBackgroundResource(R.drawable.message_ic_chat_picture)
                binding.imgExpression.setBackgroundResource(R.drawable.message_ic_chat_expression)
            } else {
                binding.imgPicture.setBackgroundResource(R.drawable.message_ic_chat_picture_disabled)
                binding.imgExpression.setBackgroundResource(R.drawable.message_ic_chat_expression_disabled)
            }
        }

    val editText get() = binding.edtMessage

    /**
     * Entries can be null, since the expression panel only exists after setFooterContent; callers
     * must skip null items.
     */
    val hideSoftFilterViews
        get() = arrayOf<View?>(binding.imgPicture, binding.edtMessage, binding.imgExpression, binding.btnSend, footerContent?.expressionLayout)

    init {
        // Inflates with this view as parent and attaches the result, storing the binding before
        // apply runs so the handlers registered below can use binding-backed members such as
        // resetInputState.
        MessageLayoutChatFooterBarBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true).also {
            binding = it
        }.apply {
            val context = context
            val edtMessage = edtMessage
            val btnSend = btnSend
            val imgExpression = imgExpression
            val imgPicture = imgPicture
            val imgVideoCall = imgVideoCall
            // Unlike the other buttons, this one is not gated by ableSendMessage.
            imgVideoCall.throttleClick {
                actionListener?.onVideoCallClick()
            }
            btnSend.throttleClick {
                // 不可发消息，屏蔽点击事件
                if (!ableSendMessage) return@throttleClick

                val content = edtMessage.text ?: return@throttleClick
                // 发送消息 如果消息未被拦截，则清空输入框的内容
                if (actionListener?.onSendMessage(content.toString()) == false) {
                    edtMessage.setText(null)
                }
            }

            // Posted so focus is requested once the view is attached and laid out.
            edtMessage.post {
                edtMessage.requestFocus()
                edtMessage.isFocusable = true
                edtMessage.isFocusableInTouchMode = true
            }

            edtMessage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // 不可发消息，立刻返回
                    if (!ableSendMessage || s == null) return
                    // Whitespace-only text counts as empty; for example, a field holding only
                    // spaces hides the send button.
                    val isEmpty = TextUtils.isEmpty(s.toString().trim())
                    // btnSend.tag caches the previous empty state; it starts as null, so the first
                    // change always sets visibility, and later changes touch it only when the
                    // state flips.
                    if (isEmpty != btnSend.tag) {
                        btnSend.visibility = if (isEmpty) GONE else VISIBLE
                    }
                    btnSend.tag = isEmpty
                    if (!isEmpty) {
                        edtMessage.hint = ""
                        // Waits 50ms so the field has re-measured for its new line count, then
                        // scrolls the chat to the bottom with animation only when the measured
                        // height differs from the last one, as when a wrap adds a line.
                        edtMessage.postDelayed({
                            edtMessage.requestLayout()
                            updateMultiLineParams()
                            if (lastEditHeight != edtMessage.height) {
                                actionListener?.onScroll2Bottom(true)
                            }
                            lastEditHeight = edtMessage.height
                        }, 50)
                    } else {
                        // An empty field has one line, so padding goes back to 12dp after its own
                        // delay; lastEditHeight is not refreshed on this path.
                        updateMultiLineParams()
                        edtMessage.hint = hintText
                    }
                }
            })

            // 点击imgPicture，打开图片选取界面
            imgPicture.throttleClick {
                // 不可发消息，立刻返回
                if (!ableSendMessage) return@throttleClick
                // With permission already granted the picker opens at once; otherwise it opens
                // from onGranted, and a denial collapses the panel through resetInputState.
                if (PermissionUtil.hasStoragePermission(context)) {
                    triggerPictureClick()
                } else {
                    PermissionUtil.requestStoragePermission(context as FragmentActivity, "存储权限获取失败", "“示例”需要获取设备的存储权限，用于相册照片发送或保存。因未能获取相应权限，该功能无法正常使用，你可以在手机设置中再次开启。", object : PermissionUtil.PermissionCallBack {
                        override fun onDenied() {
                            resetInputState()
                        }

                        override fun onGranted() {
                            triggerPictureClick()
                        }
                    })
                }
                // Runs on every accepted click, even while a permission prompt is still pending.
                actionListener?.onScroll2Bottom()
            }

            // 点击emoji按钮
            imgExpression.throttleClick {
                // 不可发消息，立刻返回
                if (!ableSendMessage) return@throttleClick

                edtMessage.requestFocus()
                // When the panel is already visible, a second tap does not hide it here; it
                // reports onInputModeChanged(true) and leaves the switch back to the keyboard to
                // the host.
                footerContent?.expressionLayout?.let {
                    if (it.visibility == VISIBLE) {
                        actionListener?.onInputModeChanged(true)
                    } else {
                        // Opening marks the expression icon as selected, resets the picture icon
                        // and asks the soft-input layout to open its emoji area at maxHeight.
                        it.visibility = VISIBLE
                        imgExpression.setImageResource(R.drawable.message_ic_chat_expression_selected)
                        imgPicture.setImageResource(R.drawable.message_ic_chat_picture)
                        softInputLayout?.showEmojiLayout(maxHeight)
                    }
                }
                // Reported on every accepted tap, whether the panel was just opened or was already
                // showing.
                reportTalkPageStat14()
            }

            // 监听键盘打开关闭的监听
            if (context is Activity) {
                // keyboardVisible is tracked only when the context is an Activity; otherwise it
                // stays false and the field's click listener below is never set.
                SoftKeyBoardListener.attach(context, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                    override fun onKeyboardHidden(height: Int) {
                        keyboardVisible = false
                    }

                    override fun onKeyboardShown(height: Int) {
                        keyboardVisible = true
                    }
                })

                edtMessage.setOnClickListener {
                    // 不可发消息，立刻返回
                    if (!ableSendMessage) return@setOnClickListener
                    // Reports the field click only when the keyboard was closed, that is, when the
                    // tap is what opens it.
                    if (!keyboardVisible) {
                        reportTalkPageStat13()
                    }
                }
            }
        }
    }

    /**
     * Stores the holder and wires its expression panel's item clicks; calling it again rebinds the
     * listener onto the new panel.
     */
    fun setFooterContent(content: ChatFooterContent) {
        footerContent = content
        bindExpressionListener()
    }

    fun setSoftInputLayout(layout: RSoftInputLayout?) {
        softInputLayout = layout
        // Assigning the callback replaces any callback previously set on that layout.
        softInputLayout?.animatorCallback = object : RSoftInputLayout.AnimatorCallback() {
            override fun onAnimationEnd(direction: Int, isAnimator: Boolean) {
                super.onAnimationEnd(direction, isAnimator)
                // When a hide animation finishes, the panel and icons return to their idle state,
                // so the bar stays in sync even when the layout closes itself.
                if (direction == RSoftInputLayout.DIRECTION_HIDE) {
                    resetInputState()
                }
            }

            override fun onAnimationProgress(direction: Int, currentTarget: Float, appliedOffset: Int): Int {
                // Keeps the chat list at the bottom, without animation, on each frame of hide and
                // panel-show animations; the superclass's offset is returned unchanged.
                if (direction == RSoftInputLayout.DIRECTION_HIDE || direction == RSoftInputLayout.DIRECTION_SHOW_PANEL) {
                    actionListener?.onScroll2Bottom(false)
                }
                return super.onAnimationProgress(direction, currentTarget, appliedOffset);
            }
        }
    }

    /**
     * Toggles the video-call, picture and expression icons together; the send button is not
     * affected.
     */
    fun setBottomIconVisible(isVisible: Boolean) {
        setImgVideoCallVisible(isVisible)
        setImgPictureVisible(isVisible)
        setImgExpressionVisible(isVisible)
    }

    fun setFreeCardTooltipVisible(isVisible: Boolean) {
        binding.expressionContainer.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * The host must forward activity results here, because the picker is started from the Activity
     * with MATISSE_REQUEST_CODE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == MATISSE_REQUEST_CODE) {
                    val paths = Matisse.obtainPathResult(data)
                    // Only the first path is used, matching maxSelectable(1); a null or empty
                    // result leaves the panel state as it was.
                    if (paths != null && paths.size >= 1 && paths[0] != null) {
                        actionListener?.onPictureSelected(paths[0])
                        resetInputState()
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                if (requestCode == MATISSE_REQUEST_CODE) {
                    // On cancel, the album layout from footerContent is set up again if there is
                    // one.
                    footerContent?.albumLayout?.setupMatisse()
                }
            }
            else -> {
            }
        }
    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        // Asks the ancestors not to intercept the rest of any gesture that passes through the bar,
        // so a scrolling parent does not take over touches meant for the input views.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(e)
    }

    /**
     * 底部视频通话按钮是否展示
     * [visible] true - 展示
     */
    private fun setImgVideoCallVisible(visible: Boolean) {
        if (visible) {
            binding.imgVideoCall.visible()
        } else {
            binding.imgVideoCall.gone()
        }
    }

    /**
     * 底部图片按钮是否展示
     * [visible] true - 展示
     */
    private fun setImgPictureVisible(visible: Boolean) {
        if (visible) {
            binding.imgPicture.visible()
        } else {
            binding.imgPicture.gone()
        }
    }

    /**
     * 设置输入框的提示文字
     */
    fun setHintText(hint: String) {
        hintText = hint
        // Sets the visible hint at once; afterTextChanged later blanks or restores it as the field
        // fills and empties.
        binding.edtMessage.hint = hint
    }

    /**
     * 底部表情按钮是否展示
     * @visible [Boolean] true - 展示
     */
    private fun setImgExpressionVisible(visible: Boolean) {
        if (visible) {
            binding.imgExpression.visible()
        } else {
            binding.imgExpression.gone()
        }
    }

    /**
     * 绑定表情弹窗Item点击监听
     */
    fun bindExpressionListener() {
        // Returns early while no content holder has been set; the expression panel itself may
        // still be null, in which case no listener is bound.
        footerContent ?: return
        // 表情框
        footerContent?.expressionLayout?.setOnItemClickListener(object : ExpressionLayout.OnItemClickListener {

            override fun onItemClick(entity: ExpressionEntity) {
                // Items without an emojiUrl are ignored.
                if (entity.emojiUrl != null) {
                    actionListener?.onExpressionSelected(entity)
                }
            }
        })
    }

    private fun triggerPictureClick() {
        // Focus returns to the field before the picker starts, then the host is told the bar has
        // left keyboard input mode.
        binding.edtMessage.requestFocus()
        openMatisse()
        actionListener?.onInputModeChanged(false)
        reportTalkPageStat12()
    }

    /**
     * 打开图片选择界面
     */
    fun openMatisse() {
        // Does nothing when the context is not an Activity, so no picker opens and no result
        // arrives.
        if (context is Activity) {
            // Starts a single-select picker limited to JPEG, PNG, HEIC and HEIF, whose result
            // reaches onActivityResult under MATISSE_REQUEST_CODE.
            Matisse.from(context as Activity)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.HEIC, MimeType.HEIF))
                    .theme(MatisseUtils.THEME)
                    .capture(MatisseUtils.canCapture(false, null))
                    .captureStrategy(captureStrategy)
                    .showSingleMediaType(true)
                    .autoHideToolbarOnSingleTap(true)
                    .originalEnable(true)
                    .showPreview(true)
                    .countable(true)
                    .maxOriginalSize(50)
                    .maxSelectable(1)
                    .gridExpectedSize(resources.getDimensionPixelSize(com.talreren.album.R.dimen.c))
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .reloadPic(false)
                    .imageEngine(FrescoEngine())
                    .forResult(MATISSE_REQUEST_CODE)
        }
    }

    /**
     * 收起表情框并恢复底部按钮图标
     */
    fun resetInputState() {
        // Called after a sent picture, a denied permission or a finished hide animation; the panel
        // hides and the icons follow ableSendMessage.
        footerContent?.expressionLayout?.visibility = GONE
        if (ableSendMessage) {
            binding.imgExpression.setImageResource(R.drawable.message_ic_chat_expression)
            binding.imgPicture.setImageResource(R.drawable.message_ic_chat_picture)
        } else {
            binding.imgExpression.setImageResource(R.drawable.message_ic_chat_expression_disabled)
            binding.imgPicture.setImageResource(R.drawable.message_ic_chat_picture_disabled)
        }
        // Also tells the soft-input layout, when one is set, to close its emoji area.
        softInputLayout?.hideEmojiLayout()
    }

    /**
     * 点击更多（emoji）面板对应的埋点
     */
    private fun reportTalkPageStat14() {
        // The three report methods differ only in access point (14, 13 and 12), and each sends
        // objectUserId as text and uploads asynchronously.
        UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_mail_talkpage")
                .withAccessPoint(14)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtString1(objectUserId.toString())
                .uploadAsync()

    }

    /**
     * 点击输入框对应的埋点
     */
    private fun reportTalkPageStat13() {
        UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_mail_talkpage")
                .withAccessPoint(13)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtString1(objectUserId.toString())
                .uploadAsync()

    }

    /**
     * 打开相册对应的埋点
     */
    private fun reportTalkPageStat12() {
        UnifiedStatisticsReporter
                .obtain()
                .withResourceKey("near_mail_talkpage")
                .withAccessPoint(12)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtString1(objectUserId.toString())
                .uploadAsync()

    }

    /**
     * 如果输入框超过三行，将输入框padding设置为0，否则设置为12dp
     */
    private fun updateMultiLineParams() {
        with(binding.edtMessage) {
            // The 12dp case is posted with a 50ms delay, while the zero case applies immediately;
            // the padding setter affects all four sides.
            if (lineCount <= 3) {
                postDelayed({ padding = 12.dpToPx() }, 50)
            } else {
                padding = 0
            }
        }
    }

    /**
     * onSendMessage's return value decides whether the field is cleared after sending: false
     * clears it, and true leaves the text in place.
     */
    interface ActionListener {

        /**
         * 发送消息
         *
         * @param content 消息内容
         * @return 返回是否有效的拦截了消息的发送
         */
        fun onSendMessage(content: String): Boolean

        /**
         * 表情选择结果
         */
        fun onExpressionSelected(entity: ExpressionEntity)

        /**
         * 图片选择结果
         */
        fun onPictureSelected(pathString: String)

        /**
         * 视频通话点击操作
         */
        fun onVideoCallClick()

        /**
         * 输入框的显示/收起状态
         *
         * @param isOpenInput true:输入状态 false:表情、拍摄状态
         */
        fun onInputModeChanged(isOpenInput: Boolean)

        /**
         * 滚动到底部
         */
        fun onScroll2Bottom(isAnimator: Boolean? = false)
    }

    companion object {
        /**
         * Request code that onActivityResult matches against for both picker results and
         * cancellations.
         */
        private const val MATISSE_REQUEST_CODE = 3
    }
}
