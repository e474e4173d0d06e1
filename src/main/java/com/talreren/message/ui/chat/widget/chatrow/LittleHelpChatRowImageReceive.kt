/*
 * Displays an incoming helper message card with a title, a rounded image and a link button, all
 * taken from the message's mLittleHelpEntity. The click handler set in inflateLayout uses only the
 * first item of linkList and branches on its link type. Type one opens a web page by URL, and type
 * zero treats the address as a numeric router type with extra params. Type two sends a non-empty
 * address through router type 1000. Only the first two branches report a click through
 * reportTalkPageClick.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.talreren.business.router.ZARouter
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.parseNumberOrDefault
import com.talreren.common.utils.ext.throttleClick
import com.talreren.message.R

class LittleHelpChatRowImageReceive @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseUserChatRowReceived(context, attrs, defStyleAttr) {

    private var titleText: TextView? = null
    private var linkText: TextView? = null
    private var avatarImage: ImageView? = null

    override fun getLayoutId(): Int = R.layout.message_little_help_chat_row_image_receive

    override fun inflateLayout() {
        super.inflateLayout()
        titleText = findViewById(R.id.littleHelpTitleText)
        linkText = findViewById(R.id.littleHelpLinkText)
        avatarImage = findViewById(R.id.littleHelpLinkImage)

        linkText?.throttleClick {
            mMessageEntity?.mLittleHelpEntity?.linkList?.firstOrNull()?.let { linkItem ->
                val linkAddress = linkItem.linkAddr
                if (linkItem.isLinkTypeOne) {
                    RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
                        .withString("URL", linkAddress)
                        .navigation()
                    reportTalkPageClick(null, linkAddress)
                } else if (linkItem.isLinkTypeZero) {
                    // The address is parsed as a number, with 0 when it is not one, e.g. "12"
                    // gives router type 12.
                    val linkType = linkItem.linkAddr.parseNumberOrDefault(0)
                    ZARouter.getInstance().setRouterType(linkType)
                        .setExtraParams(linkItem.linkParam).navigate(context)
                    reportTalkPageClick(linkType, null)
                } else if (linkItem.isLinkTypeTwo && !TextUtils.isEmpty(linkItem.linkAddr)) {
                    ZARouter.getInstance().setRouterType(1000)
                        .setUrl(linkItem.linkAddr).navigate(context)
                }
            }
        }
    }

    override fun bindContent() {
        super.bindContent()
        mMessageEntity?.mLittleHelpEntity?.let { helpEntity ->
            titleText?.text = helpEntity.content
            linkText?.text = helpEntity.buttonTitle
            // The URL requests a square crop sized to 50 dp converted to pixels, drawn with a
            // corner radius of 8f.
            ImageLoaderUtil.loadRoundedCornerImage(
                avatarImage,
                PhotoUrlUtils.getSquareCropUrl(helpEntity.imagePath, 50.dpToPx()),
                8f
            )
        }
    }

    override fun isClickDisabled(): Boolean = true

    /**
     * Exactly one of linkType and linkAddress is non-null per call: the web branch passes the
     * address and the router branch passes the type.
     */
    private fun reportTalkPageClick(linkType: Int?, linkAddress: String?) {
        UnifiedStatisticsReporter.create().withResourceKey(
            "near_mail_talkpage"
        ).withAccessPoint(17).withReportTypeTwo()
            .withExtInt1(0).withExtInt2(linkType)
            .withExtString1(mChatUserInfoEntity?.getUserId().toString())
            .withExtString2(linkAddress).uploadAsync()
    }
}
