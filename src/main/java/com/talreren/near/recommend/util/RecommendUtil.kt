/*
 * Holds recommendation state in one process-wide object. The boolean flags live only in memory and
 * are cleared together by resetFlags. The next-refresh time, rule string and shortage flag are
 * stored in preferences under keys that end with the current user id. The recommended id list is
 * cached in memory and backed by RecommendObjectIdDao, and getRecommendIds fills the cache from
 * the DAO on demand. Report methods send statistics events under one resource key, differing by
 * access point and extra fields, and per-object messages are kept only in memory.
 */
package com.talreren.near.recommend.util

import com.talreren.base.util.PreferenceUtil
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.db.dao.RecommendObjectIdDao
import com.talreren.common.application.BaseApplication
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter

object RecommendUtil {

    /**
     * 是否是第一次加载该页面
     */
    private var isFirstLoad: Boolean = false

    /**
     * 推荐结果为空
     */
    private var isEmptyResult: Boolean = false

    /**
     * 需要刷新
     */
    private var isPendingRefresh: Boolean = false

    /**
     * 首页可见状态
     */
    private var isHomeVisible: Boolean = false

    /**
     * 是否显示tip
     */
    private var isShowTip: Boolean = false

    /**
     * 是否启用删除推荐操作
     */
    private var isRemoveEnabled: Boolean = false

    /**
     * 总开关
     */
    private var isRecommendOn: Boolean = false

    /**
     * In-memory copy of the ids. getRecommendIds returns this list itself, so callers see later
     * changes made through setRecommendIds, removeRecommendId or clearCache.
     */
    private var recommendIds = mutableListOf<Long>()
    /**
     * Empty means not loaded yet, and getRuleStr then reads preferences. Once non-empty, it is
     * returned without reading preferences again, even if the user id in the key changes.
     */
    private var ruleStr = ""

    private var objectIdDao = RecommendObjectIdDao()
    /**
     * Messages by object id, kept in memory only; neither clearCache nor resetFlags clears it.
     */
    private val messageMap = mutableMapOf<Long, String>()

    /**
     * Only setFirstLoad and resetFlags change isFirstLoad.
     */
    fun setFirstLoad(value: Boolean) {
        isFirstLoad = value
    }

    /**
     * 是否有足够的用户可供推荐
     * true: 有足够用户
     * false: 没有足够用户
     */
    fun isRecommendShortage(): Boolean {
        // Stored per user; returns false when nothing has been saved for the current user id.
        return PreferenceUtil.getBoolean(
            BaseApplication.getContext(),
            "recommend_can_recommend_shortage" + MyBasicProfileCache.getInstance().userId,
            false
        )
    }

    /**
     * 设置是否有足够的用户可供推荐
     */
    fun setRecommendShortage(boolean: Boolean?) {
        // Passes the nullable Boolean straight to PreferenceUtil.putValue under the same per-user
        // key that isRecommendShortage reads.
        PreferenceUtil.putValue(
            BaseApplication.getContext(),
            "recommend_can_recommend_shortage" + MyBasicProfileCache.getInstance().userId,
            boolean
        )
    }

    /**
     * An empty cache triggers a DAO read on each call, so when the DAO also has no ids, every call
     * queries it again and returns the empty list.
     */
    fun getRecommendIds(): List<Long> {
        if (recommendIds.isNotEmpty()) {
            return recommendIds
        }
        // 如果没有，尝试从数据库获取
        val ids = objectIdDao.getObjectIds()
        if (ids.isNotEmpty()) {
            recommendIds.addAll(ids)
        }
        return recommendIds
    }

    /**
     * Click event at access point 3. extInt2 is 1 for history and 0 otherwise, and extString1 is
     * the object id. The exposure report (4) carries the same fields.
     */
    fun reportClick(objectId: Long, isHistory: Boolean) {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(3)
            .withReportTypeTwo()
            .withExtInt2(if (isHistory) 1 else 0)
            .withExtString1(objectId.toString())
            .uploadNow()
    }

    fun reportExposure(objectId: Long, isHistory: Boolean) {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(4)
            .withReportTypeTwo()
            .withExtInt2(if (isHistory) 1 else 0)
            .withExtString1(objectId.toString())
            .uploadNow()
    }

    /**
     * Detail event at access point 5. It adds the page action, the tab index and a nullable
     * recommend source, and it is sent through uploadAsync while the other reports use uploadNow.
     */
    fun reportDetail(objectId: Long, isHistory: Boolean, tabIndex: Int, tabRecommendSource: Int?) {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(5)
            .withReportTypeTwo()
            .withPageActionTwo()
            .withExtInt2(if (isHistory) 1 else 0)// 是否是历史推荐 1是 0否
            .withExtInt3(tabIndex)// 当前tab索引
            .withExtInt4(tabRecommendSource)// 当前列表推荐来源
            .withExtString1(objectId.toString())
            .uploadAsync()
    }

