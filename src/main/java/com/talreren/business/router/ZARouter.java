/*
 * Turns a numeric route type, plus an optional url, title, ids and a JSON string of extra
 * parameters, into one navigation action. That action is a page launch, a status-bar mode change
 * on the common provider, a chat or incoming-call screen, or a mini-program confirmation dialog.
 * Callers take the shared instance from getInstance, which clears every field, chain setters on
 * it, then call navigate. Because one instance is reused, a route must be fully configured and
 * navigated before another getInstance call resets it. Most branches parse extraParams with Gson
 * into a map whose values override fields such as source; a parse failure is reported to
 * DataSystem and navigation goes on with the values already held.
 */
package com.talreren.business.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talreren.base.ActivityManager;
import com.talreren.business.R;
import com.talreren.business.constants.PayPageSource;
import com.talreren.business.constants.RecommendPageSource;
import com.talreren.business.router.constants.RouterFromType;
import com.talreren.business.sm_guide_business.SMBusinessManager;
import com.talreren.common.framework.im.manager.VideoCallStateManager;
import com.talreren.common.framework.im.provider.IIMProvider;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.common.iprovider.ICommonProvider;
import com.talreren.common.utils.WechatMiniProgramShare;
import com.talreren.common.utils.ZADialogUtils;
import com.talreren.common.utils.ext.IntExtKt;
import com.talreren.common.utils.ext.LongExtKt;
import com.talreren.common.utils.ext.StringExtKt;
import com.talreren.common.web.h5.BaseHtmlActivity;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class ZARouter {

    /**
     * Selects the branch in navigate. The value 0 left by reset matches no case, so navigate then
     * does nothing and returns true.
     */
    public int routerType = 0;
    public String url = "";
    public String title = "";
    /**
     * Has no setter. Only the member-center branch assigns it from arg_banner_flag; every other
     * route sees the 0 left by reset.
     */
    public int bannerFlag;
    /**
     * Read directly by the two coin-recharge routes. The chat route uses it as the chat target
     * only when extraParams is empty.
     */
    public long objectId;
    /**
     * Starts from the setter, but most parsing branches overwrite it with the "source" key from
     * extraParams. The certification branch is the exception and parses only while it is still 0.
     */
    public int source;
    /**
     * Used only by the profile-edit branch, and only when extraParams is empty.
     */
    public int scrollPosition = 0;
    /**
     * Expected to be JSON object text. An empty string skips parsing in every branch, and a
     * malformed one makes Gson throw inside the branch's try, which reports it.
     */
    public String extraParams = "";
    /**
     * Read only by the 10000 branch to decide whether the member-rights guide dialog is shown.
     */
    public boolean smGuideEnabled = false;

    /**
     * Lazily creates the shared router and resets it on every call, so fields from the previous
     * route never leak into the next. The lock covers only creation and reset, not the setter
     * chain that follows.
     */
    public static synchronized ZARouter getInstance() {
        if (instance == null) {
            instance = new ZARouter();
        }
        instance.reset();
        return instance;
    }


    public ZARouter setFromType(RouterFromType fromType){

        return this;
    }
    public ZARouter setRouterType(int type) {
        this.routerType = type;
        return this;
    }
    public ZARouter setSource(int source) {
        this.source = source;
        return this;
    }
    public ZARouter setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
        return this;
    }

    public ZARouter setPageIndex(int pageIndex) {

        return this;
    }

    public ZARouter setObjectId(long objectId) {
        this.objectId = objectId;
        return this;
    }

    /**
     * The url is consumed by the web-page route (999), the certification route (14) and the
     * mini-program route (1000).
     */
    public ZARouter setUrl(String url) {
        this.url = url;
        return this;
    }

    public ZARouter setTitle(String title) {
        this.title = title;
        return this;
    }

    public ZARouter setExtraParams(String extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public ZARouter setSmGuideEnabled(boolean smGuideEnabled) {
        this.smGuideEnabled = smGuideEnabled;
        return this;
    }

    /**
     * Restores each field to the value it is declared with. Callers normally reach this through
     * getInstance rather than directly.
     */
    public final void reset() {
        routerType = 0;
        url = "";
        title = "";
        bannerFlag = 0;
        objectId = 0L;
        source = 0;
        scrollPosition = 0;
        smGuideEnabled = false;
        extraParams = "";
    }

    /**
     * Returns false for a null context or an unusable mini-program url. It returns true in every
     * other case, including unknown route types and an intercepted video call.
     */
    public boolean navigate(Context context) {
        LogUtils.debug("router mType =" + routerType);
        if (context == null) {
            return false;
        }
        switch (routerType) {
            // Opens the url in the shared HTML page with the given title. Neither value is checked
            // here.
            case 999:
                BaseHtmlActivity.startUrlWithTitle(context, url, title);
                break;
            // Always sends the fixed extras type 5 and source 1000, ignoring the router's own
            // fields.
            case 2:
                RouterManager.buildPostcard("/module_mine/MineLikeActivity")
                        .withInt("type", 5)
                        .withInt("source", 1000)
                        .navigation();
                break;
            case 1:
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        // Gson maps JSON numbers inside a Map<String, Object> to Double, so
                        // {"source":3} yields 3.0; that is why the value goes through toInt
                        // instead of a cast.
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                // Opens the shared like-me/visitor page in visitor mode. Route 19 opens the same
                // page with isVisitor false.
                RouterManager.buildPostcard("/module_mine/mine/LikeMeAndVisitorActivity")
                        .withBoolean("isVisitor", true)
                        .withInt("source", source)
                        .navigation();
                break;
            case 19:
                // Stays 0 when extraParams is empty, so the page then gets no red count.
                int redCount = 0;
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        source = IntExtKt.toInt(extParams.get("source"));
                        redCount = IntExtKt.toInt(extParams.get("red_count"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                        // A failure keeps redCount at 0. However, source may already hold the
                        // parsed value if the exception came after its assignment.
                        redCount = 0;
                    }
                }
                RouterManager.buildPostcard("/module_mine/mine/LikeMeAndVisitorActivity")
                        .withBoolean("isVisitor", false)
                        .withInt("source", source)
                        .withInt("red_count", redCount)
                        .navigation();
                break;
            case 3:
                // The pay source is a static field shared with the pay pages. It is cleared first
                // so a value from an earlier route does not survive when extraParams is empty or
                // fails to parse.
                PayPageSource.source = 0;
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        // A missing or unparseable arg_banner_flag falls back to 0.
                        bannerFlag = IntExtKt.toIntOrDefault(extParams.get("arg_banner_flag"), 0);
                        objectId = LongExtKt.toLong(extParams.get("object_id"));
                        PayPageSource.source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                // Only the banner flag goes into the postcard; the pay source reaches the page
                // through the static field set above.
                RouterManager.buildPostcard("/module_mine/MemberCenterActivity")
                        .withInt("arg_banner_flag", bannerFlag)
                        .navigation();
                break;
            case 5:
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                RouterManager.buildPostcard("/module_mine/MyIdentificationActivity")
                        .withInt("source", source)
                        .navigation();
                break;
            case 8:
                // With extraParams the position comes only from its scrollPosition key, defaulting
                // to 0 on failure. Without extraParams it comes from the setter. For example,
                // setScrollPosition(3) with empty extraParams gives 3, while {"scrollPosition":2}
                // gives 2 whatever the setter held.
                int specialPos;
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    specialPos = 0;
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        specialPos = IntExtKt.toInt(extParams.get("scrollPosition"));
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                } else {
                    specialPos = scrollPosition;
                }
                RouterManager.buildPostcard("/module_mine/MyProfileEditActivity")
                        .withInt("edittext_page_special_pos", specialPos)
                        .withInt("source", source)
                        .navigation();
                break;
            case 9:
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                RouterManager.buildPostcard("/module_mine/MyDailyEditActivity")
                        .withInt("source", source)
                        .navigation();
                break;
            // Routes 4 and 12 open the same edit page and differ only in page_type, 9 here and 8
            // below.
            case 4:
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                RouterManager.buildPostcard("/module_mine/AboutMeEditActivity")
                        .withInt("page_type", 9)
                        .withInt("source", source)
                        .navigation();
                break;
            case 12:
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                RouterManager.buildPostcard("/module_mine/AboutMeEditActivity")
                        .withInt("page_type", 8)
                        .withInt("source", source)
                        .navigation();
                break;
            case 11:
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                // tab_pos 1 preselects a tab on the Q&A page.
                RouterManager.buildPostcard("/module_mine/MyQAActivity")
                        .withInt("tab_pos", 1)
                        .withInt("source", source)
                        .navigation();
                break;
            // Opens settings without passing any of the router's fields.
            case 10:
                RouterManager.buildPostcard("/module_mine/SettingActivity")
                        .navigation();
                break;
            case 17:
                // Only parse the source when none was set explicitly
                if (source == 0 && StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                RouterManager.buildPostcard("/module_certification/SenseCertificateActivity")
                        .withInt("source", source)
                        .navigation();
                break;
            case 14:
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        // An absent jumpUrl leaves url as it was set. Without extraParams the
                        // setter's url is passed through.
                        Object jumpUrl = extParams.get("jumpUrl");
                        if (jumpUrl != null) {
                            url = String.valueOf(jumpUrl);
                        }
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                }
                // Whatever url holds after the step above is passed on, including an empty string
                // after reset.
                RouterManager.buildPostcard("/module_certification/SenseActivity")
                        .withString("jumpUrl", url)
                        .navigation();
                break;
            // Passes only objectId. Route 22 passes the same id plus source and the unparsed
            // extraParams string.
            case 21:
                RouterManager.buildPostcard("/module_mine/mine/CoinRechargeActivity")
                        .withLong("object_id", objectId)
                        .navigation();
                break;
            case 6:
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        source = IntExtKt.toInt(extParams.get("source"));
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                    // The recommend page source is updated only for a positive parsed source, and
                    // only when extraParams was present.
                    if (source > 0) {
                        RecommendPageSource.setPageSource(source);
                    }
                }
                // Routes 6, 20, 7 and 10000 open no activity here. Each fetches the common
                // provider by path and sets status-bar mode 0, 1, 3 or 4 respectively.
                ICommonProvider commonProviderClassifyGoTo = (ICommonProvider) ARouter.getInstance()
                        .build("/app/provider/CommonProvider")
                        .navigation();
                commonProviderClassifyGoTo.setStatusBarMode(0);
                break;
            case 20:
                ICommonProvider commonProvider = (ICommonProvider) ARouter.getInstance()
                        .build("/app/provider/CommonProvider")
                        .navigation();
                commonProvider.setStatusBarMode(1);
                break;
            case 7:
                ICommonProvider commonProviderGoTo = (ICommonProvider) ARouter.getInstance()
                        .build("/app/provider/CommonProvider")
                        .navigation();
                commonProviderGoTo.setStatusBarMode(3);
                break;
            case 10000: {
                ICommonProvider commonProvider9 = (ICommonProvider) ARouter.getInstance()
                        .build("/app/provider/CommonProvider")
                        .navigation();
                commonProvider9.setStatusBarMode(4);

                if (smGuideEnabled) {
                    // The context is cast to Activity, so a caller enabling the guide must pass an
                    // Activity context or the cast throws.
                    SMBusinessManager.showMemberRightsGuideDialog((Activity) context, 10000);
                }
            }
            break;
            case 22:
                RouterManager.buildPostcard("/module_mine/mine/CoinRechargeActivity")
                        .withLong("object_id", objectId)
                        .withInt("source", source)
                        .withString("ext_params", extraParams)
                        .navigation();
                break;
            case 18: {
                // Defaults used when extraParams is empty or parsing fails: activeId 0, with an
                // empty type and roomId that select the chat branch below.
                long activeId = 0;
                String type = "";
                String roomId = "";
                if (StringExtKt.isNotNullOrEmpty(extraParams)) {
                    try {
                        Map<String, Object> extParams = new Gson().fromJson(extraParams, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        activeId = LongExtKt.toLong(extParams.get("activeId"));
                        source = IntExtKt.toInt(extParams.get("source"));
                        Object secondTypeObj = extParams.get("secondType");
                        if (secondTypeObj != null) {
                            type = String.valueOf(secondTypeObj); // 兼容 Number 和 String
                        }
                        // 解析 roomId
                        Object roomIdObj = extParams.get("roomId");
                        if (roomIdObj != null) {
                            roomId = String.valueOf(roomIdObj);
                        }
                        LogUtils.info("ZARouter", "TYPE_MESSAGE_CHAT: activeId=" + activeId
                            + ", secondType=" + type + ", roomId=" + roomId);
                    } catch (Exception e) {
                        DataSystem.newCodeBuilder().report(ZAQMSFormat.throwableLogWithMessage(e, "ZARouter额外参数解析异常"));
                    }
                } else {
                    // Without extraParams the objectId from the setter is the chat target, and
                    // since type stays empty a chat page is always opened.
                    activeId = objectId;
                }

                // Only these two secondType labels lead to the incoming-call screen; any other
                // value, including empty, opens a chat.
                if ("视频消息推荐".equals(type) || "视频通话请求".equals(type)) {
                    VideoCallStateManager stateManager = VideoCallStateManager.getInstance();
                    if (stateManager.isInVideoCall()) {
                        LogUtils.info("ZARouter", "当前已在视频通话页面，拦截通知点击打开被叫页, activeId=" + activeId);
                        // This break leaves the switch, so navigate still returns true although
                        // nothing was opened.
                        break;
                    }
                    LogUtils.info("ZARouter", "通知点击打开被叫页面, activeId=" + activeId + ", roomId=" + roomId);
                    // activeId is passed as the caller id, and the room id may be empty if
                    // extraParams lacked it.
                    ARouter.getInstance().build("/module_message/message/VideoCallActivity")
                            .withBoolean("isCallee", true)
                            .withLong("callerId", activeId)
                            .withString("roomId", roomId)
                            .navigation();
                } else {
                    // The IM provider is looked up by path. When it is absent the click is dropped
                    // silently and navigate still returns true.
                    IIMProvider provider = (IIMProvider) RouterManager.getRouteObject("/module_message/provider/IMProvider");
                    if (provider != null) {
                        // The chat starts from the top base activity held by ActivityManager, not
                        // from the context passed to navigate.
                        provider.startChatPage(
                                ActivityManager.getInstance().getTopBaseActivity(),
                                activeId,
                                source,
                                true,
                                0,
                                -1,
                                0,
                                false,
                                null
                        );
                    }
                }
            }
            break;

            case 1000:
                // Mini-program routes need a url whose query carries programId. Without it
                // navigate returns false and no dialog is shown.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                String programId = null;
                try {
                    // A url whose query contains programId=abc yields "abc". A parse failure
                    // leaves programId null, which the check below turns into a false return.
                    programId = Uri.parse(url).getQueryParameter("programId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(programId)) {
                    return false;
                }
                String urlDecode = url;
                try {
                    // The whole url is decoded and handed to the mini program along with
                    // programId. If decoding throws, the raw url is used.
                    urlDecode = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                // Effectively-final copies are required because the dialog lambdas capture them.
                String finalProgramId = programId;
                String finalUrlDecode = urlDecode;

                // A non-Activity context, such as the application context, falls back to the
                // current activity tracked by ActivityManager for hosting the dialog.
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = ActivityManager.getInstance().getCurrentActivity();
                }
                // The dialog cannot be cancelled, so the user must press a button. Only the
                // positive button opens the mini program with the program id and the decoded url.
                ZADialogUtils.createDialogBuilder(activity)
                        .setTitle(R.string.mini_program_dialog_title)
                        .setContentPadding(0f, 0f, 0f, 0f)
                        .setNegativeText(R.string.mini_program_dialog_negative)
                        .setNegativeListener((dialog, i) -> {
                            dialog.dismiss();
                        })
                        .setPositiveText(R.string.mini_program_dialog_positive)
                        .setPositiveListener((dialog, i) -> {
                            WechatMiniProgramShare.getInstance().openMiniProgram(finalProgramId, finalUrlDecode);
                            dialog.dismiss();
                        })
                        .setCancelable(false)
                        .show();
                break;
            // Unknown route types do nothing and fall through to the true return.
            default:
                break;
        }
        return true;
    }

    /**
     * Holds the single router shared by all callers; it is null until the first getInstance call.
     */
    public static ZARouter instance;

}