    /**
     * Skip event at access point 11. It uses report type one and carries no history flag.
     */
    fun reportSkip(objectId: Long) {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(11)
            .withReportTypeOne()//当前页面的上报类型
            .withExtString1(objectId.toString())
            .uploadNow()
    }

    fun getNextRefreshTime(): Long {
        return PreferenceUtil.getLong(
            BaseApplication.getContext(),
            "recommend_next_refresh_time" + MyBasicProfileCache.getInstance().userId,
            0
        )
    }

    /**
     * A null time is stored as 0, which isRefreshDue treats as already due.
     */
    fun setNextRefreshTime(time: Long?) {
        PreferenceUtil.putValue(
            BaseApplication.getContext(),
            "recommend_next_refresh_time" + MyBasicProfileCache.getInstance().userId,
            time ?: 0L
        )
    }

    fun getRuleStr(): String {
        if (ruleStr.isEmpty()) {
            ruleStr = PreferenceUtil.getString(
                BaseApplication.getContext(),
                "recommend_rule_str" + MyBasicProfileCache.getInstance().userId,
                ""
            )
        }
        return ruleStr
    }

    /**
     * Updates the in-memory copy first, so getRuleStr returns the new value without a preference
     * read. An empty string is cached as empty, so the next getRuleStr reads preferences again.
     */
    fun setRuleStr(ruleStr: String) {
        this.ruleStr = ruleStr
        PreferenceUtil.putValue(
            BaseApplication.getContext(),
            "recommend_rule_str" + MyBasicProfileCache.getInstance().userId,
            ruleStr
        )
    }

    /**
     * A null list empties the memory copy and passes null to replaceObjectIds. Otherwise the DAO
     * gets a separate mutable copy of the list.
     */
    fun setRecommendIds(recommendIds: List<Long>?) {
        this.recommendIds.clear()
        if (recommendIds != null) {
            this.recommendIds.addAll(recommendIds)
        }
        objectIdDao.replaceObjectIds(recommendIds?.toMutableList())
    }

    /**
     * Removes the first matching id from memory and removes the id from the DAO.
     */
    fun removeRecommendId(objectId: Long) {
        recommendIds.remove(objectId)
        objectIdDao.removeObject(objectId)
    }

    fun clearCache() {
        // Clears both the stored ids and the in-memory copy.
        recommendIds.clear()
        objectIdDao.clearUserObjects()
    }

    fun isFirstLoad(): Boolean {
        return isFirstLoad
    }

    fun isEmptyResult(): Boolean {
        return isEmptyResult
    }

    fun setEmptyResult(isEmptyResult: Boolean) {
        RecommendUtil.isEmptyResult = isEmptyResult
    }

    fun isPendingRefresh(): Boolean {
        return isPendingRefresh
    }

    fun setPendingRefresh(isPendingRefresh: Boolean) {
        RecommendUtil.isPendingRefresh = isPendingRefresh
    }

    fun isHomeVisible(): Boolean {
        return isHomeVisible
    }

    fun setHomeVisible(isHomeVisible: Boolean) {
        RecommendUtil.isHomeVisible = isHomeVisible
    }

    fun isShowTip(): Boolean {
        return isShowTip
    }

    fun setShowTip(isShowTip: Boolean) {
        RecommendUtil.isShowTip = isShowTip
    }

    fun isRemoveEnabled(): Boolean {
        return isRemoveEnabled
    }

    fun setRemoveEnabled(isRemoveEnabled: Boolean) {
        RecommendUtil.isRemoveEnabled = isRemoveEnabled
    }

    fun isRecommendOn(): Boolean {
        return isRecommendOn
    }

    /**
     * 设置推荐开关状态
     */
    fun setRecommendOn(isRecommendOn: Boolean) {
        RecommendUtil.isRecommendOn = isRecommendOn
    }

    fun putMessage(objectId: Long, message: String) {
        messageMap[objectId] = message
    }

    /**
     * Returns an empty string when no message is stored for the id.
     */
    fun getMessage(objectId: Long): String {
        return messageMap[objectId] ?: ""
    }

    fun removeMessage(objectId: Long) {
        messageMap.remove(objectId)
    }

    /**
     * 重置所有状态标识
     */
    fun resetFlags() {
        // Only the seven in-memory flags go back to false; the message map, ids, rule string and
        // preferences are left unchanged.
        isFirstLoad = false
        isEmptyResult = false
        isPendingRefresh = false
        isHomeVisible = false
        isRemoveEnabled = false
        isShowTip = false
        isRecommendOn = false
    }

    /**
     * 当前是否到了刷新时间
     * true: 到了刷新时间
     * false: 未到刷新时间
     * */
    fun isRefreshDue(): Boolean {
        // Reads the same key as getNextRefreshTime and compares it with System.currentTimeMillis,
        // so stored times must be epoch milliseconds. An unset or zero time counts as due. Because
        // the comparison is strict, a time equal to now is not yet due.
        return PreferenceUtil.getLong(
            BaseApplication.getContext(),
            "recommend_next_refresh_time" + MyBasicProfileCache.getInstance().userId,
            0L
        ) < System.currentTimeMillis()
    }
}
